// Stand-in for the downloader library's DownloadImpl (com.download.library), which no registry serves: downloads with OkHttp.
package com.download.library;

import android.content.Context;

import okhttp3.OkHttpClient;

/**
 * Entry point: {@code DownloadImpl.getInstance(context).url(u).targetDir(dir)...enqueue(listener)}.
 */
public class DownloadImpl {

    private static DownloadImpl instance;
    final Context context;
    final OkHttpClient client = new OkHttpClient();

    private DownloadImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadImpl getInstance(Context context) {
        if (instance == null) instance = new DownloadImpl(context);
        return instance;
    }

    public DownloadRequest url(String url) {
        return new DownloadRequest(this, url);
    }
}
