/*
 * Starts payments through two SDKs. doAliPay runs the Alipay PayTask on a new background thread,
 * passes the returned map back through a Handler, maps its status code to a PayEvent and sends
 * that event on the "payResult" channel of Messenger. doWechatPay checks that WeChat is installed
 * and supports payment, then copies the order fields from a PayEntity into a PayReq and sends it.
 * This class reports no result for the WeChat request. Both methods are static and keep no state
 * between calls.
 */
package com.ralnetra.common.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.ralnetra.common.R;
import com.ralnetra.common.entity.PayEntity;
import com.ralnetra.common.entity.PayEvent;
import com.ralnetra.common.entity.PayResult;
import com.luck.picture.lib.tools.ToastUtils;
import com.sfrog.zcj.base.bus.Messenger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 描述 支付相关工具类
 */
public class PayUtils {

    /**
     * 支付宝支付标识
     */
    private static final int SDK_PAY_FLAG = 3;
    private static final int SDK_CHECK_FLAG = 4;

    /**
     * 调起支付宝支付
     */
    public static void doAliPay(Activity activity, String result) {

        // The Handler is built with the no-argument constructor, so it binds to the Looper of the
        // calling thread. doAliPay must therefore be called from a thread that has a Looper,
        // normally the main thread. handleMessage then runs back on that thread, not on the
        // payment thread.
        Handler mHandler = new Handler() {
            @SuppressWarnings("unused")
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case SDK_PAY_FLAG: {
                        // msg.obj is the map that payV2 returned on the worker thread. Only
                        // SDK_PAY_FLAG messages are posted, so the cast matches what run() sends.
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        String resultStatus = payResult.getResultStatus();
                        PayEvent payEvent = new PayEvent();
                        payEvent.setPayType("alipay");
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            payEvent.setErrorMsg(activity.getResources().getString(R.string.tip_pay_success));
                            payEvent.setErrorCode(9000);
                        } else {
                            // Status mapping: "9000" gives code 9000 with the success string, and
                            // "8000" gives 8000. "6001" gives 6001 with the cancel string. Any
                            // other value, including a null status, gives code 0 with the failure
                            // string, because TextUtils.equals accepts null.
                            if (TextUtils.equals(resultStatus, "8000")) {
                                // 判断resultStatus 为“8000”则代表支付结果确认中
                                payEvent.setErrorCode(8000);
                                payEvent.setErrorMsg("等待支付结果确认");
                            } else if (TextUtils.equals(resultStatus, "6001")) {
                                // 判断resultStatus 为“6001”则代表用户取消支付
                                payEvent.setErrorCode(6001);
                                payEvent.setErrorMsg(activity.getResources().getString(R.string.pay_cancel));
                            } else {
                                // 其他错误
                                payEvent.setErrorCode(0);
                                payEvent.setErrorMsg(activity.getResources().getString(R.string.label_pay_fail));
                            }
                        }
                        // 发送支付结果消息
                        Messenger.getDefault().send(payEvent, "payResult");
                        break;
                    }
                    default:
                        break;
                }
            }
        };

        // 在子线程中调起支付
        if (result != null) {
            // With a null order string no thread starts and no PayEvent is ever sent, so a
            // listener on "payResult" gets no reply.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(activity);
                    // payV2 blocks until the Alipay flow ends, which is why it runs on its own
                    // thread. The second argument, true, asks the SDK to show its loading
                    // indicator.
                    Map<String, String> result1 = alipay.payV2(result, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result1;
                    // The result returns to the Handler's thread here. The captured Activity is
                    // read there for resource strings, so it must still be usable when the message
                    // arrives.
                    mHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    /**
     * 微信支付
     *
     * @param payEntity 支付参数
     */
    public static void doWechatPay(Activity activity, PayEntity payEntity) {
        //初始化支付相关
        IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID");
        msgApi.registerApp("YOUR_WX_APP_ID");
        try {
            // If WeChat is missing, the user sees a toast and no request is sent.
            boolean wxInstall = msgApi.isWXAppInstalled();
            if (!wxInstall) {
                ToastUtils.show("请先安装微信");
                return;
            }
            //判断是否支持支付API
            boolean isPaySupported = msgApi.getWXAppSupportAPI() >= 570425345;
            // The installed WeChat API level is compared against a fixed minimum. Below it, only a
            // toast is shown and nothing is sent.
            if (isPaySupported) {
                // Each PayReq field is copied unchanged from the PayEntity, so the entity must
                // already hold the final values, including the signature, which is not computed
                // here.
                PayReq request = new PayReq();
                request.appId = payEntity.getAppid();
                request.partnerId = payEntity.getPartnerid();
                request.prepayId = payEntity.getPrepayid();
                request.nonceStr = payEntity.getNoncestr();
                request.timeStamp = payEntity.getTimestamp();
                request.packageValue = payEntity.getPackageX();
                request.sign = payEntity.getSign();
                msgApi.sendReq(request);
            } else {
                ToastUtils.show("您当前微信版本不支持支付功能");
            }
        } catch (Exception e) {
            // Any SDK exception is only printed, and the caller gets neither a callback nor a
            // PayEvent.
            e.printStackTrace();
        }
    }
}
