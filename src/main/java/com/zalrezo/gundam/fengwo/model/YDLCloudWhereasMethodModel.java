/*
 * Posts a hook-mode request and parses the reply as a ResultWrapper holding a list of
 * YDLHookModeInfo. The two-argument loadData casts its parameter and passes it to hookModeRequest.
 * hookModeRequest builds the ActivityHttpHelper once, with the first caller's listener and the
 * parser, and then sends.
 */
package com.zalrezo.gundam.fengwo.model;

import com.zalrezo.gundam.fengwo.bean.YDLHookModeInfo;
import com.zalrezo.gundam.fengwo.bean.request.YDLHookModeRequestInfo;
import com.zalrezo.gundam.fengwo.model.inf.ICloudWhereasMethodModel;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import java.util.List;

public class YDLCloudWhereasMethodModel implements ICloudWhereasMethodModel {

    private ActivityHttpHelper mActivityHttpHelper;

    private IAnalysisJson json = new IAnalysisJson() {
        @Override
        public Object getData(String Data) {
            // The TypeToken keeps the List element type at runtime, so each item in the reply
            // becomes a YDLHookModeInfo.
            return HttpUtil.dataSwitch(Data, new TypeToken<ResultWrapper<List<YDLHookModeInfo>>>() {
            });
        }
    };

    @Override
    public void loadData(IUIDataListener mListener) {

    }

    @Override
    public void loadData(IUIDataListener mListener, Object p) {
        // A parameter of another type throws ClassCastException here, before any request is made.
        // A null parameter passes the cast and fails on getParams, which the try below catches.
        YDLHookModeRequestInfo mInfo = (YDLHookModeRequestInfo) p;
        hookModeRequest(mListener, mInfo);
    }

    /**
     * 请求挂机模式
     */
    private void hookModeRequest(IUIDataListener mListener, YDLHookModeRequestInfo mInfo) {
        if (mActivityHttpHelper == null) {
            mActivityHttpHelper = new ActivityHttpHelper(mListener, json);
        }
        try {
            mActivityHttpHelper.sendPostRequest(this, "http://api.example/Game/HookMode",
                    mInfo.getParams(), MyValues.getInstance().getPostTimeOut());
        } catch (Exception e) {
            // Sending failures are printed and not rethrown, so callers of loadData see no
            // exception.
            e.printStackTrace();
        }
    }
}
