/*
 * Single-wheel picker over a list. setPicker turns each item into display text and fills the
 * column, and confirm reports the selected index through the options callback.
 */
package com.sfrog.zcj.picker.view;

import android.view.View;
import android.widget.NumberPicker;

import com.sfrog.zcj.picker.builder.PickerOptions;
import com.sfrog.zcj.picker.interfaces.IPickerViewData;

import java.util.List;

/**
 * 一级条件选择器：条目文字取 IPickerViewData.getPickerViewText()，否则 toString()。
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker mPicker;
    private List<T> mItems;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        mPicker = addColumn("");
    }

    public void setPicker(List<T> items) {
        mItems = items;
        int size = items == null ? 0 : items.size();
        // Keeps at least one slot even for a null or empty list, because setColumn needs an entry;
        // that lone entry stays blank.
        String[] texts = new String[Math.max(size, 1)];
        texts[0] = "";
        for (int i = 0; i < size; i++) {
            T item = items.get(i);
            // Items that do not implement IPickerViewData go through String.valueOf, so a null
            // item shows as "null".
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                    : String.valueOf(item);
        }
        setColumn(mPicker, 0, texts, 0, mOptions.cyclic);
    }

    @Override
    protected void onSubmit(View v) {
        // Nothing is reported while the list is empty, which covers the blank placeholder row.
        if (mItems != null && !mItems.isEmpty() && mOptions.optionsSelectListener != null) {
            mOptions.optionsSelectListener.onOptionsSelect(mPicker.getValue(), 0, 0, v);
        }
    }
}
