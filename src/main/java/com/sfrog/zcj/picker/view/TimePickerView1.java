/*
 * A TimePickerView under its own type; the constructor only forwards the options.
 */
package com.sfrog.zcj.picker.view;

import com.sfrog.zcj.picker.builder.PickerOptions;

/** TimePickerBuilder1 创建的时间选择器（通常带可选范围） */
public class TimePickerView1 extends TimePickerView {

    public TimePickerView1(PickerOptions options) {
        super(options);
    }
}
