/*
 * Keeps a process-wide map of pending APK downloads keyed by package name. Removing a task also
 * deletes its saved file and shows a toast with the app name. destorymDownloadInfos clears and
 * nulls the map; after that, adding recreates it, while removing does nothing and
 * getApkDownLoadInfos returns null until the next add.
 */
package com.zalrezo.gundam.manager;

import android.widget.Toast;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.tools.downloads.bean.ApkDownloadInfo;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.util.FileUtils;
import com.kaopu.download.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PackageAddManage {
    /**
     * 缓存下载任务
     */
    public Map<String, ApkDownloadInfo> mDownloadInfos = new ConcurrentHashMap<>();

    public PackageAddManage() {
        Log.d(PackageAddManage.class.getSimpleName(), "构造方法PackageAddManage()......+mDownloadInfos------>" + mDownloadInfos);
    }

    /**
     * 实例化单例对象
     *
     * @return
     */
    public static PackageAddManage getInstance() {
        PackageAddManage instance = LazyHolder.INSTANCE;
        return instance;
    }

    /**
     * 添加任务
     *
     * @param info
     */
    public void addApkDownLoadInfos(ApkDownloadInfo info) {
        // Recreates the map after destorymDownloadInfos has set it to null.
        if (mDownloadInfos == null) {
            CLog.i(PackageAddManage.class.getSimpleName(), "addApkDownLoadInfos----packageName:" + info.packageName + "-----------url:" + info.getUrl());
            mDownloadInfos = new ConcurrentHashMap<String, ApkDownloadInfo>();
        }
        // A null info is ignored, and an entry with the same package name replaces the earlier
        // one.
        if (info != null)
            mDownloadInfos.put(info.packageName, info);
    }

    /**
     * 获取所有任务
     *
     * @return
     */
    public Map<String, ApkDownloadInfo> getApkDownLoadInfos() {
        return mDownloadInfos;
    }

    /**
     * 移除任务并删除已下载的安装包
     *
     * @param packageName
     */
    public void removeApkDownLoadInfos(String packageName) {
        if (mDownloadInfos != null) {
            ApkDownloadInfo info = mDownloadInfos.remove(packageName);
            if (info != null) {
                // The path is plain concatenation, so saveDir needs a trailing separator.
                FileUtils.delFile(info.getSaveDir() + info.getSaveName());
                Toast.makeText(BaseApplication.getInstance(), info.appName + BaseApplication.getInstance().getString(R.string.install_package_delete_sucess), Toast.LENGTH_LONG)
                        .show();
            }
        }
    }

    /**
     * 销毁queue
     */
    public void destorymDownloadInfos() {
        mDownloadInfos.clear();
        mDownloadInfos = null;
    }

    /**
     * The instance is created when this holder class is first loaded, which the JVM does once, on
     * the first getInstance call.
     */
    private static class LazyHolder {
        private static final PackageAddManage INSTANCE = new PackageAddManage();
    }

}
