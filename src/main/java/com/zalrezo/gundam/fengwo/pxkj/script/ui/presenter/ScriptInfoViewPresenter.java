package com.zalrezo.gundam.fengwo.pxkj.script.ui.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.widget.LinearLayout;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.pxkj.bean.GameScriptInfo;
import com.zalrezo.gundam.fengwo.pxkj.script.manager.CurrOpenAppManager;
import com.zalrezo.gundam.fengwo.pxkj.script.manager.PXKJScriptManager;
import com.zalrezo.gundam.fengwo.pxkj.script.manager.ScriptHeartAndPermManager;
import com.zalrezo.gundam.fengwo.pxkj.script.ui.view.contract.ScriptInfoViewConstract;
import com.zalrezo.gundam.fengwo.pxkj.tools.constans.FileConfig;
import com.zalrezo.gundam.fengwo.pxkj.tools.download.DownloadModel;
import com.zalrezo.gundam.fengwo.pxkj.tools.download.bean.ScriptDownloadInfo;
import com.zalrezo.util.MD5Util;
import com.zalrezo.util.ToastUtil;

import java.io.File;

/**
 * 悬浮窗脚本详情：下载并解压当前脚本，解密后生成脚本的设置界面；开始按钮检查权限后运行脚本。
 * 下载完成由全局广播pxkj_action_script_file_complete通知，只在界面显示期间接收。
 */
public class ScriptInfoViewPresenter implements ScriptInfoViewConstract.IScriptInfoViewPresenter {

    private ScriptInfoViewConstract.IScriptInfoViewView iView;
    private GameScriptInfo mInfo;
    private LinearLayout mUily;
    private boolean isRegister;

    public ScriptInfoViewPresenter(ScriptInfoViewConstract.IScriptInfoViewView iView) {
        this.iView = iView;
        this.iView.setPresenter(this);
    }

    @Override
    public void start() {
        if (!isRegister) {
            BaseApplication.getInstance().registerReceiver(mScriptFileCompleteReceiver,
                    new IntentFilter(DownloadModel.ACTION_SCRIPT_FILE_COMPLETE));
            isRegister = true;
        }
        load();
    }

    @Override
    public void destory() {
        if (isRegister) {
            BaseApplication.getInstance().unregisterReceiver(mScriptFileCompleteReceiver);
            isRegister = false;
        }
    }

    @Override
    public void load() {
        mInfo = CurrOpenAppManager.getInstance().getScriptInfo();
        if (mInfo == null) {
            iView.showEmpty();
            return;
        }
        iView.showLoading();
        ScriptDownloadInfo info = DownloadModel.createScriptDownload(mInfo);
        DownloadModel.downScript(BaseApplication.getInstance(), info);
    }

    @Override
    public void startScript() {
        if (!PXKJScriptManager.getInstance().isExistLcFile()) {
            ToastUtil.showToast(BaseApplication.getInstance(), "脚本还没有准备好");
            return;
        }
        // 先检查脚本使用权限（结果由ScriptRunPresenter处理，被踢时会停止脚本），再运行
        ScriptHeartAndPermManager.getInstance().loadScriptPerm();
        PXKJScriptManager.getInstance().saveUIConfig();
        PXKJScriptManager.getInstance().runScript();
    }

    @Override
    public void stopScript() {
        PXKJScriptManager.getInstance().stopScript();
    }

    /**
     * 脚本没有设置界面时为true
     */
    @Override
    public boolean isScriptNull() {
        return mUily == null;
    }

    private BroadcastReceiver mScriptFileCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ScriptDownloadInfo d = intent.getParcelableExtra(ScriptDownloadInfo.class.getName());
            if (d == null || mInfo == null) {
                iView.showErr();
                return;
            }
            if (d.getUrl().equals(mInfo.ScriptPath)) {
                new DecodeTask(mInfo).execute();
            }
        }
    };

    /**
     * 在后台设置脚本路径并解密，回到主线程生成设置界面
     */
    private class DecodeTask extends AsyncTask<Void, Void, Boolean> {
        private GameScriptInfo info;

        DecodeTask(GameScriptInfo info) {
            this.info = info;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                String filePath = FileConfig.SCRIPT_FILE_PATH + MD5Util.MD5(info.ScriptPath) + File.separatorChar;
                PXKJScriptManager.getInstance().setScriptPath(filePath, info.OnlyId);
                if (info.IsEncrypt == 1) {
                    PXKJScriptManager.getInstance().decodeScript(info.EncryptKey);
                }
                return true;
            } catch (RuntimeException e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean ok) {
            if (!ok) {
                iView.showErr();
                return;
            }
            try {
                mUily = PXKJScriptManager.getInstance().decpdeUi(iView.getCurrentContext());
                iView.addScriptUI(mUily);
                iView.showSuccess();
            } catch (Exception e) {
                e.printStackTrace();
                mUily = null;
                iView.addScriptUI(null);
                iView.showSuccess();
            }
        }
    }
}
