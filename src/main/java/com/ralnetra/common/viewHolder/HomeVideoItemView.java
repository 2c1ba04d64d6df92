/*
 * Renders a home-feed video item. setDataToView binds the entity, labels and HTML title, then
 * onBind loads a thumbnail and configures the embedded GSY player for looping, cached playback.
 * Taps follow the same source-flag rules as the plain item: they either show a reused
 * PreviewArticleDialog, whose callback forwards the entity to chat, or open the web detail page.
 * Playback goes through the shared GSYVideoManager, which is unmuted once the video is prepared or
 * fullscreen is left, and is paused when this view stops being visible. down and getNameFromUrl
 * fetch a video into the external cache directory, named by the last segment of its URL.
 */
package com.ralnetra.common.viewHolder;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.ralnetra.common.R;
import com.ralnetra.common.databinding.ItemNewsVideoBinding;
import com.ralnetra.common.dialog.PreviewArticleDialog;
import com.ralnetra.common.entity.HomeDataEntity;
import com.ralnetra.common.utils.TaxJumpUtils;
import com.sfrog.zcj.base.AppManager;
import com.sfrog.zcj.base.BaseApplication;
import com.sfrog.zcj.base.bus.Messenger;
import com.sfrog.zcj.base.customview.BaseCustomView;
import com.sfrog.zcj.base.network.DownLoadManager;
import com.sfrog.zcj.base.network.download.ProgressCallBack;
import com.sfrog.zcj.util.GlideUtil;
import com.sfrog.zcj.util.SaveUtils;
import com.sfrog.zcj.util.StringUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.File;

public class HomeVideoItemView extends BaseCustomView<ItemNewsVideoBinding, HomeDataEntity> implements PreviewArticleDialog.OnArticlePreviewCallBack{

    /**
     * 管理GSYVideoOptionBuilder配置选项
     */
    private GSYVideoOptionBuilder gsyVideoOptionBuilder;
    /**
     * Thumbnail handed to the player; it is replaced on each setDataToView before onBind uses it.
     */
    private ImageView imageView;
    private PreviewArticleDialog previewArticleDialog;
    private String fromFlag = "";

    public HomeVideoItemView(Context context, String from) {
        super(context);
        fromFlag = from;
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.item_news_video;
    }

    @Override
    public void setDataToView(HomeDataEntity data) {
        getDataBinding().setViewModel(data);
        // Must exist before onBind, which loads the cover into it and passes it to the player; it
        // starts out showing the placeholder mipmap.
        imageView = new ImageView(getContext());
        imageView.setImageResource(R.mipmap.text_img);
        getDataBinding().mLabelsView.setLabels(data.getLabels());
        getDataBinding().titleTv.setText(Html.fromHtml(data.getName()));
        onBind();
    }

    @Override
    public void onRootClick(View view) {
        // Chat and library sources only preview the item in a dialog, so they return before any id
        // or address is built.
        if (StringUtils.toString(fromFlag).equals("chat") || StringUtils.toString(fromFlag).equals("lawLibrary") || StringUtils.toString(fromFlag).equals("qALibrary") || StringUtils.toString(fromFlag).equals("videoLibrary") || StringUtils.toString(fromFlag).equals("articleLibrary")){
            showDialog();
            return;
        }
        String articleId = getViewModel().getId();
        // Share, collect and browse records point at their article through getArticle_id instead
        // of getId.
        if (StringUtils.toString(fromFlag).equals("share") || StringUtils.toString(fromFlag).equals("collect") || StringUtils.toString(fromFlag).equals("browse")){
            articleId = getViewModel().getArticle_id();
        }
        String url = "https://app.example/wap/article/detail?preview=app&id=" + articleId + "&token=" + SaveUtils.getString("token");
        TaxJumpUtils.toWeb(url, articleId, getViewModel().getName(), "发布时间 " + getViewModel().getDispatchDate(), getViewModel().getCover(), null);
    }

    public void onBind() {
        // With no cover, the thumbnail is taken from the video itself through lodeVideoFirst;
        // otherwise the cover address is loaded.
        if(StringUtils.isEmpty(getViewModel().getCover())) {
            GlideUtil.lodeVideoFirst(getViewModel().getVideoUrl(), imageView);
        } else {
            GlideUtil.lodeUrl(getViewModel().getCover(), imageView);
        }

        // A new builder is made on each bind so settings from a previous entity do not carry over.
        // The play tag and getPosition() let the shared manager tell which list item is playing,
        // and the cache is written to the app's external cache directory.
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        gsyVideoOptionBuilder
                .setUrl(getViewModel().getVideoUrl())
                .setThumbImageView(imageView)
                .setCacheWithPlay(true)
                .setStartAfterPrepared(true)
                .setLooping(true)
                .setPlayTag("home")
                .setCachePath(BaseApplication.getInstance().getExternalCacheDir()) // 设置缓存地址
                .setPlayPosition(getPosition())
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Unmutes only the inline player and leaves a fullscreen one as it is;
                        // onQuitFullscreen unmutes when playback returns inline.
                        if (!getDataBinding().mSampleCoverVideo.isIfCurrentIsFullscreen()) {
                            //取消静音
                            GSYVideoManager.instance().setNeedMute(false);
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        GSYVideoManager.instance().setNeedMute(false);
                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        super.onClickStartIcon(url, objects);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                    }
                })
                .build(getDataBinding().mSampleCoverVideo);

        //隐藏标题、返回、全屏按钮和加载进度条
        getDataBinding().mSampleCoverVideo.getTitleTextView().setVisibility(GONE);
        getDataBinding().mSampleCoverVideo.getBackButton().setVisibility(GONE);
        getDataBinding().mSampleCoverVideo.getFullscreenButton().setVisibility(GONE);
        getDataBinding().mSampleCoverVideo.getLoadingProgressBar().setVisibility(GONE);
    }

    //外部辅助的旋转，帮助全屏
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(getContext(), true, true);
    }

    public void down(String url) {
        // The cache name is the part of the URL after its last slash. A file with that name
        // already in the external cache directory skips the download, even if it came from a
        // different URL with the same ending.
        File file = new File(BaseApplication.getInstance().getExternalCacheDir().getAbsolutePath(), getNameFromUrl(url));
        if (file.exists()) {
            return;
        }
        DownLoadManager.getInstance().load(url,
                new ProgressCallBack(BaseApplication.getInstance().getExternalCacheDir().getAbsolutePath(), getNameFromUrl(url)) {
                    @Override
                    public void onSuccess(Object response) {
                    }

                    @Override
                    public void progress(long progress, long total) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * For example, a/b/clip.mp4 gives clip.mp4; with no slash, lastIndexOf returns -1, so the
     * whole string is returned.
     */
    public String getNameFromUrl(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    private void showDialog() {
        // Built once and reused. setEntity then points it at the currently bound entity, and the
        // isShowing check avoids a double show.
        if(previewArticleDialog == null){
            previewArticleDialog = new PreviewArticleDialog(getContext(), getViewModel());
            previewArticleDialog.setCallBack(this);
        }
        previewArticleDialog.setEntity(getViewModel());
        if(!previewArticleDialog.isShowing()){
            previewArticleDialog.show();
        }
    }

    @Override
    public void previewCallBack(HomeDataEntity entity) {
        // Forwards the bound model on the ChatFunction channel and closes the article search
        // activity by its class name.
        Messenger.getDefault().send(getViewModel(), "ChatFunction");
        AppManager.getAppManager().finishActivity("com.ralnetra.mine.activity.ChatSearchArticleAct");
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Both INVISIBLE and GONE pause the shared manager's current playback.
        if (visibility != VISIBLE)
            GSYVideoManager.onPause();
    }
}
