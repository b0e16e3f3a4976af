package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for xUtils' com.lidroid.xutils.http.HttpHandler: one running download over
 * HttpURLConnection, on a background thread, reporting to its RequestCallBack on the main thread.
 * cancel() stops it; the callback then hears onCancelled instead of a result.
 */
public class HttpHandler<T> implements Runnable {

    private static final long LOADING_RATE = 1000;

    private final String mUrl;
    private final String mTarget;
    private final boolean mAutoResume;
    private final boolean mAutoRename;
    private final int mConnTimeout;
    private final int mSoTimeout;
    private final RequestCallBack<T> mCallBack;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private volatile boolean mCancelled;
    private volatile HttpURLConnection mConnection;
    private boolean mFinished;

    public HttpHandler(String url, String target, boolean autoResume, boolean autoRename,
                int connTimeout, int soTimeout, RequestCallBack<T> callBack) {
        mUrl = url;
        mTarget = target;
        mAutoResume = autoResume;
        mAutoRename = autoRename;
        mConnTimeout = connTimeout;
        mSoTimeout = soTimeout;
        mCallBack = callBack;
    }

    /**
     * Stops the transfer. The part already written stays, so a later download of the same file
     * with autoResume goes on from there.
     */
    public void cancel() {
        mCancelled = true;
        HttpURLConnection connection = mConnection;
        if (connection != null) {
            connection.disconnect();
        }
        post(new Runnable() {
            @Override
            public void run() {
                finishCancelled();
            }
        });
    }

    public boolean isCancelled() {
        return mCancelled;
    }

    private void post(Runnable r) {
        mMainHandler.post(r);
    }

    /** main thread: ends the transfer as cancelled, once */
    private void finishCancelled() {
        if (!mFinished) {
            mFinished = true;
            if (mCallBack != null) {
                mCallBack.onCancelled();
            }
        }
    }

    @Override
    public void run() {
        post(new Runnable() {
            @Override
            public void run() {
                if (!mFinished && mCallBack != null) {
                    mCallBack.onStart();
                }
            }
        });
        try {
            final File file = download();
            post(new Runnable() {
                @Override
                @SuppressWarnings("unchecked")
                public void run() {
                    if (mCancelled) {
                        finishCancelled();
                    } else if (!mFinished) {
                        mFinished = true;
                        if (mCallBack != null) {
                            mCallBack.onSuccess(new ResponseInfo<T>((T) file));
                        }
                    }
                }
            });
        } catch (final HttpException e) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (mCancelled) {
                        finishCancelled();
                    } else if (!mFinished) {
                        mFinished = true;
                        if (mCallBack != null) {
                            mCallBack.onFailure(e, e.getMessage());
                        }
                    }
                }
            });
        } finally {
            mConnection = null;
        }
    }

    private File download() throws HttpException {
        if (mCancelled) {
            throw new HttpException(0, "cancelled");
        }
        File file = new File(mTarget);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        long current = mAutoResume && file.isFile() ? file.length() : 0;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(mUrl).openConnection();
            mConnection = connection;
            connection.setConnectTimeout(mConnTimeout);
            connection.setReadTimeout(mSoTimeout);
            if (current > 0) {
                connection.setRequestProperty("Range", "bytes=" + current + "-");
            }
            int code = connection.getResponseCode();
            if (code == 416 && current > 0) {
                // the file is already whole
                return file;
            }
            if (code >= 300) {
                throw new HttpException(code, connection.getResponseMessage());
            }
            boolean append = code == 206;
            if (!append) {
                current = 0;
            }
            long total = connection.getContentLengthLong() + current;
            long lastLoading = 0;
            InputStream in = connection.getInputStream();
            try (OutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[8192];
                int len;
                while (!mCancelled && (len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    current += len;
                    long now = SystemClock.uptimeMillis();
                    if (now - lastLoading >= LOADING_RATE) {
                        lastLoading = now;
                        postLoading(total, current);
                    }
                }
            } finally {
                in.close();
            }
            if (mCancelled) {
                throw new HttpException(0, "cancelled");
            }
            postLoading(total, current);
            if (mAutoRename) {
                String name = fileNameFrom(connection.getHeaderField("Content-Disposition"));
                if (!TextUtils.isEmpty(name)) {
                    File renamed = new File(file.getParentFile(), name);
                    if (file.renameTo(renamed)) {
                        file = renamed;
                    }
                }
            }
            return file;
        } catch (IOException e) {
            throw new HttpException(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void postLoading(final long total, final long current) {
        post(new Runnable() {
            @Override
            public void run() {
                if (!mFinished && !mCancelled && mCallBack != null) {
                    mCallBack.onLoading(total, current, false);
                }
            }
        });
    }

    /** the file name a Content-Disposition header gives, or null */
    private static String fileNameFrom(String disposition) {
        if (disposition == null) {
            return null;
        }
        for (String part : disposition.split(";")) {
            String p = part.trim();
            if (p.regionMatches(true, 0, "filename=", 0, 9)) {
                String name = p.substring(9).trim();
                if (name.length() >= 2 && name.startsWith("\"") && name.endsWith("\"")) {
                    name = name.substring(1, name.length() - 1);
                }
                return new File(name).getName();
            }
        }
        return null;
    }
}
