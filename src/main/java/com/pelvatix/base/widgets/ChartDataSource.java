/*
 * Indexed access to a chart's labels and values, plus count and emptiness checks.
 */
package com.pelvatix.base.widgets;

public interface ChartDataSource {
    public int getCount();

    public boolean isEmpty();

    public String getLabel(int index);

    public Double getValue(int index);
}
