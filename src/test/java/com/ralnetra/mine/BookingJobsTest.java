/*
 * Covers bookings on both sides. A platinum member books a consultation from the Mine tab, with
 * each missing field refused in turn, and then cancels it. An expert works through two members'
 * bookings, registering one as served and cancelling the other. Screens are picked up with next(),
 * dialogs are reached through ShadowDialog, and results are checked on screen and in the server's
 * reserve list.
 */
package com.ralnetra.mine;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralnetra.mine.api.MineApi;
import com.ralnetra.tax.AppTest;
import com.ralnetra.tax.AppTestSupport;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.ralnetra.tax.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 35-36: a member books a consultation and cancels it; an expert registers and cancels services. */
public class BookingJobsTest extends AppTest {

    @Test
    public void memberBooksAConsultationAndCancelsIt() {
        // member gives the account the platinum level that booking needs, before the Mine tab is
        // opened.
        member("13850000035");
        Activity main = mineTab("13850000035");
        main.findViewById(R.id.subscribeTv).performClick();
        Activity log = next();
        // rightIv on the booking log opens the new-booking form, and the log activity is kept so
        // it can be checked after the form finishes.
        log.findViewById(R.id.rightIv).performClick();
        Activity add = next();

        // Submit is refused field by field in a fixed order: phone, time, type, details. Each step
        // fills the field that the previous toast asked for.
        assertEquals("请输入手机号码", toast(() -> add.findViewById(R.id.submitTv).performClick()));
        ((EditText) add.findViewById(R.id.phoneEt)).setText("13850000035");
        assertEquals("请选择预约时间", toast(() -> add.findViewById(R.id.submitTv).performClick()));
        add.findViewById(R.id.timeTv).performClick();
        // the slots come with the screen, or the tap fetches them before it opens the dialog
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.childRv) != null);
        // The slot dialog is held so that a later wait can tell a newer dialog apart from it.
        Dialog slots = ShadowDialog.getLatestDialog();
        RecyclerView times = slots.findViewById(R.id.childRv);
        await(() -> times.getChildCount() > 0);
        // The first tap selects the first slot and the second unselects it, so confirming with
        // nothing chosen is refused; the third tap selects it again before confirming.
        times.getChildAt(0).findViewById(R.id.nameTv).performClick();
        times.getChildAt(0).findViewById(R.id.nameTv).performClick(); // a second tap takes the slot back
        assertEquals("请选择时间", toast(() -> slots.findViewById(R.id.confirmTv).performClick()));
        times.getChildAt(0).findViewById(R.id.nameTv).performClick();
        slots.findViewById(R.id.confirmTv).performClick();
        assertEquals("请选择预约类型", toast(() -> add.findViewById(R.id.submitTv).performClick()));
        add.findViewById(R.id.typeTv).performClick();
        // The type picker is a separate dialog. Waiting until the latest dialog is no longer the
        // slot dialog makes sure its submit is the one tapped, and its default choice is accepted.
        await(() -> ShadowDialog.getLatestDialog() != slots);
        ShadowDialog.getLatestDialog().findViewById(R.id.sfrogPickerSubmit).performClick();
        assertEquals("请输入您要反馈的详细内容", toast(() -> add.findViewById(R.id.submitTv).performClick()));
        ((EditText) add.findViewById(R.id.remarkEt)).setText("年终汇算清缴咨询");
        assertEquals("预约成功", toast(() -> add.findViewById(R.id.submitTv).performClick()));
        assertTrue(add.isFinishing());

        // Back on the log, the new booking appears with its waiting status. Cancelling passes
        // through a confirm dialog, after which the server's first reserve entry reads CANCEL.
        await(() -> texts(log).contains("财税加急线下咨询") && texts(log).contains("待接单"));
        clickText(log, "取消预约");
        ShadowDialog.getLatestDialog().findViewById(R.id.sfrogDialogPositive).performClick();
        await(() -> texts(log).contains("已取消"));
        assertEquals("CANCEL", reserve().get("status").getAsString());
    }

    @Test
    public void expertRegistersAndCancelsServices() {
        member("13850000036");
        // Two bookings eight days ahead, at 10:00 and 11:00, are made by API, so the expert has
        // one to register and one to cancel.
        for (String hour : new String[]{"10:00", "11:00"})
            MineApi.submitReserve("13850000036", "OFFLINE_SERVICE", java.time.LocalDate.now().plusDays(8) + " " + hour, "股权转让咨询").blockingFirst();
        // mineTab is given the expert account's phone, so the services screen is seen as that
        // expert.
        Activity main = mineTab("13900000003");
        main.findViewById(R.id.onlineServeTv).performClick();
        Activity services = next();
        await(() -> texts(services).containsAll(java.util.List.of("财税加急线下服务", "用户0036")));

        // The item count of the IN_SERVICE page is taken before registering, so the registered
        // booking can be seen leaving it: count goes to count − 1.
        RecyclerView waiting = waitingPage(services).findViewById(R.id.mRecyclerView);
        int count = waiting.getAdapter().getItemCount();
        clickText(services, "服务登记");
        Activity register = next();
        assertEquals("请选择服务时间", toast(() -> register.findViewById(R.id.confirmTv).performClick()));
        register.findViewById(R.id.timeTv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sfrogPickerSubmit).performClick();
        ((EditText) register.findViewById(R.id.remarkEt)).setText("已上门服务");
        assertEquals("服务登记成功", toast(() -> register.findViewById(R.id.confirmTv).performClick()));
        await(() -> waiting.getAdapter().getItemCount() == count - 1);

        // Cancelling needs a reason. Afterwards no 取消服务 button is left, since one booking was
        // registered and the other cancelled.
        clickText(services, "取消服务");
        Activity cancel = next();
        assertEquals("请输入您要取消的原因", toast(() -> cancel.findViewById(R.id.submitTv).performClick()));
        ((EditText) cancel.findViewById(R.id.remarkEt)).setText("时间冲突");
        assertEquals("取消成功", toast(() -> cancel.findViewById(R.id.submitTv).performClick()));
        await(() -> !texts(services).contains("取消服务"));

        // Signed back in as the member, the unfiltered reserve list holds one FINISH booking and
        // one WAIT_DISTRIBUTE booking.
        AppTestSupport.signIn("13850000036");
        String statuses = AppTestSupport.get("app/apiV1/reserve/reserveList?pageNumber=1&pageSize=10&status=").toString();
        assertTrue(statuses.contains("\"status\":\"FINISH\"") && statuses.contains("\"status\":\"WAIT_DISTRIBUTE\""));
    }

    /** Signs the user in as a platinum member (paid by test code), whose level includes bookings. */
    private static void member(String phone) {
        AppTestSupport.signIn(phone);
        AppTestSupport.paidVip("level_3_1");
    }

    /**
     * Finds the services page whose fragment arguments carry status IN_SERVICE. Fragments without
     * arguments are skipped, and the test fails with an AssertionError if no page matches.
     */
    private static android.view.View waitingPage(Activity services) {
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) services).getSupportFragmentManager().getFragments())
            if (f.getArguments() != null && "IN_SERVICE".equals(f.getArguments().getString("status"))) return f.getView();
        throw new AssertionError("no page of services to do");
    }

    /**
     * Returns the first entry of the signed-in user's reserve list with the status filter left
     * empty; the caller relies on its own booking being that entry.
     */
    private static JsonObject reserve() {
        return AppTestSupport.get("app/apiV1/reserve/reserveList?pageNumber=1&pageSize=10&status=")
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
    }
}
