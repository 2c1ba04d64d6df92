/*
 * Robolectric tests of the home tab in TaxMainActivity. startHome opens the main screen, takes
 * HomeFragment under tag "0" and waits until the banner adapter, the visible ad and the
 * information and classify lists are ready. It stores the activity in a field, which the banner
 * test reads back. The first test checks item counts from the seed data and the paging of the
 * three child lists. The second taps banners and the ad and checks which screen or dialog follows.
 */
package com.ralnetra.home;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnetra.common.activity.WebActivity;
import com.ralnetra.home.databinding.FragContentBinding;
import com.ralnetra.home.databinding.FragHomeBinding;
import com.ralnetra.home.fragment.HomeContentFragment;
import com.ralnetra.home.fragment.HomeFragment;
import com.ralnetra.mine.activity.VipDescriptionAct;
import com.ralnetra.tax.AppTest;
import com.ralnetra.tax.activity.TaxMainActivity;
import com.ralnetra.video.fragment.VideoFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.ralnetra.tax.AppTestSupport.await;
import static com.ralnetra.tax.AppTestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HomeJobsTest extends AppTest {

    private TaxMainActivity activity;

    private HomeFragment startHome() {
        activity = startMain();
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("0");
        FragHomeBinding b = home.getDataBinding();
        await(() -> b.mBanner.getAdapter() != null && b.adView.getVisibility() == View.VISIBLE
                && b.informationRv.getAdapter() != null && b.classifyRv.getAdapter() != null);
        return home;
    }

    /**
     * Returns 0 while no adapter is set, so await conditions can poll before data arrives.
     */
    private static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Job 5: banners, ad, grids, hot keywords, latest regulations and the three paged lists. */
    @Test
    public void homeShowsServerDataAndPagesItsThreeLists() {
        HomeFragment home = startHome();
        FragHomeBinding b = home.getDataBinding();
        assertEquals(12, b.mBanner.getRealCount());
        assertEquals(4, count(b.classifyRv));
        assertEquals(4, count(b.taxRv));
        assertEquals(5, count(b.informationRv));
        List<String> texts = visibleTexts(b.getRoot());
        assertTrue(texts.toString(), texts.containsAll(List.of("增值税", "个人所得税", "发票", "小微企业", "研发费用加计扣除",
                "财税政策", "企业所得税", "推荐", "最热", "最新")));

        List<HomeContentFragment> pages = new ArrayList<>();
        for (Fragment f : home.getChildFragmentManager().getFragments()) if (f instanceof HomeContentFragment) pages.add((HomeContentFragment) f);
        assertEquals(3, pages.size());
        // An array, because the lambda can only write into an effectively final holder.
        int[] firstPage = new int[3];
        await(() -> {
            // The "position" argument indexes each page into firstPage, so the order of fragments
            // in the manager does not matter.
            for (HomeContentFragment p : pages) firstPage[p.getArguments().getInt("position")] = count(p.getDataBinding().mRecyclerView);
            return firstPage[0] > 0 && firstPage[1] > 0 && firstPage[2] > 0;
        });
        // 推荐 10, 最热 12 of the seed; 最新 all 58 articles, 20 a page
        assertEquals(10, firstPage[0]);
        assertEquals(12, firstPage[1]);
        assertEquals(20, firstPage[2]);
        FragContentBinding newest = pages.stream().filter(p -> p.getArguments().getInt("position") == 2).findFirst().get().getDataBinding();
        SmartRefreshLayout refresh = (SmartRefreshLayout) newest.mSmartRefreshLayout;
        // autoLoadMore returns true when a load starts; 20 a page takes 最新 from 20 to 40 and then
        // to 58 (20 + 20 + 18).
        assertTrue(refresh.autoLoadMore());
        await(() -> count(newest.mRecyclerView) == 40);
        assertTrue(refresh.autoLoadMore());
        await(() -> count(newest.mRecyclerView) == 58);
        // After the short third page of 18 there is no more data, so a fourth load is refused.
        assertFalse(refresh.autoLoadMore());
    }

    /** Job 6: each banner and the ad open what their forwardType names; login-only types ask for it. */
    @Test
    public void bannersAndAdOpenTheirForwardTargets() {
        HomeFragment home = startHome();
        // Banner 1 is expected to open WebActivity with the article title and an id plus token in
        // the URL.
        tapBanner(home, 1);
        Intent web = nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("小规模纳税人减免增值税", web.getStringExtra("web_title"));
        assertTrue(web.getStringExtra("web_url").contains("id=a001&token="));

        tapBanner(home, 2);
        assertEquals(VipDescriptionAct.class.getName(), nextStarted().getComponent().getClassName());

        // types 11-15 need login: a logged-out user gets the prompt (type 11, the eighth banner)
        tapBanner(home, 8);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(dialog.getWindow().getDecorView()).contains("当前操作需要登录，是否登录？"));
        // A null from nextStarted means no activity was launched while the login prompt was shown.
        assertEquals(null, nextStarted());

        // the ad (type 17) switches to the video tab on 最新
        home.getDataBinding().adIv.performClick();
        // Tab fragment "1" must exist as a VideoFragment and be visible before home is checked as
        // hidden.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("1") instanceof VideoFragment
                && activity.getSupportFragmentManager().findFragmentByTag("1").isVisible());
        assertTrue(home.isHidden());
    }
}
