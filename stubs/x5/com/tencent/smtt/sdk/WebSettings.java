// Stand-in for the X5 SDK's WebSettings (com.tencent.smtt.sdk), which no registry serves: Android's WebSettings underneath.
package com.tencent.smtt.sdk;

/**
 * Settings of the stand-in WebView, passed on to the system WebView's settings. The system WebView
 * has no app cache and no plugins any more, so those setters set nothing.
 */
public class WebSettings {

    public static final int LOAD_DEFAULT = android.webkit.WebSettings.LOAD_DEFAULT;

    public enum LayoutAlgorithm { NORMAL, SINGLE_COLUMN, NARROW_COLUMNS }

    public enum PluginState { ON, ON_DEMAND, OFF }

    private final android.webkit.WebSettings s;

    WebSettings(android.webkit.WebSettings s) {
        this.s = s;
    }

    public void setJavaScriptEnabled(boolean b) { s.setJavaScriptEnabled(b); }

    public void setBlockNetworkImage(boolean b) { s.setBlockNetworkImage(b); }

    @SuppressWarnings("deprecation")
    public void setSaveFormData(boolean b) { s.setSaveFormData(b); }

    @SuppressWarnings("deprecation")
    public void setSavePassword(boolean b) { s.setSavePassword(b); }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean b) { s.setJavaScriptCanOpenWindowsAutomatically(b); }

    public void setAllowFileAccess(boolean b) { s.setAllowFileAccess(b); }

    public void setAllowContentAccess(boolean b) { s.setAllowContentAccess(b); }

    public void setLayoutAlgorithm(LayoutAlgorithm a) {
        s.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(a.name()));
    }

    public void setUseWideViewPort(boolean b) { s.setUseWideViewPort(b); }

    public void setSupportZoom(boolean b) { s.setSupportZoom(b); }

    public void setBuiltInZoomControls(boolean b) { s.setBuiltInZoomControls(b); }

    public void setSupportMultipleWindows(boolean b) { s.setSupportMultipleWindows(b); }

    public void setLoadWithOverviewMode(boolean b) { s.setLoadWithOverviewMode(b); }

    public void setAppCacheEnabled(boolean b) { }

    public void setAppCacheMaxSize(long size) { }

    public void setAppCachePath(String path) { }

    public void setDatabaseEnabled(boolean b) { s.setDatabaseEnabled(b); }

    public void setDomStorageEnabled(boolean b) { s.setDomStorageEnabled(b); }

    public void setGeolocationEnabled(boolean b) { s.setGeolocationEnabled(b); }

    public void setPluginState(PluginState state) { }

    public void setCacheMode(int mode) { s.setCacheMode(mode); }

    public void setMediaPlaybackRequiresUserGesture(boolean b) { s.setMediaPlaybackRequiresUserGesture(b); }

    public void setDisplayZoomControls(boolean b) { s.setDisplayZoomControls(b); }

    @SuppressWarnings("deprecation")
    public void setAllowFileAccessFromFileURLs(boolean b) { s.setAllowFileAccessFromFileURLs(b); }

    public void setMixedContentMode(int mode) { s.setMixedContentMode(mode); }
}
