/*
 * Carries a WeChat profile plus a phone number and SMS code, and passes it through a Parcel. Only
 * the phone number and code have setters; in the shown code the profile fields are filled only by
 * the parcel constructor. writeToParcel and that constructor must keep one field order, which
 * includes the int sex and the string list privilege.
 */
package com.ralnetra.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * WeChat profile; sent back whole with the phone and sms code to bind.
 */
public class WechatUserInfo implements Parcelable {
    private String openid;
    private String nickname;
    private int sex;
    private String province;
    private String city;
    private String country;
    private String headimgurl;
    private List<String> privilege;
    private String unionid;
    private String phoneNumber;
    private String msgCode;

    public WechatUserInfo() {
    }

    /**
     * Phone number and code are the last two values written, after unionid, so the profile fields
     * keep their positions in the parcel.
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.openid);
        dest.writeString(this.nickname);
        // sex is written as an int, so the reader must call readInt at the same position. Any
        // mismatch shifts every later field.
        dest.writeInt(this.sex);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.country);
        dest.writeString(this.headimgurl);
        // writeStringList writes a null list as a null marker, and createStringArrayList reads
        // that marker back as null. An unset privilege list therefore stays null after a round
        // trip.
        dest.writeStringList(this.privilege);
        dest.writeString(this.unionid);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.msgCode);
    }

    protected WechatUserInfo(Parcel in) {
        this.openid = in.readString();
        this.nickname = in.readString();
        this.sex = in.readInt();
        this.province = in.readString();
        this.city = in.readString();
        this.country = in.readString();
        this.headimgurl = in.readString();
        // Builds a new ArrayList from the parcel rather than reusing the sender's list object.
        this.privilege = in.createStringArrayList();
        this.unionid = in.readString();
        this.phoneNumber = in.readString();
        this.msgCode = in.readString();
    }

    public static final Creator<WechatUserInfo> CREATOR = new Creator<WechatUserInfo>() {
        @Override
        public WechatUserInfo createFromParcel(Parcel source) {
            return new WechatUserInfo(source);
        }

        @Override
        public WechatUserInfo[] newArray(int size) {
            return new WechatUserInfo[size];
        }
    };
}
