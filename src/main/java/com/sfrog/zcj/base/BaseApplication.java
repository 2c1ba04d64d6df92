/*
 * Application subclass that publishes itself through a static instance set in onCreate. It keeps
 * AppManager's stack in step with activity creation and destruction, and configures the global
 * LoadSir builder with the empty and loading callbacks. It also holds a video-resume flag and
 * lazily creates a CacheServer. The CacheServer returns the input URL unchanged as its proxy URL,
 * and its preload does nothing.
 */
package com.sfrog.zcj.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.sfrog.zcj.loadsir.callback.EmptyCallback;
import com.sfrog.zcj.loadsir.callback.LoadingCallback;
import com.sfrog.zcj.loadsir.core.LoadSir;

/**
 * 基础 Application：全局实例、Activity 栈维护、LoadSir 配置
 */
public class BaseApplication extends Application {
    private static BaseApplication sInstance;
    private boolean videoResume;
    private CacheServer cacheServer;

    public static BaseApplication getInstance() {
        // Null until onCreate has run.
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // Only the created and destroyed callbacks act: they add the activity to AppManager and
        // remove it again. The other callbacks are empty.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppManager.getAppManager().addActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.getAppManager().removeActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {}

            @Override
            public void onActivityResumed(Activity activity) {}

            @Override
            public void onActivityPaused(Activity activity) {}

            @Override
            public void onActivityStopped(Activity activity) {}

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
        });
        LoadSir.beginBuilder().addCallback(new EmptyCallback()).addCallback(new LoadingCallback()).commit();
    }

    /**
     * 登录失效时调用，由子类打开登录页
     */
    public void toLogon() {
    }

    public boolean isVideoResume() {
        return videoResume;
    }

    public void setVideoResume(boolean videoResume) {
        this.videoResume = videoResume;
    }

    public CacheServer getCacheServer() {
        // Created on the first call; later calls return the same instance.
        if (cacheServer == null) cacheServer = new CacheServer();
        return cacheServer;
    }

    /**
     * 视频缓存代理：不做本地代理，直接播放原地址，预加载为空操作
     */
    public static class CacheServer {
        public String getProxyUrl(String url) {
            return url;
        }

        public void preLoad(String url, int percent) {
        }
    }
}
