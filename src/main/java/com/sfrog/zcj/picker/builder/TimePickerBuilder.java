/*
 * Fluent builder that puts the context and the confirm callback into the inherited options, then
 * hands those options to a TimePickerView.
 */
package com.sfrog.zcj.picker.builder;

import android.content.Context;

import com.sfrog.zcj.picker.listener.OnTimeSelectListener;
import com.sfrog.zcj.picker.view.TimePickerView;

/** 时间选择器 Builder */
public class TimePickerBuilder extends BaseTimeBuilder<TimePickerBuilder> {

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mOptions.context = context;
        mOptions.timeSelectListener = listener;
    }

    /**
     * Each call creates a new view that reads this same options object.
     */
    public TimePickerView build() {
        return new TimePickerView(mOptions);
    }
}
