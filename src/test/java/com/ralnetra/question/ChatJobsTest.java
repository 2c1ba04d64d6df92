package com.ralnetra.question;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralnetra.common.dialog.CustomerDialog;
import com.ralnetra.common.dialog.SatisfactionDialog;
import com.ralnetra.common.dialog.TipDialog;
import com.ralnetra.common.entity.UserInfo;
import com.ralnetra.common.socket.WebSocketManager;
import com.ralnetra.mine.activity.AdvisoryFilterAct;
import com.ralnetra.mine.activity.UserAdvisoryLogAct;
import com.ralnetra.question.activity.AdvisoryAct;
import com.ralnetra.question.activity.ExpertClientToUserChatAct;
import com.ralnetra.question.activity.UserClientToCustomerChatAct;
import com.ralnetra.question.activity.UserClientToExpertChatAct;
import com.ralnetra.tax.AppTestSupport;
import com.ralnetra.tax.activity.TaxMainActivity;
import com.ralnetra.video.activity.ExpertNewListAct;
import com.sfrog.zcj.util.SaveUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import static com.ralnetra.tax.AppTestSupport.await;
import static com.ralnetra.tax.AppTestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 14-22: the robot, customer service and expert chats over the chat socket. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    private final List<ActivityController<?>> started = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        AppTestSupport.server();
    }

    /** ARouter starts pages from the Application of its first init: one a process on a device, one a test here. */
    @Before
    public void routeFromThisApplication() throws Exception {
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        WebSocketManager.getInstance().close();
    }

    /** Jobs 14, 15: unpaid users get the VIP tip; paid, a question comes back with the robot's answer, which is rated. */
    @Test
    public void robotAnswersQuestionAndTakesRating() throws Exception {
        AppTestSupport.signIn("13840000001");
        Activity main = start(TaxMainActivity.class);
        View askTab = main.findViewById(com.ralnetra.tax.R.id.tabView).findViewWithTag("2");
        askTab.performClick();
        await(() -> shown(TipDialog.class) != null);
        assertTrue(dialogText(shown(TipDialog.class)).contains("暂不包含智能问税权益,开通会员畅享更多权益"));
        shown(TipDialog.class).findViewById(com.ralnetra.common.R.id.cancelTv).performClick();

        payVip("level_2_1");
        askTab.performClick();
        View root = main.getWindow().getDecorView();
        await(() -> WebSocketManager.getInstance().isConnect() && visibleTexts(root).contains("您好，我是智能财税助手，请问有什么可以帮您？"));
        send(main, "小规模纳税人增值税起征点是多少");
        await(() -> visibleTexts(root).contains("小规模纳税人增值税起征点是多少") && knowledgeRow(main) != null);

        knowledgeRow(main).findViewById(org.kymjs.chat.R.id.solveView).performClick();
        await(() -> !knowledgeRow(main).findViewById(org.kymjs.chat.R.id.solveView).isEnabled());
        assertTrue(messages(order("3")).contains("Knowledge:1:小规模纳税人发生增值税应税销售行为"));
    }

    /** Job 16 (a): a question the robot can't answer offers 人工客服; tapping it hands the same order to support staff. */
    @Test
    public void robotHandsOverToCustomerService() throws Exception {
        AppTestSupport.signIn("13840000002");
        payVip("level_2_1");
        Activity main = start(TaxMainActivity.class);
        main.findViewById(com.ralnetra.tax.R.id.tabView).findViewWithTag("2").performClick();
        await(() -> WebSocketManager.getInstance().isConnect());
        send(main, "今天天气怎么样");
        TextView[] sys = new TextView[1];
        await(() -> (sys[0] = lastRow(askTab(main), "人工客服")) != null);
        ((Spanned) sys[0].getText()).getSpans(0, sys[0].length(), ClickableSpan.class)[0].onClick(sys[0]);
        await(() -> lastRow(askTab(main), "人工客服已接入，客服小税为您服务") != null);
        assertTrue(messages(order("1")).contains("Text:0:今天天气怎么样\n"));
    }

    /** Jobs 16 (b), 17: menu 联系客服 → 咨询官方 → the form with text and a picture → the customer-service chat gets both. */
    @Test
    public void consultationFormOpensCustomerServiceChat() throws Exception {
        AppTestSupport.signIn("13840000003");
        payVip("level_2_1");
        Activity main = start(TaxMainActivity.class);
        main.findViewById(com.ralnetra.tax.R.id.tabView).findViewWithTag("2").performClick();
        await(() -> askTab(main) != null);
        askTab(main).findViewById(R.id.moreIv).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.customerTv).performClick();
        await(() -> shown(CustomerDialog.class) != null);
        shown(CustomerDialog.class).findViewById(com.ralnetra.common.R.id.customerView).performClick();
        Activity form = next(AdvisoryAct.class);

        form.findViewById(R.id.nextTv).performClick();
        await(() -> "请描述您想咨询的问题".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) form.findViewById(R.id.contentEt)).setText("公司开票有什么要求");
        ((CheckBox) form.findViewById(R.id.mCheckBox)).setChecked(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        form.findViewById(R.id.imgTv).performClick();
        await(() -> PictureSelectionConfig.listener != null);
        File png = File.createTempFile("pic", ".png");
        Files.write(png.toPath(), Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        LocalMedia picked = new LocalMedia();
        picked.setPath(png.getPath());
        picked.setCompressPath(png.getPath());
        PictureSelectionConfig.listener.onResult(new ArrayList<>(List.of(picked)));
        form.findViewById(R.id.nextTv).performClick();

        Activity chat = next(UserClientToCustomerChatAct.class);
        await(() -> lastRow(chat.getWindow().getDecorView(), "公司开票有什么要求") != null);
        String held = messages(order("1"));
        assertTrue(held.contains("Text:0:公司开票有什么要求\n") && held.contains("Text:0:http://localhost:18080/files/"));
    }

    /** Job 19: 咨询 on an expert of the expert list opens the chat with that expert; the user's question reaches the order. */
    @Test
    public void userChatsWithChosenExpert() throws Exception {
        AppTestSupport.signIn("13840000004");
        payVip("level_2_1");
        Activity experts = start(ExpertNewListAct.class, new Intent().putExtra("mPosition", 0));
        TextView[] name = new TextView[1];
        await(() -> (name[0] = textIn(experts.getWindow().getDecorView(), "刘海涛", null)) != null);
        ((View) name[0].getParent().getParent().getParent()).findViewById(com.ralnetra.video.R.id.consultTv).performClick();
        Activity chat = next(UserClientToExpertChatAct.class);
        await(() -> WebSocketManager.getInstance().isConnect());
        send(chat, "股权转让怎么交税");
        await(() -> lastRow(chat.getWindow().getDecorView(), "股权转让怎么交税") != null);
        assertTrue(messages(order("2")).contains("Text:0:股权转让怎么交税\n"));
    }

    /** Jobs 21, 22: the expert finds the user's conversation by name, both see each other's messages, SMS reminder and feedback invitation. */
    @Test
    public void expertFindsConversationRepliesAndUsesTools() throws Exception {
        UserInfo client = AppTestSupport.signIn("13840000005");
        payVip("level_2_1");
        String id = rest("POST", "app/chat/consult/expertV2/u1003").getAsJsonObject("data").get("id").getAsString();
        List<String> userGets = new CopyOnWriteArrayList<>();
        WebSocket userApp = new OkHttpClient().newWebSocket(new Request.Builder().url("wss://chat-service.example/app/chatWebSocket/" + id).build(),
                new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket socket, String text) {
                        userGets.add(text);
                    }
                });

        AppTestSupport.signIn("13900000003");
        Activity main = start(TaxMainActivity.class);
        main.findViewById(com.ralnetra.tax.R.id.tabView).findViewWithTag("2").performClick();
        await(() -> askTab(main) != null);
        EditText search = askTab(main).findViewById(R.id.searchEt);
        search.setText(client.getName());
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = askTab(main).findViewById(R.id.mRecyclerView);
        await(() -> list.getChildCount() == 1 && visibleTexts(list).contains(client.getName()));
        list.getChildAt(0).performClick();
        Activity chat = next(ExpertClientToUserChatAct.class);
        await(() -> WebSocketManager.getInstance().isConnect());
        userApp.send("{\"workOrderId\":\"" + id + "\",\"contentType\":\"0\",\"answerType\":\"Text\",\"content\":\"发票丢了怎么办\",\"sender\":\"" + client.getId() + "\"}");
        await(() -> lastRow(chat.getWindow().getDecorView(), "发票丢了怎么办") != null);
        send(chat, "可以登报声明后补开");
        await(() -> String.join("", userGets).contains("可以登报声明后补开"));

        chat.findViewById(org.kymjs.chat.R.id.toolbox_btn_more).performClick();
        View sms = chat.findViewById(org.kymjs.chat.R.id.msgTv), invite = chat.findViewById(org.kymjs.chat.R.id.inviteTv);
        sms.performClick();
        ShadowDialog.getLatestDialog().findViewById(com.sfrog.zcj.base.R.id.sfrogDialogPositive).performClick();
        await(() -> !sms.isEnabled() && "短信提醒已发送".equals(ShadowToast.getTextOfLatestToast()));
        invite.performClick();
        ShadowDialog.getLatestDialog().findViewById(com.sfrog.zcj.base.R.id.sfrogDialogPositive).performClick();
        await(() -> !invite.isEnabled() && String.join("", userGets).contains("InviteFeedBackAnswer"));
        userApp.close(1000, null);
    }

    /** Job 18: 点击反馈 on the expert's invitation opens the survey; submitting it closes the conversation. */
    @Test
    public void satisfactionSurveyClosesConversation() throws Exception {
        AppTestSupport.signIn("13840000006");
        payVip("level_2_1");
        String id = rest("POST", "app/chat/consult/expertV2/u1004").getAsJsonObject("data").get("id").getAsString();
        AppTestSupport.signIn("13900000004");
        rest("POST", "app/chat/inviteFeedback/" + id);
        AppTestSupport.signIn("13840000006");
        Activity chat = start(UserClientToExpertChatAct.class, new Intent().putExtra("expertId", "u1004"));
        TextView[] row = new TextView[1];
        await(() -> (row[0] = lastRow(chat.getWindow().getDecorView(), "点击反馈")) != null);
        ((Spanned) row[0].getText()).getSpans(0, row[0].length(), ClickableSpan.class)[0].onClick(row[0]);
        Dialog survey = shown(SatisfactionDialog.class);
        ((RadioButton) survey.findViewById(com.ralnetra.common.R.id.resolvedRa)).setChecked(true);
        survey.findViewById(com.ralnetra.common.R.id.submitTv).performClick();
        await(() -> !survey.isShowing());
        assertEquals("0", AppTestSupport.get("app/api/user/selectUserOrder?pageNumber=1&pageSize=10&lastServiceType=2")
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("status").getAsString());
    }

    /** Job 20: Mine → 咨询记录 lists the expert conversation, the date filter checks its dates, 进入咨询 re-enters the chat. */
    @Test
    public void historyFiltersByDateAndReentersConversation() throws Exception {
        AppTestSupport.signIn("13840000007");
        payVip("level_2_1");
        rest("POST", "app/chat/consult/expertV2/u1002");
        Activity main = start(TaxMainActivity.class);
        main.findViewById(com.ralnetra.tax.R.id.tabView).findViewWithTag("4").performClick();
        await(() -> main.findViewById(com.ralnetra.mine.R.id.advisoryTv) != null);
        main.findViewById(com.ralnetra.mine.R.id.advisoryTv).performClick();
        Activity log = next(UserAdvisoryLogAct.class);
        await(() -> visibleTexts(log.getWindow().getDecorView()).containsAll(List.of("陈静", "咨询中", "进入咨询")));

        log.findViewById(com.ralnetra.mine.R.id.filterView).performClick();
        Activity filter = next(AdvisoryFilterAct.class);
        filter.findViewById(com.ralnetra.mine.R.id.confirmTv).performClick();
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        for (int end : new int[]{com.ralnetra.mine.R.id.startTimeTv, com.ralnetra.mine.R.id.endTimeTv}) {
            filter.findViewById(end).performClick();
            ShadowDialog.getLatestDialog().findViewById(com.sfrog.zcj.base.R.id.sfrogPickerSubmit).performClick();
        }
        filter.findViewById(com.ralnetra.mine.R.id.confirmTv).performClick();
        await(() -> filter.isFinishing() && visibleTexts(log.getWindow().getDecorView()).contains("陈静"));

        textIn(log.getWindow().getDecorView(), "进入咨询", null).performClick();
        Activity chat = next(UserClientToExpertChatAct.class);
        await(() -> WebSocketManager.getInstance().isConnect());
        assertEquals("e2", chat.getIntent().getStringExtra("expertId"));
    }

    /** The last shown chat row under root whose text holds the given text, after scrolling the chat to its end. */
    private static TextView lastRow(View root, String text) {
        RecyclerView rv = root.findViewById(org.kymjs.chat.R.id.mRecyclerView);
        if (rv.getAdapter() == null) {
            return null;
        }
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        TextView found = null;
        for (int i = 0; i < rv.getChildCount(); i++) {
            found = textIn(rv.getChildAt(i), text, found);
        }
        return found;
    }

    private static TextView textIn(View v, String text, TextView found) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                found = textIn(((ViewGroup) v).getChildAt(i), text, found);
            }
        }
        return found;
    }

    /** Starts the next activity the app asked for, skipping others, as the system would. */
    private Activity next(Class<? extends Activity> type) {
        Intent[] intent = new Intent[1];
        await(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && intent[0].getComponent().getClassName().equals(type.getName()));
        ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent[0]).setup();
        started.add(c);
        return c.get();
    }

    /** The caller's newest work order of that service type (3 robot, 1 customer service, 2 expert). */
    private static String order(String serviceType) {
        return AppTestSupport.get("app/api/user/selectUserOrder?pageNumber=1&pageSize=10&lastServiceType=" + serviceType)
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
    }

    /** The order's messages as the server holds them, one "answerType:feedBack:content" a line. */
    private static String messages(String workOrderId) {
        StringBuilder b = new StringBuilder();
        for (JsonElement m : AppTestSupport.get("app/chat/system/workOrder/" + workOrderId).getAsJsonObject("data").getAsJsonArray("workMessages")) {
            JsonObject o = m.getAsJsonObject();
            b.append(o.get("answerType").getAsString()).append(':').append(o.get("feedBack").getAsString()).append(':')
                    .append(o.get("content").getAsString()).append('\n');
        }
        return b.toString();
    }

    private <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    /** Starts the activity with the extras the app's route gives it. */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        SaveUtils.putPrivacy(true);
        ActivityController<T> c = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup();
        started.add(c);
        return c.get();
    }

    /** Types the text into the chat keyboard and taps send, as the user does. */
    private static void send(Activity a, String text) {
        ((EditText) a.findViewById(org.kymjs.chat.R.id.toolbox_et_message)).setText(text);
        a.findViewById(org.kymjs.chat.R.id.toolbox_btn_send).performClick();
    }

    /** The row of a robot answer with its rating buttons, scrolled into view as the user does, or null. */
    private static View knowledgeRow(Activity a) {
        RecyclerView rv = askTab(a).findViewById(org.kymjs.chat.R.id.mRecyclerView);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View action = rv.getChildAt(i).findViewById(org.kymjs.chat.R.id.actionView);
            if (action != null && action.getVisibility() == View.VISIBLE) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    /** The view of the main screen's ask tab. */
    private static View askTab(Activity main) {
        Fragment tab = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("2");
        return tab == null ? null : tab.getView();
    }

    /** The showing dialog of that class, or null. */
    private static Dialog shown(Class<? extends Dialog> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    private static String dialogText(Dialog d) {
        return String.join("|", visibleTexts(d.getWindow().getDecorView()));
    }

    /** Buys the VIP price the way paying would: an order through the server, marked paid by test code. */
    private static void payVip(String vipPriceId) throws Exception {
        rest("POST", "app/apiV2/pay/createPayOrder", "{\"payType\":\"balance\",\"orderType\":\"VIP\",\"vipPriceId\":\"" + vipPriceId + "\"}");
        AppTestSupport.server().state().markPaid(AppTestSupport.server().state().lastPaymentSn());
    }

    /** A call on the server with the stored token, as a precondition; answers its envelope. */
    private static JsonObject rest(String method, String path, String... json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:18080/" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("token", SaveUtils.getString("token"));
        if (json.length > 0) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(json[0].getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
