package com.zalrezo.gundam.view.attention;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.event.IndexListViewEvent;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.UserInfo;
import com.zalrezo.gundam.model.request.BaseIndexRequestInfo;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 关注用户的按钮：未关注时显示传入的文字（如“+关注”），点击关注；已关注时显示“已关注”，点击取消关注。
 * 结果通过 "send_attention_action" 广播通知页面（attention_key 为 success/fail）。
 */
public class AttentionPersonView extends BaseAttentionView<UserInfo> {

    private ActivityHttpHelper mHttpHelper;

    public AttentionPersonView(Context context) {
        super(context);
    }

    public AttentionPersonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttentionClick() {
        if (mInfo.getUserID() == LoginManager.getInstance().getUid()) {
            ToastUtil.showToast(getContext(), getContext().getString(R.string.attention_view_self));
            return;
        }
        sendRequest(mInfo.getAttention() == 1 ? OTYPE_CANCEL : OTYPE_ADD);
    }

    private String getRequestUrl(int oType) throws Exception {
        BaseIndexRequestInfo info = new BaseIndexRequestInfo();
        info.setUserID(LoginManager.getInstance().getUid());
        info.setAddAttUserID(String.valueOf(mInfo.getUserID()));
        String url = oType == OTYPE_ADD ? "http://app.example/api/AddAttention?"
                : "http://app.example/api/CancelAttention?";
        return url + info.toPrames();
    }

    private void sendRequest(int oType) {
        if (mHttpHelper == null) {
            mHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
                @Override
                public void uiDataSuccess(Object object) {
                    isLoading = false;
                    ResultWrapper<?> wrapper = (ResultWrapper<?>) object;
                    if (wrapper != null && wrapper.getCode() == 1) {
                        onAttentionChanged(mPendingType);
                    } else {
                        onAttentionFailed(wrapper == null ? null : wrapper.getMsg());
                    }
                }

                @Override
                public void uiDataError(VolleyError error) {
                    isLoading = false;
                    error.printStackTrace();
                    onAttentionFailed(getContext().getString(R.string.network_fail));
                }
            }, new IAnalysisJson() {
                @Override
                public Object getData(String json) {
                    return HttpUtil.dataSwitch(json, new TypeToken<ResultWrapper<?>>() {
                    });
                }
            });
        }
        try {
            mPendingType = oType;
            isLoading = true;
            mHttpHelper.sendGetRequest(getContext(), getRequestUrl(oType), MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            isLoading = false;
            e.printStackTrace();
        }
    }

    @Override
    protected void onAttentionChanged(int oType) {
        super.onAttentionChanged(oType);
        sendAttentionBroadcast("success");
        // 搜索页的列表一起刷新关注状态
        if (mInfo.fromSearchActivity && oType == OTYPE_ADD) {
            EventBus.getDefault().post(new IndexListViewEvent.RefreshSearchEvent());
        }
    }

    private void onAttentionFailed(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(getContext(), msg);
        }
        sendAttentionBroadcast("fail");
    }

    private void sendAttentionBroadcast(String result) {
        Intent intent = new Intent("send_attention_action");
        intent.putExtra(IntentUtil.attention_key, result);
        getContext().sendBroadcast(intent);
    }
}
