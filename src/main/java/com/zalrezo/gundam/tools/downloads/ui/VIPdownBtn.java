package com.zalrezo.gundam.tools.downloads.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.dialog.VIPdownDialog;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.UpdateInfo;
import com.zalrezo.gundam.model.request.OneKeyHookInfo;
import com.zalrezo.gundam.tools.downloads.DownloadModel;
import com.zalrezo.gundam.tools.downloads.bean.ApkDownloadInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

/**
 * 会员专享的高级版下载按钮：会员可下载（下载地址向服务器获取），非会员点击时提示开通会员
 */
public class VIPdownBtn extends ApkDownloadBtn {

    private static final String PACKAGE_URL = "http://api.example/api/GetAntiDetectionPackage?";

    private ActivityHttpHelper mHttpHelper;

    /**
     * 获取到下载地址后是否立即下载
     */
    private boolean mDownAfterLoad;

    public VIPdownBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    /**
     * 重新初始化：取本用户的下载记录，会员再向服务器获取下载地址
     */
    public void reinit() {
        ApkDownloadInfo info = DownloadModel.getDownLoadInfoById(getGameId());
        if (info != null) {
            setDownloadInfo(DownloadModel.createDefaultApkDownloadInfo(info.getUrl(), info.appName,
                    info.packageName, info.iconUrl, getGameId()));
        }
        if (LoginManager.getInstance().isVip() == 1) {
            loadPackage(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (LoginManager.getInstance().isVip() != 1) {
            VIPdownDialog.showDialog(getContext());
        } else if (mInfo == null) {
            loadPackage(true);
        } else {
            super.onClick(v);
        }
    }

    /**
     * 下载记录按用户区分
     */
    private String getGameId() {
        return String.valueOf(LoginManager.getInstance().getUid());
    }

    private void loadPackage(boolean downAfterLoad) {
        mDownAfterLoad = downAfterLoad;
        if (mHttpHelper == null) {
            mHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
                @Override
                @SuppressWarnings("unchecked")
                public void uiDataSuccess(Object object) {
                    setEnabled(true);
                    ResultWrapper<UpdateInfo> wrapper = (ResultWrapper<UpdateInfo>) object;
                    if (wrapper == null || wrapper.getCode() != 1 || wrapper.getData() == null) {
                        return;
                    }
                    UpdateInfo updateInfo = wrapper.getData();
                    setDownloadInfo(DownloadModel.createDefaultApkDownloadInfo(updateInfo.getUrl(),
                            updateInfo.getAppName(), updateInfo.getPackageName(), updateInfo.getAppName(), getGameId()));
                    if (mDownAfterLoad) {
                        mInfo.onClick(mClickHelper);
                    }
                }

                @Override
                public void uiDataError(VolleyError error) {
                    setEnabled(true);
                }
            }, new IAnalysisJson() {
                @Override
                public Object getData(String json) {
                    return HttpUtil.dataSwitch(json, new TypeToken<ResultWrapper<UpdateInfo>>() {
                    });
                }
            });
        }
        try {
            OneKeyHookInfo requestInfo = new OneKeyHookInfo();
            requestInfo.setUserId(LoginManager.getInstance().getUid());
            requestInfo.setUserName(LoginManager.getInstance().getUserName());
            setEnabled(false);
            mHttpHelper.sendGetRequest(getContext(), PACKAGE_URL + requestInfo.toPrames(), MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            setEnabled(true);
            e.printStackTrace();
        }
    }
}
