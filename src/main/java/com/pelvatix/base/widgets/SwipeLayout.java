package com.pelvatix.base.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * List row that slides left to reveal a menu (e.g. a delete button). The first child is the row's
 * content, the second the menu laid out to its right. Only one row is open at a time
 * ({@link SwipeLayoutManager}): touching another row closes the open one first.
 */
public class SwipeLayout extends FrameLayout {

    private final int touchSlop;
    private View contentView;
    private View menuView;
    /** Current left edge of the content: 0 closed, -menu width open. */
    private int contentLeft;
    private float downX;
    private float downY;
    private int downLeft;
    private boolean dragging;
    private ValueAnimator animator;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = getChildAt(0);
        menuView = getChildAt(1);
    }

    private int menuWidth() {
        return menuView == null ? 0 : menuView.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (contentView == null || menuView == null) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        int width = getWidth();
        int height = getHeight();
        contentView.layout(contentLeft, 0, contentLeft + width, height);
        menuView.layout(contentLeft + width, 0, contentLeft + width + menuWidth(), height);
    }

    /** Slides the row back over its menu. */
    public void close() {
        slideTo(0);
    }

    private void open() {
        slideTo(-menuWidth());
    }

    private void slideTo(int target) {
        if (contentView == null || menuView == null) {
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        if (contentLeft == target) {
            onPositionSettled();
            return;
        }
        animator = ValueAnimator.ofInt(contentLeft, target);
        animator.setDuration(200);
        animator.addUpdateListener(a -> moveTo((Integer) a.getAnimatedValue()));
        animator.start();
    }

    private void moveTo(int left) {
        int dx = left - contentLeft;
        if (dx == 0) {
            return;
        }
        contentLeft = left;
        contentView.offsetLeftAndRight(dx);
        menuView.offsetLeftAndRight(dx);
        onPositionSettled();
        invalidate();
    }

    /** Keeps the manager's record of the open row in step with this row. */
    private void onPositionSettled() {
        SwipeLayoutManager manager = SwipeLayoutManager.getInstance();
        if (contentLeft == 0) {
            if (manager.isOpenedLayout(this)) {
                manager.setOpenedLayout(null);
            }
        } else if (contentLeft == -menuWidth()) {
            manager.setOpenedLayout(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (contentView == null || menuView == null) {
            return false;
        }
        SwipeLayoutManager manager = SwipeLayoutManager.getInstance();
        if (!manager.canSwipe(this)) {
            // Another row is open: this touch only closes it.
            manager.closeOpenedLayout();
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downLeft = contentLeft;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfHorizontal(ev);
                break;
            default:
                break;
        }
        return dragging;
    }

    private void startDragIfHorizontal(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            // A mainly horizontal move belongs to this row, not to the list around it.
            dragging = true;
            downX = ev.getX();
            downLeft = contentLeft;
            requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (contentView == null || menuView == null) {
            return super.onTouchEvent(event);
        }
        if (!SwipeLayoutManager.getInstance().canSwipe(this)) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downLeft = contentLeft;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                startDragIfHorizontal(event);
                if (dragging) {
                    int left = downLeft + (int) (event.getX() - downX);
                    moveTo(Math.max(-menuWidth(), Math.min(0, left)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (contentLeft < -menuWidth() / 2) {
                        open();
                    } else {
                        close();
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
