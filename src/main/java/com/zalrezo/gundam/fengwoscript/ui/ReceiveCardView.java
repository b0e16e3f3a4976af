package com.zalrezo.gundam.fengwoscript.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwoscript.bean.respone.CardApplyResultInfo;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.fengwoscript.presenter.ScriptResultRequest;
import com.zalrezo.gundam.fengwoscript.ui.inf.IReceiveCardView;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.BaseRequestInfoData;
import com.zalrezo.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 悬浮窗里领取新手卡(限时体验卡): 领取成功后显示到期时间, 并要求重新校验脚本的运行权限
 */
public class ReceiveCardView extends BaseSubmitView implements IReceiveCardView {

    private static final String URL_CARD_APPLY = "http://app.service.example/api/CardApply?";

    private TextView mTipTv;
    private ScriptResultRequest<CardApplyResultInfo> mRequest;

    public ReceiveCardView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.l4b_view_receive_card, this);
        mTipTv = (TextView) findViewById(R.id.l4b_receive_card_tip_tv);
        mSubmitBtn = findViewById(R.id.l4b_receive_card_btn);
        mLoading = findViewById(R.id.l4b_receive_card_loading);
        mBackView = findViewById(R.id.l4b_receive_card_back);
    }

    @Override
    public void initData() {
        mRequest = new ScriptResultRequest<CardApplyResultInfo>(new TypeToken<ResultWrapper<CardApplyResultInfo>>() {
        }, "领取失败") {
            @Override
            protected void onFinish() {
                hideLoading();
            }

            @Override
            protected void onSuccess(ResultWrapper<CardApplyResultInfo> wrapper) {
                if (wrapper.getData() == null) {
                    ToastUtil.showToast(BaseApplication.getInstance(), wrapper.getMsg());
                    return;
                }
                CardApplyResultInfo info = wrapper.getData();
                mTipTv.setText(TextUtils.isEmpty(info.Tip)
                        ? getContext().getString(R.string.l4b_receive_card_done, info.XSTYK_ExpireDate) : info.Tip);
                mSubmitBtn.setVisibility(GONE);
                // 有了体验卡, 运行权限要重新向后台查询
                EventBus.getDefault().post(new Event.CheckRunPerm(null));
            }
        };
    }

    @Override
    protected void onSubmit() {
        try {
            BaseRequestInfoData request = new BaseRequestInfoData();
            request.setUserID(LoginManager.getInstance().getUid());
            showLoading();
            mRequest.sendGetRequest(this, URL_CARD_APPLY + request.toPrames());
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
        }
    }
}
