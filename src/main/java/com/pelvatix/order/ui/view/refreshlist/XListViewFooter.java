package com.pelvatix.order.ui.view.refreshlist;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The load-more row at the bottom of an {@link XListView}: "查看更多", "正在加载..." while a page
 * loads, or "没有更多了". It is built in code. {@link #hide()} folds it to no height,
 * {@link #show()} brings it back.
 */
public class XListViewFooter extends LinearLayout {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_NO_MORE = 2;

    private final LinearLayout mContent;
    private final ProgressBar mProgress;
    private final TextView mText;
    /**
     * -1 only until the constructor calls setState(STATE_NORMAL).
     */
    private int mState = -1;

    public XListViewFooter(Context context) {
        this(context, null);
    }

    public XListViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = dp(12);
        mContent = new LinearLayout(context);
        mContent.setOrientation(HORIZONTAL);
        mContent.setGravity(Gravity.CENTER);
        mContent.setPadding(padding, padding, padding, padding);

        mProgress = new ProgressBar(context);
        // An 18 dp spinner with an 8 dp gap before the text.
        LayoutParams progressLp = new LayoutParams(dp(18), dp(18));
        progressLp.rightMargin = dp(8);
        mContent.addView(mProgress, progressLp);

        mText = new TextView(context);
        mText.setTextColor(Color.parseColor("#999999"));
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mContent.addView(mText);

        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setState(STATE_NORMAL);
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        mState = state;
        // GONE, not INVISIBLE, so the text centres alone when no load is running.
        mProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        if (state == STATE_LOADING) {
            mText.setText("正在加载...");
        } else if (state == STATE_NO_MORE) {
            mText.setText("没有更多了");
        } else {
            mText.setText("查看更多");
        }
    }

    /** Shows "没有更多了"; it stays until the list is refreshed. */
    public void showNoMore() {
        setState(STATE_NO_MORE);
    }

    /** Same as {@link #showNoMore()}. */
    public void setNoMore() {
        showNoMore();
    }

    /** Same as {@link #showNoMore()}. */
    public void setNoMoreData() {
        showNoMore();
    }

    /** Same as {@link #showNoMore()}. */
    public void showNoMoreData() {
        showNoMore();
    }

    /** Folds the row to no height. */
    public void hide() {
        // Only the inner row is hidden. The footer stays in the list and still counts in getCount
        // and getFooterViewsCount.
        mContent.setVisibility(View.GONE);
    }

    /** Shows the row again after {@link #hide()}. */
    public void show() {
        mContent.setVisibility(View.VISIBLE);
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }
}
