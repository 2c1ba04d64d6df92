/*
 * Builder for the option picker: the constructor stores the context and selection listener in the
 * options, and build passes those options to a new OptionsPickerView typed by the call site.
 */
package com.sfrog.zcj.picker.builder;

import android.content.Context;

import com.sfrog.zcj.picker.listener.OnOptionsSelectListener;
import com.sfrog.zcj.picker.view.OptionsPickerView;

/** 条件选择器 Builder */
public class OptionsPickerBuilder extends BasePickerBuilder<OptionsPickerBuilder> {

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        mOptions.context = context;
        mOptions.optionsSelectListener = listener;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(mOptions);
    }
}
