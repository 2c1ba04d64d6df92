/*
 * Wraps one chat frame as a code, a message and a WorkMessageModel payload; getData returns null
 * when the frame carries no payload.
 */
package com.ralnetra.common.entity;

/**
 * Chat socket frame: code "0" message, "500" error.
 */
public class ResponseMsgModel {
    private String code;
    private String msg;
    private WorkMessageModel data;

    public String getCode() {
        return code == null ? "" : code;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public WorkMessageModel getData() {
        return data;
    }
}
