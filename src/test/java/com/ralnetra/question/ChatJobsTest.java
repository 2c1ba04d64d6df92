/*
 * Drives the chat screens end to end through the real UI. Each test signs an account in with
 * AppTestSupport, taps through the screens and uses await to poll until the socket connects or a
 * row appears. It then reads back over HTTP what the server stored on the work order. The private
 * helpers share one routine: scroll a chat RecyclerView to its last item and idle the main looper,
 * so the newest rows are laid out before they are searched. order and messages read server state,
 * while shown and dialogText read the dialogs Robolectric recorded. Tests that switch accounts
 * order their signIn calls so each request and screen belongs to the intended account.
 */
package com.ralnetra.question;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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
import com.ralnetra.tax.AppTest;
import com.ralnetra.tax.AppTestSupport;
import com.ralnetra.video.activity.ExpertNewListAct;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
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
import static com.ralnetra.tax.AppTestSupport.settle;
import static com.ralnetra.tax.AppTestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 14-22: the robot, customer service and expert chats over the chat socket. */
public class ChatJobsTest extends AppTest {

    /** Jobs 14, 15: unpaid users get the VIP tip; paid, a question comes back with the robot's answer, which is rated; a message is copied. */
    @Test
    public void robotAnswersQuestionAndTakesRating() throws Exception {
        AppTestSupport.signIn("13840000001");
        Activity main = startMain();
        // Tabs are found by tag; tag "2" is the ask tab, the same tag askTab uses to look up its
        // fragment.
        View askTab = main.findViewById(com.ralnetra.tax.R.id.tabView).findViewWithTag("2");
        askTab.performClick();
        // Before paidVip the account lacks the robot right, so the tap shows a TipDialog;
        // cancelling it clears the way for the second tap on the same tab view.
        await(() -> shown(TipDialog.class) != null);
        assertTrue(dialogText(shown(TipDialog.class)).contains("暂不包含智能问税权益,开通会员畅享更多权益"));
        shown(TipDialog.class).findViewById(com.ralnetra.common.R.id.cancelTv).performClick();

        AppTestSupport.paidVip("level_2_1");
        askTab.performClick();
        View root = main.getWindow().getDecorView();
        // The wait needs both the socket connection and the greeting, so send only runs once
        // messages can travel.
        await(() -> WebSocketManager.getInstance().isConnect() && visibleTexts(root).contains("您好，我是智能财税助手，请问有什么可以帮您？"));
        send(main, "小规模纳税人增值税起征点是多少");
        // knowledgeRow is non-null only once an answer row shows its rating actions, which is how
        // the robot's answer is detected.
        await(() -> visibleTexts(root).contains("小规模纳税人增值税起征点是多少") && knowledgeRow(main) != null);
        // Long-press the question, tap 复制: the text goes to the clipboard and the selection closes.
        find(askTab(main).findViewById(org.kymjs.chat.R.id.mRecyclerView), "小规模纳税人增值税起征点是多少").performLongClick();
        // The copy menu is a PopupWindow; Robolectric keeps the latest one, and its first child is
        // taken as the 复制 entry.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("已复制", toast(() -> ((ViewGroup) pop.getContentView()).getChildAt(0).performClick()));
        assertEquals("小规模纳税人增值税起征点是多少", ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(pop.isShowing());

        // Rating the answer disables solveView, which marks the rating as accepted; the robot
        // order (type "3") must then hold the Knowledge message with feedBack 1.
        knowledgeRow(main).findViewById(org.kymjs.chat.R.id.solveView).performClick();
        await(() -> !knowledgeRow(main).findViewById(org.kymjs.chat.R.id.solveView).isEnabled());
        assertTrue(messages(order("3")).contains("Knowledge:1:小规模纳税人发生增值税应税销售行为"));
    }

    /** Job 16 (a): a question the robot can't answer offers 人工客服; tapping it hands the same order to support staff. */
    @Test
    public void robotHandsOverToCustomerService() throws Exception {
        Activity main = askAsMember("13840000002");
        await(() -> WebSocketManager.getInstance().isConnect());
        send(main, "今天天气怎么样");
        // A one-element array lets the await lambda store the row it found, since a lambda cannot
        // assign a local variable.
        TextView[] sys = new TextView[1];
        await(() -> (sys[0] = lastRow(askTab(main), "人工客服")) != null);
        ((Spanned) sys[0].getText()).getSpans(0, sys[0].length(), ClickableSpan.class)[0].onClick(sys[0]);
        await(() -> lastRow(askTab(main), "人工客服已接入，客服小税为您服务") != null);
        // The question is now stored on the customer-service order (type "1"); the trailing
        // newline comes from messages.
        assertTrue(messages(order("1")).contains("Text:0:今天天气怎么样\n"));
    }

    /** Jobs 16 (b), 17: menu 联系客服 → 咨询官方 → the form with text and a picture → the customer-service chat gets both. */
    @Test
    public void consultationFormOpensCustomerServiceChat() throws Exception {
        Activity main = askAsMember("13840000003");
        // askTab returns null until the ask fragment has its view, so the menu button is looked up
        // only after this wait.
        await(() -> askTab(main) != null);
        askTab(main).findViewById(R.id.moreIv).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.customerTv).performClick();
        await(() -> shown(CustomerDialog.class) != null);
        shown(CustomerDialog.class).findViewById(com.ralnetra.common.R.id.customerView).performClick();
        Activity form = next(AdvisoryAct.class);

        // With the content field empty, nextTv only shows the prompt toast and the form stays
        // open.
        assertEquals("请描述您想咨询的问题", toast(() -> form.findViewById(R.id.nextTv).performClick()));
        ((EditText) form.findViewById(R.id.contentEt)).setText("公司开票有什么要求");
        ((CheckBox) form.findViewById(R.id.mCheckBox)).setChecked(true);
        // Permissions are granted first so the imgTv tap is not held up by a permission request;
        // the wait then confirms the picker has set its static result listener.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        form.findViewById(R.id.imgTv).performClick();
        await(() -> PictureSelectionConfig.listener != null);
        nextStarted(); // the picker's own screen, whose answer the test gives
        // A small image is written to a temp file so both path and compress path point at real
        // bytes that the upload can read.
        File png = File.createTempFile("pic", ".png");
        Files.write(png.toPath(), Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        LocalMedia picked = new LocalMedia();
        picked.setPath(png.getPath());
        picked.setCompressPath(png.getPath());
        // Calling the listener directly delivers the pick as if the picker screen had returned it.
        PictureSelectionConfig.listener.onResult(new ArrayList<>(List.of(picked)));
        form.findViewById(R.id.nextTv).performClick();

        Activity chat = next(UserClientToCustomerChatAct.class);
        await(() -> lastRow(chat.getWindow().getDecorView(), "公司开票有什么要求") != null);
        String held = messages(order("1"));
        // The text and the uploaded picture's URL on the local test server arrive as two separate
        // Text messages.
        assertTrue(held.contains("Text:0:公司开票有什么要求\n") && held.contains("Text:0:http://localhost:18080/files/"));
    }

    /** Job 19: 咨询 on an expert of the expert list opens the chat with that expert; the user's question reaches the order. */
    @Test
    public void userChatsWithChosenExpert() throws Exception {
        AppTestSupport.signIn("13840000004");
        AppTestSupport.paidVip("level_2_1");
        Activity experts = open(ExpertNewListAct.class, new Intent().putExtra("mPosition", 0));
        TextView[] name = new TextView[1];
        // The name TextView is found by text, then three getParent calls climb to the list item
        // that holds the consult button; a change in the item layout's depth breaks this.
        await(() -> (name[0] = textIn(experts.getWindow().getDecorView(), "刘海涛", null)) != null);
        ((View) name[0].getParent().getParent().getParent()).findViewById(com.ralnetra.video.R.id.consultTv).performClick();
        Activity chat = next(UserClientToExpertChatAct.class);
        await(() -> WebSocketManager.getInstance().isConnect());
        send(chat, "股权转让怎么交税");
        await(() -> lastRow(chat.getWindow().getDecorView(), "股权转让怎么交税") != null);
        // The question lands on the expert order (type "2").
        assertTrue(messages(order("2")).contains("Text:0:股权转让怎么交税\n"));
    }

    /** Jobs 21, 22: the expert finds the user's conversation by name, both see each other's messages, SMS reminder and feedback invitation. */
    @Test
    public void expertFindsConversationRepliesAndUsesTools() throws Exception {
        UserInfo client = AppTestSupport.signIn("13840000005");
        AppTestSupport.paidVip("level_2_1");
        // The user opens an expert consultation through the API; the returned work order id forms
        // the socket path below.
        String id = AppTestSupport.call("POST", "app/chat/consult/expertV2/u1003", null).getAsJsonObject("data").get("id").getAsString();
        // A CopyOnWriteArrayList is used because onMessage runs on an OkHttp thread while the test
        // thread reads the list.
        List<String> userGets = new CopyOnWriteArrayList<>();
        // This raw socket acts as the user's app, apart from WebSocketManager, which the expert's
        // screen uses after the next signIn.
        WebSocket userApp = new OkHttpClient().newWebSocket(new Request.Builder().url("wss://chat-service.example/app/chatWebSocket/" + id).build(),
                new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket socket, String text) {
                        userGets.add(text);
                    }
                });

        // From here the test drives the expert account's UI.
        AppTestSupport.signIn("13900000003");
        Activity main = startMain();
        main.findViewById(com.ralnetra.tax.R.id.tabView).findViewWithTag("2").performClick();
        await(() -> askTab(main) != null);
        EditText search = askTab(main).findViewById(R.id.searchEt);
        search.setText(client.getName());
        // onEditorAction with IME_ACTION_SEARCH runs the search as the keyboard's search key
        // would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = askTab(main).findViewById(R.id.mRecyclerView);
        // Exactly one row must match the client's name, so child 0 is that conversation.
        await(() -> list.getChildCount() == 1 && visibleTexts(list).contains(client.getName()));
        list.getChildAt(0).performClick();
        Activity chat = next(ExpertClientToUserChatAct.class);
        await(() -> WebSocketManager.getInstance().isConnect());
        // The JSON carries the order id and the client's id as sender, so the expert's screen
        // shows it as the user's message.
        userApp.send("{\"workOrderId\":\"" + id + "\",\"contentType\":\"0\",\"answerType\":\"Text\",\"content\":\"发票丢了怎么办\",\"sender\":\"" + client.getId() + "\"}");
        await(() -> lastRow(chat.getWindow().getDecorView(), "发票丢了怎么办") != null);
        send(chat, "可以登报声明后补开");
        // All received frames are joined so the check does not depend on how many frames arrived
        // or in which order.
        await(() -> String.join("", userGets).contains("可以登报声明后补开"));

        View more = chat.findViewById(org.kymjs.chat.R.id.toolbox_btn_more), panel = chat.findViewById(org.kymjs.chat.R.id.toolbox_layout_face);
        more.performClick();
        // settle waits until the more button has made the tool panel visible.
        settle(() -> panel.getVisibility() == View.VISIBLE);
        // the input box closes the tool panel, and the more button opens it again
        chat.findViewById(org.kymjs.chat.R.id.toolbox_et_message).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        more.performClick();
        settle(() -> panel.getVisibility() == View.VISIBLE);
        View sms = chat.findViewById(org.kymjs.chat.R.id.msgTv), invite = chat.findViewById(org.kymjs.chat.R.id.inviteTv);
        sms.performClick();
        // Each tool asks for confirmation in a dialog whose positive button sends; the button is
        // disabled afterwards, which the await checks.
        ShadowDialog.getLatestDialog().findViewById(com.sfrog.zcj.base.R.id.sfrogDialogPositive).performClick();
        await(() -> !sms.isEnabled() && "短信提醒已发送".equals(ShadowToast.getTextOfLatestToast()));
        invite.performClick();
        ShadowDialog.getLatestDialog().findViewById(com.sfrog.zcj.base.R.id.sfrogDialogPositive).performClick();
        // The feedback invitation reaches the user socket as a frame containing
        // InviteFeedBackAnswer.
        await(() -> !invite.isEnabled() && String.join("", userGets).contains("InviteFeedBackAnswer"));
        // Close code 1000 is the normal WebSocket closure, ending the extra socket.
        userApp.close(1000, null);
    }

    /** Job 18: 点击反馈 on the expert's invitation opens the survey; submitting it closes the conversation. */
    @Test
    public void satisfactionSurveyClosesConversation() throws Exception {
        AppTestSupport.signIn("13840000006");
        AppTestSupport.paidVip("level_2_1");
        // The user opens an expert order and the expert account sends inviteFeedback for it, then
        // the user signs back in, so the chat opens with the invitation already in its history.
        String id = AppTestSupport.call("POST", "app/chat/consult/expertV2/u1004", null).getAsJsonObject("data").get("id").getAsString();
        AppTestSupport.signIn("13900000004");
        AppTestSupport.call("POST", "app/chat/inviteFeedback/" + id, null);
        AppTestSupport.signIn("13840000006");
        Activity chat = open(UserClientToExpertChatAct.class, new Intent().putExtra("expertId", "u1004"));
        TextView[] row = new TextView[1];
        await(() -> (row[0] = lastRow(chat.getWindow().getDecorView(), "点击反馈")) != null);
        ((Spanned) row[0].getText()).getSpans(0, row[0].length(), ClickableSpan.class)[0].onClick(row[0]);
        Dialog survey = shown(SatisfactionDialog.class);
        ((RadioButton) survey.findViewById(com.ralnetra.common.R.id.resolvedRa)).setChecked(true);
        survey.findViewById(com.ralnetra.common.R.id.submitTv).performClick();
        // The survey closes only after a successful submit; the newest expert order's status must
        // then read "0".
        await(() -> !survey.isShowing());
        assertEquals("0", AppTestSupport.get("app/api/user/selectUserOrder?pageNumber=1&pageSize=10&lastServiceType=2")
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("status").getAsString());
    }

    /** Job 20: Mine → 咨询记录 lists the expert conversation, the date filter checks its dates, 进入咨询 re-enters the chat. */
    @Test
    public void historyFiltersByDateAndReentersConversation() throws Exception {
        AppTestSupport.signIn("13840000007");
        AppTestSupport.paidVip("level_2_1");
        // The expert conversation is created through the API first so the history list has a row
        // to show.
        AppTestSupport.call("POST", "app/chat/consult/expertV2/u1002", null);
        Activity main = startMain();
        // Tag "4" selects the mine tab.
        main.findViewById(com.ralnetra.tax.R.id.tabView).findViewWithTag("4").performClick();
        await(() -> main.findViewById(com.ralnetra.mine.R.id.advisoryTv) != null);
        main.findViewById(com.ralnetra.mine.R.id.advisoryTv).performClick();
        Activity log = next(UserAdvisoryLogAct.class);
        await(() -> visibleTexts(log.getWindow().getDecorView()).containsAll(List.of("陈静", "咨询中", "进入咨询")));

        log.findViewById(com.ralnetra.mine.R.id.filterView).performClick();
        Activity filter = next(AdvisoryFilterAct.class);
        // Confirming without a start time only toasts the prompt.
        assertEquals("请选择开始时间", toast(() -> filter.findViewById(com.ralnetra.mine.R.id.confirmTv).performClick()));
        // Each date field opens a picker dialog; submitting its default value fills the field,
        // start first, then end.
        for (int end : new int[]{com.ralnetra.mine.R.id.startTimeTv, com.ralnetra.mine.R.id.endTimeTv}) {
            filter.findViewById(end).performClick();
            ShadowDialog.getLatestDialog().findViewById(com.sfrog.zcj.base.R.id.sfrogPickerSubmit).performClick();
        }
        filter.findViewById(com.ralnetra.mine.R.id.confirmTv).performClick();
        // Confirming finishes the filter screen, and the log must still list the conversation
        // under the chosen dates.
        await(() -> filter.isFinishing() && visibleTexts(log.getWindow().getDecorView()).contains("陈静"));

        textIn(log.getWindow().getDecorView(), "进入咨询", null).performClick();
        Activity chat = next(UserClientToExpertChatAct.class);
        await(() -> WebSocketManager.getInstance().isConnect());
        // The re-entered chat must receive the expert id "e2" in its intent.
        assertEquals("e2", chat.getIntent().getStringExtra("expertId"));
    }

    /** The last shown chat row under root whose text holds the given text, after scrolling the chat to its end. */
    private static TextView lastRow(View root, String text) {
        RecyclerView rv = root.findViewById(org.kymjs.chat.R.id.mRecyclerView);
        if (rv == null || rv.getAdapter() == null) { // the chat screen adds its list once the server answers
            return null;
        }
        // RecyclerView only creates children for visible positions, so scrolling to the end and
        // idling the looper lays out the newest rows; the loop overwrites found, so the last
        // matching row wins.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        TextView found = null;
        for (int i = 0; i < rv.getChildCount(); i++) {
            found = textIn(rv.getChildAt(i), text, found);
        }
        return found;
    }

    /**
     * Depth-first search that returns the last shown TextView whose text contains text. found
     * carries the latest match through the recursion, so a match in a later child replaces an
     * earlier one, and a matching TextView returns without its children being searched. Pass null
     * to start a fresh search.
     */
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

    /** The caller's newest work order of that service type (3 robot, 1 customer service, 2 expert). */
    private static String order(String serviceType) {
        // The first element of the first page of ten is taken as the newest order of that type.
        return AppTestSupport.get("app/api/user/selectUserOrder?pageNumber=1&pageSize=10&lastServiceType=" + serviceType)
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
    }

    /** The order's messages as the server holds them, one "answerType:feedBack:content" a line. */
    private static String messages(String workOrderId) {
        // Each message becomes "answerType:feedBack:content\n", so tests match substrings such as
        // "Text:0:question\n"; the newline keeps the match from being only a prefix of a longer
        // message.
        StringBuilder b = new StringBuilder();
        for (JsonElement m : AppTestSupport.get("app/chat/system/workOrder/" + workOrderId).getAsJsonObject("data").getAsJsonArray("workMessages")) {
            JsonObject o = m.getAsJsonObject();
            b.append(o.get("answerType").getAsString()).append(':').append(o.get("feedBack").getAsString()).append(':')
                    .append(o.get("content").getAsString()).append('\n');
        }
        return b.toString();
    }

    /** Types the text into the chat keyboard and taps send, as the user does. */
    private static void send(Activity a, String text) {
        ((EditText) a.findViewById(org.kymjs.chat.R.id.toolbox_et_message)).setText(text);
        a.findViewById(org.kymjs.chat.R.id.toolbox_btn_send).performClick();
    }

    /** The row of a robot answer with its rating buttons, scrolled into view as the user does, or null. */
    private static View knowledgeRow(Activity a) {
        // Unlike lastRow this does not check for a missing adapter, so call it only once the ask
        // tab's list has its adapter.
        RecyclerView rv = askTab(a).findViewById(org.kymjs.chat.R.id.mRecyclerView);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // A row counts as an answer only when its actionView is visible; the first such
            // laid-out row is returned.
            View action = rv.getChildAt(i).findViewById(org.kymjs.chat.R.id.actionView);
            if (action != null && action.getVisibility() == View.VISIBLE) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    /** The main screen's ask tab, opened by a paid member. */
    private static Activity askAsMember(String phone) {
        AppTestSupport.signIn(phone);
        AppTestSupport.paidVip("level_2_1");
        Activity main = startMain();
        main.findViewById(com.ralnetra.tax.R.id.tabView).findViewWithTag("2").performClick();
        return main;
    }

    /** The view of the main screen's ask tab. */
    private static View askTab(Activity main) {
        Fragment tab = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("2");
        return tab == null ? null : tab.getView();
    }

    /** The showing dialog of that class, or null. */
    private static Dialog shown(Class<? extends Dialog> type) {
        // getShownDialogs also keeps dialogs that have since been dismissed, so isShowing filters
        // them out; the first live match is returned.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    private static String dialogText(Dialog d) {
        // The visible texts are joined with "|" so contains checks can run over one string.
        return String.join("|", visibleTexts(d.getWindow().getDecorView()));
    }
}
