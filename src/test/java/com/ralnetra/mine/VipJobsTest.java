/*
 * Checks VIP purchase from the Mine tab's upgrade button through tier choice, the agreement and
 * the pay-type checks. Payment attempts end unpaid until the test marks the last payment paid on
 * the server and sends a WeChat pay success, after which Mine shows the tier. It also checks that
 * the value-added page's URL carries the token, and that the older VIP screens opened by ARouter
 * create an unpaid order.
 */
package com.ralnetra.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnetra.common.entity.VipEquityModel;
import com.ralnetra.tax.AppTest;
import com.ralnetra.tax.AppTestSupport;
import com.ralnetra.tax.wxapi.WXPayEntryActivity;
import com.sfrog.zcj.util.SaveUtils;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.ralnetra.tax.AppTestSupport.await;
import static com.ralnetra.tax.AppTestSupport.server;
import static com.ralnetra.tax.AppTestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 37-40: VIP tiers and plans, payment (unpaid by the billing stand-in, then paid by test code), value-added pages, legacy VIP screens. */
public class VipJobsTest extends AppTest {

    @Test
    public void vipPlanIsChosenAndPaidAndMineShowsTheVip() {
        Activity main = mineTab("13850000037");
        assertTrue(texts(main).contains("立即升级"));
        main.findViewById(R.id.bugVipTv).performClick();
        FragmentActivity vip = (FragmentActivity) next();
        await(() -> texts(vip).containsAll(List.of("普通用户", "黄金会员", "铂金会员", "钻石会员")));
        clickText(vip, "黄金会员");
        // The gold tier's fragment is found by its model's VIP code level_2, and its page is
        // awaited until the total reads ￥598.00, the yearly plan that the pay screen later shows.
        View page = tier(vip, "level_2").getView();
        await(() -> visibleTexts(page).contains("合计 ￥598.00"));

        // Next is refused until the agreement box is ticked, and after that a dialog's confirm
        // leads on to the pay screen.
        assertEquals("请阅读并同意 会员协议 ", toast(() -> page.findViewById(R.id.nextTv).performClick()));
        ((android.widget.Checkable) page.findViewById(R.id.privacyTipTv)).setChecked(true);
        page.findViewById(R.id.nextTv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmTv).performClick();
        Activity pay = next();
        await(() -> texts(pay).containsAll(List.of("支付订单", "年卡", "￥598.00")));

        // With no pay type the submit is refused, and WeChat is refused as not installed; balance
        // and then Alipay each get through to the failure toast.
        assertEquals("请选择支付方式", toast(() -> pay.findViewById(R.id.submitTv).performClick()));
        ((RadioButton) pay.findViewById(R.id.weiPayRb)).setChecked(true);
        assertEquals("请先安装微信", toast(() -> pay.findViewById(R.id.submitTv).performClick()));
        ((RadioButton) pay.findViewById(R.id.balanceRb)).setChecked(true);
        assertEquals("支付失败", toast(() -> pay.findViewById(R.id.submitTv).performClick())); // the balance order's status is asked
        awaitAnswers(); // the balance order's answer reaches the screen before the pay type changes again
        // At this point the server's UNPAY filter returns two orders for this user.
        assertEquals(2, AppTestSupport.get("app/apiV1/appOrder/getList?pageNumber=1&pageSize=10&status=UNPAY")
                .getAsJsonObject("data").getAsJsonArray("list").size());
        ((RadioButton) pay.findViewById(R.id.alipayRb)).setChecked(true);
        assertEquals("支付失败", toast(() -> pay.findViewById(R.id.submitTv).performClick()));

        // markPaid on the last payment's serial makes the server hold it as paid. A PayResp with
        // errCode 0 then goes to a WXPayEntryActivity built directly, and the pay screen finishes.
        server().state().markPaid(server().state().lastPaymentSn());
        PayResp paid = new PayResp();
        paid.errCode = 0;
        WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
        wx.onResp(paid);
        await(pay::isFinishing);
        // Mine is checked after a pause and resume of the main activity, waiting until it shows
        // the gold tier and the privileges link.
        controllerOf(main).pause().resume();
        await(() -> texts(main).contains("查看我的特权") && texts(main).contains("黄金会员"));
    }

    @Test
    public void valueAddedServicePageOpensWithToken() {
        Activity main = mineTab("13850000038");
        main.findViewById(R.id.onlineConsultationView).performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("财税专家线上咨询", web.getStringExtra("web_title"));
        // The web URL must end with rightsType=EXPERT_SERVICE and the token stored for the
        // signed-in user.
        assertTrue(web.getStringExtra("web_url").endsWith("rightsType=EXPERT_SERVICE&token=" + SaveUtils.getString("token")));
    }

    @Test
    public void legacyVipScreensCreateAnOrder() {
        mineTab("13850000040");
        // The legacy detail screen is opened by its ARouter path; its open button leads to the
        // plan list and then the buy screen.
        ARouter.getInstance().build("/mine/VipDetailAct").navigation();
        Activity detail = next();
        detail.findViewById(R.id.openTv).performClick();
        Activity list = next();
        await(() -> texts(list).contains("会员购买") && texts(list).contains("黄金会员月卡"));
        clickText(list, "立即开通");
        Activity buy = next();
        // The buy screen checks the pay type, then the agreement, then whether WeChat is
        // installed; the server's first order is left UNPAY.
        assertEquals("请选择支付方式", toast(() -> buy.findViewById(R.id.confirmTv).performClick()));
        ((RadioButton) buy.findViewById(R.id.weiPayRb)).setChecked(true);
        assertEquals("请阅读并同意 会员协议 ", toast(() -> buy.findViewById(R.id.confirmTv).performClick()));
        ((android.widget.Checkable) buy.findViewById(R.id.agreementTv)).setChecked(true);
        assertEquals("请先安装微信", toast(() -> buy.findViewById(R.id.confirmTv).performClick()));
        assertEquals("UNPAY", AppTestSupport.get("app/apiV1/appOrder/getList?pageNumber=1&pageSize=10&status=")
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("orderStatus").getAsString());
    }

    /** The VIP page's fragment of this tier. */
    private static Fragment tier(FragmentActivity vip, String code) {
        // Matches the tier by the VipEquityModel parcelled under "model" in each fragment's
        // arguments, and fails with an AssertionError when no code matches.
        for (Fragment f : vip.getSupportFragmentManager().getFragments())
            if (f.getArguments() != null && code.equals(((VipEquityModel) f.getArguments().getParcelable("model")).getVipCode())) return f;
        throw new AssertionError("no page of " + code);
    }
}
