/*
 * Asks a remote service whether a script may run and broadcasts the answer. The constructor fills
 * the request from the script info. loadData adds session and user ids and a fresh uuid, then
 * sends a GET request. A loading flag blocks overlapping requests until the listener clears it on
 * success or error. A stored result is set only through setInfo, and isLoading starts a request
 * while none is stored.
 */
package com.zalrezo.gundam.fengwo.pxkj.script.model;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.pxkj.bean.GameScriptInfo;
import com.zalrezo.gundam.fengwo.pxkj.bean.base.BaseResultWrapper;
import com.zalrezo.gundam.fengwo.pxkj.bean.request.VipRunPermRequestInfo;
import com.zalrezo.gundam.fengwo.pxkj.script.manager.CurrOpenAppManager;
import com.zalrezo.gundam.fengwo.pxkj.tools.common.IntentUtil;
import com.zalrezo.gundam.fengwo.pxkj.tools.http.HttpUtils;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.utils.UUIDManager;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.vip.bean.VipAdResultInfo;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public class ScriptRunPermModel {

    private boolean isRunPermLoading;

    private ActivityHttpHelper mActivityHttpHelper;
    private VipRunPermRequestInfo mRequest;
    private VipAdResultInfo mInfo;

    private boolean isFrist = true;
    private int count = 5;

    public ScriptRunPermModel(GameScriptInfo mInfo) {
        // An exception here is printed and swallowed. If mInfo is null, mRequest already exists
        // but its ids stay unset.
        try {
            mRequest = new VipRunPermRequestInfo();
            mRequest.OnlyId = mInfo.OnlyId;
            mRequest.ToolId = mInfo.ScriptId;
            mRequest.TopicId = CurrOpenAppManager.getInstance().getTopId();
            mRequest.AdSource = 1;

            mRequest.isInternalTool = 0L;
            mRequest.ToolKey = "";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private IUIDataListener mListener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object obj) {
            isRunPermLoading = false;
            // This local shadows the field, so a successful response never changes what
            // getVipAdResultInfo returns. A null wrapper or a code other than 1 sends no
            // broadcast.
            BaseResultWrapper<VipAdResultInfo> mInfo = (BaseResultWrapper<VipAdResultInfo>) obj;
            if (mInfo != null && mInfo.code == 1) {
                VipAdResultInfo mBean = mInfo.data;
                if (mBean != null && mBean.ScriptInfo != null) {
                    IntentUtil.toLocalBradcastForScriptInfo(1, mBean.ScriptInfo);
                } else {
                    // This branch is also reached when mBean is null, so a null bean is broadcast.
                    IntentUtil.toLocalBroadcastForScriptperm(mBean);
                }
            }
        }

        @Override
        public void uiDataError(VolleyError e) {
            isRunPermLoading = false;
            e.printStackTrace();
        }
    };

    private IAnalysisJson mJson = json -> HttpUtils.dataDecode(BaseApplication.getInstance(), json, new TypeToken<VipAdResultInfo>() {
    });

    private void loadData(IUIDataListener mListener) {
        try {
            if (!isRunPermLoading) {
                // Session and user id are read on every send, so the next request picks up a login
                // that happened after construction.
                mRequest.SessionId = LoginManager.getInstance().getSessionId();
                mRequest.UserID = LoginManager.getInstance().getUid();
                // The helper is created once and reused, and it keeps the listener passed on the
                // first call.
                if (mActivityHttpHelper == null) {
                    mActivityHttpHelper = new ActivityHttpHelper(mListener, mJson);
                }
                String uuid = UUIDManager.getInstance().generateUUID();
                mActivityHttpHelper.sendGetRequest(this, "https://service.example/api/GetRunPerm?" + mRequest.toPrames() + "&uuid=" + uuid, 30000);
                // The flag is set only after the send returns. If sendGetRequest throws, it stays
                // false and a later call can retry. The timeout is 30000 ms.
                isRunPermLoading = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void load() {
        loadData(mListener);
    }

    public VipAdResultInfo getVipAdResultInfo() {
        return mInfo;
    }

    // Starts a request when no result is known yet and none is running
    public boolean isLoading() {
        // With no request running and no stored result, this starts a load and returns true. With
        // a stored result it returns false. While a request runs it returns true.
        boolean isLoading = true;
        if (!isRunPermLoading) {
            if (mInfo == null) {
                load();
            } else {
                isLoading = false;
            }
        }
        return isLoading;
    }

    public void setInfo(VipAdResultInfo mInfo) {
        this.mInfo = mInfo;
    }
}
