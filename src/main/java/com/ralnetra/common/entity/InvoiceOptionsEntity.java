/*
 * Pairs a display label with a submitted value for picker lists; the picker text delegates to
 * getLabel, so a null label shows as empty text.
 */
package com.ralnetra.common.entity;

import com.sfrog.zcj.picker.interfaces.IPickerViewData;

/**
 * Invoice content option: label is shown, value is submitted.
 */
public class InvoiceOptionsEntity implements IPickerViewData {
    private String label;
    private String value;

    public String getLabel() {
        return label == null ? "" : label;
    }

    public String getValue() {
        return value == null ? "" : value;
    }

    @Override
    public String getPickerViewText() {
        return getLabel();
    }
}
