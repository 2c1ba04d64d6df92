/*
 * Binds each video entity to a BigCoverVideo row. It fills the title, counts and expert info, sets
 * the like, collect and follow icons from the entity flags, and configures the player through
 * onBind. Like, collect and follow taps reach the server only when a token and a user id are
 * saved; otherwise a login prompt appears. Each reply updates both the row's views and the entity
 * in mData at the captured position. The imageView and gsyVideoOptionBuilder fields are replaced
 * on every bind and read by onBind, so they must be set before onBind runs.
 */
package com.ralnetra.video.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralnetra.common.api.CommonApi;
import com.ralnetra.common.dialog.ShareDialog;
import com.ralnetra.common.entity.HomeDataEntity;
import com.ralnetra.common.entity.StatusEntity;
import com.ralnetra.common.utils.TaxJumpUtils;
import com.ralnetra.common.widget.BigCoverVideo;
import com.ralnetra.video.R;
import com.ralnetra.video.api.VideoApi;
import com.sfrog.zcj.base.BaseApplication;
import com.sfrog.zcj.base.adapter.CommonAdapter;
import com.sfrog.zcj.base.adapter.holder.ViewHolder;
import com.sfrog.zcj.base.bus.Messenger;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.dialog.CustomDialog;
import com.sfrog.zcj.util.APKUtil;
import com.sfrog.zcj.util.ArithUtil;
import com.sfrog.zcj.util.GlideUtil;
import com.sfrog.zcj.util.SaveUtils;
import com.sfrog.zcj.util.StringUtils;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

public class VideoAdapter extends CommonAdapter<HomeDataEntity> {

    /**
     * Replaced in every bind just before onBind uses it, so it only ever holds the most recently
     * bound row's settings.
     */
    private GSYVideoOptionBuilder gsyVideoOptionBuilder;
    //封面
    private ImageView imageView;

    public VideoAdapter(Context context, List<HomeDataEntity> datas) {
        super(context, datas, R.layout.item_video);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        HomeDataEntity item = getItem(position);

        // Turns on the player library's debug logging, and this happens again on every bind.
        Debuger.enable();

        BigCoverVideo mCoverVideo = ((BigCoverVideo) holder.getView(R.id.mCoverVideo));
        mCoverVideo.contentTv.setContent(item.getName());
        if (item == null) {
            return;
        }
        mCoverVideo.contentTv.setOnClickListener(v -> {
            // The web page gets the article id and the saved login token in its query, plus the
            // id, the title and a publish-time subtitle as extra arguments.
            TaxJumpUtils.toWeb("https://portal.example/wap/article/detail?preview=app&id=" + item.getId() + "&token=" +
                    SaveUtils.getString("token"), item.getId(), item.getName(), "发布时间 " + item.getDispatchDate(), "", null);
        });


        // A fresh cover view per bind gives each player its own thumbnail, because an Android view
        // can have only one parent.
        imageView = new ImageView(getContext());

        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        onBind(mCoverVideo, item, position);

        // The counts shown here come from the numeric getters, while the collect and like replies
        // later rewrite the text from the string count fields.
        mCoverVideo.commentTv.setText("" + item.getCommentCount());
        mCoverVideo.praiseTv.setText("" + item.getLikeCount());
        mCoverVideo.collectTv.setText("" + item.getCollectCount());
        mCoverVideo.shareTv.setText("" + item.getShareCount());
        mCoverVideo.nameTv.setText(item.getExpertName());

        GlideUtil.loadHead(item.getExpertAvatar(), mCoverVideo.headIv);

        // Applies the like, collect and follow states from this entity, so a recycled row does not
        // keep icons from another item.
        setStatus(mCoverVideo, item);

        // position is captured when the row binds, and each server reply writes to mData at that
        // index.
        mCoverVideo.attentionTv.setOnClickListener(v -> {
            if (isLogin()) {
                expertFocus(mCoverVideo.attentionTv, item.getExpertId(), position);
            } else {
                showLogin();
            }
        });

        mCoverVideo.collectTv.setOnClickListener(v -> {
            if (isLogin()) {
                articleCollect(mCoverVideo.collectTv, item.getId(), position);
            } else {
                showLogin();
            }
        });

        mCoverVideo.praiseTv.setOnClickListener(v -> {
            if (isLogin()) {
                tagsArticle(mCoverVideo.praiseTv, item.getId(), position);
            } else {
                showLogin();
            }
        });

        mCoverVideo.shareTv.setOnClickListener(v -> {
            if (isLogin()) {
                new ShareDialog(mContext, item.getId(), item.getName(), "发布时间 " + item.getDispatchDate(), "https://portal.example/wap/article/detail?preview=app&id=" + item.getId()).show();
            } else {
                showLogin();
            }
        });

        mCoverVideo.commentTv.setOnClickListener(v -> {
            if (isLogin()) {
                // The article id is sent under the "comment" token to whatever receiver is
                // registered for it; the adapter opens no screen itself.
                Messenger.getDefault().send(item.getId(), "comment");
            } else {
                showLogin();
            }
        });

        mCoverVideo.headIv.setOnClickListener(v -> {
            if (isLogin()) {
                Bundle bundle = new Bundle();
                bundle.putString("userId", item.getExpertId());
                TaxJumpUtils.toOtherInfoAct(bundle);
            } else {
                showLogin();
            }
        });
    }

    /**
     * A flag equal to 1 selects the active icon or the followed style; any other value, including
     * 0, selects the default look.
     */
    public void setStatus(BigCoverVideo mCoverVideo, HomeDataEntity item) {
        if (item.getIsLike() == 1) {
            mCoverVideo.praiseTv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.praise_icon_1, 0, 0);
        } else {
            mCoverVideo.praiseTv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.praise_icon, 0, 0);
        }
        if (item.getIsCollect() == 1) {
            mCoverVideo.collectTv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.collect_icon_1, 0, 0);
        } else {
            mCoverVideo.collectTv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.collect_icon, 0, 0);
        }
        if (item.getIsFocusExpert() == 1) {
            mCoverVideo.attentionTv.setText("已关注");
            mCoverVideo.attentionTv.setBackgroundResource(R.drawable.attention_bg_1);
            mCoverVideo.attentionTv.setTextColor(ContextCompat.getColor(mContext, R.color.main_blue));
        } else {
            mCoverVideo.attentionTv.setBackgroundResource(R.drawable.attention_bg);
            mCoverVideo.attentionTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            mCoverVideo.attentionTv.setText("关注");
        }
    }

    public void onBind(BigCoverVideo mCoverVideo, HomeDataEntity item, int position) {
        // With no cover, a frame taken from the video URL becomes the thumbnail; otherwise the
        // cover image is loaded.
        if (StringUtils.isEmpty(item.getCover())) {
            GlideUtil.lodeVideoFirst(item.getVideoUrl(), imageView);
        } else {
            GlideUtil.lodeUrl(item.getCover(), imageView);
        }
        //预加载下一条视频
        if (position + 1 < getItemCount()) {
            HomeDataEntity dataEntity = getItem(position + 1);
            BaseApplication.getInstance().getCacheServer().preLoad(dataEntity.getVideoUrl(), 15);
        }

        // The player gets the cache server's proxy URL rather than the raw one, so playback goes
        // through the same cache that the preload fills.
        String playUrl = BaseApplication.getInstance().getCacheServer().getProxyUrl(item.getVideoUrl());


        // Touch gestures are off, auto-rotate is off, landscape is locked in full screen and
        // looping is on. The play tag and the position identify this player within the list.
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setIsTouchWigetFull(false)
                .setThumbImageView(imageView)
                .setUrl(playUrl)
                .setCacheWithPlay(true)
                .setRotateViewAuto(false)
                .setLockLand(true)
                .setLooping(true)
                .setPlayTag("TAG")
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setPlayPosition(position)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                    }
                }).build(mCoverVideo);
        //设置全屏按键功能
        mCoverVideo.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveFullBtn(mCoverVideo);
            }
        });

        mCoverVideo.getTitleTextView().setVisibility(View.GONE);
        mCoverVideo.getBackButton().setVisibility(View.GONE);
        mCoverVideo.getFullscreenButton().setVisibility(View.GONE);
    }

    //收藏
    public void articleCollect(TextView collectTv, String articleId, int pos) {
        // An empty id returns before any request, so the tap does nothing.
        if (StringUtils.isEmpty(articleId)) {
            return;
        }
        VideoApi.articleCollect(articleId)
                .compose(VideoApi.getInstance().applySchedulers(this, new BaseObserver<StatusEntity>() {
                    @Override
                    public void onResult(StatusEntity data, String... msg) {
                        if (data == null) {
                            return;
                        }
                        // Status "1" means collected: the flag is set, the active icon is shown
                        // and the count goes up by one. Any other status clears the flag and
                        // lowers the count by one. The count changes only when its string is all
                        // digits, so "12" becomes "13", and a non-numeric string is shown
                        // unchanged.
                        if (data.getCurrentCollectStatus().equals("1")) {
                            mData.get(pos).setIsCollect(1);
                            collectTv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.collect_icon_1, 0, 0);
                            if (APKUtil.isAllNum(mData.get(pos).getCollectCountStr())) {
                                mData.get(pos).setCollectCountStr("" + ArithUtil.add(StringUtils.toLong(mData.get(pos).getCollectCountStr()), 1L));
                            }
                        } else {
                            mData.get(pos).setIsCollect(0);
                            collectTv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.collect_icon, 0, 0);
                            if (APKUtil.isAllNum(mData.get(pos).getCollectCountStr())) {
                                mData.get(pos).setCollectCountStr("" + ArithUtil.sub(StringUtils.toLong(mData.get(pos).getCollectCountStr()), 1L));
                            }
                        }
                        collectTv.setText(mData.get(pos).getCollectCountStr());
                    }

                    // Errors are ignored, leaving both the row and the entity as they were.
                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable e) {
                    }
                }));
    }

    //点赞
    public void tagsArticle(TextView praiseTv, String articleId, int pos) {
        if (StringUtils.isEmpty(articleId)) {
            return;
        }
        VideoApi.tagsArticle(articleId)
                .compose(VideoApi.getInstance().applySchedulers(this, new BaseObserver<StatusEntity>() {
                    @Override
                    public void onResult(StatusEntity data, String... msg) {
                        if (data == null) {
                            return;
                        }
                        // Follows the same scheme as collect: status "1" likes the item and adds
                        // one, and any other status unlikes it and subtracts one. For example, "7"
                        // becomes "6" on unlike.
                        if (data.getCurrentTagsStatus().equals("1")) {
                            mData.get(pos).setIsLike(1);
                            praiseTv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.praise_icon_1, 0, 0);
                            if (APKUtil.isAllNum(mData.get(pos).getLikeCountStr())) {
                                mData.get(pos).setLikeCountStr("" + ArithUtil.add(StringUtils.toLong(mData.get(pos).getLikeCountStr()), 1L));
                            }
                        } else {
                            mData.get(pos).setIsLike(0);
                            praiseTv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.praise_icon, 0, 0);
                            if (APKUtil.isAllNum(mData.get(pos).getLikeCountStr())) {
                                mData.get(pos).setLikeCountStr("" + ArithUtil.sub(StringUtils.toLong(mData.get(pos).getLikeCountStr()), 1L));
                            }
                        }
                        praiseTv.setText(mData.get(pos).getLikeCountStr());
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable e) {
                    }
                }));
    }

    //关注
    public void expertFocus(TextView attentionTv, String expertId, int pos) {
        if (StringUtils.isEmpty(expertId)) {
            return;
        }
        CommonApi.expertFocus(expertId)
                .compose(CommonApi.getInstance().applySchedulers(mContext, new BaseObserver<StatusEntity>() {
                    @Override
                    public void onResult(StatusEntity data, String... msg) {
                        if (data == null) {
                            return;
                        }
                        if (data.getCurrentFocusStatus().equals("1")) {
                            mData.get(pos).setIsFocusExpert(1);
                            attentionTv.setText("已关注");
                            attentionTv.setBackgroundResource(R.drawable.attention_bg_1);
                            attentionTv.setTextColor(ContextCompat.getColor(mContext, R.color.main_blue));
                        } else {
                            mData.get(pos).setIsFocusExpert(0);
                            attentionTv.setBackgroundResource(R.drawable.attention_bg);
                            attentionTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                            attentionTv.setText("关注");
                        }

                        // The same expert may appear in several rows, so every other entity with
                        // this expert id gets the new flag and is redrawn through
                        // notifyItemChanged. The tapped row was already updated in place above and
                        // is skipped.
                        for (int i = 0; i < mData.size(); i++) {
                            if (i == pos) {
                                continue;
                            }
                            if (mData.get(i).getExpertId().equals(expertId)) {
                                if (data.getCurrentFocusStatus().equals("1")) {
                                    mData.get(i).setIsFocusExpert(1);
                                } else {
                                    mData.get(i).setIsFocusExpert(0);
                                }
                                notifyItemChanged(i);
                            }
                        }
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable e) {
                    }
                }));
    }


    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        // Opens full screen with the action-bar and status-bar flags both set to true.
        standardGSYVideoPlayer.startWindowFullscreen(getContext(), true, true);
    }

    private boolean isLogin() {
        String token = SaveUtils.getString("token");
        String userId = SaveUtils.getString("userId");
        // A user counts as logged in only when both the saved token and the saved user id are
        // non-empty.
        if (StringUtils.isEmpty(token) || StringUtils.isEmpty(userId)) {
            return false;
        } else {
            return true;
        }
    }

    private void showLogin() {
        // Confirming opens the login screen with true passed along; cancelling only closes the
        // dialog.
        new CustomDialog.Builder(mContext)
                .setMessage("当前操作需要登录，是否登录？")
                .setPositiveButton("确定", view -> TaxJumpUtils.toLoginAct(true))
                .setNegativeButton("取消", null)
                .createDialog().show();
    }
}
