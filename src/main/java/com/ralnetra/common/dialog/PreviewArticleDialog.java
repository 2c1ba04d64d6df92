/*
 * A bottom dialog that previews an article in an X5 web view. The preview URL is built from the
 * entity's id and the token stored in SaveUtils. The send button passes the current entity to
 * OnArticlePreviewCallBack. The page's scripts can call toWXLaunchMiniProgram through the
 * "Android" bridge to open a WeChat mini program.
 */
package com.ralnetra.common.dialog;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.ralnetra.common.R;
import com.ralnetra.common.entity.HomeDataEntity;
import com.sfrog.zcj.dialog.BottomDialog;
import com.sfrog.zcj.util.SaveUtils;
import com.sfrog.zcj.widget.X5WebView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebSettings;

public class PreviewArticleDialog extends BottomDialog {

    private View closeIv;
    private View sendTv;
    private HomeDataEntity entity;
    private X5WebView mX5WebView;
    private OnArticlePreviewCallBack callBack;

    public void setCallBack(OnArticlePreviewCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Replacing the entity reloads the preview right away, and later send taps pass the new
     * entity.
     */
    public void setEntity(HomeDataEntity entity) {
        this.entity = entity;
        setData();
    }

    public PreviewArticleDialog(Context context,HomeDataEntity entity) {
        super(context);
        // The entity is stored before the views exist; setData runs at the end of the constructor,
        // once the web view is found and configured.
        this.entity = entity;
        setContentView(R.layout.dialog_preview_article);
        closeIv = findViewById(R.id.closeIv);
        mX5WebView = findViewById(R.id.mX5WebView);
        sendTv = findViewById(R.id.sendTv);

        initWebViewSettings();

        closeIv.setOnClickListener(view -> dismiss());
        sendTv.setOnClickListener(v -> {
            if (callBack != null){
                // Reads the field at tap time rather than the constructor argument, so a setEntity
                // call changes what is sent.
                callBack.previewCallBack(PreviewArticleDialog.this.entity);
            }
        });

        // Page scripts see this dialog as a JavaScript object named Android; only methods marked
        // @JavascriptInterface, here toWXLaunchMiniProgram, can be called from it.
        mX5WebView.addJavascriptInterface(this, "Android");

        setData();
    }

    private void setData(){
        // Loads nothing while the entity is null.
        if (entity != null && mX5WebView != null){
            // The query holds a fixed preview flag, the entity id and the stored token, and the
            // token is read again on every load.
            String url = "https://articles.example/wap/article/detail?preview=app" + "&id=" + entity.getId()+"&token="+ SaveUtils.getString("token");
            mX5WebView.loadUrl(url);
        }
    }

    private void initWebViewSettings() {
        WebSettings settings = mX5WebView.getSettings();
        //支持js
        settings.setJavaScriptEnabled(true);
        //开启图片资源加载
        settings.setBlockNetworkImage(false);
        //保存表单数据
        settings.setSaveFormData(true);
        settings.setSavePassword(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置是否允许访问文件数据
        settings.setAllowFileAccess(true);
        // 设置是否允许内容访问
        settings.setAllowContentAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setUseWideViewPort(true);
        //支持缩放，默认为true。是下面那个的前提。
        settings.setSupportZoom(true);
        //设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setBuiltInZoomControls(true);
        //多窗口
        settings.setSupportMultipleWindows(true);
        //设置是否支持概况模式
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);

        //定位
        settings.setGeolocationEnabled(true);
        // Sets no size limit on the app cache.
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccessFromFileURLs(false);
        //android 5.0+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // getDir returns, and creates if missing, a private app directory named "cache", which
        // becomes the web view's app cache path.
        String fileName = getContext().getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        settings.setAppCachePath(fileName);

        // The video options are applied only when the X5 extension object is available; otherwise
        // they are skipped.
        if (mX5WebView.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();

            data.putBoolean("standardFullScreen", false);// true表示标准全屏，false表示X5全屏；不设置默认false，

            data.putBoolean("supportLiteWnd", false);// false：关闭小窗；true：开启小窗；不设置默认true，

            data.putInt("DefaultVideoScreen", 1);// 1：以页面内开始播放，2：以全屏开始播放；不设置默认：1

            mX5WebView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
    }

    /**
     * Called by page scripts through the Android bridge. uniqueId is the mini program's original
     * id and pagePath is the page inside it, and the release build is always opened.
     */
    @JavascriptInterface
    public void toWXLaunchMiniProgram(String uniqueId,String pagePath){
        // Any exception is caught and printed, so a failed launch never propagates back into the
        // page's script call.
        try {
            IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = uniqueId; // 填小程序原始id
            req.path = pagePath;  // 路径
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Receives the previewed entity when the send button is tapped.
     */
    public interface OnArticlePreviewCallBack{
        void previewCallBack(HomeDataEntity entity);
    }
}
