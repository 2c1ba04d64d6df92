/*
 * Shows a web page in a fragment below a title bar built in code, with a back button, a title and
 * an optional share button. The arguments read in onCreate decide the content: web_url is loaded
 * directly; otherwise web_data is loaded as an address if it starts with "http", or shown as HTML.
 * After loading, a logged-in user's visit to an article with a web_id is reported to the server.
 * Back first walks the WebView's history and only then finishes the activity.
 */
package com.ralnetra.common.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnetra.common.R;
import com.ralnetra.common.api.CommonApi;
import com.ralnetra.common.dialog.ShareDialog;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.util.SaveUtils;
import com.sfrog.zcj.util.ScreenUtils;
import com.trello.rxlifecycle3.components.support.RxFragment;

/**
 * 网页详情：读取 TaxJumpUtils.toWeb 传入的 web_* 参数。web_url 为空时显示 web_data（网址或 HTML）。
 */
public class WebFragment extends RxFragment {

    private WebView webView;
    private String url, id, title, shareTip, data;
    private boolean shareBtn;

    /**
     * The extras are stored with setArguments, so onCreate reads them back and they survive when
     * the fragment is recreated.
     */
    public static WebFragment getInstance(Bundle extras) {
        WebFragment fragment = new WebFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments every field stays null and shareBtn stays false, so the bar shows no
        // title and the WebView loads nothing.
        if (args != null) {
            url = args.getString("web_url");
            id = args.getString("web_id");
            title = args.getString("web_title");
            shareTip = args.getString("web_share_tip");
            data = args.getString("web_data");
            shareBtn = args.getBoolean("web_share_btn", false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // A 48dp bar height and 15dp horizontal padding, converted to pixels for the screen
        // density.
        int barHeight = ScreenUtils.dip2px(getContext(), 48);
        int pad = ScreenUtils.dip2px(getContext(), 15);

        RelativeLayout bar = new RelativeLayout(getContext());
        ImageView backIv = new ImageView(getContext());
        backIv.setImageResource(R.mipmap.back_b);
        backIv.setScaleType(ImageView.ScaleType.CENTER);
        backIv.setOnClickListener(v -> goBack());
        // The back icon is a barHeight by barHeight square at the left edge of the bar.
        bar.addView(backIv, new RelativeLayout.LayoutParams(barHeight, barHeight));

        TextView titleTv = new TextView(getContext());
        titleTv.setText(title);
        titleTv.setSingleLine(true);
        titleTv.setEllipsize(TextUtils.TruncateAt.END);
        titleTv.setTextColor(getResources().getColor(R.color.main_black));
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleTv.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight);
        // Left and right margins equal to the back button's width keep the centred title clear of
        // it on both sides; a long title is cut off with an ellipsis.
        titleLp.leftMargin = titleLp.rightMargin = barHeight;
        bar.addView(titleTv, titleLp);

        // Share appears when web_share_btn is set, or whenever an article id is present even if
        // web_share_btn is false.
        if (shareBtn || !TextUtils.isEmpty(id)) {
            TextView shareTv = new TextView(getContext());
            shareTv.setText("分享");
            shareTv.setTextColor(getResources().getColor(R.color.main_blue));
            shareTv.setGravity(Gravity.CENTER);
            shareTv.setPadding(pad, 0, pad, 0);
            shareTv.setOnClickListener(v -> share());
            RelativeLayout.LayoutParams shareLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight);
            shareLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            bar.addView(shareTv, shareLp);
        }
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));

        webView = new WebView(getContext());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient());
        // A height of 0 with weight 1 lets the WebView fill all the space below the bar.
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // web_url wins when both web_url and web_data are given.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else if (!TextUtils.isEmpty(data)) {
            // vipRule 等页面把网址或 HTML 放在 web_data 里
            if (data.trim().startsWith("http")) {
                // Any value starting with http, https included, is treated as an address and
                // loaded after trimming.
                webView.loadUrl(data.trim());
            } else {
                // With a null base URL, the HTML is shown as given, with no base for relative
                // links.
                webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
            }
        }
        // Runs whatever was loaded; browse decides for itself whether to report.
        browse();
    }

    /** 登录用户打开文章时记录浏览 */
    private void browse() {
        // Reports only when there is an article id and a saved token. Both callbacks are empty, so
        // the result and any error are ignored.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(SaveUtils.getString("token"))) {
            return;
        }
        CommonApi.userBrowseArticleAction(id).compose(CommonApi.getInstance().applySchedulers(this, new BaseObserver<Object>() {
            @Override
            public void onResult(Object o, String... msg) {
            }

            @Override
            public void handlerError(ExceptionHandle.ResponeThrowable e) {
            }
        }));
    }

    private void share() {
        // Shares web_url, or web_data if there is no URL. The share text is web_share_tip, or the
        // title if there is no tip.
        String shareUrl = !TextUtils.isEmpty(url) ? url : data;
        new ShareDialog(getContext(), id, title, TextUtils.isEmpty(shareTip) ? title : shareTip, shareUrl).show();
    }

    /** 返回：先回退网页历史，否则关闭页面 */
    public void goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed before super runs, releasing its resources together with the
        // view.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroyView();
    }
}
