/*
 * Drives the expert screens reached from Home's more-experts button. It filters the list through a
 * popup and a picker dialog, opens a profile from the first row, and follows that expert.
 * Consulting as a signed-in user without VIP must end at the VIP tip. fromHome opens the expert
 * list from a fresh main screen. currentList finds the page of speciality "et1", because the
 * expert list holds several ExpertListFragment pages at once.
 */
package com.ralnetra.video;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;

import com.ralnetra.common.entity.HomeDataEntity;
import com.ralnetra.common.entity.SccTypeTable;
import com.ralnetra.mine.activity.OtherInfoAct;
import com.ralnetra.mine.activity.VipDescriptionAct;
import com.ralnetra.tax.AppTest;
import com.ralnetra.tax.AppTestSupport;
import com.ralnetra.tax.activity.TaxMainActivity;
import com.ralnetra.video.activity.ExpertNewListAct;
import com.ralnetra.video.adapter.VideoFeaturedAdapter;
import com.ralnetra.video.fragment.ExpertListFragment;
import com.ralnetra.video.fragment.FeaturedVideoFrag;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

import static com.ralnetra.tax.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ExpertJobsTest extends AppTest {

    /** Job 12: experts by speciality from Home's 更多专家, narrowed by the filter popup; consulting an unpaid user gives the VIP tip. */
    @Test
    public void expertsBySpecialityFilteredAndConsultTip() {
        // An ordinary signed-in user, so a consult request is answered with the VIP tip.
        AppTestSupport.signIn("13830001201");
        ExpertNewListAct experts = fromHome();
        View page = experts.getWindow().getDecorView();
        // Waits until both speciality tabs and both experts are shown, so the later narrowing can
        // be observed.
        settle(() -> AppTestSupport.visibleTexts(page).containsAll(List.of("增值税", "国际税收", "王立新", "刘海涛")));

        experts.findViewById(R.id.filterTv).performClick();
        // The filter is a PopupWindow, not a dialog, so Robolectric's latest popup is used.
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        filter.getContentView().findViewById(R.id.industryTv).performClick();
        // The picker dialog is built through posted work, so settle keeps the clock moving until
        // its wheels exist.
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(com.sfrog.zcj.base.R.id.sfrogPickerWheels) != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) ((ViewGroup) picker.findViewById(com.sfrog.zcj.base.R.id.sfrogPickerWheels)).getChildAt(0)).setValue(3);
        picker.findViewById(com.sfrog.zcj.base.R.id.sfrogPickerSubmit).performClick();
        // Confirming the popup applies the chosen filter and reloads the list.
        filter.getContentView().findViewById(R.id.confirmTv).performClick();
        settle(() -> !AppTestSupport.visibleTexts(page).contains("王立新") && AppTestSupport.visibleTexts(page).contains("刘海涛"));

        RecyclerView list = currentList(experts);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.consultTv).performClick();
        // The picker is still the latest dialog until the consult dialog appears, so the wait
        // excludes it.
        settle(() -> ShadowDialog.getLatestDialog() != picker && ShadowDialog.getLatestDialog().isShowing());
        Dialog tip = ShadowDialog.getLatestDialog();
        // The failure message lists the dialog's texts. endsWith allows a prefix before the tip.
        assertTrue(AppTestSupport.visibleTexts(tip.getWindow().getDecorView()).toString(),
                AppTestSupport.visibleTexts(tip.getWindow().getDecorView()).stream().anyMatch(t -> t.endsWith("开通会员畅享更多权益")));
        tip.findViewById(com.ralnetra.common.R.id.confirmTv).performClick();
        // Confirming the tip asks for the VIP description screen.
        assertEquals(VipDescriptionAct.class.getName(), started().getComponent().getClassName());
    }

    /** Job 13: an expert's profile, labels and videos from the list; follow; 立即咨询 behind EXPERT_SERVICE. */
    @Test
    public void expertProfileVideosFollowAndConsultTip() {
        AppTestSupport.signIn("13830001301");
        ExpertNewListAct experts = fromHome();
        settle(() -> AppTestSupport.visibleTexts(experts.getWindow().getDecorView()).contains("王立新")
                && currentList(experts).findViewHolderForAdapterPosition(0) != null);
        currentList(experts).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The profile is opened with the exact intent the list started, so its extras select the
        // expert.
        OtherInfoAct profile = open(OtherInfoAct.class, started());
        View page = profile.getWindow().getDecorView();
        TextView follow = profile.findViewById(com.ralnetra.mine.R.id.statusTv);
        // The follow label starts as "关注" once the profile data has loaded, and that is the state
        // the follow step needs.
        settle(() -> follow.getText().toString().equals("关注") && AppTestSupport.visibleTexts(page)
                .containsAll(List.of("王立新", "增值税", "企业所得税", "建筑业", "税务筹划", "注册税务师，二十年企业税务筹划经验。")));
        FeaturedVideoFrag videos = (FeaturedVideoFrag) profile.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FeaturedVideoFrag).findFirst().get();
        RecyclerView grid = videos.getView().findViewById(R.id.mRecyclerView);
        settle(() -> grid.getAdapter() != null);
        // Ids are sorted so the check does not depend on the adapter's order.
        assertEquals(List.of("a047", "a051", "a055"), ((VideoFeaturedAdapter) grid.getAdapter()).getDataSources().stream()
                .map(HomeDataEntity::getId).sorted().collect(Collectors.toList()));

        follow.performClick();
        // The label changes only after the server has answered the follow request.
        settle(() -> follow.getText().toString().equals("已关注"));
        // The server's list of followed experts confirms that the follow was stored, not only
        // shown.
        assertTrue(AppTestSupport.get("app/api/user/focusExpert?search=&pageNumber=1&pageSize=20").toString().contains("王立新"));

        // The consult button is gated by the EXPERT_SERVICE right, which this user lacks.
        profile.findViewById(com.ralnetra.mine.R.id.confirmTv).performClick();
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(com.ralnetra.common.R.id.tipTv) != null);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(com.ralnetra.common.R.id.tipTv)).getText().toString()
                .endsWith("开通会员畅享更多权益"));
    }

    /** The list of the first speciality (增值税), the page shown first. */
    private static RecyclerView currentList(ExpertNewListAct experts) {
        for (Fragment f : experts.getSupportFragmentManager().getFragments()) {
            // Pages are told apart by the speciality in their arguments, because several list
            // fragments exist at once.
            if (f instanceof ExpertListFragment && ((SccTypeTable) f.getArguments().getParcelable("checkedData")).getId().equals("et1")) return f.getView().findViewById(R.id.mRecyclerView);
        }
        // Fails the test when the "et1" page has not been created.
        throw new AssertionError("no 增值税 page");
    }

    private static ExpertNewListAct fromHome() {
        TaxMainActivity main = startMain();
        // The home fragment (tag "0") must exist before its button can be found.
        settle(() -> main.getSupportFragmentManager().findFragmentByTag("0") != null);
        main.getSupportFragmentManager().findFragmentByTag("0").getView()
                .findViewById(com.ralnetra.home.R.id.moreExpertAdviceIv).performClick();
        Intent intent = started();
        // Checks that the button asked for the expert list before opening it with that intent.
        assertEquals(ExpertNewListAct.class.getName(), intent.getComponent().getClassName());
        return open(ExpertNewListAct.class, intent);
    }
}
