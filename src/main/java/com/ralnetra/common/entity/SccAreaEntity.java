/*
 * Holds an area id and name plus a checked flag that is false by default and changes only through
 * setChecked.
 */
package com.ralnetra.common.entity;

/**
 * 地区
 */
public class SccAreaEntity {
    private String id;
    private String name;
    private boolean checked;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
