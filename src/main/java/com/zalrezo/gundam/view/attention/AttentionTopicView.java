package com.zalrezo.gundam.view.attention;

import android.content.Context;
import android.util.AttributeSet;

import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.model.request.TopicAttentionRequestInfo;
import com.zalrezo.gundam.view.ResultToastRequest;

/**
 * 关注话题的按钮：未关注时显示传入的文字，已关注时显示“已关注”，点击切换。
 */
public class AttentionTopicView extends BaseAttentionView<TopicInfo> {

    private final ResultToastRequest mRequest = new ResultToastRequest(getContext()) {
        @Override
        protected void onFinish() {
            isLoading = false;
        }

        @Override
        protected void onSuccess() {
            onAttentionChanged(mPendingType);
        }
    };

    public AttentionTopicView(Context context) {
        super(context);
    }

    public AttentionTopicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttentionClick() {
        try {
            mPendingType = mInfo.getAttention() == 1 ? OTYPE_CANCEL : OTYPE_ADD;
            TopicAttentionRequestInfo info = new TopicAttentionRequestInfo();
            info.setUserID(LoginManager.getInstance().getUid());
            info.setTopicID(mInfo.getTopicID());
            info.setOType(mPendingType);
            isLoading = true;
            mRequest.sendGetRequest("http://app.example/api/TopicAttention?" + info.toPrames());
        } catch (Exception e) {
            isLoading = false;
            e.printStackTrace();
        }
    }
}
