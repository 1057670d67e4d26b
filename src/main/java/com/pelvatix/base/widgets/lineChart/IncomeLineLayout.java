/*
 * Draws a bar chart of IncomeData values from a ChartAdapter: a grid of horizontal tick rows, one
 * gradient column per item growing up or down from a zero row, TextView children for tick and item
 * labels, and an inflated popup showing the selected item's formatted value and date. setAdapter
 * rebuilds the children and computes tickStep, maxScale and minScale. onMeasure then sizes the
 * view, may shrink itemMaxWidth or tickMarkSpace, and fills itemRects with each column's
 * rectangle. onLayout, dispatchDraw and touch handling all read itemRects, so nothing is placed or
 * hit-tested until a measure pass has run after setAdapter. Children are told apart only by their
 * tag class.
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
import android.graphics.Rect;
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

public class IncomeLineLayout extends ViewGroup{

    /**
     * Selects which item labels are created and how they align: DAY labels only the first and last
     * item, pinned to the outer edges of their columns, while MONTH and WEEK label every item
     * centred under its column. code is the value of the iil_date_mode attribute.
     */
    public enum DateMode{
        DAY(0), MONTH(1), WEEK(2);

        int code;
        DateMode(int code){
            this.code = code;
        }
        int getCode(){
            return code;
        }
    }

    /**
     * Kept for inflating the popup, building label TextViews, unit conversions and reading the
     * touch slop in onTouchEvent.
     */
    private Context context;
    // 底部横坐标时间显示类型
    private DateMode dateMode;
    // 控件宽度可支持自适应
    private boolean widthAdaptive;
    // 控件高度可支持自适应
    private boolean heightAdaptive;
    // item 最大宽度
    private int itemMaxWidth;
    // item 正数颜色值
    private int positiveColor;
    // item 负数颜色值
    private int negativeColor;
    // item 文字颜色值
    private int itemTextColor;
    // item 文字大小
    private int itemTextSize;
    // item 文字顶部 margin 值
    private int itemTextMarginTop;

    // 刻度刻度数量
    private int tickMarkNumber;
    // 刻度高度
    private int tickMarkHeight;
    // 刻度间距
    private int tickMarkSpace;
    // 配置的刻度间距
    private int configuredTickMarkSpace;
    // 刻度颜色
    private int tickMarkColor;
    // 刻度文字颜色
    private int tickMarkTextColor;
    // 刻度文字大小
    private int tickMarkTextSize;
    // 刻度文字 margin right 值
    private int tickMarkTextMarginRight;

    // 选中柱状图时，对应x轴方向可单击响应的区域线颜色
    private int dialogLineColor;
    // 选中柱状图时，对应x轴方向可单击响应的区域线宽度
    private int dialogLineWidth;

    public IncomeLineLayout(Context context) {
        this(context, null);
    }

    public IncomeLineLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IncomeLineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IncomeLineLayout, defStyleAttr, 0);

        // The attribute defaults to DAY; a code matching none of the three modes leaves dateMode
        // null, and then neither addTickLabels nor layoutItemLabel handles any item labels.
        int cDateMode = typedArray.getInteger(
                R.styleable.IncomeLineLayout_iil_date_mode, DateMode.DAY.getCode());
        if (cDateMode == DateMode.MONTH.getCode()){
            dateMode = DateMode.MONTH;
        }else if (cDateMode == DateMode.WEEK.getCode()){
            dateMode = DateMode.WEEK;
        }else if (cDateMode == DateMode.DAY.getCode()){
            dateMode = DateMode.DAY;
        }

        widthAdaptive = typedArray.getBoolean(R.styleable.IncomeLineLayout_iil_width_adaptive, true);
        heightAdaptive = typedArray.getBoolean(R.styleable.IncomeLineLayout_iil_height_adaptive, true);
        // Upper bound for a column's width in px; onMeasure lowers it to the width that fits when
        // widthAdaptive is false and the view is too narrow.
        itemMaxWidth = typedArray.getDimensionPixelSize(R.styleable.IncomeLineLayout_iil_item_max_width, dpToPxInt(context, 16));
        positiveColor = typedArray.getColor(R.styleable.IncomeLineLayout_iil_item_positive_color, Color.parseColor("#F8CB5E"));
        negativeColor = typedArray.getColor(R.styleable.IncomeLineLayout_iil_item_negative_color, Color.parseColor("#A1BEBC"));
        itemTextColor = typedArray.getColor(R.styleable.IncomeLineLayout_iil_item_textColor, Color.parseColor("#999999"));
        itemTextSize = typedArray.getDimensionPixelSize(R.styleable.IncomeLineLayout_iil_item_textSize, spToPxInt(context, 11));
        itemTextMarginTop = typedArray.getDimensionPixelSize(R.styleable.IncomeLineLayout_iil_item_textMaginTop, dpToPxInt(context, 10));

        tickMarkNumber = typedArray.getInteger(R.styleable.IncomeLineLayout_iil_tick_mark_number, 5);
        // At least three ticks keep tickMarkNumber - 1 at two or more, so the divisions by it in
        // onMeasure and computeScale never hit zero and a mixed-sign chart can give each sign at
        // least one interval.
        if (tickMarkNumber < 3){
            tickMarkNumber = 3;
        }
        tickMarkHeight = typedArray.getDimensionPixelSize(R.styleable.IncomeLineLayout_iil_tick_mark_height, dpToPxInt(context, 1));
        tickMarkSpace = typedArray.getDimensionPixelSize(R.styleable.IncomeLineLayout_iil_tick_mark_space, dpToPxInt(context, 50));
        // onMeasure may shrink tickMarkSpace to fit a fixed height, so the attribute value is kept
        // here and each pass clamps against it rather than against an already shrunk value.
        configuredTickMarkSpace = tickMarkSpace;
        tickMarkColor = typedArray.getColor(R.styleable.IncomeLineLayout_iil_tick_mark_color, Color.parseColor("#EEEEEE"));
        tickMarkTextColor = typedArray.getColor(R.styleable.IncomeLineLayout_iil_tick_mark_textColor, Color.parseColor("#999999"));
        tickMarkTextSize = typedArray.getDimensionPixelSize(R.styleable.IncomeLineLayout_iil_tick_mark_textSize, spToPxInt(context, 10));
        tickMarkTextMarginRight = typedArray.getDimensionPixelSize(R.styleable.IncomeLineLayout_iil_tick_mark_textMaginRight, dpToPxInt(context, 10));

        dialogLineColor = typedArray.getColor(R.styleable.IncomeLineLayout_iil_dialog_line_color, Color.parseColor("#6F7385"));
        dialogLineWidth = typedArray.getDimensionPixelSize(R.styleable.IncomeLineLayout_iil_dialog_line_width, dpToPxInt(context, 1));

        typedArray.recycle();

        initContext(context);
    }

    private void initContext(Context context){
        this.context = context;

        // Registering a listener makes the view long-clickable, so View.onTouchEvent, reached
        // through super in onTouchEvent, returns true for ACTION_DOWN and the later MOVE events
        // keep arriving for selection; returning false leaves the long press itself unconsumed.
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
    }

    /**
     * Tag of a tick label, storing its scale value
     */
    public class TickTag{
        /**
         * layoutTickLabel turns this value into a row: with maxScale 30 and tickStep 10, scale -10
         * goes to row 30 / 10 - (-10 / 10) = 4.
         */
        public int index;
    }

    /**
     * Tag of an item label, storing its IncomeData object
     */
    public class ItemTag {
        public IncomeData item;
    }

    /**
     * Empty marker placed on the popup view; onLayout and updateDialogText find the popup among
     * the children by checking for this class.
     */
    public class DialogTag{

    }

    /**
     * Null until setAdapter; while it is null, onMeasure falls back to the ViewGroup default,
     * onLayout places nothing and drawGridLines returns early.
     */
    private ChartAdapter adapter;

    private int tickLabelWidth; // max width of tick labels
    private int tickLabelOffset; // offset of the bottom tick
    /**
     * Set equal to tickLabelOffset in onMeasure; that many px stay free between the last column
     * and the right padding.
     */
    private int leftInset; // extra horizontal space reserved beside the columns

    /**
     * Both are whole multiples of tickStep with maxScale >= 0 >= minScale, so maxScale / tickStep
     * is the row of the zero line counted from the top and the grid spans tickMarkNumber - 1
     * intervals.
     */
    private int maxScale; // max scale on the chart
    private int minScale; // min scale on the chart
    /**
     * Value spanned by one interval between adjacent rows; computeScale keeps it at 1 or more.
     */
    private int tickStep;

    /**
     * Gap in px between adjacent columns, or with a single item the offset from leftMost to its
     * column; updateSelectionOnMove also uses it to widen each column's drag hit area.
     */
    private int columnSpacing;

    /**
     * Keyed by IncomeData object identity; computeItemRects clears and refills the map on each
     * measure, and drawing, layout and hit tests all read it.
     */
    private Map<IncomeData, Rect> itemRects = new HashMap<>(); // store the areas of item

    /**
     * Drives the popup text, the popup's position and the vertical marker line; setAdapter starts
     * with the last item and touches replace it.
     */
    private IncomeData selectedItem; // current selected item

    /**
     * Start of the current gesture; ACTION_MOVE measures the drag direction from this point.
     */
    private float touchDownX = 0f;
    private float touchDownY = 0f;
    private int scrollDirection = 0; // 0 - nothing, 1 - vertical, 2 - horizontal

    /**
     * Picks the first column, in map iteration order, whose range widened by half of columnSpacing
     * on each side contains the touch x, so a drag between columns still lands on one of them;
     * only x is tested. A touch outside every range keeps the previous selection.
     */
    private void updateSelectionOnMove(MotionEvent event) {
        int x = (int)event.getX();
        int y = (int)event.getY();

        Iterator<Map.Entry<IncomeData, Rect>> iter = itemRects.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<IncomeData, Rect> entry = iter.next();

            Rect itemRect = entry.getValue();
            // With left 100, right 116 and columnSpacing 20 the hit range is 90 < x < 126, so x
            // from 91 to 125 selects this column.
            if((x > itemRect.left-columnSpacing/2 && x < itemRect.right+columnSpacing/2) ||  x == itemRect.left || x == itemRect.right){
                // The touch is within the column, widened by half the spacing on each side
                selectedItem = entry.getKey();
                // requestLayout triggers a new measure and layout, and layoutDialog then moves the
                // popup and its arrow over the newly selected column.
                updateDialogText();
                requestLayout();
                break;
            }
        }
    }

    /**
     * Selects a column only when the touch x falls within its own left and right edges, inclusive.
     * The loop does not stop early, so if several rects match, the last one in map iteration order
     * wins; a press in a gap keeps the current selection.
     */
    private void updateSelectionOnDown(MotionEvent event) {
        int x = (int)event.getX();
        int y = (int)event.getY();

        Iterator<Map.Entry<IncomeData, Rect>> iter = itemRects.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<IncomeData, Rect> entry = iter.next();
            Rect srect = entry.getValue();
            if ((x > srect.left && x < srect.right) || x == srect.left || x == srect.right) {
                // If the touch is within the horizontal range of a rect
                selectedItem = entry.getKey();
                updateDialogText();
                requestLayout();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With items present, each child is measured first because the label sizes decide the tick
        // label column width, the bottom offset and the height reserved for the item label row.
        if(adapter != null && adapter.getCount() > 0) {
            int childCount = getChildCount();

            tickLabelWidth = 0;

            int tickLabelMaxHeight = 0; // 刻度文字最大高度
            int itemTextHeigth = 0; // item 文字高度

            for(int i=0 ; i<childCount ; i++){
                View child = getChildAt(i);
                measureChild(child, widthMeasureSpec, heightMeasureSpec);

                Object cTag = child.getTag();
                if(cTag instanceof TickTag){
                    tickLabelWidth = Math.max(tickLabelWidth, child.getMeasuredWidth());
                    tickLabelMaxHeight = Math.max(tickLabelMaxHeight, child.getMeasuredHeight());
                }else if(cTag instanceof ItemTag){
                    itemTextHeigth = Math.max(itemTextHeigth, child.getMeasuredHeight());
                }
            }

            // 最底部刻度文字比刻度尺向下多出一部分高度，leftInset 则是该部分高度
            tickLabelOffset = (tickLabelMaxHeight-tickMarkHeight) / 2 + ((tickLabelMaxHeight-tickMarkHeight) % 2 != 0 ? 1 : 0);
            // Rounded-up half of the amount the tallest tick label is taller than the tick line: a
            // 14 px label on a 3 px line gives 11 / 2 + 1 = 6.
            int tickLabelOffset = this.tickLabelOffset;

            // Raising the top margin to at least this offset keeps the topmost tick label, which
            // is centred on the first line, from starting above the top padding; the raised value
            // stays in the field for later passes.
            if(itemTextMarginTop < tickLabelOffset){
                itemTextMarginTop = tickLabelOffset;
            }

            leftInset = tickLabelOffset;

            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Width each column could have if columns and gaps were equally wide, n columns and n
            // - 1 gaps: 400 px minus 30 margin, 6 inset and 40 labels leaves 324, and five items
            // give 324 / 9 = 36.
            int itemMaxCWidth = (width - tickMarkTextMarginRight - leftInset - tickLabelWidth - getPaddingLeft() - getPaddingRight()) / (adapter.getCount() * 2 - 1);
            if(itemMaxWidth > itemMaxCWidth){
                // When the configured width does not fit, an adaptive view grows instead:
                // itemMaxWidth 48 with five items gives 48 * 9 + 76 = 508 px whatever the spec
                // says; otherwise the column width drops to 36.
                if(widthAdaptive){
                    width = itemMaxWidth * (adapter.getCount() * 2 - 1) + tickMarkTextMarginRight + leftInset +
                            tickLabelWidth + getPaddingLeft() + getPaddingRight();
                }else{
                    itemMaxWidth = itemMaxCWidth;
                }
            }

            int height = MeasureSpec.getSize(heightMeasureSpec);
            // Height left for the tick spaces once the tick lines, bottom offset, top margin, item
            // label row and vertical padding are taken out of the spec height.
            int height1 = height - (tickMarkHeight * tickMarkNumber +  tickLabelOffset +
                    itemTextMarginTop + itemTextHeigth + getPaddingTop() + getPaddingBottom());
            // Full height the chart needs when every space is the current tickMarkSpace.
            int height2 = (tickMarkHeight * tickMarkNumber  +
                    tickMarkSpace * (tickMarkNumber - 1) + tickLabelOffset + itemTextMarginTop +
                    itemTextHeigth + getPaddingTop() + getPaddingBottom());
            // Space per interval that would fill height1: a 300 px spec with five 1 px lines,
            // offset 6, margin 10, labels 14 and no padding leaves 265, giving 66, so a configured
            // 150 is cut to 66 while a configured 50 stays 50.
            int tickSpacing = height1 / (tickMarkNumber - 1);
            // In adaptive mode the height grows to fit the configured spacing. Otherwise
            // tickMarkSpace is reduced from the configured spacing, for this pass, so the grid fits.
            if(heightAdaptive){
                height = height2;
            }else{
                tickMarkSpace = Math.max(0, Math.min(configuredTickMarkSpace, tickSpacing));
            }

            setMeasuredDimension(width, height);

            // This must run after tickLabelWidth, itemMaxWidth and tickMarkSpace are final. It
            // reads getMeasuredWidth(), so it runs after the dimension is set.
            computeItemRects();
        }else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Builds one rectangle per item from the measured width and the scale. Columns are
     * itemMaxWidth wide; non-negative values extend upward from the zero line, whose top edge is
     * origin, and negative values extend downward from just below that line, with heights
     * proportional to value / tickStep times one row pitch of tickMarkHeight + tickMarkSpace.
     */
    private void computeItemRects(){
        if(adapter != null && adapter.getCount() > 0) {
            // Compute the areas of item
            itemRects.clear();
            // With several items the first column starts at leftMost and columnSpacing splits the
            // leftover width over the n - 1 gaps, so the last column ends leftInset px short of
            // the right padding.
            if(adapter.getCount() > 1) {

                // Compute the left most position
                int leftMost = getPaddingLeft() + tickLabelWidth + tickMarkTextMarginRight;

                // Compute the position of the zero tick
                int maxScaleTickPos = maxScale / tickStep;  // 最大值对应的第几个刻度 N
                int origin = getPaddingTop() + itemTextMarginTop + maxScaleTickPos * (tickMarkHeight + tickMarkSpace);

                // 每个item之间的空间均分
                columnSpacing = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - tickLabelWidth -
                        tickMarkTextMarginRight - leftInset - adapter.getCount() * itemMaxWidth) / (adapter.getCount() - 1);

                for (int i = 0; i < adapter.getCount(); i++) {
                    IncomeData item = adapter.getItem(i);

                    // leftMost 76, width 16 and spacing 20 put item 2 at 76 + 36 * 2 = 148, ending
                    // at 164.
                    int left = leftMost + (itemMaxWidth + columnSpacing) * i;
                    int right = left + itemMaxWidth;
                    int top = 0;
                    int bottom = 0;

                    if(item.getValue() >= 0){
                        // positive
                        if(maxScale == 0){
                            top = origin;
                            bottom = top;
                        }else{
                            int dif = maxScale / tickStep;  // 最大刻度位置
                            // Value 25 with maxScale 40 and tickStep 10 rises 25 / 40 * 67 * 4 =
                            // 167.5 px, so top = (int) (278 - 167.5) = 110 and the rect runs down
                            // to the zero line.
                            top = (int)(origin - item.getValue() / maxScale * (tickMarkSpace + tickMarkHeight) * dif);
                            bottom = origin;
                        }
                    }else{
                        // negative
                        top = origin + tickMarkHeight;
                        // Value -15 with minScale -20 and tickStep 10 reaches 15 / 20 * 67 * 2 =
                        // 100.5 px below top 279, truncated to bottom 379.
                        int dif = Math.abs(minScale) / tickStep;
                        bottom = (int)(top + item.getValue() / minScale * (tickMarkSpace + tickMarkHeight) * dif);
                    }

                    Rect rect = new Rect();
                    rect.set(left, top, right, bottom);
                    itemRects.put(item, rect);
                }
            } else {
                // 仅有一个item时，则直接放到中间
                // Compute the left most position
                int leftMost = getPaddingLeft() + tickLabelWidth + tickMarkTextMarginRight;

                // Compute the position of the zero tick
                int maxScaleTickPos = maxScale / tickStep;  // 最大值对应的第几个刻度 N
                int origin = getPaddingTop() + itemTextMarginTop + maxScaleTickPos * (tickMarkHeight + tickMarkSpace);

                // With one item the leftover width is halved, centring the column between leftMost
                // and the right edge less leftInset.
                columnSpacing = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - tickLabelWidth -
                        tickMarkTextMarginRight - leftInset - adapter.getCount() * itemMaxWidth) / 2;

                IncomeData item = adapter.getItem(0);

                int top = 0;
                int bottom = 0;
                // A lone value of 0 or more sends computeScale down its non-negative branch, where
                // maxScale = (tickMarkNumber - 1) * tickStep is positive, so this division needs
                // no zero guard.
                if(item.getValue() >= 0){
                    // positive
                    int dif = maxScale / tickStep;  // 最大刻度位置
                    top = (int)(origin - item.getValue() / maxScale * (tickMarkSpace + tickMarkHeight) * dif);
                    bottom = origin;
                }else{
                    // negative
                    top = origin + tickMarkHeight;
                    int dif = Math.abs(minScale) / tickStep;
                    bottom = (int)(top + item.getValue() / minScale * (tickMarkSpace + tickMarkHeight) * dif);
                }

                int left = leftMost + columnSpacing;
                int right = left + itemMaxWidth;

                Rect rect = new Rect();
                rect.set(left, top, right, bottom);
                itemRects.put(item, rect);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed by tag class; a child carrying none of the three tags is never laid
        // out. Positions depend on itemRects from the preceding measure.
        if(adapter != null && adapter.getCount() > 0) {
            int childCount = getChildCount();
            for(int i=0; i<childCount; i++){
                View child = getChildAt(i);

                Object cTag = child.getTag();
                if(cTag instanceof TickTag){
                    layoutTickLabel(child);
                }else if(cTag instanceof ItemTag){
                    layoutItemLabel(child);
                }else if(cTag instanceof DialogTag){
                    layoutDialog(child);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_DOWN records the start point and UP or CANCEL clear the direction; after the
        // switch, DOWN and MOVE also update the selection.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                break;

            case MotionEvent.ACTION_UP:
                scrollDirection = 0;
                break;

            case MotionEvent.ACTION_CANCEL:
                scrollDirection = 0;
                break;

            case MotionEvent.ACTION_MOVE:
                if(scrollDirection == SCROLL_DIRECTION_NONE) {
                    float absDistX = Math.abs(event.getX() - touchDownX);
                    float absDistY = Math.abs(event.getY() - touchDownY);

                    // Direction is decided only when the x and y distances differ by more than the
                    // touch slop: dx 30 and dy 5 with slop 8 differ by 25, giving horizontal.
                    if(Math.abs(absDistX - absDistY) > ViewConfiguration.get(context).getScaledTouchSlop()
                            ){
                        scrollDirection = (absDistX > absDistY) ? SCROLL_DIRECTION_HORIZONTAL : SCROLL_DIRECTION_VERTICAL;
                    }

                    // On a ViewGroup this request is also passed up the parent chain, so a
                    // scrolling ancestor cannot take over a sideways drag across the columns.
                    if(scrollDirection == SCROLL_DIRECTION_HORIZONTAL) {
                        // Disallow the parent to intercept touch events.
                        requestDisallowInterceptTouchEvent(true);
                    }
                }

                // The direction is detected again on every move
                scrollDirection = SCROLL_DIRECTION_NONE;
                break;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            updateSelectionOnDown(event);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            updateSelectionOnMove(event);
        }

        // Because initContext made the view long-clickable, this returns true and the rest of the
        // gesture is delivered here.
        return super.onTouchEvent(event);
    }

    private static final int SCROLL_DIRECTION_NONE = 0;
    private static final int SCROLL_DIRECTION_VERTICAL = 1;
    private static final int SCROLL_DIRECTION_HORIZONTAL = 2;

    /**
     * Right-aligns a tick label against the end of the label column and centres it vertically on
     * its row's line; index is the row counted from the top, derived from the stored scale value.
     */
    private void layoutTickLabel(View child){
        TickTag cTickag = (TickTag)child.getTag();
        int index = maxScale / tickStep - (cTickag.index / tickStep);    // index 0 为最上面的刻度
        int top = getPaddingTop() + itemTextMarginTop + (index + 1) * tickMarkHeight + index * tickMarkSpace -
                tickMarkHeight / 2 - child.getMeasuredHeight() / 2;
        child.layout(getPaddingLeft() + tickLabelWidth - child.getMeasuredWidth(), top,
                getPaddingLeft() + tickLabelWidth , child.getMeasuredHeight() + top);
    }

    /**
     * Item labels sit on the bottom padding edge. In DAY mode with several items only the first
     * item's label, left-aligned to its column, and the last item's, right-aligned, are placed; a
     * single item, or MONTH and WEEK modes, centre the label.
     */
    private void layoutItemLabel(View child){
        ItemTag cItemTag = (ItemTag)child.getTag();
        Rect rect = itemRects.get(cItemTag.item);
        if(rect != null) {
            if (dateMode == DateMode.DAY) {
                if(adapter.getCount() == 1){
                    // 中间显示
                    int left = rect.left + (rect.width() - child.getMeasuredWidth()) / 2;
                    int bottom = getMeasuredHeight() - getPaddingBottom();
                    child.layout(left, bottom - child.getMeasuredHeight(),
                            left + child.getMeasuredWidth(), bottom);
                }else if(adapter.getCount() > 1) {
                    // Compared by reference, matching the identity keys in itemRects and the
                    // objects stored in each ItemTag.
                    if (cItemTag.item == adapter.getItem(0)) {
                        // 第一位显示
                        int left = rect.left;
                        int bottom = getMeasuredHeight() - getPaddingBottom();
                        child.layout(left, bottom - child.getMeasuredHeight(),
                                left + child.getMeasuredWidth(), bottom);
                    } else if (cItemTag.item == adapter.getItem(adapter.getCount() - 1)) {
                        // 最后一位显示
                        int right = rect.right;
                        int bottom = getMeasuredHeight() - getPaddingBottom();
                        child.layout(right - child.getMeasuredWidth(), bottom - child.getMeasuredHeight(),
                                right, bottom);
                    }
                }
            } else if (dateMode == DateMode.MONTH || dateMode == DateMode.WEEK) {
                // 中间显示
                int left = rect.left + (rect.width() - child.getMeasuredWidth()) / 2;
                int bottom = getMeasuredHeight() - getPaddingBottom();
                child.layout(left, bottom - child.getMeasuredHeight(),
                        left + child.getMeasuredWidth(), bottom);
            }
        }
    }

    /**
     * Centres the popup over the selected column, clamped to the view's width: left 300, width 16,
     * popup 120 and view 360 give 248, which would end at 368 and is pulled back to 240. Nothing
     * moves while the selection has no rect.
     */
    private void layoutDialog(View view){
        if(selectedItem != null && itemRects.get(selectedItem) != null){
            Rect rect = itemRects.get(selectedItem);
            int left = - (view.getMeasuredWidth() - rect.width()) / 2 + rect.left;
            if(left < 0){
                left = 0;
            }
            if(left + view.getMeasuredWidth() > getMeasuredWidth()){
                left = getMeasuredWidth() - view.getMeasuredWidth();
            }

            int top = getPaddingTop();

            view.layout(left, top,
                    left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
            // The inflated popup must contain a LinearLayout with this id; its left margin puts
            // the arrow's centre under the column's centre, e.g. 308 - 240 - 5 - 1 = 62 for a 10
            // px arrow. The BELOW and ALIGN_PARENT_LEFT rules take effect only while its parent is
            // a RelativeLayout.
            LinearLayout incomeBottomLl = (LinearLayout)view.findViewById(R.id.income_dialog_income_bottom_ll);
            RelativeLayout.LayoutParams cLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            cLayoutParams.leftMargin = rect.left + rect.width() / 2 - left - incomeBottomLl.getMeasuredWidth() / 2 - 1;
            cLayoutParams.addRule(RelativeLayout.BELOW, R.id.income_dialog_income_content_ll);
            cLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            incomeBottomLl.setLayoutParams(cLayoutParams);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        drawGridLines(canvas);
        drawBars(canvas);
        drawSelectedLine(canvas);
        super.dispatchDraw(canvas);
    }

    /**
     * Draws a dialogLineWidth-wide vertical bar centred on the selected column, from the top
     * padding down to the bottom of the last tick line, e.g. 10 + 5 * 1 + 4 * 66 = 279 px for the
     * sample grid with no padding.
     */
    private void drawSelectedLine(Canvas canvas){
        if(selectedItem != null){
            Rect itemRect = itemRects.get(selectedItem);
            if(itemRect != null){
                int tickMarkTotalHeight = tickMarkNumber * tickMarkHeight + (tickMarkNumber - 1) * tickMarkSpace;

                int sLeft = itemRect.left + (itemRect.width() - dialogLineWidth) / 2;
                int sTop = getPaddingTop();
                int sRight = sLeft + dialogLineWidth;
                int sBottom = sTop + itemTextMarginTop + tickMarkTotalHeight;

                Paint paint = new Paint();
                paint.setColor(dialogLineColor);
                paint.setAntiAlias(true); // 设置钝化程度

                canvas.drawRect(sLeft, sTop, sRight, sBottom, paint);
            }
        }
    }

    /**
     * Fills each rect from itemRects with a vertical two-colour gradient running along y from 0 to
     * top + bottom and clamped beyond that; one Paint is reused, each shader replacing the last.
     */
    private void drawBars(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true); // 设置钝化程度
        Iterator<Map.Entry<IncomeData, Rect>> iter = itemRects.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<IncomeData, Rect> entry = iter.next();
            IncomeData dv = entry.getKey();
            Rect drect = entry.getValue();

            // Values of 0 take the grey branch, but their rect has zero height so nothing shows.
            if (dv.getValue() > 0) {
                int color1 = Color.parseColor("#F8CB5E");
                int color2 = Color.parseColor("#E3A549");

                LinearGradient  mShader = new LinearGradient(0, 0, 0, drect.bottom + drect.top, new int[] {
                        color1, color2 }, null, Shader.TileMode.CLAMP);
                paint.setShader(mShader);
            }else{
                int color1 = Color.parseColor("#AEB1BC");
                int color2 = Color.parseColor("#CFD1DB");

                LinearGradient  mShader = new LinearGradient(0, 0, 0, drect.bottom + drect.top, new int[] {
                        color1, color2 }, null, Shader.TileMode.CLAMP);
                paint.setShader(mShader);
            }

            canvas.drawRect(drect, paint);
        }
    }

    /**
     * Draws tickMarkNumber horizontal lines from the end of the label column to the right edge,
     * one per row; the zero row is solid and every other row dashed.
     */
    private void drawGridLines(Canvas canvas){
        if(adapter == null){
            return;
        }

        int tickCount = tickMarkNumber;
        int zeroTickIndex = maxScale / tickStep; // index 0 represent top one

        Paint paint = new Paint();
        Path path = new Path();

        for (int i = 0; i < tickCount; i++) {
            // 绘制刻度
            int y = getPaddingTop() + itemTextMarginTop + i * (tickMarkHeight + tickMarkSpace);
            int startX = getPaddingLeft() + tickLabelWidth + tickMarkTextMarginRight;
            int endX = getMeasuredWidth();

            // reset clears the previous row's dash effect, so the zero row drawn after dashed rows
            // comes out solid.
            paint.reset();
            paint.setColor(tickMarkColor);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(tickMarkHeight);

            if(i != zeroTickIndex) {
                // 绘制虚线效果
                int firstValue = dpToPxInt(context, 2);
                if(firstValue < tickMarkHeight){
                    firstValue = tickMarkHeight;
                }
                paint.setPathEffect(new DashPathEffect(new float[]{firstValue, firstValue}, 1));
                // 参数一表示第一条线段长度
                // 参数二代表空白的长度
                // 参数三代表绘制的起始位置
            }

            path.reset();
            // A stroke of tickMarkHeight centred at y + tickMarkHeight / 2 covers y to y +
            // tickMarkHeight, the band the columns measure from.
            path.moveTo(startX, y + tickMarkHeight / 2);
            path.lineTo(endX, y + tickMarkHeight / 2);

            canvas.drawPath(path, paint);
        }
    }

    /**
     * Replaces the whole chart, while a null adapter is ignored and the old chart stays. The scale
     * is computed before labels are created because tick labels read minScale and tickStep, and
     * requestLayout runs the measure pass that builds itemRects.
     */
    public void setAdapter(ChartAdapter adapter) {
        if(adapter == null){
            return;
        }

        removeAllViews();

        this.adapter = adapter;

        computeScale();
        addTickLabels();

        addDialogView();

        requestLayout();
    }

    /**
     * Sets tickStep, maxScale and minScale so that tickMarkNumber rows cover every value. min and
     * max start at 0, so zero always lies on a row; non-negative, non-positive and mixed data are
     * handled separately.
     */
    private void computeScale(){
        float min = 0;
        float max = 0;
        for(int i = 0 ; i < adapter.getCount() ; i ++){
            IncomeData item = adapter.getItem(i);
            max = Math.max(max, item.getValue());
            min = Math.min(min, item.getValue());
        }

        if(min >= 0){
            // Rounds max / (tickMarkNumber - 1) up: max 25 with five ticks gives 6.25 + 1
            // truncated to 7 and maxScale 28; all zeros give 0, raised to 1.
            tickStep = (int)(max / (tickMarkNumber - 1) + ((max % (tickMarkNumber - 1) == .0f) ? 0 : 1));
            if(tickStep == 0){
                tickStep = 1;
            }
            maxScale = (tickMarkNumber - 1) * tickStep;
            minScale = 0;
        }else if(max <= 0){
            // Mirror of the branch above: min -25 gives tickStep 7 and minScale -28.
            float absMin = Math.abs(min);
            tickStep = (int)(absMin / (tickMarkNumber - 1) + ((absMin % (tickMarkNumber - 1) == .0f) ? 0 : 1));
            if(tickStep == 0){
                tickStep = 1;
            }
            maxScale = 0;
            minScale = -(tickMarkNumber - 1) * tickStep;
        }else{
            // Splits the intervals in proportion to max / |min|: max 30, min -10 and five ticks
            // give ratio 3, so maxAbsX = 4 / 4 * 3 = 3 positive intervals and minAbsX = 1 negative
            // interval.
            float maxAbs = max / Math.abs(min);

            // 按正负值比例分配刻度数量
            float maxAbsX = (tickMarkNumber - 1) / (1 + maxAbs) * maxAbs;
            float minAbsX = (tickMarkNumber - 1) / (1 + maxAbs);

            int lastMaxTickNum;
            int lastMinTickNum;

            // When both shares are whole, the step is the larger of the two rounded-up quotients:
            // 30 / 3 and 10 / 1 both give 10, so the scale runs from -10 to 30.
            if(maxAbsX % 1 == .0f && minAbsX % 1 == .0f){
                // 计算
                maxAbsX = (int)maxAbsX;
                minAbsX = (int)minAbsX;

                int firstMaxInterval = (int) (max / maxAbsX + ((max % maxAbsX == .0f) ? 0 : 1));
                int firstMinInterval = (int) (Math.abs(min) / minAbsX + ((Math.abs(min) % minAbsX == .0f) ? 0 : 1));
                int lastMaxInterval = Math.max(firstMaxInterval, firstMinInterval);

                lastMaxTickNum = (int)maxAbsX;
                lastMinTickNum = (int)minAbsX;
                tickStep = lastMaxInterval;
            }else{
                // 方案一：正值刻度数向上取整
                int firstMaxTickNum = (int)(maxAbsX + 1);
                if(firstMaxTickNum == tickMarkNumber - 1){
                    firstMaxTickNum--;
                }
                int firstMinTickNum = tickMarkNumber - 1 - firstMaxTickNum;
                float firstMaxTicks = firstMaxTickNum;
                int firstMaxInterval = (int) (max / firstMaxTicks + ((max % firstMaxTicks == .0f) ? 0 : 1));
                float firstMinTicks = firstMinTickNum;
                int firstMinInterval = (int) (Math.abs(min) / firstMinTicks + ((Math.abs(min) % firstMinTicks == .0f) ? 0 : 1));
                int firstInterval = Math.max(firstMaxInterval, firstMinInterval);

                // 方案二：负值刻度数向上取整
                int secondMinTickNum = (int)(minAbsX + 1);
                if(secondMinTickNum == tickMarkNumber - 1){
                    secondMinTickNum--;
                }
                int secondMaxTickNum = tickMarkNumber - 1 - secondMinTickNum;
                float secondMaxTicks = secondMaxTickNum;
                int secondMaxInterval = (int) (max / secondMaxTicks + ((max % secondMaxTicks == .0f) ? 0 : 1));
                float secondMinTicks = secondMinTickNum;
                int secondMinInterval = (int) (Math.abs(min) / secondMinTicks + ((Math.abs(min) % secondMinTicks == .0f) ? 0 : 1));
                int secondInterval = Math.max(secondMaxInterval, secondMinInterval);

                // 取刻度间隔较小的方案
                if(firstInterval > secondInterval){
                    tickStep = secondInterval;
                    lastMaxTickNum = secondMaxTickNum;
                    lastMinTickNum = secondMinTickNum;
                }else{
                    tickStep = firstInterval;
                    lastMaxTickNum = firstMaxTickNum;
                    lastMinTickNum = firstMinTickNum;
                }
            }

            maxScale = lastMaxTickNum * tickStep;
            minScale = -lastMinTickNum * tickStep;
        }
    }

    /**
     * Adds one TickTag label per row, then ItemTag labels for every item in MONTH and WEEK modes
     * or only the first and last item in DAY mode.
     */
    private void addTickLabels() {
        // 增加刻度标签到父容器
        boolean needNegative = hasNegativeValue();
        for (int i = 0 ; i < tickMarkNumber ; i++) {
            // Walks from minScale up to maxScale in tickStep steps, one value per row.
            int scale = minScale + i * tickStep;
            addTickLabel(scale);
            if(needNegative){
                addTickLabel(-scale);
            }
        }

        if(dateMode == DateMode.MONTH || dateMode == DateMode.WEEK){
            for(int i=0 ; i<adapter.getCount() ; i++){
                addItemLabel(adapter.getItem(i));
            }
        }else if(dateMode == DateMode.DAY){
            // 选择在第一位和最后一位显示
            for(int i=0 ; i<adapter.getCount() ; i++) {
                if(i == 0 || i == adapter.getCount() - 1){
                    addItemLabel(adapter.getItem(i));
                }
            }
        }
    }

    private void addDialogView() {
        // Inflated against this view for its layout params but not attached, then added explicitly
        // so it joins the tag-based layout.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_income, this, false);
        DialogTag dialogTag = new DialogTag();
        dialogView.setTag(dialogTag);

        addView(dialogView);

        // The last item starts selected; updateDialogText must follow addView, since it finds the
        // popup among the children.
        selectedItem = adapter.getItem(adapter.getCount() - 1);
        updateDialogText();
    }

    /**
     * Fills the popup with the selected item's value and date. Values of magnitude 10,000 or more
     * are scaled with a 万 or 亿 suffix, everything is printed with two decimals, and non-negative
     * values get a leading plus.
     */
    private void updateDialogText(){
        View dialogView = null;
        // The loop runs to the end, so if several children carry a DialogTag the last one is used.
        for(int i=0 ; i<getChildCount() ; i++){
            View view = getChildAt(i);
            if(view.getTag() != null && view.getTag() instanceof DialogTag){
                dialogView = view;
            }
        }

        if(selectedItem != null && dialogView != null){
            TextView incomeTv = ((TextView) dialogView.findViewById(R.id.income_dialog_income_tv));
            TextView dateTv = ((TextView) dialogView.findViewById(R.id.income_dialog_date_tv));

            String result = "";
            if(selectedItem.getValue() >= 0){
                // 123456 becomes formatScaled(123456, 10000) = 12.3456, printed as 12.35, giving
                // +12.35万; 0 becomes +0.00.
                if(selectedItem.getValue() >= 100000000){
                    // 亿
                    result = "+" + formatScaled(selectedItem.getValue(), 100000000) + "亿";
                }else if(selectedItem.getValue() >= 10000){
                    // 万
                    result = "+" + formatScaled(selectedItem.getValue(), 10000) + "万";
                }else{
                    // 百
                    result = "+" + formatValue(String.valueOf(selectedItem.getValue()));
                }
                incomeTv.setText(result);
            }else{
                // The sign comes from the number itself: -25000 gives -2.50万 and -3.5 gives -3.50.
                if(selectedItem.getValue() <= -100000000){
                    // 亿
                    result = formatScaled(selectedItem.getValue(), 100000000) + "亿";
                }else if(selectedItem.getValue() <= -10000){
                    // 万
                    result = formatScaled(selectedItem.getValue(), 10000) + "万";
                }else{
                    // 百
                    result = ""+ formatValue(String.valueOf (selectedItem.getValue()));
                }
                incomeTv.setText(result);
            }

            dateTv.setText(selectedItem.getDate());
        }
    }

    /**
     * Creates a tick label whose text comes from the adapter and whose tag records the scale value
     * for layoutTickLabel.
     */
    private void addTickLabel(int scale){
        TickTag cTickTag = new TickTag();

        cTickTag.index = scale;


        TextView cTickTv = new TextView(context);
        cTickTv.setText(adapter.getTickLabel(scale));
        cTickTv.setTextColor(tickMarkTextColor);
        // setTextSize takes sp, so the px size from the attributes is converted back to sp to keep
        // the same pixel height.
        cTickTv.setTextSize(pxToSp(context, tickMarkTextSize));
        cTickTv.setTag(cTickTag);

        addView(cTickTv);
    }

    /**
     * Creates a bottom label for one item, tagged with that item so layoutItemLabel can look up
     * its column rect.
     */
    private void addItemLabel(IncomeData itemData){
        ItemTag cItemTag = new ItemTag();
        cItemTag.item = itemData;

        TextView cItemTv = new TextView(context);
        cItemTv.setText(adapter.getItemLabel(itemData));
        cItemTv.setTextColor(itemTextColor);
        cItemTv.setTextSize(pxToSp(context, itemTextSize));
        cItemTv.setTag(cItemTag);

        addView(cItemTv);
    }

    /**
     * True as soon as any item is below zero; false with no adapter or no negative items.
     */
    private boolean hasNegativeValue(){
        if(adapter != null){
            for(int i=0 ; i<adapter.getCount() ; i++){
                if(adapter.getItem(i).getValue() < 0){
                    return true;
                }
            }
        }
        return false;
    }

    private float dpToPx(Context context, float dp){
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    private int dpToPxInt(Context context, float dp){
        // Adds 0.5 before truncation, rounding positive sizes to the nearest pixel: 2.6 px becomes
        // 3.
        return (int)(dpToPx(context, dp) + 0.5f);
    }

    // px转sp
    private float pxToSp(Context context, float px){
        // Divides by scaledDensity, which includes the font scale, making this the inverse of
        // spToPx.
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return  px / fontScale;
    }

    private float spToPx(Context context, float sp){
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    private int spToPxInt(Context context, float sp){
        return (int)(spToPx(context, sp) + 0.5f);
    }

    /**
     * Parses the text as a BigDecimal and prints it with exactly two decimals, e.g. 9999.5 as
     * 9999.50; empty or unparsable text such as NaN is returned unchanged.
     */
    public String formatValue(String value) {
        DecimalFormat format = new DecimalFormat("0.00");
        if (!value.isEmpty()){
            try {
                BigDecimal bigDecimalValue = new BigDecimal(value);
                return format.format(bigDecimalValue);
            }catch (NumberFormatException e){
                return value;
            }
        }else
            return value;
    }

    /**
     * Divides in float and prints two decimals, e.g. 25000 over 10000 as 2.50; a formatting
     * exception is printed and yields an empty string.
     */
    public static String formatScaled(float value, int extent) {
        float result = value / extent;
        String formatResult = "";
        try {
            DecimalFormat format = new DecimalFormat("0.00");
            formatResult = format.format(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatResult;
    }
}
