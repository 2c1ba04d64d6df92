/*
 * Checks order management. Two unpaid VIP orders made through MineApi appear on the UNPAY page;
 * one is cancelled, and paying the other ends in failure with the order still unpaid. Paid orders
 * are chosen for an invoice, the form is filled field by field, and the invoice appears in the
 * history. Pages are found among the order activity's fragments by their status argument, and
 * server state is read from the order list.
 */
package com.ralnetra.mine;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.ralnetra.mine.api.MineApi;
import com.ralnetra.tax.AppTest;
import com.ralnetra.tax.AppTestSupport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.ralnetra.tax.AppTestSupport.await;
import static com.ralnetra.tax.AppTestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 41-43: orders by status, cancel and pay again; invoices for paid orders and their history. */
public class OrderJobsTest extends AppTest {

    @Test
    public void unpaidOrdersAreCancelledOrPaidAgain() {
        AppTestSupport.signIn("13850000041");
        // Both orders are created by API with balance payment, level_2_1 first and level_3_1
        // second, and the page must show both names.
        MineApi.createPayOrder("VIP", "balance", "level_2_1", null, null, null).blockingFirst();
        MineApi.createPayOrder("VIP", "balance", "level_3_1", null, null, null).blockingFirst();
        Activity main = mineTab("13850000041");
        main.findViewById(R.id.unpaidTv).performClick();
        FragmentActivity orders = (FragmentActivity) next();
        View unpaid = page(orders, "UNPAY").getView();
        await(() -> visibleTexts(unpaid).containsAll(List.of("黄金会员-月卡", "铂金会员-季卡")));

        // The first cancel button removes the platinum order, which sits at index 0 of the
        // server's list although it was created second.
        clickText(unpaid, "取消订单");
        await(() -> !visibleTexts(unpaid).contains("铂金会员-季卡"));
        assertEquals("CANCEL", orders(0).get("orderStatus").getAsString());

        // The remaining gold order goes to the pay screen at ￥68.00. Choosing Alipay ends in the
        // failure toast, and entry 1 stays UNPAY.
        clickText(unpaid, "立即支付");
        Activity pay = next();
        await(() -> texts(pay).containsAll(List.of("黄金会员-月卡", "￥68.00")));
        ((RadioButton) pay.findViewById(R.id.alipayRb)).setChecked(true);
        assertEquals("支付失败", toast(() -> pay.findViewById(R.id.submitTv).performClick()));
        assertEquals("UNPAY", orders(1).get("orderStatus").getAsString());
    }

    @Test
    public void paidOrdersAreInvoicedAndShowInHistory() {
        AppTestSupport.signIn("13850000042");
        // Two paid gold orders at 68.00 each make the 136.0元 total on the apply screen and ￥136.00
        // in the history.
        AppTestSupport.paidVip("level_2_1");
        AppTestSupport.paidVip("level_2_1");
        Activity main = mineTab("13850000042");
        main.findViewById(R.id.billingManagementTv).performClick();
        Activity manage = next();
        await(() -> visibleTexts(manage.getWindow().getDecorView()).stream().filter("黄金会员-月卡"::equals).count() == 2);
        // Next starts disabled and select-all checks every order. A refresh shows the orders
        // unchecked again, so the test waits for next to be disabled before selecting again.
        assertFalse(manage.findViewById(R.id.nextTv).isEnabled());
        manage.findViewById(R.id.allCheckedTv).performClick();
        // a refresh shows the orders unchecked again, so next waits for a new choice
        assertTrue(((SmartRefreshLayout) manage.findViewById(R.id.mSmartRefreshLayout)).autoRefresh());
        await(() -> !manage.findViewById(R.id.nextTv).isEnabled());
        manage.findViewById(R.id.allCheckedTv).performClick();
        manage.findViewById(R.id.nextTv).performClick();
        Activity apply = next();
        await(() -> texts(apply).contains("136.0元"));

        // A missing title is refused. With the unit title type chosen, submit stays disabled until
        // the tax number is filled, yet a tap on the disabled view still shows the tax-number
        // prompt.
        assertEquals("请选择发票抬头", toast(() -> apply.findViewById(R.id.submitTv).performClick()));
        ((RadioButton) apply.findViewById(R.id.unitRb)).setChecked(true);
        ((EditText) apply.findViewById(R.id.invoiceTitleEt)).setText("某某科技有限公司");
        apply.findViewById(R.id.invoiceContentTv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sfrogPickerSubmit).performClick();
        ((EditText) apply.findViewById(R.id.invoicePhoneEt)).setText("13850000042");
        ((EditText) apply.findViewById(R.id.invoiceEmailEt)).setText("a@b.example");
        assertFalse(apply.findViewById(R.id.submitTv).isEnabled());
        assertEquals("请输入发票税号", toast(() -> apply.findViewById(R.id.submitTv).performClick()));
        ((EditText) apply.findViewById(R.id.taxNumberEt)).setText("91110000000000000X");
        assertTrue(apply.findViewById(R.id.submitTv).isEnabled());
        apply.findViewById(R.id.submitTv).performClick();
        // Submitting shows a dialog that the test dismisses. It then waits for the apply screen to
        // finish and for the invoiced orders to leave the manage list.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        await(() -> apply.isFinishing() && !texts(manage).contains("黄金会员-月卡"));

        manage.findViewById(R.id.invoiceLogTv).performClick();
        Activity log = next();
        await(() -> texts(log).containsAll(List.of("某某科技有限公司", "￥136.00", "待审核")));
    }

    /**
     * Reads entry i of the signed-in user's order list, fetched with the status filter left empty.
     */
    private static com.google.gson.JsonObject orders(int i) {
        JsonArray list = AppTestSupport.get("app/apiV1/appOrder/getList?pageNumber=1&pageSize=10&status=").getAsJsonObject("data").getAsJsonArray("list");
        return list.get(i).getAsJsonObject();
    }

    /** The order list's page of this status. */
    private static Fragment page(FragmentActivity activity, String status) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f.getArguments() != null && status.equals(f.getArguments().getString("status"))) return f;
        throw new AssertionError("no page of " + status);
    }
}
