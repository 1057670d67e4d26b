// Stand-in for MaterialList 3.x (dexafree; not served by Maven Central): only the members this app calls.
package com.dexafree.materialList.card.action;

import android.content.Context;
import android.view.View;

import com.dexafree.materialList.card.Action;
import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.card.OnActionClickListener;

/** Makes the view clickable and reports clicks, with the card, to the listener. */
public class ViewAction extends Action {
    private OnActionClickListener listener;

    public ViewAction(Context context) {
        super(context);
    }

    public ViewAction setListener(OnActionClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onRender(View view, final Card card) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onActionClicked(v, card);
                }
            }
        });
    }
}
