package com.ralnetra.video;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralnetra.common.entity.HomeDataEntity;
import com.ralnetra.mine.activity.LoginAct;
import com.ralnetra.video.activity.VideoDetailAct;
import com.ralnetra.video.activity.VideoSearchActivity;
import com.ralnetra.video.activity.VideoSearchResultActivity;
import com.ralnetra.video.adapter.SearchVideoAdapter;
import com.ralnetra.video.adapter.VideoAdapter;
import com.ralnetra.video.adapter.VideoFeaturedAdapter;
import com.ralnetra.video.fragment.FeaturedVideoFrag;
import com.ralnetra.tax.AppTestSupport;
import com.ralnetra.tax.activity.TaxMainActivity;
import com.ralnetra.video.fragment.RecommendVideoFrag;
import com.ralnetra.video.fragment.VideoFragment;
import com.sfrog.zcj.util.SaveUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {

    @Before
    public void setUp() {
        AppTestSupport.server();
        SaveUtils.putPrivacy(true);
        GSYVideoManager.releaseAllVideos();
        pointARouterHere();
    }

    /** Job 7: the 最新 feed pages through the server's twelve videos and plays the current one. */
    @Test
    public void feedPlaysCurrentVideoAndPagesToTheEnd() {
        TaxMainActivity main = Robolectric.buildActivity(TaxMainActivity.class).setup().get();
        ViewGroup tabs = main.findViewById(com.ralnetra.tax.R.id.tabView);
        tabs.getChildAt(1).performClick();
        RecyclerView list = feed(main).getView().findViewById(R.id.mRecyclerView);
        settle(() -> list.getAdapter() != null && GSYVideoManager.instance().isPlaying());
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(0, GSYVideoManager.instance().getPlayPosition());

        list.smoothScrollToPosition(9);
        settle(() -> list.getAdapter().getItemCount() == 12 && GSYVideoManager.instance().getPlayPosition() == 9);
        assertTrue(GSYVideoManager.instance().isPlaying());
        clearToastWindow();
        list.smoothScrollToPosition(11);
        settle(() -> GSYVideoManager.instance().getPlayPosition() == 11);
        assertEquals("已经是最后一条", ShadowToast.getTextOfLatestToast());
    }

    /** Job 8: like, collect and follow ask for login when logged out, then follow the server; 收藏 lists the video. */
    @Test
    public void likeCollectFollowAskLoginThenFollowServer() {
        TaxMainActivity main = Robolectric.buildActivity(TaxMainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(com.ralnetra.tax.R.id.tabView)).getChildAt(1).performClick();
        RecyclerView list = feed(main).getView().findViewById(R.id.mRecyclerView);
        settle(() -> GSYVideoManager.instance().isPlaying());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        HomeDataEntity video = ((VideoAdapter) list.getAdapter()).getDataSource().get(0);
        row.findViewById(R.id.praiseTv).performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(AppTestSupport.visibleTexts(login.getWindow().getDecorView()).contains("当前操作需要登录，是否登录？"));
        login.findViewById(R.id.sfrogDialogPositive).performClick();
        assertEquals(LoginAct.class.getName(), started().getComponent().getClassName());

        AppTestSupport.signIn("13830000801");
        row.findViewById(R.id.praiseTv).performClick();
        row.findViewById(R.id.collectTv).performClick();
        row.findViewById(R.id.attentionTv).performClick();
        TextView follow = row.findViewById(R.id.attentionTv);
        settle(() -> follow.getText().toString().equals("已关注"));
        settle(() -> ((TextView) row.findViewById(R.id.collectTv)).getText().toString().equals("" + (video.getCollectCount() + 1)));
        assertEquals("" + (video.getLikeCount() + 1), ((TextView) row.findViewById(R.id.praiseTv)).getText().toString());
        JsonObject mine = AppTestSupport.get("app/apiV2/videoArticle/myCollect?pageNumber=1&pageSize=20").getAsJsonObject("data");
        assertEquals(video.getId(), mine.getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString());

        // 收藏 (built for a logged-in user) lists it, and a tap plays it in VideoDetailAct.
        TaxMainActivity again = Robolectric.buildActivity(TaxMainActivity.class).setup().get();
        ((ViewGroup) again.findViewById(com.ralnetra.tax.R.id.tabView)).getChildAt(1).performClick();
        RecyclerView grid = grid(again, "collect").getView().findViewById(R.id.mRecyclerView);
        settle(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1);
        assertPlaysInDetail(grid, 0, video.getName());
    }

    /** Job 9: a tap in the 精选 grid opens VideoDetailAct playing that video. */
    @Test
    public void featuredGridOpensDetailPlayer() {
        TaxMainActivity main = Robolectric.buildActivity(TaxMainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(com.ralnetra.tax.R.id.tabView)).getChildAt(1).performClick();
        RecyclerView grid = grid(main, "auslese").getView().findViewById(R.id.mRecyclerView);
        settle(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 2);
        HomeDataEntity video = ((VideoFeaturedAdapter) grid.getAdapter()).getDataSources().get(2);
        assertPlaysInDetail(grid, 2, video.getName());
    }

    /** Job 10: a video's comments from the server; an empty comment is refused; a posted one shows after the reload. */
    @Test
    public void commentsListRefuseEmptyAndShowPosted() {
        AppTestSupport.signIn("13830001001");
        TaxMainActivity main = Robolectric.buildActivity(TaxMainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(com.ralnetra.tax.R.id.tabView)).getChildAt(1).performClick();
        RecommendVideoFrag feed = feed(main);
        RecyclerView list = feed.getView().findViewById(R.id.mRecyclerView);
        settle(() -> GSYVideoManager.instance().isPlaying());
        List<HomeDataEntity> videos = ((VideoAdapter) list.getAdapter()).getDataSource();
        if (videos.stream().noneMatch(v -> v.getId().equals("a049"))) {
            list.smoothScrollToPosition(9);
            settle(() -> videos.size() == 12);
        }
        int at = videos.indexOf(videos.stream().filter(v -> v.getId().equals("a049")).findFirst().get());
        list.smoothScrollToPosition(at);
        settle(() -> GSYVideoManager.instance().getPlayPosition() == at);
        list.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.commentTv).performClick();
        settle(() -> feed.getChildFragmentManager().findFragmentByTag("comment") != null);
        View sheet = feed.getChildFragmentManager().findFragmentByTag("comment").getView();
        settle(() -> AppTestSupport.visibleTexts(sheet).contains("共2条评论"));
        assertTrue(AppTestSupport.visibleTexts(sheet).contains("发票的部分很实用。"));

        sheet.findViewById(R.id.mTextView).performClick();
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.submitBtn) != null);
        Dialog input = ShadowDialog.getLatestDialog();
        clearToastWindow();
        input.findViewById(R.id.submitBtn).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.et_input_message)).setText("这一期很有用");
        input.findViewById(R.id.submitBtn).performClick();
        settle(() -> AppTestSupport.visibleTexts(sheet).contains("共3条评论"));
        assertTrue(AppTestSupport.visibleTexts(sheet).contains("这一期很有用"));
    }

    /** Job 11: hot keywords, the empty search toast, results for a keyword, its history and clearing it. */
    @Test
    public void searchVideosWithHotKeywordsAndHistory() {
        TaxMainActivity main = Robolectric.buildActivity(TaxMainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(com.ralnetra.tax.R.id.tabView)).getChildAt(1).performClick();
        feed(main).getParentFragment().getView().findViewById(R.id.searchIv).performClick();
        Intent intent = started();
        assertEquals(VideoSearchActivity.class.getName(), intent.getComponent().getClassName());
        VideoSearchActivity search = Robolectric.buildActivity(VideoSearchActivity.class, intent).setup().get();
        View page = search.getWindow().getDecorView();
        settle(() -> AppTestSupport.visibleTexts(page).contains("增值税"));
        EditText input = search.findViewById(R.id.searchEt);
        clearToastWindow();
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        input.setText("汇算清缴");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        VideoSearchResultActivity result = Robolectric.buildActivity(VideoSearchResultActivity.class, started()).setup().get();
        RecyclerView grid = result.findViewById(R.id.mRecyclerView);
        settle(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        settle(() -> AppTestSupport.visibleTexts(grid).containsAll(List.of("个税汇算清缴操作演示", "企业所得税汇算清缴要点")));
        VideoSearchActivity back = Robolectric.buildActivity(VideoSearchActivity.class).setup().get();
        assertTrue(AppTestSupport.visibleTexts(back.findViewById(R.id.mTBFoldLayout)).contains("汇算清缴"));
        back.findViewById(R.id.deleteIv).performClick();
        settle(() -> !AppTestSupport.visibleTexts(back.findViewById(R.id.mTBFoldLayout)).contains("汇算清缴"));
        assertPlaysInDetail(grid, 1, ((SearchVideoAdapter) grid.getAdapter()).getDataSources().get(1).getName());
    }

    private static void assertPlaysInDetail(RecyclerView grid, int position, String name) {
        settle(() -> grid.findViewHolderForAdapterPosition(position) != null);
        ((ViewGroup) grid.findViewHolderForAdapterPosition(position).itemView).getChildAt(0).performClick();
        Intent intent = started();
        assertEquals(VideoDetailAct.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(VideoDetailAct.class, intent).setup();
        settle(() -> GSYVideoManager.instance().isPlaying() && GSYVideoManager.instance().getPlayPosition() == position);
        assertTrue(AppTestSupport.visibleTexts(GSYVideoManager.instance().current()).toString(),
                AppTestSupport.visibleTexts(GSYVideoManager.instance().current()).contains(name));
    }

    /** The next activity the app started (ARouter starts it from a worker thread's hand-off). */
    private static Intent started() {
        settle(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static FeaturedVideoFrag grid(TaxMainActivity main, String flagFrom) {
        feed(main);
        VideoFragment video = (VideoFragment) main.getSupportFragmentManager().findFragmentByTag("1");
        for (Fragment f : video.getChildFragmentManager().getFragments()) {
            if (f instanceof FeaturedVideoFrag && flagFrom.equals(f.getArguments().getString("flagFrom"))) return (FeaturedVideoFrag) f;
        }
        throw new AssertionError("no grid " + flagFrom);
    }

    private static RecommendVideoFrag feed(TaxMainActivity main) {
        settle(() -> main.getSupportFragmentManager().findFragmentByTag("1") != null);
        VideoFragment video = (VideoFragment) main.getSupportFragmentManager().findFragmentByTag("1");
        settle(() -> video.getChildFragmentManager().getFragments().size() > 0);
        for (Fragment f : video.getChildFragmentManager().getFragments()) {
            if (f instanceof RecommendVideoFrag) return (RecommendVideoFrag) f;
        }
        throw new AssertionError("no feed page");
    }

    /** ARouter initialises once per JVM and keeps the first test's Application: point it at this one. */
    static void pointARouterHere() {
        try {
            java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The toast stand-in drops a toast shown within 1.5 s (real time) of the last one. */
    public static void clearToastWindow() {
        try {
            Thread.sleep(1600);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper with its clock moving (the app posts delayed work) until the condition holds. */
    private static void settle(BooleanSupplier condition) {
        AppTestSupport.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }
}
