/*
 * Tests the rules tab of the main screen: category pages, keyword search and sort, the filter
 * popup, search started from home, and the paid advanced search. Before acting, the tests wait
 * until the RuleFragment under tag "3" has its six RuleContentFragment pages and the first page
 * has data. pages orders the child fragments by their "position" argument, so index 0 is the first
 * tab. names and items read the adapter's data source rather than views, so rows need not be laid
 * out. find and field reach views by type and text, and private fields by reflection.
 */
package com.ralnetra.rule;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnetra.common.activity.AdvancedSearchAct;
import com.ralnetra.common.databinding.ActAdvancedSearchBinding;
import com.ralnetra.common.dialog.TipDialog;
import com.ralnetra.common.entity.HomeDataEntity;
import com.ralnetra.common.widget.CustomTabView;
import com.ralnetra.home.databinding.FragHomeBinding;
import com.ralnetra.home.fragment.HomeFragment;
import com.ralnetra.mine.activity.VipDescriptionAct;
import com.ralnetra.rule.activity.SearchActivity;
import com.ralnetra.rule.activity.SearchResultActivity;
import com.ralnetra.rule.adapter.RuleContentAdapter;
import com.ralnetra.rule.databinding.ActSearchBinding;
import com.ralnetra.rule.databinding.FragRuleBinding;
import com.ralnetra.rule.databinding.FragSearchResultBinding;
import com.ralnetra.rule.fragment.RuleContentFragment;
import com.ralnetra.rule.fragment.RuleFragment;
import com.ralnetra.rule.fragment.SearchResultFragment;
import com.ralnetra.tax.AppTest;
import com.ralnetra.tax.AppTestSupport;
import com.ralnetra.tax.activity.TaxMainActivity;
import com.sfrog.zcj.util.SaveUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static com.ralnetra.tax.AppTestSupport.await;
import static com.ralnetra.tax.AppTestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RuleJobsTest extends AppTest {

    /**
     * The main activity of the running test, set at the start of each test and read by ruleTab.
     */
    private TaxMainActivity activity;

    private RuleFragment ruleTab() {
        ((CustomTabView) activity.findViewById(com.ralnetra.tax.R.id.tabView)).setCurrentItem(3);
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("3") != null);
        RuleFragment rule = (RuleFragment) activity.getSupportFragmentManager().findFragmentByTag("3");
        await(() -> pages(rule).size() == 6 && names(pages(rule).get(0)).size() > 0);
        return rule;
    }

    private static List<RuleContentFragment> pages(RuleFragment rule) {
        List<RuleContentFragment> l = new ArrayList<>();
        for (Fragment f : rule.getChildFragmentManager().getFragments()) if (f instanceof RuleContentFragment) l.add((RuleContentFragment) f);
        // Sorting by the "position" argument makes list index equal tab index, whatever order the
        // fragment manager returns.
        l.sort(Comparator.comparingInt(f -> f.getArguments().getInt("position")));
        return l;
    }

    private static List<String> names(RuleContentFragment page) {
        return items(page.getDataBinding().mRecyclerView).stream().map(HomeDataEntity::getName).collect(Collectors.toList());
    }

    private static List<HomeDataEntity> items(RecyclerView rv) {
        // An empty list before the adapter is attached lets await lambdas poll without a null
        // check.
        return rv.getAdapter() == null ? new ArrayList<>() : ((RuleContentAdapter) rv.getAdapter()).getDataSources();
    }

    private static <T extends View> T find(View v, Class<T> type, String text) {
        // When text is null the first view of the type matches; otherwise the view is cast to
        // TextView for an exact text match, so a given text needs a TextView type. The first match
        // in depth-first order is returned.
        if (type.isInstance(v) && (text == null || ((TextView) v).getText().toString().equals(text))) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type, text);
                if (t != null) return t;
            }
        return null;
    }

    /** Job 23: a home category opens the rules tab at it; categories as tabs with their articles, sort, filter. */
    @Test
    public void rulesTabListsCategoriesSortsAndFilters() throws Exception {
        activity = startMain();
        // The home fragment sits under tag "0"; clicking category position 1 must open the rules
        // tab on page 1, which the test checks below.
        RecyclerView classify = ((HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("0")).getDataBinding().classifyRv;
        await(() -> classify.findViewHolderForAdapterPosition(1) != null);
        classify.findViewHolderForAdapterPosition(1).itemView.performClick();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("3") != null);
        RuleFragment rule = (RuleFragment) activity.getSupportFragmentManager().findFragmentByTag("3");
        await(() -> pages(rule).size() == 6 && names(pages(rule).get(0)).size() > 0);
        // idleFor moves the looper clock one second, so delayed posts such as the pager's move to
        // the chosen page run before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        FragRuleBinding b = rule.getDataBinding();
        assertEquals(1, b.mViewPager.getCurrentItem());
        List<RuleContentFragment> pages = pages(rule);
        assertTrue(visibleTexts(b.mSlidingTabLayout).containsAll(List.of("财税政策", "政策解读", "图解税收", "财税资讯", "热点问答", "视频专区")));
        // The seed gives 20 rows on the first page and 3 on the second.
        assertEquals(20, names(pages.get(0)).size());
        await(() -> names(pages.get(1)).size() == 3);
        awaitAnswers(); // the reloads that the tab's opening started are answered before the search

        // a keyword from the search box gives relevance order (title and content before content
        // only), the time toggle gives date order
        b.mSearchLayout.setText("纳税人");
        find(b.mSearchLayout, TextView.class, "搜索").performClick();
        // The size check above 1 guards get(1); relevance order puts the 地方税费 entry second.
        await(() -> b.correlationView.isChecked() && names(pages.get(0)).size() > 1 && names(pages.get(0)).get(1).contains("地方税费"));
        b.timeView.performClick();
        await(() -> names(pages.get(0)).get(1).contains("研发费用"));
        List<String> dates = items(pages.get(0).getDataBinding().mRecyclerView).stream().map(HomeDataEntity::getDispatchDate).collect(Collectors.toList());
        // The dispatch dates, compared as strings, must equal their own descending sort.
        assertEquals(dates.stream().sorted(Comparator.reverseOrder()).collect(Collectors.toList()), dates);

        // filter: local regulations only (4 of the seed's 财税政策), the keyword dropped by the filter's event
        b.filterTv.performClick();
        // The filter popup is held in a private field of the fragment and read by reflection.
        PopupWindow popup = field(rule, "filterPopup");
        View content = popup.getContentView();
        content.findViewById(com.ralnetra.common.R.id.localCodeAndRegulationBox).performClick();
        content.findViewById(com.ralnetra.common.R.id.confirmTv).performClick();
        await(() -> names(pages.get(0)).size() == 4);
    }

    /** Job 24: a hot keyword from home opens the search page; its search shows the matches on the rules tab. */
    @Test
    public void keywordSearchFromHomeShowsMatchesOnRulesTab() {
        activity = startMain();
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("0");
        FragHomeBinding hb = home.getDataBinding();
        await(() -> find(hb.mLabelsView, TextView.class, "增值税") != null);
        find(hb.mLabelsView, TextView.class, "增值税").performClick();
        // nextStarted returns the intent the app asked to start; the test then opens
        // SearchActivity with it.
        Intent intent = nextStarted();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        SearchActivity search = open(SearchActivity.class, intent);
        ActSearchBinding sb = search.getDataBinding();
        // The search page lists 10 hot keywords and is prefilled with the tapped one.
        await(() -> sb.keywordRv.getAdapter() != null && sb.keywordRv.getAdapter().getItemCount() == 10);
        assertEquals("增值税", sb.searchEt.getText().toString());
        sb.searchTv.performClick();
        // Searching finishes the search screen and saves the keyword as the only history entry.
        assertTrue(search.isFinishing());
        assertEquals(List.of("增值税"), SaveUtils.getHistory());

        await(() -> activity.getSupportFragmentManager().findFragmentByTag("3") != null);
        RuleFragment rule = (RuleFragment) activity.getSupportFragmentManager().findFragmentByTag("3");
        await(() -> pages(rule).size() == 6 && names(pages(rule).get(0)).size() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("增值税", find(rule.getDataBinding().mSearchLayout, EditText.class, null).getText().toString());
        // Fewer than 20 rows shows the keyword filter has applied; names carry font markup around
        // the matched keyword.
        await(() -> names(pages(rule).get(0)).size() < 20);
        assertTrue(names(pages(rule).get(0)).get(0).contains(">增值税</font>"));
    }

    /** Job 25: the advanced search is a paid right; unpaid gets the VIP tip, paid runs the search. */
    @Test
    public void advancedSearchIsBehindThePaidRight() {
        AppTestSupport.signIn("13820000251");
        activity = startMain();
        RuleFragment rule = ruleTab();
        rule.getDataBinding().queryTv.performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof TipDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog tip = ShadowDialog.getLatestDialog();
        String tipText = visibleTexts(tip.getWindow().getDecorView()).toString();
        assertTrue(tipText, tipText.contains("您当前的会员等级暂不包含法规高级检索权益,开通会员畅享更多权益"));
        // The tip alone starts nothing; only its confirm button opens the VIP screen.
        assertNull(nextStarted());
        tip.findViewById(com.ralnetra.common.R.id.confirmTv).performClick();
        assertEquals(VipDescriptionAct.class.getName(), nextStarted().getComponent().getClassName());

        // paid by test code: the form opens, and its search runs
        AppTestSupport.paidVip("level_2_1");
        rule.getDataBinding().queryTv.performClick();
        // peekNextStartedActivity waits without taking the intent, and getNextStartedActivity then
        // takes it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdvancedSearchAct.class.getName(), form.getComponent().getClassName());
        AdvancedSearchAct adv = open(AdvancedSearchAct.class, form);
        ActAdvancedSearchBinding ab = adv.getDataBinding();
        ab.keyEt.setText("发票");
        ab.titleBox.setChecked(false);
        ab.contentBox.setChecked(false);
        // With both title and content unchecked, the search only toasts the prompt.
        assertEquals("请先选择搜索的标题/内容", toast(() -> ab.searchTv.performClick()));
        ab.titleBox.setChecked(true);
        ab.searchTv.performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        SearchResultActivity result = open(SearchResultActivity.class, nextStarted());
        SearchResultFragment frag = (SearchResultFragment) result.getSupportFragmentManager().findFragmentById(R.id.mFrameLayout);
        FragSearchResultBinding rb = frag.getDataBinding();
        await(() -> items(rb.mRecyclerView).size() > 0);
        // Only titles were searched, so each result's name must contain the keyword.
        for (HomeDataEntity e : items(rb.mRecyclerView)) assertTrue(e.getName(), e.getName().contains("发票"));
        assertTrue(visibleTexts(result.getWindow().getDecorView()).contains("搜索结果"));
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, not its superclasses, and the
        // cast to T is unchecked.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }
}
