/*
 * Hosts one FastWebView page under a title bar with a back button. onCreate binds the views and
 * configures the WebView through initWeb before anything is loaded. It then reads the "web_url"
 * and "web_title" extras and loads the URL only when it is non-empty. Network images are blocked
 * in the settings and unblocked by MonitorWebViewClient when a page finishes, so text and layout
 * arrive before images. The back button walks the WebView history before it leaves the activity.
 */
package com.ralnetra.common.activity;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnetra.common.R;
import com.sfrog.zcj.util.APKUtil;
import com.sfrog.zcj.util.StringUtils;
import com.sfrog.zcj.web.FastWebView;

public class SysWebAct extends AppCompatActivity {

    private ImageView imgBack;
    private TextView titleTv;

    private FastWebView webView;

    private String url;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sys);

        imgBack = findViewById(R.id.imgBack);
        titleTv = findViewById(R.id.titleTv);
        webView = findViewById(R.id.webView);

        // Clients and settings are installed before the loadUrl call below, so the first page load
        // already uses them.
        initWeb();

        if (getIntent() != null) {
            url = getIntent().getStringExtra("web_url");
            title = getIntent().getStringExtra("web_title");
        }

        // title stays null when the intent carries no "web_title" extra, and a TextView shows null
        // text as empty.
        titleTv.setText(title);

        imgBack.setOnClickListener(view -> {
            goBack();
        });

        // When the extra is missing or empty nothing is loaded, and the page stays blank.
        if (!StringUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * 初始化web
     */
    private void initWeb() {
        webView.setWebChromeClient(new MonitorWebChromeClient());
        webView.setWebViewClient(new MonitorWebViewClient());
        initWebViewSettings();
    }

    /**
     * 设置webSettings
     */
    private void initWebViewSettings() {
        WebSettings webSettings = webView.getSettings();
        // Image loading is blocked for the first load and turned back on in
        // MonitorWebViewClient.onPageFinished.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(true);
        // 设置可以保存表单数据
        webSettings.setSaveFormData(true);
        // 设置可以保存密码
        webSettings.setSavePassword(true);
        // 设置js可以直接打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 允许访问文件
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportMultipleWindows(true);//支持通过JS打开新窗口
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setDatabaseEnabled(true);  //设置是否开启数据库存储API权限
        webSettings.setDomStorageEnabled(true);  //设置是否开启DOM存储API权限,默认false未开启，设置为true，WebView能够使用DOM storage API
        webSettings.setGeolocationEnabled(true);// 启用地理定位
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);// ON_DEMAND需要点击进行操作。 AUTO可以自动加载插件内容，如视频。 ON总为视频提供播放窗口
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 设置自动播放音视频 音频一般不需要用户手势能进行自动播放
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // user agent ..
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " tax/" + APKUtil.getVerName(this));
        // 不显示缩放控件
        webSettings.setDisplayZoomControls(false);

        // File URLs may not read other file URLs. The block below repeats this on API 16 and up
        // and also denies universal access from file URLs.
        webSettings.setAllowFileAccessFromFileURLs(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }

        // Third-party cookies and mixed content mode exist only from API 21. Compatibility mode
        // lets an HTTPS page load some HTTP subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            // 混合模式
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    /** 返回 */
    public void goBack() {
        // History comes first. On the first page the activity's normal back handling runs, which
        // by default finishes the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            onBackPressed();
        }
    }

    /**
     * Both overrides only defer to WebChromeClient, so page titles and file chooser requests get
     * the platform's default handling. The bar keeps the title taken from the intent.
     */
    public class MonitorWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
    }

    /**
     * Re-enables network images each time a page finishes. The first flag is cleared on the first
     * intercepted request, and every request still goes to the default handling.
     */
    public class MonitorWebViewClient extends WebViewClient {

        private boolean first = true;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // 页面加载完成后调用
            view.getSettings().setBlockNetworkImage(false);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
            if (first) {
                // 获取首次请求
                first = false;
            }
            return super.shouldInterceptRequest(webView, request);
        }

    }

}
