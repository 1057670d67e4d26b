// Stand-in for MaterialList 3.x (dexafree; not served by Maven Central): only the members this app calls.
package com.dexafree.materialList.card;

import android.content.Context;
import android.view.View;

/** Something a card does with one view of its layout each time the card is drawn. */
public abstract class Action {
    private final Context context;

    public Action(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** Called on every render with the view the action was added for. */
    protected abstract void onRender(View view, Card card);
}
