// Stand-in for Kennyc MultiStateView 1.x (com.kennyc:multistateview; not served by Maven Central): only the members this app calls.
package com.kennyc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows one of several states. Each child belongs to a state by its android:tag: "empty",
 * "error" or "loading"; children without one of these tags are the content. Setting viewState
 * shows the children of that state and hides the others (a state with no child of its own shows
 * nothing).
 */
public class MultiStateView extends FrameLayout {
    public static final int VIEW_STATE_UNKNOWN = -1;
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    private int viewState = VIEW_STATE_CONTENT;

    public MultiStateView(Context context) {
        super(context);
    }

    /**
     * Layout attributes such as msv_viewState and msv_errorView are not read in this stub, unlike
     * MultiStateView, which inflates the state views they name.
     */
    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getViewState() {
        return viewState;
    }

    public void setViewState(int state) {
        this.viewState = state;
        apply();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        apply();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setVisibility(stateOf(child) == viewState ? VISIBLE : GONE);
    }

    private void apply() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(stateOf(child) == viewState ? VISIBLE : GONE);
        }
    }

    private static int stateOf(View child) {
        Object tag = child.getTag();
        if ("empty".equals(tag)) {
            return VIEW_STATE_EMPTY;
        }
        if ("error".equals(tag)) {
            return VIEW_STATE_ERROR;
        }
        if ("loading".equals(tag)) {
            return VIEW_STATE_LOADING;
        }
        return VIEW_STATE_CONTENT;
    }
}
