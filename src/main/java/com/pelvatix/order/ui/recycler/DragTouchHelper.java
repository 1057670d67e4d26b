package com.pelvatix.order.ui.recycler;

import android.support.v7.widget.helper.ItemTouchHelper;

/** The ItemTouchHelper that drags the rows of a list by an {@link ItemTouchCallback}. */
public class DragTouchHelper extends ItemTouchHelper {

    private final ItemTouchCallback callback;

    public DragTouchHelper(ItemTouchCallback callback) {
        super(callback);
        // Kept so GestureDetectorHelper can switch long-press drag on the very callback this
        // helper uses.
        this.callback = callback;
    }

    public ItemTouchCallback getCallback() {
        return callback;
    }
}
