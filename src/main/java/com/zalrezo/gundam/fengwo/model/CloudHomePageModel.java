package com.zalrezo.gundam.fengwo.model;

import android.content.Context;
import android.text.TextUtils;

import com.zalrezo.gundam.fengwo.bean.GameConfigInfo;
import com.zalrezo.gundam.fengwo.bean.respone.YGJOnHookResultInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.YGJOnHookRequestInfo;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.util.FileUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

/**
 * 云挂机首页（XTH订单）：开始/结束挂机的请求，以及读取游戏配置（登录信息）
 */
public class CloudHomePageModel {

    private IAnalysisJson onHookJson = new IAnalysisJson() {
        @Override
        public Object getData(String data) {
            return HttpUtil.dataSwitch(data, new TypeToken<ResultWrapper<YGJOnHookResultInfo>>() {
            });
        }
    };

    /**
     * 挂机操作（OpType 2001截图、2002结束、2003开始），回复为ResultWrapper<YGJOnHookResultInfo>。
     * 每次都新建helper，回复交给这次传入的listener。
     */
    public void loadDataYGJOnHook(IUIDataListener listener, YGJOnHookRequestInfo requestInfo) {
        ActivityHttpHelper helper = new ActivityHttpHelper(listener, onHookJson);
        try {
            helper.sendPostRequest(this, "http://app-service.example/api/YGJOnHook", requestInfo.getParams(),
                    MyValues.getInstance().getPostTimeOut());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取订单给出的游戏配置文件，只保留其中的登录信息（GameConfigInfo的字段），转成JSON随挂机请求发送。
     * 文件不存在、为空或不是合法JSON时返回""。
     */
    public String loadGameConfigInfoByPath(String gameConfigPath, long orderID, Context context) {
        if (!FileUtils.isFileExits(gameConfigPath)) {
            CLog.i(CloudHomePageModel.class.getSimpleName(), "order " + orderID + " no game config: " + gameConfigPath);
            return "";
        }
        String content = FileUtils.readFileContent(gameConfigPath);
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        try {
            Gson gson = new Gson();
            GameConfigInfo info = gson.fromJson(content, GameConfigInfo.class);
            return info == null ? "" : gson.toJson(info);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
