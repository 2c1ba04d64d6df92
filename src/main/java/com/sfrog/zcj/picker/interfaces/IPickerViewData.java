/*
 * Lets a list item supply its own wheel text to OptionsPickerView.
 */
package com.sfrog.zcj.picker.interfaces;

/** 条件选择器条目的显示文字；未实现时显示 toString() */
public interface IPickerViewData {
    String getPickerViewText();
}
