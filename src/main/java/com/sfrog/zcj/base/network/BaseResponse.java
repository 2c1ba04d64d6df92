/*
 * Holds the code, message and data fields of a response envelope; BaseObserver compares code
 * against "0".
 */
package com.sfrog.zcj.base.network;

/**
 * 接口返回的外层结构 {code, msg, data}，code 为 "0" 表示成功
 */
public class BaseResponse<T> {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
