/*
 * Centres a left drawable and its text as one block by shifting the canvas before TextView draws.
 * Gravity is forced to start so that TextView places both at the left edge, and the shift alone
 * does the centring. The text is measured as one line.
 */
package com.pelvatix.base.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * TextView whose left drawable and text are centred together (a plain TextView puts the drawable
 * at its left edge).
 */
public class DrawableCenterTextView extends TextView {

    public DrawableCenterTextView(Context context) {
        this(context, null);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            float textWidth = getPaint().measureText(getText().toString());
            float bodyWidth = textWidth + getCompoundDrawablePadding() + left.getIntrinsicWidth();
            float room = getWidth() - getPaddingLeft() - getPaddingRight();
            // For example, room 200, text 100, padding 8 and icon 24 give a shift of (200 - 132) /
            // 2 = 34. Content wider than the room is not shifted.
            canvas.translate(Math.max(0, (room - bodyWidth) / 2), 0);
        }
        super.onDraw(canvas);
    }
}
