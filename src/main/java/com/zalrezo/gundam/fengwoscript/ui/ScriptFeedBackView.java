package com.zalrezo.gundam.fengwoscript.ui;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.EditText;

import com.google.gson.reflect.TypeToken;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwoscript.bean.request.ScriptFeedBackRequestInfo;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.fengwoscript.model.manager.CurrOpenAppManager;
import com.zalrezo.gundam.fengwoscript.presenter.ScriptResultRequest;
import com.zalrezo.gundam.fengwoscript.ui.inf.IScriptFeedBackView;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 悬浮窗里对当前脚本的意见反馈: 提交内容和设备信息, 成功后返回上一页
 */
public class ScriptFeedBackView extends BaseSubmitView implements IScriptFeedBackView {

    private static final String URL_SCRIPT_FEEDBACK = "http://api.example/api/ScriptFeedBack?";

    private EditText mContentEt;
    private ScriptResultRequest<Object> mRequest;

    public ScriptFeedBackView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.l4b_view_script_feedback, this);
        mContentEt = (EditText) findViewById(R.id.l4b_feedback_content_et);
        mSubmitBtn = findViewById(R.id.l4b_feedback_submit_tv);
        mLoading = findViewById(R.id.l4b_feedback_loading);
        mBackView = findViewById(R.id.l4b_feedback_back);
    }

    @Override
    public void initData() {
        mRequest = new ScriptResultRequest<Object>(new TypeToken<ResultWrapper<Object>>() {
        }, "提交失败") {
            @Override
            protected void onFinish() {
                hideLoading();
            }

            @Override
            protected void onSuccess(ResultWrapper<Object> result) {
                ToastUtil.showToast(BaseApplication.getInstance(), getContext().getString(R.string.l4b_feedback_done));
                EventBus.getDefault().post(new Event.ScriptFuncCallBack(Event.ScriptFuncCallBack.BACK));
            }
        };
    }

    @Override
    protected void onSubmit() {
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
            mRequest.sendGetRequest(this, URL_SCRIPT_FEEDBACK + request.toPrames());
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
        }
    }
}
