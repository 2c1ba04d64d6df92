/*
 * Holds one invoice record as four strings, and each getter turns a missing value into empty text
 * so display code never sees null.
 */
package com.ralnetra.common.entity;

/**
 * 发票申请记录，status: "0" 待审核 "1" 已通过 "2" 已驳回
 */
public class InvoiceEntity {
    private String title;
    private String createTime;
    private String amount;
    private String status;

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public String getAmount() {
        return amount == null ? "" : amount;
    }

    /**
     * A missing status yields "", which matches none of the three codes, so code that compares
     * codes finds no match.
     */
    public String getStatus() {
        return status == null ? "" : status;
    }
}
