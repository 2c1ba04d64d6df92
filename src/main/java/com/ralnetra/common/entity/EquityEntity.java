/*
 * Describes one rights item: type, name, limit settings, canBugSingle, price, logo, visibility,
 * unit, a try limit and a remainder count. It implements both Serializable and Parcelable. Java
 * serialization works from the fields themselves, while the Parcel path depends on the
 * hand-written write and read order below. Setters store values as given, string getters map null
 * and "" to "", and the two int fields are 0 when unset.
 */
package com.ralnetra.common.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

public class EquityEntity implements Serializable, Parcelable {




    private String rightsType;
    private String rightsName;
    private String limitType;
    /**
     * limit, like price and remainderCount, is kept as a String, so callers must parse it before
     * doing arithmetic and must handle the "" returned when it is unset.
     */
    private String limit;
    private String canBugSingle;
    private String price;
    private String logo;
    private int visible;
    private String unit;
    private int tryLimit;
    private String remainderCount;

    public String getRightsType() {
        return TextUtils.isEmpty(rightsType) ? "" : rightsType;
    }

    public void setRightsType(String rightsType) {
        this.rightsType = rightsType;
    }

    public String getRightsName() {
        return TextUtils.isEmpty(rightsName) ? "" : rightsName;
    }

    public void setRightsName(String rightsName) {
        this.rightsName = rightsName;
    }

    public String getLimitType() {
        return TextUtils.isEmpty(limitType) ? "" : limitType;
    }

    public void setLimitType(String limitType) {
        this.limitType = limitType;
    }

    public String getLimit() {
        return TextUtils.isEmpty(limit) ? "" : limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getCanBugSingle() {
        return TextUtils.isEmpty(canBugSingle) ? "" : canBugSingle;
    }

    public void setCanBugSingle(String canBugSingle) {
        this.canBugSingle = canBugSingle;
    }

    public String getPrice() {
        return TextUtils.isEmpty(price) ? "" : price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLogo() {
        return TextUtils.isEmpty(logo) ? "" : logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public String getUnit() {
        return TextUtils.isEmpty(unit) ? "" : unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getTryLimit() {
        return tryLimit;
    }

    public void setTryLimit(int tryLimit) {
        this.tryLimit = tryLimit;
    }

    public String getRemainderCount() {
        return TextUtils.isEmpty(remainderCount) ? "" :remainderCount;
    }

    public void setRemainderCount(String remainderCount) {
        this.remainderCount = remainderCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel layout is nine strings then two ints: rightsType, rightsName, limitType, limit,
     * canBugSingle, price, logo, unit, remainderCount, tryLimit, visible. This differs from the
     * field declaration order. A new field must go in the same slot here, in readFromParcel and in
     * the Parcel constructor, or every later value is read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.rightsType);
        dest.writeString(this.rightsName);
        dest.writeString(this.limitType);
        dest.writeString(this.limit);
        dest.writeString(this.canBugSingle);
        dest.writeString(this.price);
        dest.writeString(this.logo);
        dest.writeString(this.unit);
        dest.writeString(this.remainderCount);
        dest.writeInt(this.tryLimit);
        dest.writeInt(this.visible);
    }

    /**
     * Refills an existing instance in the same order as writeToParcel, overwriting all eleven
     * fields. The Parcel must be positioned at the start of an EquityEntity written by that
     * method.
     */
    public void readFromParcel(Parcel source) {
        this.rightsType = source.readString();
        this.rightsName = source.readString();
        this.limitType = source.readString();
        this.limit = source.readString();
        this.canBugSingle = source.readString();
        this.price = source.readString();
        this.logo = source.readString();
        this.unit = source.readString();
        this.remainderCount = source.readString();
        this.tryLimit = source.readInt();
        this.visible = source.readInt();
    }

    public EquityEntity() {
    }

    protected EquityEntity(Parcel in) {
        this.rightsType = in.readString();
        this.rightsName = in.readString();
        this.limitType = in.readString();
        this.limit = in.readString();
        this.canBugSingle = in.readString();
        this.price = in.readString();
        this.logo = in.readString();
        this.unit = in.readString();
        this.remainderCount = in.readString();
        this.tryLimit = in.readInt();
        this.visible = in.readInt();
    }

    /**
     * CREATOR lets Android rebuild instances from a Parcel through the protected constructor;
     * newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<EquityEntity> CREATOR = new Parcelable.Creator<EquityEntity>() {
        @Override
        public EquityEntity createFromParcel(Parcel source) {
            return new EquityEntity(source);
        }

        @Override
        public EquityEntity[] newArray(int size) {
            return new EquityEntity[size];
        }
    };
}
