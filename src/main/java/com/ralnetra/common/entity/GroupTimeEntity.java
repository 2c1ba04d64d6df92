/*
 * Holds a day's date, its ChildTimeEntity slots and a checked flag; getDate returns "" instead of
 * null.
 */
package com.ralnetra.common.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A bookable day with its time slots.
 */
public class GroupTimeEntity {
    private String date;
    private List<ChildTimeEntity> children;
    private boolean checked;

    public String getDate() {
        return date == null ? "" : date;
    }

    public List<ChildTimeEntity> getChildren() {
        // The list is created once and stored, so items added to the returned list stay with this
        // day.
        if (children == null) {
            children = new ArrayList<>();
        }
        return children;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
