package com.ralnetra.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import com.ralnetra.common.entity.UserInfo;
import com.ralnetra.mine.activity.BindingPhoneAct;
import com.ralnetra.mine.activity.ExpertLoginAct;
import com.ralnetra.mine.activity.LoginAct;
import com.ralnetra.mine.activity.SettingAct;
import com.ralnetra.mine.activity.UserDetailAct;
import com.ralnetra.tax.AppTestSupport;
import com.ralnetra.tax.activity.TaxMainActivity;
import com.ralnetra.tax.wxapi.WXEntryActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.sfrog.zcj.util.SaveUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static com.ralnetra.tax.AppTestSupport.await;
import static com.ralnetra.tax.AppTestSupport.server;
import static com.ralnetra.tax.AppTestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 26-30 and 46: the logins, the Mine tab, the profile, logout and cancelling the account. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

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
        SaveUtils.putPrivacy(true);
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Destroys what the test opened, as the system does with finished screens; their bus registrations go with them. */
    @After
    public void destroyOpened() {
        for (ActivityController<?> controller : opened) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
        opened.clear();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @Test
    public void phoneLoginShowsUserOnMineTab() {
        TaxMainActivity main = open(TaxMainActivity.class, null);
        tab(main, 4);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        LoginAct login = start(LoginAct.class);
        ((Checkable) login.findViewById(R.id.privacyTipTv)).setChecked(true);
        assertEquals("请输入手机号", toast(() -> login.findViewById(R.id.sendCodeTv).performClick()));

        String phone = "13810000003";
        type(login, R.id.phoneEt, phone);
        login.findViewById(R.id.sendCodeTv).performClick();
        await(() -> !login.findViewById(R.id.sendCodeTv).isEnabled());
        assertTrue(((TextView) login.findViewById(R.id.sendCodeTv)).getText().toString().endsWith("s"));
        type(login, R.id.smsCodeEt, "000000".equals(server().state().smsCode(phone)) ? "000001" : "000000");
        assertEquals("验证码错误或已过期", toast(() -> login.findViewById(R.id.confirmTv).performClick()));

        type(login, R.id.smsCodeEt, server().state().smsCode(phone));
        login.findViewById(R.id.confirmTv).performClick();
        await(login::isFinishing);
        assertEquals(phone, SaveUtils.getObj("userInfo", UserInfo.class).getPhone());
        TaxMainActivity loggedIn = start(TaxMainActivity.class);
        tab(loggedIn, 4);
        View mine = loggedIn.findViewById(R.id.userView);
        await(() -> visibleTexts(mine).contains(phone));
        assertTrue(visibleTexts(mine).contains("用户0003"));
        assertEquals("立即升级", ((TextView) loggedIn.findViewById(R.id.bugVipTv)).getText().toString());
    }

    @Test
    public void wechatLoginBindsPhoneWhenNew() {
        LoginAct login = open(LoginAct.class, null);
        deliverWechatAuth("auth-13810000005");
        await(() -> ShadowDialog.getLatestDialog() != null
                && visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("绑定手机号？"));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        BindingPhoneAct bind = start(BindingPhoneAct.class);
        String phone = "13810000005";
        type(bind, R.id.phoneEt, phone);
        bind.findViewById(R.id.sendCodeTv).performClick();
        await(() -> server().state().smsCode(phone) != null);
        type(bind, R.id.smsCodeEt, server().state().smsCode(phone));
        assertEquals("绑定成功", toast(() -> bind.findViewById(R.id.confirmTv).performClick()));
        assertTrue(bind.isFinishing() && login.isFinishing());
        assertEquals(phone, SaveUtils.getObj("userInfo", UserInfo.class).getPhone());
        assertNotNull(start(TaxMainActivity.class));

        // the WeChat identity is now bound: the next WeChat login goes straight in
        destroyOpened();
        SaveUtils.clearAll();
        LoginAct again = open(LoginAct.class, null);
        assertEquals("微信登录成功", toast(() -> deliverWechatAuth("auth-13810000005")));
        assertTrue(again.isFinishing());
        assertEquals(phone, SaveUtils.getObj("userInfo", UserInfo.class).getPhone());
    }

    @Test
    public void expertLogsInBySmsAndByPassword() {
        LoginAct login = open(LoginAct.class, null);
        login.findViewById(R.id.expertLoginIv).performClick();
        ExpertLoginAct expert = start(ExpertLoginAct.class);
        ((Checkable) expert.findViewById(R.id.privacyTipTv)).setChecked(true);
        String phone = "13900000002";
        type(expert, R.id.phoneEt, phone);
        expert.findViewById(R.id.sendCodeTv).performClick();
        await(() -> server().state().smsCode(phone) != null);
        type(expert, R.id.smsCodeEt, server().state().smsCode(phone));
        expert.findViewById(R.id.confirmTv).performClick();
        await(() -> expert.isFinishing() && login.isFinishing());
        assertEquals("1", SaveUtils.getObj("userInfo", UserInfo.class).getType());
        assertEquals(phone, SaveUtils.getObj("userInfo", UserInfo.class).getPhone());
        assertNotNull(start(TaxMainActivity.class));

        SaveUtils.clearAll();
        ExpertLoginAct byPassword = open(ExpertLoginAct.class, null);
        ((Checkable) byPassword.findViewById(R.id.privacyTipTv)).setChecked(true);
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
        AppTestSupport.signIn("13810000006");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TaxMainActivity main = open(TaxMainActivity.class, null);
        tab(main, 4);
        main.findViewById(R.id.userView).performClick();
        UserDetailAct detail = start(UserDetailAct.class);
        detail.findViewById(R.id.headIv).performClick();
        await(() -> PictureSelectionConfig.listener != null);
        // the picker hands back the cropped, compressed picture
        File picture = new File(detail.getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        LocalMedia media = new LocalMedia();
        media.setCompressPath(picture.getPath());
        PictureSelectionConfig.listener.onResult(List.of(media));
        type(detail, R.id.nickNameEt, "新昵称0006");
        Field avatar = UserDetailAct.class.getDeclaredField("avatar");
        avatar.setAccessible(true);
        await(() -> get(avatar, detail) != null);
        assertEquals("修改成功", toast(() -> clickText(detail.getWindow().getDecorView(), "保存")));

        tab(main, 0);
        tab(main, 4);
        await(() -> "新昵称0006".equals(((TextView) main.findViewById(R.id.nameTv)).getText().toString()));
        UserInfo stored = SaveUtils.getObj("userInfo", UserInfo.class);
        assertTrue(stored.getAvatar().contains("/files/"));
    }

    @Test
    public void logoutAndCancelAccountClearLoginOnBothSides() {
        AppTestSupport.signIn("13810000007");
        String token = SaveUtils.getString("token");
        SettingAct setting = openSettings();
        clickText(setting.getWindow().getDecorView(), "退出登录");
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        await(setting::isFinishing);
        assertEquals("", SaveUtils.getString("token"));
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginAct.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isToMain", false));
        SaveUtils.put("token", token);
        assertEquals("401", AppTestSupport.get("app/apiV1/usercenter/userVipInfo").get("code").getAsString());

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

    private SettingAct openSettings() {
        TaxMainActivity main = open(TaxMainActivity.class, null);
        tab(main, 4);
        main.findViewById(R.id.settingTv).performClick();
        return start(SettingAct.class);
    }

    private static Object get(Field field, Object owner) {
        try {
            return field.get(owner);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** WeChat's answer to the app's SendAuth request, delivered to WXEntryActivity as WeChat sends it. */
    private static void deliverWechatAuth(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        extras.putString("_mmessage_content", content);
        extras.putInt("_mmessage_sdkVersion", 0x27000D00);
        extras.putString("_mmessage_appPackage", "com.tencent.mm");
        extras.putByteArray("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x27000D00, "com.tencent.mm"));
        extras.putInt("_wxapi_command_type", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras);
        WXEntryActivity entry = open(WXEntryActivity.class, intent);
        await(entry::isFinishing);
    }

    /** The activity the app asked to start last, started as the system would. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T start(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    private static void tab(TaxMainActivity main, int position) {
        ((ViewGroup) main.findViewById(com.ralnetra.tax.R.id.tabView)).getChildAt(position).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks, then waits for the toast it brings; the app's toast helper drops one that follows another within 1.5 s. */
    private static String toast(Runnable click) {
        try {
            Thread.sleep(1600);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        ShadowToast.reset();
        click.run();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks the shown text's nearest clickable view, as a finger on it would. */
    private static void clickText(View root, String text) {
        View view = AppTestSupport.visibleTexts(root).contains(text) ? find(root, text) : null;
        assertNotNull(text, view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View hit = find(((ViewGroup) root).getChildAt(i), text);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }
}
