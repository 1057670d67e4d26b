/*
 * Flattens grouped data into one ListView list: each group takes one header row followed by its
 * children. Subclasses supply only counts, items and views. A flat position is mapped back to a
 * group and child index by walking the groups in order. Child counts, the group count, the total
 * and each mapping are memoized. notifyDataSetChanged and notifyDataSetInvalidated clear every
 * cache, so one of them must be called whenever any count changes.
 */
package com.pelvatix.order.ui.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pelvatix.order.ui.view.PinnedHeaderListView;

public abstract class PinnedHeaderBaseAdapter extends BaseAdapter implements PinnedHeaderListView.PinnedHeaderAdapter {

    /**
     * Both are static and never assigned, so both stay 0. getItemViewType still tells headers from
     * children because header types are offset by getChildViewTypeCount.
     */
    private static int groupViewType;
    private static int childViewType;
    // flat position -> group index
    private SparseArray<Integer> groupPositionCache = new SparseArray();
    // flat position -> child index within its group
    private SparseArray<Integer> childPositionCache = new SparseArray();
    // group index -> child count
    private SparseArray<Integer> childCountCache = new SparseArray();
    /**
     * -1 marks a value as not yet computed; any value of 0 or more is returned from the cache.
     */
    private int cachedCount = -1;
    private int cachedGroupCount = -1;

    public int getChildViewType(int groupPosition, int childPosition) {
        return childViewType;
    }

    public abstract int getChildCount(int groupPosition);

    public abstract Object getChild(int groupPosition, int childPosition);

    public abstract long getChildId(int groupPosition, int childPosition);

    public abstract View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent);

    public abstract int getGroupCount();

    @Override
    public abstract View getGroupView(int groupPosition, View convertView, ViewGroup parent);

    public int getGroupViewTypeCount() {
        return 1;
    }

    public int getChildViewTypeCount() {
        return 1;
    }

    @Override
    public void notifyDataSetChanged() {
        this.groupPositionCache.clear();
        this.childPositionCache.clear();
        this.childCountCache.clear();
        this.cachedCount = -1;
        this.cachedGroupCount = -1;
        super.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetInvalidated() {
        this.groupPositionCache.clear();
        this.childPositionCache.clear();
        this.childCountCache.clear();
        this.cachedCount = -1;
        this.cachedGroupCount = -1;
        super.notifyDataSetInvalidated();
    }

    @Override
    public final int getCount() {
        if (this.cachedCount >= 0) {
            return this.cachedCount;
        } else {
            // Each group adds its children plus one header row. Example: groups with 2, 0 and 3
            // children give 3 + 1 + 4 = 8 rows.
            int count = 0;

            for (int i = 0; i < this.getGroupCountCached(); ++i) {
                count += this.getChildCount2(i) + 1;
            }

            this.cachedCount = count;
            return count;
        }
    }

    @Override
    public final Object getItem(int position) {
        // For a header position getChildForPosition gives -1, so getItem and getItemId on a header
        // row pass child index -1 to the subclass.
        return this.getChild(this.getGroupForPosition(position), this.getChildForPosition(position));
    }

    @Override
    public final long getItemId(int position) {
        return this.getChildId(this.getGroupForPosition(position), this.getChildForPosition(position));
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return this.isGroupPosition(position) ?
                this.getGroupView(this.getGroupForPosition(position), convertView, parent) :
                this.getChildView(this.getGroupForPosition(position), this.getChildForPosition(position), convertView, parent);
    }

    @Override
    public final int getItemViewType(int position) {
        // Header types come after the child types. With one child type, children use 0 and headers
        // use 1 plus getHeaderViewType, which stays inside getViewTypeCount while header types are
        // below getGroupViewTypeCount.
        return this.isGroupPosition(position) ?
                this.getChildViewTypeCount() + this.getHeaderViewType(this.getGroupForPosition(position)) :
                this.getChildViewType(this.getGroupForPosition(position), this.getChildForPosition(position));
    }

    @Override
    public final int getViewTypeCount() {
        return this.getGroupViewTypeCount() + this.getChildViewTypeCount();
    }

    @Override
    public final int getGroupForPosition(int position) {
        Integer cachedVal = this.groupPositionCache.get(position);
        if (cachedVal != null) {
            return cachedVal;
        } else {
            // On a cache miss the groups are scanned for the range holding the position. With
            // groups 2, 0 and 3 the ranges are [0,3), [3,4) and [4,8), so position 5 maps to group
            // 2.
            int i = 0;
            int count = 0;

            while (i < this.getGroupCountCached()) {
                int nextCount = count + this.getChildCount2(i) + 1;
                if (position >= count && position < nextCount) {
                    this.groupPositionCache.put(position, i);
                    return i;
                }

                ++i;
                count = nextCount;
            }

            // A position past the last row falls back to group 0 and is not cached.
            return 0;
        }
    }

    public int getChildForPosition(int position) {
        Integer cachedVal = this.childPositionCache.get(position);
        if (cachedVal != null) {
            return cachedVal;
        } else {
            int i = 0;
            int count = 0;

            while (i < this.getGroupCountCached()) {
                int nextCount = count + this.getChildCount2(i) + 1;
                if (position >= count && position < nextCount) {
                    // A header row gives -1 and children start at 0. Example: with groups 2, 0 and
                    // 3, position 6 lies in the range starting at 4, so the child index is 6 - 4 -
                    // 1 = 1.
                    int childPos = position - count - 1;
                    this.childPositionCache.put(position, childPos);
                    return childPos;
                }

                ++i;
                count = nextCount;
            }

            // A position past the last row gives 0, uncached.
            return 0;
        }
    }

    @Override
    public final boolean isGroupPosition(int position) {
        // Not cached: walks the header positions until it reaches or passes the position. With
        // groups 2, 0 and 3 the headers sit at 0, 3 and 4. A position past the end returns false.
        int count = 0;

        for (int i = 0; i < this.getGroupCountCached(); ++i) {
            if (position == count) {
                return true;
            }

            if (position < count) {
                return false;
            }

            ++count;
            count += this.getChildCount2(i);
        }

        return false;
    }

    @Override
    public int getHeaderViewType(int groupPosition) {
        return groupViewType;
    }

    private int getChildCount2(int groupPosition) {
        // Child counts are cached per group, so subclass getChildCount is called at most once per
        // group between notify calls.
        Integer cached = this.childCountCache.get(groupPosition);
        if (cached != null) {
            return cached;
        } else {
            int count = this.getChildCount(groupPosition);
            this.childCountCache.put(groupPosition, count);
            return count;
        }
    }

    private int getGroupCountCached() {
        if (this.cachedGroupCount >= 0) {
            return this.cachedGroupCount;
        } else {
            this.cachedGroupCount = this.getGroupCount();
            return this.cachedGroupCount;
        }
    }
}
