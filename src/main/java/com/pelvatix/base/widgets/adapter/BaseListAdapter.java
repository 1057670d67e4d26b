/*
 * A list adapter over a List of items that leaves item binding to subclasses. getView gets a row's
 * ViewHolder, reused from a recycled convertView or freshly inflated from layoutId. It then passes
 * the holder, item and position to convert.
 */
package com.pelvatix.base.widgets.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected List<T> items;
    protected Context context;
    protected LayoutInflater inflater;
    private int layoutId;

    public BaseListAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids do not follow items when the list changes.
        return i;
    }

    /**
     * Only the reference is swapped; the list view refreshes once notifyDataSetChanged is called.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView keeps its holder and cached child views, so convert must set
        // every field it uses or old values from another row stay visible.
        ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId, position);

        convert(holder, getItem(position), position);
        return holder.getItemView();
    }

    public abstract void convert(ViewHolder holder, T item, int position);
}
