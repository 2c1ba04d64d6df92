/*
 * Checks the settings screen reached the way a user reaches it: signed in, Mine selected on the
 * bottom tab view, then the settings button in MineFragment's binding. The started intent is
 * checked and opened as SettingAct, which counts as ready once it shows the hotline read from the
 * server. Rows are found as the parent of their label, and each test checks the intent a row
 * starts: web pages for about, agreement and privacy, and a dial intent for the hotline.
 */
package com.ralnetra.mine;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnetra.common.activity.SysWebAct;
import com.ralnetra.common.activity.WebActivity;
import com.ralnetra.common.widget.CustomTabView;
import com.ralnetra.mine.activity.SettingAct;
import com.ralnetra.mine.fragment.MineFragment;
import com.ralnetra.mine.databinding.FragMineBinding;
import com.ralnetra.tax.AppTest;
import com.ralnetra.tax.AppTestSupport;
import com.ralnetra.tax.activity.TaxMainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.ralnetra.tax.AppTestSupport.await;
import static com.ralnetra.tax.AppTestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingJobsTest extends AppTest {

    /** Mine → 设置, as the user reaches it. */
    private SettingAct openSettings(String phone) {
        AppTestSupport.signIn(phone);
        TaxMainActivity main = startMain();
        ((CustomTabView) main.findViewById(com.ralnetra.tax.R.id.tabView)).setCurrentItem(4);
        // The fragment for tab 4 is added under tag "4" and can appear after the tab switch, so
        // the test waits for it before casting.
        await(() -> main.getSupportFragmentManager().findFragmentByTag("4") != null);
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("4");
        ((FragMineBinding) mine.getDataBinding()).settingTv.performClick();
        Intent intent = nextStarted();
        assertEquals(SettingAct.class.getName(), intent.getComponent().getClassName());
        SettingAct setting = open(SettingAct.class, intent);
        // The hotline label is filled from the server's settings, and waiting for it makes the
        // later checks run against the loaded settings.
        await(() -> "400-800-1234".equals(setting.getDataBinding().phoneTv.getText().toString()));
        return setting;
    }

    /** The row holding the label, whose XML onClick the user taps. */
    private static View row(View v, String label) {
        // Depth-first search: the first TextView whose text equals the label returns its parent.
        // It returns null when nothing matches, so a missing label fails at the caller's
        // performClick.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(label)) return (View) v.getParent();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = row(((ViewGroup) v).getChildAt(i), label);
                if (r != null) return r;
            }
        return null;
    }

    /** Job 44: about us and the agreement from the server's settings in WebActivity, the privacy policy in SysWebAct. */
    @Test
    public void aboutAgreementAndPrivacyOpenTheirPages() {
        SettingAct setting = openSettings("13820000441");
        View root = setting.getWindow().getDecorView();
        // About opens WebActivity with a URL. The agreement sends its HTML in web_data under a
        // title that differs from the row's label, and that title is shown once WebActivity opens.
        row(root, "关于我们").performClick();
        Intent about = started();
        assertEquals(WebActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("关于我们", about.getStringExtra("web_title"));
        assertEquals("https://www.app.example/about.html", about.getStringExtra("web_url"));

        row(root, "用户协议").performClick();
        Intent agreement = started();
        assertEquals("服务协议", agreement.getStringExtra("web_title"));
        assertTrue(agreement.getStringExtra("web_data").contains("用户服务协议"));
        WebActivity web = open(WebActivity.class, agreement);
        assertTrue(visibleTexts(web.getWindow().getDecorView()).contains("服务协议"));

        row(root, "隐私政策").performClick();
        // Privacy goes to SysWebAct with its own URL instead of WebActivity.
        Intent privacy = nextStarted();
        assertEquals(SysWebAct.class.getName(), privacy.getComponent().getClassName());
        assertEquals("https://www.appsite.example/app_privacy.html", privacy.getStringExtra("web_url"));
    }

    /** Job 45: the hotline from the server is dialled through ACTION_DIAL after the confirm. */
    @Test
    public void hotlineIsDialled() {
        SettingAct setting = openSettings("13820000451");
        // CALL_PHONE is granted first. The row opens a confirm dialog naming the number, and its
        // positive button then leads to the dial intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        row(setting.getWindow().getDecorView(), "联系客服").performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(dialogTexts().contains("是否拨打400-800-1234？"));
        confirm.findViewById(com.sfrog.zcj.base.R.id.sfrogDialogPositive).performClick();
        // The dial intent is started from the activity, so the activity's shadow is polled instead
        // of the application's.
        await(() -> shadowOf(setting).peekNextStartedActivity() != null);
        Intent dial = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getData().toString());
    }
}
