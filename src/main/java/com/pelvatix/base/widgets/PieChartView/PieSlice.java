/*
 * Holds one wedge's color int, label text and value, which PieChartView reads when drawing.
 */
package com.pelvatix.base.widgets.PieChartView;

public class PieSlice {
    private int color;
    private String label;
    private float value;

    public String getLabel() {
        return label;
    }

    public float getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }
}
