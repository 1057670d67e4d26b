/*
 * Shows a bottom dialog of number wheels for choosing a date and time inside a range, and reports
 * the choice when it is confirmed. State is six parallel arrays indexed year, month, day, hour,
 * minute, second, and value holds the current choice. Each field's allowed span depends on the
 * fields before it: a field is bounded by the range start only while every earlier field equals
 * the start's, and likewise for the end. So a change to field k re-clamps and rebuilds only fields
 * k+1 onwards. The dialog is built on the first show, and every show refills the wheels from
 * value.
 */
package com.pelvatix.base.widgets.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvatix.base.widgets.pickerview.listener.OnPickerSelectListener;
import com.pelvatix.base.widgets.timePicker.NumericWheelAdapter;
import com.pelvatix.base.widgets.timePicker.OnWheelChangedListener;
import com.pelvatix.base.widgets.timePicker.WheelView;

import java.util.Calendar;
import java.util.Date;

/**
 * Date/time picker shown as a bottom dialog with one wheel per chosen field (year, month, day,
 * hour, minute, second). The wheels only offer values inside the range; "确定" hands the chosen
 * date to the {@link OnPickerSelectListener}, "取消" closes the picker. Fields without a wheel keep
 * the value of the date given to {@link #setDate(Calendar)} (or of now).
 *
 * Built by {@link com.pelvatix.base.widgets.pickerview.builder.TimePickerBuilder}; the views are
 * built in code.
 */
public class PickerView {

    /**
     * Index k here lines up with LABELS, the builder's type flags and every six-element array
     * below.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final Context context;
    private final OnPickerSelectListener listener;
    private final boolean[] type;
    private final Calendar rangeFrom;
    private final Calendar rangeTo;
    /**
     * Field values of the range start and end, read once in the constructor. Month is 0-based.
     */
    private final int[] min = new int[6];
    private final int[] max = new int[6];
    /** The chosen value of each field (month 0-based, as in Calendar). */
    private final int[] value = new int[6];
    /** The lowest value each wheel currently offers (its item 0). */
    private final int[] low = new int[6];
    /**
     * Holds null for each field whose type flag is false; those fields keep their value and are
     * still clamped.
     */
    private final WheelView[] wheels = new WheelView[6];

    private Dialog dialog;
    /**
     * Set while refreshWheelsFrom resets wheels, so any change the wheels report during the reset
     * is ignored by the change listener.
     */
    private boolean updating;

    public PickerView(Context context, OnPickerSelectListener listener, boolean[] type, Calendar rangeStart, Calendar rangeEnd) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        Calendar from = rangeStart;
        Calendar to = rangeEnd;
        // A missing end defaults to 1900-01-01 00:00:00 or 2100-12-31 23:59:59, and reversed ends
        // are swapped.
        if (from == null) {
            from = Calendar.getInstance();
            from.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        if (to == null) {
            to = Calendar.getInstance();
            to.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        if (from.after(to)) {
            Calendar swap = from;
            from = to;
            to = swap;
        }
        rangeFrom = (Calendar) from.clone();
        rangeTo = (Calendar) to.clone();
        for (int k = 0; k < 6; k++) {
            min[k] = from.get(FIELDS[k]);
            max[k] = to.get(FIELDS[k]);
        }
        setDate(Calendar.getInstance());
    }

    /** The date the wheels show when the picker opens (moved into the range if outside it). */
    public void setDate(Calendar date) {
        // The date is first pulled into the range as a whole, and then each field is clamped
        // against the fields before it.
        Calendar c = date != null ? date : Calendar.getInstance();
        if (c.before(rangeFrom)) {
            c = rangeFrom;
        } else if (c.after(rangeTo)) {
            c = rangeTo;
        }
        for (int k = 0; k < 6; k++) {
            value[k] = c.get(FIELDS[k]);
        }
        clampFrom(0);
        if (dialog != null) {
            refreshWheelsFrom(0);
        }
    }

    /**
     * The dialog is created lazily and reused. Refreshing on every show makes the wheels match any
     * setDate call made in between.
     */
    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        refreshWheelsFrom(0);
        dialog.show();
    }

    /** Clamps the fields from index k on into the range, given the fields before k. */
    private void clampFrom(int k) {
        // Must run from low index to high, because the day bounds read the already-clamped year
        // and month.
        for (int i = k; i < 6; i++) {
            int lo = lowest(i);
            int hi = highest(i);
            value[i] = Math.max(lo, Math.min(hi, value[i]));
        }
    }

    /**
     * True when every field before k equals the range start. For a start of 2020-03-15 and a
     * chosen value of 2020-March, day k=2 starts at 15; for 2020-April it starts at 1.
     */
    private boolean atMin(int k) {
        for (int j = 0; j < k; j++) {
            if (value[j] != min[j]) {
                return false;
            }
        }
        return true;
    }

    private boolean atMax(int k) {
        for (int j = 0; j < k; j++) {
            if (value[j] != max[j]) {
                return false;
            }
        }
        return true;
    }

    private int lowest(int k) {
        if (atMin(k)) {
            return min[k];
        }
        return k == 2 ? 1 : (k == 0 ? min[0] : 0);
    }

    /**
     * Without the end's bounds, month runs up to 11 (December, 0-based), day up to the chosen
     * month's length, hour up to 23, and minute and second up to 59.
     */
    private int highest(int k) {
        if (atMax(k)) {
            return k == 2 ? Math.min(max[k], daysInMonth()) : max[k];
        }
        switch (k) {
            case 0:
                return max[0];
            case 1:
                return Calendar.DECEMBER;
            case 2:
                return daysInMonth();
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    /**
     * Length of the month in value[0] and value[1]. For example, year 2024 and month 1 (February)
     * give 29, and 2023 gives 28.
     */
    private int daysInMonth() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(value[0], value[1], 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Resets the wheels of fields k.. to the values and ranges now allowed. */
    private void refreshWheelsFrom(int k) {
        updating = true;
        for (int i = k; i < 6; i++) {
            // low is stored for hidden fields too, so value stays consistent even without a wheel.
            low[i] = lowest(i);
            WheelView wheel = wheels[i];
            if (wheel == null) {
                continue;
            }
            int shown = i == 1 ? 1 : 0; // months are shown 1-12
            // Wheel items are numbered from 0, so the item is value minus low. For month value 2
            // (March) with low 0, item 2 is shown as "03". The year has no zero padding.
            wheel.setAdapter(new NumericWheelAdapter(low[i] + shown, highest(i) + shown, i == 0 ? null : "%02d"));
            wheel.setCurrentItem(value[i] - low[i]);
        }
        updating = false;
    }

    private Date selectedDate() {
        Calendar c = Calendar.getInstance();
        // Clearing first zeroes the milliseconds, which no field sets.
        c.clear();
        c.set(value[0], value[1], value[2], value[3], value[4], value[5]);
        return c.getTime();
    }

    private Dialog createDialog() {
        final Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(Color.parseColor("#F5F5F5"));
        TextView cancel = button("取消", Color.parseColor("#999999"));
        TextView confirm = button("确定", Color.parseColor("#FF9B2A"));
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheelRow = new LinearLayout(context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        wheelRow.setPadding(dp(8), dp(8), dp(8), dp(8));
        for (int k = 0; k < 6; k++) {
            // Fields turned off in type get no wheel, and the remaining wheels share the row width
            // equally.
            if (!type[k]) {
                continue;
            }
            final int field = k;
            WheelView wheel = new WheelView(context);
            wheel.setLabel(LABELS[k]);
            wheel.setSelectColor(Color.parseColor("#333333"));
            wheel.addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView w, int oldValue, int newValue) {
                    if (updating) {
                        return;
                    }
                    // The wheel reports an item index, which becomes a field value by adding that
                    // wheel's lowest value. Later fields are then clamped and redrawn. For
                    // example, in 2023 moving from January to February with day 31 pulls the day
                    // to 28.
                    value[field] = low[field] + newValue;
                    clampFrom(field + 1);
                    refreshWheelsFrom(field + 1);
                }
            });
            wheels[k] = wheel;
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(wheelRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position argument is always 0 here. The dialog closes whether or not a
                // listener is set.
                if (listener != null) {
                    listener.onTimeSelect(selectedDate(), v, 0);
                }
                d.dismiss();
            }
        });

        d.setContentView(root);
        d.setCanceledOnTouchOutside(true);
        Window window = d.getWindow();
        if (window != null) {
            // Sets the dialog to full width at the bottom of the screen, sized to its content.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return d;
    }

    private TextView button(String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(16), 0, dp(16), 0);
        return tv;
    }

    /**
     * Converts dp to pixels with the display density, rounded to the nearest pixel.
     */
    private int dp(float v) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.getResources().getDisplayMetrics()));
    }
}
