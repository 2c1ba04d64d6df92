/*
 * Holds one VIP price option as strings plus a checked flag, and moves between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor must keep the same field order,
 * because a Parcel is read back by position.
 */
package com.ralnetra.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * VIP price option.
 */
public class PriceEntity implements Parcelable {
    private String vipPriceId;
    private String vipPriceName;
    private String realPrice;
    private String dayPrice;
    private String isRecommend;
    /**
     * Selection state; it is written into the parcel, so a selection survives being passed along.
     */
    private boolean checked;

    public PriceEntity() {
    }

    public String getVipPriceId() {
        return vipPriceId == null ? "" : vipPriceId;
    }

    public String getVipPriceName() {
        return vipPriceName == null ? "" : vipPriceName;
    }

    public String getRealPrice() {
        return realPrice == null ? "" : realPrice;
    }

    public String getDayPrice() {
        return dayPrice == null ? "" : dayPrice;
    }

    /**
     * Returns the raw string; the class never converts it to a boolean, so compare it as text.
     */
    public String getIsRecommend() {
        return isRecommend == null ? "" : isRecommend;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.vipPriceId);
        dest.writeString(this.vipPriceName);
        dest.writeString(this.realPrice);
        dest.writeString(this.dayPrice);
        dest.writeString(this.isRecommend);
        // The flag is stored as one byte: 1 for true and 0 for false.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    protected PriceEntity(Parcel in) {
        this.vipPriceId = in.readString();
        this.vipPriceName = in.readString();
        this.realPrice = in.readString();
        this.dayPrice = in.readString();
        this.isRecommend = in.readString();
        // Any nonzero byte reads back as true, which matches the 1 written for a checked option.
        this.checked = in.readByte() != 0;
    }

    public static final Creator<PriceEntity> CREATOR = new Creator<PriceEntity>() {
        @Override
        public PriceEntity createFromParcel(Parcel source) {
            return new PriceEntity(source);
        }

        @Override
        public PriceEntity[] newArray(int size) {
            return new PriceEntity[size];
        }
    };
}
