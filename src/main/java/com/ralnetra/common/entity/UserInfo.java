/*
 * Holds a user's identity, contact and VIP data as strings, and every getter returns empty text
 * for a missing value. Only the VIP flag, the expiry display string and the remaining days have
 * setters, so these are the only fields callers can update in place; the rest stay as they were
 * received.
 */
package com.ralnetra.common.entity;

/**
 * User. type: "0" user, "1" expert; vipFlag "1" = member.
 */
public class UserInfo {
    private String id;
    private String expertId;
    private String type;
    private String name;
    private String username;
    private String avatar;
    private String phone;
    private String vipFlag;
    private String vipLevel;
    private String vipName;
    private String vipExpireTime;
    /**
     * Kept next to vipExpireTime, but the two are set independently, so updating one does not
     * change the other.
     */
    private String vipExpireTimeStr;
    private String remainDay;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getExpertId() {
        return expertId == null ? "" : expertId;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getUsername() {
        return username == null ? "" : username;
    }

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    /**
     * Compare with "1"; a missing flag reads as empty text and so counts as not a member.
     */
    public String getVipFlag() {
        return vipFlag == null ? "" : vipFlag;
    }

    public void setVipFlag(String vipFlag) {
        this.vipFlag = vipFlag;
    }

    public String getVipLevel() {
        return vipLevel == null ? "" : vipLevel;
    }

    public String getVipName() {
        return vipName == null ? "" : vipName;
    }

    public String getVipExpireTime() {
        return vipExpireTime == null ? "" : vipExpireTime;
    }

    public String getVipExpireTimeStr() {
        return vipExpireTimeStr == null ? "" : vipExpireTimeStr;
    }

    public void setVipExpireTimeStr(String vipExpireTimeStr) {
        this.vipExpireTimeStr = vipExpireTimeStr;
    }

    public String getRemainDay() {
        return remainDay == null ? "" : remainDay;
    }

    public void setRemainDay(String remainDay) {
        this.remainDay = remainDay;
    }
}
