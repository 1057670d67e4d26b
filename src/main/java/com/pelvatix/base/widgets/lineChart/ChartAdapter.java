package com.pelvatix.base.widgets.lineChart;

/**
 * Feeds a line chart: its items, the text under each item and the text of each tick on the value
 * axis. Subclasses give the items and may reformat the labels.
 */
public abstract class ChartAdapter {

    public abstract int getCount();

    public abstract IncomeData getItem(int position);

    /** The text under an item: its label, or its date when it has none. */
    public String getXLabel(IncomeData item) {
        return item.getLabel() != null ? item.getLabel() : item.getDate();
    }

    /** The text of a tick on the value axis. */
    public String getYLabel(int value) {
        return String.valueOf(value);
    }

    // the names the chart layouts ask for them by
    public String getItemText(IncomeData item) {
        return getXLabel(item);
    }

    public String getItemLabel(IncomeData item) {
        return getXLabel(item);
    }

    public String getTickText(int value) {
        return getYLabel(value);
    }

    public String getTickLabel(int value) {
        return getYLabel(value);
    }
}
