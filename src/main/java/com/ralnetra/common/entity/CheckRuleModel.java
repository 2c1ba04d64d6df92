/*
 * Pairs a tab id with a search key and passes them between Android components as a Parcelable.
 * Both are written and read as strings in the order tabId then searchKey. writeToParcel,
 * readFromParcel and the Parcel constructor must keep that order in step.
 */
package com.ralnetra.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckRuleModel implements Parcelable {
    private String tabId;
    private String searchKey;

    public String getTabId() {
        return tabId == null ? "" : tabId;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public String getSearchKey() {
        return searchKey == null ? "" : searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tabId);
        dest.writeString(this.searchKey);
    }

    public void readFromParcel(Parcel source) {
        this.tabId = source.readString();
        this.searchKey = source.readString();
    }

    /**
     * The only public constructor takes both values, so callers must supply them; a null is
     * accepted and later read back as "" by the getters.
     */
    public CheckRuleModel(String tabId, String searchKey) {
        this.tabId = tabId;
        this.searchKey = searchKey;
    }

    protected CheckRuleModel(Parcel in) {
        this.tabId = in.readString();
        this.searchKey = in.readString();
    }

    public static final Parcelable.Creator<CheckRuleModel> CREATOR = new Parcelable.Creator<CheckRuleModel>() {
        @Override
        public CheckRuleModel createFromParcel(Parcel source) {
            return new CheckRuleModel(source);
        }

        @Override
        public CheckRuleModel[] newArray(int size) {
            return new CheckRuleModel[size];
        }
    };
}
