/*
 * Downloads the script chosen for a cloud hook order, prepares it on disk and shows its settings
 * UI. setScriptInfo picks the settings JSON and starts the download. The completion broadcast,
 * heard only after register, runs MyAsyncTask, which decodes the script and writes the settings to
 * a uicfg file in the background. Back on the main thread it either signals the home page or
 * builds the settings layout into mUily and shows it. EventBus dialog events later redisplay that
 * layout or, on close, move the shared config file to the order's own path.
 */
package com.zalrezo.gundam.fengwo.presenter.cloud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.cloudhook.YDLPathUtils;
import com.zalrezo.gundam.cloudhook.ui.YGJScriptSetDialog;
import com.zalrezo.gundam.fengwo.event.CloudHookEvent;
import com.zalrezo.gundam.fengwo.ui.inf.ICloudHookScriptView;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.zalrezo.gundam.fengwoscript.presenter.inf.IBasePresenter;
import com.zalrezo.gundam.fengwoscript.script.model.manager.ScriptManager;
import com.zalrezo.gundam.tools.downloads.DownloadModel;
import com.zalrezo.gundam.tools.downloads.bean.ScriptDownloadInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.util.FileUtils;
import com.zalrezo.util.MD5Util;
import com.zalrezo.util.NetworkUtils;
import com.zalrezo.util.StringUtil;
import com.kaopu.core.basecontent.receiver.BroadcastReceiver;

import de.greenrobot.event.EventBus;

import java.io.File;

public class CloudHookHomeSettingPresenter implements IBasePresenter {
    private long lastSuccessOrderId = 0;
    private ICloudHookScriptView mView;
    private ScriptManager scriptManager;
    private LinearLayout mUily;
    public SZScriptInfo mInfo;

    private String mScriptSettingInfo;
    private long orderID;
    private Context context;

    public CloudHookHomeSettingPresenter(ICloudHookScriptView scriptView, Context context) {
        mView = scriptView;
        this.context = context;
    }

    /**
     * Keeps the passed settingInfo unless it is empty or an order-specific config file exists. In
     * those cases it reads the order file, or else the shared per-script file, and uses its
     * content when that is neither empty nor the text null. For example, a non-empty settingInfo
     * with no order file is used as is, while an order file with real content overrides it.
     * orderID and onlyDown are set before load because the broadcast handler and dialog events
     * read them.
     */
    public void setScriptInfo(SZScriptInfo info, String settingInfo, long orderID, boolean onlyDown) {
        mInfo = info;
        mScriptSettingInfo = settingInfo;
        String configPath = YDLPathUtils.getConfigPathByOrderID(info.OnlyID, orderID);
        if (TextUtils.isEmpty(settingInfo) || FileUtils.isFileExits(configPath)) {
            String commpath = YDLPathUtils.getConfigPath(info.OnlyID);
            if (FileUtils.isFileExits(configPath)) {
                commpath = configPath;
            }
            String json = FileUtils.readFileContent(commpath);
            if (!TextUtils.isEmpty(json) && !json.equals("null")) {
                mScriptSettingInfo = json;
            }
        }
        this.orderID = orderID;
        this.onlyDown = onlyDown;
        load();
    }

    @Override
    public void register() {
        EventBus.getDefault().register(this);
        mScriptFileCompleteReceiver.registerReceiver(BaseApplication.getInstance(), new IntentFilter("action_script_file_complete"));
    }

    @Override
    public void unregister() {
        mScriptFileCompleteReceiver.unregisterReceiver();
        EventBus.getDefault().unregister(this);
        YGJScriptSetDialog.dismissDialog();
    }

    /**
     * Does nothing until setScriptInfo has supplied mInfo. An exception while starting the
     * download is only printed, so the view stays in its loading state.
     */
    public void load() {
        if (mInfo != null) {
            mView.onLoadStart();
            try {

                loadScript();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void loadScript() {
        ScriptDownloadInfo scriptDownloadInfo = DownloadModel.createScriptDownload(mInfo);
        DownloadModel.downScript(BaseApplication.getInstance(), scriptDownloadInfo);
    }

    /**
     * Registered in register for the script-download completion action. Missing download info or a
     * missing mInfo reports failure. Otherwise the script is prepared when the finished URL
     * matches mInfo.ScriptPath, or after any completed download while no layout has been built.
     */
    private BroadcastReceiver mScriptFileCompleteReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            ScriptDownloadInfo downloadInfo = intent.getParcelableExtra(ScriptDownloadInfo.class.getName());
            if (downloadInfo == null) {
                loadFailed();
                return;
            }
            if (mInfo == null) {
                loadFailed();
                return;
            }
            if (downloadInfo.getUrl().equals(mInfo.ScriptPath) || mUily == null) {
                new MyAsyncTask(onlyDown).execute(mScriptSettingInfo);
            }
        }
    };

    /**
     * Prepares the downloaded script off the main thread and returns 0 on success or -1 when a
     * RuntimeException is thrown. onlyDown is copied at construction, so a later setScriptInfo
     * call does not change a running task.
     */
    class MyAsyncTask extends AsyncTask<String, String, String> {
        private boolean onlyDown;

        public MyAsyncTask(boolean onlyDown) {
            this.onlyDown = onlyDown;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Fetched here on the main thread so that doInBackground and onPostExecute use the
            // same manager.
            scriptManager = ScriptManager.getInstance();
        }

        @Override
        protected String doInBackground(String... params) {
            String result = "-1";
            try {
                // The script directory is keyed by the MD5 of the script's download URL, and the
                // uicfg file below by the MD5 of OnlyID.
                String path = MyValues.SCRIPT_FILE_PATH + MD5Util.MD5(mInfo.ScriptPath) + File.separatorChar;
                scriptManager.setScriptPath(path, mInfo.OnlyID);

                //解密脚本
                scriptManager.decodeScript(mInfo.IsEncrypt, mInfo.NewEncryptKey);

                String uiInfo = params[0];
                //ui配置写入uicfg文件
                if (!StringUtil.isEmpty(uiInfo)) {
                    FileUtils.writeFile(MyValues.SCRIPT_UICONFIG_PATH
                                    + MD5Util.MD5(mInfo.OnlyID) + ".uicfg",
                            uiInfo, false);
                }
                result = "0";
            } catch (RuntimeException e) {

            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result.equals("-1")) {
                loadFailed();
            } else {
                // In download-only mode no layout is built; the home page is told through EventBus
                // instead.
                if (onlyDown) {
                    EventBus.getDefault().post(new CloudHookEvent.HomePageEnableView(false, ""));
                } else {
                    try {
                        mUily = scriptManager
                                .decodeUiForYGJ(context, null);
                        loadResult();
                    } catch (Exception e) {
                        loadFailed();
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void loadResult() {
        mView.onLoadSuccess();
        refreshScriptView();
    }

    /**
     * The dialog is shown only when context is an Activity that is not finishing, but the view
     * receives mUily either way. With no layout yet, the empty state is shown.
     */
    public void refreshScriptView() {
        if (mUily != null) {
            if (context instanceof Activity && !((Activity) context).isFinishing()) {
                YGJScriptSetDialog.showDialog(context, mUily);
            }
            mView.refreshScriptView(mUily);
        } else {
            mView.onLoadEmpty();
        }
    }

    /**
     * A failure while the network is up is shown as empty; without a network it is shown as a load
     * failure.
     */
    private void loadFailed() {
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
            mView.onLoadEmpty();
        } else {
            mView.onLoadFailed();
        }
    }

    private boolean onlyDown;

    /**
     * A show event with curIndex 0 redisplays the layout. A hide event closes the dialog and, for
     * a nonzero orderID, copies the shared config to the order path and deletes the shared file,
     * so the next setScriptInfo for that order finds the order-specific file.
     */
    public void onEventMainThread(CloudHookEvent.CloudHookScriptDialogShow event) {
        if (event.show) {
            if (event.curIndex == 0) {
                refreshScriptView();
            }
        } else {
            YGJScriptSetDialog.dismissDialog();
            if (orderID != 0) {
                String path = YDLPathUtils.getConfigPath(mInfo.OnlyID);
                String configPath = YDLPathUtils.getConfigPathByOrderID(mInfo.OnlyID, orderID);
                FileUtils.copyFile(path, configPath);
                FileUtils.delFile(path);
            }
        }
    }
}
