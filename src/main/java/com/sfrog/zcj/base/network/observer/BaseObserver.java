/*
 * Unwraps the response envelope for an RxJava subscription. onNext dispatches on the code, and
 * onError converts transport errors via ExceptionHandle. Both failure paths share fail, which
 * triggers re-login on code "401".
 */
package com.sfrog.zcj.base.network.observer;

import com.sfrog.zcj.base.BaseApplication;
import com.sfrog.zcj.base.network.BaseResponse;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 解析 {code, msg, data}：code 为 "0" 时 onResult(data, code, msg)，其余情况 handlerError；
 * 登录失效("401")时先调用 BaseApplication.toLogon()
 */
public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {
    public static final String SUCCESS = "0";
    public static final String LOGIN_EXPIRED = "401";

    public abstract void onResult(T data, String... msg);

    public abstract void handlerError(ExceptionHandle.ResponeThrowable e);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        // A missing envelope or code is reported as a parse error, straight to handlerError.
        if (response == null || response.getCode() == null) {
            handlerError(new ExceptionHandle.ResponeThrowable(ExceptionHandle.PARSE_ERROR, "解析错误"));
            return;
        }
        String code = response.getCode();
        String msg = response.getMsg() == null ? "" : response.getMsg();
        if (SUCCESS.equals(code)) {
            try {
                // The msg varargs arrive as [code, message], and the message is never null here.
                onResult(response.getData(), code, msg);
            } catch (ClassCastException e) {
                // data 的类型与调用方声明的不符
                e.printStackTrace();
            }
        } else {
            // An empty server message falls back to text containing the code, e.g. code "500"
            // gives "请求失败(500)".
            fail(new ExceptionHandle.ResponeThrowable(code, msg.isEmpty() ? "请求失败(" + code + ")" : msg));
        }
    }

    @Override
    public void onError(Throwable e) {
        fail(ExceptionHandle.handleException(e));
    }

    @Override
    public void onComplete() {
    }

    private void fail(ExceptionHandle.ResponeThrowable e) {
        // Both an envelope code of "401" and an HTTP 401 reach this check; toLogon runs before
        // handlerError.
        if (LOGIN_EXPIRED.equals(e.code) && BaseApplication.getInstance() != null) {
            BaseApplication.getInstance().toLogon();
        }
        handlerError(e);
    }
}
