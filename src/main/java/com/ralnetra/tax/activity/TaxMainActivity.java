/*
 * Hosts the app's five bottom tabs and swaps their fragments in one container, restyling the
 * status bar and tab bar for each tab. Other screens switch tabs by posting Messenger keys such as
 * "checkHome", "checkVideo" or "CheckHomeRuleModel", and those handlers funnel into the same tab
 * selection path. At start it loads the stored user, builds the tabs, selects tab 0, then either
 * checks for an update or asks for privacy consent first. Tabs 2 and 4 require a stored login, and
 * tab 2 for users whose type is not "1" waits on a remote rights check before it opens.
 */
package com.ralnetra.tax.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralnetra.common.activity.BaseActivity;
import com.ralnetra.common.api.CommonApi;
import com.ralnetra.common.callBack.OnTabCheckListener;
import com.ralnetra.common.dialog.PrivacyDialog;
import com.ralnetra.common.dialog.TipDialog;
import com.ralnetra.common.dialog.UpdateVersionDialogView;
import com.ralnetra.common.entity.CheckRuleModel;
import com.ralnetra.common.entity.TabEntity;
import com.ralnetra.common.entity.UserInfo;
import com.ralnetra.common.entity.VersionEntity;
import com.ralnetra.common.utils.SoftKeyBoardListener;
import com.ralnetra.common.utils.TaxJumpUtils;
import com.ralnetra.home.fragment.HomeFragment;
import com.ralnetra.mine.fragment.MineFragment;
import com.ralnetra.question.fragment.AskTaxFragment;
import com.ralnetra.rule.fragment.RuleFragment;
import com.ralnetra.tax.BR;
import com.ralnetra.tax.R;
import com.ralnetra.tax.databinding.ActivityMainBinding;
import com.ralnetra.video.fragment.VideoFragment;
import com.luck.picture.lib.tools.ToastUtils;
import com.sfrog.zcj.base.AppManager;
import com.sfrog.zcj.base.BaseApplication;
import com.sfrog.zcj.base.binding.BaseViewModel;
import com.sfrog.zcj.base.bus.Messenger;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.dialog.CustomDialog;
import com.sfrog.zcj.util.APKUtil;
import com.sfrog.zcj.util.SaveUtils;
import com.sfrog.zcj.util.StringUtils;
import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;
import java.util.List;

/**
 * Implements three callbacks: tab taps from the bottom bar, keyboard show and hide from
 * SoftKeyBoardListener, and the privacy dialog's choice.
 */
public class TaxMainActivity extends BaseActivity<ActivityMainBinding, BaseViewModel>
        implements OnTabCheckListener, SoftKeyBoardListener.OnSoftKeyBoardChangeListener, PrivacyDialog.PrivacyDialogCallback {

    /**
     * Assigned in initData before any tab is selected, because every fragment switch begins its
     * transaction on it.
     */
    private FragmentManager mFragmentManager;
    /**
     * Each fragment field stays null until its tab is first shown. After that, showFragment shows
     * the same instance again.
     */
    private VideoFragment videoFragment;
    private RuleFragment ruleFragment;
    /**
     * Always the fragment most recently passed through showFragment.
     */
    private Fragment mCurrentFragment;
    private UpdateVersionDialogView updateVersionDialogView;
    private MineFragment mineFragment;
    private HomeFragment homeFragment;
    private AskTaxFragment askTaxFragment;
    private UserInfo userInfo;
    /**
     * Position written at the end of every onTabItemSelected call.
     */
    private int lastPosition;
    /**
     * Last model received on "CheckHomeRuleModel". It is put into tab 3's bundle, which only
     * reaches a newly created RuleFragment.
     */
    private CheckRuleModel ruleModel;

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //视频播放切换tab时变为黑色背景
        Messenger.getDefault().register(this, "videoBackground", Boolean.class, this::setVideoBlack);

        //跳转到首页
        Messenger.getDefault().register(this, "checkHome", () -> getDataBinding().tabView.setCurrentItem(0));

        //跳转到问税
        Messenger.getDefault().register(this, "checkAsk", () -> {
            // Clearing the flag makes onTabSelected, if the tab switch reaches it, skip the rights
            // request for tab 2. onTabItemSelected sets it back to true.
            AppManager.getAppManager().finishAllExcludeActivity(TaxMainActivity.class);
            isRequestVipRights = false;
            getDataBinding().tabView.setCurrentItem(2);
        });

        //跳转到我的
        Messenger.getDefault().register(this, "checkMine", () -> {
            AppManager.getAppManager().finishAllExcludeActivity(TaxMainActivity.class);
            getDataBinding().tabView.setCurrentItem(4);
        });

        //跳转到视频
        Messenger.getDefault().register(this, "checkVideo", Integer.class, integer -> {
            AppManager.getAppManager().finishAllExcludeActivity(TaxMainActivity.class);
            // An existing video fragment receives the position over "videoPosition". Otherwise the
            // position goes into the new fragment's arguments as "mPosition", and the tab is
            // selected directly, bypassing onTabSelected.
            if (videoFragment != null) {
                Messenger.getDefault().send(integer, "videoPosition");
                getDataBinding().tabView.setCurrentItem(1);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("mPosition", integer);
                getDataBinding().tabView.updateState(1);
                onTabItemSelected(1, bundle);
            }
        });

        //跳转到税收法规
        Messenger.getDefault().register(this, "CheckHomeRuleModel", CheckRuleModel.class, ruleModel -> {
            // A null model is ignored, so the stored ruleModel and the current tab stay as they
            // were.
            if (ruleModel == null) {
                return;
            }
            this.ruleModel = ruleModel;
            getDataBinding().tabView.setCurrentItem(3);

            // The model is sent again on "RuleFragmentMode" 500 ms after the switch. This way a
            // rule fragment that already exists gets it too, since its arguments are not updated.
            new Handler().postDelayed(() -> Messenger.getDefault().send(ruleModel, "RuleFragmentMode"), 500);
        });
    }

    /**
     * True means that selecting tab 2 as a non-type-"1" user first calls requestVipRightsType.
     * Only the "checkAsk" handler sets it to false.
     */
    private boolean isRequestVipRights = true;

    @Override
    public void initData() {
        super.initData();
        // Falls back to an empty UserInfo so later type checks have an object to read when nothing
        // is stored.
        userInfo = SaveUtils.getObj("userInfo", UserInfo.class);
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        mFragmentManager = getSupportFragmentManager();
        intTabData();
        getDataBinding().tabView.setCurrentItem(0);

        // Registers this activity so the tab bar hides while the soft keyboard is up.
        SoftKeyBoardListener.setListener(this, this);

        // With consent already saved, the app goes straight to the version check. Otherwise the
        // privacy dialog decides, and its callback does not call getVersion.
        if (SaveUtils.isPrivacy()) {
            getVersion();
        } else {
            showPrivacyDialog();
        }
    }

    private void intTabData() {
        // Tab indexes are the positions used throughout: 0 home, 1 video, 2 ask, 3 rules, 4 mine.
        // The TabID is the index as a string, for example "3".
        for (int i = 0; i < 5; i++) {
            TabEntity tabEntity = new TabEntity();
            tabEntity.setmNormalColor(ContextCompat.getColor(this, R.color.main_black));
            tabEntity.setWhiteColor(ContextCompat.getColor(this, R.color.white));
            tabEntity.setmSelectColor(ContextCompat.getColor(this, R.color.main_blue));
            tabEntity.setTabID(StringUtils.toString(i));
            if (i == 0) {
                tabEntity.setmText(getString(R.string.home_page));
                tabEntity.setmIconWhiteResId(R.mipmap.home);
                tabEntity.setmIconNormalResId(R.mipmap.home_grey);
                tabEntity.setmIconPressedResId(R.mipmap.home_selection);
            } else if (i == 1) {
                tabEntity.setmText(getString(R.string.video));
                tabEntity.setmIconWhiteResId(R.mipmap.video_grey);
                tabEntity.setmIconNormalResId(R.mipmap.video_grey);
                tabEntity.setmIconPressedResId(R.mipmap.video_selection);
            } else if (i == 2) {
                // Type "1" users get the msg_tax label and icons and everyone else gets ask_tax.
                // Both map to the same position 2 and AskTaxFragment.
                if (userInfo.getType().equals("1")) {
                    tabEntity.setmText(getString(R.string.msg_tax));
                    tabEntity.setmIconWhiteResId(R.mipmap.msg_tax);
                    tabEntity.setmIconNormalResId(R.mipmap.msg_tax_grey);
                    tabEntity.setmIconPressedResId(R.mipmap.msg_tax_selection);
                } else {
                    tabEntity.setmText(getString(R.string.ask_tax));
                    tabEntity.setmIconWhiteResId(R.mipmap.ask_tax);
                    tabEntity.setmIconNormalResId(R.mipmap.ask_tax_grey);
                    tabEntity.setmIconPressedResId(R.mipmap.ask_tax_selection);
                }
            } else if (i == 3) {
                tabEntity.setmText(getString(R.string.regulations_library));
                tabEntity.setmIconWhiteResId(R.mipmap.rule);
                tabEntity.setmIconNormalResId(R.mipmap.rule_grey);
                tabEntity.setmIconPressedResId(R.mipmap.rule_selection);
            } else if (i == 4) {
                tabEntity.setmText(getString(R.string.mine));
                tabEntity.setmIconWhiteResId(R.mipmap.mine);
                tabEntity.setmIconNormalResId(R.mipmap.mine_grey);
                tabEntity.setmIconPressedResId(R.mipmap.mine_selection);
            }
            getDataBinding().tabView.addTab(tabEntity);
        }
        // The listener is attached only after all five tabs are added.
        getDataBinding().tabView.setOnTabCheckListener(this);
    }

    @Override
    public void onTabSelected(View v, int position) {
        // Both tab 2 and tab 4 need a stored token and userId. Without them a login prompt appears
        // and the tab bar state is left unchanged.
        if (position == 2 || position == 4) {
            if (!isLogin()) {
                showLogin();
                return;
            }
        }
        // For example, a logged-in user of type "2" with the flag true goes through
        // requestVipRightsType, and the tab is updated only in its success callback. A type "1"
        // user, or any other tab, switches at once.
        if (position == 2 && !userInfo.getType().equals("1") && isRequestVipRights) {
            requestVipRightsType(position);
        } else {
            getDataBinding().tabView.updateState(position);
            this.onTabItemSelected(position, new Bundle());
        }
    }

    /**
     * Resets the rights flag, tells listeners on "ChatDismiss" to close, then shows the target
     * fragment and applies that tab's bar colours. Only tab 2 enables keyboard handling on
     * mImmersionBar.
     */
    private void onTabItemSelected(int position, Bundle bundle) {
        this.isRequestVipRights = true;
        Messenger.getDefault().sendNoMsg("ChatDismiss");
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        switch (position) {
            case 0:
                mImmersionBar.statusBarDarkFont(true).statusBarColor(R.color.translucent)
                        .keyboardEnable(false)
                        .init();
                mCurrentFragment = homeFragment = (HomeFragment) showFragment(transaction, homeFragment, HomeFragment.class, bundle, position);
                getDataBinding().tabView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                getDataBinding().tabView.isBlack(false, position);
                break;
            case 1:
                videoFragment = (VideoFragment) showFragment(transaction, videoFragment, VideoFragment.class, bundle, position);
                mCurrentFragment = videoFragment;
                // The video tab gets black bars only while the video fragment reports lastPosition
                // 0. Any other position uses the white styling of the other tabs.
                if (videoFragment.getLastPosition() == 0) {
                    mImmersionBar.statusBarDarkFont(false).statusBarColor(R.color.black)
                            .keyboardEnable(false)
                            .init();
                    getDataBinding().tabView.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
                    getDataBinding().tabView.isBlack(true, position);
                } else {
                    mImmersionBar.statusBarDarkFont(true).statusBarColor(R.color.translucent)
                            .keyboardEnable(false)
                            .init();
                    getDataBinding().tabView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                    getDataBinding().tabView.isBlack(false, position);
                }
                break;
            case 2:
                mCurrentFragment = askTaxFragment = (AskTaxFragment) showFragment(transaction, askTaxFragment, AskTaxFragment.class, bundle, position);
                mImmersionBar.statusBarDarkFont(true).statusBarColor(R.color.translucent)
                        .keyboardEnable(true)
                        .init();
                getDataBinding().tabView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                getDataBinding().tabView.isBlack(false, position);
                break;
            case 3:
                // ruleModel may still be null here. It only affects a RuleFragment created by this
                // call.
                bundle.putParcelable("ruleModel", ruleModel);
                mCurrentFragment = ruleFragment = (RuleFragment) showFragment(transaction, ruleFragment, RuleFragment.class, bundle, position);
                mImmersionBar.statusBarDarkFont(true).statusBarColor(R.color.translucent)
                        .keyboardEnable(false)
                        .init();
                getDataBinding().tabView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                getDataBinding().tabView.isBlack(false, position);
                break;
            case 4:
                mCurrentFragment = mineFragment = (MineFragment) showFragment(transaction, mineFragment, MineFragment.class, bundle, position);
                mImmersionBar.statusBarDarkFont(true).statusBarColor(R.color.translucent)
                        .keyboardEnable(false)
                        .init();
                getDataBinding().tabView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                getDataBinding().tabView.isBlack(false, position);
                break;
        }
        lastPosition = position;
        // Video resume is set to true only when the video tab is showing and its fragment's
        // lastPosition is 0. Every other switch sets it to false.
        if (lastPosition == 1 && mCurrentFragment instanceof VideoFragment && videoFragment.getLastPosition() == 0) {
            BaseApplication.getInstance().setVideoResume(true);
        } else {
            BaseApplication.getInstance().setVideoResume(false);
        }
    }

    /**
     * Creates the fragment only on first use, through the public no-argument constructor,
     * attaching the bundle as arguments and tagging it with the position string. An existing
     * fragment is just shown, so a bundle passed later is not applied to it.
     */
    private Fragment showFragment(FragmentTransaction transaction, Fragment targetFragment, Class targetClass,
                                  Bundle bundle, int tag) {
        if (targetFragment == null) {
            try {
                targetFragment = (Fragment) targetClass.newInstance();
                targetFragment.setArguments(bundle);
                transaction.add(R.id.container, targetFragment, String.valueOf(tag)).show(targetFragment);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } else transaction.show(targetFragment);

        // Hides every fragment whose class differs from the target's, so at most one tab fragment
        // remains visible after the commit.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                if (fragment != null && !fragment.getClass().getName().equals(targetFragment.getClass().getName())) {
                    transaction.hide(fragment);
                }
            }
        }
        // commitAllowingStateLoss lets the switch go through even after the activity's state has
        // been saved, at the risk of the change being lost on restore.
        transaction.commitAllowingStateLoss();
        return targetFragment;
    }

    /**
     * Also driven by the "videoBackground" message. Position 1 is passed because only the video
     * tab uses black styling.
     */
    public void setVideoBlack(boolean isBlack) {
        if (isBlack) {
            getDataBinding().tabView.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
            mImmersionBar.statusBarColor(R.color.black).statusBarDarkFont(false).init();
        } else {
            getDataBinding().tabView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            mImmersionBar.statusBarColor(R.color.translucent).statusBarDarkFont(true).init();
        }
        getDataBinding().tabView.isBlack(isBlack, 1);
    }

    /**
     * Logged in means both the stored token and the stored userId are non-empty.
     */
    private boolean isLogin() {
        String token = SaveUtils.getString("token");
        String userId = SaveUtils.getString("userId");
        return !StringUtils.isEmpty(token) && !StringUtils.isEmpty(userId);
    }

    /**
     * Confirming opens the login screen through TaxJumpUtils. Cancelling only closes the dialog.
     */
    private void showLogin() {
        new CustomDialog.Builder(this)
                .setMessage("当前操作需要登录，是否登录？")
                .setPositiveButton("确定", view -> TaxJumpUtils.toLoginAct(false))
                .setNegativeButton("取消", null)
                .createDialog().show();
    }

    @Override
    public void keyBoardShow(int height) {
        // The tab bar is GONE rather than INVISIBLE, so the content can use its space while
        // typing.
        getDataBinding().tabView.setVisibility(View.GONE);
    }

    @Override
    public void keyBoardHide(int height) {
        getDataBinding().tabView.setVisibility(View.VISIBLE);
    }

    @Override
    public int getStatusBarColor() {
        return R.color.translucent;
    }

    @Override
    public boolean isFitsSystemWindows() {
        return false;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The event is consumed so the activity is not finished by default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK)// 如果返回键按下
        {
            exit();
            return true;// 拦截事件
        }
        return super.onKeyDown(keyCode, event);
    }

    //退出应用事件
    private long exitTime = 0;

    /**
     * exitTime starts at 0, so the first press always shows the toast. For example, a press at
     * 10000 ms records 10000, and a second press at 11500 ms, 1500 ms later, exits. A second press
     * at 12500 ms shows the toast again and records 12500.
     */
    public void exit() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            // 如果两次按键时间间隔大于2000毫秒，则不退出
            ToastUtils.show("再按一次退出程序");
            // 将系统当前的时间赋值给exitTime
            exitTime = System.currentTimeMillis();
        } else {
            AppManager.getAppManager().AppExit();
        }
    }

    /**
     * 版本更新
     */
    public void getVersion() {
        // Network errors are ignored silently, and a null entity shows nothing.
        CommonApi.getVersion().compose(CommonApi.getInstance()
                .applySchedulers(this, new BaseObserver<VersionEntity>() {
                    @Override
                    public void onResult(VersionEntity entity, String... message) {
                        if (entity == null) {
                            return;
                        }
                        showUpload(entity);
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable e) {

                    }
                }));

    }

    /**
     * 展示更新对话框
     */
    private void showUpload(final VersionEntity versionEntity) {
        //对比版本号
        if (versionEntity.getVcode() <= APKUtil.getVerCode(this)) {
            // The dialog appears only when the server's version code is strictly greater than the
            // installed one. An equal code returns here.
            return;
        }

        // The dialog is built once with the first entity received. Later calls show that same
        // dialog even if a newer entity arrives.
        if (updateVersionDialogView == null) {
            updateVersionDialogView = new UpdateVersionDialogView(this, versionEntity);
        }
        updateVersionDialogView.showDialog();
    }

    /**
     * The dialog cannot be cancelled by back or by touching outside, so the user must accept or
     * decline. Its result arrives in dialogCallback.
     */
    private void showPrivacyDialog() {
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

    private PrivacyDialog dialog;

    @Override
    public void dialogCallback(boolean isCheck) {
        // The choice is saved either way. Declining exits the whole app, and accepting starts the
        // X5 web engine setup.
        SaveUtils.putPrivacy(isCheck);
        if (isCheck) {
            initX5();
        } else {
            AppManager.getAppManager().AppExit();
        }
    }

    private void initX5() {
        // Both init callbacks are empty, so nothing waits on the X5 core being ready.
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                // 加载完成x5回调
            }

            @Override
            public void onCoreInitFinished() {

            }
        });
        // These two TBS settings are applied through initTbsSettings, and then all web view caches
        // are cleared.
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        QbSdk.clearAllWebViewCache(this, true);
    }

    /**
     * "AI_SERVICE" is the rights type checked. On success the tab bar and fragment switch to
     * tagPosition. On failure the tab stays where it was and errorTip explains why.
     */
    public void requestVipRightsType(final int tagPosition) {
        CommonApi.requestVipRightsType("AI_SERVICE", null)
                .compose(CommonApi.getInstance().applySchedulers(this, new BaseObserver<Object>() {
                    @Override
                    public void onResult(Object object, String... msg) {
                        // Resetting the flag here keeps later taps on tab 2 going through the
                        // rights check again.
                        isRequestVipRights = true;
                        getDataBinding().tabView.updateState(tagPosition);
                        onTabItemSelected(tagPosition, new Bundle());
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable e) {
                        isRequestVipRights = true;
                        errorTip(e);
                    }
                }));
    }

    private void errorTip(ExceptionHandle.ResponeThrowable e) {
        if (e == null) return;
        // Only these seven codes get a dialog. Any other code, and a null code text, falls to a
        // toast of the message.
        if (e.code.equals("12312") || e.code.equals("12313") || e.code.equals("12314") ||
                e.code.equals("12315") || e.code.equals("12316") ||
                e.code.equals("12317") || e.code.equals("12318")) {
            showTipDialog(e.message);
        } else {
            ToastUtils.show(e.message);
        }
    }

    private TipDialog tipDialog;

    private void showTipDialog(String msg) {
        // Built again with the current message whenever it is not showing. Later calls show it
        // only if it is not already showing.
        if (tipDialog == null || !tipDialog.isShowing()) {
            tipDialog = new TipDialog(this, msg);
            // Both callbacks do nothing, so confirming or cancelling triggers no further action in
            // this activity.
            tipDialog.setCallBack(new TipDialog.onTipCallBack() {
                @Override
                public void onTipConfirm() {

                }

                @Override
                public void onTipCancel() {

                }
            });
        }
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }
}
