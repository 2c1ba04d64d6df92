/*
 * OptionsPickerView calls this on confirm; it fills only options1 and passes zero for the other
 * two.
 */
package com.sfrog.zcj.picker.listener;

import android.view.View;

/** 条件选择器确定回调，参数为各级选中下标 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
