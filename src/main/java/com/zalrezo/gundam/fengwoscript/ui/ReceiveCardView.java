package com.zalrezo.gundam.fengwoscript.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwoscript.bean.respone.CardApplyResultInfo;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.fengwoscript.ui.inf.IReceiveCardView;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.BaseRequestInfoData;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.wight.base.ui.BaseView;
import com.zalrezo.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 悬浮窗里领取新手卡(限时体验卡): 领取成功后显示到期时间, 并要求重新校验脚本的运行权限
 */
public class ReceiveCardView extends BaseView implements IReceiveCardView {

    private static final String URL_CARD_APPLY = "http://app.service.example/api/CardApply?";

    private TextView mTipTv;
    private View mReceiveBtn;
    private View mLoading;
    private View mBackView;
    private ActivityHttpHelper mHttpHelper;

    public ReceiveCardView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.l4b_view_receive_card, this);
        mTipTv = (TextView) findViewById(R.id.l4b_receive_card_tip_tv);
        mReceiveBtn = findViewById(R.id.l4b_receive_card_btn);
        mLoading = findViewById(R.id.l4b_receive_card_loading);
        mBackView = findViewById(R.id.l4b_receive_card_back);
    }

    @Override
    public void initData() {
        mHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object object) {
                hideLoading();
                ResultWrapper<CardApplyResultInfo> wrapper = (ResultWrapper<CardApplyResultInfo>) object;
                if (wrapper == null || wrapper.getCode() != 1 || wrapper.getData() == null) {
                    ToastUtil.showToast(BaseApplication.getInstance(), wrapper == null ? "领取失败" : wrapper.getMsg());
                    return;
                }
                CardApplyResultInfo info = wrapper.getData();
                mTipTv.setText(TextUtils.isEmpty(info.Tip)
                        ? getContext().getString(R.string.l4b_receive_card_done, info.XSTYK_ExpireDate) : info.Tip);
                mReceiveBtn.setVisibility(GONE);
                // 有了体验卡, 运行权限要重新向后台查询
                EventBus.getDefault().post(new Event.CheckRunPerm(null));
            }

            @Override
            public void uiDataError(VolleyError error) {
                hideLoading();
                ToastUtil.showToast(BaseApplication.getInstance(), "网络异常");
            }
        }, new IAnalysisJson() {
            @Override
            public Object getData(String json) {
                return HttpUtil.dataSwitch(json, new TypeToken<ResultWrapper<CardApplyResultInfo>>() {
                });
            }
        });
    }

    @Override
    public void initListener() {
        mBackView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new Event.ScriptFuncCallBack(Event.ScriptFuncCallBack.BACK));
            }
        });
        mReceiveBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                receive();
            }
        });
    }

    private void receive() {
        try {
            BaseRequestInfoData request = new BaseRequestInfoData();
            request.setUserID(LoginManager.getInstance().getUid());
            showLoading();
            mHttpHelper.sendGetRequest(this, URL_CARD_APPLY + request.toPrames(), MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
        }
    }

    @Override
    public void showLoading() {
        mLoading.setVisibility(VISIBLE);
        mReceiveBtn.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        mLoading.setVisibility(GONE);
        mReceiveBtn.setEnabled(true);
    }
}
