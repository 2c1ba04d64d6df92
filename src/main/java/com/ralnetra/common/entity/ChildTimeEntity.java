package com.ralnetra.common.entity;

/**
 * One bookable time slot of a day; checked is UI state only.
 */
public class ChildTimeEntity {
    private String time;
    private boolean checked;

    public String getTime() {
        return time == null ? "" : time;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
