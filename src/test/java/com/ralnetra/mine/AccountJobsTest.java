/*
 * Drives the account screens end to end under Robolectric against the server reached through
 * AppTestSupport. It covers SMS and WeChat logins for users, SMS and password logins for experts,
 * the profile editor, logout and account cancellation. Each test opens screens with the AppTest
 * helpers, types into fields and taps views. It waits with await for asynchronous answers, then
 * checks the screen, the userInfo and token kept by SaveUtils, and the server's answers. Privacy
 * acceptance is stored before every test, and verification codes are read back from the server's
 * state instead of being assumed.
 */
package com.ralnetra.mine;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import com.ralnetra.common.entity.UserInfo;
import com.ralnetra.mine.activity.BindingPhoneAct;
import com.ralnetra.mine.activity.ExpertLoginAct;
import com.ralnetra.mine.activity.LoginAct;
import com.ralnetra.mine.activity.SettingAct;
import com.ralnetra.mine.activity.UserDetailAct;
import com.ralnetra.tax.AppTestSupport;
import com.ralnetra.tax.AppTest;
import com.ralnetra.tax.activity.TaxMainActivity;
import com.ralnetra.tax.wxapi.WXEntryActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.sfrog.zcj.util.SaveUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import static com.ralnetra.tax.AppTestSupport.await;
import static com.ralnetra.tax.AppTestSupport.server;
import static com.ralnetra.tax.AppTestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 26-30 and 46: the logins, the Mine tab, the profile, logout and cancelling the account. */
public class AccountJobsTest extends AppTest {

    /**
     * Runs before every test, so each one starts with privacy already accepted in SaveUtils; the
     * login screens below still need their own privacyTipTv box ticked.
     */
    @Before
    public void privacyAccepted() {
        SaveUtils.putPrivacy(true);
    }

    @Test
    public void phoneLoginShowsUserOnMineTab() {
        // While signed out, selecting tab 4 raises a dialog, and its 确定 button leads to LoginAct,
        // which next() then picks up.
        TaxMainActivity main = open(TaxMainActivity.class, null);
        tab(main, 4);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        LoginAct login = next(LoginAct.class);
        ((Checkable) login.findViewById(R.id.privacyTipTv)).setChecked(true);
        // With the box ticked but the phone field empty, sending a code is refused with a toast
        // asking for the phone number.
        assertEquals("请输入手机号", toast(() -> login.findViewById(R.id.sendCodeTv).performClick()));

        String phone = "13810000003";
        type(login, R.id.phoneEt, phone);
        login.findViewById(R.id.sendCodeTv).performClick();
        // During its countdown the send button is disabled, and its label ends in "s", the seconds
        // suffix.
        await(() -> !login.findViewById(R.id.sendCodeTv).isEnabled());
        assertTrue(((TextView) login.findViewById(R.id.sendCodeTv)).getText().toString().endsWith("s"));
        // Picks a code that surely differs from the server's: if the real code is 000000 it types
        // 000001, otherwise 000000. The wrong-code toast is therefore reached whatever code the
        // server issued.
        type(login, R.id.smsCodeEt, "000000".equals(server().state().smsCode(phone)) ? "000001" : "000000");
        assertEquals("验证码错误或已过期", toast(() -> login.findViewById(R.id.confirmTv).performClick()));

        // The right code, read from the server state, logs in; userInfo is checked only after the
        // activity is finishing.
        type(login, R.id.smsCodeEt, server().state().smsCode(phone));
        login.findViewById(R.id.confirmTv).performClick();
        await(login::isFinishing);
        assertEquals(phone, SaveUtils.getObj("userInfo", UserInfo.class).getPhone());
        // A fresh TaxMainActivity is started after login, and its Mine tab fills in
        // asynchronously, so the phone is awaited before the nickname is checked.
        TaxMainActivity loggedIn = next(TaxMainActivity.class);
        tab(loggedIn, 4);
        View mine = loggedIn.findViewById(R.id.userView);
        await(() -> visibleTexts(mine).contains(phone));
        // The expected default nickname carries the phone's last four digits, 0003 here.
        assertTrue(visibleTexts(mine).contains("用户0003"));
        // A user without VIP sees the upgrade label on bugVipTv.
        assertEquals("立即升级", ((TextView) loggedIn.findViewById(R.id.bugVipTv)).getText().toString());
    }

    @Test
    public void wechatLoginBindsPhoneWhenNew() {
        LoginAct login = open(LoginAct.class, null);
        // On this first WeChat login the app answers asynchronously with a dialog offering to bind
        // a phone, so the test waits until that text is visible.
        deliverWechatAuth("auth-13810000005");
        await(() -> ShadowDialog.getLatestDialog() != null
                && visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("绑定手机号？"));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        BindingPhoneAct bind = next(BindingPhoneAct.class);
        String phone = "13810000005";
        type(bind, R.id.phoneEt, phone);
        bind.findViewById(R.id.sendCodeTv).performClick();
        await(() -> server().state().smsCode(phone) != null);
        type(bind, R.id.smsCodeEt, server().state().smsCode(phone));
        // Binding with the server's code succeeds, and the binding screen finishes together with
        // the LoginAct beneath it.
        assertEquals("绑定成功", toast(() -> bind.findViewById(R.id.confirmTv).performClick()));
        assertTrue(bind.isFinishing() && login.isFinishing());
        assertEquals(phone, SaveUtils.getObj("userInfo", UserInfo.class).getPhone());
        assertNotNull(next(TaxMainActivity.class));

        // the WeChat identity is now bound: the next WeChat login goes straight in
        destroyOpened();
        // The stored login is cleared and a new LoginAct is opened. The phone stored after the
        // second WeChat login can then come only from the server's answer for the bound identity.
        SaveUtils.clearAll();
        LoginAct again = open(LoginAct.class, null);
        assertEquals("微信登录成功", toast(() -> deliverWechatAuth("auth-13810000005")));
        assertTrue(again.isFinishing());
        assertEquals(phone, SaveUtils.getObj("userInfo", UserInfo.class).getPhone());
    }

    @Test
    public void expertLogsInBySmsAndByPassword() {
        LoginAct login = open(LoginAct.class, null);
        // The expert icon on the user login screen opens ExpertLoginAct on top of it, and a
        // successful expert login finishes both.
        login.findViewById(R.id.expertLoginIv).performClick();
        ExpertLoginAct expert = next(ExpertLoginAct.class);
        ((Checkable) expert.findViewById(R.id.privacyTipTv)).setChecked(true);
        String phone = "13900000002";
        type(expert, R.id.phoneEt, phone);
        expert.findViewById(R.id.sendCodeTv).performClick();
        await(() -> server().state().smsCode(phone) != null);
        type(expert, R.id.smsCodeEt, server().state().smsCode(phone));
        expert.findViewById(R.id.confirmTv).performClick();
        await(() -> expert.isFinishing() && login.isFinishing());
        // Expert logins store type "1" in userInfo; this holds for the SMS path here and for the
        // password path below.
        assertEquals("1", SaveUtils.getObj("userInfo", UserInfo.class).getType());
        assertEquals(phone, SaveUtils.getObj("userInfo", UserInfo.class).getPhone());
        assertNotNull(next(TaxMainActivity.class));

        SaveUtils.clearAll();
        ExpertLoginAct byPassword = open(ExpertLoginAct.class, null);
        ((Checkable) byPassword.findViewById(R.id.privacyTipTv)).setChecked(true);
        // LoginTypeTv switches the screen to password login, where phoneEt takes the account name
        // TX003; the stored phone then comes from the server's record for that account.
        byPassword.findViewById(R.id.LoginTypeTv).performClick();
        type(byPassword, R.id.phoneEt, "TX003");
        type(byPassword, R.id.pwdEt, "123456");
        byPassword.findViewById(R.id.confirmTv).performClick();
        await(byPassword::isFinishing);
        assertEquals("13900000003", SaveUtils.getObj("userInfo", UserInfo.class).getPhone());
        assertEquals("1", SaveUtils.getObj("userInfo", UserInfo.class).getType());
    }

    @Test
    public void profileEditSavesNicknameAndAvatar() throws Exception {
        // signIn sets up the login without the screens. The camera permission is granted before
        // tapping the avatar, which opens the picture picker.
        AppTestSupport.signIn("13810000006");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TaxMainActivity main = open(TaxMainActivity.class, null);
        tab(main, 4);
        main.findViewById(R.id.userView).performClick();
        UserDetailAct detail = next(UserDetailAct.class);
        detail.findViewById(R.id.headIv).performClick();
        // The picker's result listener appears on PictureSelectionConfig once it opens. The test
        // waits for it and calls it directly with one compressed picture instead of driving the
        // picker UI.
        await(() -> PictureSelectionConfig.listener != null);
        // the picker hands back the cropped, compressed picture
        LocalMedia media = new LocalMedia();
        media.setCompressPath(picture());
        PictureSelectionConfig.listener.onResult(List.of(media));
        type(detail, R.id.nickNameEt, "新昵称0006");
        // The private avatar field is polled by reflection, and saving waits until it is set,
        // since the picture is handled asynchronously.
        Field avatar = UserDetailAct.class.getDeclaredField("avatar");
        avatar.setAccessible(true);
        await(() -> get(avatar, detail) != null);
        assertEquals("修改成功", toast(() -> clickText(detail.getWindow().getDecorView(), "保存")));

        // Switching to tab 0 and back to tab 4 is followed by waiting for the new nickname in
        // nameTv; the stored avatar must point to a path containing /files/.
        tab(main, 0);
        tab(main, 4);
        await(() -> "新昵称0006".equals(((TextView) main.findViewById(R.id.nameTv)).getText().toString()));
        UserInfo stored = SaveUtils.getObj("userInfo", UserInfo.class);
        assertTrue(stored.getAvatar().contains("/files/"));
    }

    @Test
    public void logoutAndCancelAccountClearLoginOnBothSides() {
        AppTestSupport.signIn("13810000007");
        // The token is kept before logout so it can be put back afterwards and shown to be refused
        // by the server with code 401.
        String token = SaveUtils.getString("token");
        SettingAct setting = openSettings();
        clickText(setting.getWindow().getDecorView(), "退出登录");
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        await(setting::isFinishing);
        assertEquals("", SaveUtils.getString("token"));
        // Logout starts LoginAct with isToMain set to true, which is read here from the
        // application's queue of started activities.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginAct.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isToMain", false));
        SaveUtils.put("token", token);
        assertEquals("401", AppTestSupport.get("app/apiV1/usercenter/userVipInfo").get("code").getAsString());

        // The second half uses a fresh phone: cancelling clears the stored userId, starts
        // TaxMainActivity, and the old token is again refused with 401.
        SaveUtils.clearAll();
        AppTestSupport.signIn("13810000008");
        token = SaveUtils.getString("token");
        SettingAct cancel = openSettings();
        clickText(cancel.getWindow().getDecorView(), "注销账号");
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        await(cancel::isFinishing);
        assertEquals("", SaveUtils.getString("userId"));
        assertEquals(TaxMainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        SaveUtils.put("token", token);
        assertEquals("401", AppTestSupport.get("app/apiV1/usercenter/userVipInfo").get("code").getAsString());
    }

    /**
     * Reaches SettingAct through the Mine tab's settingTv, as a user would; the caller must
     * already be signed in.
     */
    private SettingAct openSettings() {
        TaxMainActivity main = open(TaxMainActivity.class, null);
        tab(main, 4);
        main.findViewById(R.id.settingTv).performClick();
        return next(SettingAct.class);
    }

    /**
     * Wraps Field.get so it can be used inside the await lambda, which cannot throw the checked
     * IllegalAccessException.
     */
    private static Object get(Field field, Object owner) {
        try {
            return field.get(owner);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** WeChat's answer to the app's SendAuth request, delivered as WeChat sends it. */
    private static void deliverWechatAuth(String code) {
        // errCode 0 is the WeChat SDK's success code, so WXEntryActivity goes on with the auth
        // code; the helper returns only once that activity is finishing.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        WXEntryActivity entry = wechatAnswers(resp);
        await(entry::isFinishing);
    }
}
