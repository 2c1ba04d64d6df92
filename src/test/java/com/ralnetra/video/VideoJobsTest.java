/*
 * Robolectric tests that drive the video tab of TaxMainActivity against the test server and check
 * what a user sees. Each test starts the main activity, switches to tab 1 and finds its pages
 * through feed and grid. It then clicks views and asserts on visible texts, started intents,
 * toasts and GSYVideoManager's playing state. Each test waits on settle with a condition for the
 * asynchronous loads and the player. assertPlaysInDetail is shared by the grids: it taps a row,
 * opens the VideoDetailAct that the tap started, and requires the player to reach that same
 * position.
 */
package com.ralnetra.video;

import android.app.Dialog;
import android.content.Intent;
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
import com.ralnetra.tax.AppTest;
import com.ralnetra.tax.AppTestSupport;
import com.ralnetra.tax.activity.TaxMainActivity;
import com.ralnetra.video.fragment.RecommendVideoFrag;
import com.ralnetra.video.fragment.VideoFragment;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.ralnetra.tax.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class VideoJobsTest extends AppTest {

    /** Job 7: the 最新 feed pages through the server's twelve videos and plays the current one. */
    @Test
    public void feedPlaysCurrentVideoAndPagesToTheEnd() {
        // The player is a single manager shared by the whole app, so the assertions read its play
        // position rather than a view's state.
        TaxMainActivity main = startMain();
        ViewGroup tabs = main.findViewById(com.ralnetra.tax.R.id.tabView);
        // Child 1 of the tab bar is the video tab, the same index the other tests pass to tab.
        tabs.getChildAt(1).performClick();
        RecyclerView list = feed(main).getView().findViewById(R.id.mRecyclerView);
        settle(() -> list.getAdapter() != null && GSYVideoManager.instance().isPlaying());
        // The first page holds 10 of the server's twelve videos, and playback starts at position
        // 0.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(0, GSYVideoManager.instance().getPlayPosition());

        // Reaching the last row of the first page loads the next page: 10 + 2 gives the 12 awaited
        // below, with playback following the scroll to position 9.
        list.smoothScrollToPosition(9);
        settle(() -> list.getAdapter().getItemCount() == 12 && GSYVideoManager.instance().getPlayPosition() == 9);
        assertTrue(GSYVideoManager.instance().isPlaying());
        clearToastWindow();
        // Position 11 is the last of the twelve and no page follows it, so the end-of-list toast
        // is expected once it plays.
        list.smoothScrollToPosition(11);
        settle(() -> GSYVideoManager.instance().getPlayPosition() == 11);
        assertEquals("已经是最后一条", ShadowToast.getTextOfLatestToast());
    }

    /** Job 8: like, collect and follow ask for login when logged out, then follow the server; 收藏 lists the video. */
    @Test
    public void likeCollectFollowAskLoginThenFollowServer() {
        TaxMainActivity main = startMain();
        tab(main, 1);
        RecyclerView list = feed(main).getView().findViewById(R.id.mRecyclerView);
        settle(() -> GSYVideoManager.instance().isPlaying());
        // The row and its entity are kept, so the same views can be clicked again after sign-in
        // and the counts can be compared with the entity's values.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        HomeDataEntity video = ((VideoAdapter) list.getAdapter()).getDataSource().get(0);
        // While logged out, the click only opens a login prompt and no request is made.
        row.findViewById(R.id.praiseTv).performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(AppTestSupport.visibleTexts(login.getWindow().getDecorView()).contains("当前操作需要登录，是否登录？"));
        // The dialog's positive button must start LoginAct, read from the last started intent.
        login.findViewById(R.id.sfrogDialogPositive).performClick();
        assertEquals(LoginAct.class.getName(), started().getComponent().getClassName());

        // After sign-in, the same three clicks reach the server. Each count must rise by one and
        // the follow label must change.
        AppTestSupport.signIn("13830000801");
        row.findViewById(R.id.praiseTv).performClick();
        row.findViewById(R.id.collectTv).performClick();
        row.findViewById(R.id.attentionTv).performClick();
        TextView follow = row.findViewById(R.id.attentionTv);
        settle(() -> follow.getText().toString().equals("已关注"));
        settle(() -> ((TextView) row.findViewById(R.id.collectTv)).getText().toString().equals("" + (video.getCollectCount() + 1)));
        settle(() -> ((TextView) row.findViewById(R.id.praiseTv)).getText().toString().equals("" + (video.getLikeCount() + 1)));
        // The server's own collect list is checked too, so the change is known to be stored and
        // not only drawn. The video is the first entry of that list.
        JsonObject mine = AppTestSupport.get("app/apiV2/videoArticle/myCollect?pageNumber=1&pageSize=20").getAsJsonObject("data");
        assertEquals(video.getId(), mine.getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString());

        // 收藏 (built for a logged-in user) lists it, and a tap plays it in VideoDetailAct.
        TaxMainActivity again = startMain();
        tab(again, 1);
        // The grid is picked by its flagFrom argument; "collect" is the collected-videos page.
        RecyclerView grid = grid(again, "collect").getView().findViewById(R.id.mRecyclerView);
        // Exactly one item is expected, since this account collected only the one video.
        settle(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1);
        assertPlaysInDetail(grid, 0, video.getName());
    }

    /** Job 9: a tap in the 精选 grid opens VideoDetailAct playing that video. */
    @Test
    public void featuredGridOpensDetailPlayer() {
        TaxMainActivity main = startMain();
        tab(main, 1);
        RecyclerView grid = grid(main, "auslese").getView().findViewById(R.id.mRecyclerView);
        // More than two items must be loaded so that position 2 exists.
        settle(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 2);
        HomeDataEntity video = ((VideoFeaturedAdapter) grid.getAdapter()).getDataSources().get(2);
        assertPlaysInDetail(grid, 2, video.getName());
    }

    /** Job 10: a video's comments from the server; an empty comment is refused; a posted one shows after the reload. */
    @Test
    public void commentsListRefuseEmptyAndShowPosted() {
        // The account signs in before the activity starts, so the comment sheet can post.
        AppTestSupport.signIn("13830001001");
        TaxMainActivity main = startMain();
        tab(main, 1);
        RecommendVideoFrag feed = feed(main);
        RecyclerView list = feed.getView().findViewById(R.id.mRecyclerView);
        settle(() -> GSYVideoManager.instance().isPlaying());
        List<HomeDataEntity> videos = ((VideoAdapter) list.getAdapter()).getDataSource();
        // Video a049 may sit past the first page of 10. Scrolling to row 9 then loads the rest,
        // giving 12.
        if (videos.stream().noneMatch(v -> v.getId().equals("a049"))) {
            list.smoothScrollToPosition(9);
            settle(() -> videos.size() == 12);
        }
        int at = videos.indexOf(videos.stream().filter(v -> v.getId().equals("a049")).findFirst().get());
        list.smoothScrollToPosition(at);
        // Waiting for playback at the target row also leaves its view holder bound for the click
        // below.
        settle(() -> GSYVideoManager.instance().getPlayPosition() == at);
        list.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.commentTv).performClick();
        // The comment sheet is a child fragment of the feed tagged "comment", and it loads after
        // the click.
        settle(() -> feed.getChildFragmentManager().findFragmentByTag("comment") != null);
        View sheet = feed.getChildFragmentManager().findFragmentByTag("comment").getView();
        // The server holds two comments for a049, and one of them has the text asserted next.
        settle(() -> AppTestSupport.visibleTexts(sheet).contains("共2条评论"));
        assertTrue(AppTestSupport.visibleTexts(sheet).contains("发票的部分很实用。"));

        sheet.findViewById(R.id.mTextView).performClick();
        // The latest dialog can be an earlier one, so the wait also requires the input dialog's
        // submit button.
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.submitBtn) != null);
        Dialog input = ShadowDialog.getLatestDialog();
        // Submitting with an empty field only shows the toast and posts nothing.
        assertEquals("内容不能为空", toast(() -> input.findViewById(R.id.submitBtn).performClick()));
        ((EditText) input.findViewById(R.id.et_input_message)).setText("这一期很有用");
        input.findViewById(R.id.submitBtn).performClick();
        // After the post the sheet reloads from the server, and the count goes from 2 to 3.
        settle(() -> AppTestSupport.visibleTexts(sheet).contains("共3条评论"));
        assertTrue(AppTestSupport.visibleTexts(sheet).contains("这一期很有用"));
    }

    /** Job 11: hot keywords, the empty search toast, results for a keyword, its history and clearing it. */
    @Test
    public void searchVideosWithHotKeywordsAndHistory() {
        TaxMainActivity main = startMain();
        tab(main, 1);
        // The search button belongs to the parent VideoFragment's view, not to the feed page.
        feed(main).getParentFragment().getView().findViewById(R.id.searchIv).performClick();
        Intent intent = started();
        assertEquals(VideoSearchActivity.class.getName(), intent.getComponent().getClassName());
        VideoSearchActivity search = open(VideoSearchActivity.class, intent);
        View page = search.getWindow().getDecorView();
        // The hot keywords come from the server and must appear before the empty-search check.
        settle(() -> AppTestSupport.visibleTexts(page).contains("增值税"));
        EditText input = search.findViewById(R.id.searchEt);
        // A search action on an empty field gives a toast instead of starting the result page.
        assertEquals("请输入搜索内容", toast(() -> input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)));

        input.setText("汇算清缴");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search starts VideoSearchResultActivity, which is opened from that intent.
        VideoSearchResultActivity result = open(VideoSearchResultActivity.class, started());
        RecyclerView grid = result.findViewById(R.id.mRecyclerView);
        settle(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        settle(() -> AppTestSupport.visibleTexts(grid).containsAll(List.of("个税汇算清缴操作演示", "企业所得税汇算清缴要点")));
        // A fresh search page with no intent reads the stored history, which must now hold the
        // keyword.
        VideoSearchActivity back = open(VideoSearchActivity.class, null);
        assertTrue(AppTestSupport.visibleTexts(back.findViewById(R.id.mTBFoldLayout)).contains("汇算清缴"));
        // The delete button clears the history, and the wait checks that the keyword is gone from
        // the fold layout.
        back.findViewById(R.id.deleteIv).performClick();
        settle(() -> !AppTestSupport.visibleTexts(back.findViewById(R.id.mTBFoldLayout)).contains("汇算清缴"));
        assertPlaysInDetail(grid, 1, ((SearchVideoAdapter) grid.getAdapter()).getDataSources().get(1).getName());

        // swiped to the last result, the detail player pages on through the search's further results only
        EditText more = back.findViewById(R.id.searchEt);
        more.setText("税");
        more.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The broader keyword's first page holds 10 results.
        RecyclerView taxes = open(VideoSearchResultActivity.class, started()).findViewById(R.id.mRecyclerView);
        settle(() -> taxes.getAdapter() != null && taxes.getAdapter().getItemCount() == 10);
        // Scrolling first binds row 8's view holder, which assertPlaysInDetail waits for.
        taxes.scrollToPosition(8);
        RecyclerView pages = assertPlaysInDetail(taxes, 8, ((SearchVideoAdapter) taxes.getAdapter()).getDataSources().get(8).getName())
                .findViewById(R.id.mRecyclerView);
        // Swiping the detail list to row 9, the last of those 10, loads the search's next page.
        // Its one further result makes 11.
        pages.smoothScrollToPosition(9);
        settle(() -> pages.getAdapter().getItemCount() == 11);
    }

    /**
     * The row's first child is tapped, and VideoDetailAct must then play the same position. It
     * therefore shows the grid's list at the tapped index, not a single video. The detail activity
     * is returned so callers can work its own list.
     */
    private static VideoDetailAct assertPlaysInDetail(RecyclerView grid, int position, String name) {
        settle(() -> grid.findViewHolderForAdapterPosition(position) != null);
        ((ViewGroup) grid.findViewHolderForAdapterPosition(position).itemView).getChildAt(0).performClick();
        Intent intent = started();
        assertEquals(VideoDetailAct.class.getName(), intent.getComponent().getClassName());
        VideoDetailAct detail = open(VideoDetailAct.class, intent);
        settle(() -> GSYVideoManager.instance().isPlaying() && GSYVideoManager.instance().getPlayPosition() == position);
        // The first argument is the failure message, so the texts that were visible are shown when
        // the name is missing.
        assertTrue(AppTestSupport.visibleTexts(GSYVideoManager.instance().current()).toString(),
                AppTestSupport.visibleTexts(GSYVideoManager.instance().current()).contains(name));
        return detail;
    }

    /**
     * feed is called first, only to wait until the tab-1 VideoFragment and its child pages exist.
     * Among those pages, the FeaturedVideoFrag whose flagFrom argument matches is returned. When
     * there is no match, an AssertionError names the flag.
     */
    private static FeaturedVideoFrag grid(TaxMainActivity main, String flagFrom) {
        feed(main);
        VideoFragment video = (VideoFragment) main.getSupportFragmentManager().findFragmentByTag("1");
        for (Fragment f : video.getChildFragmentManager().getFragments()) {
            if (f instanceof FeaturedVideoFrag && flagFrom.equals(f.getArguments().getString("flagFrom"))) return (FeaturedVideoFrag) f;
        }
        throw new AssertionError("no grid " + flagFrom);
    }

    private static RecommendVideoFrag feed(TaxMainActivity main) {
        // The tab-1 VideoFragment is added under tag "1" after the tab switch, and its child pages
        // only after that, hence the two waits.
        settle(() -> main.getSupportFragmentManager().findFragmentByTag("1") != null);
        VideoFragment video = (VideoFragment) main.getSupportFragmentManager().findFragmentByTag("1");
        settle(() -> video.getChildFragmentManager().getFragments().size() > 0);
        for (Fragment f : video.getChildFragmentManager().getFragments()) {
            if (f instanceof RecommendVideoFrag) return (RecommendVideoFrag) f;
        }
        throw new AssertionError("no feed page");
    }
}
