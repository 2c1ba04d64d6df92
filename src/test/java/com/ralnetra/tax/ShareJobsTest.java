/*
 * Checks sharing through the WeChat SDK without WeChat installed. The test intercepts each intent
 * the app sends toward WeChat, then plays WeChat's reply by building the reply intent itself with
 * AppTest.wechatAnswers. The first test shares a feed video and reads the share record back from
 * the server with the signed-in token. The second test taps a home banner and checks the SDK's own
 * log line that refuses the request.
 */
package com.ralnetra.tax;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.ralnetra.common.entity.HomeDataEntity;
import com.ralnetra.home.fragment.HomeFragment;
import com.ralnetra.tax.activity.TaxMainActivity;
import com.ralnetra.tax.wxapi.WXEntryActivity;
import com.ralnetra.video.adapter.VideoAdapter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static com.ralnetra.tax.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ShareJobsTest extends AppTest {

    /** Job 51: a feed video's share sheet copies its link, shares to WeChat, and WeChat's answer records the share of the sheet tapped, once. */
    @Test
    public void shareVideoCopyLinkAndRecordWechatShare() {
        // The share record is stored against this user's token, and the server query near the end
        // reads it back with the same stored token.
        AppTestSupport.signIn("13830005101");
        TaxMainActivity main = startMain();
        tab(main, 1);
        // settle advances the looper clock until the feed autoplays, so the current player's view
        // sits inside the list's first row.
        settle(() -> GSYVideoManager.instance().isPlaying());
        // The player view's grandparent is the feed's RecyclerView. Holding the list lets the test
        // reach the adapter's data and the row's share button.
        RecyclerView list = (RecyclerView) GSYVideoManager.instance().current().getParent().getParent();
        // Entry 0 of the adapter's data is the video shown at position 0, whose share button is
        // tapped below.
        HomeDataEntity video = ((VideoAdapter) list.getAdapter()).getDataSource().get(0);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.ralnetra.video.R.id.shareTv).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(com.ralnetra.common.R.id.copyTv).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is built from the video's id alone and carries no token.
        assertEquals("https://portal.example/wap/article/detail?preview=app&id=" + video.getId(),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // 朋友圈, which WeChat answers "cancelled": this sheet records nothing, now or later.
        share.findViewById(com.ralnetra.common.R.id.shareCircleTv).performClick();
        // Drops the intent the moments share started, so the next nextStarted call returns the
        // friend share's intent.
        nextStarted();
        SendMessageToWX.Resp cancelled = new SendMessageToWX.Resp();
        cancelled.errCode = SendMessageToWX.Resp.ErrCode.ERR_USER_CANCEL;
        // toast clears the toast window first, so the cancel toast is not dropped after the copy
        // action.
        assertEquals("分享取消", toast(() -> wechatAnswers(cancelled)));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.ralnetra.video.R.id.shareTv).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        second.findViewById(com.ralnetra.common.R.id.shareFriendTv).performClick();
        // Tapping a target closes the sheet before the request goes out.
        assertFalse(second.isShowing());
        // The SDK's request as it goes to WeChat: the link (no token) to a friend (scene 0).
        Intent toWechat = nextStarted();
        assertEquals("com.tencent.mm", toWechat.getComponent().getPackageName());
        assertEquals(video.getName(), toWechat.getStringExtra("_wxobject_title"));
        assertEquals("https://portal.example/wap/article/detail?preview=app&id=" + video.getId(),
                toWechat.getStringExtra("_wxwebpageobject_webpageUrl"));
        assertEquals(0, toWechat.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));

        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = SendMessageToWX.Resp.ErrCode.ERR_OK;
        // A one-slot array lets the lambda passed to toast hand back the entry activity it opened.
        WXEntryActivity[] entry = new WXEntryActivity[1];
        assertEquals("分享成功", toast(() -> entry[0] = wechatAnswers(shared)));
        // The entry activity finishes itself once it has handled the answer.
        assertTrue(entry[0].isFinishing());
        // Recording the share is background work on the counted io scheduler. The server is
        // queried only after that work has finished.
        awaitAnswers();
        JsonArray shares = AppTestSupport.get("app/apiV1/usercenter/getUserShareArticlePage?pageNumber=0&pageSize=10")
                .getAsJsonObject("data").getAsJsonArray("list");
        // Exactly one record exists: the cancelled moments share added none, and the successful
        // friend share added one.
        assertEquals(1, shares.size());
        assertTrue(shares.toString().contains(video.getName()));
    }

    /** Job 52: the home banner of forwardType 2 (the fourth) launches the mini program through the WeChat SDK. */
    @Test
    public void homeBannerLaunchesMiniProgramThroughSdk() {
        TaxMainActivity main = startMain();
        // The home fragment is tagged "0". The banner can only be reached once that fragment
        // exists.
        settle(() -> main.getSupportFragmentManager().findFragmentByTag("0") != null);
        // Pager position 4 is the fourth seeded banner, because the first banner sits at position
        // 1.
        tapBanner((HomeFragment) main.getSupportFragmentManager().findFragmentByTag("0"), 4);
        assertTrue(sdkRefusedForNoWechat());
    }

    /** The SDK took a request and, with no WeChat on this host, refused it (its own log). */
    private static boolean sdkRefusedForNoWechat() {
        // Success is judged from the SDK's own log tag, since no WeChat activity is started on
        // this host.
        return ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(l -> l.msg.contains("sendReq failed for wechat app signature check failed"));
    }
}
