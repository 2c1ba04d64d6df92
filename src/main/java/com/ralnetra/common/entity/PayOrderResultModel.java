package com.ralnetra.common.entity;

/**
 * Pay order: the WeChat parameters plus the payment sn and the Alipay order string.
 */
public class PayOrderResultModel extends PayEntity {
    private String paymentSn;
    private String orderInfo;

    public String getPaymentSn() {
        return paymentSn == null ? "" : paymentSn;
    }

    public String getOrderInfo() {
        return orderInfo == null ? "" : orderInfo;
    }
}
