package com.kaopu.download.kernel;

import com.kaopu.download.BaseDownloadWorker;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 管着正在等待和正在下载的下载（按标识），同时最多下载 MAX_RUNNING 个，其余排队。
 * 下载结束（完成、暂停、取消、失败）后移出。
 */
public class DownloadWorkerSupervisor {

    private static final int MAX_RUNNING = 3;

    private static final Map<String, BaseDownloadWorker> WORKERS = new LinkedHashMap<String, BaseDownloadWorker>();

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(MAX_RUNNING, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "download-worker");
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * 加入并排队下载
     */
    public static synchronized void addWorker(BaseDownloadWorker worker) {
        WORKERS.put(worker.getDownloadInfo().getIdentification(), worker);
        EXECUTOR.execute(worker);
    }

    public static synchronized BaseDownloadWorker getWorker(String identification) {
        return WORKERS.get(identification);
    }

    public static synchronized void removeWorker(BaseDownloadWorker worker) {
        String identification = worker.getDownloadInfo().getIdentification();
        if (WORKERS.get(identification) == worker) {
            WORKERS.remove(identification);
        }
    }

    /**
     * 按标识或下载地址找正在等待、下载中的下载，没有时为 null
     */
    public static synchronized BaseDownloadInfo getDownloadInfo(String key) {
        BaseDownloadWorker worker = WORKERS.get(key);
        if (worker != null) {
            return worker.getDownloadInfo();
        }
        for (BaseDownloadWorker w : WORKERS.values()) {
            String url = w.getDownloadInfo().getUrl();
            if (url != null && url.equals(key)) {
                return w.getDownloadInfo();
            }
        }
        return null;
    }
}
