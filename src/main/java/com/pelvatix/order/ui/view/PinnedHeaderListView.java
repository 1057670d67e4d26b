/*
 * Keeps one header view outside the list's children and paints it over them. Each scroll passes
 * the first visible adapter position to updatePinned, which asks the adapter for that group's
 * view, measures it and works out how far the next group header pushes it up; dispatchDraw then
 * draws it after the rows. setAdapter clears this state, and an adapter that is not a
 * PinnedHeaderAdapter turns pinning off.
 */
package com.pelvatix.order.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView of groups, each a header row followed by its rows, that keeps the header of the group
 * at the top pinned there while its rows scroll under it; the next group's header pushes it up.
 * The adapter must be a {@link PinnedHeaderAdapter}.
 */
public class PinnedHeaderListView extends ListView {

    /** The adapter of a PinnedHeaderListView: flat positions mapped to groups. */
    public interface PinnedHeaderAdapter {
        int getCount();

        boolean isGroupPosition(int position);

        int getGroupForPosition(int position);

        View getGroupView(int groupPosition, View convertView, ViewGroup parent);

        int getHeaderViewType(int groupPosition);
    }

    private PinnedHeaderAdapter mAdapter;
    private View mPinned;
    /**
     * -1 matches no header type, so the first header after setAdapter is built without a recycled
     * view.
     */
    private int mPinnedType = -1;
    /**
     * Zero or negative: how many pixels the pinned header is drawn above the top padding.
     */
    private float mPinnedOffset;

    public PinnedHeaderListView(Context context) {
        this(context, null);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Subtracting the list's header views turns the ListView position into an adapter
                // position; while those header views are on screen it is negative and nothing is
                // pinned.
                updatePinned(firstVisibleItem - getHeaderViewsCount(), visibleItemCount);
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mAdapter = adapter instanceof PinnedHeaderAdapter ? (PinnedHeaderAdapter) adapter : null;
        mPinned = null;
        mPinnedType = -1;
        super.setAdapter(adapter);
    }

    private void updatePinned(int first, int visibleCount) {
        if (mAdapter == null || first < 0 || first >= mAdapter.getCount() || visibleCount == 0) {
            mPinned = null;
            invalidate();
            return;
        }
        int group = mAdapter.getGroupForPosition(first);
        int type = mAdapter.getHeaderViewType(group);
        // The previous pinned view is passed as convertView only when the new group's header type
        // matches, so the adapter is never given a view of another layout.
        mPinned = mAdapter.getGroupView(group, type == mPinnedType ? mPinned : null, this);
        mPinnedType = type;
        measurePinned();

        // the next group's header, when it reaches the pinned one, pushes it up
        mPinnedOffset = 0;
        // Starts at 1 because position first sits under the pinned header itself.
        for (int i = 1; i < visibleCount; i++) {
            int position = first + i;
            if (position >= mAdapter.getCount()) {
                break;
            }
            if (mAdapter.isGroupPosition(position)) {
                View next = getChildAt(i);
                // Example: pinned height 40 and the next header's top at 25 give offset -15, so
                // the pinned header's bottom meets the next header's top.
                if (next != null && next.getTop() < mPinned.getMeasuredHeight()) {
                    mPinnedOffset = next.getTop() - mPinned.getMeasuredHeight();
                }
                // Only the first group header below the pinned one is checked.
                break;
            }
        }
        invalidate();
    }

    private void measurePinned() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Width matches the list's inner width; a zero width before the first layout gives a
        // zero-width header.
        int widthSpec = MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY);
        ViewGroup.LayoutParams lp = mPinned.getLayoutParams();
        if (lp == null) {
            lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            mPinned.setLayoutParams(lp);
        }
        // A fixed height in the layout params is used exactly; MATCH_PARENT or WRAP_CONTENT lets
        // the header take its natural height.
        int heightSpec = lp.height > 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mPinned.measure(widthSpec, heightSpec);
        mPinned.layout(0, 0, mPinned.getMeasuredWidth(), mPinned.getMeasuredHeight());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mPinned != null) {
            int save = canvas.save();
            // The header is shifted right and down by the padding, then up by mPinnedOffset.
            canvas.translate(getPaddingLeft(), getPaddingTop() + mPinnedOffset);
            mPinned.draw(canvas);
            canvas.restoreToCount(save);
        }
    }
}
