// Stand-in for the X5 SDK's QbSdk (com.tencent.smtt.sdk), which no registry serves.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

import java.util.Map;

/**
 * No X5 core is loaded: the stand-in WebView always runs on the system WebView.
 */
public class QbSdk {

    public interface PreInitCallback {
        void onViewInitFinished(boolean isX5Core);

        void onCoreInitFinished();
    }

    /** Reports on the main thread that the core is ready and that it is not an X5 core. */
    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        });
    }

    /** The settings steer how an X5 core is loaded; there is none, so nothing is set. */
    public static void initTbsSettings(Map<String, Object> settings) {
    }

    /** Clears the system WebView's cache and web storage, and its cookies when asked. */
    public static void clearAllWebViewCache(Context context, boolean withCookies) {
        new android.webkit.WebView(context).clearCache(true);
        WebStorage.getInstance().deleteAllData();
        if (withCookies) CookieManager.getInstance().removeAllCookies(null);
    }
}
