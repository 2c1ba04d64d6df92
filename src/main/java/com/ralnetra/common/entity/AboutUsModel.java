/*
 * Holds three text values (phone, remark and www). Setters store input as given, and getters turn
 * a null field into an empty string, so callers never receive null.
 */
package com.ralnetra.common.entity;

public class AboutUsModel {
    private String phone;
    private String remark;
    private String www;

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getWww() {
        return www == null ? "" : www;
    }

    public void setWww(String www) {
        this.www = www;
    }
}
