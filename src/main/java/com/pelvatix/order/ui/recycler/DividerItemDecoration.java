/*
 * Reserves a strip of fixed pixel height below every row and paints it in one colour across the
 * list's inner width; create converts the dp height to pixels once, so getItemOffsets and onDraw
 * use the same height.
 */
package com.pelvatix.order.ui.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** A line of one colour under each row of a vertical list. */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;

    private DividerItemDecoration(int color, int height) {
        paint.setColor(color);
        this.height = height;
    }

    /**
     * @param color  the line's colour
     * @param height the line's height in dp (at least one pixel)
     */
    public static DividerItemDecoration create(Context context, int color, int height) {
        float density = context.getResources().getDisplayMetrics().density;
        // Example: 1 dp at density 2.75 rounds to 3 px; 0.2 dp at density 1 rounds to 0 and is
        // raised to 1.
        return new DividerItemDecoration(color, Math.max(1, Math.round(height * density)));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            // The strip starts at each child's bottom, inside the gap getItemOffsets left, so it
            // does not cover the next row.
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
