/*
 * Downloads a selected script, unpacks it and shows its settings layout in a dialog, reporting
 * loading, empty, failed and success states to the view. setScriptInfo stores the script, its
 * settings text and order id, then starts the download; register must be active so the completion
 * broadcast reaches the receiver. The receiver checks the finished download and runs an AsyncTask
 * that sets the script path, decodes the script and saves the settings text off the main thread,
 * then builds the layout on the main thread and shows it through refreshScriptView.
 * scriptRunState, set from outside, decides whether touches on the dialog are blocked.
 */
package com.zalrezo.gundam.fengwo.presenter.cloud;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.widget.LinearLayout;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.event.CloudHookEvent;
import com.zalrezo.gundam.fengwo.ui.inf.IYDLCloudVisualizationScriptSetView;
import com.zalrezo.gundam.fengwo.ui.view.dialog.visualization.YDLVisualizationScriptSetDialog;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.zalrezo.gundam.fengwoscript.script.model.manager.ScriptManager;
import com.zalrezo.gundam.manager.ydl.YDLHelper;
import com.zalrezo.gundam.manager.ydl.YDLManager;
import com.zalrezo.gundam.tools.downloads.DownloadModel;
import com.zalrezo.gundam.tools.downloads.bean.ScriptDownloadInfo;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.util.FileUtils;
import com.zalrezo.util.MD5Util;
import com.zalrezo.util.StringUtil;
import com.kaopu.core.basecontent.receiver.BroadcastReceiver;
import com.kaopu.download.kernel.BaseDownloadInfo;

import de.greenrobot.event.EventBus;

import java.io.File;

public class YDLCloudVisualizationScriptSetViewPresenter {
    public SZScriptInfo mInfo;
    private LinearLayout mUily;
    private String mScriptSettingInfo;
    private IYDLCloudVisualizationScriptSetView iView;
    private ScriptManager scriptManager;

    // 274: script stopped, 273: script running
    private int scriptRunState = 274;

    public YDLCloudVisualizationScriptSetViewPresenter(IYDLCloudVisualizationScriptSetView iView) {
        this.iView = iView;
    }

    private long orderID;

    /**
     * All three values are stored before load because the receiver and background task read them
     * later; calling again replaces them and starts a new download.
     */
    public void setScriptInfo(SZScriptInfo mInfo, String scriptSettingInfo, long orderID) {
        this.mInfo = mInfo;
        this.mScriptSettingInfo = scriptSettingInfo;
        this.orderID = orderID;
        load();
    }

    /**
     * Does nothing when no script is set. The download result arrives later through the broadcast
     * receiver, not here; an exception while starting it is only printed, so the view stays in its
     * loading state.
     */
    public void load() {
        if (mInfo != null) {
            iView.onLoadStart();
            try {
                loadScript();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void loadScript() {
        ScriptDownloadInfo model = DownloadModel.createScriptDownload(mInfo);
        DownloadModel.downScript(BaseApplication.getInstance(), model);
    }

    /**
     * Pair with unregister, which also dismisses the settings dialog so it does not outlive the
     * presenter.
     */
    public void register() {
        EventBus.getDefault().register(this);
        mScriptFileCompleteReceiver.registerReceiver(BaseApplication.getInstance(), new IntentFilter("action_script_file_complete"));
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
        mScriptFileCompleteReceiver.unregisterReceiver();
        YDLVisualizationScriptSetDialog.dismissDialog();
    }

    /**
     * A missing download extra is treated as a failed download and a null mInfo as no script
     * chosen. Otherwise decoding runs when the finished URL equals the current script path, or
     * when no layout has been built yet, so the first completion always triggers decoding.
     */
    private BroadcastReceiver mScriptFileCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            CLog.i(YDLManager.class.getSimpleName(), "PXLJScriptSetViewPresenter ==== onReceive");
            BaseDownloadInfo info = (BaseDownloadInfo) intent.getParcelableExtra(ScriptDownloadInfo.class.getName());
            if (info == null) {
                CLog.i(YDLManager.class.getSimpleName(), "PXLJScriptSetViewPresenter ==== onReceive -- 下载失败了");
                loadFailed();
                return;
            }

            if (mInfo == null) {
                CLog.i(YDLManager.class.getSimpleName(), "PXLJScriptSetViewPresenter ==== onReceive -- 无脚本");
                loadFailed();
                return;
            }

            if (info.getUrl().equals(mInfo.ScriptPath) || mUily == null) {
                new MyAsyncTask().execute(mScriptSettingInfo);
            }
        }
    };

    /**
     * Chooses between the two states by whether the script's UI file exists: without it the view
     * shows empty, with it the view shows failed.
     */
    private void loadFailed() {
        if (!ScriptManager.getInstance().uiFileExist(mInfo)) {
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
     * Public so the view can show the dialog again; the dialog appears only after a layout was
     * decoded, otherwise the view shows empty.
     */
    public void refreshScriptView() {
        if (mUily != null) {
            YDLVisualizationScriptSetDialog.showDialog(iView.getCurrentContext(), iView.getScriptContainerView(), mUily, iView.getOnToucListener());
        } else {
            iView.onLoadEmpty();
        }
    }

    public void backClickEvent() {
        EventBus.getDefault().post(new CloudHookEvent.CloudVisualizationScriptSetBackEvent());
    }

    /**
     * Chooses the event by comparing the button's current text with the start and stop labels;
     * text matching neither posts nothing.
     */
    public void handlerScriptClickEvent() {
        if (iView.getHandlerScriptTv().getText().equals(YDLHelper.getStartRunScript())) {
            EventBus.getDefault().post(new CloudHookEvent.CloudVisualizationStartRunScriptEvent());
        } else if (iView.getHandlerScriptTv().getText().equals(YDLHelper.getStopRunScript())) {
            EventBus.getDefault().post(new CloudHookEvent.CloudVisualizationScriptStopEvent(3));
        }
    }

    /**
     * 设置脚本运行状态
     */
    public void setScriptRunState(int state) {
        this.scriptRunState = state;
    }

    /**
     * 拦截触摸事件
     */
    public boolean getInteceptTouchListener() {
        // Returning true consumes the touch and shows a tip, so settings cannot be changed while
        // the script runs; any other state lets the touch through.
        if (this.scriptRunState == 273) {
            iView.showScriptRunTouchTips();
            return true;
        }
        return false;
    }

    /**
     * Delivered on the main thread by EventBus because register subscribed this object.
     */
    public void onEventMainThread(CloudHookEvent.CloudVisualizationScriptSetDialogTouchEvent event) {
        iView.showScriptRunTouchTips();
    }

    class MyAsyncTask extends AsyncTask<String, String, String> {

        public MyAsyncTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Fetched on the main thread before doInBackground uses it; onPostExecute reads the
            // same field.
            scriptManager = ScriptManager.getInstance();
        }

        @Override
        protected String doInBackground(String... ss) {
            try {
                CLog.i(YDLManager.class.getSimpleName(), "PXLJScriptSetViewPresenter ==== doInBackground == " + mInfo.OnlyID);

                // The folder is named by the MD5 of the script URL, so each script path gets its
                // own directory, ending in a separator.
                String filePath = MyValues.SCRIPT_FILE_PATH + MD5Util.MD5(mInfo.ScriptPath) + File.separatorChar;
                scriptManager.setScriptPath(filePath, mInfo.OnlyID);

                // The path must be set first because decoding works on the configured script.
                scriptManager.decodeScript(mInfo.IsEncrypt, mInfo.NewEncryptKey);

                String scriptSettingInfo = ss[0];
                // An empty settings string writes nothing, so any earlier .uicfg file for this
                // OnlyID is kept.
                if (!StringUtil.isEmpty(scriptSettingInfo)) {
                    FileUtils.writeFile(MyValues.SCRIPT_UICONFIG_PATH + MD5Util.MD5(mInfo.OnlyID) + ".uicfg", scriptSettingInfo, false);
                }
            } catch (RuntimeException e) {
                // Only runtime exceptions turn into "-1", which onPostExecute maps to loadFailed.
                return "-1";
            }
            return "0";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            CLog.i(YDLManager.class.getSimpleName(), "PXLJScriptSetViewPresenter ==== onReceive -- s " + s);
            if (s.equals("-1")) {
                loadFailed();
            } else {
                try {
                    // The layout is built here on the main thread because it needs the view's
                    // context; any exception is also reported as a failure.
                    mUily = scriptManager.decpdeUi(iView.getCurrentContext());
                    loadResult();
                } catch (Exception e) {
                    CLog.i(YDLManager.class.getSimpleName(), "PXLJScriptSetViewPresenter ==== onReceive -- Exception ");
                    loadFailed();
                    e.printStackTrace();
                }
            }
        }
    }
}
