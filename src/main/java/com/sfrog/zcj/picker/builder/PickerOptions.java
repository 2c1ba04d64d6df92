/*
 * Mutable set of picker settings with public fields filled in by the builders; the initial values
 * here are what a picker gets for anything not set.
 */
package com.sfrog.zcj.picker.builder;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import com.sfrog.zcj.picker.listener.OnOptionsSelectListener;
import com.sfrog.zcj.picker.listener.OnTimeSelectListener;

import java.util.Calendar;

/** 选择器的配置，由 Builder 填写、View 读取 */
public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public View.OnClickListener cancelListener;

    /**
     * By default only the year, month and day columns show, with empty labels.
     */
    public boolean[] type = {true, true, true, false, false, false};
    public String[] labels = {"", "", "", "", "", ""};
    public Calendar startDate, endDate;
    /**
     * Booleans not set here default to false: not cyclic and not dialog mode.
     */
    public boolean cyclic, centerLabel = true, dialog, outSideCancelable = true;
    public int gravity = Gravity.CENTER;
    public int textSizeContent = 18, textSizeTitle = 18, textSizeSubCal = 17;
    /**
     * Colors are ARGB ints.
     */
    public int textColorCenter = 0xFF2A2A2A, dividerColor = 0xFFD5D5D5;
    public int bgColor = Color.WHITE, titleBgColor = 0xFFF5F5F5, outSideColor = 0x60000000;
    public int cancelColor = 0xFF057DFF, submitColor = 0xFF057DFF;
    public String titleText = "";
}
