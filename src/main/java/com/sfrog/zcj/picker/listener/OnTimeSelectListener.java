/*
 * TimePickerView calls this on confirm and passes the submit view as v.
 */
package com.sfrog.zcj.picker.listener;

import android.view.View;

import java.util.Date;

/** 时间选择器确定回调，date 由各滚轮的值组成，未显示的时分秒取最小值 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
