/*
 * Collects filter choices as nine strings, each set by its own setter. The class has setters but
 * no getters, so nothing in the class itself reads the values back.
 */
package com.ralnetra.common.entity;

/**
 * Filter choices from FilterPopupWindow.
 */
public class ScreenModel {
    private String areaIds;
    private String industryIds;
    private String taxTypeId;
    private String unit;
    private String categoryName;
    private String status;
    private String startTime;
    private String endTime;
    private String isCountrywide;

    public void setAreaIds(String areaIds) {
        this.areaIds = areaIds;
    }

    public void setIndustryIds(String industryIds) {
        this.industryIds = industryIds;
    }

    public void setTaxTypeId(String taxTypeId) {
        this.taxTypeId = taxTypeId;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Start and end times are plain strings, and nothing here checks that the start comes before
     * the end.
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * A string flag rather than a boolean; any field that is never set stays null.
     */
    public void setIsCountrywide(String isCountrywide) {
        this.isCountrywide = isCountrywide;
    }
}
