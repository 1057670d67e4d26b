// Stand-in for hongyangAndroid FlowLayout (com.zhy:flowlayout-lib; not served by Maven Central): only the members this app calls.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Supplies the tag views of a TagFlowLayout and the positions to show as selected.
 * onSelected/unSelected are told when a tag changes state; both do nothing by default.
 */
public abstract class TagAdapter<T> {
    private final List<T> data;
    private final Set<Integer> selected = new HashSet<>();
    private OnDataChangedListener onDataChangedListener;

    interface OnDataChangedListener {
        void onChanged();
    }

    public TagAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.onDataChangedListener = listener;
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Selects exactly these positions (the layout redraws). */
    public void setSelectedList(int... positions) {
        Set<Integer> set = new HashSet<>();
        if (positions != null) {
            for (int p : positions) {
                set.add(p);
            }
        }
        setSelectedList(set);
    }

    /** Selects exactly these positions; null or empty clears the selection (the layout redraws). */
    public void setSelectedList(Set<Integer> positions) {
        selected.clear();
        if (positions != null) {
            selected.addAll(positions);
        }
        notifyDataChanged();
    }

    /**
     * Read-only here. The library hands back its own selection set, so its callers can change it.
     */
    public Set<Integer> getPreCheckedList() {
        return Collections.unmodifiableSet(selected);
    }

    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    /** A tag became selected. */
    public void onSelected(int position, View view) {
    }

    /** A tag became unselected. */
    public void unSelected(int position, View view) {
    }
}
