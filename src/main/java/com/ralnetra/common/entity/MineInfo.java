/*
 * Groups a nested UserInfo with VIP status strings; unlike the string getters, getSccUser returns
 * null when the user is absent, so callers must check it before use.
 */
package com.ralnetra.common.entity;

/**
 * User centre info: the user plus the VIP fields.
 */
public class MineInfo {
    private UserInfo sccUser;
    private String vipFlag;
    private String remainDay;
    private String vipExpireTimeStr;

    public UserInfo getSccUser() {
        return sccUser;
    }

    public String getVipFlag() {
        return vipFlag == null ? "" : vipFlag;
    }

    public String getRemainDay() {
        return remainDay == null ? "" : remainDay;
    }

    public String getVipExpireTimeStr() {
        return vipExpireTimeStr == null ? "" : vipExpireTimeStr;
    }
}
