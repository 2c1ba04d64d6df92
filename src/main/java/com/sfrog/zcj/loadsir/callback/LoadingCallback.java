/*
 * Loading state using layout_sfrog_loading. onReloadEvent always returns true, so clicks never
 * reach the reload listener.
 */
package com.sfrog.zcj.loadsir.callback;

import android.content.Context;
import android.view.View;

import com.sfrog.zcj.base.R;

/** 加载中页，点击不触发重新加载 */
public class LoadingCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_sfrog_loading;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}
