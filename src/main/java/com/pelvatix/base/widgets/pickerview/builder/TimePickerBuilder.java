package com.pelvatix.base.widgets.pickerview.builder;

import android.content.Context;

import com.pelvatix.base.widgets.pickerview.listener.OnPickerSelectListener;
import com.pelvatix.base.widgets.pickerview.view.PickerView;

import java.util.Calendar;

/**
 * Builds a date/time {@link PickerView}:
 * {@code TimePickerBuilder(context, listener).setType(...).setRangeDate(from, to).build()}.
 */
public class TimePickerBuilder {

    private final Context context;
    private final OnPickerSelectListener listener;
    private boolean[] type = new boolean[]{true, true, true, false, false, false};
    private Calendar rangeStart;
    private Calendar rangeEnd;

    public TimePickerBuilder(Context context, OnPickerSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Which wheels to show: year, month, day, hour, minute, second. */
    public TimePickerBuilder setType(boolean[] type) {
        // Anything but exactly six flags is ignored and the previous flags stay. The default shows
        // the year, month and day wheels only.
        if (type != null && type.length == 6) {
            // The array is cloned so later writes to the caller's array do not change the picker.
            this.type = type.clone();
        }
        return this;
    }

    /** Earliest and latest date that can be chosen (either order). */
    public TimePickerBuilder setRangeDate(Calendar start, Calendar end) {
        // Stored as given; either bound may be null. PickerView fills a null bound with a default
        // and puts the two in order.
        this.rangeStart = start;
        this.rangeEnd = end;
        return this;
    }

    public PickerView build() {
        return new PickerView(context, listener, type, rangeStart, rangeEnd);
    }

    // The same calls under the other names the screens use.

    /** {@link #setType(boolean[])} with the six flags given one by one. */
    public TimePickerBuilder setType(boolean year, boolean month, boolean day, boolean hours, boolean minutes, boolean seconds) {
        // The flags are passed in the order year, month, day, hour, minute, second, so this always
        // has six of them.
        return setType(new boolean[]{year, month, day, hours, minutes, seconds});
    }

    public TimePickerBuilder setDate(Calendar start, Calendar end) {
        return setRangeDate(start, end);
    }
}
