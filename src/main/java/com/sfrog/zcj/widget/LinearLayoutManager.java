/*
 * Subclass of the androidx manager; its single constructor gives a vertical, non-reversed layout.
 */
package com.sfrog.zcj.widget;

import android.content.Context;

/**
 * 列表用的纵向 LinearLayoutManager。
 */
public class LinearLayoutManager extends androidx.recyclerview.widget.LinearLayoutManager {

    public LinearLayoutManager(Context context) {
        super(context);
    }
}
