/*
 * Maps any throwable from a request to a ResponeThrowable whose code identifies the failure class
 * and whose message is user-facing text. handleException checks types in order, and the first
 * match wins. BaseObserver.onError routes every error through it.
 */
package com.sfrog.zcj.base.network.errorhandler;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/**
 * 把请求中的任何异常转换为 ResponeThrowable(code 非空，message 可直接提示)
 */
public class ExceptionHandle {
    public static final String UNKNOWN = "1000";
    public static final String PARSE_ERROR = "1001";
    public static final String NETWORK_ERROR = "1002";
    public static final String SSL_ERROR = "1005";
    public static final String TIMEOUT_ERROR = "1006";

    public static ResponeThrowable handleException(Throwable e) {
        // Already converted errors pass through unchanged, so converting twice gives the same
        // object.
        if (e instanceof ResponeThrowable) {
            return (ResponeThrowable) e;
        }
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            // The HTTP status becomes the code, e.g. 401 gives "401", which BaseObserver treats as
            // an expired login.
            return new ResponeThrowable(e, String.valueOf(code), code == 401 ? "登录已失效，请重新登录" : "网络错误");
        }
        if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            return new ResponeThrowable(e, PARSE_ERROR, "解析错误");
        }
        // Timeout and SSL errors are IOException subtypes, so they must be tested before the
        // generic IOException branch.
        if (e instanceof SocketTimeoutException) {
            return new ResponeThrowable(e, TIMEOUT_ERROR, "网络连接超时");
        }
        if (e instanceof SSLException) {
            return new ResponeThrowable(e, SSL_ERROR, "证书验证失败");
        }
        if (e instanceof IOException) {
            return new ResponeThrowable(e, NETWORK_ERROR, "网络连接失败，请检查网络");
        }
        return new ResponeThrowable(e, UNKNOWN, "未知错误");
    }

    public static class ResponeThrowable extends Exception {
        public String code;
        /**
         * Kept alongside getMessage so callers can read the text as a field.
         */
        public String message;

        public ResponeThrowable(Throwable cause, String code, String message) {
            super(message, cause);
            this.code = code;
            this.message = message;
        }

        public ResponeThrowable(String code, String message) {
            this(null, code, message);
        }
    }
}
