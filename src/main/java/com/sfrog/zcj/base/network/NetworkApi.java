/*
 * Builds Retrofit instances for service interfaces, all sharing one static OkHttpClient whose
 * interceptor adds the stored login token. getRetrofit caches one Retrofit per service class in
 * this instance's map, with the base URL taken from an application string resource.
 * applySchedulers both schedules the upstream and subscribes the given BaseObserver, which then
 * parses the response envelope.
 */
package com.sfrog.zcj.base.network;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.sfrog.zcj.base.BaseApplication;
import com.sfrog.zcj.base.R;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.util.SaveUtils;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求基类：每个 service 一个 Retrofit(Gson + RxJava2 + OkHttp)，
 * 服务地址取字符串资源 api_base_url，登录 token 放在请求头 token 中
 */
public class NetworkApi {
    /**
     * Static and lazily built, so every NetworkApi instance and every Retrofit share the same
     * connection pool and interceptor.
     */
    private static OkHttpClient sOkHttpClient;
    private final Map<Class<?>, Retrofit> retrofitMap = new HashMap<>();

    /**
     * synchronized so two threads asking for the same class cannot both build and store a
     * Retrofit.
     */
    public synchronized Retrofit getRetrofit(Class<?> service) {
        Retrofit retrofit = retrofitMap.get(service);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BaseApplication.getInstance().getString(R.string.api_base_url))
                    .client(getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofitMap.put(service, retrofit);
        }
        return retrofit;
    }

    private static synchronized OkHttpClient getOkHttpClient() {
        if (sOkHttpClient == null) {
            sOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // Read on every request, so a token saved after login applies to the
                            // next call without rebuilding the client. An empty token sends the
                            // request unchanged.
                            String token = SaveUtils.getString("token");
                            Request request = chain.request();
                            if (!token.isEmpty()) {
                                // header() replaces any token header already on the request rather
                                // than adding a second one.
                                request = request.newBuilder().header("token", token).build();
                            }
                            return chain.proceed(request);
                        }
                    })
                    .build();
        }
        return sOkHttpClient;
    }

    /** 上传文件的表单项 */
    public static MultipartBody.Part setMultipartBody(String partName, String filePath) {
        // The part's file name is the last path segment, e.g. "/sdcard/img/a.jpg" gives "a.jpg";
        // the body is the file content itself.
        File file = new File(filePath);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return MultipartBody.Part.createFormData(partName, file.getName(), body);
    }

    /**
     * Same as the two-argument form with no owner, so no lifecycle binding is applied.
     */
    public <T> ObservableTransformer applySchedulers(BaseObserver<T> observer) {
        return applySchedulers(null, observer);
    }

    /**
     * io 线程请求、主线程回调，并直接订阅 observer；owner 有 RxLifecycle 时在其销毁后不再回调
     */
    @SuppressWarnings("unchecked")
    public <T> ObservableTransformer applySchedulers(final Object owner, final BaseObserver<T> observer) {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                // Requests run on the io scheduler, and results are delivered on the Android main
                // thread, where observers may touch views.
                Observable observable = upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                if (owner instanceof LifecycleProvider) {
                    LifecycleProvider provider = (LifecycleProvider) owner;
                    // Activities and Fragments end the stream at DESTROY, and any other provider
                    // uses bindToLifecycle's default pairing. Non-providers, including null, get
                    // no binding.
                    if (owner instanceof Activity) {
                        observable = observable.compose(provider.bindUntilEvent(ActivityEvent.DESTROY));
                    } else if (owner instanceof Fragment) {
                        observable = observable.compose(provider.bindUntilEvent(FragmentEvent.DESTROY));
                    } else {
                        observable = observable.compose(provider.bindToLifecycle());
                    }
                }
                // Subscribing here starts the request as soon as compose runs this transformer.
                observable.subscribe(observer);
                return observable;
            }
        };
    }
}
