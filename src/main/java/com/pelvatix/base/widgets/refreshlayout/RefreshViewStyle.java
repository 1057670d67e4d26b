package com.pelvatix.base.widgets.refreshlayout;

import android.content.Context;

/**
 * Look of the refresh header and load-more footer of a {@link BGARefreshLayout}: whether the
 * layout may load more at all, and the background colour resources of the two views.
 *
 * Screens name the two colour setters in three ways (refresh-view / background, load-more /
 * border); each pair sets the same two colours.
 */
public class RefreshViewStyle {

    final Context mContext;
    /**
     * This is fixed at construction and read by BGARefreshLayout.setRefreshViewHolder.
     */
    final boolean mIsLoadingMoreEnabled;
    /**
     * 0 means unset: BGARefreshLayout then keeps the header's and footer's current backgrounds.
     */
    int mRefreshViewBackgroundColorRes;
    int mLoadMoreBackgroundColorRes;

    /**
     * @param isLoadingMoreEnabled whether dragging up at the end of the content asks the delegate
     *                             to load more
     */
    public RefreshViewStyle(Context context, boolean isLoadingMoreEnabled) {
        mContext = context;
        mIsLoadingMoreEnabled = isLoadingMoreEnabled;
    }

    /** Background colour resource of the pull-down refresh header. */
    public void setRefreshViewBackgroundColorRes(int colorRes) {
        mRefreshViewBackgroundColorRes = colorRes;
    }

    /** Background colour resource of the load-more footer. */
    public void setLoadMoreBackgroundColorRes(int colorRes) {
        mLoadMoreBackgroundColorRes = colorRes;
    }

    /** Same as {@link #setRefreshViewBackgroundColorRes(int)}. */
    public void setRefreshBgColor(int colorRes) {
        setRefreshViewBackgroundColorRes(colorRes);
    }

    /** Same as {@link #setLoadMoreBackgroundColorRes(int)}. */
    public void setLoadMoreBgColor(int colorRes) {
        setLoadMoreBackgroundColorRes(colorRes);
    }

    /** Same as {@link #setRefreshViewBackgroundColorRes(int)}. */
    public void setBackgroundColorRes(int colorRes) {
        setRefreshViewBackgroundColorRes(colorRes);
    }

    /** Same as {@link #setLoadMoreBackgroundColorRes(int)}. */
    public void setBorderColorRes(int colorRes) {
        // This sets the footer background; no border is drawn.
        setLoadMoreBackgroundColorRes(colorRes);
    }

    /** Same as {@link #setRefreshViewBackgroundColorRes(int)} (takes a colour resource). */
    public void setBackgroundColor(int colorRes) {
        // BGARefreshLayout resolves the value with getResources().getColor as a colour resource
        // id, not as an ARGB colour.
        setRefreshViewBackgroundColorRes(colorRes);
    }

    /** Same as {@link #setLoadMoreBackgroundColorRes(int)} (takes a colour resource). */
    public void setBorderColor(int colorRes) {
        setLoadMoreBackgroundColorRes(colorRes);
    }
}
