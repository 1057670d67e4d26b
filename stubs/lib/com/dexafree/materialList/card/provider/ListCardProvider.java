// Stand-in for MaterialList 3.x (dexafree; not served by Maven Central): only the members this app calls.
package com.dexafree.materialList.card.provider;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.card.CardProvider;

/**
 * A card holding a list: the adapter goes into the ListView of the layout (the view with the id
 * "listView", or else the first ListView found).
 */
public class ListCardProvider extends CardProvider<ListCardProvider> {
    private ListAdapter adapter;
    private AdapterView.OnItemClickListener onItemClickListener;

    public ListAdapter getAdapter() {
        return adapter;
    }

    public ListCardProvider setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public ListCardProvider setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
        return this;
    }

    @Override
    public void render(View view, Card card) {
        super.render(view, card);
        AbsListView list = findList(view);
        if (list != null) {
            list.setAdapter(adapter);
            list.setOnItemClickListener(onItemClickListener);
        }
    }

    private static AbsListView findList(View root) {
        View byId = findListById(root);
        if (byId instanceof AbsListView) {
            return (AbsListView) byId;
        }
        return firstList(root);
    }

    private static View findListById(View root) {
        int id = root.getContext().getResources().getIdentifier("listView", "id", root.getContext().getPackageName());
        return id == 0 ? null : root.findViewById(id);
    }

    private static AbsListView firstList(View v) {
        if (v instanceof ListView) {
            return (AbsListView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                AbsListView found = firstList(g.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
