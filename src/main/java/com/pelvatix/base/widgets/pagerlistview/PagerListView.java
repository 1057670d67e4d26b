package com.pelvatix.base.widgets.pagerlistview;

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
 * The paged list used in the layouts: a {@link BasePageListView} with a footer row that shows the
 * paging state ("上拉加载更多" / "正在加载..." / "没有更多了"). The footer is built in code.
 */
public class PagerListView extends BasePageListView {

    private LinearLayout mFooter;
    private ProgressBar mFooterProgress;
    private TextView mFooterText;

    public PagerListView(Context context) {
        super(context);
        initFooter();
    }

    public PagerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFooter();
    }

    public PagerListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFooter();
    }

    private void initFooter() {
        Context context = getContext();
        int padding = dp(12);
        mFooter = new LinearLayout(context);
        mFooter.setOrientation(LinearLayout.HORIZONTAL);
        mFooter.setGravity(Gravity.CENTER);
        mFooter.setPadding(padding, padding, padding, padding);

        mFooterProgress = new ProgressBar(context);
        LinearLayout.LayoutParams progressLp = new LinearLayout.LayoutParams(dp(18), dp(18));
        progressLp.rightMargin = dp(8);
        mFooter.addView(mFooterProgress, progressLp);

        mFooterText = new TextView(context);
        mFooterText.setTextColor(Color.parseColor("#999999"));
        mFooterText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mFooter.addView(mFooterText);

        addFooterView(mFooter, null, false);
        onStateChanged(getState());
    }

    @Override
    protected void onStateChanged(PageState state) {
        if (mFooter == null) {
            return;
        }
        switch (state) {
            case STATE_LOADING:
                mFooterProgress.setVisibility(View.VISIBLE);
                mFooterText.setText("正在加载...");
                break;
            case STATE_FINISH:
                mFooterProgress.setVisibility(View.GONE);
                mFooterText.setText("没有更多了");
                break;
            default:
                mFooterProgress.setVisibility(View.GONE);
                mFooterText.setText("上拉加载更多");
                break;
        }
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }
}
