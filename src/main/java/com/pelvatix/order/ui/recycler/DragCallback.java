package com.pelvatix.order.ui.recycler;

import android.support.v7.widget.RecyclerView;

/**
 * What an adapter is told while its rows are dragged ({@link ItemTouchCallback}): the row picked
 * up, each step of a move, and the row let go.
 */
public interface DragCallback {
    /** The row moved from one position to the next; the adapter moves its data and notifies. */
    void onItemMoved(RecyclerView.ViewHolder holder, int fromPosition, int toPosition);

    /**
     * Called once, when a row is picked up for dragging.
     */
    void onItemSelected(RecyclerView.ViewHolder holder);

    /**
     * Called from clearView, after the row is let go and the helper has reset its view.
     */
    void onItemReleased(RecyclerView.ViewHolder holder);
}
