/*
 * Caches the child views of one inflated list row. The holder is stored as the row's tag, so a
 * recycled convertView yields the same holder, and findView memoizes lookups by id in a
 * SparseArray. Each setter returns the holder for chaining, and the unsuffixed names pass straight
 * to the 2-suffixed ones.
 */
package com.pelvatix.base.widgets.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
    private SparseArray<View> views;
    private int position;
    private Context context;
    private View itemView;
    private int layoutId;

    public ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.context = context;
        this.layoutId = layoutId;
        this.position = position;
        this.views = new SparseArray<>();
        // Inflated with the parent for layout params but not attached, as an adapter row must be.
        itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag links the row view back to this holder for reuse in get.
        itemView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(context, parent, layoutId, position);
        } else {
            // The convertView must come from this class, or the cast fails; its layoutId is not
            // checked against the requested one.
            holder = (ViewHolder) convertView.getTag();
            // Only the position changes on reuse; the inflated view and the cached children stay.
            holder.position = position;
        }

        return holder;
    }

    public <T extends View> T findView(int id) {
        View view = views.get(id);
        if (view == null) {
            // Each id is looked up in the row at most once while found; later calls read the
            // cache.
            view = itemView.findViewById(id);
            views.put(id, view);
        }

        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // at the caller's assignment.
        return (T) view;
    }

    public View getItemView() {
        return itemView;
    }

    public ViewHolder setText2(int id, String init) {
        final TextView textView = findView(id);
        textView.setText(init);
        return this;
    }

    public ViewHolder setImageResource2(int id, int resId) {
        final ImageView imageView = findView(id);
        imageView.setImageResource(resId);
        return this;
    }

    public ViewHolder setBackgroundResource2(int id, int resId) {
        final View view = findView(id);
        view.setBackgroundResource(resId);
        return this;
    }

    public ViewHolder setTextColor2(int id, int resId) {
        final TextView textView = findView(id);
        // The value is passed to setTextColor as a color int, not resolved as a resource.
        textView.setTextColor(resId);
        return this;
    }

    public ViewHolder setVisible(int id, boolean visible) {
        View view = findView(id);
        // GONE rather than INVISIBLE, so a hidden view takes no space in the row.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    // the names some adapters call the methods above by
    public <T extends View> T getView(int id) {
        return findView(id);
    }

    public ViewHolder setText(int id, String init) {
        return setText2(id, init);
    }

    public ViewHolder setImageResource(int id, int resId) {
        return setImageResource2(id, resId);
    }

    public ViewHolder setBackgroundResource(int id, int resId) {
        return setBackgroundResource2(id, resId);
    }

    public ViewHolder setTextColor(int id, int color) {
        return setTextColor2(id, color);
    }
}
