package com.kaopu.download;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.kaopu.download.kernel.BaseDownloadInfo;
import com.kaopu.download.kernel.DownloadWorkerSupervisor;
import com.kaopu.download.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 在后台线程把一个下载的地址下载到 saveDir + saveName。先写到同名的 .temp 文件，
 * 暂停后再下载时从 .temp 的长度续传，下完改名。每次状态变化和进度（百分比）变化时
 * 调用下载信息里的回调，并发 NOTIFY_VIEW_ACTION 广播（INFO_KEY 里是下载信息）给下载视图。
 */
public class BaseDownloadWorker implements Runnable {

    public static final String NOTIFY_VIEW_ACTION = "com.kaopu.core.download.BaseDownloadWorker.fw_notify_view_action";

    public static final String INFO_KEY = "fw_info_key";

    public static final String TEMP_SUFFIX = ".temp";

    private static final int CONNECT_TIMEOUT = 15 * 1000;

    private static final int READ_TIMEOUT = 30 * 1000;

    private static final String TAG = BaseDownloadWorker.class.getSimpleName();

    /**
     * 下载过程的回调，在下载线程里调用；参数 url 为下载地址。随下载信息一起打包，所以是 Parcelable
     */
    public interface DownloadCallBack extends Parcelable {

        void onDownloadWait(String url);

        void onDownloadStart(String url, long totalSize);

        void onDownloadWorking(String url, long totalSize, long downloadSize, int progress);

        void onDownloadPausing(String url);

        /**
         * 已暂停，不关心的可以不写
         */
        default void onDownloadPaused(String url) {
        }

        void onDownloadCanceling(String url);

        void onDownloadCanceled(String url);

        void onDownloadFailed(String url);

        void onDownloadCompleted(String url, String savePath, long totalSize);
    }

    private final Context mContext;

    private final BaseDownloadInfo mInfo;

    private boolean isStarted;

    private volatile boolean isPaused;

    private volatile boolean isCanceled;

    public BaseDownloadWorker(Context context, BaseDownloadInfo info) {
        this.mContext = context;
        this.mInfo = info;
    }

    public BaseDownloadInfo getDownloadInfo() {
        return mInfo;
    }

    /**
     * 进入等待状态，交给 DownloadWorkerSupervisor 排队下载
     */
    public void start() {
        mInfo.setState(BaseDownloadStateFactory.getState(BaseDownloadStateFactory.State.DOWNLOAD_WAIT));
        callBack().onDownloadWait(mInfo.getUrl());
        notifyView(mContext, mInfo);
        DownloadWorkerSupervisor.addWorker(this);
    }

    /**
     * 暂停：还没开始的马上结束，下载中的读完当前这一块后结束
     */
    public void pause() {
        boolean started;
        synchronized (this) {
            if (isPaused || isCanceled) {
                return;
            }
            isPaused = true;
            started = isStarted;
        }
        if (started) {
            mInfo.setState(BaseDownloadStateFactory.getState(BaseDownloadStateFactory.State.DOWNLOAD_PAUSEING));
            callBack().onDownloadPausing(mInfo.getUrl());
            notifyView(mContext, mInfo);
        } else {
            DownloadWorkerSupervisor.removeWorker(this);
            finishPaused();
        }
    }

    /**
     * 取消：结束下载并删掉已下载的部分
     */
    public void cancel() {
        boolean started;
        synchronized (this) {
            if (isCanceled) {
                return;
            }
            isCanceled = true;
            started = isStarted;
        }
        if (started) {
            mInfo.setState(BaseDownloadStateFactory.getState(BaseDownloadStateFactory.State.DOWNLOAD_CANCELING));
            callBack().onDownloadCanceling(mInfo.getUrl());
            notifyView(mContext, mInfo);
        } else {
            DownloadWorkerSupervisor.removeWorker(this);
            finishCanceled();
        }
    }

    @Override
    public void run() {
        synchronized (this) {
            if (isPaused || isCanceled) {
                // 排队时已暂停或取消
                return;
            }
            isStarted = true;
        }
        String url = mInfo.getUrl();
        HttpURLConnection conn = null;
        try {
            mInfo.setState(BaseDownloadStateFactory.getState(BaseDownloadStateFactory.State.DOWNLOAD_CONNECTING));
            notifyView(mContext, mInfo);

            new File(mInfo.getSaveDir()).mkdirs();
            File temp = new File(mInfo.getSaveDir() + mInfo.getSaveName() + TEMP_SUFFIX);
            long done = temp.exists() ? temp.length() : 0;
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            if (done > 0) {
                conn.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int code = conn.getResponseCode();
            String lengthHeader = conn.getHeaderField("Content-Length");
            long length = lengthHeader == null ? -1 : Long.parseLong(lengthHeader.trim());
            long total;
            if (code == HttpURLConnection.HTTP_PARTIAL) {
                total = length < 0 ? -1 : done + length;
            } else if (code == HttpURLConnection.HTTP_OK) {
                // 服务器不续传时从头下载
                done = 0;
                total = length;
            } else {
                throw new IOException("HTTP " + code + " " + url);
            }
            mInfo.setdSize(done);
            mInfo.setfSize(total);
            mInfo.setState(BaseDownloadStateFactory.getState(BaseDownloadStateFactory.State.DOWNLOADING));
            callBack().onDownloadStart(url, total);
            notifyView(mContext, mInfo);

            boolean finished = false;
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(temp, done > 0);
            try {
                byte[] buffer = new byte[8192];
                int lastProgress = getProgress(done, total);
                while (!isPaused && !isCanceled) {
                    int n = in.read(buffer);
                    if (n == -1) {
                        finished = true;
                        break;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    mInfo.setdSize(done);
                    int progress = getProgress(done, total);
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        callBack().onDownloadWorking(url, total, done, progress);
                        notifyView(mContext, mInfo);
                    }
                }
            } finally {
                out.close();
                in.close();
            }

            if (isCanceled) {
                finishCanceled();
            } else if (!finished) {
                finishPaused();
            } else {
                File file = new File(mInfo.getSaveDir() + mInfo.getSaveName());
                file.delete();
                if (!temp.renameTo(file)) {
                    throw new IOException("rename " + temp + " failed");
                }
                if (total < 0) {
                    mInfo.setfSize(done);
                }
                mInfo.setState(BaseDownloadStateFactory.getDownloadedState());
                notifyView(mContext, mInfo);
                callBack().onDownloadCompleted(url, file.getPath(), mInfo.getfSize());
            }
        } catch (Exception e) {
            Log.w(TAG, "download " + url + " failed: " + e);
            if (isCanceled) {
                finishCanceled();
            } else if (isPaused) {
                finishPaused();
            } else {
                mInfo.setState(BaseDownloadStateFactory.getState(BaseDownloadStateFactory.State.DOWNLOAD_FAILED));
                notifyView(mContext, mInfo);
                callBack().onDownloadFailed(url);
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            DownloadWorkerSupervisor.removeWorker(this);
        }
    }

    private void finishPaused() {
        mInfo.setState(BaseDownloadStateFactory.getDownloadPausedState());
        notifyView(mContext, mInfo);
        callBack().onDownloadPaused(mInfo.getUrl());
    }

    private void finishCanceled() {
        cancelStopped(mContext, mInfo);
    }

    /**
     * 取消一个没在下载的下载：删掉已下载的部分，回到未下载状态
     */
    static void cancelStopped(Context context, BaseDownloadInfo info) {
        new File(info.getSaveDir() + info.getSaveName() + TEMP_SUFFIX).delete();
        info.setdSize(0);
        info.setState(BaseDownloadStateFactory.getDownloadNewState());
        notifyView(context, info);
        if (info.getCallBack() != null) {
            info.getCallBack().onDownloadCanceled(info.getUrl());
        }
    }

    private static int getProgress(long done, long total) {
        return total > 0 ? (int) (done * 100 / total) : 0;
    }

    /**
     * 发广播告诉下载视图这个下载的最新信息
     */
    static void notifyView(Context context, BaseDownloadInfo info) {
        Intent intent = new Intent(NOTIFY_VIEW_ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra(INFO_KEY, info);
        context.sendBroadcast(intent);
    }

    private DownloadCallBack callBack() {
        return mInfo.getCallBack() != null ? mInfo.getCallBack() : NO_CALLBACK;
    }

    /**
     * 没设回调时用的空回调
     */
    private static final DownloadCallBack NO_CALLBACK = new DownloadCallBack() {
        @Override
        public void onDownloadWait(String url) {
        }

        @Override
        public void onDownloadStart(String url, long totalSize) {
        }

        @Override
        public void onDownloadWorking(String url, long totalSize, long downloadSize, int progress) {
        }

        @Override
        public void onDownloadPausing(String url) {
        }

        @Override
        public void onDownloadCanceling(String url) {
        }

        @Override
        public void onDownloadCanceled(String url) {
        }

        @Override
        public void onDownloadFailed(String url) {
        }

        @Override
        public void onDownloadCompleted(String url, String savePath, long totalSize) {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    };
}
