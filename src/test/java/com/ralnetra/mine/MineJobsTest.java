package com.ralnetra.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnetra.common.api.CommonApi;
import com.ralnetra.tax.AppTestSupport;
import com.ralnetra.tax.activity.TaxMainActivity;
import com.ralnetra.video.api.VideoApi;
import com.sfrog.zcj.base.bus.Messenger;
import com.sfrog.zcj.util.SaveUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static com.ralnetra.tax.AppTestSupport.await;
import static com.ralnetra.tax.AppTestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 31-34: followed experts, shared/collected/browsed articles, invitations, feedback. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.server();
    }

    @Test
    public void followedExpertsAreSearchedAndUnfollowed() {
        AppTestSupport.signIn("13850000031");
        CommonApi.expertFocus("u1001").blockingFirst();
        CommonApi.expertFocus("u1002").blockingFirst();
        Activity main = mineTab("13850000031");
        main.findViewById(R.id.attentionTv).performClick();
        Activity act = next();
        await(() -> texts(act).containsAll(List.of("我的关注", "王立新", "陈静")));

        assertEquals("请输入搜索内容", toastAfter(() -> act.findViewById(R.id.searchTv).performClick()));
        ((EditText) act.findViewById(R.id.searchEt)).setText("陈");
        act.findViewById(R.id.searchTv).performClick();
        await(() -> !texts(act).contains("王立新") && texts(act).contains("陈静"));

        click(act, "已关注");
        await(() -> texts(act).contains("关注"));
        assertEquals(1, AppTestSupport.get("app/api/user/focusExpert?pageNumber=1&pageSize=20&search=")
                .getAsJsonObject("data").getAsJsonArray("list").size());
    }

    @Test
    public void sharedCollectedAndBrowsedArticlesAreListed() {
        AppTestSupport.signIn("13850000032");
        VideoApi.articleCollect("a002").blockingFirst();
        CommonApi.addShareArticle("a003").blockingFirst();
        Activity main = mineTab("13850000032");
        main.findViewById(R.id.collectTv).performClick();
        Activity collect = next();
        await(() -> texts(collect).contains("我的收藏") && texts(collect).contains("关于进一步完善研发费用税前加计扣除政策的公告"));
        main.findViewById(R.id.shareTv).performClick();
        Activity share = next();
        await(() -> texts(share).contains("我的分享") && texts(share).contains("关于小微企业和个体工商户所得税优惠政策的公告"));
        main.findViewById(R.id.browseTv).performClick();
        Activity browse = next();
        await(() -> texts(browse).contains("浏览记录"));
    }

    @Test
    public void invitationShowsQrCodeAndInvitees() {
        Activity main = mineTab("13850000033");
        main.findViewById(R.id.inviteTv).performClick();
        Activity act = next();
        await(() -> ((android.widget.ImageView) act.findViewById(R.id.codeIv)).getDrawable() != null);
        assertNotNull(((androidx.recyclerview.widget.RecyclerView) act.findViewById(R.id.mRecyclerView)).getAdapter());
        act.findViewById(R.id.codeView).performClick();
    }

    @Test
    public void feedbackWithPicturesIsSaved() {
        Activity main = mineTab("13850000034");
        main.findViewById(R.id.opinionTv).performClick();
        Activity act = next();
        assertEquals("请填写意见反馈", toastAfter(() -> act.findViewById(R.id.submitTv).performClick()));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        act.findViewById(R.id.emptyView).performClick();
        await(() -> PictureSelectionConfig.listener != null);
        LocalMedia picked = new LocalMedia();
        picked.setCompressPath(picture());
        PictureSelectionConfig.listener.onResult(new ArrayList<>(List.of(picked)));
        ((EditText) act.findViewById(R.id.contentEt)).setText("发票开具太慢");
        assertEquals("提交成功", toastAfter(() -> act.findViewById(R.id.submitTv).performClick()));
        assertTrue(act.isFinishing());
    }

    // ---- support ----

    /** The main screen of the running test, to pause and resume it as the screens above it come and go. */
    static org.robolectric.android.controller.ActivityController<TaxMainActivity> mainScreen;

    static Activity mineTab(String phone) {
        // ARouter initialises once per JVM and keeps the first test's Application: point it at this one;
        // the bus keeps the earlier tests' (never destroyed) screens: start it empty, as in a new process.
        try {
            java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
            java.lang.reflect.Field bus = Messenger.class.getDeclaredField("registrations");
            bus.setAccessible(true);
            ((List<?>) bus.get(Messenger.getDefault())).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        AppTestSupport.signIn(phone);
        SaveUtils.putPrivacy(true);
        mainScreen = Robolectric.buildActivity(TaxMainActivity.class).setup();
        TaxMainActivity main = mainScreen.get();
        click(main, "我的");
        await(() -> texts(main).contains(phone));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        return main;
    }

    static String picture() {
        try {
            File f = File.createTempFile("pic", ".png");
            Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
            return f.getPath();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        try {
            return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static List<String> texts(Activity activity) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return visibleTexts(activity.getWindow().getDecorView());
    }

    /** Clicks the shown view with this text, or its nearest clickable parent. */
    static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    static void click(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                View hit = find(g.getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** The toast the action gives, once the stand-in's 1.5 s toast throttle has passed. */
    static String toastAfter(Runnable action) {
        try {
            Thread.sleep(1600);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        ShadowToast.reset();
        action.run();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }
}
