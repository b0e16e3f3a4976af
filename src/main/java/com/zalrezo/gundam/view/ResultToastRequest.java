package com.zalrezo.gundam.view;

import android.content.Context;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.util.ToastUtil;

import java.util.Map;

/**
 * 只看返回码的请求（删除、取消收藏、关注、发帖）：返回码为 1 时调用 onSuccess，否则提示返回的消息，
 * 网络错误时提示网络失败。每次返回（成功或失败）先调用 onFinish。
 */
public abstract class ResultToastRequest implements IUIDataListener, IAnalysisJson {

    private final Context mContext;
    private final ActivityHttpHelper mHttpHelper = new ActivityHttpHelper(this, this);

    public ResultToastRequest(Context context) {
        this.mContext = context;
    }

    protected abstract void onSuccess();

    protected void onFinish() {
    }

    public void sendGetRequest(String url) {
        mHttpHelper.sendGetRequest(mContext, url, MyValues.getInstance().TIME_OUT);
    }

    public void sendPostRequest(String url, Map<String, String> params) {
        mHttpHelper.sendPostRequest(mContext, url, params, MyValues.getInstance().TIME_OUT);
    }

    @Override
    public void uiDataSuccess(Object object) {
        onFinish();
        ResultWrapper<?> wrapper = (ResultWrapper<?>) object;
        if (wrapper != null && wrapper.getCode() == 1) {
            onSuccess();
        } else if (wrapper != null) {
            ToastUtil.showToast(mContext, wrapper.getMsg());
        }
    }

    @Override
    public void uiDataError(VolleyError error) {
        onFinish();
        error.printStackTrace();
        ToastUtil.showToast(mContext, mContext.getString(R.string.network_fail));
    }

    @Override
    public Object getData(String json) {
        return HttpUtil.dataSwitch(json, new TypeToken<ResultWrapper<?>>() {
        });
    }
}
