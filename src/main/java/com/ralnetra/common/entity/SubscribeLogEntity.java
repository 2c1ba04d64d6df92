/*
 * Holds one reservation record as nine strings: its id, service name, serial number, phone,
 * question and status, the expert name, and the reserve and distribution times. Each getter
 * returns empty text when its value is missing, so a record with no expert or distribution time
 * shows blank text instead of causing a null error.
 */
package com.ralnetra.common.entity;

/**
 * 预约记录
 */
public class SubscribeLogEntity {
    private String reserveId;
    private String serviceName;
    private String sn;
    private String phone;
    private String reserveTime;
    private String expertName;
    private String distributionTime;
    private String question;
    private String status;

    public String getReserveId() {
        return reserveId == null ? "" : reserveId;
    }

    public String getServiceName() {
        return serviceName == null ? "" : serviceName;
    }

    public String getSn() {
        return sn == null ? "" : sn;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public String getReserveTime() {
        return reserveTime == null ? "" : reserveTime;
    }

    public String getExpertName() {
        return expertName == null ? "" : expertName;
    }

    public String getDistributionTime() {
        return distributionTime == null ? "" : distributionTime;
    }

    public String getQuestion() {
        return question == null ? "" : question;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }
}
