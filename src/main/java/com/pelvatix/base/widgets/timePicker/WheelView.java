/*
 * Draws a vertical list of adapter items around a middle row and turns touch drags into changes of
 * the current item. Touch moves feed scrollByPixels, which keeps scrollOffset within half a row by
 * stepping currentItem and notifying listeners once for each item passed. On release, settle
 * animates the remaining travel, plus any fling distance, so the wheel stops on a whole item.
 * onDraw paints from currentItem and scrollOffset together, and a new touch cancels a running
 * settle.
 */
package com.pelvatix.base.widgets.timePicker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of text items from a {@link WheelAdapter}. The middle row is the current item;
 * dragging or flinging the wheel moves it, and every change of the current item (by scrolling or
 * by {@link #setCurrentItem(int)}) is reported to the changing listeners.
 */
public class WheelView extends View {

    /**
     * The measured height is this many rows; onDraw paints one more row beyond each edge so that
     * rows sliding in are drawn.
     */
    private static final int VISIBLE_ITEMS = 5;

    /** Text size of the items in pixels (set directly by TimePickerDialog). */
    public int textSize;

    private WheelAdapter adapter;
    /**
     * Index of the middle row, kept in 0..count-1 by setCurrentItem and setAdapter, and 0 while
     * there are no items.
     */
    private int currentItem;
    private boolean cyclic;
    private String label;
    private int selectColor = Color.parseColor("#333333");
    private final int normalColor = Color.parseColor("#999999");
    private final int lineColor = Color.parseColor("#E5E5E5");

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    /** Offset of the wheel from its rest position, within half an item height. */
    private float scrollOffset;
    private float lastTouchY;
    private ValueAnimator animator;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The default is 18sp in pixels. onMeasure and onDraw read textSize on each pass, so a
        // later assignment shows only after the next layout and draw.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    /** Sets the items; the current item is kept, clamped to the new range. */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        int count = itemCount();
        // Clamping assigns currentItem directly, so no listener hears of it: with currentItem 30
        // and a new adapter of 28 items it becomes 27, and an empty adapter gives 0.
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        // A running settle would keep stepping through the old items, so it is cancelled and the
        // wheel is put back at rest before layout is redone for the new maximum length.
        stopAnimation();
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Selects the item (wrapped into range on a cyclic wheel, clamped otherwise). */
    public void setCurrentItem(int index) {
        int count = itemCount();
        if (count == 0) {
            return;
        }
        if (cyclic) {
            // Negative values wrap as well: with 60 items, -1 becomes 59 and 61 becomes 1.
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(count - 1, index));
        }
        // Listeners run only on a real change. A copy of the list is iterated, so a listener may
        // add or remove listeners from its callback; scrollOffset is left as it is.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, index);
            }
            invalidate();
        }
    }

    /** A cyclic wheel goes round from the last item to the first. */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /** Text drawn after the current item (e.g. a unit); empty for none. */
    public void setLabel(String label) {
        this.label = label;
        requestLayout();
        invalidate();
    }

    /** Colour of the current item's text. */
    public void setSelectColor(int color) {
        selectColor = color;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int itemHeight() {
        // Row height is 2.2 times the text size, truncated: 54px text gives 118px rows.
        return (int) (textSize * 2.2f);
    }

    private boolean hasLabel() {
        return label != null && label.length() > 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(textSize);
        // Width fits maxLength copies of "0" plus one text size of margin. With no adapter, two
        // characters are assumed, and a reported length below 1 counts as 1. For example, a 30px
        // "0", length 2 and 54px text give 114px.
        int maxLength = adapter == null ? 2 : Math.max(1, adapter.getMaximumLength());
        float width = paint.measureText("0") * maxLength + textSize;
        if (hasLabel()) {
            width += paint.measureText(label) + textSize / 2f;
        }
        int desiredWidth = (int) width + getPaddingLeft() + getPaddingRight();
        int desiredHeight = itemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        // resolveSize lets an exact or at-most parent limit override the desired size.
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = itemCount();
        int itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        paint.setTextSize(textSize);
        float labelWidth = hasLabel() ? paint.measureText(label) + textSize / 2f : 0f;
        // Shifting the item text left by half the label width centres the item and its label
        // together as one block.
        float textX = centerX - labelWidth / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative and descent positive, so this moves the baseline down until the glyph
        // box is centred on the row's y: ascent -50 and descent 13 give 18.5.
        float baselineShift = -(fm.ascent + fm.descent) / 2f;

        // lines above and below the middle row
        paint.setColor(lineColor);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);

        // The separator lines are drawn even when there are no items.
        if (count == 0) {
            return;
        }
        // With 5 visible rows, half is 3, so offsets -3..3 are painted; rows further out lie past
        // the view edges even at the largest offset of half a row.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            float y = centerY + i * itemHeight + scrollOffset;
            float distance = Math.abs(y - centerY) / itemHeight;
            paint.setColor(i == 0 ? selectColor : normalColor);
            // setColor resets alpha, so alpha is set after it. The fade is 25% per row of distance
            // with a floor of 30%: one row away gives alpha 191, two give 127, three give 76.
            paint.setAlpha((int) (255 * Math.max(0.3f, 1f - distance * 0.25f)));
            canvas.drawText(text, textX, y + baselineShift, paint);
            if (i == 0 && hasLabel()) {
                paint.setColor(selectColor);
                paint.setTextAlign(Paint.Align.LEFT);
                // The label is drawn at centerY without scrollOffset, so it stays fixed while the
                // items move under it. Left alignment starts it a quarter text size after the
                // current item's text, and centre alignment is restored afterwards because the
                // paint is shared with later rows.
                canvas.drawText(label, textX + paint.measureText(text) / 2f + textSize / 4f, centerY + baselineShift, paint);
                paint.setTextAlign(Paint.Align.CENTER);
            }
        }
        paint.setAlpha(255);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the gesture to other views while the wheel is disabled or empty.
        if (!isEnabled() || itemCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch stops a running settle, so the wheel is caught where it is.
                stopAnimation();
                lastTouchY = event.getY();
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves by the change since the previous event, not since the down.
                scrollByPixels(event.getY() - lastTouchY);
                lastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is in pixels per second, capped at the system maximum fling speed.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                // The tracker is released at the end of each gesture, and the next down obtains a
                // new one.
                velocityTracker.recycle();
                velocityTracker = null;
                int distance = 0;
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(velocity) > minFlingVelocity) {
                    // Scroller only computes how far a fling at this speed would travel. It is
                    // stopped at once and never moves the view, and the ±1000000 bounds keep that
                    // distance from being cut short.
                    scroller.fling(0, 0, 0, velocity, 0, 0, -1000000, 1000000);
                    distance = scroller.getFinalY();
                    scroller.forceFinished(true);
                }
                // A cancel or a slow release settles with distance 0, to the nearest item.
                settle(distance);
                return true;
            default:
                return true;
        }
    }

    /** Moves the wheel by dy pixels (down = towards earlier items), changing the item as it passes. */
    private void scrollByPixels(float dy) {
        int itemHeight = itemHeight();
        scrollOffset += dy;
        // Each time the offset passes half a row, the neighbouring item becomes current and the
        // offset moves back by a row. With 100px rows, offset 40 and dy 30 give 70, so the item
        // before becomes current and the offset becomes -30.
        while (scrollOffset > itemHeight / 2f) {
            if (!cyclic && currentItem == 0) {
                // At the first item of a non-cyclic wheel, the pull stops at half a row; the check
                // at the last item below does the same at the other end.
                scrollOffset = Math.min(scrollOffset, itemHeight / 2f);
                break;
            }
            scrollOffset -= itemHeight;
            setCurrentItem(currentItem - 1);
        }
        while (scrollOffset < -itemHeight / 2f) {
            if (!cyclic && currentItem == itemCount() - 1) {
                scrollOffset = Math.max(scrollOffset, -itemHeight / 2f);
                break;
            }
            scrollOffset += itemHeight;
            setCurrentItem(currentItem + 1);
        }
        invalidate();
    }

    /**
     * Moves the wheel on by about distance pixels (a fling; 0 after a plain drag) and brings it to
     * rest on an item. Runs as a ValueAnimator, so it needs no drawing pass to advance.
     */
    private void settle(int distance) {
        int itemHeight = itemHeight();
        // end exactly on an item: the travel from the rest position is a whole number of items;
        // moving by +k items brings item currentItem - k to the middle
        int k = Math.round((scrollOffset + distance) / itemHeight);
        if (!cyclic) {
            // On a non-cyclic wheel, k is limited so the end item stays in range: with 10 items
            // and currentItem 2, k lies in -7..2, so 6 becomes 2 and the wheel ends on item 0.
            k = Math.max(currentItem - (itemCount() - 1), Math.min(currentItem, k));
        }
        // Pixels still to travel from the current offset: 2 rows less the 20px already moved gives
        // 180.
        float target = k * (float) itemHeight - scrollOffset;
        // With less than a pixel left, the wheel snaps to rest without animating.
        if (Math.abs(target) < 1f) {
            scrollOffset = 0;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(0f, target);
        // A drag settles in 200ms. A fling takes 300ms plus 1ms per 2px of distance, up to 1500ms,
        // so 530px gives 565ms.
        animator.setDuration(distance == 0 ? 200 : Math.min(1500, 300 + Math.abs(distance) / 2));
        animator.setInterpolator(new DecelerateInterpolator());
        // Holds how much of the animated value has already been applied, so each update passes
        // only the new delta to scrollByPixels, which steps items as they are passed.
        final float[] applied = {0f};
        animator.addUpdateListener(a -> {
            float v = (Float) a.getAnimatedValue();
            scrollByPixels(v - applied[0]);
            applied[0] = v;
            // Float rounding can leave under a pixel of offset at the end; it is zeroed so the
            // wheel rests exactly on the row.
            if (a.getAnimatedFraction() >= 1f && Math.abs(scrollOffset) < 1f) {
                scrollOffset = 0;
            }
        });
        animator.start();
    }

    /**
     * Cancelling ends the update callbacks and leaves scrollOffset wherever the animation had
     * reached.
     */
    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
