package com.ralnetra.video;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnetra.common.widget.BigCoverVideo;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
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
        list.smoothScrollToPosition(11);
        settle(() -> GSYVideoManager.instance().getPlayPosition() == 11);
        assertEquals("已经是最后一条", ShadowToast.getTextOfLatestToast());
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

    /** Runs the main looper with its clock moving (the app posts delayed work) until the condition holds. */
    private static void settle(BooleanSupplier condition) {
        AppTestSupport.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }
}
