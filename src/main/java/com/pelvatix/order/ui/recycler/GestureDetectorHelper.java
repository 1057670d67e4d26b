package com.pelvatix.order.ui.recycler;

/** Turns the long-press drag of a {@link DragTouchHelper} on and off. */
public class GestureDetectorHelper {

    private final DragTouchHelper touchHelper;

    public GestureDetectorHelper(DragTouchHelper touchHelper) {
        this.touchHelper = touchHelper;
    }

    public void setLongPressEnabled(boolean enabled) {
        // The helper reads this flag on each long press, so the change applies from the next
        // press.
        touchHelper.getCallback().setLongPressDragEnabled(enabled);
    }
}
