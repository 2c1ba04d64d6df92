/*
 * Holds one order as strings plus a checked flag for selection. Every string getter maps null to
 * empty text, so comparisons with the status names in the class comment never throw, and a missing
 * or unknown status matches none of them.
 */
package com.ralnetra.common.entity;

/**
 * Order. orderStatus: UNPAY / WAIT_DISTRIBUTE / IN_SERVICE / FINISH / CANCEL
 */
public class OrderEntity {
    private String orderId;
    private String sn;
    private String productName;
    private String orderStatus;
    private String orderType;
    private String amount;
    private String startTime;
    private String expiredTime;
    private String payTime;
    private String expertName;
    /**
     * Selection state kept alongside the order data; it defaults to false and changes only through
     * setChecked.
     */
    private boolean checked;

    public String getOrderId() {
        return orderId == null ? "" : orderId;
    }

    public String getSn() {
        return sn == null ? "" : sn;
    }

    public String getProductName() {
        return productName == null ? "" : productName;
    }

    public String getOrderStatus() {
        return orderStatus == null ? "" : orderStatus;
    }

    public String getOrderType() {
        return orderType == null ? "" : orderType;
    }

    /**
     * The amount stays a string, so any arithmetic needs parsing by the caller, and a missing
     * amount reads as empty text, which does not parse as a number.
     */
    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public String getStartTime() {
        return startTime == null ? "" : startTime;
    }

    public String getExpiredTime() {
        return expiredTime == null ? "" : expiredTime;
    }

    public String getPayTime() {
        return payTime == null ? "" : payTime;
    }

    public String getExpertName() {
        return expertName == null ? "" : expertName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
