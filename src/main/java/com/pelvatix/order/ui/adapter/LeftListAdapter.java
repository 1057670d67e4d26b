/*
 * Lists names one per row. A row is painted white when the matching entry of selectedFlags is
 * true, and transparent otherwise. A holder stored in each row's tag means the label is looked up
 * only when the row is first inflated.
 */
package com.pelvatix.order.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvatix.order.R;

public class LeftListAdapter extends BaseAdapter {

    /**
     * Indexed like names and held by reference, so it must be at least as long as names; flag
     * changes made through the caller's array show on the next redraw.
     */
    boolean[] selectedFlags;
    private String[] names;
    private Context context;

    public LeftListAdapter(final Context context, final String[] names, boolean[] selectedFlags) {
        super();
        this.names = names;
        this.context = context;
        this.selectedFlags = selectedFlags;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(final int pos) {
        return names[pos];
    }

    @Override
    public long getItemId(final int pos) {
        return pos;
    }

    @Override
    public View getView(final int pos, View inView, final ViewGroup parent) {
        LeftItemHolder holder;
        if (inView == null) {
            holder = new LeftItemHolder();
            inView = LayoutInflater.from(context).inflate(R.layout.left_list_item, null);
            holder.label = (TextView) inView.findViewById(R.id.left_list_item);
            inView.setTag(holder);
        } else {
            holder = (LeftItemHolder) inView.getTag();
        }
        holder.bind(pos);

        return inView;
    }

    private class LeftItemHolder {
        private TextView label;

        public void bind(final int pos) {
            label.setText(names[pos]);
            // Both branches set a colour, so a recycled row never keeps the highlight of the row
            // it showed before.
            if (selectedFlags[pos]) {
                label.setBackgroundColor(Color.rgb(255, 255, 255));
            } else {
                label.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

}
