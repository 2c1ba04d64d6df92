// Stand-in for the X5 SDK's web view extension (com.tencent.smtt), which no registry serves.
package com.tencent.smtt.sdk;

import android.os.Bundle;

/**
 * The X5 core's extra calls. The stand-in has no X5 core, so WebView never hands one out.
 */
public interface IX5WebViewExtension {
    Object invokeMiscMethod(String method, Bundle data);
}
