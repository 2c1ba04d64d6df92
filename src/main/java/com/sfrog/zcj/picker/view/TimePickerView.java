/*
 * Date-time picker that keeps all six fields, year through second, in mValues with the month
 * 1-based, and shows wheels only for the fields options.type enables. Every wheel change, and
 * setDate, runs refresh. refresh walks the fields from year down, narrowing each range to the
 * start or end bound while every earlier field sits on that bound, then clamps the value and
 * rebuilds the wheel. Confirm turns mValues into a Calendar time.
 */
package com.sfrog.zcj.picker.view;

import android.view.View;
import android.widget.NumberPicker;

import com.sfrog.zcj.picker.builder.PickerOptions;

import java.util.Calendar;
import java.util.Locale;

/**
 * 时间选择器：年、月、日、时、分、秒按 setType 显示，受 setRangDate 范围限制；
 * 未显示的列取该列最小值（只选日期时为当天 00:00:00）。
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    /**
     * Natural bounds for each field. The year entries are never read, because atStart and atEnd
     * are always true at index 0, so the year range comes from mStart and mEnd.
     */
    private static final int[] MIN = {0, 1, 1, 0, 0, 0};
    private static final int[] MAX = {0, 12, 31, 23, 59, 59};

    private final NumberPicker[] mPickers = new NumberPicker[6];
    private final int[] mValues = new int[6];
    /**
     * Bounds of the selectable range, with the month 1-based like mValues; they run from 1900 to
     * 2100 when no range is set.
     */
    private final int[] mStart, mEnd;

    public TimePickerView(PickerOptions options) {
        super(options);
        mStart = options.startDate != null ? fields(options.startDate) : new int[]{1900, 1, 1, 0, 0, 0};
        mEnd = options.endDate != null ? fields(options.endDate) : new int[]{2100, 12, 31, 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            if (options.type[i]) {
                final int index = i;
                mPickers[i] = addColumn(options.labels[i]);
                mPickers[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                    mValues[index] = newVal;
                    refresh();
                });
            }
        }
        // Starts from the current time, which refresh clamps into the range before the first show.
        setDate(Calendar.getInstance());
    }

    private static int[] fields(Calendar c) {
        int[] f = new int[6];
        for (int i = 0; i < 6; i++) {
            f[i] = c.get(FIELDS[i]);
        }
        // Calendar.MONTH is 0-based; it is stored 1-based to match the wheel text and the MIN/MAX
        // tables.
        f[1]++;
        return f;
    }

    public void setDate(Calendar date) {
        System.arraycopy(fields(date), 0, mValues, 0, 6);
        refresh();
    }

    /** 按上级列的值重算每列范围并夹住当前值 */
    private void refresh() {
        boolean atStart = true, atEnd = true;
        for (int i = 0; i < 6; i++) {
            // The day count uses the year and month that earlier iterations of this loop have
            // already settled.
            int natMax = i == 2 ? daysOf(mValues[0], mValues[1]) : MAX[i];
            int min = atStart ? mStart[i] : MIN[i];
            // While every earlier value equals a bound, this field cannot pass that bound. For
            // example, with start month 3 and start day 15, at the start's year and month the day
            // runs from 15; moving to month 4 clears atStart, so the day runs from 1.
            int max = atEnd ? Math.min(mEnd[i], i == 0 ? mEnd[0] : natMax) : natMax;
            // Keeps the range non-empty when the bounds cross, for example when the start is later
            // than the end.
            if (max < min) {
                max = min;
            }
            // Hidden columns take their lower bound. That is the start's field while all earlier
            // values equal the start, otherwise MIN, so a date-only picker gets 00:00:00 except on
            // the start day.
            int value = mPickers[i] == null ? min : Math.max(min, Math.min(max, mValues[i]));
            mValues[i] = value;
            atStart &= value == mStart[i];
            atEnd &= value == mEnd[i];
            if (mPickers[i] != null) {
                String label = mOptions.centerLabel ? "" : mOptions.labels[i];
                String[] texts = new String[max - min + 1];
                for (int k = 0; k < texts.length; k++) {
                    // The year is printed plain and the other fields are padded to two digits; for
                    // example, 5 becomes "05", followed by the label when centerLabel is off.
                    texts[k] = String.format(Locale.getDefault(), i == 0 ? "%d" : "%02d", min + k) + label;
                }
                setColumn(mPickers[i], min, texts, value, mOptions.cyclic);
            }
        }
    }

    private static int daysOf(int year, int month) {
        Calendar c = Calendar.getInstance();
        // clear drops the current time from unset fields before the month is converted back to
        // 0-based. For example, month 2 of a leap year gives 29.
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onSubmit(View v) {
        if (mOptions.timeSelectListener == null) {
            return;
        }
        Calendar c = Calendar.getInstance();
        // clear zeroes the milliseconds, so the result carries only the picked values.
        c.clear();
        c.set(mValues[0], mValues[1] - 1, mValues[2], mValues[3], mValues[4], mValues[5]);
        mOptions.timeSelectListener.onTimeSelect(c.getTime(), v);
    }
}
