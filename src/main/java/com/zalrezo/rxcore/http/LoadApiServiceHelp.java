package com.zalrezo.rxcore.http;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 按服务地址取得接口请求对象, 请求以 Flowable 返回(OkHttp 执行)。
 * 请求在订阅时才发出, 在订阅所在的线程上执行; 非 2xx 的响应以 IOException 结束。
 */
public class LoadApiServiceHelp {

    private static OkHttpClient sClient;

    private final HttpUrl mBaseUrl;

    private LoadApiServiceHelp(HttpUrl baseUrl) {
        this.mBaseUrl = baseUrl;
    }

    /**
     * baseUrl 为服务根地址, 如 "http://api.example"; 之后的请求地址可以是完整地址或相对它的路径
     */
    public static LoadApiServiceHelp loadApiService(String baseUrl) {
        HttpUrl url = HttpUrl.parse(baseUrl);
        if (url == null) {
            throw new IllegalArgumentException("bad base url: " + baseUrl);
        }
        return new LoadApiServiceHelp(url);
    }

    private static synchronized OkHttpClient getClient() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return sClient;
    }

    /**
     * GET 请求, 发出一次响应体后结束
     */
    public Flowable<ResponseBody> executeGet(final String url) {
        return Flowable.fromCallable(new Callable<ResponseBody>() {
            @Override
            public ResponseBody call() throws Exception {
                HttpUrl target = mBaseUrl.resolve(url);
                if (target == null) {
                    throw new IOException("bad url: " + url);
                }
                Request request = new Request.Builder().url(target).get().build();
                Response response = getClient().newCall(request).execute();
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("HTTP " + response.code() + " for " + target);
                }
                return response.body();
            }
        });
    }
}
