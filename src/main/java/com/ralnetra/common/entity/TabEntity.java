/*
 * Describes one bottom tab: its text, an id string, three icon resource ids for the white, normal
 * and pressed looks, and three colour ints for the normal, white and selected states. Every field
 * has a getter and a setter, so a tab is created empty and filled in one field at a time.
 */
package com.ralnetra.common.entity;

/**
 * 底部Tab数据
 */
public class TabEntity {
    private String mText;
    /**
     * Resource ids and colours are plain ints, so any left unset stays 0, and 0 is not a valid
     * Android resource id.
     */
    private int mIconWhiteResId;
    private int mIconNormalResId;
    private int mIconPressedResId;
    private int mNormalColor;
    private int whiteColor;
    private int mSelectColor;
    /**
     * Read back as empty text when unset.
     */
    private String tabID;

    public String getmText() {
        return mText == null ? "" : mText;
    }

    public void setmText(String mText) {
        this.mText = mText;
    }

    public int getmIconWhiteResId() {
        return mIconWhiteResId;
    }

    public void setmIconWhiteResId(int mIconWhiteResId) {
        this.mIconWhiteResId = mIconWhiteResId;
    }

    public int getmIconNormalResId() {
        return mIconNormalResId;
    }

    public void setmIconNormalResId(int mIconNormalResId) {
        this.mIconNormalResId = mIconNormalResId;
    }

    public int getmIconPressedResId() {
        return mIconPressedResId;
    }

    public void setmIconPressedResId(int mIconPressedResId) {
        this.mIconPressedResId = mIconPressedResId;
    }

    public int getmNormalColor() {
        return mNormalColor;
    }

    public void setmNormalColor(int mNormalColor) {
        this.mNormalColor = mNormalColor;
    }

    public int getWhiteColor() {
        return whiteColor;
    }

    public void setWhiteColor(int whiteColor) {
        this.whiteColor = whiteColor;
    }

    public int getmSelectColor() {
        return mSelectColor;
    }

    public void setmSelectColor(int mSelectColor) {
        this.mSelectColor = mSelectColor;
    }

    public String getTabID() {
        return tabID == null ? "" : tabID;
    }

    public void setTabID(String tabID) {
        this.tabID = tabID;
    }
}
