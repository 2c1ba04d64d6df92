/*
 * A plain WebView subclass with the two constructors needed for creation in code and from XML.
 */
package com.sfrog.zcj.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 应用内网页用的 WebView（只用到系统 WebView 的接口）。
 */
public class FastWebView extends WebView {

    public FastWebView(Context context) {
        super(context);
    }

    /**
     * Called when the view is inflated from a layout.
     */
    public FastWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
