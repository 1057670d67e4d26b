package com.pelvatix.order.ui.recycler;

import android.view.MotionEvent;

/** What a screen is told about the rows of a sortable list. */
public interface RecyclerTouchListener {
    /** A row was moved one step, from one position to the next. */
    void onItemMoved(int fromPosition, int toPosition);

    /** The row at position is to be removed. */
    void onItemSwiped(int position);

    /** A row's drag handle was touched. */
    void onLongPress(MotionEvent event);

    /** A dragged row was let go. */
    void onReset();
}
