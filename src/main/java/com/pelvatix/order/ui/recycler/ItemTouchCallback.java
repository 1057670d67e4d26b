/*
 * Feeds ItemTouchHelper the drag rules and relays its events in order: a long press picks a row
 * and onSelectedChanged reports it, each onMove step reports the two adapter positions, and
 * clearView reports the release.
 */
package com.pelvatix.order.ui.recycler;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Lets the rows of a vertical list be dragged up and down after a long press, while
 * {@link #setLongPressDragEnabled(boolean)} allows it, and reports the drag to a
 * {@link DragCallback}. Rows are not swiped.
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {

    private final DragCallback callback;
    /**
     * Starts true, so long-press dragging works until setLongPressDragEnabled(false);
     * ItemTouchHelper reads it through isLongPressDragEnabled.
     */
    private boolean longPressDragEnabled = true;

    public ItemTouchCallback(DragCallback callback) {
        this.callback = callback;
    }

    public void setLongPressDragEnabled(boolean enabled) {
        longPressDragEnabled = enabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Drag flags UP and DOWN, swipe flags 0, the same for every row.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        callback.onItemMoved(viewHolder, viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Returning true accepts every target, so the callback is told each one-step move as the
        // dragged row passes another.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Only the start of a drag is reported; the idle state arrives with a null holder, which
        // the null check skips.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            callback.onItemSelected(viewHolder);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Runs after the super call, once the row's drag has ended.
        callback.onItemReleased(viewHolder);
    }
}
