/*
 * Holds one VIP price entry as five string fields and passes it between Android components through
 * a Parcel. Every getter turns a null field into an empty string. The parcel constructor reads the
 * fields back in the same order writeToParcel writes them.
 */
package com.ralnetra.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * VIP price.
 */
public class VipPriceEntity implements Parcelable {
    private String id;
    private String vipName;
    private String realPrice;
    private String virtualPrice;
    private String img;

    public VipPriceEntity() {
    }

    /**
     * Each getter maps null to "", so callers never get null, even from an instance made with the
     * no-argument constructor.
     */
    public String getId() {
        return id == null ? "" : id;
    }

    public String getVipName() {
        return vipName == null ? "" : vipName;
    }

    public String getRealPrice() {
        return realPrice == null ? "" : realPrice;
    }

    public String getVirtualPrice() {
        return virtualPrice == null ? "" : virtualPrice;
    }

    public String getImg() {
        return img == null ? "" : img;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.vipName);
        dest.writeString(this.realPrice);
        dest.writeString(this.virtualPrice);
        dest.writeString(this.img);
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them. Adding or reordering a field
     * means changing both methods together, or values land in the wrong fields.
     */
    protected VipPriceEntity(Parcel in) {
        this.id = in.readString();
        this.vipName = in.readString();
        this.realPrice = in.readString();
        this.virtualPrice = in.readString();
        this.img = in.readString();
    }

    /**
     * Parcelable requires this creator. createFromParcel hands the parcel to the protected
     * constructor above.
     */
    public static final Creator<VipPriceEntity> CREATOR = new Creator<VipPriceEntity>() {
        @Override
        public VipPriceEntity createFromParcel(Parcel source) {
            return new VipPriceEntity(source);
        }

        @Override
        public VipPriceEntity[] newArray(int size) {
            return new VipPriceEntity[size];
        }
    };
}
