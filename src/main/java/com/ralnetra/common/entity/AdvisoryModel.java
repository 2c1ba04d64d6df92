/*
 * Carries one advisory request: its type, a list of UploadPicEntity pictures, content text, a tax
 * type and an expert value. It can travel between Android components as a Parcelable.
 * writeToParcel, the Parcel constructor and readFromParcel all use the same field order, and a new
 * field must be added to all three in the same position. Getters replace null strings with "".
 */
package com.ralnetra.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.sfrog.zcj.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AdvisoryModel implements Parcelable {
    private String advisoryType;
    private List<UploadPicEntity> pics;
    private String content;
    private String taxType;
    private String expert;

    public String getAdvisoryType() {
        return advisoryType == null ? "" : advisoryType;
    }

    public void setAdvisoryType(String advisoryType) {
        this.advisoryType = advisoryType;
    }

    /**
     * Creates and stores an empty list on the first call when none is set, so items added to the
     * returned list stay in this model.
     */
    public List<UploadPicEntity> getPics() {
        if (pics == null) {
            pics = new ArrayList<UploadPicEntity>();
        }
        return pics;
    }

    public void setPics(List<UploadPicEntity> pics) {
        this.pics = pics;
    }

    /**
     * Builds display text: with content "abc" and tax type "VAT" the result is "abc【VAT】". When
     * StringUtils.isEmpty reports the tax type empty, only the content is returned.
     */
    public String getContentStr() {
        if (StringUtils.isEmpty(getTaxType())) {
            return getContent();
        }
        return getContent() + "【" + getTaxType() + "】";
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTaxType() {
        return taxType == null ? "" : taxType;
    }

    public void setTaxType(String taxType) {
        this.taxType = taxType;
    }

    public String getExpert() {
        return expert == null ? "" : expert;
    }

    public void setExpert(String expert) {
        this.expert = expert;
    }




    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.advisoryType);
        // pics is written as held, so it may be null here if it was never set or read through
        // getPics.
        dest.writeList(this.pics);
        dest.writeString(this.content);
        dest.writeString(this.taxType);
        dest.writeString(this.expert);
    }

    public void readFromParcel(Parcel source) {
        this.advisoryType = source.readString();
        // A fresh list is made before readList fills it, so the field is non-null after reading
        // and any earlier list is replaced.
        this.pics = new ArrayList<UploadPicEntity>();
        source.readList(this.pics, UploadPicEntity.class.getClassLoader());
        this.content = source.readString();
        this.taxType = source.readString();
        this.expert = source.readString();
    }

    public AdvisoryModel() {
    }

    protected AdvisoryModel(Parcel in) {
        this.advisoryType = in.readString();
        this.pics = new ArrayList<UploadPicEntity>();
        in.readList(this.pics, UploadPicEntity.class.getClassLoader());
        this.content = in.readString();
        this.taxType = in.readString();
        this.expert = in.readString();
    }

    public static final Parcelable.Creator<AdvisoryModel> CREATOR = new Parcelable.Creator<AdvisoryModel>() {
        @Override
        public AdvisoryModel createFromParcel(Parcel source) {
            return new AdvisoryModel(source);
        }

        @Override
        public AdvisoryModel[] newArray(int size) {
            return new AdvisoryModel[size];
        }
    };
}
