/*
 * Checks the Mine tab's lists: followed experts with search and unfollow, collected, shared and
 * browsed articles, the invitation page, and feedback with a picture. Data is seeded after signIn
 * by direct API calls ended with blockingFirst, so it is on the server before the screens load.
 * Each screen is opened by tapping its Mine entry and read through texts inside await.
 */
package com.ralnetra.mine;

import android.app.Activity;
import android.widget.EditText;

import com.ralnetra.common.api.CommonApi;
import com.ralnetra.tax.AppTest;
import com.ralnetra.tax.AppTestSupport;
import com.ralnetra.video.api.VideoApi;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import static com.ralnetra.tax.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 31-34: followed experts, shared/collected/browsed articles, invitations, feedback. */
public class MineJobsTest extends AppTest {

    @Test
    public void followedExpertsAreSearchedAndUnfollowed() {
        AppTestSupport.signIn("13850000031");
        // Follows two experts by API; blockingFirst waits for each answer before the screen is
        // opened.
        CommonApi.expertFocus("u1001").blockingFirst();
        CommonApi.expertFocus("u1002").blockingFirst();
        Activity main = mineTab("13850000031");
        main.findViewById(R.id.attentionTv).performClick();
        Activity act = next();
        await(() -> texts(act).containsAll(List.of("我的关注", "王立新", "陈静")));

        // An empty search is refused. Searching one character then leaves only the expert whose
        // name contains it.
        assertEquals("请输入搜索内容", toast(() -> act.findViewById(R.id.searchTv).performClick()));
        ((EditText) act.findViewById(R.id.searchEt)).setText("陈");
        act.findViewById(R.id.searchTv).performClick();
        await(() -> !texts(act).contains("王立新") && texts(act).contains("陈静"));

        // Tapping the followed label unfollows: the label turns to 关注, and the server's follow
        // list drops from two to one.
        clickText(act, "已关注");
        await(() -> texts(act).contains("关注"));
        assertEquals(1, AppTestSupport.get("app/api/user/focusExpert?pageNumber=1&pageSize=20&search=")
                .getAsJsonObject("data").getAsJsonArray("list").size());
    }

    @Test
    public void sharedCollectedAndBrowsedArticlesAreListed() {
        AppTestSupport.signIn("13850000032");
        // Each list gets one article from its own call: a002 collected, a003 shared, a004 browsed.
        // Each screen is then checked for that article's title.
        VideoApi.articleCollect("a002").blockingFirst();
        CommonApi.addShareArticle("a003").blockingFirst();
        CommonApi.userBrowseArticleAction("a004").blockingFirst();
        Activity main = mineTab("13850000032");
        main.findViewById(R.id.collectTv).performClick();
        Activity collect = next();
        await(() -> texts(collect).contains("我的收藏") && texts(collect).contains("关于进一步完善研发费用税前加计扣除政策的公告"));
        main.findViewById(R.id.shareTv).performClick();
        Activity share = next();
        await(() -> texts(share).contains("我的分享") && texts(share).contains("关于小微企业和个体工商户所得税优惠政策的公告"));
        main.findViewById(R.id.browseTv).performClick();
        Activity browse = next();
        await(() -> texts(browse).contains("浏览记录") && texts(browse).contains("关于个人所得税综合所得汇算清缴事项的公告"));
    }

    @Test
    public void invitationShowsQrCodeAndInvitees() {
        Activity main = mineTab("13700000001"); // the seed's user who has invited two others
        main.findViewById(R.id.inviteTv).performClick();
        Activity act = next();
        // the QR code and the invitees come by two requests
        androidx.recyclerview.widget.RecyclerView invitees = act.findViewById(R.id.mRecyclerView);
        // The QR image and the invitees come from separate requests, so the wait covers the
        // drawable, the adapter and an invitee's name; the seed's two invitees give an item count
        // of 2.
        await(() -> ((android.widget.ImageView) act.findViewById(R.id.codeIv)).getDrawable() != null
                && invitees.getAdapter() != null && texts(act).contains("李女士"));
        assertEquals(2, invitees.getAdapter().getItemCount());
        // Tapping the code view is exercised last, with nothing checked after it.
        act.findViewById(R.id.codeView).performClick();
    }

    @Test
    public void feedbackWithPicturesIsSaved() throws InterruptedException {
        Activity main = mineTab("13850000034");
        main.findViewById(R.id.opinionTv).performClick();
        Activity act = next();
        // Submitting without any text is refused first.
        assertEquals("请填写意见反馈", toast(() -> act.findViewById(R.id.submitTv).performClick()));

        // With the camera granted, the empty picture slot opens the picker, and its listener is
        // then called with one compressed picture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        act.findViewById(R.id.emptyView).performClick();
        await(() -> PictureSelectionConfig.listener != null);
        LocalMedia picked = new LocalMedia();
        picked.setCompressPath(picture());
        PictureSelectionConfig.listener.onResult(new ArrayList<>(List.of(picked)));
        ((EditText) act.findViewById(R.id.contentEt)).setText("发票开具太慢");
        Thread.sleep(1000); // the submit button takes one tap a second
        assertEquals("提交成功", toast(() -> act.findViewById(R.id.submitTv).performClick()));
        assertTrue(act.isFinishing());
    }
}
