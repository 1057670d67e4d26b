package com.pelvatix.base.widgets.timePicker;

/**
 * The simplest Wheel adapter implementation. The adapter provides a sequence
 * of numeric values.
 */
public class NumericWheelAdapter implements WheelAdapter {

    // Values
    private int minValue, maxValue;

    // format
    private String format;

    /**
     * Constructor
     */
    public NumericWheelAdapter() {
        this(0, 9);
    }

    /**
     * Constructor
     *
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     */
    public NumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    /**
     * Constructor
     *
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     * @param format   the format string
     */
    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            int value = minValue + index;
            return format != null ? String.format(format, value) : Integer.toString(value);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public int getMaximumLength() {
        int max = Math.max(Math.abs(maxValue), Math.abs(minValue));
        int maxLen = 0;
        if (format != null) {
            maxLen = Integer.toString(max).length() + format.length();
        } else {
            maxLen = Integer.toString(max).length();
        }
        maxLen = (minValue < 0) ? (maxLen + 1) : maxLen ;
        return maxLen;
    }
}
