/*
 * Pairs a rights type with a display name for picker lists; getPickerViewText delegates to
 * getRightsName, so the picker shows the name, and a missing name shows as empty text.
 */
package com.ralnetra.common.entity;

import com.sfrog.zcj.picker.interfaces.IPickerViewData;

/**
 * Reservable service right: rightsType is submitted, rightsName shown.
 */
public class RightsEntity implements IPickerViewData {
    private String rightsType;
    private String rightsName;

    public String getRightsType() {
        return rightsType == null ? "" : rightsType;
    }

    public String getRightsName() {
        return rightsName == null ? "" : rightsName;
    }

    @Override
    public String getPickerViewText() {
        return getRightsName();
    }
}
