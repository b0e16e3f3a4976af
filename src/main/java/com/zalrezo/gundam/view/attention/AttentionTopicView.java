package com.zalrezo.gundam.view.attention;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.model.request.TopicAttentionRequestInfo;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.util.ToastUtil;

/**
 * 关注话题的按钮：未关注时显示传入的文字，已关注时显示“已关注”，点击切换。
 */
public class AttentionTopicView extends TextView implements View.OnClickListener {

    private static final int OTYPE_ADD = 1;
    private static final int OTYPE_CANCEL = 2;

    private TopicInfo mInfo;
    private String mAddText;
    private ActivityHttpHelper mHttpHelper;
    private int mPendingType;
    private boolean isLoading;

    public AttentionTopicView(Context context) {
        super(context);
        init();
    }

    public AttentionTopicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        setOnClickListener(this);
    }

    public void initAddAttention(TopicInfo info, String addText) {
        this.mInfo = info;
        this.mAddText = addText;
        showState();
    }

    private void showState() {
        if (mInfo.getAttention() == 1) {
            setText(R.string.attention_view_done);
            setSelected(true);
        } else {
            setText(mAddText);
            setSelected(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (mInfo == null || isLoading) {
            return;
        }
        if (!LoginManager.getInstance().isLoginV70()) {
            IntentUtil.toLoginChangeActivity(getContext());
            return;
        }
        if (mHttpHelper == null) {
            mHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
                @Override
                public void uiDataSuccess(Object object) {
                    isLoading = false;
                    ResultWrapper<?> wrapper = (ResultWrapper<?>) object;
                    if (wrapper != null && wrapper.getCode() == 1) {
                        mInfo.setAttention(mPendingType == OTYPE_ADD ? 1 : 0);
                        showState();
                        ToastUtil.showToast(getContext(), getContext().getString(mPendingType == OTYPE_ADD
                                ? R.string.attention_view_add_success : R.string.attention_view_cancel_success));
                    } else if (wrapper != null) {
                        ToastUtil.showToast(getContext(), wrapper.getMsg());
                    }
                }

                @Override
                public void uiDataError(VolleyError error) {
                    isLoading = false;
                    error.printStackTrace();
                    ToastUtil.showToast(getContext(), getContext().getString(R.string.network_fail));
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
            mPendingType = mInfo.getAttention() == 1 ? OTYPE_CANCEL : OTYPE_ADD;
            TopicAttentionRequestInfo info = new TopicAttentionRequestInfo();
            info.setUserID(LoginManager.getInstance().getUid());
            info.setTopicID(mInfo.getTopicID());
            info.setOType(mPendingType);
            isLoading = true;
            mHttpHelper.sendGetRequest(getContext(), "http://app.example/api/TopicAttention?" + info.toPrames(),
                    MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            isLoading = false;
            e.printStackTrace();
        }
    }
}
