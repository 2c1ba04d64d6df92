/*
 * Carries a payment result as a pay type, an integer error code and a message, each set separately
 * by whoever builds the event.
 */
package com.ralnetra.common.entity;

/**
 * Pay result sent on "payResult". payType: "alipay" / "wechat"
 */
public class PayEvent {
    private String payType;
    /**
     * An int field, so an event whose code was never set reports 0.
     */
    private int errorCode;
    private String errorMsg;

    public String getPayType() {
        return payType == null ? "" : payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg == null ? "" : errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
