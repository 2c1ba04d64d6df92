package com.ralnetra.tax;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.tools.ToastUtils;
import com.ralnetra.common.socket.WebSocketManager;
import com.ralnetra.common.widget.banner.Banner;
import com.ralnetra.home.fragment.HomeFragment;
import com.ralnetra.tax.activity.TaxMainActivity;
import com.ralnetra.tax.wxapi.WXEntryActivity;
import com.sfrog.zcj.base.bus.Messenger;
import com.sfrog.zcj.util.SaveUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Base64;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import static com.ralnetra.tax.AppTestSupport.await;
import static com.ralnetra.tax.AppTestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What every test class runs on: all classes share one JVM and one Robolectric sandbox, so the app's
 * statics outlive a test. Each test starts as in a new process and closes the screens it opened.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** The app's background work (Rx's io scheduler: its requests) runs here, counted, so that a test can wait until none is under way. */
    private static final AtomicInteger requests = new AtomicInteger();
    private static final Scheduler countedIo = Schedulers.from(new Executor() {
        private final Executor threads = Executors.newCachedThreadPool();

        @Override
        public void execute(Runnable work) {
            requests.incrementAndGet();
            threads.execute(() -> {
                try {
                    work.run();
                } finally {
                    requests.decrementAndGet();
                }
            });
        }
    });

    @BeforeClass
    public static void startServer() {
        AppTestSupport.server();
    }

    /**
     * What a new process starts with: ARouter on this test's Application (it keeps the first one it
     * was given), an empty bus, no toast shown (the toast stand-in's 1.5 s window runs on real
     * time), no picture-picker listener, no video playing.
     */
    @Before
    public void newProcess() throws Exception {
        setStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", RuntimeEnvironment.getApplication());
        Field bus = Messenger.class.getDeclaredField("registrations");
        bus.setAccessible(true);
        ((List<?>) bus.get(Messenger.getDefault())).clear();
        clearToastWindow();
        PictureSelectionConfig.listener = null;
        GSYVideoManager.releaseAllVideos();
        RxJavaPlugins.setIoSchedulerHandler(io -> countedIo);
    }

    /** Waits until no request of the app is under way and every answer has reached its screen. */
    protected static void awaitAnswers() {
        await(() -> requests.get() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Closes what the test opened, as the system does with a process's screens: their bus registrations and timers go with them. */
    @After
    public void closeOpened() {
        destroyOpened();
        WebSocketManager.getInstance().close();
    }

    protected static void destroyOpened() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
        opened.clear();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** The toast stand-in drops a toast within 1.5 s of the last: let that time pass. */
    protected static void clearToastWindow() {
        try {
            setStatic(ToastUtils.class, "lastToastTime", 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the activity (an intent without a class gets it), closed after the test. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        Intent withClass = intent == null ? null : intent.getComponent() != null ? intent
                : intent.setClass(RuntimeEnvironment.getApplication(), type);
        ActivityController<T> controller = Robolectric.buildActivity(type, withClass).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The controller of an opened activity, to pause and resume it as the screens above it come and go. */
    protected static ActivityController<?> controllerOf(Activity activity) {
        for (ActivityController<?> c : opened) {
            if (c.get() == activity) {
                return c;
            }
        }
        throw new AssertionError("not opened: " + activity);
    }

    /** The main screen, privacy already accepted. */
    protected static TaxMainActivity startMain() {
        SaveUtils.putPrivacy(true);
        return open(TaxMainActivity.class, null);
    }

    /** The main screen on the Mine tab, signed in with that phone; what it started on the way is dropped. */
    protected static TaxMainActivity mineTab(String phone) {
        AppTestSupport.signIn(phone);
        TaxMainActivity main = startMain();
        clickText(main, "我的");
        await(() -> texts(main).contains(phone));
        while (nextStarted() != null) ;
        return main;
    }

    /** The texts the activity shows, its pending work run first. */
    protected static List<String> texts(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return visibleTexts(activity.getWindow().getDecorView());
    }

    /** A picture file (a 1x1 PNG), as the picker hands back. */
    protected static String picture() {
        try {
            File png = File.createTempFile("pic", ".png");
            Files.write(png.toPath(), Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
            return png.getPath();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the main screen's tab at that position. */
    protected static void tab(Activity main, int position) {
        ((ViewGroup) main.findViewById(R.id.tabView)).getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the app asked to start next, or null; started by nobody. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start an activity (ARouter starts it from a worker thread's hand-off) and takes its intent. */
    protected static Intent started() {
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return nextStarted();
    }

    /** Starts the activity the app asked for next, as the system would. */
    @SuppressWarnings("unchecked")
    protected static Activity next() {
        Intent intent = started();
        try {
            return open((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the activity the app asked for next, which must be of that type. */
    protected static <T extends Activity> T next(Class<T> type) {
        Intent intent = started();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** Runs the action and answers the toast it brings, the stand-in's window passed. */
    protected static String toast(Runnable action) {
        clearToastWindow();
        ShadowToast.reset();
        action.run();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The texts of the latest dialog. */
    protected static List<String> dialogTexts() {
        return visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The shown TextView under root whose text is exactly text, or null. */
    protected static TextView find(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView hit = find(((ViewGroup) root).getChildAt(i), text);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    /** Clicks the shown text's nearest clickable view, as a finger on it would. */
    protected static void clickText(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }

    /** Taps the home banner at that pager position (the seed's first banner is at 1), as a finger would. */
    protected static void tapBanner(HomeFragment home, int position) {
        Banner banner = home.getDataBinding().mBanner;
        RecyclerView pager = (RecyclerView) banner.getViewPager2().getChildAt(0);
        await(() -> banner.getAdapter() != null);
        banner.setCurrentItem(position, false);
        await(() -> pager.findViewHolderForAdapterPosition(position) != null);
        pager.findViewHolderForAdapterPosition(position).itemView.findViewById(com.ralnetra.home.R.id.mImageView).performClick();
    }

    /** WeChat's answer to the app's request, delivered to WXEntryActivity as WeChat sends it. */
    protected static WXEntryActivity wechatAnswers(BaseResp resp) {
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        extras.putString("_mmessage_content", content);
        extras.putInt("_mmessage_sdkVersion", 0x27000D00);
        extras.putString("_mmessage_appPackage", "com.tencent.mm");
        extras.putByteArray("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x27000D00, "com.tencent.mm"));
        extras.putInt("_wxapi_command_type", resp.getType());
        return open(WXEntryActivity.class, new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras));
    }
}
