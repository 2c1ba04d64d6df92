/*
 * Singleton that downloads a URL with one shared OkHttpClient, asynchronously on OkHttp's threads.
 * Every outcome is reported through the ProgressCallBack. A bad URL fails before any call is made.
 * A transport failure or a non-2xx response goes to onError. A successful body is written by
 * saveFile before onSuccess runs.
 */
package com.sfrog.zcj.base.network;

import com.sfrog.zcj.base.network.download.ProgressCallBack;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载(子线程)，进度与结果通过 ProgressCallBack 回调
 */
public class DownLoadManager {
    private static final DownLoadManager INSTANCE = new DownLoadManager();
    private final OkHttpClient client = new OkHttpClient();

    public static DownLoadManager getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public void load(String downUrl, final ProgressCallBack callBack) {
        Request request;
        try {
            request = new Request.Builder().url(downUrl).build();
        } catch (IllegalArgumentException | NullPointerException e) {
            callBack.onError(e);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    callBack.saveFile(response.body());
                    callBack.onSuccess(response.body());
                } catch (IOException e) {
                    callBack.onError(e);
                } finally {
                    // Closing in finally releases the connection whether saving succeeded or
                    // threw.
                    response.close();
                }
            }
        });
    }
}
