/*
 * Holds an id and a name fixed at construction, plus a mutable checked flag that starts false and
 * is changed only through setChecked.
 */
package com.ralnetra.common.entity;

/**
 * Local filter label.
 */
public class LabelEntity {
    private String id;
    private String labelName;
    private boolean checked;

    public LabelEntity(String id, String labelName) {
        this.id = id;
        this.labelName = labelName;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getLabelName() {
        return labelName == null ? "" : labelName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
