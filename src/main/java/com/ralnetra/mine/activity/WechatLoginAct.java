/*
 * Signs the user in through WeChat. Tapping the WeChat button sends a SendAuth request through the
 * IWXAPI created in initData. The WeChat user info that comes back arrives through Messenger under
 * the "WechatUserInfo" token and goes to wxAuthLogin, which exchanges it for an app login. On
 * success the token, ids and user object are saved with SaveUtils and the screen closes, first
 * opening the main screen when isToMain is set. A long press on the expert view switches to
 * LoginAct and carries the same isToMain flag.
 */
package com.ralnetra.mine.activity;

import android.content.Intent;
import android.os.Bundle;

import com.ralnetra.common.activity.BaseActivity;
import com.ralnetra.common.entity.LoginInfo;
import com.ralnetra.common.entity.WechatUserInfo;
import com.ralnetra.common.utils.TaxJumpUtils;
import com.ralnetra.mine.BR;
import com.ralnetra.mine.R;
import com.ralnetra.mine.api.MineApi;
import com.ralnetra.mine.databinding.ActWechatLoginBinding;
import com.luck.picture.lib.tools.ToastUtils;
import com.sfrog.zcj.base.binding.BaseViewModel;
import com.sfrog.zcj.base.bus.Messenger;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.util.SaveUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * @Description 微信登陆
 */
@Deprecated
public class WechatLoginAct extends BaseActivity<ActWechatLoginBinding, BaseViewModel> {

    /**
     * Built once per instance from a fixed prefix and the creation time in milliseconds, and sent
     * as the state value of every auth request from this screen.
     */
    public final String STATE = "TaxWx2logon" + System.currentTimeMillis();
    private IWXAPI api;

    //创建如下状态变量，用于跳转处理
    private boolean isToMain;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_wechat_login;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        if (getIntent() != null) {
            isToMain = getIntent().getBooleanExtra("isToMain", false);
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        getDataBinding().expertLoginIntoView.setOnLongClickListener(view -> {
            Intent intent = new Intent(this, LoginAct.class);
            intent.putExtra("isToMain", isToMain);
            startActivity(intent);
            // This screen is closed so that LoginAct replaces it instead of stacking on top of it.
            finish();
            return false;
        });
        getDataBinding().wechatLoginView.setOnClickListener(view -> {
            // api is assigned in initData. When WeChat is not installed the tap does nothing, with
            // no message.
            if (api.isWXAppInstalled()) {
                logon(); //微信登录
            }
        });
        //接收微信授权返回的用户信息
        Messenger.getDefault().register(this, "WechatUserInfo", WechatUserInfo.class, wechatUserInfo -> {
            if (wechatUserInfo != null) {
                wxAuthLogin(wechatUserInfo);
            } else {
                //登录失败
                ToastUtils.show("微信登录失败");
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // 通过WXAPIFactory工厂获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // 将应用的appId注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * @Description 发起授权
     */
    public void logon() {
        SendAuth.Req req = new SendAuth.Req();
        // Asks for the WeChat OAuth scope that allows the user's profile to be read.
        req.scope = "snsapi_userinfo";
        req.state = STATE;
        api.sendReq(req);
    }

    public void wxAuthLogin(WechatUserInfo info) {
        MineApi.wxAuthLogin(info)
                .compose(MineApi.getInstance().applySchedulers(this, new BaseObserver<LoginInfo>() {
                    @Override
                    public void onResult(LoginInfo entity, String... msg) {
                        if (entity == null) {
                            return;
                        }
                        // The token is saved even when the user is null. The ids and the
                        // "userInfo" object, which the VIP screens read, are saved only when a
                        // user is present.
                        SaveUtils.put("token", entity.getToken());
                        if (entity.getUser() != null) {
                            SaveUtils.put("userId", entity.getUser().getId());
                            SaveUtils.put("expertId", entity.getUser().getExpertId());
                            SaveUtils.putObj("userInfo", entity.getUser());
                        }
                        ToastUtils.show("微信登录成功");
                        // The main screen is opened only when isToMain was passed; in every
                        // success case this screen then finishes.
                        if (isToMain) {
                            TaxJumpUtils.toMainAct();
                        }
                        finish();
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        ToastUtils.show(responeThrowable.message);
                    }
                }));
    }
}
