package com.zalrezo.gundam.tools.downloads;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.constants.Constants;
import com.zalrezo.gundam.fengwo.pxkj.tools.download.callback.DownloadSciptCallBackImpl;
import com.zalrezo.gundam.fengwo.index.tool.helper.TopicCollApkDownCallbackImpl;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.zalrezo.gundam.tools.collectdata.CollectDataConstant;
import com.zalrezo.gundam.tools.collectdata.bean.CollectDownloadInfo;
import com.zalrezo.gundam.tools.db.ApkDownloadao;
import com.zalrezo.gundam.tools.downloads.back.ApkDownloadCallBackImpl;
import com.zalrezo.gundam.tools.downloads.bean.ApkDownloadInfo;
import com.zalrezo.gundam.tools.downloads.bean.ScriptDownloadInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.util.FileUtils;
import com.zalrezo.util.MD5Util;
import com.zalrezo.util.NetworkUtils;
import com.zalrezo.util.PackageUtil;
import com.zalrezo.util.ToastUtil;
import com.kaopu.download.BaseDownloadOperate;
import com.kaopu.download.BaseDownloadStateFactory;
import com.kaopu.download.BaseDownloadWorker;
import com.kaopu.download.kernel.BaseDownloadInfo;
import com.kaopu.download.kernel.DownloadWorkerSupervisor;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.taskdefs.Expand;

import java.io.File;

/**
 * 游戏APK和脚本包的下载
 */
public class DownloadModel {

    /**
     * 脚本文件准备好（解压完成）的广播，extra 键为 ScriptDownloadInfo 的类名；下载失败时 extra 为空
     */
    public final static String ACTION_SCRIPT_FILE_COMPLETE = "action_script_file_complete";

    /**
     * 脚本压缩包目录
     */
    public final static String SCRIPT_ZIP_PATH = Constants.FENGWO_FILE + "scriptzip" + File.separatorChar;

    /********** 脚本下载 *********/

    public static ScriptDownloadInfo createScriptDownload(SZScriptInfo szInfo) {
        ScriptDownloadInfo info = new ScriptDownloadInfo();
        info.setIdentification(szInfo.ScriptPath);
        info.setUrl(szInfo.ScriptPath);
        info.setSaveDir(SCRIPT_ZIP_PATH);
        info.setSaveName(MD5Util.MD5(szInfo.ScriptPath) + ".zip");
        info.setCallBack(new ScriptDownloadCallBack());
        info.info = szInfo;
        return info;
    }

    /**
     * 下载脚本：已解压的直接通知完成，已下载的解压后通知，否则开始下载
     */
    public static void downScript(Context context, ScriptDownloadInfo mDownloadInfo) {
        BaseDownloadInfo mInfo = BaseDownloadOperate.getDownloadInfo(context, mDownloadInfo.getUrl());
        if (mInfo == null && mDownloadInfo.getState().getState().getIntValue() != BaseDownloadStateFactory.State.DOWNLOADING
                .getIntValue()) {
            String fileName = MyValues.SCRIPT_FILE_PATH + MD5Util.MD5(mDownloadInfo.getUrl());
            if (FileUtils.isFileExits(fileName)) {
                scriptFileComplete(mDownloadInfo);
            } else if (FileUtils.isFileExits(mDownloadInfo.getSaveDir() + mDownloadInfo.getSaveName())) {
                downCompleteScript(mDownloadInfo);
            } else {
                BaseDownloadOperate.addNewDownloadTask(context, mDownloadInfo);
            }
        }
    }

    /**
     * 在子线程解压脚本包再通知完成；解压失败时删掉压缩包并通知失败
     */
    public static void downCompleteScript(final ScriptDownloadInfo mInfo) {
        new Thread() {
            @Override
            public void run() {
                String path = mInfo.getSaveDir() + mInfo.getSaveName();
                try {
                    unzip(path, MyValues.SCRIPT_FILE_PATH + MD5Util.MD5(mInfo.getUrl()) + File.separatorChar);
                    scriptFileComplete(mInfo);
                } catch (Exception e) {
                    FileUtils.delFile(path);
                    scriptFileComplete(null);
                }
            }
        }.start();
    }

    private static void scriptFileComplete(ScriptDownloadInfo info) {
        Intent intent = new Intent(ACTION_SCRIPT_FILE_COMPLETE);
        intent.putExtra(ScriptDownloadInfo.class.getName(), info);
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    private static void unzip(String sourceZip, String destDir) {
        Project p = new Project();
        Expand e = new Expand();
        e.setProject(p);
        e.setSrc(new File(sourceZip));
        e.setOverwrite(false);
        e.setDest(new File(destDir));
        // 脚本包用 GBK 编码的文件名
        e.setEncoding("gbk");
        e.execute();
    }

    /**
     * 脚本下载回调：下载完成后解压，失败时通知失败（其余状态不处理，同 pxkj 的脚本下载回调）
     */
    public static class ScriptDownloadCallBack extends DownloadSciptCallBackImpl {

        @Override
        public void onDownloadCompleted(String url, String path, long total) {
            downCompleteScript((ScriptDownloadInfo) DownloadWorkerSupervisor.getDownloadInfo(url));
        }

        @Override
        public void onDownloadFailed(String url) {
            scriptFileComplete(null);
        }

        public ScriptDownloadCallBack() {
        }

        protected ScriptDownloadCallBack(Parcel in) {
        }

        public static final Parcelable.Creator<ScriptDownloadCallBack> CREATOR = new Parcelable.Creator<ScriptDownloadCallBack>() {
            @Override
            public ScriptDownloadCallBack createFromParcel(Parcel source) {
                return new ScriptDownloadCallBack(source);
            }

            @Override
            public ScriptDownloadCallBack[] newArray(int size) {
                return new ScriptDownloadCallBack[size];
            }
        };
    }

    /********** APK下载 *********/

    /**
     * 下载APK：已安装的打开，已下载的安装，否则有网络时加入下载
     */
    public static void addNewDownloadTask(Context context, ApkDownloadInfo mDownloadInfo) {
        if (PackageUtil.isPackageInstalled(BaseApplication.getInstance(), mDownloadInfo.packageName)) {
            PackageUtil.lanuchApk(BaseApplication.getInstance(), mDownloadInfo.packageName);
        } else if (FileUtils.isFileExits(mDownloadInfo.getSaveDir(), mDownloadInfo.getSaveName())) {
            downCompleteApk(mDownloadInfo);
        } else if (NetworkUtils.isNetworkAvailable(context)) {
            BaseDownloadOperate.addNewDownloadTask(context, mDownloadInfo);
        } else {
            ToastUtil.showToast(context, BaseApplication.getInstance().getString(R.string.not_network_connect));
        }
    }

    /**
     * 安装下载好的APK
     */
    public static void downCompleteApk(ApkDownloadInfo mInfo) {
        PackageUtil.installApplicationNormal(BaseApplication.getInstance(), mInfo.getSaveDir() + mInfo.getSaveName());
    }

    /**
     * 数据库中记下的未完成下载
     */
    public static ApkDownloadInfo getDownLoadInfoById(String gameId) {
        if (TextUtils.isEmpty(gameId)) {
            return null;
        }
        return ApkDownloadao.getInstance().query(gameId);
    }

    public static ApkDownloadInfo createDefaultApkDownloadInfo(String url, String appName, String pkn, String iconUrl,
                                                               String gameId) {
        return createApkDownloadInfo(url, appName, pkn, iconUrl, gameId, new ApkDownloadCallBackImpl(), null);
    }

    /**
     * 应用市场的下载，带应用市场的采集guid
     */
    public static ApkDownloadInfo createAppMarketApkDownloadInfo(String url, String appName, String pkn, String iconUrl,
                                                                 String gameId) {
        return createApkDownloadInfo(url, appName, pkn, iconUrl, gameId, new ApkDownloadCallBackImpl(),
                new CollectDownloadInfo(CollectDataConstant.getGuid(), "应用市场", CollectDataConstant.CODE_DOWNLOAD_COMPLETE));
    }

    public static ApkDownloadInfo createCrackGameDownloadInfo(String url, String appName, String pkn, String iconUrl,
                                                              String gameId) {
        return createApkDownloadInfo(url, appName, pkn, iconUrl, gameId, new ApkDownloadCallBackImpl(),
                new CollectDownloadInfo(null, "专属游戏", CollectDataConstant.CODE_DOWNLOAD_COMPLETE));
    }

    public static ApkDownloadInfo createGameVoucherDownloadInfo(String url, String appName, String pkn, String iconUrl,
                                                                String gameId) {
        return createApkDownloadInfo(url, appName, pkn, iconUrl, gameId, new ApkDownloadCallBackImpl(),
                new CollectDownloadInfo(null, "代金券游戏", CollectDataConstant.CODE_DOWNLOAD_COMPLETE));
    }

    public static ApkDownloadInfo createReserveGameDownloadInfo(String url, String appName, String pkn, String iconUrl,
                                                                String gameId) {
        return createApkDownloadInfo(url, appName, pkn, iconUrl, gameId, new ApkDownloadCallBackImpl(),
                new CollectDownloadInfo(null, "预约游戏", CollectDataConstant.CODE_DOWNLOAD_COMPLETE));
    }

    /**
     * 专题合集"运行"的下载：完成后发通知，不留下载记录
     */
    public static ApkDownloadInfo createTopicCollApkDownloadInfo(String url, String appName, String pkn, String iconUrl,
                                                                 String gameId) {
        return createApkDownloadInfo(url, appName, pkn, iconUrl, gameId, new TopicCollApkDownCallbackImpl(), null);
    }

    /**
     * 按已下载的文件、进行中的下载、新下载的顺序取下载信息
     */
    private static ApkDownloadInfo createApkDownloadInfo(String url, String appName, String pkn, String iconUrl,
                                                         String gameId, BaseDownloadWorker.DownloadCallBack callBack,
                                                         CollectDownloadInfo cInfo) {
        ApkDownloadInfo info;
        if (new File(Constants.APK_FILE + MD5Util.MD5(gameId) + ".apk").exists()) {
            info = createApkDownload(url, appName, pkn, iconUrl, gameId, callBack, cInfo);
            info.setState(BaseDownloadStateFactory.getDownloadedState());
            return info;
        }
        info = getDownloading(gameId, callBack, cInfo);
        if (info == null) {
            info = createApkDownload(url, appName, pkn, iconUrl, gameId, callBack, cInfo);
        }
        return info;
    }

    private static ApkDownloadInfo createApkDownload(String url, String appName, String pkn, String iconUrl,
                                                     String gameId, BaseDownloadWorker.DownloadCallBack callBack,
                                                     CollectDownloadInfo cInfo) {
        ApkDownloadInfo info = new ApkDownloadInfo();
        info.setIdentification(gameId);
        info.setUrl(url);
        info.setSaveDir(Constants.APK_FILE);
        info.setSaveName(MD5Util.MD5(gameId) + ".apk");
        info.packageName = pkn;
        info.iconUrl = iconUrl;
        info.appName = appName;
        info.gameId = gameId;
        info.collectInfo = cInfo;
        info.setCallBack(callBack);
        return info;
    }

    /**
     * 正在下载的（内核中的）或数据库中记下的未完成下载
     */
    private static ApkDownloadInfo getDownloading(String gameId, BaseDownloadWorker.DownloadCallBack callBack,
                                                  CollectDownloadInfo cInfo) {
        if (TextUtils.isEmpty(gameId)) {
            return null;
        }
        BaseDownloadInfo running = BaseDownloadOperate.getDownloadInfo(BaseApplication.getInstance(), gameId);
        if (running instanceof ApkDownloadInfo) {
            return (ApkDownloadInfo) running;
        }
        ApkDownloadInfo info = ApkDownloadao.getInstance().query(gameId);
        if (info != null) {
            info.setCallBack(callBack);
            info.collectInfo = cInfo;
        }
        return info;
    }
}
