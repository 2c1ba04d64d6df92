/*
 * Settings screen that loads the customer service phone number on start, opens agreement and about
 * pages in a web view, offers a dial prompt, and handles logout and account cancellation.
 * getAboutSetting has two roles chosen by its key: "customer_service" fills the phone field later
 * read by customer(), and any other key opens the returned content as a web page. The View-taking
 * methods are click entry points; the account ones only show a confirm dialog and then call the
 * no-argument request. Logout and cancellation clear saved data and finish all activities whether
 * the request succeeds or fails.
 */
package com.ralnetra.mine.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.common.activity.BaseActivity;
import com.ralnetra.common.api.CommonApi;
import com.ralnetra.common.entity.AboutUsModel;
import com.ralnetra.common.utils.TaxJumpUtils;
import com.ralnetra.mine.BR;
import com.ralnetra.mine.R;
import com.ralnetra.mine.api.MineApi;
import com.ralnetra.mine.databinding.ActSettingBinding;
import com.sfrog.zcj.base.AppManager;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.dialog.CustomDialog;
import com.sfrog.zcj.util.SaveUtils;
import com.sfrog.zcj.util.StringUtils;
import com.sfrog.zcj.util.permissions.PermissionXUtils;

public class SettingAct extends BaseActivity<ActSettingBinding, ToolbarViewModel> {

    /**
     * Set only by a non-null "customer_service" result; until then customer() does nothing, e.g.
     * if the request is still pending or has failed.
     */
    private String phone;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_setting;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    @Override
    public void initData() {
        super.initData();
        viewModel.setTitleText("设置");
        getAboutSetting("customer_service");
    }

    /**
     * For other keys the title is chosen from the key: "service" gives "服务协议", anything else gives
     * "隐私协议", and the result is passed as toWeb's last argument.
     */
    public void getAboutSetting(String key) {
        CommonApi.getAboutSetting(key)
                .compose(CommonApi.getInstance().applySchedulers(this, new BaseObserver<String>() {
                    @Override
                    public void onResult(String result, String... msg) {
                        // A null result is ignored, and errors are swallowed, so a failed lookup
                        // leaves the phone row blank with no message.
                        if (result == null)
                            return;
                        if (key.equals("customer_service")) {
                            getDataBinding().phoneTv.setText(result);
                            phone = result;
                        } else {
                            TaxJumpUtils.toWeb("", "", key.equals("service") ? "服务协议" :  "隐私协议", " ", "", result);
                        }
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable error) {

                    }
                }));
    }

    /**
     * Both callbacks do the same thing, so the local session ends even if the server rejects the
     * cancellation; the finally block makes sure this screen closes and the main screen opens even
     * if clearing throws.
     */
    public void canceledAccount() {
        CommonApi.canceledAccount()
                .compose(CommonApi.getInstance().applySchedulers(this, new BaseObserver<Object>() {
                    @Override
                    public void onResult(Object result, String... msg) {
                        try {
                            SaveUtils.clearAll();
                            AppManager.getAppManager().finishAllActivity();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            finish();
                            TaxJumpUtils.toMainAct();
                        }
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable error) {
                        try {
                            SaveUtils.clearAll();
                            AppManager.getAppManager().finishAllActivity();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            finish();
                            TaxJumpUtils.toMainAct();
                        }
                    }
                }));
    }

    /**
     * Opens the about page with the model's getWww value as the first toWeb argument and null
     * content; a null model or an error does nothing.
     */
    public void getAboutUs() {
        MineApi.getAboutUs("about")
                .compose(MineApi.getInstance().applySchedulers(this, new BaseObserver<AboutUsModel>() {
                    @Override
                    public void onResult(AboutUsModel model, String... msg) {
                        if (model == null)
                            return;
                        TaxJumpUtils.toWeb(model.getWww(), "", "关于我们", " ", "", null);
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable error) {

                    }
                }));
    }

    /**
     * Same pattern as canceledAccount, but ends on the login screen, with true passed to
     * toLoginAct.
     */
    public void loginOut() {
        MineApi.loginOut()
                .compose(MineApi.getInstance().applySchedulers(this, new BaseObserver<Object>() {
                    @Override
                    public void onResult(Object entity, String... msg) {
                        try {
                            SaveUtils.clearAll();
                            AppManager.getAppManager().finishAllActivity();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            finish();
                            TaxJumpUtils.toLoginAct(true);
                        }
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable error) {
                        try {
                            SaveUtils.clearAll();
                            AppManager.getAppManager().finishAllActivity();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            finish();
                            TaxJumpUtils.toLoginAct(true);
                        }
                    }
                }));
    }

    public void aboutUs(View view) {
        getAboutUs();
    }

    /**
     * Reuses getAboutSetting with "service", which always takes the web-page branch titled "服务协议".
     */
    public void agreement(View view) {
        getAboutSetting("service");
    }

    /**
     * Unlike the agreement, the privacy page is a fixed URL and needs no server request.
     */
    public void privacy(View view) {
        TaxJumpUtils.toPrivacyWeb("https://www.appsite.example/app_privacy.html", "隐私政策");
    }

    public void customer(View view) {
        if (StringUtils.isEmpty(phone))
            return;
        toCallPhone(phone);
    }

    /**
     * The number is dialed only after the user confirms and the call permission is granted;
     * ACTION_DIAL opens the dialer with the number filled in rather than placing the call, and a
     * refused permission does nothing.
     */
    private void toCallPhone(String phone) {
        new CustomDialog.Builder(this)
                .setTitle("联系客服")
                .setMessage("是否拨打" + phone + "？")
                .setPositiveButton("确定", v -> {
                    PermissionXUtils.requestCall(this, new PermissionXUtils.PermissionCallBack() {
                        @Override
                        public void accept() {
                            Uri uri = Uri.parse("tel:" + phone);
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(uri);
                            startActivity(intent);
                        }

                        @Override
                        public void reject() {

                        }
                    });
                })
                .setNegativeButton("取消", null)
                .createDialog()
                .show();
    }

    /**
     * Click entry point that only asks for confirmation; the no-argument overload sends the
     * request.
     */
    public void canceledAccount(View view) {

        new CustomDialog.Builder(this)
                .setMessage("是否注销当前账号？")
                .setPositiveButton("确定", v -> {
                    canceledAccount();
                })
                .setNegativeButton("取消", null)
                .createDialog()
                .show();
    }

    /**
     * Confirmation step before loginOut; cancelling the dialog leaves the session untouched.
     */
    public void quitLogin(View view) {

        new CustomDialog.Builder(this)
                .setMessage("是否退出当前账号？")
                .setPositiveButton("确定", v -> {
                    loginOut();
                })
                .setNegativeButton("取消", null)
                .createDialog()
                .show();
    }
}
