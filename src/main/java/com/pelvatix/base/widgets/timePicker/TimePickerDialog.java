/*
 * Shows a bottom-anchored dialog in which the user picks a begin and an end time on WheelView
 * columns fed by NumericWheelAdapter, then passes both strings to an OnTimeSetListener. The
 * constructor sets up the window, binds the labels and calls setupWheels. setupWheels parses a
 * time or date string, chooses which wheels are visible and calls populateWheels to install
 * adapters and starting positions. Tapping the begin or end label switches pickerType and reruns
 * setupWheels with that label's stored value. The hour and minute change listeners call
 * updateTimeText, which writes the wheels back into beginTime or endTime, and the OK button
 * compares the two numerically before notifying the listener.
 */
package com.pelvatix.base.widgets.timePicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvatix.base.R;
import com.pelvatix.base.utils.TimeUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class TimePickerDialog extends Dialog implements View.OnClickListener {
    private OnTimeSetListener listener;
    private final int pickerId = 119;
    private Context context;
    private WheelView yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel;
    /**
     * Filled by populateWheels from the clock; currentMonth keeps Calendar's zero-based month, so
     * code that compares it with a one-based month adds one first.
     */
    private int currentYear, currentMonth, currentDay;
    private String startDate;
    /**
     * Working selection: setupWheels seeds these from the clock and then overwrites them with
     * whatever it can parse from its string argument.
     */
    private int year, month, day, hour, minute;
    private int selectedYear;// 当前选择的年
    /**
     * Static, so every dialog instance shares these bounds; populateWheels overwrites them and the
     * new values persist into later dialogs. The year wheel's item index plus minYear gives the
     * year.
     */
    private static int minYear = 1990;// 年最小数
    private static int maxYear = 2100;// 年最大数
    /**
     * When yearFixed is set, the year wheel starts at maxYear and updateTimeText reads the
     * adapter's first item instead of the selected index.
     */
    private boolean yearFixed = false;// 是否固定年
    private boolean showMinute = true;// 是否需要显示分钟
    private boolean monthFixed = false;// 是否固定月
    /**
     * Decides whether updateTimeText writes beginTime or endTime, and whether the hour and minute
     * wheels start from the parsed hour and minute or from defaultHour and defaultMinute.
     */
    private PickerType pickerType = PickerType.TYPE_START;
    private TextView beginTimeView, endTimeView;
    private RelativeLayout timeToTimeLayout;
    /**
     * beginTime and endTime are the strings the OK button compares and hands to the listener.
     * defaultTime is parsed by populateWheels into defaultHour and defaultMinute and falls back to
     * TimeUtils.getDefaultTime() when empty.
     */
    private String beginTime, endTime,defaultTime;
    private int defaultHour, defaultMinute;
    /**
     * Both month lists are built inside populateWheels and hold month numbers as strings, so the
     * change listeners depend on populateWheels having run first and look months up with
     * String.valueOf.
     */
    private List<String> longMonths;/*31天的月*/
    private List<String> shortMonths;  /*30天的月*/

    private enum PickerType {
        TYPE_START, TYPE_END
    }

    // 设置时间监听
    public interface OnTimeSetListener {
        void onTimeRangeSet(String beginTime,String endTime);
    }

    /**
     * startDate must be non-null, because populateWheels splits it on "-" every time the wheels
     * are set up; endTime also seeds defaultTime, so the first opening of the end wheels starts
     * from it.
     */
    public TimePickerDialog(Context context, String startDate, String beginTime, String endTime) {
        super(context, R.style.PopBottomDialogStyle);

        this.context = context;
        this.startDate = startDate;
        this.defaultTime=endTime;
        // The content view has to be set before initViews and setupWheels, since both look up
        // their views with findViewById.
        setContentView(R.layout.popwindow_bottom_layout);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.y = 0;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);


        // setupWheels runs with pickerType still TYPE_START and isTime true, so the beginTime
        // argument is parsed as an hour:minute string and only the hour and minute wheels are
        // shown.
        initViews();
        setupWheels(beginTime, true);
        String monthStr = String.format("", month);
        String dayStr = String.format("", day);
        String yearStr = String.format("", year);
        // When a beginTime is supplied, both labels show the passed strings unchanged. Otherwise
        // both fields get the same string joined from yearStr, monthStr and dayStr with "-", and
        // the labels get that value behind the begin and end prefixes via buildStyledLabel.
        if (!TextUtils.isEmpty(beginTime)) {
            this.beginTime = beginTime;
            beginTimeView.setText(beginTime);
            this.endTime = endTime;
            endTimeView.setText(endTime);

        } else {
            this.beginTime = yearStr + "-" + monthStr + "-" + dayStr;
            beginTimeView.setText(buildStyledLabel(context.getString(R.string.begin_at), yearStr + "" + monthStr + "" + dayStr));
            this.endTime = yearStr + "-" + monthStr + "-" + dayStr;
            endTimeView.setText(buildStyledLabel(context.getString(R.string.end_at), yearStr + "" + monthStr + "" + dayStr));
        }

    }

    /**
     * Caches the two time labels and routes clicks from cancel, OK and both labels to this
     * dialog's onClick, which dispatches on the view id.
     */
    private void initViews() {

        timeToTimeLayout = (RelativeLayout) findViewById(R.id.ll_tclTimeToTime);
        beginTimeView = (TextView) findViewById(R.id.tv_tclBeginTime);
        endTimeView = (TextView) findViewById(R.id.tv_tclEndTime);
        findViewById(R.id.tv_tclCancel).setOnClickListener(this);
        findViewById(R.id.tv_tclOk).setOnClickListener(this);
        beginTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);

    }


    /**
     * Does the same work as tapping the begin label, letting a caller open the dialog with the
     * begin side active.
     */
    public void selectBeginTime() {
        this.pickerType=PickerType.TYPE_START;
        setupWheels(beginTime,true);
        beginTimeView.setBackgroundResource(R.drawable.bg_time_picker_selected);
        beginTimeView.setTextColor(Color.parseColor(""));
        endTimeView.setBackgroundResource(R.drawable.bg_time_picker_unselected);
        endTimeView.setTextColor(Color.parseColor(""));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_tclBeginTime) {
            this.pickerType = PickerType.TYPE_START;
            setupWheels(beginTime, true);
            beginTimeView.setBackgroundResource(R.drawable.bg_time_picker_selected);
            beginTimeView.setTextColor(Color.parseColor(""));
            endTimeView.setBackgroundResource(R.drawable.bg_time_picker_unselected);
            endTimeView.setTextColor(Color.parseColor(""));

        } else if (v.getId() == R.id.tv_tclEndTime) {
            this.pickerType = PickerType.TYPE_END;
            // The end wheels start from defaultTime, so it follows the end time already chosen.
            defaultTime = endTime;
            setupWheels(endTime, true);
            beginTimeView.setBackgroundResource(R.drawable.bg_time_picker_unselected);
            beginTimeView.setTextColor(Color.parseColor(""));
            endTimeView.setBackgroundResource(R.drawable.bg_time_picker_selected);
            endTimeView.setTextColor(Color.parseColor(""));
        } else if (v.getId() == R.id.tv_tclCancel) {
            dismiss();
        } else if (v.getId() == R.id.tv_tclOk) {
            try {
                // Removing the colons turns each time into a number before comparing, e.g. "09:30"
                // becomes 930 and "18:05" becomes 1805; 930 is not greater, so the listener fires
                // and the dialog closes. A null string or one that still holds other characters
                // throws, and the catch only prints it, so the dialog stays open.
                if ((Long.valueOf(beginTime.replace(":", "")) > Long.valueOf(endTime.replace(":", "")))) {
                    Toast.makeText(context, R.string.time_start_larger_end_not_allowed, Toast.LENGTH_SHORT).show();
                } else {
                    if (listener != null) {
                        listener.onTimeRangeSet(beginTime,endTime);
                    }
                    dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }


    /**
     * Converts the wheel index to a year by adding minYear and records it in selectedYear, which
     * monthChangeListener reads. The month range is then rebuilt: a year before the current one
     * gets all twelve months, the current year or later only months up to today's month. The month
     * index is reset to 0 so it cannot point past the new range, and the day count is chosen from
     * the month number.
     */
    private OnWheelChangedListener yearChangeListener = new OnWheelChangedListener() {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // 滑动年后，改变月的值
            int newYear = newValue + minYear;
            TimePickerDialog.this.selectedYear = newYear;
            if (newYear < currentYear) {
                monthWheel.setAdapter(new NumericWheelAdapter(1, 12));

            } else if (newYear >= currentYear) {

                // currentMonth is zero-based, so adding one gives the last allowed month; with
                // currentMonth 4 the adapter offers 1 to 5.
                monthWheel.setAdapter(new NumericWheelAdapter(1, currentMonth + 1));
            }

            // 重置月为0值，防止月超过最大值
            monthWheel.setCurrentItem(0);

            // 重置天
            if (longMonths.contains(String.valueOf(monthWheel.getCurrentItem() + 1))) {
                dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
            } else if (shortMonths.contains(String.valueOf(monthWheel.getCurrentItem() + 1))) {
                dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
            } else if (((newYear % 4 == 0) && newYear % 100 != 0) || (newYear % 400 == 0)) {
                dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
            } else {
                dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
            }

            updateTimeText();
            monthWheel.setCurrentItem(monthWheel.getCurrentItem());
            dayWheel.setCurrentItem(dayWheel.getCurrentItem());
        }
    };

    private OnWheelChangedListener monthChangeListener = new OnWheelChangedListener() {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // Converts the zero-based index to a month number. If it is today's month in the
            // current year, the day range stops at today's date: with currentMonth 4, index 4
            // becomes 5, which equals currentMonth + 1. Otherwise the range comes from the long or
            // short month lists or the leap-year test on the selected year.
            newValue = newValue + 1;
            if (newValue == currentMonth + 1 && selectedYear == currentYear) {
                dayWheel.setAdapter(new NumericWheelAdapter(1, currentDay));
            } else if (longMonths.contains(String.valueOf(newValue))) {
                dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
            } else if (shortMonths.contains(String.valueOf(newValue))) {
                dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
            } else if ((((yearWheel.getCurrentItem() + minYear) % 4 == 0) && (yearWheel.getCurrentItem() + minYear) % 100 != 0)
                    || ((yearWheel.getCurrentItem() + minYear) % 400 == 0)) {
                dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
            } else {
                dayWheel.setAdapter(new NumericWheelAdapter(1, 28));

            }

            updateTimeText();
            dayWheel.setCurrentItem(dayWheel.getCurrentItem());
        }
    };

    private OnWheelChangedListener dayChangeListener = new OnWheelChangedListener() {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // Re-sets the wheel to the index it reports and refreshes the label; the hour and
            // minute listeners below follow the same pattern.
            dayWheel.setCurrentItem(newValue);
            updateTimeText();
        }
    };

    private OnWheelChangedListener hourChangeListener = new OnWheelChangedListener() {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            hourWheel.setCurrentItem(newValue);
            updateTimeText();
        }
    };

    private OnWheelChangedListener minuteChangeListener = new OnWheelChangedListener() {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            minuteWheel.setCurrentItem(newValue);
            updateTimeText();
        }
    };

    /**
     * 初始化滚轮
     *
     * @param date
     * @param  isTime  是否是只选择时间 yes时间， no日期
     */
    public void setupWheels(String date, boolean isTime) {

        // Starts from the current clock; clear() runs only after all five fields have been read.
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        calendar.clear();

        if (date != null) {
            // For isTime the string must split on ":" into at least two parts, e.g. "08:15" gives
            // hour 8 and minute 15. Anything without a colon keeps the clock values, and
            // non-numeric parts make Integer.parseInt throw.
            if (isTime) {
                String[] hm = date.split(":");
                if (hm.length > 1) {
                    year = 2018;
                    month = 1;
                    day = 1;
                    this.hour = Integer.parseInt(hm[0]);
                    this.minute = Integer.parseInt(hm[1]);
                }

            } else {
                // Date path: expects year-month-day with an optional space and hour:minute after
                // the day. In this branch the parsed month is reduced by one before it is stored.
                String[] all = date.split("-");

                if (all.length > 2) {
                    year = Integer.parseInt(all[0]);
                    month = Integer.parseInt(all[1]) - 1;
                    String daystr = all[2].split(" ")[0].toString();
                    day = Integer.parseInt(daystr);
                    if (all[2].split(" ").length > 1) {
                        String[] hm = all[2].split(" ")[1].split(":");
                        if (hm.length > 1) {
                            this.hour = Integer.parseInt(hm[0]);
                            this.minute = Integer.parseInt(hm[1]);
                        }

                    }

                }
            }


        }
        yearWheel = (WheelView) findViewById(R.id.year);
        monthWheel = (WheelView) findViewById(R.id.month);
        dayWheel = (WheelView) findViewById(R.id.day);
        hourWheel = (WheelView) findViewById(R.id.hour);
        minuteWheel = (WheelView) findViewById(R.id.minute);

        // Time mode shows only hour and minute and hides the date separators; date mode shows
        // year, month and day and hides hour and minute.
        if (isTime) {
            yearWheel.setVisibility(View.GONE);
            monthWheel.setVisibility(View.GONE);
            dayWheel.setVisibility(View.GONE);
            findViewById(R.id.v_yearAndDay).setVisibility(View.GONE);
            findViewById(R.id.v_monthAndDay).setVisibility(View.GONE);
            findViewById(R.id.v_dayAndHour).setVisibility(View.GONE);
            hourWheel.setVisibility(View.VISIBLE);
            minuteWheel.setVisibility(View.VISIBLE);
            hourWheel.setSelectColor(Color.parseColor(""));
            minuteWheel.setSelectColor(Color.parseColor(""));
            findViewById(R.id.v_dayAndMinute).setVisibility(View.GONE);
        } else {
            yearWheel.setVisibility(View.VISIBLE);
            monthWheel.setVisibility(View.VISIBLE);
            dayWheel.setVisibility(View.VISIBLE);
            findViewById(R.id.v_yearAndDay).setVisibility(View.VISIBLE);
            findViewById(R.id.v_monthAndDay).setVisibility(View.VISIBLE);
            findViewById(R.id.v_dayAndHour).setVisibility(View.VISIBLE);
            hourWheel.setVisibility(View.GONE);
            minuteWheel.setVisibility(View.GONE);
            findViewById(R.id.v_dayAndMinute).setVisibility(View.GONE);

        }
        // 根据配置情况是否隐藏分钟
        if (!showMinute) {
            minuteWheel.setVisibility(View.GONE);
        }
        // Each unit label copies its wheel's visibility, so a hidden wheel leaves no stray unit
        // text.
        findViewById(R.id.tv_yearUnit).setVisibility(yearWheel.getVisibility());
        findViewById(R.id.tv_monthUnit).setVisibility(monthWheel.getVisibility());
        findViewById(R.id.tv_dayUnit).setVisibility(dayWheel.getVisibility());
        findViewById(R.id.tv_hourUnit).setVisibility(hourWheel.getVisibility());
        findViewById(R.id.tv_minuteUnit).setVisibility(minuteWheel.getVisibility());
        populateWheels();
        // Removing before adding keeps a listener from being registered twice when setupWheels
        // runs again on a label tap; only the hour and minute listeners are attached afterwards.
        yearWheel.removeChangingListener(yearChangeListener);
        monthWheel.removeChangingListener(monthChangeListener);
        dayWheel.removeChangingListener(dayChangeListener);
        hourWheel.removeChangingListener(hourChangeListener);
        minuteWheel.removeChangingListener(minuteChangeListener);


        hourWheel.addChangingListener(hourChangeListener);
        minuteWheel.addChangingListener(minuteChangeListener);

    }

    // 填充滚轮
    private void populateWheels() {
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH);
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        // A startDate with three "-" parts sets minYear from its first part; its third part
        // becomes the first selectable day for the begin picker further down.
        String[] startStrings = startDate.split("-");

        if (TextUtils.isEmpty(defaultTime)){
            defaultTime = TimeUtils.getDefaultTime();
        }
        String[] endStrings = defaultTime.split(":");
        if (startStrings.length > 2) {
            minYear = Integer.parseInt(startStrings[0]);
        }

        // A defaultTime with an hour:minute form overrides maxYear, currentMonth and currentDay
        // and supplies the end picker's starting hour and minute.
        if (endStrings.length > 1) {
            maxYear = 2018;
            currentMonth = 1;
            currentDay = 1;

            this.defaultHour = Integer.parseInt(endStrings[0]);
            this.defaultMinute = Integer.parseInt(endStrings[1]);
        }


        String[] longMthStrings = new String[]{"1", "3", "5", "7", "8", "10", "12"};
        String[] shortMthStrings = new String[]{"4", "6", "9", "11"};

        longMonths = Arrays.asList(longMthStrings);
        shortMonths = Arrays.asList(shortMthStrings);
        yearWheel.setAdapter(new NumericWheelAdapter(minYear, maxYear));
        yearWheel.setLabel("");
        // The year wheel's index is year minus minYear; a fixed year or a zero year starts at
        // maxYear.
        int yValue = yearFixed || (year == 0) ? maxYear : year;
        yearWheel.setCurrentItem(yValue - minYear);
        yearWheel.setCyclic(false);

        // Months start at 1 unless monthFixed is set, and they end at today's month only when the
        // working year equals the current year.
        int mValue = monthFixed ? month + 1 : 1;
        monthWheel.setAdapter(new NumericWheelAdapter(mValue, currentYear == year ? currentMonth + 1 : 12));
        monthWheel.setLabel("");
        int cMonth = monthFixed ? 0 : (month == 0 ? currentMonth : month);
        monthWheel.setCurrentItem(cMonth);
        monthWheel.setCyclic(false);


        // A month before currentMonth gets its full length. Otherwise days run up to currentDay,
        // and the begin picker starts at the day taken from startStrings[2], which requires
        // startDate to have three parts.
        if (month < currentMonth) {
            if (longMonths.contains(String.valueOf(month))) {
                dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
            } else if (shortMonths.contains(String.valueOf(month))) {
                dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
            } else if (((yearWheel.getCurrentItem() + minYear) % 4 == 0 && (yearWheel.getCurrentItem() + minYear) % 100 != 0)
                    || ((yearWheel.getCurrentItem() + minYear) % 400 == 0)) {
                dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
            } else {
                dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
            }

        } else {
            if (pickerType == PickerType.TYPE_END) {
                dayWheel.setAdapter(new NumericWheelAdapter(1, currentDay));
            } else if (pickerType == PickerType.TYPE_START) {
                dayWheel.setAdapter(new NumericWheelAdapter(Integer.parseInt(startStrings[2]), currentDay));
            } else {
                dayWheel.setAdapter(new NumericWheelAdapter(1, currentDay));
            }
        }
        dayWheel.setLabel("");
        // Day wheel indexes are zero-based, so day 1 is index 0; a zero day falls back to
        // currentDay.
        dayWheel.setCurrentItem((day == 0 ? currentDay : day) - 1);
        dayWheel.setCyclic(true);

        hourWheel.setAdapter(new NumericWheelAdapter(0, 23));
        hourWheel.setLabel("");

        // The end picker starts from defaultHour and defaultMinute; because tapping the end label
        // copies endTime into defaultTime first, this is the end time chosen so far.
        if (pickerType == PickerType.TYPE_END) {
            hourWheel.setCurrentItem(defaultHour);
        } else {
            hourWheel.setCurrentItem(hour);
        }
        hourWheel.setCyclic(true);

        minuteWheel.setAdapter(new NumericWheelAdapter(0, 59));
        minuteWheel.setLabel("");

        if (pickerType == PickerType.TYPE_END) {
            minuteWheel.setCurrentItem(defaultMinute);
        } else {
            minuteWheel.setCurrentItem(minute);
        }

        minuteWheel.setCyclic(true);

        // One dimension resource sets the text size on all five wheels through their public
        // textSize field.
        int size = context.getResources().getDimensionPixelSize(R.dimen.ymd_text_size);
        dayWheel.textSize = size;
        monthWheel.textSize = size;
        yearWheel.textSize = size;
        hourWheel.textSize = size;
        minuteWheel.textSize = size;
    }

    /**
     * 同步 textview 上显示的内容
     */
    private void updateTimeText() {
        // Fixed year or month reads the adapter's first item; otherwise the index is mapped back
        // by adding minYear or one.
        int yearValue = yearFixed ? Integer.parseInt(yearWheel.getAdapter().getItem(0)) : (yearWheel.getCurrentItem() + minYear);
        int monthValue = monthFixed ? Integer.parseInt(monthWheel.getAdapter().getItem(0)) : (monthWheel.getCurrentItem() + 1);
        int dayValue = dayWheel.getCurrentItem() + 1;
        int selectedHour = hourWheel.getCurrentItem();
        int selectedMinute = minuteWheel.getCurrentItem();
        String.format("", monthValue);
        String.format("", dayValue);
        String.format("", yearValue);
        String hour = String.format("", selectedHour);
        String minute = String.format("", selectedMinute);


        // Only the formatted hour and minute, joined by ":", are written back, into beginTime or
        // endTime by pickerType, and the matching label is updated to the same text; these are the
        // strings the OK button later compares.
        if (pickerType == PickerType.TYPE_START) {
            beginTime = hour + ":" + minute;
            beginTimeView.setText(hour + ":" + minute);

        } else {

            endTime = hour + ":" + minute;
            endTimeView.setText(hour + ":" + minute);
        }

    }

    /**
     * The label prefix stays plain while the value part is coloured and scaled to 1.33 times; the
     * spans run from the end of the label to the end of the text.
     */
    private SpannableString buildStyledLabel(String label, String value) {
        SpannableString styledLabel = new SpannableString(label + value);
        styledLabel.setSpan(
                new ForegroundColorSpan(context.getResources().getColor(R.color.black33)),
                label.length(), styledLabel.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        styledLabel.setSpan(
                new RelativeSizeSpan(1.33f),
                label.length(), styledLabel.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return styledLabel;
    }

    /**
     * A null listener is allowed; OK still closes the dialog but reports nothing.
     */
    public void setListener(OnTimeSetListener listener) {
        this.listener = listener;
    }

}
