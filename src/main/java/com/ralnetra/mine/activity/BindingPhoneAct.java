/*
 * Completes a WeChat login by attaching a phone number and SMS code to the WeChat user info passed
 * in the intent. Sending a code starts a 60-second countdown on the send button. Confirming
 * submits the enriched info; on success it saves the token and user details, opens the main screen
 * and closes both login screens and itself. The countdown timer is held in a field so a new
 * countdown or onDestroy can cancel the running one.
 */
package com.ralnetra.mine.activity;

import android.os.Bundle;
import android.os.CountDownTimer;

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.common.activity.BaseActivity;
import com.ralnetra.common.api.CommonApi;
import com.ralnetra.common.entity.LoginInfo;
import com.ralnetra.common.entity.WechatUserInfo;
import com.ralnetra.common.utils.TaxJumpUtils;
import com.ralnetra.mine.BR;
import com.ralnetra.mine.R;
import com.ralnetra.mine.api.MineApi;
import com.ralnetra.mine.databinding.ActBindPhoneBinding;
import com.luck.picture.lib.tools.ToastUtils;
import com.sfrog.zcj.base.AppManager;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.util.SaveUtils;
import com.sfrog.zcj.util.StringUtils;

/**
 * 微信登录绑定手机号
 */
public class BindingPhoneAct
        extends BaseActivity<ActBindPhoneBinding, ToolbarViewModel> {

    private boolean isToMain;
    private WechatUserInfo info;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_bind_phone;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        if (getIntent() != null) {
            // info must be present for confirm to do anything, because wxAuthLogin returns
            // silently when it is null.
            info = getIntent().getParcelableExtra("info");
            isToMain = getIntent().getBooleanExtra("isToMain", false);
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Only checks that the phone is non-empty. The countdown starts only after the server
        // accepts the request, so a failed send leaves the button usable.
        getDataBinding().sendCodeTv.setOnClickListener(v -> {
            String phone = getDataBinding().phoneEt.getText().toString();
            if (StringUtils.isEmpty(phone)) {
                ToastUtils.show("请输入手机号");
                return;
            }
            getPhoneCode(phone);
        });
        // Both fields must be non-empty. The phone is read again here, so a number edited after
        // sending the code is the one submitted.
        getDataBinding().confirmTv.setOnClickListener(v -> {
            String phone = getDataBinding().phoneEt.getText().toString();
            String code = getDataBinding().smsCodeEt.getText().toString();
            if (StringUtils.isEmpty(phone)) {
                ToastUtils.show("请输入手机号");
                return;
            }
            if (StringUtils.isEmpty(code)) {
                ToastUtils.show("请输入验证码");
                return;
            }
            wxAuthLogin(phone, code);
        });
    }

    @Override
    public void initData() {
        super.initData();
        getViewModel().setTitleText("绑定手机号");
    }

    /**
     * 请求手机验证码
     */
    private void getPhoneCode(String phone) {
        CommonApi.getWxLoginRegisterBindCode(phone)
                .compose(CommonApi.getInstance().applySchedulers(this, new BaseObserver<Object>() {
                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable throwable) {
                        ToastUtils.show(throwable.message);
                    }

                    @Override
                    public void onResult(Object data, String... args) {
                        // Locks the button for 60 seconds before another code can be requested.
                        startCountDownTime(60);
                    }
                }));
    }

    /**
     * 微信登录
     *
     * @param phone
     * @param code
     */
    public void wxAuthLogin(String phone, String code) {
        if (info == null) {
            return;
        }
        // The phone and code are written into the same info object taken from the intent, so a
        // retry after an error overwrites them.
        info.setPhoneNumber(phone);
        info.setMsgCode(code);
        MineApi.wxAuthLogin(info)
                .compose(MineApi.getInstance().applySchedulers(this, new BaseObserver<LoginInfo>() {
                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable throwable) {
                        ToastUtils.show(throwable.message);
                    }

                    @Override
                    public void onResult(LoginInfo data, String... args) {
                        // A null result ends quietly, with no toast and no navigation.
                        if (data == null) {
                            return;
                        }
                        ToastUtils.show("绑定成功");
                        // The token is saved even when no user object comes back. The user id,
                        // expert id and stored user object are written only when one does.
                        SaveUtils.put("token", data.getToken());
                        if (data.getUser() != null) {
                            SaveUtils.put("userId", data.getUser().getId());
                            SaveUtils.put("expertId", data.getUser().getExpertId());
                            SaveUtils.putObj("userInfo", data.getUser());
                        }
                        // Closes the login and expert login screens after starting the main
                        // screen, so back navigation does not return to them.
                        TaxJumpUtils.toMainAct();
                        AppManager.getAppManager().finishActivity(LoginAct.class);
                        AppManager.getAppManager().finishActivity(ExpertLoginAct.class);
                        finish();
                    }
                }));
    }


    private CountDownTimer timer;

    /**
     * 倒计时
     *
     * @param second
     */
    private void startCountDownTime(long second) {
        // Cancels any running countdown first, so two timers do not write to the button at once.
        stopTimer();
        // Ticks once a second, and the label shows whole seconds left, truncated, e.g. 42700 ms
        // shows 42s.
        timer = new CountDownTimer(second * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (getDataBinding().sendCodeTv != null) {
                    getDataBinding().sendCodeTv.setEnabled(false);
                    getDataBinding().sendCodeTv.setText(millisUntilFinished / 1000 + "s");
                }
            }

            @Override
            public void onFinish() {
                // Re-enables the button and restores its label when the count reaches zero.
                if (getDataBinding().sendCodeTv != null) {
                    getDataBinding().sendCodeTv.setEnabled(true);
                    getDataBinding().sendCodeTv.setText("发送验证码");
                }
                cancel();
            }
        };
        timer.start();
    }

    /**
     * 停止计时
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks do not touch the views after the screen is gone.
        stopTimer();
    }
}
