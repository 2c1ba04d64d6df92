/*
 * Holds one expert service record as strings: the user's name and phone, a serial number, the
 * reserve and service times, the question, a remark and the order status. Every getter returns
 * empty text for a missing value, so a missing service time reads as "" rather than null, and
 * callers should test isEmpty instead of checking for null.
 */
package com.ralnetra.common.entity;

/**
 * 专家服务单
 */
public class ServiceEntity {
    private String serviceId;
    private String userName;
    private String userPhone;
    private String sn;
    private String reserveTime;
    private String serviceTime;
    private String question;
    private String remark;
    private String orderStatus;

    public String getServiceId() {
        return serviceId == null ? "" : serviceId;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public String getUserPhone() {
        return userPhone == null ? "" : userPhone;
    }

    public String getSn() {
        return sn == null ? "" : sn;
    }

    public String getReserveTime() {
        return reserveTime == null ? "" : reserveTime;
    }

    public String getServiceTime() {
        return serviceTime == null ? "" : serviceTime;
    }

    public String getQuestion() {
        return question == null ? "" : question;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public String getOrderStatus() {
        return orderStatus == null ? "" : orderStatus;
    }
}
