package com.zalrezo.gundam.fengwo.pxkj.script.ui.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.LinearLayout;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.pxkj.bean.GameScriptInfo;
import com.zalrezo.gundam.fengwo.pxkj.script.manager.PXKJScriptManager;
import com.zalrezo.gundam.fengwo.pxkj.tools.constans.FileConfig;
import com.zalrezo.gundam.fengwo.pxkj.tools.download.DownloadModel;
import com.zalrezo.gundam.fengwo.pxkj.tools.download.bean.ScriptDownloadInfo;
import com.zalrezo.gundam.fengwo.ui.inf.IYDLCloudVisualizationScriptSetView;
import com.zalrezo.gundam.fengwo.ui.view.dialog.visualization.YDLVisualizationScriptSetDialog;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.zalrezo.gundam.manager.ydl.YDLHelper;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.util.FileUtils;
import com.zalrezo.util.MD5Util;
import com.zalrezo.util.StringUtil;

import java.io.File;

/**
 * 本地（PXKJ引擎）脚本设置面板的Presenter：下载脚本，在后台解密，生成设置界面后用对话框显示在面板的容器里；
 * 开始/停止按钮直接运行或停止PXKJ脚本，运行状态由0x1_script_run_action广播更新。
 */
public class PXLJScriptSetViewPresenter {
    public SZScriptInfo mInfo;
    private LinearLayout mUily;
    private String mScriptSettingInfo;
    private IYDLCloudVisualizationScriptSetView iView;

    // 274: 脚本停止, 273: 脚本运行中
    private int scriptRunState = 274;

    private long orderID;

    public PXLJScriptSetViewPresenter(IYDLCloudVisualizationScriptSetView iView) {
        this.iView = iView;
    }

    /**
     * 设置脚本后立即开始下载，结果通过下载完成广播到达，所以要先register()
     */
    public void setScriptInfo(SZScriptInfo mInfo, String scriptSettingInfo, long orderID) {
        this.mInfo = mInfo;
        this.mScriptSettingInfo = scriptSettingInfo;
        this.orderID = orderID;
        load();
    }

    public void load() {
        if (mInfo != null) {
            iView.onLoadStart();
            ScriptDownloadInfo info = DownloadModel.createScriptDownload(toGameScriptInfo(mInfo));
            DownloadModel.downScript(BaseApplication.getInstance(), info);
        }
    }

    private GameScriptInfo toGameScriptInfo(SZScriptInfo szInfo) {
        GameScriptInfo info = new GameScriptInfo();
        info.ScriptId = szInfo.ScriptID;
        info.OnlyId = szInfo.OnlyID;
        info.ScriptName = szInfo.ScriptName;
        info.ScriptPath = szInfo.ScriptPath;
        info.ScriptIco = szInfo.ScriptIco;
        info.ScriptVersion = szInfo.ScriptVersion;
        info.ScriptAuthor = szInfo.ScriptAuthor;
        info.IsEncrypt = szInfo.IsEncrypt;
        info.EncryptKey = szInfo.NewEncryptKey;
        return info;
    }

    /**
     * 每次register都要配一次unregister，unregister时关闭设置对话框
     */
    public void register() {
        BaseApplication.getInstance().registerReceiver(mScriptFileCompleteReceiver,
                new IntentFilter(DownloadModel.ACTION_SCRIPT_FILE_COMPLETE));
        LocalBroadcastManager.getInstance(BaseApplication.getInstance()).registerReceiver(mScriptStateReceiver,
                new IntentFilter("0x1_script_run_action"));
    }

    public void unregister() {
        BaseApplication.getInstance().unregisterReceiver(mScriptFileCompleteReceiver);
        LocalBroadcastManager.getInstance(BaseApplication.getInstance()).unregisterReceiver(mScriptStateReceiver);
        YDLVisualizationScriptSetDialog.dismissDialog();
    }

    private BroadcastReceiver mScriptFileCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ScriptDownloadInfo info = intent.getParcelableExtra(ScriptDownloadInfo.class.getName());
            if (info == null || mInfo == null) {
                loadFailed();
                return;
            }
            if (info.getUrl().equals(mInfo.ScriptPath) || mUily == null) {
                new MyAsyncTask().execute(mScriptSettingInfo);
            }
        }
    };

    /**
     * 1: 脚本开始运行, 2: 脚本停止
     */
    private BroadcastReceiver mScriptStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int runType = intent.getIntExtra("0x1_script_run_type", -1);
            if (runType == 1) {
                iView.showStopScript();
            } else if (runType == 2) {
                iView.showStartScript();
            }
        }
    };

    /**
     * 区分脚本没有界面文件（空）和有界面文件但加载失败
     */
    private void loadFailed() {
        String uiDir = FileConfig.SCRIPT_FILE_PATH + (mInfo == null ? "" : MD5Util.MD5(mInfo.ScriptPath));
        if (mInfo == null || !new File(uiDir).exists()) {
            iView.onLoadEmpty();
        } else {
            iView.onLoadFailed();
        }
    }

    private void loadResult() {
        iView.onLoadSuccess();
        refreshScriptView();
    }

    /**
     * 没有设置界面时显示空状态
     */
    public void refreshScriptView() {
        if (mUily != null) {
            YDLVisualizationScriptSetDialog.showDialog(iView.getCurrentContext(), iView.getScriptContainerView(), mUily, iView.getOnToucListener());
        } else {
            iView.onLoadEmpty();
        }
    }

    public void backClickEvent() {
        YDLVisualizationScriptSetDialog.dismissDialog();
        iView.hide();
    }

    /**
     * 按按钮当前的文字开始或停止脚本，开始前先保存设置
     */
    public void handlerScriptClickEvent() {
        CharSequence text = iView.getHandlerScriptTv().getText();
        if (text.equals(YDLHelper.getStartRunScript())) {
            PXKJScriptManager.getInstance().saveUIConfig();
            PXKJScriptManager.getInstance().runScript();
        } else if (text.equals(YDLHelper.getStopRunScript())) {
            PXKJScriptManager.getInstance().stopScript();
        }
    }

    /**
     * 设置脚本运行状态
     */
    public void setScriptRunState(int state) {
        this.scriptRunState = state;
    }

    /**
     * 脚本运行中（273）时拦截触摸，并提示
     */
    public boolean getInteceptTouchListener() {
        if (this.scriptRunState == 273) {
            iView.showScriptRunTouchTips();
            return true;
        }
        return false;
    }

    class MyAsyncTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... ss) {
            try {
                String filePath = FileConfig.SCRIPT_FILE_PATH + MD5Util.MD5(mInfo.ScriptPath) + File.separatorChar;
                PXKJScriptManager.getInstance().setScriptPath(filePath, mInfo.OnlyID);
                if (mInfo.IsEncrypt == 1) {
                    PXKJScriptManager.getInstance().decodeScript(mInfo.NewEncryptKey);
                }
                String scriptSettingInfo = ss[0];
                // 空的设置不写，保留已有的.uicfg文件
                if (!StringUtil.isEmpty(scriptSettingInfo)) {
                    FileUtils.writeFile(FileConfig.SCRIPT_UICONFIG_PATH + MD5Util.MD5(mInfo.OnlyID) + FileConfig.SCRIPT_UICONFIG_SUFFIX, scriptSettingInfo, false);
                }
            } catch (RuntimeException e) {
                return "-1";
            }
            return "0";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            CLog.i(PXLJScriptSetViewPresenter.class.getSimpleName(), "order " + orderID + " script decoded: " + s);
            if (s.equals("-1")) {
                loadFailed();
            } else {
                try {
                    mUily = PXKJScriptManager.getInstance().decpdeUi(iView.getCurrentContext());
                    loadResult();
                } catch (Exception e) {
                    loadFailed();
                    e.printStackTrace();
                }
            }
        }
    }
}
