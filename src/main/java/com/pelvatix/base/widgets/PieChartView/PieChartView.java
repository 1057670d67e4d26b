/*
 * A custom view that draws a list of slices as a donut chart, with each wedge's angle set by its
 * value's share of the summed total. It can also draw leader lines with a label and a percentage
 * beside each wedge. XML attributes set the diameter, a gap in degrees cut from each wedge, a
 * start-up animation, and the labels. Turning on labels reserves 100 px around the pie.
 * onSizeChanged fixes the square bounds. onDraw walks the slices and sets the startAngle and
 * sweepAngle fields, which drawLabel reads, so drawLabel must run before startAngle advances.
 * animationProgress goes from 0 to 1 and scales both the wedges and the leader lines; text appears
 * only at 1.
 */
package com.pelvatix.base.widgets.PieChartView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.pelvatix.base.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PieChartView extends View {

    private RectF bounds = new RectF();
    private Paint fillPaint;
    private Paint strokePaint;
    private Paint textPaint;
    private List<PieSlice> slices = new ArrayList<>();
    private int duration = 1000;
    /**
     * Starts at 1, so a view without animation draws full wedges and labels on its first draw.
     */
    private float animationProgress = 1;
    /**
     * Sum of all slice values from setPieData; each wedge's share is value / total.
     */
    private float total;
    /**
     * Y positions of leader lines already drawn on each side in the current pass, used to push
     * later labels apart.
     */
    private ArrayList<Float> leftLabelYs = new ArrayList<>();
    private ArrayList<Float> rightLabelYs = new ArrayList<>();
    /**
     * Canvas angles run clockwise from 3 o'clock, so -90 puts the first wedge's start at 12
     * o'clock.
     */
    private float startAngle = -90;
    private Paint centerPaint;
    /**
     * Sweep of the slice being drawn, set in onDraw and read by drawLabel for the wedge's
     * mid-angle.
     */
    private float sweepAngle;
    private int radius;
    private int centerX;
    private int centerY;
    /**
     * Pie diameter in px; 0 or a value too large to fit is replaced in onSizeChanged.
     */
    private int pieSize;
    /**
     * Degrees taken off the end of each wedge to leave a gap before the next.
     */
    private float pieSpace;
    private int tipOffset;
    private boolean openAnimation = false;
    private boolean showTip = false;
    private ValueAnimator animator;

    public PieChartView(Context context) {
        super(context);
        init();
    }

    public PieChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The typed array must be recycled once read, which happens right after the last attribute
        // is taken.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PieChartView, defStyleAttr, 0);
        pieSize = a.getDimensionPixelSize(R.styleable.PieChartView_pie_size, 0);
        pieSpace = a.getFloat(R.styleable.PieChartView_pie_space, 0);
        openAnimation = a.getBoolean(R.styleable.PieChartView_open_animation, false);
        showTip = a.getBoolean(R.styleable.PieChartView_show_tip, false);
        // With labels on, 100 px of the view's smaller side is kept free for leader lines and
        // text.
        tipOffset = showTip ? 100 : 0;
        a.recycle();

        init();
    }

    private void init() {
        initPaints();

        // The animation is started only here, at construction, so it runs once from view creation
        // and not on later setPieData calls.
        if (openAnimation) {
            startAnimation();
        }
    }

    private void initPaints() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.WHITE);

        centerPaint = new Paint();
        centerPaint.setColor(Color.WHITE);
        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setAntiAlias(true);
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2);
        strokePaint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(spToPx(getContext(), 12));
        textPaint.setTextSize(spToPx(getContext(), 12));
    }

    /**
     * The view keeps a reference to the given list rather than a copy, and the previous list is
     * cleared in place, which empties whatever list the caller passed last time.
     */
    public void setPieData(List<PieSlice> pieSlices) {
        // The previous list is cleared only when it is not the same object as pieSlices.
        if (slices != null && slices != pieSlices && slices.size() > 0) {
            slices.clear();
        }

        clearLabelPositions();

        // For an empty argument, slices keeps pointing at the old list (now cleared if it was a
        // different one) and total is not recomputed, so onDraw falls to the empty ring.
        if (pieSlices.size() > 0) {
            slices = pieSlices;
            if (slices.size() > 0) {
                BigDecimal totalBigDecimal = new BigDecimal("0");
                for (PieSlice slice : slices) {
                    // Each value is summed through its decimal string with BigDecimal, so the
                    // total is rounded to float only once at the end instead of gathering float
                    // error on every add.
                    BigDecimal bigDecimal = new BigDecimal(Float.toString(slice.getValue()));
                    totalBigDecimal = totalBigDecimal.add(bigDecimal);
                }

                total = totalBigDecimal.floatValue();
            }
        }

        invalidate();
    }

    /**
     * Called at the start of each draw pass so label collisions are checked only against labels of
     * the same pass.
     */
    private void clearLabelPositions() {
        if (leftLabelYs.size() > 0) {
            leftLabelYs.clear();
        }

        if (rightLabelYs.size() > 0) {
            rightLabelYs.clear();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The fallback is the smaller side minus the label margin: a 600x400 view with labels and
        // no pie_size gives pieSize 300, radius 150, center (300,200) and bounds 150..450 by
        // 50..350.
        if (pieSize <= 0 || pieSize + tipOffset >= getWidth() || pieSize + tipOffset >= getHeight()) {
            pieSize = getWidth() > getHeight() ? getHeight() : getWidth();
            pieSize = pieSize - tipOffset;
        }

        radius = pieSize / 2;
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;

        // The square bounds centered in the view, used both for the wedges and for the empty-state
        // ring.
        bounds.set(centerX - radius, centerY - radius,
                centerX + radius, centerY + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (slices != null && slices.size() > 0) {
            clearLabelPositions();
            for (PieSlice slice : slices) {
                fillPaint.setColor(slice.getColor());
                strokePaint.setColor(slice.getColor());
                // Example: values 1 and 3 give total 4, so sweeps of 90 and 270 degrees.
                sweepAngle = (slice.getValue() / total * 360);
                // useCenter true draws a filled wedge to the center; the sweep grows with
                // animationProgress and loses pieSpace at its end.
                canvas.drawArc(bounds, startAngle, sweepAngle * animationProgress - pieSpace, true, fillPaint);
                if (showTip) {
                    // Called before startAngle advances so the label sits at this slice's own
                    // mid-angle.
                    drawLabel(canvas, slice);
                }
                startAngle += sweepAngle;
            }
            // A white disc of half the pie's radius covers the wedge tips and turns the pie into a
            // ring.
            canvas.drawCircle(centerX, centerY, radius / 2, centerPaint);
        } else {
            // The empty state is a full disc in whatever color fillPaint last had, white until a
            // slice has been drawn, with the same center disc on top.
            canvas.drawArc(bounds, 0, 360 - pieSpace, true, fillPaint);
            canvas.drawCircle(centerX, centerY, radius / 2, centerPaint);
        }
    }

    private void drawLabel(Canvas canvas, PieSlice slice) {
        Path path = new Path();
        PathMeasure measure = new PathMeasure();
        // Half the line height, used to drop the label text below its leader line.
        float fontHeight = (textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top) / 2;
        // The line starts 20 px outside the rim at the wedge's mid-angle and bends 40 px out, for
        // example mid-angle 0 with center (300,200) and radius 150 gives (470,200) and (490,200).
        float startX = (float) (centerX + (radius + 20) * Math.cos(Math.toRadians(startAngle + sweepAngle / 2)));
        float startY = (float) (centerY + (radius + 20) * Math.sin(Math.toRadians(startAngle + sweepAngle / 2)));
        float endX = (float) (centerX + (radius + 40) * Math.cos(Math.toRadians(startAngle + sweepAngle / 2)));
        float endY = (float) (centerY + (radius + 40) * Math.sin(Math.toRadians(startAngle + sweepAngle / 2)));
        canvas.drawCircle(startX, startY, 10, fillPaint);
        // Wedges whose anchor lies right of center get right-aligned text at the right edge;
        // anchors at or left of center go to the left branch.
        if (startX > centerX) {
            path.moveTo(startX, startY);
            if (rightLabelYs.size() > 0) {
                for (Float y : rightLabelYs) {
                    // Each earlier right-side label within 10 px moves this one up by 80 px; the
                    // list is checked in order, so 205 against an earlier 200 becomes 125.
                    if (Math.abs(endY - y) < 10) {
                        endY -= 80;
                    }
                }
            }

            path.lineTo(endX, endY);
            path.lineTo(getRight(), endY);
            measure.setPath(path, false);
            Path renderPath = new Path();
            // Only the first animationProgress fraction of the line's length is drawn, so the line
            // grows out from the wedge.
            measure.getSegment(0f, measure.getLength() * animationProgress, renderPath, true);
            canvas.drawPath(renderPath, strokePaint);
            // The text is drawn only once the animation is complete, with the 12 sp label below
            // the line and the 15 sp bold percentage above it.
            if (animationProgress == 1f) {
                textPaint.setTextAlign(Paint.Align.RIGHT);
                textPaint.setTypeface(Typeface.DEFAULT);
                textPaint.setTextSize(spToPx(getContext(), 12));
                canvas.drawText(slice.getLabel(), getWidth(), fontHeight + endY + 10, textPaint);
                textPaint.setTypeface(Typeface.DEFAULT_BOLD);
                textPaint.setTextSize(spToPx(getContext(), 15));
                // Example: value 1 of total 4 prints "25.00%".
                canvas.drawText(formatPercent(slice.getValue() / total * 100) + "%", getWidth(), endY - 10, textPaint);
            }
            // Recorded after any shift, so later right-side labels are checked against the final
            // y.
            rightLabelYs.add(endY);
        } else {
            PathMeasure measure1 = new PathMeasure();
            path.moveTo(startX, startY);
            if (leftLabelYs.size() > 0) {
                for (Float y : leftLabelYs) {
                    // Same collision shift as the right side, checked only against left-side
                    // labels.
                    if (Math.abs(endY - y) < 10) {
                        endY -= 80;
                    }
                }
            }

            path.lineTo(endX, endY);
            // The horizontal run ends at x 0, where the left-aligned text starts.
            path.lineTo(0, endY);
            measure1.setPath(path, false);
            Path renderPath = new Path();
            measure1.getSegment(0f, measure1.getLength() * animationProgress, renderPath, true);
            canvas.drawPath(renderPath, strokePaint);
            if (animationProgress == 1f) {
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setTypeface(Typeface.DEFAULT);
                textPaint.setTextSize(spToPx(getContext(), 12));
                canvas.drawText(slice.getLabel(), 0, fontHeight + endY + 10, textPaint);
                textPaint.setTypeface(Typeface.DEFAULT_BOLD);
                textPaint.setTextSize(spToPx(getContext(), 15));
                canvas.drawText(formatPercent(slice.getValue() / total * 100) + "%", 0, endY - 10, textPaint);

            }
            leftLabelYs.add(endY);
        }
    }

    private void startAnimation() {
        // Progress goes from 0 to 1 over duration milliseconds, 1000 by default.
        animator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Every frame stores the new progress and redraws, so wedges and lines grow
                // together.
                animationProgress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private String formatPercent(double percent) {
        // Two decimals with DecimalFormat's default half-even rounding and the default locale's
        // separator, for example 33.333 gives "33.33".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(percent);
    }

    private float spToPx(Context context, float spValue) {
        // Scaled density includes the user's font scale, so 12 sp at a density of 3.0 gives 36 px.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (spValue * fontScale);
    }
}
