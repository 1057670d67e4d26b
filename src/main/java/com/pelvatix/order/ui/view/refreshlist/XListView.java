package com.pelvatix.order.ui.view.refreshlist;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-to-refresh and load-more.
 *
 * Pulling the list down at its top shows a header ("下拉刷新", "松开刷新"); releasing it past the
 * header's full height starts a refresh ("正在刷新...") and calls
 * {@link XListViewListener#onRefresh()}. When load-more is on, a scroll that comes to rest with
 * the last row in view, or a tap on the footer, starts a load and calls
 * {@link XListViewListener#onLoadMore(XListViewFooter)}. The screen ends them with
 * {@link #stopRefresh()} and {@link #stopLoadMore()}. Header and footer are built in code.
 */
public class XListView extends ListView {

    /**
     * Told what the list does. Screens implement the methods they use; onRefresh by default hands
     * over to onPullRefresh.
     */
    public interface XListViewListener {
        /** The user pulled the list down and let go: reload. */
        default void onRefresh() {
            onPullRefresh();
        }

        /** Same event as {@link #onRefresh()}. */
        default void onPullRefresh() {
        }

        /** A page is to be loaded; the footer shows "正在加载..." until stopLoadMore. */
        default void onLoadMore(XListViewFooter footer) {
        }

        /** Called once, when the listener is set, with the footer for the screen to set up. */
        default void onFooterReady(XListViewFooter footer) {
        }

        /** A load started by onLoadMore was ended with stopLoadMore. */
        default void onLoadFinished() {
        }
    }

    /**
     * Finger travel is divided by this. A 90 px pull grows the header by 50 px.
     */
    private static final float PULL_RESISTANCE = 1.8f;

    private final LinearLayout mHeader;
    private final TextView mHeaderText;
    private final int mHeaderFullHeight;
    private final XListViewFooter mFooter;

    private XListViewListener mListener;
    private boolean mPullRefreshEnable = true;
    private boolean mPullLoadEnable;
    private boolean mRefreshing;
    private boolean mLoading;
    /**
     * -1 means no previous point. It is set in dispatchTouchEvent, which sees every event, and
     * cleared on up or cancel.
     */
    private float mLastY = -1;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public XListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 56 dp, for example 168 px at density 3. Releasing at or past this height refreshes.
        mHeaderFullHeight = dp(56);
        mHeader = new LinearLayout(context);
        mHeader.setGravity(Gravity.CENTER);
        mHeaderText = new TextView(context);
        mHeaderText.setTextColor(Color.parseColor("#999999"));
        mHeaderText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mHeader.addView(mHeaderText);
        // Height 0 keeps the header invisible until pulled. It needs AbsListView params because it
        // is a list row.
        mHeader.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        // This counts as a header, so every data row's list position is shifted by one.
        addHeaderView(mHeader, null, false);

        mFooter = new XListViewFooter(context);
        mFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });

        // A ListView keeps a single scroll listener, so a screen that sets its own replaces this
        // one and ends load-at-end.
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The last row is the footer whenever load-more is on.
                if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() >= getCount() - 1) {
                    startLoadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * onFooterReady runs on every call with a non-null listener, not just the first.
     */
    public void setXListViewListener(XListViewListener listener) {
        mListener = listener;
        if (listener != null) {
            listener.onFooterReady(mFooter);
        }
    }

    /** Whether pulling down starts a refresh (on by default). */
    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    /** Whether the footer is shown and reaching the end loads more (off by default). */
    public void setPullLoadEnable(boolean enable) {
        // Without this guard, enabling twice would add the footer twice.
        if (enable == mPullLoadEnable) {
            return;
        }
        mPullLoadEnable = enable;
        if (enable) {
            addFooterView(mFooter, null, false);
        } else {
            removeFooterView(mFooter);
            // A load still running is dropped without onLoadFinished, and the footer keeps its
            // state.
            mLoading = false;
        }
    }

    /** Ends a refresh: the header folds away. */
    public void stopRefresh() {
        // This must come before setHeaderHeight, or the text would stay "正在刷新...".
        mRefreshing = false;
        setHeaderHeight(0);
    }

    /** Ends a load: the footer leaves "正在加载..." (a "没有更多了" set meanwhile stays). */
    public void stopLoadMore() {
        if (!mLoading) {
            return;
        }
        mLoading = false;
        if (mFooter.getState() == XListViewFooter.STATE_LOADING) {
            mFooter.setState(XListViewFooter.STATE_NORMAL);
        }
        if (mListener != null) {
            mListener.onLoadFinished();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastY = ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mLastY < 0) {
                    mLastY = ev.getRawY();
                }
                float dy = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                int height = mHeader.getLayoutParams().height;
                // Once the header is open, upward moves shrink it instead of scrolling the list.
                // Returning true keeps the list still.
                if (mPullRefreshEnable && !mRefreshing && getFirstVisiblePosition() == 0 && (height > 0 || dy > 0)) {
                    setHeaderHeight(height + (int) (dy / PULL_RESISTANCE));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                if (!mRefreshing && mHeader.getLayoutParams().height > 0) {
                    // Short pulls fold back. Only a release at full height refreshes.
                    if (mPullRefreshEnable && mHeader.getLayoutParams().height >= mHeaderFullHeight) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startRefresh() {
        mRefreshing = true;
        setHeaderHeight(mHeaderFullHeight);
        mHeaderText.setText("正在刷新...");
        // A refresh clears "没有更多了" back to "查看更多" and shows the footer if it was hidden.
        mFooter.show();
        mFooter.setState(XListViewFooter.STATE_NORMAL);
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    private void startLoadMore() {
        if (!mPullLoadEnable || mLoading || mRefreshing || getAdapter() == null
                || getCount() <= getHeaderViewsCount() + getFooterViewsCount()) {
            return;
        }
        mLoading = true;
        mFooter.setState(XListViewFooter.STATE_LOADING);
        if (mListener != null) {
            mListener.onLoadMore(mFooter);
        }
    }

    private void setHeaderHeight(int height) {
        height = Math.max(0, height);
        if (!mRefreshing) {
            // While refreshing the text is left alone, so "正在刷新..." stays shown.
            mHeaderText.setText(height >= mHeaderFullHeight ? "松开刷新" : "下拉刷新");
        }
        mHeader.getLayoutParams().height = height;
        mHeader.requestLayout();
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }
}
