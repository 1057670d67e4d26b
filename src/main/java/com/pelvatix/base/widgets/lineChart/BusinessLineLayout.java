/*
 * Draws a bar chart of signed values from a ChartAdapter, with horizontal grid lines, tick labels
 * on the left, date labels along the bottom, a vertical selector line and an inflated popup that
 * shows the selected item's value and date. setAdapter computes the scale, adds tagged TextView
 * children and the popup, and requests layout. onMeasure then sizes the view, and computeBarRects
 * fills itemRects with one rectangle per item. onLayout places each child by its tag type, and
 * dispatchDraw paints the grid, bars and selector beneath the children. Touch down and move events
 * pick an item from itemRects, refresh the popup text and request a new layout.
 */
package com.pelvatix.base.widgets.lineChart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvatix.base.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Children are told apart only by their tag type (TickLabelTag, DateLabelTag, DialogTag), so any
 * child added with another tag is measured but never laid out.
 */
public class BusinessLineLayout extends ViewGroup {
    private Context context;
    private ChartAdapter adapter;
    /**
     * Stays null when the attribute holds a value no DateMode matches; addLabels and
     * layoutItemLabel then add and place no date labels.
     */
    private DateMode dateMode;//横轴显示模式
    private boolean widthAdaptive;//宽度自适应
    private boolean heightAdaptive;//高度自适应

    //刻度值的表现相关
    private int tickMarkNumber;//刻度的分段总个数
    /**
     * Grid rows repeat every tickMarkHeight + tickMarkSpace pixels, and every vertical position in
     * this class is derived from that pitch.
     */
    private int tickMarkHeight;//每个刻度的高度
    private int tickMarkSpace;//刻度之间分隔的高度
    private int tickMarkColor;//刻度颜色
    private int tickMarkTextColor;//刻度值的文字颜色
    private int tickMarkTextSize;//刻度值的文字大小
    private int tickMarkTextMarginRight;//刻度值和刻度尺的间距
    private int dialogLineColor;
    private int dialogLineWidth;

    //节点的表现相关
    private int itemMaxWidth;//每个日期节点的最大宽度
    private int positiveColor;//正值颜色
    private int negativeColor;//负值颜色

    //单个节点的文字表现相关
    private int itemTextColor;//每个节点的文字颜色
    private int itemTextSize;//每个节点的文字大小
    private int itemTextMarginTop;//每个节点与刻度尺的间距

    /**
     * Kept so that maxScale >= 0 >= minScale, both are multiples of stepValue, and (maxScale -
     * minScale) / stepValue equals tickMarkNumber - 1, which puts the zero line exactly on one
     * grid row.
     */
    private int maxScale;//compute
    private int minScale;//compute
    private int stepValue;//compute
    /**
     * Horizontal gap between adjacent bars, recomputed in computeBarRects from the measured width;
     * selectNearbyItem also reads it to widen hit zones.
     */
    private int barSpacing;//compute
    /**
     * Set equal to topOffset and reserved as extra space on the right when the width is computed.
     */
    private int labelOffset;//compute
    private int yLabelWidth;//compute

    //View相关
    private int topOffset;//compute
    /**
     * Keyed by the data object itself, so if IncomeData defines equality, two equal items share a
     * single rectangle. HashMap iteration order is unspecified, so code that loops over this map
     * must not rely on item order.
     */
    private Map<IncomeData, Rect> itemRects = new HashMap<>();//compute
    private float touchDownX = 0;
    private float touchDownY = 0;
    /**
     * 0 means the direction is still undecided, 1 means vertical and 2 means horizontal.
     */
    private int scrollDirection = 0;
    /**
     * The item whose popup and selector line are shown; addDialog sets it to the last adapter
     * item.
     */
    private IncomeData selectedItem;

    public BusinessLineLayout(Context context) {
        this(context, null);
    }

    public BusinessLineLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BusinessLineLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.IncomeLineLayout, defStyle, 0);

        // The stored integer is matched against each DateMode value; for example, 1 selects MONTH,
        // and a missing attribute defaults to DAY.
        int index = a.getInteger(R.styleable.IncomeLineLayout_iil_date_mode,
                DateMode.DAY.getValue());
        if (index == DateMode.MONTH.getValue()) {
            dateMode = DateMode.MONTH;
        } else if (index == DateMode.WEEK.getValue()) {
            dateMode = DateMode.WEEK;
        } else if (index == DateMode.DAY.getValue()) {
            dateMode = DateMode.DAY;
        }

        widthAdaptive = a.getBoolean(R.styleable.IncomeLineLayout_iil_width_adaptive, true);
        heightAdaptive = a.getBoolean(R.styleable.IncomeLineLayout_iil_height_adaptive, true);

        itemMaxWidth = a.getDimensionPixelSize(R.styleable.IncomeLineLayout_iil_item_max_width,
                dipToPxInt(context, 16));
        positiveColor = a.getColor(R.styleable.IncomeLineLayout_iil_item_positive_color,
                Color.parseColor("#F8CB5E"));
        negativeColor = a.getColor(R.styleable.IncomeLineLayout_iil_item_negative_color,
                Color.parseColor("#A1BEBC"));

        itemTextColor = a.getColor(R.styleable.IncomeLineLayout_iil_item_textColor,
                Color.parseColor("#999999"));
        itemTextSize = a.getDimensionPixelSize(R.styleable.IncomeLineLayout_iil_item_textSize,
                spToPxInt(context, 11));
        itemTextMarginTop = a.getDimensionPixelSize(R.styleable.IncomeLineLayout_iil_item_textMaginTop,
                dipToPxInt(context, 10));

        tickMarkNumber = a.getInteger(R.styleable.IncomeLineLayout_iil_tick_mark_number, 5);
        // Clamped to at least 3 rows, because computeScale and onMeasure divide by tickMarkNumber
        // - 1.
        tickMarkNumber = tickMarkNumber < 3 ? 3 : tickMarkNumber;
        tickMarkHeight = a.getDimensionPixelSize(R.styleable.IncomeLineLayout_iil_tick_mark_height,
                dipToPxInt(context, 1));
        tickMarkSpace = a.getDimensionPixelSize(R.styleable.IncomeLineLayout_iil_tick_mark_space,
                dipToPxInt(context, 50));
        tickMarkColor = a.getColor(R.styleable.IncomeLineLayout_iil_tick_mark_color,
                Color.parseColor("#EEEEEE"));
        tickMarkTextColor = a.getColor(R.styleable.IncomeLineLayout_iil_tick_mark_textColor,
                Color.parseColor("#999999"));
        tickMarkTextSize = a.getDimensionPixelSize(R.styleable.IncomeLineLayout_iil_tick_mark_textSize,
                spToPxInt(context, 10));
        tickMarkTextMarginRight = a.getDimensionPixelSize(R.styleable.IncomeLineLayout_iil_tick_mark_textMaginRight,
                dipToPxInt(context, 10));

        dialogLineColor = a.getColor(R.styleable.IncomeLineLayout_iil_dialog_line_color,
                Color.parseColor("#6F7385"));
        dialogLineWidth = a.getDimensionPixelSize(R.styleable.IncomeLineLayout_iil_dialog_line_width,
                dipToPxInt(context, 1));

        a.recycle();
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        // Setting a listener makes the view long-clickable, so super.onTouchEvent accepts
        // ACTION_DOWN and the following move events keep arriving here. Returning false leaves the
        // long press unconsumed.
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return false;
            }
        });
    }

    //touchMode: 移动
    private void selectNearbyItem(MotionEvent motionEvent) {
        // Hit test for drags: each bar's zone is widened by half of barSpacing on both sides, so a
        // finger in a gap still selects a neighbour. The loop stops at the first match.
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        Set<IncomeData> keySet = itemRects.keySet();
        Iterator<IncomeData> iterator = keySet.iterator();
        while (iterator.hasNext()) {
            IncomeData next = iterator.next();
            Rect rect = itemRects.get(next);
            if ((x > rect.left - barSpacing / 2 && x < rect.right + barSpacing / 2)
                    || x == rect.left || x == rect.right) {
                selectedItem = next;

                //更新弹窗的值
                updateDialog();
                requestLayout();

                break;
            }
        }
    }

    //touchMode: 点击
    private void selectItemAt(MotionEvent motionEvent) {
        // Hit test for taps: only the bar's own horizontal span, edges included, counts. Every
        // matching entry updates the selection, and the vertical coordinate is not checked.
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        Set<IncomeData> keySet = itemRects.keySet();
        Iterator<IncomeData> iterator = keySet.iterator();
        while (iterator.hasNext()) {
            IncomeData next = iterator.next();
            Rect rect = itemRects.get(next);
            if ((x > rect.left && x < rect.right)
                    || x == rect.left || x == rect.right) {
                selectedItem = next;

                //更新弹窗的值
                updateDialog();
                requestLayout();
            }
        }
    }

    @Override
    protected void onMeasure(int width, int height) {
        //布局总宽高的确定: 基于刻度尺的值决定
        if (adapter == null || adapter.getCount() <= 0) {
            // With no data, the default ViewGroup measurement is used and the computed layout
            // fields are left unchanged.
            super.onMeasure(width, height);
            return;
        }

        int childCount = getChildCount();
        int selfWidth;
        int selfHeight;

        int tickMaxWidth = 0;
        int tickMaxHeight = 0;
        int itemMaxHeight = 0;
        //检测所有子View大小
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Measuring every child first gives the widest and tallest tick label and the tallest
            // date label, which the size formulas below depend on.
            measureChild(child, width, height);
            Object tag = child.getTag();
            if (tag instanceof TickLabelTag) {
                tickMaxWidth = Math.max(tickMaxWidth, child.getMeasuredWidth());
                tickMaxHeight = Math.max(tickMaxHeight, child.getMeasuredHeight());
            } else if (tag instanceof DateLabelTag) {
                itemMaxHeight = Math.max(itemMaxHeight, child.getMeasuredHeight());
            }
        }

        //刻度值文字高出刻度线的部分（向上取整）
        topOffset = (tickMaxHeight - tickMarkHeight) / 2 + ((tickMaxHeight - tickMarkHeight) % 2 != 0 ? 1 : 0);
        // topOffset is half of the excess of label height over line height, rounded up: a 15 px
        // label on a 2 px line gives 13 / 2 = 6, plus 1, so 7.
        yLabelWidth = tickMaxWidth;//label的宽度

        itemTextMarginTop = Math.max(itemTextMarginTop, topOffset);//如果刻度值过高，需要给文字更多间隔去避开
        // Reserves topOffset again on the right side of the plot width.
        labelOffset = topOffset;

        //宽度自适应
        selfWidth = MeasureSpec.getSize(width);
        int limitWidth = selfWidth - tickMarkTextMarginRight - labelOffset - tickMaxWidth
                - getPaddingLeft() - getPaddingRight();
        // An n-bar chart is treated as 2n - 1 equal slots. For example, width 400 with margin 10,
        // offset 7, label 30 and no padding leaves 353; 10 bars give 19 slots of 18 px, so a 16 px
        // bar fits without change.
        int widthSpace = limitWidth / (adapter.getCount() * 2 - 1);
        // If bars do not fit, an adaptive width grows the view (20 bars: 16 * 39 + 47 = 671 px).
        // Otherwise the bar width shrinks to the slot width.
        if (itemMaxWidth > widthSpace) {
            if (widthAdaptive) {
                selfWidth = itemMaxWidth * (adapter.getCount() * 2 - 1) + tickMarkTextMarginRight + labelOffset + tickMaxWidth
                        + getPaddingLeft() + getPaddingRight();
            } else {
                itemMaxWidth = widthSpace;
            }
        }

        //高度自适应
        selfHeight = MeasureSpec.getSize(height);
        int limitHeight = selfHeight - (tickMarkHeight * tickMarkNumber) - topOffset
                - itemTextMarginTop - itemMaxHeight - getPaddingTop() - getPaddingBottom();
        // Room left per grid gap after lines, labels and padding; it is used only when the height
        // is not adaptive.
        int heightSpace = limitHeight / (tickMarkNumber - 1);
        // An adaptive height ignores the incoming spec and stacks rows at the configured spacing;
        // otherwise the spacing is reduced to fit, but it is never enlarged.
        if (heightAdaptive) {
            selfHeight = tickMarkSpace * (tickMarkNumber - 1) + (tickMarkHeight * tickMarkNumber) + topOffset
                    + itemTextMarginTop + itemMaxHeight + getPaddingTop() + getPaddingBottom();
        } else {
            if (tickMarkSpace > heightSpace) {
                tickMarkSpace = heightSpace;
            }
        }

        // The measured width must already be set here, because computeBarRects reads it.
        setMeasuredDimension(selfWidth, selfHeight);
        //提前生成点击按钮的范围
        // computeBarRects reads getMeasuredWidth(), so it runs after the dimension is set.
        computeBarRects();
    }

    /**
     * Builds one rectangle per item in view coordinates. Positive bars rise from the zero line in
     * proportion to value / maxScale across the positive rows, and negative bars hang below it in
     * proportion to value / minScale across the negative rows.
     */
    private void computeBarRects() {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        itemRects.clear();

        if (adapter.getCount() > 1) {
            int left = getPaddingLeft() + yLabelWidth + tickMarkTextMarginRight;
            // Y coordinate of the zero grid line: there are maxScale / stepValue rows above zero,
            // each one pitch tall, below the top gap.
            int yZero = getPaddingTop() + itemTextMarginTop + (maxScale / stepValue)
                    * (+tickMarkHeight + tickMarkSpace);
            int spaceLimit = getMeasuredWidth() - getPaddingLeft() - getPaddingRight()
                    - yLabelWidth - tickMarkTextMarginRight - labelOffset;
            // The leftover width is shared among n - 1 gaps, so the first bar starts at left and
            // the last one ends at the plot's right limit. For example, 353 px with 10 bars of 16
            // gives (353 - 160) / 9 = 21.
            barSpacing = (spaceLimit - adapter.getCount() * itemMaxWidth) / (adapter.getCount() - 1);//重新算间距
            for (int i = 0; i < adapter.getCount(); i++) {
                IncomeData item = adapter.getItem(i);
                int l = left + i * (itemMaxWidth + barSpacing);
                int r = l + itemMaxWidth;
                int t;
                int b;
                // Zero values count as positive and produce a flat rectangle on the zero line.
                // When maxScale is 0, the ratio is skipped and every such bar is flat.
                if (item.getValue() >= 0) {
                    if (maxScale == 0) {
                        t = yZero;
                        b = yZero;
                    } else {
                        int count = maxScale / stepValue;
                        t = (int) (yZero
                                - (item.getValue() / maxScale) * (tickMarkSpace + tickMarkHeight) * count);
                        b = yZero;
                    }
                } else {
                    // Negative bars start one line thickness below yZero, so they begin under the
                    // zero line's stroke rather than on it.
                    t = yZero + tickMarkHeight;
                    int count = Math.abs(minScale) / stepValue;
                    b = (int) (t
                            + (item.getValue() / minScale) * (tickMarkSpace + tickMarkHeight) * count);
                }
                Rect rect = new Rect();
                rect.set(l, t, r, b);
                itemRects.put(item, rect);
            }
        } else {//当节点数量小于两个时
            int left = getPaddingLeft() + yLabelWidth + tickMarkTextMarginRight;
            int yZero = getPaddingTop() + itemTextMarginTop + (maxScale / stepValue)
                    * (+tickMarkHeight + tickMarkSpace);
            int spaceLimit = getMeasuredWidth() - getPaddingLeft() - getPaddingRight()
                    - yLabelWidth - tickMarkTextMarginRight - labelOffset;
            // With a single item, half of the free width is placed before the bar. For example,
            // (353 - 16) / 2 = 168 px from the plot's left edge.
            barSpacing = (spaceLimit - adapter.getCount() * itemMaxWidth) / 2;//重新算间距
            IncomeData item = adapter.getItem(0);
            int t;
            int b;
            if (item.getValue() >= 0) {
                int count = maxScale / stepValue;
                t = (int) (yZero
                        - (item.getValue() / maxScale) * (tickMarkSpace + tickMarkHeight) * count);
                b = yZero;
            } else {
                t = yZero + tickMarkHeight;
                int count = Math.abs(minScale) / stepValue;
                b = (int) (t
                        + (item.getValue() / minScale) * (tickMarkSpace + tickMarkHeight) * count);
            }
            int l = left + barSpacing;
            int r = l + itemMaxWidth;
            Rect rect = new Rect();
            rect.set(l, t, r, b);
            itemRects.put(item, rect);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            Object tag = child.getTag();
            // Positions depend on itemRects and the scale fields, which onMeasure and setAdapter
            // have already filled in.
            if (tag instanceof TickLabelTag) {
                layoutTickLabel(child);
            } else if (tag instanceof DateLabelTag) {
                layoutItemLabel(child);
            } else if (tag instanceof DialogTag) {
                layoutDialog(child);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The first part only tracks gesture direction; item selection happens after the switch,
        // for both down and move events.
        switch (ev.getAction()) {//对类型进行判定
            case MotionEvent.ACTION_DOWN:
                //按下的时候获取初始值（类似偏移量）
                touchDownX = ev.getX();
                touchDownY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (0 == scrollDirection) {//尚未确定滑动方向
                    float diffX = Math.abs(ev.getX() - touchDownX);
                    float diffY = Math.abs(ev.getY() - touchDownY);
                    // The direction is decided only once the horizontal and vertical travel differ
                    // by more than the system touch slop, so small jitter does not lock the
                    // gesture.
                    if (Math.abs(diffX - diffY) > ViewConfiguration.get(context).getScaledTouchSlop()) {
                        //2：横向滑动，1：竖向滑动
                        scrollDirection = diffX > diffY ? 2 : 1;
                    }
                    // Stops a scrolling parent from taking over a horizontal drag across the
                    // chart.
                    if (scrollDirection == 2) {
                        //横向滑动时禁止父布局拦截这个事件
                        requestDisallowInterceptTouchEvent(true);
                    }
                }
                scrollDirection = 0;
                break;
            default:
                break;
        }

        // A tap uses exact bar bounds, while a drag uses the widened zones, so sliding across gaps
        // still moves the selection.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            selectItemAt(ev);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            selectNearbyItem(ev);
        }
        // Because the view is long-clickable, the super call returns true for the gesture and
        // later events keep being delivered.
        return super.onTouchEvent(ev);
    }

    private void layoutTickLabel(View child) {
        TickLabelTag label = (TickLabelTag) child.getTag();
        // Converts the label value to a row counted from the top. For example, with maxScale 30
        // and step 10, the value 10 maps to row 3 - 1 = 2.
        int index = maxScale / stepValue - label.index / stepValue;

        //定位每个tick的label
        int t = getPaddingTop() + itemTextMarginTop + (index + 1) * tickMarkHeight + index * tickMarkSpace
                - tickMarkHeight / 2 - child.getMeasuredHeight() / 2;
        // Labels are right-aligned against the yLabelWidth column and vertically centred on their
        // grid line.
        child.layout(getPaddingLeft() + yLabelWidth - child.getMeasuredWidth(), t,
                getPaddingLeft() + yLabelWidth, t + child.getMeasuredHeight());
    }

    private void layoutItemLabel(View child) {
        DateLabelTag label = (DateLabelTag) child.getTag();
        // Date labels find their column through the same data object used as the key in
        // computeBarRects.
        Rect rect = itemRects.get(label.date);//用于定位item下标
        if (rect != null) {
            // In DAY mode only the first and last items have labels. With several items, the first
            // label is left-aligned to its bar and the last is right-aligned, so the text does not
            // run past the plot. A single item is centred.
            if (dateMode == DateMode.DAY) {
                if (adapter.getCount() == 1) {//日模式，且数据只有一个时，只显示日期在中间
                    int l = rect.left + (rect.width() - child.getMeasuredWidth()) / 2;
                    int b = getMeasuredHeight() - getPaddingBottom();
                    child.layout(l, b - child.getMeasuredHeight(), l + child.getMeasuredWidth(), b);
                } else if (adapter.getCount() > 1) {
                    //日模式，显示始末两个日期
                    if (label.date == adapter.getItem(0)) {
                        // Labels are matched by reference to the adapter's first and last items.
                        int l = rect.left;
                        int b = getMeasuredHeight() - getPaddingBottom();
                        child.layout(l, b - child.getMeasuredHeight(), l + child.getMeasuredWidth(), b);
                    } else if (label.date == adapter.getItem(adapter.getCount() - 1)) {
                        int r = rect.right;
                        int b = getMeasuredHeight() - getPaddingBottom();
                        child.layout(r - child.getMeasuredWidth(), b - child.getMeasuredHeight(), r, b);
                    }
                }
            } else if (dateMode == DateMode.MONTH || dateMode == DateMode.WEEK) {
                //月或周模式，全部显示
                int l = rect.left + (rect.width() - child.getMeasuredWidth()) / 2;
                int b = getMeasuredHeight() - getPaddingBottom();
                child.layout(l, b - child.getMeasuredHeight(), l + child.getMeasuredWidth(), b);
            }
        }
    }

    private void layoutDialog(View child) {
        if (selectedItem == null || itemRects.get(selectedItem) == null) {
            return;
        }
        Rect rect = itemRects.get(selectedItem);
        // The popup is centred over the selected bar, then shifted so that it stays inside
        // 0..measured width.
        int l = -(child.getMeasuredWidth() - rect.width()) / 2 + rect.left;
        if (l < 0) {
            l = 0;
        }
        if (l + child.getMeasuredWidth() > getMeasuredWidth()) {
            l = getMeasuredWidth() - child.getMeasuredWidth();
        }
        int t = getPaddingTop();
        child.layout(l, t, l + child.getMeasuredWidth(), t + child.getMeasuredHeight());

        LinearLayout ll = (LinearLayout) child.findViewById(R.id.income_dialog_income_bottom_ll);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Moves the popup's bottom part so that its centre lines up with the bar's centre,
        // measured from the popup's own left edge l.
        p.leftMargin = rect.left + rect.width() / 2 - l - ll.getMeasuredWidth() / 2 - 1;
        p.addRule(RelativeLayout.BELOW, R.id.income_dialog_income_content_ll);
        p.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        ll.setLayoutParams(p);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The background parts are drawn before super.dispatchDraw, so labels and the popup appear
        // on top of the grid and bars.
        drawGrid(canvas);
        drawBars(canvas);
        drawSelector(canvas);
        super.dispatchDraw(canvas);
    }

    private void drawSelector(Canvas canvas) {
        if (selectedItem != null) {
            Rect rect = itemRects.get(selectedItem);
            if (rect != null) {
                int tickNumber = tickMarkNumber;
                // A vertical strip dialogLineWidth wide, centred on the selected bar.
                int maxLeft = rect.left + (rect.width() - dialogLineWidth) / 2;
                int top = getPaddingTop();
                int right = maxLeft + dialogLineWidth;
                // The strip runs from the top padding to the bottom of the last grid row, so it
                // passes behind the popup and ends at the chart floor.
                int bottom = top + itemTextMarginTop + tickMarkHeight * tickNumber + tickMarkSpace * (tickNumber - 1);
                Paint paint = new Paint();
                paint.setColor(dialogLineColor);
                paint.setAntiAlias(true);
                canvas.drawRect(maxLeft, top, right, bottom, paint);
            }
        }
    }

    private void drawBars(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Set<Map.Entry<IncomeData, Rect>> entries = itemRects.entrySet();
        Iterator<Map.Entry<IncomeData, Rect>> iterator = entries.iterator();
        while (iterator.hasNext()) {
            Map.Entry<IncomeData, Rect> entry = iterator.next();
            IncomeData data = entry.getKey();
            Rect rect = entry.getValue();
            RectF rectf = new RectF(rect.left, rect.top, rect.right, rect.bottom);
            Path path = new Path();

            // Only strictly positive values get the warm gradient and rounded top; zero and
            // negative values take the grey branch.
            if (data.getValue() > 0) {
                Shader mShader = new LinearGradient(0, 0, 0, rect.bottom + rect.top,
                        new int[]{Color.parseColor("#FFC787"), Color.parseColor("#FFDEB2")},
                        null, Shader.TileMode.CLAMP);
                paint.setShader(mShader);
                // Radii are listed as x/y pairs for top-left, top-right, bottom-right and
                // bottom-left. Both top corners are rounded by 80, and the bottom corners keep no
                // vertical radius, so they stay square.
                float[] r = {80, 80, 80, 80, 80, 0, 0, 0};
                path.addRoundRect(rectf, r, Path.Direction.CCW);
                canvas.drawPath(path, paint);
            } else {
                // The gradient spans y = 0 to bottom + top in canvas coordinates, not the bar's
                // own height, so shorter bars show only part of the colour range.
                Shader mShader = new LinearGradient(0, 0, 0, rect.bottom + rect.top,
                        new int[]{Color.parseColor("#AEB1BC"), Color.parseColor("#CFD1DB")},
                        null, Shader.TileMode.CLAMP);
                paint.setShader(mShader);
                canvas.drawRect(rect, paint);
            }
        }
    }

    private void drawGrid(Canvas canvas) {
        if (adapter == null) {
            return;
        }
        int tickNumber = tickMarkNumber;
        // The row with this index is the zero line, drawn solid; all other rows are dashed.
        int zeroTickIndex = maxScale / stepValue;
        Paint paint = new Paint();
        Path path = new Path();
        for (int i = 0; i < tickNumber; i++) {
            // Row i begins below the top gap plus i full pitches; the stroke is centred half a
            // line thickness lower.
            int top = getPaddingTop() + itemTextMarginTop + (tickMarkHeight + tickMarkSpace) * i;
            int left = getPaddingLeft() + yLabelWidth + tickMarkTextMarginRight;
            int right = getMeasuredWidth();

            paint.reset();
            paint.setColor(tickMarkColor);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(tickMarkHeight);
            if (i != zeroTickIndex) {//非零点的
                // Dash and gap lengths are 2 dp, but never less than the line thickness.
                int pixel = dipToPxInt(context, 2);
                pixel = pixel < tickMarkHeight ? tickMarkHeight : pixel;
                PathEffect effect = new DashPathEffect(new float[]{pixel, pixel}, 1);
                paint.setPathEffect(effect);
            }
            path.reset();
            path.moveTo(left, top + tickMarkHeight / 2);
            path.lineTo(right, top + tickMarkHeight / 2);

            canvas.drawPath(path, paint);
        }
    }

    /**
     * set the adapter to the chart view
     * @param adapter The adapter used to provide data.
     */
    public void setAdapter(ChartAdapter adapter) {
        if (adapter == null) {
            return;
        }
        // Old labels and the popup are removed first, because every call adds a fresh set.
        removeAllViews();
        this.adapter = adapter;

        // The scale must be computed before addLabels, which reads minScale and stepValue to build
        // the tick labels.
        computeScale();
        addLabels();
        addDialog();

        // The new layout pass runs onMeasure, which builds itemRects for the new data.
        requestLayout();
    }

    private void computeScale() {
        // Both bounds start at 0, so the axis always includes zero, even when every value has the
        // same sign.
        float max = 0;
        float min = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            IncomeData data = adapter.getItem(i);
            max = Math.max(max, data.getValue());
            min = Math.min(min, data.getValue());
        }

        if (min >= 0) {
            // Ceiling of max / (rows - 1). For example, max 23 with 5 ticks gives 5.75, rounded up
            // to 6, so the scale is 0..24. A zero maximum still gets step 1.
            stepValue = (int) (max / (tickMarkNumber - 1)
                    + (max % (tickMarkNumber - 1) == 0 ? 0 : 1));
            stepValue = (stepValue == 0 ? 1 : stepValue);
            maxScale = stepValue * (tickMarkNumber - 1);
            minScale = 0;
        } else if (max <= 0) {
            float minAbs = Math.abs(min);
            // Mirror of the all-positive case; for example, a minimum of -20 with 5 ticks gives
            // step 5 and a scale of -20..0.
            stepValue = (int) (minAbs / (tickMarkNumber - 1)
                    + (minAbs % (tickMarkNumber - 1) == 0 ? 0 : 1));
            stepValue = (stepValue == 0 ? 1 : stepValue);
            maxScale = 0;
            minScale = -stepValue * (tickMarkNumber - 1);
        } else {
            //max大于0 且 min小于0
            float proportion = max / Math.abs(min);
            // Splits the tickMarkNumber - 1 gaps between the positive and negative sides in
            // proportion to the magnitudes. For example, max 30 and min -10 give proportion 3, so
            // 3 gaps above zero and 1 below.
            float maxPart = (tickMarkNumber - 1) / (proportion + 1) * proportion;//分成的份子
            float minPart = (tickMarkNumber - 1) / (proportion + 1);

            int maxPartTemp;
            int minPartTemp;
            // When the split is whole, the step is the larger of the two ceilings: 30 / 3 and 10 /
            // 1 both give 10, for a scale of -10..30.
            if (maxPart % 1 == 0 && minPart % 1 == 0) {
                maxPartTemp = (int) maxPart;
                minPartTemp = (int) minPart;
                int count = (int) (max / maxPartTemp
                        + (max % maxPartTemp == 0 ? 0 : 1));
                int countMin = (int) (Math.abs(min) / minPartTemp
                        + (Math.abs(min) % minPartTemp == 0 ? 0 : 1));
                stepValue = count > countMin ? count : countMin;
            } else {
                // When the split is fractional, two whole splits are tried, one rounding the
                // positive share up and one rounding the negative share up, each keeping at least
                // one gap on the other side.
                maxPartTemp = (int) (maxPart + 1);
                maxPartTemp = maxPartTemp == tickMarkNumber - 1 ? maxPartTemp - 1 : maxPartTemp;
                minPartTemp = tickMarkNumber - 1 - maxPartTemp;
                int count = (int) (max / maxPartTemp
                        + (max % maxPartTemp == 0 ? 0 : 1));
                int countMin = (int) (Math.abs(min) / minPartTemp
                        + (Math.abs(min) % minPartTemp == 0 ? 0 : 1));
                count = count > countMin ? count : countMin;

                int minPartTemp1 = (int) (minPart + 1);
                minPartTemp1 = minPartTemp1 == tickMarkNumber - 1 ? minPartTemp1 - 1 : minPartTemp1;
                int maxPartTemp1 = tickMarkNumber - 1 - minPartTemp1;
                int count1 = (int) (max / maxPartTemp1
                        + (max % maxPartTemp1 == 0 ? 0 : 1));
                int countMin1 = (int) (Math.abs(min) / minPartTemp1
                        + (Math.abs(min) % minPartTemp1 == 0 ? 0 : 1));
                count1 = count1 > countMin1 ? count1 : countMin1;

                // The split with the smaller step is kept, with ties going to the first. For
                // example, max 20 and min -10 on 5 ticks: 3/1 gives step 10 and 2/2 also gives 10,
                // so 3/1 stays and the scale is -10..30.
                if (count > count1) {
                    maxPartTemp = maxPartTemp1;
                    minPartTemp = minPartTemp1;
                    stepValue = count1;
                } else {
                    stepValue = count;
                }
            }
            maxScale = maxPartTemp * stepValue;
            minScale = -stepValue * minPartTemp;
        }
    }

    private void addLabels() {
        // When any value is negative, each tick also gets a label for its opposite value, placed
        // by layoutTickLabel through the same row formula.
        boolean helpZero = hasNegative();
        for (int i = 0; i < tickMarkNumber; i++) {
            int value = minScale + stepValue * i;
            addTickLabel(value);
            if (helpZero) {
                addTickLabel(-value);
            }
        }

        // Date labels follow the display mode: every item in MONTH or WEEK mode, only the first
        // and last in DAY mode.
        if (dateMode == DateMode.MONTH || dateMode == DateMode.WEEK) {
            for (int i = 0; i < adapter.getCount(); i++) {
                addItemLabel(adapter.getItem(i));
            }
        } else if (dateMode == DateMode.DAY) {
            for (int i = 0; i < adapter.getCount(); i++) {
                if (i == 0 || i == adapter.getCount() - 1) {
                    addItemLabel(adapter.getItem(i));
                }
            }
        }
    }

    private void addDialog() {
        // Inflated with the chart as the parent for layout params but not attached, then added
        // once with a DialogTag so that onLayout can find it.
        View childView = LayoutInflater.from(context).inflate(R.layout.dialog_business, this, false);
        childView.setTag(new DialogTag());
        addView(childView);

        //默认选择最后一个点
        selectedItem = adapter.getItem(adapter.getCount() - 1);
        // The popup text is filled in right away, before the first layout pass.
        updateDialog();
    }

    private void updateDialog() {
        View dialogView = null;
        // The scan keeps the last child tagged as the popup.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getTag() != null && child.getTag() instanceof DialogTag) {
                dialogView = child;
            }
        }
        if (selectedItem != null && dialogView != null) {
            TextView incomeTv = dialogView.findViewById(R.id.income_dialog_income_tv);
            TextView dateTv = dialogView.findViewById(R.id.income_dialog_date_tv);

            String incomeStr = "";
            if (selectedItem.getValue() >= 0) {
                // Large values are scaled with a unit suffix and shown with two decimals. For
                // example, 123456 becomes "+12.35万" and 250000000 becomes "+2.50亿". Smaller
                // non-negative values get "+" and two decimals.
                if (selectedItem.getValue() >= 100000000) {
                    incomeStr = "+" + formatScaled(selectedItem.getValue(), 100000000) + "亿";
                } else if (selectedItem.getValue() >= 10000) {
                    incomeStr = "+" + formatScaled(selectedItem.getValue(), 10000) + "万";
                } else {
                    incomeStr = "+" + formatAmount(String.valueOf(selectedItem.getValue()));
                }
                incomeTv.setText(incomeStr);
            } else {
                // Negative values keep their own minus sign and get no "+". For example, -25000
                // becomes "-2.50万".
                if (selectedItem.getValue() <= -100000000) {
                    incomeStr = formatScaled(selectedItem.getValue(), 100000000) + "亿";
                } else if (selectedItem.getValue() <= -10000) {
                    incomeStr = formatScaled(selectedItem.getValue(), 10000) + "万";
                } else {
                    incomeStr = "" + formatAmount(String.valueOf(selectedItem.getValue()));
                }
                incomeTv.setText(incomeStr);
            }

            // The date text comes directly from the selected item.
            dateTv.setText(selectedItem.getDate());
        }
    }

    private void addTickLabel(int index) {
        TickLabelTag tag = new TickLabelTag();
        tag.index = index;
        TextView textView = new TextView(context);
        // The adapter turns the raw tick value into display text.
        textView.setText(adapter.getTickText(index));
        textView.setTextColor(tickMarkTextColor);
        // Sizes are stored in pixels, but TextView.setTextSize(float) expects sp, so they are
        // converted back through scaledDensity.
        textView.setTextSize(pxToSp(context, tickMarkTextSize));
        textView.setTag(tag);
        addView(textView);
    }

    private void addItemLabel(IncomeData data) {
        DateLabelTag tag = new DateLabelTag();
        tag.date = data;
        TextView textView = new TextView(context);
        textView.setText(adapter.getItemText(data));
        textView.setTextColor(itemTextColor);
        textView.setTextSize(pxToSp(context, itemTextSize));
        textView.setTag(tag);
        addView(textView);
    }

    private boolean hasNegative() {
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                IncomeData data = adapter.getItem(i);
                if (data.getValue() < 0) {
                    return true;
                }
            }
        }
        return false;
    }

    private float dipToPx(Context context, float dip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                context.getResources().getDisplayMetrics());
    }

    private int dipToPxInt(Context context, float dip) {
        // Adding 0.5 before truncation rounds to the nearest pixel for positive inputs.
        return (int) (dipToPx(context, dip) + 0.5f);
    }

    private float pxToSp(Context context, float pxValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return pxValue / fontScale;
    }

    private float spToPx(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }

    private int spToPxInt(Context context, float sp) {
        return (int) (spToPx(context, sp) + 0.5f);
    }

    //保留两位小数，无法解析时原样返回
    public String formatAmount(String amount) {
        // Always shows two decimals; for example, "1234.5" becomes "1234.50". Text that BigDecimal
        // cannot parse is returned unchanged.
        DecimalFormat format = new DecimalFormat("0.00");
        if (!amount.isEmpty()) {
            try {
                return format.format(new BigDecimal(amount));
            } catch (NumberFormatException e) {
                return amount;
            }
        }
        return amount;
    }

    //按单位缩放后保留两位小数
    public static String formatScaled(float value, int unit) {
        // Divides by the unit before formatting with two decimals. On any formatting exception, it
        // prints the stack trace and returns the fallback.
        float scaled = value / unit;
        String result;
        try {
            result = new DecimalFormat("0.00").format(scaled);
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    //弹窗View的tag
    public class DialogTag {
    }

    //日期文字View的tag
    public class DateLabelTag {
        public IncomeData date;
    }

    //刻度值文字View的tag
    public class TickLabelTag {
        public int index;
    }

    /**
     * Each value matches the integer stored in the iil_date_mode attribute, which the constructor
     * compares against getValue.
     */
    public enum DateMode {
        DAY(0),
        MONTH(1),
        WEEK(2);

        int value;

        DateMode(int value) {
            this.value = value;
        }

        int getValue() {
            return value;
        }
    }
}
