/*
 * Renders a plain text home-feed item whose title is parsed as HTML and sized to almost the full
 * screen width, and decides what a tap does. The source flag given to the constructor drives
 * onRootClick. Chat and library sources show a reused PreviewArticleDialog, whose callback hands
 * the bound entity to chat through Messenger and closes the article search activity. Every other
 * source opens the web detail page, and share, collect and browse lists take the id from
 * getArticle_id.
 */
package com.ralnetra.common.viewHolder;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;

import com.ralnetra.common.R;
import com.ralnetra.common.databinding.ItemRuleBinding;
import com.ralnetra.common.dialog.PreviewArticleDialog;
import com.ralnetra.common.entity.HomeDataEntity;
import com.ralnetra.common.utils.TaxJumpUtils;
import com.sfrog.zcj.base.AppManager;
import com.sfrog.zcj.base.bus.Messenger;
import com.sfrog.zcj.base.customview.BaseCustomView;
import com.sfrog.zcj.util.SaveUtils;
import com.sfrog.zcj.util.ScreenUtils;
import com.sfrog.zcj.util.StringUtils;

public class HomeNormalItemView extends BaseCustomView<ItemRuleBinding, HomeDataEntity> implements PreviewArticleDialog.OnArticlePreviewCallBack {
    private String fromFlag = "";
    private PreviewArticleDialog previewArticleDialog;

    public HomeNormalItemView(Context context, String from) {
        super(context);
        fromFlag = from;
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.item_rule;
    }

    @Override
    public void setDataToView(HomeDataEntity data) {
        getDataBinding().setViewModel(data);
        getDataBinding().titleTv.setText(Html.fromHtml(data.getName()));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getDataBinding().titleTv.getLayoutParams();
        // Leaves 30dp of side margin; for example, on a 1080px screen where dip2px returns 90, the
        // title gets 990px. The cast requires the title's parent to be a LinearLayout, otherwise
        // it throws ClassCastException.
        layoutParams.width = ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dip2px(getContext(), 30.0F);
        getDataBinding().titleTv.setLayoutParams(layoutParams);
        getDataBinding().mLabelsView.setLabels(data.getLabels());
    }

    @Override
    public void onRootClick(View view) {
        String articleId = getViewModel().getId();
        if (StringUtils.toString(fromFlag).equals("chat") || StringUtils.toString(fromFlag).equals("lawLibrary") || StringUtils.toString(fromFlag).equals("qALibrary") || StringUtils.toString(fromFlag).equals("videoLibrary") || StringUtils.toString(fromFlag).equals("articleLibrary")){
            showDialog();
            return;
        }
        // Share, collect and browse records point at their article through getArticle_id rather
        // than through their own getId.
        if (StringUtils.toString(fromFlag).equals("share") || StringUtils.toString(fromFlag).equals("collect") || StringUtils.toString(fromFlag).equals("browse")){
            articleId = getViewModel().getArticle_id();
        }
        String url = "https://app.example/wap/article/detail?preview=app&id=" + articleId + "&token=" + SaveUtils.getString("token");
        TaxJumpUtils.toWeb(url, articleId, getViewModel().getName(), "发布时间 " + getViewModel().getDispatchDate(), "", null);
    }

    private void showDialog() {
        // The dialog is built once and then reused, and setEntity points it at the currently bound
        // entity on each tap. The isShowing check keeps repeated taps from showing it a second
        // time.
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
        // Sends the bound model on the ChatFunction channel, then closes the article search
        // activity by its class name.
        Messenger.getDefault().send(getViewModel(), "ChatFunction");
        AppManager.getAppManager().finishActivity("com.ralnetra.mine.activity.ChatSearchArticleAct");
    }
}
