// Stand-in for MaterialList 3.x (dexafree; not served by Maven Central): only the members this app calls.
package com.dexafree.materialList.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/** A vertical RecyclerView of cards; its adapter is always a MaterialListAdapter. */
public class MaterialListView extends RecyclerView {

    public MaterialListView(Context context) {
        this(context, null);
    }

    public MaterialListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
        super.setAdapter(new MaterialListAdapter());
    }

    @Override
    public MaterialListAdapter getAdapter() {
        return (MaterialListAdapter) super.getAdapter();
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (!(adapter instanceof MaterialListAdapter)) {
            throw new IllegalArgumentException("MaterialListView takes a MaterialListAdapter");
        }
        super.setAdapter(adapter);
    }
}
