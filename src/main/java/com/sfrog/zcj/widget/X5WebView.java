/*
 * Subclass of the X5 SDK WebView that adds only the constructors for creation in code and from
 * XML.
 */
package com.sfrog.zcj.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * 布局里用的 X5 WebView（只用到 X5 WebView 的接口）。
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
    }

    /**
     * Called when the view is inflated from a layout.
     */
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
