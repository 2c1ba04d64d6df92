/*
 * Shared fluent setters for picker builders: each writes one field of a PickerOptions owned by
 * this builder and returns this cast to B, so chained calls keep the concrete builder type.
 */
package com.sfrog.zcj.picker.builder;

import android.view.View;

/** 选择器 Builder 的公共链式设置，B 为具体 Builder 类型 */
@SuppressWarnings("unchecked")
public abstract class BasePickerBuilder<B extends BasePickerBuilder<B>> {

    /**
     * One options object per builder. OptionsPickerBuilder.build passes this instance to the view,
     * so setters called after build still write into it.
     */
    protected final PickerOptions mOptions = new PickerOptions();

    public B addOnCancelClickListener(View.OnClickListener listener) {
        mOptions.cancelListener = listener;
        // The cast is unchecked; it holds when B is the subclass declaring itself, as
        // OptionsPickerBuilder does.
        return (B) this;
    }

    /**
     * Sizes are stored as given; the defaults in PickerOptions are 18, 18 and 17.
     */
    public B setContentTextSize(int sp) {
        mOptions.textSizeContent = sp;
        return (B) this;
    }

    public B setTitleSize(int sp) {
        mOptions.textSizeTitle = sp;
        return (B) this;
    }

    public B setSubCalSize(int sp) {
        mOptions.textSizeSubCal = sp;
        return (B) this;
    }

    public B setTitleText(String text) {
        mOptions.titleText = text;
        return (B) this;
    }

    public B setOutSideCancelable(boolean cancelable) {
        mOptions.outSideCancelable = cancelable;
        return (B) this;
    }

    /** true：标签只显示在选中行旁；false：每一项都带标签 */
    public B isCenterLabel(boolean centerLabel) {
        mOptions.centerLabel = centerLabel;
        return (B) this;
    }

    /** true：按 setGravity 显示的对话框；false：底部弹出 */
    public B isDialog(boolean dialog) {
        mOptions.dialog = dialog;
        return (B) this;
    }

    public B setGravity(int gravity) {
        mOptions.gravity = gravity;
        return (B) this;
    }

    /**
     * Colors are packed ARGB ints, stored verbatim.
     */
    public B setTextColorCenter(int color) {
        mOptions.textColorCenter = color;
        return (B) this;
    }

    public B setTitleBgColor(int color) {
        mOptions.titleBgColor = color;
        return (B) this;
    }

    public B setBgColor(int color) {
        mOptions.bgColor = color;
        return (B) this;
    }

    public B setDividerColor(int color) {
        mOptions.dividerColor = color;
        return (B) this;
    }

    /** 选择器外部遮罩颜色，透明即不遮罩 */
    public B setOutSideColor(int color) {
        mOptions.outSideColor = color;
        return (B) this;
    }

    public B setCancelColor(int color) {
        mOptions.cancelColor = color;
        return (B) this;
    }

    public B setSubmitColor(int color) {
        mOptions.submitColor = color;
        return (B) this;
    }
}
