package com.zalrezo.gundam.view.centre;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.model.request.SendCommentRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.util.ToastUtil;

/**
 * 消息盒子里回复评论的输入栏：输入框(comment_etx)和发送按钮。发送成功后清空输入、收起键盘，
 * 并回调 OnSendCommentListener。
 */
public class MsgBoxSendCommentView extends LinearLayout implements View.OnClickListener {

    public interface OnSendCommentListener {
        void onSendSuccess();
    }

    private EditText mCommentEt;
    private View mSendTv;
    private TwitterInfo mTwitterInfo;
    private long mCommentID;
    private long mReplyUID;
    private OnSendCommentListener mListener;
    private ActivityHttpHelper mHttpHelper;

    public MsgBoxSendCommentView(Context context) {
        super(context);
        initView();
    }

    public MsgBoxSendCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.msg_box_send_comment_layout, this);
        mCommentEt = (EditText) findViewById(R.id.comment_etx);
        mSendTv = findViewById(R.id.msg_box_send_tv);
        mSendTv.setOnClickListener(this);
    }

    /**
     * @param info      被回复的帖子
     * @param commentID 被回复的评论 id
     * @param uID       被回复的用户 id
     * @param listener  发送成功的回调，可为空
     */
    public void setTwitterInfo(TwitterInfo info, long commentID, long uID, OnSendCommentListener listener) {
        this.mTwitterInfo = info;
        this.mCommentID = commentID;
        this.mReplyUID = uID;
        this.mListener = listener;
    }

    @Override
    public void onClick(View v) {
        String content = mCommentEt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(BaseApplication.getInstance(), getContext().getString(R.string.msg_box_comment_empty));
            return;
        }
        sendComment(content);
    }

    private void sendComment(String content) {
        if (mHttpHelper == null) {
            mHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
                @Override
                public void uiDataSuccess(Object object) {
                    mSendTv.setEnabled(true);
                    ResultWrapper<?> wrapper = (ResultWrapper<?>) object;
                    if (wrapper != null && wrapper.getCode() == 1) {
                        ToastUtil.showToast(BaseApplication.getInstance(), getContext().getString(R.string.msg_box_comment_success));
                        mCommentEt.setText("");
                        hideKeyboard();
                        if (mListener != null) {
                            mListener.onSendSuccess();
                        }
                    } else if (wrapper != null && !TextUtils.isEmpty(wrapper.getMsg())) {
                        ToastUtil.showToast(BaseApplication.getInstance(), wrapper.getMsg());
                    }
                }

                @Override
                public void uiDataError(VolleyError error) {
                    mSendTv.setEnabled(true);
                    error.printStackTrace();
                    ToastUtil.showToast(BaseApplication.getInstance(), getContext().getString(R.string.network_fail));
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
            SendCommentRequestInfo info = new SendCommentRequestInfo();
            info.setUserID(LoginManager.getInstance().getUid());
            info.setTwitterID(mTwitterInfo.getTwitterID());
            info.setTwitterUID(mTwitterInfo.getUserID());
            info.setReplyID(mCommentID);
            info.setReplyUID(mReplyUID);
            info.setReplyContent(content);
            mSendTv.setEnabled(false);
            mHttpHelper.sendGetRequest(getContext(), "http://app.example/api/SendComment?" + info.toPrames(),
                    MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            mSendTv.setEnabled(true);
            e.printStackTrace();
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mCommentEt.getWindowToken(), 0);
    }
}
