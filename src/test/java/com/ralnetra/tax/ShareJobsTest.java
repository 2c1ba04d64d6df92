package com.ralnetra.tax;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnetra.common.entity.BannerEntity;
import com.ralnetra.common.entity.HomeDataEntity;
import com.ralnetra.home.fragment.HomeFragment;
import com.ralnetra.tax.activity.TaxMainActivity;
import com.ralnetra.tax.wxapi.WXEntryActivity;
import com.ralnetra.video.VideoJobsTest;
import com.ralnetra.video.adapter.VideoAdapter;
import com.sfrog.zcj.util.SaveUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    /** Job 51: a feed video's share sheet copies its link, shares to WeChat, and WeChat's answer records the share. */
    @Test
    public void shareVideoCopyLinkAndRecordWechatShare() {
        AppTestSupport.server();
        SaveUtils.putPrivacy(true);
        GSYVideoManager.releaseAllVideos();
        AppTestSupport.signIn("13830005101");
        TaxMainActivity main = Robolectric.buildActivity(TaxMainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tabView)).getChildAt(1).performClick();
        settle(() -> GSYVideoManager.instance().isPlaying());
        RecyclerView list = (RecyclerView) GSYVideoManager.instance().current().getParent().getParent();
        HomeDataEntity video = ((VideoAdapter) list.getAdapter()).getDataSource().get(0);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.ralnetra.video.R.id.shareTv).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(com.ralnetra.common.R.id.copyTv).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://portal.example/wap/article/detail?preview=app&id=" + video.getId(),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        share.findViewById(com.ralnetra.common.R.id.shareFriendTv).performClick();
        assertFalse(share.isShowing());
        // The SDK's request as it goes to WeChat: the link (no token) to a friend (scene 0).
        Intent toWechat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWechat.getComponent().getPackageName());
        assertEquals(video.getName(), toWechat.getStringExtra("_wxobject_title"));
        assertEquals("https://portal.example/wap/article/detail?preview=app&id=" + video.getId(),
                toWechat.getStringExtra("_wxwebpageobject_webpageUrl"));
        assertEquals(0, toWechat.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));

        VideoJobsTest.clearToastWindow();
        WXEntryActivity entry = deliverWechatShare(SendMessageToWX.Resp.ErrCode.ERR_OK);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        settle(() -> AppTestSupport.get("app/apiV1/usercenter/getUserShareArticlePage?pageNumber=0&pageSize=10")
                .toString().contains(video.getName()));
    }

    /** Job 52: a home banner of forwardType 2 (the seed has none) launches the mini program through the WeChat SDK. */
    @Test
    public void homeBannerLaunchesMiniProgramThroughSdk() {
        AppTestSupport.server();
        SaveUtils.putPrivacy(true);
        TaxMainActivity main = Robolectric.buildActivity(TaxMainActivity.class).setup().get();
        settle(() -> main.getSupportFragmentManager().findFragmentByTag("0") != null);
        BannerEntity mini = new BannerEntity();
        mini.setIsForward("Y");
        mini.setForwardType("2");
        ((HomeFragment) main.getSupportFragmentManager().findFragmentByTag("0")).bannerClickListener(mini);
        assertTrue(sdkRefusedForNoWechat());
    }

    /** The SDK took a request and, with no WeChat on this host, refused it (its own log). */
    private static boolean sdkRefusedForNoWechat() {
        return ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(l -> l.msg.contains("sendReq failed for wechat app signature check failed"));
    }

    /** WeChat's answer to the app's SendMessageToWX request, delivered to WXEntryActivity as WeChat sends it. */
    private static WXEntryActivity deliverWechatShare(int errCode) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        extras.putString("_mmessage_content", content);
        extras.putInt("_mmessage_sdkVersion", 0x27000D00);
        extras.putString("_mmessage_appPackage", "com.tencent.mm");
        extras.putByteArray("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x27000D00, "com.tencent.mm"));
        extras.putInt("_wxapi_command_type", 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras);
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    private static void settle(BooleanSupplier condition) {
        AppTestSupport.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }
}
