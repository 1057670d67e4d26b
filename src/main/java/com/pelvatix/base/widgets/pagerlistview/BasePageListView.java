package com.pelvatix.base.widgets.pagerlistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

/**
 * ListView that asks for the next page when the user scrolls to its end.
 *
 * When a scroll comes to rest with the last row visible and the state is
 * {@link PageState#STATE_IDLE}, the {@link OnPageListener} is called. The listener requests the
 * page and sets {@link PageState#STATE_LOADING}, or {@link PageState#STATE_FINISH} when there is
 * none; when the page has arrived it sets {@link PageState#STATE_IDLE} again so the next scroll to
 * the end asks for the following page. The view itself does not change the state.
 */
public class BasePageListView extends ListView {

    /** Paging state, set by the screen. */
    public enum PageState {
        /** Waiting; reaching the end asks for the next page. */
        STATE_IDLE,
        /** A page is being loaded. */
        STATE_LOADING,
        /** There are no more pages. */
        STATE_FINISH
    }

    /** The same states under the name some screens import ({@code BasePageListView.State.STATE_IDLE}). */
    public static final class State {
        public static final PageState STATE_IDLE = PageState.STATE_IDLE;
        public static final PageState STATE_LOADING = PageState.STATE_LOADING;
        public static final PageState STATE_FINISH = PageState.STATE_FINISH;

        private State() {
        }
    }

    /**
     * Called when the user has scrolled to the end while idle. Screens implement the one method
     * they use; the argument is the number of rows already in the list.
     */
    public interface OnPageListener {
        default void onLoadMore(int position) {
        }

        default void onLoadNextPage(int position) {
        }

        default void onNextPage(int position) {
        }
    }

    private PageState mState = PageState.STATE_IDLE;
    private OnPageListener mOnPageListener;
    private OnScrollListener mUserScrollListener;

    public BasePageListView(Context context) {
        super(context);
        init();
    }

    public BasePageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BasePageListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    checkEndReached();
                }
                if (mUserScrollListener != null) {
                    mUserScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mUserScrollListener != null) {
                    mUserScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    private void checkEndReached() {
        int count = getCount();
        int rows = count - getHeaderViewsCount() - getFooterViewsCount();
        if (mOnPageListener == null || mState != PageState.STATE_IDLE || rows <= 0) {
            return;
        }
        // The end is reached when the last row before the footer (if any) is on screen.
        if (getLastVisiblePosition() >= count - 1 - getFooterViewsCount()) {
            mOnPageListener.onLoadMore(rows);
            mOnPageListener.onLoadNextPage(rows);
            mOnPageListener.onNextPage(rows);
        }
    }

    public void setOnPageListener(OnPageListener listener) {
        mOnPageListener = listener;
    }

    public PageState getState() {
        return mState;
    }

    public void setState(PageState state) {
        mState = state == null ? PageState.STATE_IDLE : state;
        onStateChanged(mState);
    }

    /** For subclasses that show the state (PagerListView's footer). */
    protected void onStateChanged(PageState state) {
    }

    /** Screens may set their own scroll listener; it gets every event after the paging check. */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mUserScrollListener = l;
    }

    /**
     * A {@link PagerListAdapter} is given its rows already inflated, so a subclass that overrides
     * getView itself (GradeBottomMenuDialog) never sees a null convertView.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        if (adapter instanceof PagerListAdapter) {
            adapter = new InflatingAdapter((PagerListAdapter<?>) adapter);
        }
        super.setAdapter(adapter);
    }

    private static final class InflatingAdapter implements WrapperListAdapter {
        private final PagerListAdapter<?> mAdapter;

        InflatingAdapter(PagerListAdapter<?> adapter) {
            mAdapter = adapter;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = mAdapter.inflateRow(position, parent);
            }
            return mAdapter.getView(position, convertView, parent);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }
}
