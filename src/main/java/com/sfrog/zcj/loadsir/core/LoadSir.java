/*
 * Process-wide default configuration of state callbacks. Builder.commit replaces the default's
 * callbacks and default state. register wraps a view in a new LoadService given a copy of that
 * list, and shows the default state at once if one is set.
 */
package com.sfrog.zcj.loadsir.core;

import android.view.View;

import com.sfrog.zcj.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面状态管理入口：register 把目标 View 包进状态容器，返回 LoadService 切换状态。
 */
public class LoadSir {

    /**
     * volatile makes the double-checked creation in getDefault publish a fully built instance.
     */
    private static volatile LoadSir sDefault;
    private final List<Callback> mCallbacks = new ArrayList<>();
    private Class<? extends Callback> mDefaultCallback;

    public static LoadSir getDefault() {
        if (sDefault == null) {
            synchronized (LoadSir.class) {
                if (sDefault == null) {
                    sDefault = new LoadSir();
                }
            }
        }
        return sDefault;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /** target 须为 View（Activity 内容区、列表、刷新控件等） */
    public LoadService register(Object target, Callback.OnReloadListener listener) {
        // The target is cast to View, so any other object throws ClassCastException. The copied
        // list means later commits do not affect existing services.
        LoadService service = new LoadService((View) target, new ArrayList<>(mCallbacks), listener);
        if (mDefaultCallback != null) {
            service.showCallback(mDefaultCallback);
        }
        return service;
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();
        private Class<? extends Callback> defaultCallback;

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> cls) {
            defaultCallback = cls;
            return this;
        }

        public void commit() {
            LoadSir loadSir = getDefault();
            loadSir.mCallbacks.clear();
            loadSir.mCallbacks.addAll(callbacks);
            loadSir.mDefaultCallback = defaultCallback;
        }
    }
}
