package com.kotlin.base.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Title bar of the screens: a back arrow on the left (finishes the activity it sits in), the
 * title in the middle and an optional text action on the right.
 *
 * Written in Java so Kotlin callers can use both forms they use: {@code leftView} /
 * {@code getLeftView()}, {@code rightView} / {@code getRightView()}, {@code titleText = ...} /
 * {@code setTitleText(...)}, {@code rightText = ...} / {@code setRightText(...)}.
 *
 * The views are built in code (no resources of its own). In a layout the bar also takes the
 * optional attributes {@code titleText}, {@code rightText} and {@code isShowBack} (any namespace),
 * read by name.
 */
public class HeaderBar extends FrameLayout {

    private final ImageView mLeftIv;
    private final TextView mTitleTv;
    private final TextView mRightTv;

    public HeaderBar(Context context) {
        this(context, null);
    }

    public HeaderBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Keeps a 48dp bar even when it is wrap_content, since the back button only matches the
        // parent's height.
        setMinimumHeight(dp(48));

        mLeftIv = new ImageView(context);
        mLeftIv.setScaleType(ImageView.ScaleType.CENTER);
        // A 10x18dp chevron with a 2dp stroke. ScaleType CENTER draws it at that size in the
        // middle of the 48dp box.
        mLeftIv.setImageDrawable(new BackArrowDrawable(dp(10), dp(18), dp(2)));
        // A 48dp-wide touch area at the start edge, as tall as the bar.
        addView(mLeftIv, new LayoutParams(dp(48), LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        mTitleTv = new TextView(context);
        mTitleTv.setTextColor(Color.parseColor("#333333"));
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleTv.setSingleLine(true);
        mTitleTv.setEllipsize(TextUtils.TruncateAt.END);
        mTitleTv.setGravity(Gravity.CENTER);
        LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // The 56dp margins on both sides keep the title clear of the 48dp back button and equal on
        // both sides, so it stays centred. A long title is cut with an ellipsis before the
        // margins.
        titleLp.leftMargin = dp(56);
        titleLp.rightMargin = dp(56);
        addView(mTitleTv, titleLp);

        mRightTv = new TextView(context);
        // A fixed id, so callers can also reach the right action through findViewById.
        mRightTv.setId(com.pelvatix.base.R.id.mRightTv);
        mRightTv.setTextColor(Color.parseColor("#333333"));
        mRightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mRightTv.setGravity(Gravity.CENTER);
        mRightTv.setPadding(dp(15), 0, dp(15), 0);
        // Has no text until setRightText or the rightText attribute sets some. setRightText also
        // makes it VISIBLE again if a caller hid it.
        addView(mRightTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));

        // The back arrow closes the screen the bar is in.
        mLeftIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inflated views often get a wrapped context, so findActivity unwraps it first. If
                // no activity is found, the click does nothing.
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        });

        // Must run last: readAttributes writes into all three views, so they must already exist.
        readAttributes(attrs);
    }

    /** Optional layout attributes, looked up by name so no styleable of its own is needed. */
    private void readAttributes(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("titleText".equals(name)) {
                mTitleTv.setText(attributeText(attrs, i));
            } else if ("rightText".equals(name)) {
                mRightTv.setText(attributeText(attrs, i));
            } else if ("isShowBack".equals(name)) {
                // A missing or unparsable value counts as true, so the arrow stays visible.
                mLeftIv.setVisibility(attrs.getAttributeBooleanValue(i, true) ? VISIBLE : GONE);
            }
        }
    }

    private CharSequence attributeText(AttributeSet attrs, int index) {
        // An @string reference comes back as a non-zero resource id. Anything else is read as
        // literal text, and a null becomes "".
        int resId = attrs.getAttributeResourceValue(index, 0);
        if (resId != 0) {
            return getResources().getText(resId);
        }
        String value = attrs.getAttributeValue(index);
        return value == null ? "" : value;
    }

    public ImageView getLeftView() {
        return mLeftIv;
    }

    public TextView getTitleView() {
        return mTitleTv;
    }

    public TextView getRightView() {
        return mRightTv;
    }

    public String getTitleText() {
        // A TextView's text is never null. toString() drops any spans.
        return mTitleTv.getText().toString();
    }

    public void setTitleText(String title) {
        mTitleTv.setText(title);
    }

    public void setTitleText(int resId) {
        mTitleTv.setText(resId);
    }

    public String getRightText() {
        return mRightTv.getText().toString();
    }

    /** Shows the right-hand action with the given text. */
    public void setRightText(String text) {
        mRightTv.setText(text);
        mRightTv.setVisibility(VISIBLE);
    }

    private int dp(float value) {
        // Rounds to the nearest pixel, e.g. 48dp at density 2.75 gives 132px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    private static Activity findActivity(Context context) {
        // Stops at the first context that is not a wrapper, such as an application base context,
        // and then returns null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** A plain "<" chevron, so the bar needs no image resource of its own. */
    private static final class BackArrowDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final int width;
        private final int height;

        BackArrowDrawable(int width, int height, int stroke) {
            this.width = width;
            this.height = height;
            paint.setColor(Color.parseColor("#333333"));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            // Inset by the stroke width so the round caps and joins are not cut off at the bounds.
            float inset = paint.getStrokeWidth();
            // The same path is reused on every draw, so it is cleared first.
            path.reset();
            // Top-right to middle-left to bottom-right: the "<" shape.
            path.moveTo(b.right - inset, b.top + inset);
            path.lineTo(b.left + inset, b.centerY());
            path.lineTo(b.right - inset, b.bottom - inset);
            canvas.drawPath(path, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return width;
        }

        @Override
        public int getIntrinsicHeight() {
            return height;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Only the stroke pixels are painted, so the rest stays see-through.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
