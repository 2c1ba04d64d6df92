/*
 * Bottom sheet for sharing an article link to a WeChat friend or to moments, copying the link, or
 * cancelling. Every outgoing link first passes through removeParam, which drops its token
 * parameter. Before each share is handed to WxShareUtil, recordOnSuccess arms a one-shot
 * "shareSuccess" listener. When that message arrives, addShareArticle reports the article id to
 * the server and ignores the outcome.
 */
package com.ralnetra.common.dialog;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.ralnetra.common.R;
import com.ralnetra.common.api.CommonApi;
import com.ralnetra.common.entity.StatusEntity;
import com.ralnetra.common.utils.WxShareUtil;
import com.sfrog.zcj.base.bus.Messenger;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.dialog.BottomDialog;
import com.sfrog.zcj.util.APKUtil;
import com.sfrog.zcj.util.StringUtils;

import java.io.File;

public class ShareDialog extends BottomDialog  {

    private View shareFriendTv;
    private View shareCircleTv;
    private View copyTv;
    private View cancelTv;
    private String articleId;

    public ShareDialog(Context context, String id, String title, String description, String url) {
        super(context);
        setContentView(R.layout.dialog_share);
        articleId=id;

        shareFriendTv = findViewById(R.id.shareFriendTv);
        shareCircleTv = findViewById(R.id.shareCircleTv);
        copyTv = findViewById(R.id.copyTv);
        cancelTv = findViewById(R.id.cancelTv);

        cancelTv.setOnClickListener(view -> dismiss());
        copyTv.setOnClickListener(view -> APKUtil.copy(mContext, removeParam(url)));
        shareCircleTv.setOnClickListener(view -> {
            recordOnSuccess();
            WxShareUtil.WxUrlShare(removeParam(url), title, description, WxShareUtil.WECHAT_MOMENT);
            dismiss();
        });
        shareFriendTv.setOnClickListener(view -> {
            recordOnSuccess();
            WxShareUtil.WxUrlShare(removeParam(url), title, description, WxShareUtil.WECHAT_FRIEND);
            dismiss();
        });
    }

    /**
     * The sheet whose WeChat share was tapped last records its article on the next "shareSuccess",
     * once. Every sheet registers under the one recipient ShareDialog.class, so a later tap
     * replaces an earlier one whose share WeChat never confirmed.
     */
    private void recordOnSuccess() {
        Messenger.getDefault().register(ShareDialog.class, "shareSuccess", () -> {
            Messenger.getDefault().unregister(ShareDialog.class);
            addShareArticle();
        });
    }

    public void addShareArticle(){
        // An empty article id means nothing to record, so no request is sent.
        if(StringUtils.isEmpty(articleId)){
            return;
        }
        CommonApi.addShareArticle(articleId)
                .compose(CommonApi.getInstance().applySchedulers(new BaseObserver<StatusEntity>() {
                    @Override
                    public void onResult(StatusEntity entity, String... errCode) {

                    }
                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable e) {

                    }
                }));
    }

    /**
     * Starts a Glide download of the url at a 100 by 100 target and returns the FutureTarget. An
     * empty url, or any exception while building the request, returns null, so callers must check
     * for null.
     */
    public FutureTarget<File> load(String url) {
        if( StringUtils.isEmpty(url) ) {
            return null;
        }

        try {
            return Glide.with( mContext )
                    .load( url )
                    .downloadOnly(100,100);
        }catch ( Exception e ) {
            e.printStackTrace();
        }

        return null;

    }

    private String removeParam(String url) {
        try {
            // Removes each token=value pair together with an optional leading ampersand; for
            // example, "page?id=7&token=abc&x=1" becomes "page?id=7&x=1".
            url = url.replaceAll("&?token=[^&]*", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }


}
