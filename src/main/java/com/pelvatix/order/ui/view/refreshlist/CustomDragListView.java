package com.pelvatix.order.ui.view.refreshlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * An {@link XListView} whose rows can be dragged to another place, when dragging is on
 * ({@link #setOnOff(boolean)}, off by default). A row held still for
 * {@link #setDragResponseMS(long)} is picked up (drawn faded); letting it go over another row
 * reports the move to the {@link OnChangeListener}, which reorders the data.
 */
public class CustomDragListView extends XListView {

    /** Told where a dragged row was dropped. */
    public interface OnChangeListener {
        /** The row at adapter position {@code from} was dropped on position {@code to}. */
        void onChange(int from, int to);
    }

    private final int mTouchSlop;
    private boolean mOnOff;
    private long mDragResponseMS = 1000;
    private OnChangeListener mOnChangeListener;

    private boolean mDragging;
    private int mDragFrom = INVALID_POSITION;
    private int mDragTo = INVALID_POSITION;
    private float mDownX;
    private float mDownY;

    private final Runnable mStartDrag = new Runnable() {
        @Override
        public void run() {
            mDragging = true;
            // Starting with mDragTo equal to mDragFrom means a row picked up and dropped in place
            // reports nothing.
            mDragTo = mDragFrom;
            setRowAlpha(mDragFrom, 0.5f);
        }
    };

    public CustomDragListView(Context context) {
        this(context, null);
    }

    public CustomDragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Turns dragging rows on or off. */
    public void setOnOff(boolean onOff) {
        mOnOff = onOff;
    }

    /** How long a row must be held before it is picked up. */
    public void setDragResponseMS(long ms) {
        mDragResponseMS = ms;
    }

    public void setOnChangeListener(OnChangeListener listener) {
        mOnChangeListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragFrom = dataPosition((int) mDownX, (int) mDownY);
                if (mOnOff && mDragFrom != INVALID_POSITION) {
                    // Pick-up happens only when dragging is on and the press lands on a data row.
                    // Headers, footers and gaps never start a drag.
                    postDelayed(mStartDrag, mDragResponseMS);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    int over = dataPosition((int) ev.getX(), (int) ev.getY());
                    // Over a header, footer or gap, the last valid target is kept.
                    if (over != INVALID_POSITION) {
                        mDragTo = over;
                    }
                    // While a row is held, moves are consumed here, so the list neither scrolls
                    // nor opens its pull header.
                    return true;
                }
                // Once the finger moves past touch slop the press is a scroll, so the pending
                // pick-up is dropped.
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop || Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    removeCallbacks(mStartDrag);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release before mDragResponseMS cancels the pick-up, so a quick tap stays a
                // tap.
                removeCallbacks(mStartDrag);
                if (mDragging) {
                    mDragging = false;
                    setRowAlpha(mDragFrom, 1f);
                    // A cancelled gesture ends the drag without reporting a move.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && mDragTo != mDragFrom
                            && mOnChangeListener != null) {
                        int headers = getHeaderViewsCount();
                        // Both positions are list positions that count headers. With XListView's
                        // one pull header, dropping list row 3 on row 5 reports onChange(2, 4).
                        mOnChangeListener.onChange(mDragFrom - headers, mDragTo - headers);
                    }
                    // the list itself still holds the press; it ends without a click
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    // Only the copy is recycled; ev still belongs to the caller.
                    cancel.recycle();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** The list position of the data row at (x, y), or INVALID_POSITION on a header, footer or gap. */
    private int dataPosition(int x, int y) {
        int position = pointToPosition(x, y);
        // pointToPosition gives -1 in gaps, which is always below the header count, so gaps come
        // back invalid.
        if (position < getHeaderViewsCount() || position >= getCount() - getFooterViewsCount()) {
            return INVALID_POSITION;
        }
        return position;
    }

    private void setRowAlpha(int position, float alpha) {
        // Child index is relative to the first visible row. A row scrolled off screen gives null
        // and is left unchanged.
        View row = getChildAt(position - getFirstVisiblePosition());
        if (row != null) {
            row.setAlpha(alpha);
        }
    }
}
