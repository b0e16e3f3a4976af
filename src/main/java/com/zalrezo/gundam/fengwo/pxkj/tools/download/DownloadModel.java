/*
 * Drives script and APK downloads through the kaopu download library. For a script, downScript
 * checks for the unpacked folder and the zip: an existing zip is unpacked on a background thread,
 * a missing one is queued, and completion is reported through IntentUtil. Script zips and their
 * unpacked folders are both named by the MD5 of the script URL, while APK files are named by the
 * MD5 of the game id. For an APK, the helpers pick an existing file, a saved ApkDownloadao record
 * or a new entry. downApk then launches an installed app, installs a file already present or
 * queues a download.
 */
package com.zalrezo.gundam.fengwo.pxkj.tools.download;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.pxkj.bean.GameScriptInfo;
import com.zalrezo.gundam.fengwo.pxkj.tools.common.IntentUtil;
import com.zalrezo.gundam.fengwo.pxkj.tools.constans.FileConfig;
import com.zalrezo.gundam.fengwo.pxkj.tools.download.bean.ScriptDownloadInfo;
import com.zalrezo.gundam.fengwo.pxkj.tools.download.callback.DownloadSciptCallBackImpl;
import com.zalrezo.gundam.tools.collectdata.bean.CollectDownloadInfo;
import com.zalrezo.gundam.tools.db.ApkDownloadao;
import com.zalrezo.gundam.tools.downloads.back.ApkDownloadCallBackImpl;
import com.zalrezo.gundam.tools.downloads.bean.ApkDownloadInfo;
import com.zalrezo.util.FileUtils;
import com.zalrezo.util.MD5Util;
import com.zalrezo.util.PackageUtil;
import com.kaopu.download.BaseDownloadOperate;
import com.kaopu.download.BaseDownloadStateFactory;
import com.kaopu.download.BaseDownloadWorker;
import com.kaopu.download.intf.IDownloadState;
import com.kaopu.download.kernel.BaseDownloadInfo;

import java.io.File;
import java.util.zip.ZipException;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.taskdefs.Expand;

public class DownloadModel {
    public final static String ACTION_SCRIPT_FILE_COMPLETE = "pxkj_action_script_file_complete";

    /**
     * 下载脚本
     *
     * @param context
     */
    public static void downScript(Context context, ScriptDownloadInfo mDownloadInfo) {
        // The library is looked up by the script URL, the same value createScriptDownload sets as
        // identification. A known task, or an info already in the downloading state, ends the
        // call.
        BaseDownloadInfo mInfo = BaseDownloadOperate.getDownloadInfo(context, mDownloadInfo.getUrl());
        if (mInfo == null && mDownloadInfo.getState().getState().getIntValue() != BaseDownloadStateFactory.State.DOWNLOADING
                .getIntValue()) {
            // Captured before isDownloadScript runs. If that call starts unpacking, the thread's
            // own completion notice is then the only one sent.
            boolean scriptExists = FileUtils.isFileExits(FileConfig.SCRIPT_FILE_PATH + MD5Util.MD5(mDownloadInfo.getUrl()));
            // False means there is nothing to fetch: either the folder already existed, which is
            // reported here, or an unzip thread was started and will report on its own.
            if (!isDownloadScript(mDownloadInfo)) {
                if (scriptExists) {
                    scriptFileComplete(mDownloadInfo);
                }
            } else {
                Log.e("fff", "downScript");
                BaseDownloadOperate.addNewDownloadTask(context, mDownloadInfo);
            }
        }
    }

    /**
     * Returns true only when neither the unpacked folder nor the zip exists, or when starting the
     * unzip thread throws.
     */
    private static boolean isDownloadScript(ScriptDownloadInfo mInfo) {
        boolean isDown = false;
        String fileName = FileConfig.SCRIPT_FILE_PATH + MD5Util.MD5(mInfo.getUrl());
        String zipName = mInfo.getSaveDir() + mInfo.getSaveName();
        boolean fileExists = FileUtils.isFileExits(fileName);
        if (!fileExists) {
            String zipTemp = zipName + ".temp";
            // A leftover file such as <md5>.zip.temp beside <md5>.zip is removed before the zip is
            // checked.
            FileUtils.delFile(zipTemp);
            boolean zipExists = FileUtils.isFileExits(zipName);
            if (zipExists) {
                try {
                    // Exceptions thrown during unpacking happen on the new thread and are not
                    // caught here; this catch only sees failures to start that thread.
                    downCompleteScript(mInfo);
                } catch (Exception e) {
                    isDown = true;
                }
            } else {
                isDown = true;
            }
        }
        return isDown;
    }

    /**
     * Returns at once; unpacking and the completion notice both happen on a new MyThread.
     */
    public static void downCompleteScript(ScriptDownloadInfo mInfo) {
        MyThread mThread = new MyThread(mInfo);
        mThread.start();
    }

    /**
     * Unpacks one script zip into SCRIPT_FILE_PATH/<md5 of URL>/. It reports the info on success;
     * on failure it deletes the zip and reports null.
     */
    static class MyThread extends Thread {
        private ScriptDownloadInfo mInfo;

        public MyThread(ScriptDownloadInfo info) {
            mInfo = info;
        }

        @Override
        public void run() {
            super.run();
            String path = mInfo.getSaveDir() + mInfo.getSaveName();
            try {
                unzip(path, FileConfig.SCRIPT_FILE_PATH + MD5Util.MD5(mInfo.getUrl()) + File.separatorChar);
                scriptFileComplete(mInfo);
            } catch (ZipException e) {
                FileUtils.delFile(path);
                scriptFileComplete(null);
            } catch (Exception e) {
                FileUtils.delFile(path);
                scriptFileComplete(null);
            }
        }
    }

    /**
     * Both identification and URL are the script path, and the zip name is its MD5 plus .zip. This
     * ties the task, the zip and the unpacked folder to one key.
     */
    public static ScriptDownloadInfo createScriptDownload(GameScriptInfo szInfo) {
        ScriptDownloadInfo info = new ScriptDownloadInfo();
        info.setIdentification(szInfo.ScriptPath);
        info.setUrl(szInfo.ScriptPath);
        info.setSaveDir(FileConfig.SCRIPT_ZIP_PATH);
        info.setSaveName(MD5Util.MD5(szInfo.ScriptPath) + ".zip");
        DownloadSciptCallBackImpl callBack = new DownloadSciptCallBackImpl();
        info.setCallBack(callBack);
        info.info = szInfo;
        return info;
    }

    /**
     * Receives null when unpacking failed.
     */
    private static void scriptFileComplete(ScriptDownloadInfo info) {
        IntentUtil.toScriptFileComplete(info);
    }

    /**
     * Ant's Expand task does the extraction synchronously, and any failure reaches MyThread.run as
     * an exception.
     */
    private static void unzip(String sourceZip, String destDir) throws Exception {
        Project p = new Project();
        Expand e = new Expand();
        e.setProject(p);
        e.setSrc(new File(sourceZip));
        e.setOverwrite(false);
        e.setDest(new File(destDir));
        // ant下的zip工具默认压缩编码为UTF-8编码，而winRAR软件压缩是用的windows默认的GBK或者GB2312编码
        e.setEncoding("gbk");
        e.execute();
    }


    /********** Apk下载 *********/

    /**
     * 下载APK
     *
     * @param context
     * @param mDownloadInfo
     */
    public static void downApk(Context context, ApkDownloadInfo mDownloadInfo) {
        // An info already marked downloading is left alone; otherwise isApkDownload decides
        // whether a download is needed.
        if (mDownloadInfo.getState().getState().getIntValue() != BaseDownloadStateFactory.State.DOWNLOADING
                .getIntValue()) {
            boolean isDown = isApkDownload(mDownloadInfo, false);
            if (isDown) {
                Log.e("fff", "downApk");
                BaseDownloadOperate.addNewDownloadTask(context, mDownloadInfo);
            }
        }
    }

    /**
     * Has side effects: an installed package is launched, and an APK already at the save path is
     * handed to the installer. Only when neither applies does it return true.
     */
    private static boolean isApkDownload(ApkDownloadInfo mInfo, boolean isRootInstall) {
        boolean isDown = false;
        boolean installed = PackageUtil.isPackageInstalled(BaseApplication.getInstance(),
                mInfo.packageName);
        if (installed) {
            PackageUtil.lanuchApk(BaseApplication.getInstance(), mInfo.packageName);
        } else {
            boolean fileExists = FileUtils.isFileExits(mInfo.getSaveDir(),
                    mInfo.getSaveName());
            if (fileExists) {
                String path = mInfo.getSaveDir() + mInfo.getSaveName();
                PackageUtil.installApplicationNormal(BaseApplication.getInstance(), path);
            } else {
                isDown = true;
            }
        }

        return isDown;
    }

    /**
     * Uses a fresh ApkDownloadCallBackImpl and no collect info.
     */
    public static ApkDownloadInfo createDefaultApkDownloadInfo(String url, String action,
                                                               String pkn, String iconUrl, String gameId) {
        return createApkDownloadInfo(url, action, pkn, iconUrl, gameId, new ApkDownloadCallBackImpl(), null);
    }

    /**
     * 创建APP下载info
     *
     * @param url
     * @param action
     * @param pkn
     * @return
     */
    private static ApkDownloadInfo createApkDownloadInfo(String url, String action, String pkn, String iconUrl,
                                                         String gameId, BaseDownloadWorker.DownloadCallBack callBack, CollectDownloadInfo cInfo) {
        // Lookup order: first a finished APK file for this game id, then a saved record from
        // ApkDownloadao, then a new entry with no state set.
        ApkDownloadInfo mApkInfo = getDownloadEd(url, action, pkn, iconUrl, gameId, callBack, cInfo);
        if (mApkInfo == null) {
            mApkInfo = getDownloading(gameId, cInfo);
            if (mApkInfo == null) {
                mApkInfo = createApkDownload(url, action, pkn, iconUrl, gameId, null, callBack, cInfo);
            }
        }
        return mApkInfo;
    }

    /**
     * Called once a download finishes. With the file now present, isApkDownload installs it, or
     * launches the app if it is already installed; the returned flag is ignored.
     */
    public static void downCompleteApk(ApkDownloadInfo mInfo) {
        isApkDownload(mInfo, false);
    }

    private static ApkDownloadInfo getDownloadEd(String url, String action, String pkn, String iconUrl,
                                                 String gameId, BaseDownloadWorker.DownloadCallBack callBack, CollectDownloadInfo cInfo) {
        // Same path that createApkDownload assigns (APK_DOWN_PATH plus the MD5 of the game id plus
        // .apk), so a file left from an earlier download is found here.
        File file = new File(FileConfig.APK_DOWN_PATH + MD5Util.MD5(gameId) + ".apk");
        if (file.exists()) {
            return createApkDownload(url, action, pkn, iconUrl, gameId,
                    BaseDownloadStateFactory.getDownloadedState(), callBack, cInfo);
        }
        return null;
    }

    /**
     * Identification is the game id, which matches the lookup key used in getDownloading.
     */
    private static ApkDownloadInfo createApkDownload(String url, String action, String pkn, String iconUrl,
                                                     String gameId, IDownloadState downloadedState,
                                                     BaseDownloadWorker.DownloadCallBack callBack, CollectDownloadInfo cInfo) {
        ApkDownloadInfo info = new ApkDownloadInfo();
        info.setIdentification(gameId);
        if (!TextUtils.isEmpty(url) && url.length() > 5) {
            String url5 = url.substring(0, 5);
            if (url5.equals("http:") && url.contains("http://files.cdn.example")) {
                String surl = url.substring(5, url.length());
                url = "https:" + surl;
                info.setUrl(url);
            } else {
                info.setUrl(url);
            }
        } else {
            info.setUrl(url);
        }
        info.setSaveDir(FileConfig.APK_DOWN_PATH);
        info.setSaveName(MD5Util.MD5(gameId) + ".apk");
        info.packageName = pkn;
        info.iconUrl = iconUrl;
        info.appName = action;
        info.gameId = gameId;
        // A null state leaves the info's default state in place; createApkDownloadInfo relies on
        // this for brand-new downloads.
        if (downloadedState != null) {
            info.setState(downloadedState);
        }
        info.collectInfo = cInfo;
        info.setCallBack(callBack);
        return info;
    }

    /**
     * Returns the saved record for the game id, or null when the id is empty or nothing is stored.
     */
    private static ApkDownloadInfo getDownloading(String gameId, CollectDownloadInfo cInfo) {
        if (TextUtils.isEmpty(gameId))
            return null;
        ApkDownloadInfo info = null;
        info = ApkDownloadao.getInstance().query(gameId);
        BaseDownloadInfo mBaseInfo = BaseDownloadOperate.getDownloadInfo(BaseApplication.getInstance(),
                gameId);
        if (info != null) {
            // The record exists but the library has no live task for it, so states that imply
            // activity are changed so the entry does not appear to be running.
            if (mBaseInfo == null) {
                int state = info.getState().getState().getIntValue();
                int downloading = BaseDownloadStateFactory.State.DOWNLOADING.getIntValue();
                int wiat = BaseDownloadStateFactory.State.DOWNLOAD_WAIT.getIntValue();
                int pausing = BaseDownloadStateFactory.State.DOWNLOAD_PAUSEING.getIntValue();
                int connecting = BaseDownloadStateFactory.State.DOWNLOAD_CONNECTING.getIntValue();
                // Downloading, waiting, pausing and connecting all become paused, and the change
                // is written back.
                if (state == downloading || state == wiat || state == pausing || state == connecting) {
                    info.setState(BaseDownloadStateFactory.getDownloadPausedState());
                    ApkDownloadao.getInstance().insertOrUpdate(info);
                }
                int canceling = BaseDownloadStateFactory.State.DOWNLOAD_CANCELING.getIntValue();
                // A record caught mid-cancel is reset to new and removed from the database, but it
                // is still returned to the caller.
                if (state == canceling) {
                    info.setState(BaseDownloadStateFactory.getDownloadNewState());
                    ApkDownloadao.getInstance().delete(info);
                }
            }

            Log.i("FFF", "ASS==" + info.getState().getState().getIntValue());
            // Every returned record gets a new callback and the caller's collect info, replacing
            // whatever the query gave it.
            ApkDownloadCallBackImpl callBack = new ApkDownloadCallBackImpl();
            info.setCallBack(callBack);
            info.collectInfo = cInfo;
        }
        return info;
    }
}
