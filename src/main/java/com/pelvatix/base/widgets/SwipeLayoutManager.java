/*
 * Keeps one process-wide record of the SwipeLayout that is currently open, so that only that
 * layout may swipe while it stays open. The holder class creates the single instance the first
 * time getInstance is called.
 */
package com.pelvatix.base.widgets;

public class SwipeLayoutManager {

    private SwipeLayout openedLayout;

    private SwipeLayoutManager() {

    }

    public static SwipeLayoutManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final SwipeLayoutManager INSTANCE = new SwipeLayoutManager();
    }

    public void setOpenedLayout(SwipeLayout openedLayout) {
        this.openedLayout = openedLayout;
    }

    /**
     * Returns false only when a different layout is recorded as open.
     */
    public boolean canSwipe(SwipeLayout swipeLayout) {
        if (isOpenedLayout(swipeLayout))
            return true;
        if (openedLayout != null)
            return false;
        return true;
    }

    public boolean isOpenedLayout(SwipeLayout swipeLayout) {
        return swipeLayout == openedLayout;
    }

    public void closeOpenedLayout() {
        if (openedLayout != null) {
            openedLayout.close();
            openedLayout = null;
        }
    }
}
