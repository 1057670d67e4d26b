package com.pelvatix.base.widgets.pagerlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for the paged lists ({@link PagerListView}) and plain ListViews. It holds the rows,
 * inflates a row from the layout the subclass names and lets the subclass bind it.
 *
 * A subclass names the row layout by overriding one of {@link #getItemLayoutId(int)},
 * {@link #getItemLayout(int)} or {@link #getLayoutId(int)}, and binds the (never null) row view in
 * one of {@link #getItemView}, {@link #bindItemView} or {@link #bindView}. These are asked in that
 * order; the first layout id that is not 0 is used.
 *
 * The list given to {@link #setData(List)} is kept (not copied), so a caller that clears its own
 * list and calls notifyDataSetChanged empties the adapter too.
 */
public abstract class PagerListAdapter<T> extends BaseAdapter {

    protected final Context mContext;
    private List<T> mData = new ArrayList<>();

    public PagerListAdapter(Context context) {
        mContext = context;
    }

    /** The rows, live: changes show after notifyDataSetChanged. */
    public List<T> getDataList() {
        return mData;
    }

    /**
     * The same live rows as {@link #getDataList()}. It is here so Kotlin callers can write
     * {@code adapter.data = list} (setData in property form needs a getter of the same name).
     */
    public List<T> getData() {
        return mData;
    }

    /** Replaces the rows (the caller calls notifyDataSetChanged). */
    public void setData(List<T> data) {
        mData = data != null ? data : new ArrayList<T>();
    }

    /** Appends a page of rows (the caller calls notifyDataSetChanged). */
    public void addData(List<T> data) {
        if (data != null) {
            mData.addAll(data);
        }
    }

    /** The row at position, or null outside the list. */
    public T getDataItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    // The same row and the same live list under the other names the screens use.

    public T getData(int position) {
        return getDataItem(position);
    }

    public T getItemData(int position) {
        return getDataItem(position);
    }

    public T getItemAt(int position) {
        return getDataItem(position);
    }

    public List<T> getItems() {
        return mData;
    }

    public void setItems(List<T> data) {
        setData(data);
    }

    public List<T> getDatas() {
        return mData;
    }

    public void setDatas(List<T> data) {
        setData(data);
    }

    /** {@code mItems} in Kotlin. */
    public List<T> getMItems() {
        return mData;
    }

    /** {@code mDataList} in Kotlin. */
    public List<T> getMDataList() {
        return mData;
    }

    /** {@code mList} in Kotlin. */
    public List<T> getMList() {
        return mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return getDataItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** Subclasses that split rows use view types 0 and 1. */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflateRow(position, parent);
        }
        return getItemView(position, convertView, parent);
    }

    /** Row layout for a view type; 0 means "ask getItemLayout". */
    public int getItemLayoutId(int viewType) {
        return 0;
    }

    /** Row layout for a position; 0 means "ask getLayoutId". */
    public int getItemLayout(int position) {
        return 0;
    }

    /** Row layout for a position. */
    public int getLayoutId(int position) {
        return 0;
    }

    /** Binds the row; by default hands over to bindItemView. */
    public View getItemView(int position, View convertView, ViewGroup parent) {
        return bindItemView(position, convertView, parent);
    }

    /** Binds the row; by default hands over to bindView. */
    public View bindItemView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    /** Binds the row; by default leaves it as inflated. */
    public View bindView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }

    /** Inflates the row layout for position (used by getView and by BasePageListView). */
    View inflateRow(int position, ViewGroup parent) {
        int layoutId = getItemLayoutId(getItemViewType(position));
        if (layoutId == 0) {
            layoutId = getItemLayout(position);
        }
        if (layoutId == 0) {
            layoutId = getLayoutId(position);
        }
        if (layoutId == 0) {
            throw new IllegalStateException(getClass().getName() + " names no row layout");
        }
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false);
    }
}
