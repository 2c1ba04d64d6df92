package com.ralnetra.tax;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import com.ralnetra.mine.activity.LoginAct;
import com.ralnetra.tax.activity.TaxMainActivity;
import com.sfrog.zcj.util.SaveUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;

import static com.ralnetra.tax.AppTestSupport.await;
import static com.ralnetra.tax.AppTestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-4: first launch, the update, the tabs and the expired login. */
@RunWith(RobolectricTestRunner.class)
public class StartupJobsTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.server();
    }

    /** ARouter keeps the first test's Application; a device has only one, so point it at this one. */
    @Before
    public void routeFromThisApplication() throws Exception {
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    @Test
    public void firstLaunchPrivacyAcceptStoresFlagDeclineExits() {
        TaxMainActivity main = Robolectric.buildActivity(TaxMainActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        click(privacy.getWindow().getDecorView(), com.ralnetra.common.R.id.continueTv);
        assertFalse(privacy.isShowing());
        assertTrue(SaveUtils.isPrivacy());
        assertFalse(main.isFinishing());

        SaveUtils.putPrivacy(false);
        TaxMainActivity again = Robolectric.buildActivity(TaxMainActivity.class).setup().get();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), com.ralnetra.common.R.id.closeTv);
        assertTrue(again.isFinishing());
        assertFalse(SaveUtils.isPrivacy());
    }

    @Test
    public void laterLaunchOffersUpdateAndHandsApkToInstaller() {
        SaveUtils.putPrivacy(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        TaxMainActivity main = Robolectric.buildActivity(TaxMainActivity.class).setup().get();
        await(() -> ShadowDialog.getLatestDialog() != null && visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("最新版本：V 1.0.8"));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), com.ralnetra.common.R.id.down_btn);
        await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Uri uri = install.getData();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.ralnetra.tax.update.provider", uri.getAuthority());
        File apk = new File(main.getExternalCacheDir(), "xc/apk/tax-1.0.8.apk");
        assertTrue(apk.length() > 0);
    }

    @Test
    public void tabsSwitchAskForLoginAndCheckAskRights() {
        SaveUtils.putPrivacy(true);
        TaxMainActivity main = Robolectric.buildActivity(TaxMainActivity.class).setup().get();
        ViewGroup tabs = main.findViewById(R.id.tabView);
        tabs.getChildAt(1).performClick();
        await(() -> main.getSupportFragmentManager().findFragmentByTag("1") != null);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("0").isHidden());
        tabs.getChildAt(4).performClick();
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("当前操作需要登录，是否登录？"));
        assertEquals(null, main.getSupportFragmentManager().findFragmentByTag("4"));

        // an ordinary user without the AI_SERVICE right gets the VIP tip, and tab 2 stays closed
        AppTestSupport.signIn("13810000001");
        TaxMainActivity user = Robolectric.buildActivity(TaxMainActivity.class).setup().get();
        ((ViewGroup) user.findViewById(R.id.tabView)).getChildAt(2).performClick();
        await(() -> visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("开通会员畅享更多权益"));
        assertEquals(null, user.getSupportFragmentManager().findFragmentByTag("2"));

        // an expert sees the messages tab and opens it without a rights check
        AppTestSupport.signIn("13900000001");
        TaxMainActivity expert = Robolectric.buildActivity(TaxMainActivity.class).setup().get();
        ViewGroup expertTabs = expert.findViewById(R.id.tabView);
        assertTrue(visibleTexts(expertTabs).contains("消息"));
        expertTabs.getChildAt(2).performClick();
        await(() -> expert.getSupportFragmentManager().findFragmentByTag("2") != null);
    }

    @Test
    public void expiredLoginClosesMainAndOpensLogin() {
        SaveUtils.putPrivacy(true);
        AppTestSupport.signIn("13810000002");
        AppTestSupport.get("app/V2.0/login/loginOut");
        TaxMainActivity main = Robolectric.buildActivity(TaxMainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tabView)).getChildAt(4).performClick();
        await(main::isFinishing);
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginAct.class.getName(), login.getComponent().getClassName());
        assertFalse(login.getBooleanExtra("isToMain", true));
    }

    private static void click(View root, int id) {
        View view = root.findViewById(id);
        assertNotNull(view);
        view.performClick();
    }
}
