/*
 * Activity that the WeChat SDK opens to deliver login and share results. It shows a loading layout
 * and hands the launching intent to IWXAPI, which calls back onResp on this handler. A successful
 * login exchanges the auth code through CommonApi.getWxUserInfo and posts the resulting
 * WechatUserInfo through Messenger under the WechatUserInfo token. Failure or cancel posts null
 * under that token instead. Share results show a toast, and a successful share also sends
 * "shareSuccess". Every path that sends a result also finishes the activity.
 */
package com.ralnetra.tax.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnetra.common.api.CommonApi;
import com.ralnetra.common.entity.WechatUserInfo;
import com.ralnetra.tax.R;
import com.luck.picture.lib.tools.ToastUtils;
import com.sfrog.zcj.base.AppManager;
import com.sfrog.zcj.base.bus.Messenger;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * @Des 微信的回调ui
 */
public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    /**
     * Token for login results: receivers get a WechatUserInfo on success and null on cancel, on
     * error, or when the server returns no data.
     */
    private static final String WECHAT_USER_INFO = "WechatUserInfo";
    /**
     * Created in onCreate and reused by onNewIntent, so onNewIntent depends on onCreate having
     * already run.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_loading);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent returning the newest delivery.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // errCode selects the outcome and the response type then separates login from share, so
        // each branch checks the type again.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                //确认按钮
                if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {//登录回调
                    SendAuth.Resp authResp = (SendAuth.Resp) resp;
                    String code = authResp.code;
                    // The activity stays open with the loading layout until the observer in
                    // getWxUserInfo finishes it.
                    getWxUserInfo(code);
                } else {//分享回调
                    if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                        ToastUtils.show("分享成功");
                        finish();
                        // finish only schedules the activity to close, so the message below is
                        // still sent.
                        Messenger.getDefault().sendNoMsg("shareSuccess");
                    }
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //取消按钮
                if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {//分享回调
                    ToastUtils.show("分享取消");
                } else if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {//登录回调
                    // Sending null lets the screen waiting for login stop waiting.
                    Messenger.getDefault().send(null, WXEntryActivity.WECHAT_USER_INFO);
                }
                finish();
                break;
            default:
                // Every other error code is handled like a cancel, differing only in the share
                // toast text.
                if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {//分享回调
                    ToastUtils.show("分享失败");
                } else if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {//登录回调
                    Messenger.getDefault().send(null, WXEntryActivity.WECHAT_USER_INFO);
                }
                finish();
                break;
        }
    }

    /**
     * 获取微信登录信息
     */
    private void getWxUserInfo(String code) {
        CommonApi.getWxUserInfo(code)
                .compose(CommonApi.getInstance().applySchedulers(new BaseObserver<WechatUserInfo>() {
                    @Override
                    public void onResult(WechatUserInfo model, String... msgs) {
                        // A null body counts as a failure and produces the same null message as a
                        // cancel, plus a toast.
                        if (model == null) {
                            Messenger.getDefault().send(null, WXEntryActivity.WECHAT_USER_INFO);
                            ToastUtils.show("获取微信用户信息失败");
                            WXEntryActivity.this.finish();
                        } else {
                            Messenger.getDefault().send(model, WXEntryActivity.WECHAT_USER_INFO);
                            WXEntryActivity.this.finish();
                        }
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable throwable) {
                        // Network or server errors show the handler's message and then post null,
                        // so the login caller is never left waiting.
                        ToastUtils.show(throwable.message);
                        Messenger.getDefault().send(null, WXEntryActivity.WECHAT_USER_INFO);
                        WXEntryActivity.this.finish();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
    }
}
