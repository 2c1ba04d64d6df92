/*
 * Holds one VIP level's code and name with its price options and two lists of EquityEntity rights,
 * and passes between Android components as a Parcelable. The three lists are written as typed
 * lists and rebuilt with their element classes' CREATORs. PriceEntity and EquityEntity must
 * therefore each be Parcelable, and the write and read orders must match.
 */
package com.ralnetra.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * VIP level with its prices and rights.
 */
public class VipEquityModel implements Parcelable {
    private String vipCode;
    private String vipName;
    private List<PriceEntity> vipPriceVOList;
    private List<EquityEntity> vipBaseRightsList;
    private List<EquityEntity> vipAdvancedRightsList;

    public VipEquityModel() {
    }

    public String getVipCode() {
        return vipCode == null ? "" : vipCode;
    }

    public String getVipName() {
        return vipName == null ? "" : vipName;
    }

    /**
     * Returns null when no list was set; these getters do not substitute empty lists.
     */
    public List<PriceEntity> getVipPriceVOList() {
        return vipPriceVOList;
    }

    public List<EquityEntity> getVipBaseRightsList() {
        return vipBaseRightsList;
    }

    public List<EquityEntity> getVipAdvancedRightsList() {
        return vipAdvancedRightsList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.vipCode);
        dest.writeString(this.vipName);
        // writeTypedList writes a marker for a null list, so a missing list comes back as null
        // from createTypedArrayList rather than as an empty list.
        dest.writeTypedList(this.vipPriceVOList);
        dest.writeTypedList(this.vipBaseRightsList);
        dest.writeTypedList(this.vipAdvancedRightsList);
    }

    protected VipEquityModel(Parcel in) {
        this.vipCode = in.readString();
        this.vipName = in.readString();
        this.vipPriceVOList = in.createTypedArrayList(PriceEntity.CREATOR);
        this.vipBaseRightsList = in.createTypedArrayList(EquityEntity.CREATOR);
        this.vipAdvancedRightsList = in.createTypedArrayList(EquityEntity.CREATOR);
    }

    public static final Creator<VipEquityModel> CREATOR = new Creator<VipEquityModel>() {
        @Override
        public VipEquityModel createFromParcel(Parcel source) {
            return new VipEquityModel(source);
        }

        @Override
        public VipEquityModel[] newArray(int size) {
            return new VipEquityModel[size];
        }
    };
}
