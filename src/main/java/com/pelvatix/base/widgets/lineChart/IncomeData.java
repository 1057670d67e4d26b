/*
 * Mutable holder for one chart point: a float value plus date, label and origin-date strings. It
 * defines no equals or hashCode, so maps keyed by it match entries by object identity.
 */
package com.pelvatix.base.widgets.lineChart;

public class IncomeData {

    private float value;
    private String date;
    private String label;
    private String originDate;

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getOriginDate() {
        return originDate;
    }

    public void setOriginDate(String originDate) {
        this.originDate = originDate;
    }
}
