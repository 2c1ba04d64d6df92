/*
 * Works like the plain time builder, except that build returns a TimePickerView1, which only
 * forwards to TimePickerView.
 */
package com.sfrog.zcj.picker.builder;

import android.content.Context;

import com.sfrog.zcj.picker.listener.OnTimeSelectListener;
import com.sfrog.zcj.picker.view.TimePickerView1;

/** 带可选范围（setRangDate）的时间选择器 Builder */
public class TimePickerBuilder1 extends BaseTimeBuilder<TimePickerBuilder1> {

    public TimePickerBuilder1(Context context, OnTimeSelectListener listener) {
        mOptions.context = context;
        mOptions.timeSelectListener = listener;
    }

    /**
     * The returned view keeps a reference to this builder's options object and reads it later.
     */
    public TimePickerView1 build() {
        return new TimePickerView1(mOptions);
    }
}
