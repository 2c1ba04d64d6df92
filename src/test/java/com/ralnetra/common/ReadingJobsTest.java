/*
 * Robolectric tests of the reading flows. They cover an article opened from home, the privacy
 * policy link, a chat file card passed to TbsReaderAct, and the library picker that chat uses.
 * Each test starts a screen, takes the next launched Intent with nextStarted, opens its target
 * with open, and checks WebView shadows, visible texts and server state read through
 * AppTestSupport. find walks the view tree so widgets without ids can be reached.
 */
package com.ralnetra.common;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralnetra.common.activity.SysWebAct;
import com.ralnetra.common.activity.TbsReaderAct;
import com.ralnetra.common.activity.WebActivity;
import com.ralnetra.common.api.CommonApi;
import com.ralnetra.common.dialog.PreviewArticleDialog;
import com.ralnetra.common.entity.HomeDataEntity;
import com.ralnetra.common.entity.UploadPicEntity;
import com.ralnetra.common.entity.WorkMessageModel;
import com.ralnetra.common.fragment.WebFragment;
import com.ralnetra.common.utils.TaxJumpUtils;
import com.ralnetra.home.fragment.HomeFragment;
import com.ralnetra.mine.activity.ChatSearchArticleAct;
import com.ralnetra.rule.adapter.RuleContentAdapter;
import com.ralnetra.rule.fragment.RuleContentFragment;
import com.ralnetra.tax.AppTest;
import com.ralnetra.tax.AppTestSupport;
import com.sfrog.zcj.util.SaveUtils;
import com.ralnetra.tax.activity.TaxMainActivity;
import com.sfrog.zcj.base.bus.Messenger;
import com.sfrog.zcj.base.network.BaseResponse;

import org.junit.Test;
import org.kymjs.chat.adapter.TaxChatAdapter;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static com.ralnetra.tax.AppTestSupport.await;
import static com.ralnetra.tax.AppTestSupport.visibleTexts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReadingJobsTest extends AppTest {

    /**
     * Depth-first preorder: the view itself is checked before its children, the first match wins,
     * and null means no view of that type exists below v.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        return null;
    }

    /** Job 47: a latest-regulation row on home opens WebActivity with its URL, title and token; the visit is recorded. */
    @Test
    public void articleOpensInWebActivityWithTokenAndIsRecorded() {
        AppTestSupport.signIn("13820000471");
        TaxMainActivity main = startMain();
        // HomeFragment sits under fragment tag "0"; its informationRv holds the latest-regulation
        // rows.
        RecyclerView rv = ((HomeFragment) main.getSupportFragmentManager().findFragmentByTag("0")).getDataBinding().informationRv;
        // Rows come from the server asynchronously, so the test polls until position 0 has a
        // holder before clicking.
        await(() -> rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = nextStarted();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // The id and title are read from the Intent, not fixed, so the test follows whatever
        // article the server lists first.
        String id = intent.getStringExtra("web_id");
        String title = intent.getStringExtra("web_title");

        WebActivity web = open(WebActivity.class, intent);
        WebView webView = find(web.getWindow().getDecorView(), WebView.class);
        // The expected URL joins the Intent's id with the token saved at sign-in; the check fails
        // if the token is missing or changed.
        assertEquals("https://articles.example/wap/article/detail?preview=app&id=" + id + "&token=" + SaveUtils.getString("token"),
                shadowOf(webView).getLastLoadedUrl());
        assertTrue(visibleTexts(web.getWindow().getDecorView()).containsAll(List.of(title, "分享")));
        // Polls until the history API lists exactly one entry. The count of 1 assumes this account
        // had no earlier browse history.
        await(() -> AppTestSupport.get("app/apiV1/usercenter/getUserBrowseArticleHistoryPage?pageNumber=0")
                .getAsJsonObject("data").getAsJsonArray("list").size() == 1);
        JsonArray browsed = AppTestSupport.get("app/apiV1/usercenter/getUserBrowseArticleHistoryPage?pageNumber=0").getAsJsonObject("data").getAsJsonArray("list");
        assertEquals(id, browsed.get(0).getAsJsonObject().get("article_id").getAsString());

        // turned, the screen shows its one page again, not a second one over it
        WebActivity turned = (WebActivity) controllerOf(web).recreate().get();
        // Counting WebFragment instances after recreate shows whether the fragment was added a
        // second time on top of the restored one.
        assertEquals(1, turned.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof WebFragment).count());

        // back first walks the page's own history, and only then closes the screen
        WebView page = find(turned.getWindow().getDecorView(), WebView.class);
        // Two pushed entries put the current index at 1, so the WebView can go back one step.
        shadowOf(page).pushEntryToHistory("https://articles.example/wap/article/detail");
        shadowOf(page).pushEntryToHistory("https://articles.example/wap/article/linked");
        turned.onBackPressed();
        // One goBack call with the activity still open shows back was taken by the page history.
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(turned.isFinishing());
    }

    /** Job 48: the privacy link of the first-run dialog opens the policy in SysWebAct. */
    @Test
    public void privacyPolicyOpensInSystemWebView() {
        // No signIn here; opening the main screen is expected to show the first-run privacy
        // dialog.
        TaxMainActivity main = open(TaxMainActivity.class, null);
        Dialog privacy = ShadowDialog.getLatestDialog();
        TextView content = privacy.findViewById(R.id.contentTv);
        // Takes the first ClickableSpan in the dialog text as the policy link, so span order in
        // that text matters.
        ClickableSpan link = ((Spanned) content.getText()).getSpans(0, content.getText().length(), ClickableSpan.class)[0];
        link.onClick(content);
        Intent intent = nextStarted();
        assertEquals(SysWebAct.class.getName(), intent.getComponent().getClassName());
        SysWebAct sys = open(SysWebAct.class, intent);
        WebView webView = sys.findViewById(R.id.webView);
        assertEquals("https://www.privacy-app.example/app_privacy.html", shadowOf(webView).getLastLoadedUrl());
        // The user agent must end with the app's suffix, leading space included.
        assertTrue(webView.getSettings().getUserAgentString().endsWith(" tax/1.0.7"));
        assertEquals("隐私政策", ((TextView) sys.findViewById(R.id.titleTv)).getText().toString());
        // Following the link must leave the main screen running underneath.
        assertFalse(main.isFinishing());
    }

    /** Job 49: a document card in chat downloads the file from the server and hands it to the reader, whose licence refuses. */
    @Test
    public void chatDocumentIsDownloadedAndHandedToTheReader() throws Exception {
        AppTestSupport.signIn("13820000491");
        // Storage permissions are granted so the reader can save into the public Downloads folder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File doc = new File(RuntimeEnvironment.getApplication().getCacheDir(), "guide.pdf");
        byte[] bytes = "%PDF-1.4 增值税申报指南".getBytes(StandardCharsets.UTF_8);
        Files.write(doc.toPath(), bytes);
        // The upload blocks until the server answers; the returned src is the URL the chat card
        // will carry.
        BaseResponse<UploadPicEntity> uploaded = (BaseResponse<UploadPicEntity>) CommonApi.uploadOss(doc.getPath()).blockingFirst();
        String url = uploaded.getData().getSrc();

        // the file message as the chat server delivers it (contentType 6, the file as JSON content)
        JsonObject file = new JsonObject();
        file.addProperty("fileUrl", url);
        file.addProperty("fileName", "增值税申报指南.pdf");
        file.addProperty("fileSize", "1KB");
        WorkMessageModel message = new WorkMessageModel();
        // contentType "6" marks a file message, and its content is the JSON string built above.
        message.setContentType("6");
        message.setType("2");
        message.setAnswerType("Text");
        message.setContent(file.toString());
        List<WorkMessageModel> messages = new ArrayList<>(List.of(message));
        TaxChatAdapter adapter = new TaxChatAdapter(RuntimeEnvironment.getApplication(), messages);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // The holder is created and bound without a RecyclerView, using position 0's view type, so
        // a click runs the adapter's own listener.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.findViewById(org.kymjs.chat.R.id.fileView).performClick();

        Intent intent = nextStarted();
        assertEquals(TbsReaderAct.class.getName(), intent.getComponent().getClassName());
        TbsReaderAct reader = open(TbsReaderAct.class, intent);
        // The reader shows the file name without its ".pdf" extension.
        assertTrue(visibleTexts(reader.getWindow().getDecorView()).contains("增值税申报指南"));
        File tax = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS), "tax");
        File own = reader.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS);
        // The saved file keeps the URL's last path segment as its name.
        String name = url.substring(url.lastIndexOf('/') + 1);
        // Either the public Downloads/tax folder or the app's own Downloads folder is accepted,
        // whichever the download used.
        await(() -> new File(tax, name).exists() || new File(own, name).exists());
        File saved = new File(tax, name).exists() ? new File(tax, name) : new File(own, name);
        // Byte-for-byte equality proves the downloaded file is the uploaded one.
        assertArrayEquals(bytes, Files.readAllBytes(saved.toPath()));
        // the reader refuses its licence: nothing is shown and the page stays open
        assertEquals(0, reader.getDataBinding().tbsView.getChildCount());
        assertFalse(reader.isFinishing());
    }

    /** Job 50: in the expert's law library picker a row opens the preview sheet; 发送 hands the article to the chat. */
    @Test
    public void articlePreviewSheetSendsTheArticleToTheChat() {
        ChatSearchArticleAct picker = openPicker("13820000501", "lawLibrary");
        RuleContentFragment page = null;
        // If several RuleContentFragment instances exist, the last one in the list is used.
        for (Fragment f : picker.getSupportFragmentManager().getFragments()) if (f instanceof RuleContentFragment) page = (RuleContentFragment) f;
        RecyclerView rv = page.getDataBinding().mRecyclerView;
        await(() -> rv.findViewHolderForAdapterPosition(0) != null);
        ViewGroup row = (ViewGroup) rv.findViewHolderForAdapterPosition(0).itemView;
        // The click goes to the row's first child, which holds the listener, not to the row
        // itself.
        row.getChildAt(0).performClick();

        PreviewArticleDialog sheet = (PreviewArticleDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        WebView webView = find(sheet.findViewById(R.id.mX5WebView), WebView.class);
        // The sheet registers itself as the JavaScript interface named "Android".
        assertEquals(sheet, shadowOf(webView).getJavascriptInterface("Android"));
        String loaded = shadowOf(webView).getLastLoadedUrl();
        // startsWith allows extra query parameters after the token; a001 is expected as the first
        // row's article.
        assertTrue(loaded, loaded.startsWith("https://articles.example/wap/article/detail?preview=app&id=a001&token=" + SaveUtils.getString("token")));
        List<HomeDataEntity> sent = new ArrayList<>();
        // Sending is observed through the Messenger token "ChatFunction", which collects the
        // HomeDataEntity the sheet posts.
        Messenger.getDefault().register(this, "ChatFunction", HomeDataEntity.class, sent::add);
        sheet.findViewById(R.id.sendTv).performClick();
        assertEquals("a001", sent.get(0).getId());
        // After a send the picker closes itself.
        assertTrue(picker.isFinishing());
        Messenger.getDefault().unregister(this);
    }

    /** Job 50's picker on the video library: clearing the search lists the videos again, not articles. */
    @Test
    public void videoLibraryPickerKeepsVideosWhenTheSearchIsCleared() {
        ChatSearchArticleAct picker = openPicker("13820000502", "videoLibrary");
        // Takes the first RecyclerView in depth-first order as the result list.
        RecyclerView rv = find(picker.getWindow().getDecorView(), RecyclerView.class);
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        EditText search = find(picker.getWindow().getDecorView(), EditText.class);
        search.setText("个税");
        ((ViewGroup) search.getParent()).getChildAt(1).performClick();
        awaitAnswers();
        List<HomeDataEntity> shown = ((RuleContentAdapter) rv.getAdapter()).getDataSources();
        assertFalse(shown.isEmpty());
        // Every item must carry a video URL; the item id names the failing item.
        for (HomeDataEntity item : shown) assertFalse(item.getId(), TextUtils.isEmpty(item.getVideoUrl()));
    }

    /** Signs the phone in and opens the chat tools' library picker on fromFlag. */
    private ChatSearchArticleAct openPicker(String phone, String fromFlag) {
        // Signs in, starts the picker through TaxJumpUtils with fromFlag in the Bundle, and opens
        // the captured Intent.
        AppTestSupport.signIn(phone);
        Bundle bundle = new Bundle();
        bundle.putString("fromFlag", fromFlag);
        TaxJumpUtils.toChatSearchArticleAct(bundle);
        return open(ChatSearchArticleAct.class, nextStarted());
    }
}
