/*
 * Loads one cloud-hook script and turns its settings JSON into a layout for the view. load() takes
 * one of two paths. When no script info was passed in and the request's OrderID is not "-1", it
 * first fetches the script config over HTTP; otherwise it goes straight to downloading the script
 * file. The config reply fills mInfo and configJson and then starts the download. When the
 * download finishes, a broadcast on "action_script_file_complete" runs MyAsyncTask, which points
 * ScriptManager at the script's folder and then builds mUily and passes it to the view. The
 * broadcast is only handled between register() and unregister().
 */
package com.zalrezo.gundam.fengwo.presenter.cloud;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.CloudHookScriptInfo;
import com.zalrezo.gundam.fengwo.bean.CloudHookScriptRequestInfo;
import com.zalrezo.gundam.fengwo.model.CloudHookScriptConfigModel;
import com.zalrezo.gundam.fengwo.ui.inf.ICloudHookScriptView;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.zalrezo.gundam.fengwoscript.presenter.inf.IBasePresenter;
import com.zalrezo.gundam.fengwoscript.script.model.manager.ScriptManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.tools.downloads.DownloadModel;
import com.zalrezo.gundam.tools.downloads.bean.ScriptDownloadInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.wight.base.model.inf.IHttpModel;
import com.zalrezo.util.MD5Util;
import com.zalrezo.util.NetworkUtils;
import com.zalrezo.util.ToastUtil;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.kaopu.core.basecontent.receiver.BroadcastReceiver;

import java.io.File;

public class CloudHookScriptInfoPresenter implements IBasePresenter {
    private ICloudHookScriptView mView;
    /**
     * Null until either the constructor gets script info or the config reply creates one; the
     * receiver ignores broadcasts while it is null.
     */
    public SZScriptInfo mInfo;
    private IHttpModel model;
    /**
     * Settings JSON from the config reply; it stays null when the script info was supplied up
     * front, and is passed to the UI decoder as it stands.
     */
    private String configJson;
    private ScriptManager scriptManager;
    /**
     * Layout built from configJson; null until the first successful decode, which also lets the
     * receiver react to any download while it stays null.
     */
    private LinearLayout mUily;
    private CloudHookScriptRequestInfo requestInfo;

    public CloudHookScriptInfoPresenter(ICloudHookScriptView view, SZScriptInfo info, CloudHookScriptRequestInfo cloudHookScriptRequestInfo) {
        mInfo = info;
        requestInfo = cloudHookScriptRequestInfo;
        mView = view;
        model = new CloudHookScriptConfigModel();
    }

    @Override
    public void register() {
        mScriptFileCompleteReceiver.registerReceiver(BaseApplication.getInstance(), new IntentFilter(
                "action_script_file_complete"));
    }

    @Override
    public void unregister() {
        mScriptFileCompleteReceiver.unregisterReceiver();
    }


    public void loadScriptConfig() {
        model.loadData(listener, requestInfo);
    }

    public void load() {
        // For example, mInfo null with OrderID "12" fetches the config first, while OrderID "-1"
        // or a non-null mInfo downloads at once. When requestInfo is non-null, OrderID must not be
        // null.
        if (mInfo == null && requestInfo != null && !requestInfo.OrderID.equals("-1")) {
            loadScriptConfig();
        } else {
            loadScript();
        }
    }

    private void loadScript() {
        // The result is not returned here; completion arrives later through the script-file
        // broadcast.
        ScriptDownloadInfo info = DownloadModel.createScriptDownload(mInfo);
        DownloadModel.downScript(BaseApplication.getInstance(), info);
    }

    /**
     * Sets the script path off the main thread, then decodes the UI in onPostExecute on the main
     * thread.
     */
    class MyAsyncTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs before doInBackground, so scriptManager is set by the time the
            // background step uses it.
            scriptManager = ScriptManager.getInstance();
        }

        @Override
        protected String doInBackground(String... params) {
            // "-1" marks failure and "0" success; only a RuntimeException from the two calls below
            // leaves it at "-1".
            String rpc = "-1";
            try {
                // The folder is SCRIPT_FILE_PATH plus the MD5 of the script URL plus a separator,
                // so each script URL gets its own directory.
                String config = MyValues.SCRIPT_FILE_PATH + MD5Util.MD5(mInfo.ScriptPath) + File.separatorChar;
                scriptManager.setScriptPath(config, mInfo.OnlyID);
                rpc = "0";
            } catch (RuntimeException e) {

            }
            return rpc;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result.equals("-1")) {
                loadFailed();
            } else {
                try {
                    // The view must also be an android View, since its context is taken through a
                    // cast; any decode error shows the failed or empty state.
                    mUily = scriptManager.decodeUiForYGJ(((View) mView).getContext(), configJson);
                    loadResult();
                } catch (Exception e) {
                    loadFailed();
                    e.printStackTrace();
                }
            }
        }
    }

    private IUIDataListener listener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object object) {
            // Code -1 shows the server message and stops without changing the view's load state;
            // all other codes carry on.
            ResultWrapper<CloudHookScriptInfo> wrapper = (ResultWrapper<CloudHookScriptInfo>) object;
            if (wrapper == null || wrapper.getCode() == -1) {
                if (wrapper != null) {
                    ToastUtil.showToast(BaseApplication.getInstance(), wrapper.getMsg());
                }
                return;
            }
            if (mInfo == null) {
                // Creates an empty info to hold the fields copied from the reply.
                mInfo = new SZScriptInfo();
            }
            CloudHookScriptInfo info = wrapper.getData();
            if (info != null) {
                mInfo.ScriptID = info.ScriptID;
                mInfo.ScriptPath = info.ScriptPath;
                mInfo.ScriptName = info.ScriptName;
                mInfo.ScriptIco = info.ScriptIco;
                configJson = info.ScriptSettingInfo;
                loadScript();
            } else {
                // With no data the view is told loading succeeded, but a layout is shown only if
                // mUily was already built.
                loadResult();
            }
        }

        @Override
        public void uiDataError(VolleyError error) {
            error.printStackTrace();
            loadFailed();
        }
    };

    private void loadResult() {
        mView.onLoadSuccess();
        refreshScriptView();
    }

    public void refreshScriptView() {
        if (null != mUily) {
            mView.refreshScriptView(mUily);
        }
    }

    private BroadcastReceiver mScriptFileCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The download info travels under its class name as the extra key; a missing extra is
            // treated as a failed load.
            ScriptDownloadInfo d = (ScriptDownloadInfo) intent.getParcelableExtra(ScriptDownloadInfo.class.getName());
            if (d == null) {
                loadFailed();
                return;
            }
            // Once script info is known, this runs for the download matching this script, or for
            // any download while no UI has been built yet.
            if (mInfo != null && (d.getUrl().equals(mInfo.ScriptPath)||(mUily==null))) {

                // Each matching broadcast starts a new task, so repeated completions rebuild and
                // re-show the layout.
                new MyAsyncTask().execute("");
            }
        }
    };

    /**
     * With the network up, a failure is shown as empty content; without it, as a load failure.
     */
    private void loadFailed() {
        boolean canload = NetworkUtils.isNetworkAvailable(BaseApplication.getInstance());
        if (canload) {
            mView.onLoadEmpty();
        } else {
            mView.onLoadFailed();
        }
    }

}
