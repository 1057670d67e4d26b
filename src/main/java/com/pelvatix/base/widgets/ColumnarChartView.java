/*
 * Draws a vertical bar chart from a ChartDataSource. setValueAdapter finds the largest value and
 * requests layout. onMeasure then sizes and places the bars and four horizontal grid lines, and
 * dispatchDraw paints the grid, the bars, a label under each bar and a tilted value above it. Bar
 * heights are proportional to value over that maximum, and negative values get zero height. The
 * rectangles built in onMeasure are shared state that dispatchDraw only reads.
 */
package com.pelvatix.base.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ColumnarChartView extends View {

    /**
     * Null until setValueAdapter is called; while it is null, onMeasure builds no rectangles, so
     * only the white background is drawn.
     */
    private ChartDataSource adapter;
    private Paint valuePaint, labelPaint;
    private Paint barPaint, gridPaint, borderPaint;
    private List<Rect> barRects, gridRects;

    /**
     * 底部标签与图表底线的间距
     */
    private int labelGap;
    /**
     * 底部预留的高度
     */
    private int labelOffset;
    /**
     * Largest value, never below 0 because the search starts from 0.
     */
    private Double maxValue;

    /**
     * Pixel layout values derived in onMeasure from the width, height and item count.
     */
    private int barWidth, barGap, gridStep, chartBottom, barMaxHeight;

    private int lineWidth;

    /**
     * Left margin that centres the row of bars; grid lines are inset by the same amount on both
     * sides.
     */
    private int offsetX;

    public ColumnarChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColumnarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        labelGap = dpToPxInt(context, 8);
        labelOffset = dpToPxInt(context, 25);

        barRects = new ArrayList<>();
        gridRects = new ArrayList<>();

        // Shared by both line paints and by the grid spacing arithmetic in onMeasure.
        lineWidth = dpToPxInt(context, 0.7f);

        barPaint = new Paint();
        barPaint.setColor(Color.parseColor("#7CC8FF"));
        barPaint.setAntiAlias(true);

        valuePaint = new Paint();
        valuePaint.setTextSize(spToPx(context, 10));
        valuePaint.setColor(Color.parseColor("#666666"));
        valuePaint.setAntiAlias(true);

        labelPaint = new Paint();
        labelPaint.setTextSize(spToPx(context, 10));
        labelPaint.setColor(Color.parseColor("#333333"));
        labelPaint.setAntiAlias(true);

        gridPaint = new Paint();
        gridPaint.setColor(Color.parseColor("#ECECEC"));
        gridPaint.setAntiAlias(true);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(lineWidth);
        // Dashes and gaps of equal length, each 2.5 dp rounded to pixels.
        gridPaint.setPathEffect(new DashPathEffect(new float[]{
                dpToPxInt(context, 2.5f),
                dpToPxInt(context, 2.5f)
        }, 0));

        borderPaint = new Paint();
        borderPaint.setColor(Color.parseColor("#ECECEC"));
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(lineWidth);

    }

    public void setValueAdapter(ChartDataSource adapter) {
        this.adapter = adapter;
        this.maxValue = 0d;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (this.maxValue < adapter.getValue(i)) {
                this.maxValue = adapter.getValue(i);
            }
        }
        // A new provider changes the bar count and heights, so layout must rerun before drawing.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Unless the height is fixed exactly, the chart becomes a square as tall as it is wide.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(width, width);
            height = width;
        }

        if (adapter != null) {
            // The width is split into n bars, n - 1 gaps each 1.2 bars wide, and 4 bar widths of
            // margin; for example, width 600 with 5 bars gives 600 / 13.8, so barWidth is 43.
            barWidth = (int) (width / (adapter.getCount() + (adapter.getCount() - 1) * 1.2f + 4.0F));
            // The remaining width is spread over n - 1 gaps plus 10/3 more: (600 - 215) / 7.33
            // gives 52.
            barGap = (int) ((width - adapter.getCount() * barWidth) / ((adapter.getCount() - 1) + 10 / 3f));
            // The rest is split equally between left and right: (600 - 215 - 208) / 2 gives 88.
            offsetX = (width - adapter.getCount() * barWidth - barGap * (adapter.getCount() - 1)) / 2;
            // The height, less four line widths, one label line, labelGap and labelOffset, is cut
            // into four steps; for example, 600 - 8 - 30 - 16 - 50 = 496 gives 124.
            gridStep = (int) (height - getRangeNum() * lineWidth - getFontHeightInt(labelPaint) - labelGap - labelOffset) / getRangeNum();
            // Top of the fourth grid line: 4 × 124 + 3 × 2 = 502.
            chartBottom = (getRangeNum() * gridStep + (getRangeNum() - 1) * lineWidth);
            // The tallest bar reaches the bottom edge of the first grid line: 502 - 124 - 2 = 376.
            barMaxHeight = chartBottom - gridStep - lineWidth;

            barRects.clear();
            for (int i = 0; i < adapter.getCount(); i++) {
                int left = offsetX + (barWidth + barGap) * i;
                int right = left + barWidth;
                // The largest value fills barMaxHeight; negative values come out negative and are
                // raised to 0 below.
                int barHeight = (int) (adapter.getValue(i) / maxValue * barMaxHeight);
                if (barHeight < 0) {
                    barHeight = 0;
                }
                int bottom = chartBottom;
                int top = chartBottom - barHeight;
                Rect rect = new Rect(left, top, right, bottom);
                barRects.add(rect);
            }

            gridRects.clear();
            // Line i starts at gridStep + (gridStep + lineWidth) × i, so the last line, i = 3,
            // lands on chartBottom and serves as the base line.
            for (int i = 0; i < getRangeNum(); i++) {
                int left = offsetX;
                int right = width - offsetX;
                int top = gridStep + (gridStep + lineWidth) * i;
                int bottom = top + lineWidth;
                Rect rect = new Rect(left, top, right, bottom);
                gridRects.add(rect);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        super.dispatchDraw(canvas);
        for (int i = 0; i < gridRects.size(); i++) {
            // The first three rectangles are drawn with the dashed grid paint; the last, at
            // chartBottom, is filled solid with borderPaint.
            if (i < gridRects.size() - 1) {
                canvas.drawLine(
                        gridRects.get(i).left,
                        gridRects.get(i).top,
                        gridRects.get(i).right,
                        gridRects.get(i).bottom,
                        gridPaint);
            } else {
                canvas.drawRect(gridRects.get(i), borderPaint);
            }
        }
        for (int i = 0; i < barRects.size(); i++) {
            canvas.drawRect(barRects.get(i), barPaint);
        }
        if (adapter != null && barRects.size() > 0 && adapter.getCount() > 0) {
            for (int i = 0; i < adapter.getCount(); i++) {
                double value = adapter.getValue(i);
                String valueStr;
                // When isEmpty() is true, every value is shown as currency with two decimals;
                // otherwise values from 10000 up are shown in ten-thousands and smaller ones as
                // truncated integers, e.g. 9999.9 gives 9999.
                if (adapter.isEmpty()) {
                    valueStr = "¥ " + formatDecimal(value);
                } else if (value >= 10000) {
                    valueStr = formatTenThousand(String.valueOf(value));
                } else {
                    valueStr = (int) value + "笔";
                }
                // Negative values switch both the value and the label to a separate colour; other
                // values restore the colours set in init.
                if (value < 0) {
                    valuePaint.setColor(Color.parseColor("#CFAA6F"));
                    labelPaint.setColor(Color.parseColor("#CFAA6F"));
                } else {
                    valuePaint.setColor(Color.parseColor("#666666"));
                    labelPaint.setColor(Color.parseColor("#333333"));
                }

                String label = adapter.getLabel(i);
                float textWidth = measureTextWidth(label, labelPaint);
                float x2 = barRects.get(i).centerX() - textWidth / 2;
                // Centred on the bar, with its top labelGap below the base line's bottom edge.
                float y2 = getFontAscent(labelPaint) + chartBottom + lineWidth + labelGap;
                canvas.drawText(label, x2, y2, labelPaint);

                float textWidth2 = measureTextWidth(valueStr, valuePaint);
                float height2 = getFontHeight(valuePaint);
                // The -45 degree rotation lowers the text's left end, so sink45 lifts both the
                // text and the pivot by half the text width times Math.asin(Math.PI / 4).
                float sink45 = (float) (Math.asin(Math.PI / 4) * (textWidth2 / 2));
                float x3 = barRects.get(i).centerX() - textWidth2 / 2;
                // Before rotation, the text box ends lineWidth plus sink45 above the bar top.
                float y3 = barRects.get(i).top - lineWidth - height2 + getFontAscent(valuePaint) - sink45;
                float pointX = barRects.get(i).centerX();
                float pointY = barRects.get(i).top - lineWidth - height2 / 2 + getFontAscent(valuePaint) - sink45;

                canvas.save();
                Matrix matrix = new Matrix();
                // Pivot on the bar's centre line, height2 / 2 below the text baseline.
                matrix.setRotate(-45, pointX, pointY);
                // setMatrix replaces the canvas matrix, and the surrounding save and restore bring
                // back the previous one for the next item.
                canvas.setMatrix(matrix);
                canvas.drawText(valueStr, x3, y3, valuePaint);
                canvas.restore();
            }
        }
    }

    private float spToPx(Context context, float sp) {
        Resources r = context.getResources();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, r.getDisplayMetrics());
    }

    private int dpToPxInt(Context context, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * Number of grid lines and of height steps used throughout onMeasure.
     */
    private int getRangeNum() {
        return 4;
    }

    /**
     * 获取字体高度
     */
    private float getFontHeight(Paint paint) {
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
            // The int += float assignment truncates after each character, so the sum can fall
            // short of the true width.
            width += widths[0];
        }
        return width;
    }

    private String formatDecimal(double value) {
        return new DecimalFormat("0.00").format(value);
    }

    private String formatTenThousand(String str) {
        BigDecimal bigNumber = new BigDecimal(str);
        BigDecimal ten = new BigDecimal("10000");
        // Dividing by 10000 always gives a terminating decimal, so this divide without a scale
        // cannot throw; 12345.0 gives 1.2345, shown as 1.23, and 12350.0 gives 1.235, rounded up
        // to 1.24.
        BigDecimal result = bigNumber.divide(ten);
        DecimalFormat df = new DecimalFormat("0.00");
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(result) + "笔";
    }
}
