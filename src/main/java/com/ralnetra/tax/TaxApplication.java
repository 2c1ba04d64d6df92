/*
 * Application class that runs once per process. After the base setup it initialises ARouter and
 * selects the Exo2 player manager. It starts the X5 web kernel only when SaveUtils.isPrivacy() is
 * true, and on logout closes the main activity before opening login.
 */
package com.ralnetra.tax;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnetra.common.utils.TaxJumpUtils;
import com.ralnetra.tax.activity.TaxMainActivity;
import com.sfrog.zcj.base.AppManager;
import com.sfrog.zcj.base.BaseApplication;
import com.sfrog.zcj.util.SaveUtils;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/**
 * 文件名：TaxApplication 全局application类
 */
public class TaxApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        initARouter();//路由初始化
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);

        // If the flag is false at launch, the shown code does not initialise X5 in this process.
        if (SaveUtils.isPrivacy()) {
            initX5();//初始化X5内核
        }
    }

    @Override
    public void toLogon() {
        // The main activity is finished first, then the login screen is opened.
        AppManager.getAppManager().finishActivity(TaxMainActivity.class);
        TaxJumpUtils.toLoginAct(false);
    }

    private void initARouter() {
        ARouter.init(this);
    }

    private void initX5() {
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {}

            @Override
            public void onCoreInitFinished() {}
        });
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        // Web caches are cleared each time X5 is initialised, which means every launch with the
        // privacy flag set.
        QbSdk.clearAllWebViewCache(this, true);
    }
}
