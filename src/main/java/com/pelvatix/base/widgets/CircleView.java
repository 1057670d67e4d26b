/*
 * Draws a ring chart whose slices come from an ItemProvider, with each slice joined by a bent
 * leader line to a two-line label beside the ring. setAdapter turns the weights into proportions
 * and requests layout. onMeasure then derives all geometry (slice angles, anchor points, line
 * paths, label boxes) and the view height, and dispatchDraw only reads those lists and the
 * provider. The lists are indexed by item position, so onMeasure must run after the provider
 * changes and before drawing. Labels are grouped into four quarters by angle from the top, and
 * each label is placed relative to the previous label in its quarter.
 */
package com.pelvatix.base.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.pelvatix.base.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CircleView extends View {

    /**
     * Kept from the constructor so that setAdapter can convert sp text sizes using its resources.
     */
    private Context context;

    /**
     * 半径占视图宽度的比例
     */
    private float radiusWeight;
    /**
     * 中心空白区域占半径的比例
     */
    private float insideRadiusWeight;
    /**
     * 引导线距离饼图的距离
     */
    private int pieMargin;
    /**
     * 标签边界接近的最小距离
     */
    private int coincideMargin;
    /**
     * 连线起点圆点半径
     */
    private int pointRadius;
    /**
     * 连线宽度
     */
    private int lineWidth;
    /**
     * 两条线第一个关节的高度差
     */
    private int heightDiff;

    /**
     * arcPaint fills the slices and anchor dots and also draws the bold subtitle; labelPaint draws
     * titles; bgPaint fills the disc behind the slices.
     */
    private Paint bgPaint, labelPaint, arcPaint;
    private Paint linePaint;

    /**
     * 外圈半径
     */
    private int radius, insideRadius;
    /**
     * View的中心坐标
     */
    private int centerX, centerY;
    /**
     * 内部路径
     */
    private Path insidePath;
    /**
     * Starts as the empty provider from init, so measuring and drawing before setAdapter take the
     * no-item branches and show the placeholder ring.
     */
    private ItemProvider adapter;
    /**
     * 占比
     */
    private float[] proportions;
    /**
     * One {startAngle, sweep} pair in degrees per item, using drawArc's convention where 0 is the
     * positive x axis and angles grow clockwise.
     */
    private List<Float[]> arcAngles;
    /**
     * Square around the outer circle, shared by every drawArc call.
     */
    private RectF arcBounds = new RectF();
    /* 连接点坐标 */
    private List<PointF> pointPositions;
    /* 连接线路径 */
    private List<Path> linePaths;
    /* 标签位置 */
    private List<RectF> labelRects;
    /**
     * Downward shift applied to the whole drawing, so labels placed above y = 0 by onMeasure
     * become visible.
     */
    private int offsetY;

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        labelRects = new ArrayList<>();
        linePaths = new ArrayList<>();
        pointPositions = new ArrayList<>();
        arcAngles = new ArrayList<>();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleView, defStyleAttr, defStyleAttr);
        // Each dimension falls back to a dp default, rounded to whole pixels, when the attribute
        // is absent.
        pieMargin = ta.getDimensionPixelSize(R.styleable.CircleView_cv_polyline_magin,
                dpToPxInt(context, 15));
        pointRadius = ta.getDimensionPixelSize(R.styleable.CircleView_cv_polyline_point_radius,
                dpToPxInt(context, 3));
        lineWidth = ta.getDimensionPixelSize(R.styleable.CircleView_cv_polyline_width,
                dpToPxInt(context, 1.5f));

        heightDiff = ta.getDimensionPixelSize(R.styleable.CircleView_cv_polyline_height_diff,
                dpToPxInt(context, 10));

        radiusWeight = ta.getFloat(R.styleable.CircleView_cv_circle_radius_weight, 0.5f);
        // Weights outside 0.2 to 0.8 are replaced by the default rather than clamped, so 0.9
        // becomes 0.5, not 0.8.
        if (radiusWeight < 0.2f || radiusWeight > 0.8f) {
            radiusWeight = 0.5f;
        }

        insideRadiusWeight = ta.getFloat(R.styleable.CircleView_cv_circle_inside_radius_weight,
                0.55f);
        // Any inner ratio outside 0 to 1 falls back to 0.55; 0 gives a full pie, and 1 clips away
        // the whole slice area.
        if (insideRadiusWeight < 0 || insideRadiusWeight > 1) {
            insideRadiusWeight = 0.55f;
        }

        coincideMargin = ta.getDimensionPixelSize(R.styleable.CircleView_cv_coincide_magin,
                dpToPxInt(context, 2));

        ta.recycle();
        // init must run after lineWidth is read, because it copies lineWidth into the line paint's
        // stroke width.
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Placeholder provider that reports no items, so onMeasure and dispatchDraw take their
        // empty branches.
        this.adapter = new ItemProvider() {
            @Override
            public int getItemCount() {
                return 0;
            }

            @Override
            public int getItemType(int position) {
                return 0;
            }

            @Override
            public String getTitle(int position) {
                return null;
            }

            @Override
            public String getSubtitle(int position) {
                return null;
            }

            @Override
            public float getWeight(int position) {
                return 0;
            }
        };
        // Read only inside loops over items, so it has no effect until a provider with items is
        // set.
        proportions = new float[]{1};

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);

        bgPaint = new Paint();
        bgPaint.setColor(Color.WHITE);
        bgPaint.setAntiAlias(true);

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setStyle(Paint.Style.STROKE);

        insidePath = new Path();
    }

    /**
     * Text sizes and the label colour are first applied here; before any setAdapter call the
     * paints keep their Paint defaults.
     */
    public void setAdapter(ItemProvider adapter) {
        this.adapter = adapter;
        arcPaint.setTextSize(spToPx(context, 10));
        labelPaint.setTextSize(spToPx(context, 10));
        labelPaint.setColor(Color.parseColor("#333333"));
        bgPaint.setColor(Color.WHITE);

        // With no items, proportions keep their previous values and no relayout or redraw is
        // requested here.
        if (adapter.getItemCount() > 0) {
            // Weights are normalised by their sum, e.g. weights 1, 1, 2 give 0.25, 0.25, 0.5. A
            // total of zero gives zero proportions.
            float weightAll = 0f;
            for (int i = 0; i < adapter.getItemCount(); i++) {
                weightAll += adapter.getWeight(i);
            }
            proportions = new float[adapter.getItemCount()];
            for (int i = 0; i < adapter.getItemCount(); i++) {
                proportions[i] = weightAll == 0f ? 0f : (adapter.getWeight(i)) / weightAll;
            }
            // requestLayout reruns onMeasure, which rebuilds the per-item lists that dispatchDraw
            // indexes.
            requestLayout();
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width is read; the height spec is ignored, and the height is derived from the
        // width plus any label overflow.
        int width = MeasureSpec.getSize(widthMeasureSpec);

        // The centre is half the width on both axes, ignoring padding, so the ring sits in a
        // width-by-width square at the top.
        centerX = centerY = width / 2;
        // Example: width 400, no padding and radiusWeight 0.5 give radius 100; insideRadiusWeight
        // 0.55 then gives a hole radius of 55.
        radius = (int) ((width - getPaddingLeft() - getPaddingRight()) * radiusWeight / 2);
        insideRadius = (int) (radius * insideRadiusWeight);
        // The hole path is rebuilt on every measure because its centre and radius follow the
        // width.
        insidePath.reset();
        insidePath.addCircle(centerX, centerY, insideRadius, Path.Direction.CCW);
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        int top = 0;
        int bottom = 0;
        int labelLeft;
        String title, subtitle;

        // All four lists are cleared and refilled in item order, so index i in each of them refers
        // to item i.
        arcAngles.clear();
        labelRects.clear();
        pointPositions.clear();
        linePaths.clear();

        if (adapter.getItemCount() > 0) {
            // 270 degrees is the top of the circle in drawArc's clockwise angles, so the first
            // slice starts at 12 o'clock.
            float startAngle = 270f;
            // Same running angle as startAngle but counted from 0 at the top, so halfLabel equals
            // half minus 270, plus 360 when that is negative.
            float lastLabelAngle = 0f;
            // Quarter of the previous label: 0 upper right, 1 lower right, 2 lower left, 3 upper
            // left; -1 forces a reset for the first item.
            int side = -1;
            // Top and bottom of the previous label in the current quarter; both 0 means no label
            // there yet.
            int preparedTop = 0, lastBMagin = 0;
            for (int i = 0; i < adapter.getItemCount(); i++) {
                // Example: proportions 0.25 and 0.75 give {270, 90} and {360, 270}.
                Float[] angles = {startAngle, proportions[i] * 360};
                arcAngles.add(angles);
                float half = startAngle + angles[1] / 2;
                float startX, startY;
                float elbowX, elbowY;
                float endX, endY;

                startAngle = startAngle + angles[1];
                // One subtraction is enough because startAngle stays at or below 630, so half ends
                // up between 0 and 360.
                if (half > 360) {
                    half = half - 360;
                }
                // Each branch equals centre plus (cos half, sin half) times (radius + pieMargin);
                // for example, half 315 takes the last branch, giving startX = centerX + 0.707 R
                // and startY = centerY - 0.707 R, up and to the right.
                if (half <= 90) { // 0 -- 90
                    startX = (float) (centerX + Math.sin(toRadians(90 - half)) * (radius + pieMargin));
                    startY = (float) (centerY + Math.sin(toRadians(half)) * (radius + pieMargin));
                } else if (half <= 180) { // 90 -- 180
                    startX = (float) (centerX - Math.sin(toRadians(half - 90)) * (radius + pieMargin));
                    startY = (float) (centerY + Math.sin(toRadians(180 - half)) * (radius + pieMargin));
                } else if (half <= 270) { // 180 -- 270
                    startX = (float) (centerX - Math.sin(toRadians(270 - half)) * (radius + pieMargin));
                    startY = (float) (centerY - Math.sin(toRadians(half - 180)) * (radius + pieMargin));
                } else { // 270 -- 360
                    startX = (float) (centerX + Math.sin(toRadians(half - 270)) * (radius + pieMargin));
                    startY = (float) (centerY - Math.sin(toRadians(360 - half)) * (radius + pieMargin));
                }
                // Example with slices 0.25 and 0.75: the first gives halfLabel 45 (side 0) and the
                // second 90 + 135 = 225 (side 2).
                float halfLabel = lastLabelAngle + angles[1] / 2;
                lastLabelAngle += angles[1];
                if (halfLabel <= 90) {
                    // Entering a new quarter forgets the previous label's position, so stacking
                    // starts over.
                    if (side != 0) {
                        preparedTop = 0;
                        lastBMagin = 0;
                    }
                    side = 0;
                    // Quarters 0 and 1 end their lines at the right padding edge, and quarters 2
                    // and 3 at the left one.
                    endX = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight();
                } else if (halfLabel <= 180) {
                    if (side != 1) {
                        preparedTop = 0;
                        lastBMagin = 0;
                    }
                    side = 1;
                    endX = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight();
                } else if (halfLabel < 270) {
                    if (side != 2) {
                        preparedTop = 0;
                        lastBMagin = 0;
                    }
                    side = 2;
                    endX = getPaddingLeft();
                } else {
                    if (side != 3) {
                        preparedTop = 0;
                        lastBMagin = 0;
                    }
                    side = 3;
                    endX = getPaddingLeft();
                }
                PointF point = new PointF();
                point.set(startX, startY);
                pointPositions.add(point);

                // The label box holds the title line, then a lineWidth gap, then the subtitle
                // line, the same layout dispatchDraw uses.
                int labelHeight = getFontHeightInt(labelPaint) + getFontHeightInt(arcPaint) + lineWidth;
                title = adapter.getTitle(i);
                if (TextUtils.isEmpty(title)) {
                    title = "";
                }
                int labelWidth = measureTextWidth(title, labelPaint);
                subtitle = adapter.getSubtitle(i);
                // A missing subtitle falls back to the slice percentage, e.g. 0.25 becomes 25.00%,
                // the same text dispatchDraw shows.
                if (TextUtils.isEmpty(subtitle)) {
                    subtitle = formatPercent(proportions[i] * 100f) + "%";
                }
                // The box is as wide as the wider of the two lines.
                if (labelWidth <= measureTextWidth(subtitle, arcPaint)) {
                    labelWidth = measureTextWidth(subtitle, arcPaint);
                }
                // Labels for anchors left of the centre sit against the left padding; all others
                // are right-aligned against the right padding.
                if (startX < centerX) {
                    labelLeft = getPaddingLeft();
                } else {
                    labelLeft = width - getPaddingRight() - labelWidth;
                }
                int yOffset = 0;
                // Unequal values mean an earlier label exists in this quarter; otherwise the first
                // leg simply moves by heightDiff.
                if (preparedTop != lastBMagin) {
                    if (side == 0) {
                        // Upper quarters stack upward, with the elbow (the label's vertical
                        // centre) coincideMargin plus half a label above the previous top.
                        // Example: preparedTop 100, coincideMargin 2, labelHeight 30 and startY
                        // 140 give yOffset 57, elbow 83, and a label from 68 to 98.
                        yOffset = (int) (startY - (preparedTop - coincideMargin - labelHeight / 2));
                        // True only when yOffset is below heightDiff, so the first leg never moves
                        // less than heightDiff.
                        if (startY - yOffset > startY - heightDiff) {
                            yOffset = heightDiff;
                        }
                    } else if (side == 1) {
                        // Lower quarters stack downward, with the elbow coincideMargin plus half a
                        // label below the previous label's bottom; quarter 2 uses the same rule.
                        yOffset = (int) (lastBMagin + coincideMargin + labelHeight / 2 - startY);
                        if (startY + yOffset < startY + heightDiff) {
                            yOffset = heightDiff;
                        }
                    } else if (side == 2) {
                        yOffset = (int) (lastBMagin + coincideMargin + labelHeight / 2 - startY);
                        if (startY + yOffset < startY + heightDiff) {
                            yOffset = heightDiff;
                        }
                    } else if (side == 3) {
                        yOffset = (int) (startY - (preparedTop - coincideMargin - labelHeight / 2));
                        if (startY - yOffset > startY - heightDiff) {
                            yOffset = heightDiff;
                        }
                    }
                } else {
                    yOffset = heightDiff;
                }

                // Anchors above the centre move the elbow up by yOffset and those below move it
                // down; an anchor on the centre line keeps it level. The label is centred
                // vertically on the elbow.
                if ((int) startY < centerY) {
                    elbowY = startY - yOffset;
                    top = (int) (elbowY - labelHeight / 2);
                } else if ((int) startY > centerY) {
                    elbowY = startY + yOffset;
                    top = (int) (elbowY - labelHeight / 2);
                } else {
                    elbowY = startY;
                    top = (int) (startY - labelHeight / 2);
                }
                // Each quarter shifts the elbow sideways by yOffset scaled by a function of
                // halfLabel, and sets endY level with the elbow, so the last leg to endX is
                // horizontal.
                if (side == 0) {
                    elbowX = (float) (startX + Math.atan(toRadians(90 - halfLabel)) * yOffset);
                    if ((int) startY != centerY) {
                        endY = startY - yOffset;
                    } else {
                        endY = startY;
                    }
                } else if (side == 1) {
                    // Example: halfLabel 135 and yOffset 10 move the elbow right by 10 times tan
                    // 45, so 10 px.
                    elbowX = (float) (startX + Math.tan(toRadians(180 - halfLabel)) * yOffset);
                    if ((int) startY != centerY) {
                        endY = startY + yOffset;
                    } else {
                        endY = startY;
                    }
                } else if (side == 2) {
                    // Mirror of quarter 1: the elbow moves left by yOffset times tan(halfLabel -
                    // 180).
                    elbowX = (float) (startX - Math.tan(toRadians(halfLabel - 180)) * yOffset);
                    if ((int) startY != centerY) {
                        endY = startY + yOffset;
                    } else {
                        endY = startY;
                    }
                } else {
                    elbowX = (float) (startX - Math.atan(toRadians(halfLabel - 270)) * yOffset);
                    if ((int) startY != centerY) {
                        endY = startY - yOffset;
                    } else {
                        endY = startY;
                    }
                }
                // This label becomes the reference for the next label in the same quarter.
                preparedTop = top;
                lastBMagin = top + labelHeight;
                RectF rect = new RectF(labelLeft, top, labelLeft + labelWidth, lastBMagin);
                labelRects.add(rect);

                // Two segments per leader: anchor to elbow, then elbow to the padding edge.
                Path path = new Path();
                path.moveTo(startX, startY);
                path.lineTo(elbowX, elbowY);
                path.lineTo(endX, endY);
                linePaths.add(path);
            }
        }

        // Measured width is always the width; label overflow beyond the width is added to the
        // measured height.
        int h = Integer.MIN_VALUE;
        if (labelRects.size() > 0) {
            // top starts at 0, so it only goes negative when a label, less the top padding, rises
            // above y = 0; bottom can only grow.
            top = 0;
            bottom = 0;
            for (int i = 0; i < labelRects.size(); i++) {
                RectF rect = labelRects.get(i);
                final float max = Math.min(rect.top - getPaddingTop(), top);
                final float max1 = Math.max(rect.bottom + getPaddingBottom(), bottom);
                // Rounds half away from zero for both signs, e.g. -20.4 gives -20 and -20.6 gives
                // -21.
                top = (int) (max >= 0 ? max + 0.5f : max - 0.5f);
                bottom = (int) (max1 + 0.5f);
            }
            // Example: width 300 and labels spanning -20 to 330 give a span of 350, so h is 50,
            // the height is 350, and offsetY is 20.
            if (bottom - top > width) {
                h = bottom - top - width;
            } else {
                h = 0;
            }
            // offsetY is recomputed on every measure and is 0 when no label starts above the top.
            offsetY = top < 0 ? Math.abs(top) : 0;
            setMeasuredDimension(width, width + h);
        } else {
            // With no items the view is a width-sized square.
            setMeasuredDimension(width, width);
        }
    }

    private float toRadians(float v) {
        return (float) (v * (Math.PI / 180));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Applied before save, so the shift also stays in effect for the lines and labels drawn
        // after restore.
        canvas.translate(0, offsetY);
        // Drawn before the clip, so this disc also fills the centre hole.
        canvas.drawCircle(centerX, centerY, radius, bgPaint);
        canvas.save();
        // DIFFERENCE removes the inner circle, so slices drawn with useCenter become ring
        // segments.
        canvas.clipPath(insidePath, Region.Op.DIFFERENCE);
        if (adapter.getItemCount() > 0 && arcAngles.size() > 0) {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                Float[] angles = arcAngles.get(i);
                // The provider's item type is used directly as the slice's ARGB colour.
                arcPaint.setColor(adapter.getItemType(i));
                canvas.drawArc(arcBounds, angles[0], angles[1], true, arcPaint);
            }
        } else {
            // With no items or no measured angles, one full-circle placeholder ring is drawn.
            arcPaint.setColor(Color.parseColor("#F4F4F4"));
            canvas.drawArc(arcBounds, 0, 360, true, arcPaint);
        }

        canvas.restore();

        // This loop indexes the lists built by onMeasure, so they must have been built for the
        // current item count.
        if (adapter.getItemCount() > 0) {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                arcPaint.setColor(adapter.getItemType(i));
                linePaint.setColor(adapter.getItemType(i));
                canvas.drawPath(linePaths.get(i), linePaint);
                // The anchor dot uses the slice colour, which is set on arcPaint again for each
                // item because the subtitle below changes it.
                canvas.drawCircle(pointPositions.get(i).x, pointPositions.get(i).y, pointRadius, arcPaint);

                String title;
                RectF rect = labelRects.get(i);
                title = adapter.getTitle(i);
                // Items with an empty title get only the line and dot; their subtitle is not drawn
                // either.
                if (!TextUtils.isEmpty(title)) {
                    float labelStartX = rect.left;
                    // Labels on the right half are right-aligned within their box.
                    if (rect.left > centerX) {
                        labelStartX = rect.right - measureTextWidth(title, labelPaint);
                    }
                    // A baseline at rect.top plus the ascent puts the top of the title's glyph box
                    // at rect.top.
                    canvas.drawText(title,
                            labelStartX,
                            rect.top + getFontAscent(labelPaint),
                            labelPaint);
                    String subtitle = adapter.getSubtitle(i);
                    if (TextUtils.isEmpty(subtitle)) {
                        subtitle = formatPercent(proportions[i] * 100f) + "%";
                    }
                    float subtitleStartX = rect.left;
                    if (rect.left > centerX) {
                        subtitleStartX = rect.right - measureTextWidth(subtitle, arcPaint);
                    }
                    // The subtitle starts one title line plus lineWidth below rect.top, matching
                    // labelHeight in onMeasure.
                    float subtitleLineY = rect.top + getFontHeight(labelPaint)
                            + lineWidth
                            + getFontAscent(arcPaint);
                    // The bold typeface persists on arcPaint; only its colour is reset for each
                    // item.
                    arcPaint.setTypeface(Typeface.DEFAULT_BOLD);
                    arcPaint.setColor(Color.parseColor("#333333"));
                    canvas.drawText(subtitle,
                            subtitleStartX,
                            subtitleLineY,
                            arcPaint);
                }
            }
        }
    }

    /**
     * Uses scaledDensity, so the user's font size setting is included.
     */
    private float spToPx(Context context, float sp) {
        Resources r = context.getResources();
        return sp * r.getDisplayMetrics().scaledDensity;
    }

    private float dpToPx(Context context, float dp) {
        Resources r = context.getResources();
        return dp * r.getDisplayMetrics().density;
    }

    /**
     * Rounds to the nearest pixel, e.g. 10 dp at density 2.75 is 27.5, which gives 28.
     */
    private int dpToPxInt(Context context, float dp) {
        return (int) (dpToPx(context, dp) + 0.5f);
    }

    /**
     * 获取字体高度
     */
    private float getFontHeight(Paint paint) {
        // Distance from the font's top extent to its bottom extent, which enclose ascent and
        // descent.
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.bottom - fm.top;
    }

    /**
     * 获取字体高度
     */
    private int getFontHeightInt(Paint paint) {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        return fm.bottom - fm.top;
    }

    /**
     * 获取字体上升的高度。
     *
     * @return 在y轴的坐标上减去这个值后，绘图会显示在画布的最顶部
     */
    private float getFontAscent(Paint paint) {
        // fm.top is negative, so negating it gives the distance from the baseline up to the top
        // extent.
        Paint.FontMetrics fm = paint.getFontMetrics();
        return -fm.top;
    }

    /**
     * 测量字符串的长度
     */
    private int measureTextWidth(String text, Paint paint) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            float[] widths = new float[1];
            String str = String.valueOf(ch);
            paint.getTextWidths(str, widths);
            // The int += float assignment truncates after every character, e.g. three characters
            // of 5.6 px give 15, not 16.8.
            width += widths[0];
        }
        return width;
    }

    /**
     * Two decimals using DecimalFormat's default half-even rounding, e.g. 100 / 3 gives 33.33.
     */
    private String formatPercent(double value) {
        return new DecimalFormat("0.00").format(value);
    }
}
