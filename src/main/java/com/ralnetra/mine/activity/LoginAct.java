/*
 * Login screen that signs the user in either with a phone number plus SMS code or through WeChat
 * authorization, with a privacy-consent checkbox gating both. The phone path requests a code,
 * starts a 60-second resend countdown, then posts phone and code. The WeChat path sends an auth
 * request through the WeChat SDK, waits for a WechatUserInfo message on the Messenger bus, then
 * posts it to the server. Both success paths store token, user id, expert id and user object
 * through SaveUtils, open the main screen and close this one. Consent is kept both in SaveUtils
 * and in the checkbox, and the privacy dialog callback keeps the two in step.
 */
package com.ralnetra.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ralnetra.common.activity.BaseActivity;
import com.ralnetra.common.api.CommonApi;
import com.ralnetra.common.dialog.PrivacyDialog;
import com.ralnetra.common.entity.LoginInfo;
import com.ralnetra.common.entity.WechatUserInfo;
import com.ralnetra.common.utils.TaxJumpUtils;
import com.ralnetra.mine.BR;
import com.ralnetra.mine.R;
import com.ralnetra.mine.api.MineApi;
import com.ralnetra.mine.databinding.ActLoginBinding;
import com.luck.picture.lib.tools.ToastUtils;
import com.sfrog.zcj.base.AppManager;
import com.sfrog.zcj.base.binding.BaseViewModel;
import com.sfrog.zcj.base.bus.Messenger;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.dialog.CustomDialog;
import com.sfrog.zcj.util.SaveUtils;
import com.sfrog.zcj.util.SpanUtils;
import com.sfrog.zcj.util.StringUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class LoginAct extends BaseActivity<ActLoginBinding, BaseViewModel> implements PrivacyDialog.PrivacyDialogCallback {

    /**
     * Request state built once per instance from a fixed prefix and the construction time in
     * milliseconds; logon sends it with every WeChat auth request from this screen.
     */
    public final String STATE = "TaxWx2logon" + System.currentTimeMillis();
    /**
     * WeChat SDK handle created and registered in initData; the WeChat button listener
     * dereferences it, so it must be set before that button is tapped.
     */
    private IWXAPI api;
    /**
     * Read from the launching intent, false when absent. When true, a successful login clears the
     * whole activity stack before opening the main screen. The flag is also forwarded to the
     * expert-login and phone-binding screens.
     */
    private boolean isToMain;
    /**
     * Created lazily by showPrivacyDialog and reused afterwards.
     */
    private PrivacyDialog dialog;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_login;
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
        // Expert login is not gated by the privacy checkbox; it only passes isToMain on.
        getDataBinding().expertLoginIv.setOnClickListener(v -> TaxJumpUtils.toExpertLoginAct(isToMain));
        getDataBinding().wechatLoginIv.setOnClickListener(v -> {
            // Consent is checked before anything else; when WeChat is not installed the tap has no
            // further effect.
            if (!getDataBinding().privacyTipTv.isChecked()) {
                ToastUtils.show("请先阅读并同意隐私政策");
                return;
            }
            if (api.isWXAppInstalled()) {
                logon();
            }
        });
        // Only the phone field is checked here; consent is not required to request a code.
        getDataBinding().sendCodeTv.setOnClickListener(v -> {
            String phone = getDataBinding().phoneEt.getText().toString();
            if (StringUtils.isEmpty(phone)) {
                ToastUtils.show("请输入手机号");
                return;
            }
            getPhoneCode(phone);
        });
        // Checks run in the order phone, code, consent, and only the first failing one shows its
        // toast.
        getDataBinding().confirmTv.setOnClickListener(v -> {
            String phone = getDataBinding().phoneEt.getText().toString();
            String code = getDataBinding().smsCodeEt.getText().toString();
            if (StringUtils.isEmpty(phone)) {
                ToastUtils.show("请输入手机号");
                return;
            }
            if (StringUtils.isEmpty(code)) {
                ToastUtils.show("请输入手机号验证码");
                return;
            }
            if (!getDataBinding().privacyTipTv.isChecked()) {
                ToastUtils.show("请先阅读并同意隐私政策");
                return;
            }
            phoneLoginRegister(phone, code);
        });

        // Result channel for WeChat login. An object posted under the "WechatUserInfo" token
        // starts the server login, while a null payload only shows a failure toast. The
        // registration is tied to this activity as its owner.
        Messenger.getDefault().register(this, "WechatUserInfo", WechatUserInfo.class, wechatUserInfo -> {
            if (wechatUserInfo != null) {
                wxAuthLogin(wechatUserInfo);
            } else {
                ToastUtils.show("微信登录失败");
            }

        });
    }

    @Override
    public void initData() {
        super.initData();
        // Registers the app with the WeChat SDK so that logon can later send SendAuth requests
        // through it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        SpanUtils spanUtils = new SpanUtils();
        // Builds the consent text in two spans: tapping the lead-in toggles the checkbox, and
        // tapping the policy title opens the policy page.
        spanUtils.append("已仔细阅读并同意")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        getDataBinding().privacyTipTv.setChecked(!getDataBinding().privacyTipTv.isChecked());
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Overrides the default link styling so the span keeps the grey body
                        // colour with no underline or shadow.
                        ds.setColor(ContextCompat.getColor(LoginAct.this, R.color.grey_99));
                        ds.setUnderlineText(false);  //去除下划线
                        ds.clearShadowLayer();
                    }
                })
                .setForegroundColor(ContextCompat.getColor(this, R.color.grey_99))
                .append("《隐私政策》")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        toWeb("隐私政策");
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(ContextCompat.getColor(LoginAct.this, R.color.main_blue));
                        ds.setUnderlineText(false);  //去除下划线
                        ds.clearShadowLayer();
                    }
                })
                .setForegroundColor(ContextCompat.getColor(this, R.color.main_blue));
        // The translucent highlight hides the tap flash, and LinkMovementMethod is what lets the
        // ClickableSpans receive touches at all.
        getDataBinding().privacyTipTv.setHighlightColor(ContextCompat.getColor(this, R.color.translucent));
        getDataBinding().privacyTipTv.setMovementMethod(LinkMovementMethod.getInstance());
        getDataBinding().privacyTipTv.setText(spanUtils.create());
        // Without a stored agreement, the blocking consent dialog is shown each time this screen
        // initialises.
        if (!SaveUtils.isPrivacy()) {
            showPrivacyDialog();
        }
    }

    /**
     * Requests an SMS code. Only on success does the resend countdown start, so a failed request
     * leaves the button usable and shows the server message.
     */
    private void getPhoneCode(String phone) {
        CommonApi.getPhoneLoginRegisterCode(phone)
                .compose(CommonApi.getInstance().applySchedulers(this, new BaseObserver<Object>() {
                    @Override
                    public void onResult(Object object, String... args) {
                        startCountDownTime(60);
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        ToastUtils.show(responeThrowable.message);
                    }
                }));
    }

    /**
     * Posts phone and code. A null result returns silently and keeps the user on this screen.
     */
    private void phoneLoginRegister(String phone, String code) {
        CommonApi.phoneLoginRegister(phone, code)
                .compose(CommonApi.getInstance().applySchedulers(this, new BaseObserver<LoginInfo>() {
                    @Override
                    public void onResult(LoginInfo loginInfo, String... args) {
                        if (loginInfo == null) return;
                        SaveUtils.put("token", loginInfo.getToken());
                        if (loginInfo.getUser() != null) {
                            SaveUtils.put("userId", loginInfo.getUser().getId());
                            SaveUtils.put("expertId", loginInfo.getUser().getExpertId());
                            SaveUtils.putObj("userInfo", loginInfo.getUser());
                        }
                        // Clearing all activities first makes the main screen the only one in the
                        // stack; otherwise it is pushed on top of whatever was already open, and
                        // finish then closes this screen.
                        if (isToMain) {
                            AppManager.getAppManager().finishAllActivity();
                        }
                        TaxJumpUtils.toMainAct();

                        finish();
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        ToastUtils.show(responeThrowable.message);
                    }
                }));
    }

    /**
     * Sends the WeChat auth request for the user-info scope. Nothing comes back here; the login
     * continues only when a WechatUserInfo message reaches the registration in initViewObservable.
     */
    public void logon() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = STATE;
        api.sendReq(req);
    }

    /**
     * Exchanges the WeChat user info for a login; on success it stores the same four values as the
     * phone path and shows a success toast.
     */
    public void wxAuthLogin(WechatUserInfo userInfo) {
        MineApi.wxAuthLogin(userInfo)
                .compose(MineApi.getInstance().applySchedulers(this, new BaseObserver<LoginInfo>() {
                    @Override
                    public void onResult(LoginInfo loginInfo, String... args) {
                        if (loginInfo == null) return;
                        SaveUtils.put("token", loginInfo.getToken());
                        if (loginInfo.getUser() != null) {
                            SaveUtils.put("userId", loginInfo.getUser().getId());
                            SaveUtils.put("expertId", loginInfo.getUser().getExpertId());
                            SaveUtils.putObj("userInfo", loginInfo.getUser());
                        }
                        ToastUtils.show("微信登录成功");
                        if (isToMain) {
                            AppManager.getAppManager().finishAllActivity();
                        }
                        TaxJumpUtils.toMainAct();

                        finish();
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // Error code "12210" is the one case handled specially. Instead of a
                        // toast, the user is asked to bind a phone, and confirming opens
                        // BindingPhoneAct with the WeChat info and isToMain while this screen
                        // stays open. Any other code shows the server message.
                        if (responeThrowable.code.equals("12210")) {
                            new CustomDialog.Builder(LoginAct.this)
                                    .setMessage("绑定手机号？")
                                    .setPositiveButton("确定", v -> {
                                        Intent intent = new Intent(LoginAct.this, BindingPhoneAct.class);
                                        intent.putExtra("info", userInfo);
                                        intent.putExtra("isToMain", isToMain);
                                        startActivity(intent);
                                    })
                                    .setNegativeButton("取消", null)
                                    .createDialog()
                                    .show();
                        } else {
                            ToastUtils.show(responeThrowable.message);
                        }

                    }
                }));
    }

    /**
     * Latest resend countdown, kept so onDestroy can cancel it.
     */
    private CountDownTimer timer;
    private void startCountDownTime(long time) {
        // Total length is time seconds with one tick per second, so 60 gives 60000 ms. The label
        // shows whole seconds left; for example, 45500 ms remaining prints "45s".
        timer = new CountDownTimer(time * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if(getDataBinding().sendCodeTv != null) {
                    getDataBinding().sendCodeTv.setEnabled(false);
                    getDataBinding().sendCodeTv.setText((millisUntilFinished / 1000) + "s");
                }
            }

            @Override
            public void onFinish() {
                // Re-enables the send button and restores its label once the countdown ends.
                if(getDataBinding().sendCodeTv != null) {
                    getDataBinding().sendCodeTv.setEnabled(true);
                    getDataBinding().sendCodeTv.setText("发送验证码");
                }
                cancel();
            }
        }.start();
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from touching the binding after the activity is gone.
        stopTimer();
    }


    private void toWeb(String title) {//进入web
        TaxJumpUtils.toPrivacyWeb("https://www.app.example/app_privacy.html", title);
    }

    /**
     * The dialog cannot be dismissed by back or outside taps, so the user must answer through the
     * callback. The isShowing check keeps a second show from stacking on the first.
     */
    private void showPrivacyDialog() {
        if (dialog == null) {
            dialog = new PrivacyDialog(LoginAct.this);
            dialog.setPrivacyDialogCallback(this);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void dialogCallback(boolean isAgree) {
        SaveUtils.putPrivacy(isAgree);
        getDataBinding().privacyTipTv.setChecked(isAgree);
    }

}
