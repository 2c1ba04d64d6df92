/*
 * Covers first launch and later launches of the main screen. The privacy dialog either stores
 * acceptance or finishes the screen. A newer version offered by the server downloads an APK and
 * hands it to the installer. Tab taps either switch fragments or are gated by login and rights. A
 * token the server has already signed out sends the user to login. Screens opened here stay open
 * until AppTest closes them after the test.
 */
package com.ralnetra.tax;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import com.ralnetra.mine.activity.LoginAct;
import com.ralnetra.tax.activity.TaxMainActivity;
import com.sfrog.zcj.util.SaveUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static com.ralnetra.tax.AppTestSupport.await;
import static com.ralnetra.tax.AppTestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-4: first launch, the update, the tabs and the expired login. */
public class StartupJobsTest extends AppTest {

    @Test
    public void firstLaunchPrivacyAcceptStoresFlagDeclineExits() {
        // Opened directly rather than through startMain, so acceptance is not stored beforehand
        // and the privacy dialog must appear.
        TaxMainActivity main = open(TaxMainActivity.class, null);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        click(privacy.getWindow().getDecorView(), com.ralnetra.common.R.id.continueTv);
        assertFalse(privacy.isShowing());
        assertTrue(SaveUtils.isPrivacy());
        assertFalse(main.isFinishing());

        // Clearing the flag makes the next launch show the dialog again, this time to be declined.
        SaveUtils.putPrivacy(false);
        TaxMainActivity again = open(TaxMainActivity.class, null);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), com.ralnetra.common.R.id.closeTv);
        assertTrue(again.isFinishing());
        assertFalse(SaveUtils.isPrivacy());
    }

    @Test
    public void laterLaunchOffersUpdateAndHandsApkToInstaller() {
        // Without the install permission the app could not hand the APK to the installer.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        TaxMainActivity main = startMain();
        await(() -> ShadowDialog.getLatestDialog() != null && visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("最新版本：V 1.0.8"));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), com.ralnetra.common.R.id.down_btn);
        // The installer intent is an ACTION_VIEW, and the test waits until it is the next started
        // activity.
        await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        Intent install = nextStarted();
        Uri uri = install.getData();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is shared through the app's own content authority, not as a raw file path.
        assertEquals("com.ralnetra.tax.update.provider", uri.getAuthority());
        // The download must have left a non-empty file at this path under the external cache.
        File apk = new File(main.getExternalCacheDir(), "xc/apk/tax-1.0.8.apk");
        assertTrue(apk.length() > 0);
    }

    @Test
    public void tabsSwitchAskForLoginAndCheckAskRights() {
        TaxMainActivity main = startMain();
        tab(main, 1);
        await(() -> main.getSupportFragmentManager().findFragmentByTag("1") != null);
        // Switching tabs hides the previous fragment rather than removing it.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("0").isHidden());
        tab(main, 4);
        assertTrue(dialogTexts().contains("当前操作需要登录，是否登录？"));
        // When signed out, the Mine tab only asks for login and never creates its fragment.
        assertEquals(null, main.getSupportFragmentManager().findFragmentByTag("4"));

        // an ordinary user without the AI_SERVICE right gets the VIP tip, and tab 2 stays closed
        AppTestSupport.signIn("13810000001");
        TaxMainActivity user = open(TaxMainActivity.class, null);
        tab(user, 2);
        await(() -> dialogTexts().toString().contains("开通会员畅享更多权益"));
        assertEquals(null, user.getSupportFragmentManager().findFragmentByTag("2"));

        // an expert sees the messages tab and opens it without a rights check
        AppTestSupport.signIn("13900000001");
        TaxMainActivity expert = open(TaxMainActivity.class, null);
        ViewGroup expertTabs = expert.findViewById(R.id.tabView);
        assertTrue(visibleTexts(expertTabs).contains("消息"));
        // This clicks the tab view directly; the await that follows runs the looper.
        expertTabs.getChildAt(2).performClick();
        await(() -> expert.getSupportFragmentManager().findFragmentByTag("2") != null);
    }

    @Test
    public void expiredLoginClosesMainAndOpensLogin() {
        AppTestSupport.signIn("13810000002");
        // Signs out on the server only, so the app still holds a token the server no longer
        // accepts.
        AppTestSupport.get("app/V2.0/login/loginOut");
        TaxMainActivity main = startMain();
        tab(main, 4);
        await(main::isFinishing);
        Intent login = nextStarted();
        assertEquals(LoginAct.class.getName(), login.getComponent().getClassName());
        // The extra defaults to true, so the check fails if the extra is missing or true.
        assertFalse(login.getBooleanExtra("isToMain", true));
    }

    /**
     * Unlike clickText, this finds the view by id and does not run the main looper afterwards.
     */
    private static void click(View root, int id) {
        View view = root.findViewById(id);
        assertNotNull(view);
        view.performClick();
    }
}
