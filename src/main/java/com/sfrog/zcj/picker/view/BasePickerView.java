/*
 * Builds a picker dialog from PickerOptions. The constructor inflates the layout, styles the title
 * bar and wires the cancel and confirm buttons. Subclasses add wheel columns with addColumn and
 * fill them with setColumn. Confirm calls the subclass's onSubmit and then dismisses; cancel calls
 * the optional cancel listener and then dismisses. Each call to show places the window again,
 * either as a 90%-width dialog or as a full-width bottom sheet. A subclass constructor may call
 * addColumn only after super returns, because mWheels is assigned at the end of this constructor.
 */
package com.sfrog.zcj.picker.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.sfrog.zcj.base.R;
import com.sfrog.zcj.picker.builder.PickerOptions;

/**
 * 选择器公共部分：标题栏（取消/标题/确定）+ 由 NumberPicker 组成的滚轮列，放在对话框中显示。
 */
public abstract class BasePickerView {

    protected final PickerOptions mOptions;
    protected final Context mContext;
    private final AppCompatDialog mDialog;
    private final LinearLayout mWheels;

    protected BasePickerView(PickerOptions options) {
        mOptions = options;
        mContext = options.context;
        mDialog = new AppCompatDialog(mContext, R.style.SfrogDialog);
        // The layout is inflated with no parent, so the root's own layout_ attributes are dropped
        // and setContentView supplies the params.
        View root = LayoutInflater.from(mContext).inflate(R.layout.layout_sfrog_picker, null);
        mDialog.setContentView(root);
        mDialog.setCanceledOnTouchOutside(options.outSideCancelable);
        root.setBackgroundColor(options.bgColor);
        root.findViewById(R.id.sfrogPickerTitleBar).setBackgroundColor(options.titleBgColor);
        root.findViewById(R.id.sfrogPickerLineTop).setBackgroundColor(options.dividerColor);
        root.findViewById(R.id.sfrogPickerLineBottom).setBackgroundColor(options.dividerColor);
        TextView title = root.findViewById(R.id.sfrogPickerTitle);
        title.setText(options.titleText);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.textSizeTitle);
        TextView cancel = root.findViewById(R.id.sfrogPickerCancel);
        cancel.setTextColor(options.cancelColor);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.textSizeSubCal);
        // The cancel listener is optional, and the dialog closes whether or not one is set.
        cancel.setOnClickListener(v -> {
            if (options.cancelListener != null) {
                options.cancelListener.onClick(v);
            }
            dismiss();
        });
        TextView submit = root.findViewById(R.id.sfrogPickerSubmit);
        submit.setTextColor(options.submitColor);
        submit.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.textSizeSubCal);
        // There is no callback check here. Each subclass's onSubmit checks its own listener, and
        // the dialog closes afterwards either way.
        submit.setOnClickListener(v -> {
            onSubmit(v);
            dismiss();
        });
        mWheels = root.findViewById(R.id.sfrogPickerWheels);
    }

    /** 确定：把选中结果交给回调 */
    protected abstract void onSubmit(View v);

    /** 加一列滚轮；centerLabel 时标签显示在列右侧 */
    protected NumberPicker addColumn(String label) {
        NumberPicker picker = new NumberPicker(mContext);
        // Keeps the NumberPicker's inner text field from taking focus, so tapping a wheel does not
        // raise the soft keyboard or allow typing.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // These color, size and divider setters exist only from API 29; older devices keep the
        // platform's default wheel style.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextColor(mOptions.textColorCenter);
            // NumberPicker.setTextSize takes pixels, so the sp option is converted through the
            // display metrics.
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    mOptions.textSizeContent, mContext.getResources().getDisplayMetrics()));
            picker.setSelectionDividerHeight(0);
        }
        // A width of zero with weight 1 gives every wheel an equal share of the row; label views
        // take only their own width.
        mWheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        // When centerLabel is off, no label view is added; TimePickerView then appends the label
        // to each entry instead.
        if (mOptions.centerLabel && label != null && !label.isEmpty()) {
            TextView tv = new TextView(mContext);
            tv.setText(label);
            tv.setTextColor(mOptions.textColorCenter);
            // Labels are drawn 4sp smaller than the wheel text.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mOptions.textSizeContent - 4);
            mWheels.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return picker;
    }

    /** 设置一列的可选文字（下标 0..n-1） */
    protected static void setColumn(NumberPicker picker, int min, String[] texts, int value, boolean cyclic) {
        // Clearing the displayed values first stops NumberPicker from indexing the old array while
        // min and max change, which would fail when the new range is longer.
        picker.setDisplayedValues(null);
        picker.setMinValue(min);
        // texts must not be empty, and value must lie in min..min+length-1. For example, min 1
        // with 12 texts gives the range 1..12.
        picker.setMaxValue(min + texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(value);
        // When cyclic is true, the wheel wraps from its last entry back to its first.
        picker.setWrapSelectorWheel(cyclic);
    }

    public void show() {
        Window window = mDialog.getWindow();
        if (window != null) {
            // Dialog mode uses options.gravity; otherwise the window is pinned to the bottom at
            // full width with the slide animation.
            if (mOptions.dialog) {
                window.setGravity(mOptions.gravity);
                // For example, a screen 1080px wide gives a dialog 972px wide.
                int width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.9f);
                window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            } else {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                window.setWindowAnimations(R.style.SfrogBottomAnim);
            }
            // Only the alpha of outSideColor is used: alpha 0x99 (153) gives a dim of 0.6, and the
            // RGB part is ignored.
            window.setDimAmount(Color.alpha(mOptions.outSideColor) / 255f);
        }
        // The window settings are reapplied on every show, so option changes made between shows
        // take effect.
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }
}
