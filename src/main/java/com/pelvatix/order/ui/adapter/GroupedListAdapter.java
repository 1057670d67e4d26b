/*
 * Feeds a pinned-header list from two parallel arrays: groups[i] is the header text of group i,
 * and children[i] holds that group's item strings. The base adapter flattens them into one list
 * and calls getGroupView for header rows and getChildView for item rows. Header rows are made
 * non-clickable, and tapping an item row shows its text in a short toast.
 */
package com.pelvatix.order.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvatix.order.R;

public class GroupedListAdapter extends PinnedHeaderBaseAdapter {
    private String[] groups;
    /**
     * Must be at least as long as groups, because getChildCount indexes it by group position; a
     * shorter array throws ArrayIndexOutOfBoundsException once the base adapter counts rows.
     */
    private String[][] children;
    private Context context;

    public GroupedListAdapter(final Context context, final String[] groups, final String[][] children) {
        super();
        this.context = context;
        this.groups = groups;
        this.children = children;
    }

    @Override
    public Object getChild(final int groupPosition, final int childPosition) {
        return children[groupPosition][childPosition];
    }

    @Override
    public long getChildId(final int groupPosition, final int childPosition) {
        // Ids are only unique inside a group: the first item of every group gets id 0.
        return childPosition;
    }

    @Override
    public int getGroupCount() {
        return groups.length;
    }

    @Override
    public int getChildCount(final int groupPosition) {
        return children[groupPosition].length;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, final View convertView,
                             final ViewGroup parent) {
        RelativeLayout layout = null;
        // A row is inflated only when the list has none to recycle. The cast of a recycled view is
        // valid because the base adapter gives child rows type 0 and header rows type 1, so a
        // header view is never handed back here.
        if (convertView == null) {
            final LayoutInflater infalInflater = (LayoutInflater) parent.getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            layout = (RelativeLayout) infalInflater.inflate(R.layout.right_list_item, null);
        } else {
            layout = (RelativeLayout) convertView;
        }

        final TextView text = (TextView) layout.findViewById(R.id.textItem);
        text.setText(children[groupPosition][childPosition]);

        // The listener is replaced on every bind, so a recycled row toasts the item it currently
        // shows rather than the one it was first built for.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Toast.makeText(context, children[groupPosition][childPosition], Toast.LENGTH_SHORT).show();
            }
        });

        return layout;
    }

    @Override
    public View getGroupView(final int groupPosition, final View convertView, final ViewGroup parent) {
        LinearLayout layout = null;
        if (convertView == null) {
            final LayoutInflater infalInflater = (LayoutInflater) parent.getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            layout = (LinearLayout) infalInflater.inflate(R.layout.header_item, null);
        } else {
            layout = (LinearLayout) convertView;
        }

        // Unlike item rows, header rows get no click listener and are explicitly set
        // non-clickable.
        layout.setClickable(false);
        final TextView text = (TextView) layout.findViewById(R.id.textItem);
        text.setText(groups[groupPosition]);
        return layout;
    }
}
