// Stand-in for hongyangAndroid FlowLayout (com.zhy:flowlayout-lib; not served by Maven Central): only the members this app calls.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * A FlowLayout whose children come from a TagAdapter and can be selected by tapping.
 * maxSelectCount: -1 (default) means no limit; 1 means a tap moves the single selection; n > 1 stops
 * selecting once n tags are selected. A tap on a selected tag unselects it.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    private TagAdapter<?> adapter;
    private int maxSelectCount = -1;
    private final Set<Integer> selected = new TreeSet<>();
    private OnTagClickListener onTagClickListener;
    private OnSelectListener onSelectListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The attributes go only to FlowLayout; the library reads max_select from them (default -1),
     * while here the limit comes only from setMaxSelectCount.
     */
    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    public void setMaxSelectCount(int count) {
        this.maxSelectCount = count;
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(TagAdapter adapter) {
        if (this.adapter != null && this.adapter != adapter) {
            this.adapter.setOnDataChangedListener(null);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setOnDataChangedListener(this);
        }
        rebuild();
    }

    @Override
    public void onChanged() {
        rebuild();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void rebuild() {
        removeAllViews();
        selected.clear();
        if (adapter == null) {
            return;
        }
        TagAdapter a = adapter;
        Set<Integer> pre = a.getPreCheckedList();
        for (int i = 0; i < a.getCount(); i++) {
            View tag = a.getView(this, i, a.getItem(i));
            // The adapter's view is added directly as a child, whereas the library wraps each tag
            // in its own TagView, so getChildAt(position) here returns the adapter's view itself.
            addView(tag);
            final int position = i;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagTapped(v, position);
                }
            });
            if (pre.contains(i)) {
                selected.add(i);
                tag.setSelected(true);
                a.onSelected(i, tag);
            }
        }
    }

    private void onTagTapped(View view, int position) {
        boolean changed = false;
        if (selected.contains(position)) {
            setTagState(position, false);
            changed = true;
        } else if (maxSelectCount == 1 && selected.size() == 1) {
            setTagState(selected.iterator().next(), false);
            setTagState(position, true);
            changed = true;
        } else if (maxSelectCount <= 0 || selected.size() < maxSelectCount) {
            setTagState(position, true);
            changed = true;
        }
        if (changed && onSelectListener != null) {
            onSelectListener.onSelected(new HashSet<>(selected));
        }
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(view, position, this);
        }
    }

    private void setTagState(int position, boolean on) {
        View tag = getChildAt(position);
        if (on) {
            selected.add(position);
        } else {
            selected.remove(position);
        }
        tag.setSelected(on);
        if (on) {
            adapter.onSelected(position, tag);
        } else {
            adapter.unSelected(position, tag);
        }
    }
}
