package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for xUtils' com.lidroid.xutils.HttpUtils: starts HTTP transfers over HttpURLConnection
 * (so the JVM's proxy settings apply), at most three at a time, each on a background thread.
 */
public class HttpUtils {

    private static final int DEFAULT_TIMEOUT = 15 * 1000;

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "HttpUtils #" + mCount.getAndIncrement());
            thread.setDaemon(true);
            return thread;
        }
    });

    private int mConnTimeout = DEFAULT_TIMEOUT;
    private int mSoTimeout = DEFAULT_TIMEOUT;

    public HttpUtils() {
    }

    /** time to wait for the connection, in milliseconds */
    public HttpUtils configTimeout(int timeout) {
        mConnTimeout = timeout;
        return this;
    }

    /** time to wait for data once connected, in milliseconds */
    public HttpUtils configSoTimeout(int timeout) {
        mSoTimeout = timeout;
        return this;
    }

    /**
     * Downloads url into the file target.
     *
     * @param autoResume go on from the part of target already there, if the server allows
     * @param autoRename once done, give the file the name the server's Content-Disposition gives
     */
    public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename,
                                      RequestCallBack<File> callback) {
        HttpHandler<File> handler = new HttpHandler<>(url, target, autoResume, autoRename,
                mConnTimeout, mSoTimeout, callback);
        EXECUTOR.execute(handler);
        return handler;
    }
}
