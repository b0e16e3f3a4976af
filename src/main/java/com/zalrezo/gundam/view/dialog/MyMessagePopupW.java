package com.zalrezo.gundam.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.view.centre.MsgBoxSendCommentView;

/**
 * 我的消息里回复评论的弹窗：底部输入栏，弹出时打开软键盘，发送成功后关闭。
 * 打开软键盘时把 MyValues.SOFT_STATUS 置为 "1"，键盘收起时由页面关闭弹窗。
 */
public class MyMessagePopupW extends PopupWindow {

    public MyMessagePopupW(Activity activity, TwitterInfo info, long commentID, long uID) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.my_message_popup_layout, null);
        MsgBoxSendCommentView sendView = (MsgBoxSendCommentView) view.findViewById(R.id.my_message_send_view);
        sendView.setTwitterInfo(info, commentID, uID, new MsgBoxSendCommentView.OnSendCommentListener() {
            @Override
            public void onSendSuccess() {
                dismiss();
            }
        });
        final EditText commentEt = (EditText) sendView.findViewById(R.id.comment_etx);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 弹出后打开软键盘
        commentEt.post(new Runnable() {
            @Override
            public void run() {
                commentEt.requestFocus();
                InputMethodManager imm = (InputMethodManager) commentEt.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(commentEt, InputMethodManager.SHOW_FORCED);
                MyValues.getInstance().SOFT_STATUS = "1";
            }
        });
    }
}
