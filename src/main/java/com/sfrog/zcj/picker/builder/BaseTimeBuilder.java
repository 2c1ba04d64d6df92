/*
 * Adds time-picker fields to the shared fluent builder: shown columns, per-column labels,
 * wrap-around and date range.
 */
package com.sfrog.zcj.picker.builder;

import java.util.Calendar;

/** 时间选择器 Builder 的链式设置 */
@SuppressWarnings("unchecked")
public abstract class BaseTimeBuilder<B extends BaseTimeBuilder<B>> extends BasePickerBuilder<B> {

    /** 依次为年、月、日、时、分、秒是否显示 */
    public B setType(boolean[] type) {
        // Stores the caller's array itself, which should hold six flags in the listed order.
        mOptions.type = type;
        return (B) this;
    }

    public B setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        // Labels use the same six-slot order as setType.
        mOptions.labels = new String[]{year, month, day, hours, mins, seconds};
        return (B) this;
    }

    public B isCyclic(boolean cyclic) {
        mOptions.cyclic = cyclic;
        return (B) this;
    }

    /** 可选时间范围 */
    public B setRangDate(Calendar startDate, Calendar endDate) {
        mOptions.startDate = startDate;
        mOptions.endDate = endDate;
        return (B) this;
    }
}
