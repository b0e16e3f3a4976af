package com.zalrezo.gundam.fengwoscript.presenter;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.util.ToastUtil;

/**
 * 悬浮窗里的请求: 返回码为 1 时交给 onSuccess, 否则提示返回的消息(没有返回内容时提示 failMsg),
 * 网络错误时提示"网络异常"。每次返回先调用 onFinish。
 */
public abstract class ScriptResultRequest<T> implements IUIDataListener, IAnalysisJson {

    private final TypeToken<ResultWrapper<T>> mType;

    private final String mFailMsg;

    private final ActivityHttpHelper mHttpHelper = new ActivityHttpHelper(this, this);

    public ScriptResultRequest(TypeToken<ResultWrapper<T>> type, String failMsg) {
        this.mType = type;
        this.mFailMsg = failMsg;
    }

    protected abstract void onSuccess(ResultWrapper<T> result);

    protected void onFinish() {
    }

    public void sendGetRequest(Object tag, String url) {
        mHttpHelper.sendGetRequest(tag, url, MyValues.getInstance().TIME_OUT);
    }

    @Override
    public void uiDataSuccess(Object object) {
        onFinish();
        ResultWrapper<T> result = (ResultWrapper<T>) object;
        if (result != null && result.getCode() == 1) {
            onSuccess(result);
        } else {
            ToastUtil.showToast(BaseApplication.getInstance(), result == null ? mFailMsg : result.getMsg());
        }
    }

    @Override
    public void uiDataError(VolleyError error) {
        onFinish();
        ToastUtil.showToast(BaseApplication.getInstance(), "网络异常");
    }

    @Override
    public Object getData(String json) {
        return HttpUtil.dataSwitch(json, mType);
    }
}
