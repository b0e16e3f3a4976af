/*
 * Requests a preset list from the server. loadBottomTabsData sends a GET that carries only the
 * base parameters of a BaseRequestInfoData, with the application instance as context. It goes
 * through an ActivityHttpHelper created on first use, whose parser yields a ResultWrapper of
 * PreparaLoadInfo. The listener given on the first call stays bound to that helper.
 */
package com.zalrezo.gundam.fengwo.model;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.BaseRequestInfoData;
import com.zalrezo.gundam.tools.preparadata.bean.PreparaLoadInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public class GunDamActivityModel {

    /**
     * Lazily created; later listeners passed to loadBottomTabsData are ignored.
     */
    private ActivityHttpHelper mActivityHttpHelper;

    private IAnalysisJson analysisJson = new IAnalysisJson() {
        @Override
        public Object getData(String json) {
            Object object = HttpUtil.dataSwitch(json,
                    new TypeToken<ResultWrapper<PreparaLoadInfo>>() {
                    });
            return object;
        }
    };

    public void loadBottomTabsData(IUIDataListener mListener) {

        if (mActivityHttpHelper == null) {
            mActivityHttpHelper = new ActivityHttpHelper(mListener, analysisJson);
        }
        try {
            BaseRequestInfoData stInfo = new BaseRequestInfoData();
            // The application instance is used as context, so the request holds no reference to an
            // activity.
            mActivityHttpHelper.sendGetRequest(BaseApplication.getInstance(), "http://tool.vendor.example/api/GetPreSetList?" + stInfo.toPrames(), MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            // Failures are printed only; the listener gets no callback from this path.
            e.printStackTrace();
        }
    }

}
