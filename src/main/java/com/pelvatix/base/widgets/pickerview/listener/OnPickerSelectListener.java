package com.pelvatix.base.widgets.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Receives the date chosen in a {@link com.pelvatix.base.widgets.pickerview.view.PickerView}
 * when its confirm button is pressed.
 */
public interface OnPickerSelectListener {
    /**
     * @param date     the chosen date and time
     * @param v        the confirm button
     * @param position always 0 (the time picker has no option index)
     */
    void onTimeSelect(Date date, View v, int position);
}
