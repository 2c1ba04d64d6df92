/*
 * One page state for LoadService: the subclass names a layout, and createView inflates it and
 * wires its click to reload.
 */
package com.sfrog.zcj.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 一种页面状态（空、加载中……）：提供状态布局，点击后回调 OnReloadListener。
 */
public abstract class Callback {

    public interface OnReloadListener {
        void onReload(View v);
    }

    /** 状态布局 id */
    protected abstract int onCreateView();

    /** 返回 true 表示自己处理点击，不触发重新加载 */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    public View createView(ViewGroup parent, OnReloadListener listener) {
        // Inflated against parent for its layout params but not attached; LoadService adds it.
        View view = LayoutInflater.from(parent.getContext()).inflate(onCreateView(), parent, false);
        view.setOnClickListener(v -> {
            // Reload fires only if onReloadEvent declines the click and a listener was given.
            if (!onReloadEvent(v.getContext(), v) && listener != null) {
                listener.onReload(v);
            }
        });
        return view;
    }
}
