/*
 * Runs the expert login screen, which has two modes: SMS code (loginType 0, the starting value)
 * and username/password (loginType 1). The toggle button swaps the visible input group, and the
 * confirm button validates the fields for the current mode, then calls the matching CommonApi
 * login. Both login callbacks store the token and user fields through SaveUtils, close the login
 * screens and open the main screen. Requesting a code starts a 60-second countdown on the send
 * button, which onDestroy cancels. If no privacy choice has been saved, a non-cancelable dialog
 * asks first, and its answer also sets the agreement checkbox.
 */
package com.ralnetra.mine.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextPaint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ralnetra.common.activity.BaseActivity;
import com.ralnetra.common.api.CommonApi;
import com.ralnetra.common.dialog.PrivacyDialog;
import com.ralnetra.common.entity.LoginInfo;
import com.ralnetra.common.utils.TaxJumpUtils;
import com.ralnetra.mine.BR;
import com.ralnetra.mine.R;
import com.ralnetra.mine.databinding.ActExpertLoginBinding;
import com.luck.picture.lib.tools.ToastUtils;
import com.sfrog.zcj.base.AppManager;
import com.sfrog.zcj.base.binding.BaseViewModel;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.util.SaveUtils;
import com.sfrog.zcj.util.SpanUtils;
import com.sfrog.zcj.util.StringUtils;

public class ExpertLoginAct extends BaseActivity<ActExpertLoginBinding, BaseViewModel> implements PrivacyDialog.PrivacyDialogCallback {

    private CountDownTimer timer;
    private PrivacyDialog dialog;
    /**
     * Starts at 0, so the confirm handler uses the SMS path until the toggle is tapped; the toggle
     * only ever flips it between 0 and 1.
     */
    private int loginType;//0：手机验证码登录 1：密码登录
    /**
     * Read from the launching intent with a default of false; when true, a successful login clears
     * every activity before the main screen opens.
     */
    private boolean isToMain;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_expert_login;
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
        // Checked means masked and unchecked means plain text, so the checkbox works as a "hide"
        // switch rather than a "show" switch.
        getDataBinding().seeIv.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // 设置EditText文本为隐藏的
                getDataBinding().pwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                // 设置EditText文本为可见的
                getDataBinding().pwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            // Swapping the transformation method can move the cursor, so it is put back at the
            // end; an empty field is skipped because there is nothing to select.
            String pwd = getDataBinding().pwdEt.getText().toString();
            if (!StringUtils.isEmpty(pwd)) {
                viewDataBinding.pwdEt.setSelection(pwd.length());//每次切换之后将光标定位到最后
            }
        });

        // Only an empty number is rejected here; the server decides whether the number is valid,
        // and the countdown starts only after it accepts the request.
        getDataBinding().sendCodeTv.setOnClickListener(view -> {
            String phone = getDataBinding().phoneEt.getText().toString();
            if (StringUtils.isEmpty(phone)) {
                ToastUtils.show("请输入手机号");
                return;
            }
            getPhoneCode(phone);
        });

        // The label always names the mode the user can switch to, not the current one, and the
        // same phone field is reused as the username input in password mode.
        getDataBinding().LoginTypeTv.setOnClickListener(view -> {
            if (loginType == 1) {
                getDataBinding().LoginTypeTv.setText("密码登录");
                getDataBinding().phoneEt.setHint("请输入手机号");
                getDataBinding().codeView.setVisibility(View.VISIBLE);
                getDataBinding().pwdView.setVisibility(View.GONE);
                loginType = 0;
            } else {
                getDataBinding().LoginTypeTv.setText("手机验证码登录");
                getDataBinding().phoneEt.setHint("请输入用户名");
                getDataBinding().codeView.setVisibility(View.GONE);
                getDataBinding().pwdView.setVisibility(View.VISIBLE);
                loginType = 1;
            }
        });

        // Checks run in order (identifier, then password or code, then privacy agreement), and the
        // first failure shows a toast and stops, so only one message appears per tap.
        getDataBinding().confirmTv.setOnClickListener(v -> {
            String phone = getDataBinding().phoneEt.getText().toString();
            String pwd = getDataBinding().pwdEt.getText().toString();
            String code = getDataBinding().smsCodeEt.getText().toString();

            if (loginType == 1) {
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.show("请输入用户名");
                    return;
                }

                if (StringUtils.isEmpty(pwd)) {
                    ToastUtils.show("请输入密码");
                    return;
                }

                if (!getDataBinding().privacyTipTv.isChecked()) {
                    ToastUtils.show("请先阅读并同意隐私政策");
                    return;
                }

                expertLogin(phone, pwd);
            } else {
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

                expertSmsCodeLogin(phone, code);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Masks the password at startup to match the checked meaning used in the eye-toggle
        // listener above.
        getDataBinding().pwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The first span toggles the agreement checkbox when its text is tapped, and the second
        // opens the privacy page; each updateDrawState override sets the colour and removes the
        // default link underline and shadow.
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("已仔细阅读并同意")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        getDataBinding().privacyTipTv.setChecked(!getDataBinding().privacyTipTv.isChecked());
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(ContextCompat.getColor(ExpertLoginAct.this, R.color.grey_99));
                        ds.setUnderlineText(false);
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
                        ds.setColor(ContextCompat.getColor(ExpertLoginAct.this, R.color.main_blue));
                        //去除下划线
                        ds.setUnderlineText(false);
                        //去除阴影
                        ds.clearShadowLayer();
                    }
                })
                .setForegroundColor(ContextCompat.getColor(this, R.color.main_blue));
        // A translucent highlight hides the selection flash that a tapped ClickableSpan would
        // otherwise show.
        getDataBinding().privacyTipTv.setHighlightColor(
                ContextCompat.getColor(this, R.color.translucent));
        // Without LinkMovementMethod the TextView would not send touches to the ClickableSpans,
        // and neither span would react.
        getDataBinding().privacyTipTv.setMovementMethod(LinkMovementMethod.getInstance());
        getDataBinding().privacyTipTv.setText(spanUtils.create());
        // The dialog appears only until a choice has been stored; dialogCallback saves either
        // answer, so a stored refusal also suppresses it on later launches.
        if (!SaveUtils.isPrivacy()) {
            showPrivacyDialog();
        }
    }

    private void getPhoneCode(String phone) {
        CommonApi.expertPhoneLogin(phone)
                .compose(CommonApi.getInstance().applySchedulers(this, new BaseObserver<Object>() {
                    @Override
                    public void onResult(Object o, String... args) {
                        // A successful request locks the send button for 60 seconds; a failed one
                        // leaves it enabled so the user can retry.
                        startCountDownTime(60);
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        ToastUtils.show(responeThrowable.message);
                    }
                }));
    }

    private void expertSmsCodeLogin(String phone, String code) {
        CommonApi.expertSmsCodeLogin(phone, code)
                .compose(CommonApi.getInstance().applySchedulers(this, new BaseObserver<LoginInfo>() {
                    @Override
                    public void onResult(LoginInfo loginInfo, String... args) {
                        // A null body ends the flow silently: nothing is saved, no toast is shown
                        // and the screen stays open.
                        if (loginInfo == null) {
                            return;
                        }

                        // The token is stored even when the user object is missing; the user id,
                        // expert id and user info are written only when it is present.
                        SaveUtils.put("token", loginInfo.getToken());
                        if (loginInfo.getUser() != null) {
                            SaveUtils.put("userId", loginInfo.getUser().getId());
                            SaveUtils.put("expertId", loginInfo.getUser().getExpertId());
                            SaveUtils.putObj("userInfo", loginInfo.getUser());
                        }
                        // LoginAct is closed as well as this screen so that going back from the
                        // main screen does not return to either login page.
                        AppManager.getAppManager().finishActivity(LoginAct.class);
                        AppManager.getAppManager().finishActivity(ExpertLoginAct.class);
                        if (isToMain) {
                            AppManager.getAppManager().finishAllActivity();
                        }
                        TaxJumpUtils.toMainAct();
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        ToastUtils.show(responeThrowable.message);
                    }
                }));
    }

    private void expertLogin(String username, String password) {
        CommonApi.expertLogin(username, password)
                .compose(CommonApi.getInstance().applySchedulers(this, new BaseObserver<LoginInfo>() {
                    @Override
                    public void onResult(LoginInfo loginInfo, String... args) {
                        // Same success handling as the SMS login: save the token and user data,
                        // close both login screens, optionally clear everything, then open the
                        // main screen.
                        if (loginInfo == null) {
                            return;
                        }

                        SaveUtils.put("token", loginInfo.getToken());
                        if (loginInfo.getUser() != null) {
                            SaveUtils.put("userId", loginInfo.getUser().getId());
                            SaveUtils.put("expertId", loginInfo.getUser().getExpertId());
                            SaveUtils.putObj("userInfo", loginInfo.getUser());
                        }
                        AppManager.getAppManager().finishActivity(LoginAct.class);
                        AppManager.getAppManager().finishActivity(ExpertLoginAct.class);
                        if (isToMain) {
                            AppManager.getAppManager().finishAllActivity();
                        }
                        TaxJumpUtils.toMainAct();
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        ToastUtils.show(responeThrowable.message);
                    }
                }));
    }

    /**
     * 开启倒计时
     *
     * @param time 时间 秒
     */
    private void startCountDownTime(final long time) {
        // The total is time × 1000 ms with a tick every 1000 ms, so 60 gives 60000 ms. The label
        // uses integer division, so 59500 ms remaining shows as "59s".
        timer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (getDataBinding().sendCodeTv != null) {
                    getDataBinding().sendCodeTv.setEnabled(false);
                    getDataBinding().sendCodeTv.setText((millisUntilFinished / 1000) + "s");
                }
            }

            @Override
            public void onFinish() {
                // Re-enables the button and restores the send text so another code can be
                // requested.
                if (getDataBinding().sendCodeTv != null) {
                    getDataBinding().sendCodeTv.setEnabled(true);
                    getDataBinding().sendCodeTv.setText("发送验证码");
                }
                cancel();
            }
        }.start();
    }

    private void stopTimer() {
        // The timer stays null until the first successful code request, so the check avoids a null
        // dereference when no countdown was started.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops pending ticks from updating the views of a destroyed activity.
        stopTimer();
    }

    private void toWeb(String title) {
        TaxJumpUtils.toPrivacyWeb("https://www.app-site.example/app_privacy.html", title);
    }

    /**
     * 显示隐私政策
     */
    private void showPrivacyDialog() {
        // The dialog is built once and reused. Back-press and outside-tap cancelling are turned
        // off, so the dialog is dismissed only by the user's choice.
        if (dialog == null) {
            dialog = new PrivacyDialog(this);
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
        // Persists the choice and mirrors it into the checkbox; after a refusal the box stays
        // unchecked, so the confirm handler keeps blocking login.
        SaveUtils.putPrivacy(isAgree);
        getDataBinding().privacyTipTv.setChecked(isAgree);
    }
}
