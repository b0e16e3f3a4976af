package com.zalrezo.gundam.fengwoscript.ui;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwoscript.bean.request.ScriptFeedBackRequestInfo;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.fengwoscript.model.manager.CurrOpenAppManager;
import com.zalrezo.gundam.fengwoscript.ui.inf.IScriptFeedBackView;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.wight.base.ui.BaseView;
import com.zalrezo.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 悬浮窗里对当前脚本的意见反馈: 提交内容和设备信息, 成功后返回上一页
 */
public class ScriptFeedBackView extends BaseView implements IScriptFeedBackView {

    private static final String URL_SCRIPT_FEEDBACK = "http://api.example/api/ScriptFeedBack?";

    private EditText mContentEt;
    private View mSubmitTv;
    private View mLoading;
    private View mBackView;
    private ActivityHttpHelper mHttpHelper;

    public ScriptFeedBackView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.l4b_view_script_feedback, this);
        mContentEt = (EditText) findViewById(R.id.l4b_feedback_content_et);
        mSubmitTv = findViewById(R.id.l4b_feedback_submit_tv);
        mLoading = findViewById(R.id.l4b_feedback_loading);
        mBackView = findViewById(R.id.l4b_feedback_back);
    }

    @Override
    public void initData() {
        mHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object object) {
                hideLoading();
                ResultWrapper<Object> wrapper = (ResultWrapper<Object>) object;
                if (wrapper != null && wrapper.getCode() == 1) {
                    ToastUtil.showToast(BaseApplication.getInstance(), getContext().getString(R.string.l4b_feedback_done));
                    EventBus.getDefault().post(new Event.ScriptFuncCallBack(Event.ScriptFuncCallBack.BACK));
                } else {
                    ToastUtil.showToast(BaseApplication.getInstance(), wrapper == null ? "提交失败" : wrapper.getMsg());
                }
            }

            @Override
            public void uiDataError(VolleyError error) {
                hideLoading();
                ToastUtil.showToast(BaseApplication.getInstance(), "网络异常");
            }
        }, new IAnalysisJson() {
            @Override
            public Object getData(String json) {
                return HttpUtil.dataSwitch(json, new TypeToken<ResultWrapper<Object>>() {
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
        mSubmitTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String content = mContentEt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(BaseApplication.getInstance(), getContext().getString(R.string.l4b_feedback_empty));
            return;
        }
        try {
            ScriptFeedBackRequestInfo request = new ScriptFeedBackRequestInfo();
            request.setUserID(LoginManager.getInstance().getUid());
            request.ScriptId = CurrOpenAppManager.getInstance().getScriptId();
            request.TopicId = CurrOpenAppManager.getInstance().getTopId();
            request.Content = content;
            request.RomVersion = Build.DISPLAY;
            request.SysVersion = Build.VERSION.RELEASE;
            request.DeviceModel = Build.MODEL;
            showLoading();
            mHttpHelper.sendGetRequest(this, URL_SCRIPT_FEEDBACK + request.toPrames(), MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
        }
    }

    @Override
    public void showLoading() {
        mLoading.setVisibility(VISIBLE);
        mSubmitTv.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        mLoading.setVisibility(GONE);
        mSubmitTv.setEnabled(true);
    }
}
