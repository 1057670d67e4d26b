package com.pelvatix.base.widgets.refreshlayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Pull-to-refresh / load-more layout around one content view (a list, scroll view, ...).
 *
 * Pulling down while the content is at its top shows the refresh header; releasing it past the
 * header height starts refreshing and calls the delegate, and the screen ends it with
 * {@link #endRefreshing()}. Dragging up while the content is at its end asks the delegate to load
 * more (if the {@link RefreshViewStyle} allows it); when the delegate returns true the footer shows
 * until {@link #endLoadingMore()}.
 *
 * This is the app's copy of the BGA refresh layout; it carries the names its callers use. Header
 * and footer are built in code.
 */
public class BGARefreshLayout extends FrameLayout {

    /** Delegate with the library's names. */
    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /** @return true if a page is being loaded (the footer then shows until endLoadingMore) */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    /** Delegate with the names some screens implement. */
    public interface RefreshDelegate {
        void onBGARefreshRefresh(BGARefreshLayout refreshLayout);

        /** @return true if a page is being loaded (the footer then shows until endLoadingMore) */
        boolean onBGARefreshLoadMore(BGARefreshLayout refreshLayout);
    }

    private BGARefreshLayoutDelegate mDelegate;
    private RefreshDelegate mRefreshDelegate;

    private final int mTouchSlop;
    /**
     * 60dp is both the header's height and the pull distance needed to refresh.
     */
    private final int mHeaderHeight;

    private LinearLayout mHeader;
    private ProgressBar mHeaderProgress;
    private TextView mHeaderText;
    private LinearLayout mFooter;

    private boolean mIsLoadingMoreEnabled = true;
    private boolean mIsShowLoadingMoreView = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;

    private float mDownX;
    private float mDownY;
    private boolean mPulling;
    private boolean mLoadMoreAsked;
    private float mPullDistance;

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = dp(60);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Views inflated from XML are already children here, so the header added at index 0 goes
        // beneath them.
        ensureViews();
    }

    /** Adds the header (below the content) and the footer (above it), once. */
    private void ensureViews() {
        // This is reached from inflation, setRefreshViewHolder and beginRefreshing; the views are
        // built only once.
        if (mHeader != null) {
            return;
        }
        Context context = getContext();
        mHeader = new LinearLayout(context);
        mHeader.setOrientation(LinearLayout.HORIZONTAL);
        mHeader.setGravity(Gravity.CENTER);
        mHeaderProgress = new ProgressBar(context);
        LinearLayout.LayoutParams progressLp = new LinearLayout.LayoutParams(dp(20), dp(20));
        progressLp.rightMargin = dp(8);
        mHeader.addView(mHeaderProgress, progressLp);
        mHeaderText = newLabel(context);
        mHeader.addView(mHeaderText);
        // The header stays INVISIBLE until pulled; setPullDistance toggles it.
        mHeader.setVisibility(INVISIBLE);
        // Index 0 draws the header under the content. setPullDistance shifts it up by its own
        // height so it slides in with the content.
        addView(mHeader, 0, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight, Gravity.TOP));

        mFooter = new LinearLayout(context);
        mFooter.setOrientation(LinearLayout.HORIZONTAL);
        mFooter.setGravity(Gravity.CENTER);
        mFooter.setPadding(0, dp(10), 0, dp(10));
        mFooter.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams footerProgressLp = new LinearLayout.LayoutParams(dp(18), dp(18));
        footerProgressLp.rightMargin = dp(8);
        mFooter.addView(new ProgressBar(context), footerProgressLp);
        TextView footerText = newLabel(context);
        footerText.setText("正在加载...");
        mFooter.addView(footerText);
        mFooter.setVisibility(GONE);
        // The footer is added last so it draws over the content; bringToFront repeats this each
        // time it is shown.
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        showPullState();
    }

    private TextView newLabel(Context context) {
        TextView tv = new TextView(context);
        tv.setTextColor(Color.parseColor("#999999"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        return tv;
    }

    // ---- delegates ----

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    public void setDelegate(RefreshDelegate delegate) {
        mRefreshDelegate = delegate;
    }

    // ---- style ----

    /**
     * Applies the style.
     *
     * @param showLoadingMoreView whether the footer is shown while a page loads (loading more
     *                            itself is governed by the style)
     */
    public void setRefreshViewHolder(RefreshViewStyle style, boolean showLoadingMoreView) {
        ensureViews();
        mIsShowLoadingMoreView = showLoadingMoreView;
        // A null style only updates the footer flag and keeps the loading-more setting and
        // colours.
        if (style == null) {
            return;
        }
        mIsLoadingMoreEnabled = style.mIsLoadingMoreEnabled;
        // A resource of 0 means unset; the current colour is kept (header none, footer white).
        if (style.mRefreshViewBackgroundColorRes != 0) {
            mHeader.setBackgroundColor(getResources().getColor(style.mRefreshViewBackgroundColorRes));
        }
        if (style.mLoadMoreBackgroundColorRes != 0) {
            mFooter.setBackgroundColor(getResources().getColor(style.mLoadMoreBackgroundColorRes));
        }
    }

    /** Same as {@link #setRefreshViewHolder(RefreshViewStyle, boolean)}. */
    public void setCustomStyle(RefreshViewStyle style, boolean showLoadingMoreView) {
        setRefreshViewHolder(style, showLoadingMoreView);
    }

    // ---- ending ----

    /** Ends a refresh: the header goes away. */
    public void endRefreshing() {
        // mRefreshing must be false before showPullState, which does nothing while refreshing.
        mRefreshing = false;
        setPullDistance(0f);
        showPullState();
    }

    /** Ends loading more: the footer goes away. */
    public void endLoadingMore() {
        mLoadingMore = false;
        if (mFooter != null) {
            mFooter.setVisibility(GONE);
        }
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // The state is reset for each gesture; load-more is asked at most once per drag.
                mPulling = false;
                mLoadMoreAsked = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                // A pull starts only when not refreshing, the drag is downward past the slop and
                // mostly vertical, and the content is at its top. mDownY is reset so the pull
                // starts from here.
                if (!mRefreshing && dy > mTouchSlop && dy > Math.abs(dx) && !canContentScrollUp()) {
                    mPulling = true;
                    mDownY = ev.getY();
                } else if (dy < -mTouchSlop && -dy > Math.abs(dx)) {
                    maybeLoadMore();
                }
                break;
            default:
                break;
        }
        // Only a pull is taken from the children.
        return mPulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Nothing below took the touch; keep the gesture to allow a pull.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // This is reached when no child took the touch. The start rules are the same as in
                // onInterceptTouchEvent, without the horizontal check.
                if (!mPulling && !mRefreshing && dy > mTouchSlop && !canContentScrollUp()) {
                    mPulling = true;
                    mDownY = ev.getY();
                    // dy is set to 0 so the header starts at rest instead of jumping by the slop.
                    dy = 0f;
                } else if (!mPulling && dy < -mTouchSlop) {
                    maybeLoadMore();
                }
                if (mPulling) {
                    // Half the finger's travel, so the header follows with some resistance.
                    setPullDistance(Math.max(0f, dy / 2f));
                    showPullState();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    // Only ACTION_UP with the header fully out starts a refresh; ACTION_CANCEL
                    // always snaps back.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && mPullDistance >= mHeaderHeight) {
                        beginRefreshing();
                    } else {
                        setPullDistance(0f);
                        showPullState();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void beginRefreshing() {
        ensureViews();
        mRefreshing = true;
        // The header stays fully in view until endRefreshing().
        setPullDistance(mHeaderHeight);
        mHeaderProgress.setVisibility(VISIBLE);
        mHeaderText.setText("正在刷新...");
        // When both delegates are set, both are called.
        if (mDelegate != null) {
            mDelegate.onBGARefreshLayoutBeginRefreshing(this);
        }
        if (mRefreshDelegate != null) {
            mRefreshDelegate.onBGARefreshRefresh(this);
        }
    }

    /** Asks the delegate for more, once per drag, when the content is at its end. */
    private void maybeLoadMore() {
        // Load-more is not asked twice in one drag, when disabled by the style, while refreshing,
        // or while a page is still loading.
        if (mLoadMoreAsked || !mIsLoadingMoreEnabled || mRefreshing || mLoadingMore) {
            return;
        }
        View scrollable = findScrollable(contentView());
        // Content without a scrolling view never loads more. canScrollVertically(1) is true until
        // the end is reached.
        if (scrollable == null || scrollable.canScrollVertically(1)) {
            return;
        }
        // This is set before the delegates are called, so further moves in this drag do not ask
        // again, even if both return false.
        mLoadMoreAsked = true;
        boolean loading = false;
        if (mDelegate != null) {
            // |= always calls both delegates; the footer shows if either returns true.
            loading |= mDelegate.onBGARefreshLayoutBeginLoadingMore(this);
        }
        if (mRefreshDelegate != null) {
            loading |= mRefreshDelegate.onBGARefreshLoadMore(this);
        }
        if (loading) {
            mLoadingMore = true;
            if (mIsShowLoadingMoreView && mFooter != null) {
                mFooter.setVisibility(VISIBLE);
                mFooter.bringToFront();
            }
        }
    }

    private void setPullDistance(float distance) {
        mPullDistance = distance;
        View content = contentView();
        if (content != null) {
            content.setTranslationY(distance);
        }
        if (mHeader != null) {
            // At distance 0 the header sits just above the top (translation -height); at the
            // header height it is fully in view.
            mHeader.setTranslationY(distance - mHeaderHeight);
            mHeader.setVisibility(distance > 0f ? VISIBLE : INVISIBLE);
        }
    }

    private void showPullState() {
        // While refreshing, the text stays "正在刷新...".
        if (mHeader == null || mRefreshing) {
            return;
        }
        mHeaderProgress.setVisibility(GONE);
        // The text changes at the same threshold that ACTION_UP checks.
        mHeaderText.setText(mPullDistance >= mHeaderHeight ? "释放立即刷新" : "下拉刷新");
    }

    /** The screen's own child (not the header or footer). */
    private View contentView() {
        // The first child that is neither header nor footer is the content; only one such child is
        // expected.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    private boolean canContentScrollUp() {
        View scrollable = findScrollable(contentView());
        return scrollable != null && scrollable.canScrollVertically(-1);
    }

    /** The first visible scrolling view in the content (list, scroll view, recycler, web view). */
    private static View findScrollable(View view) {
        // Hidden or gone views are skipped. The search is depth-first, and the first match wins.
        if (view == null || view.getVisibility() != VISIBLE) {
            return null;
        }
        // ScrollingView covers the support library's RecyclerView and NestedScrollView.
        if (view instanceof AbsListView || view instanceof ScrollView || view instanceof ScrollingView
                || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }
}
