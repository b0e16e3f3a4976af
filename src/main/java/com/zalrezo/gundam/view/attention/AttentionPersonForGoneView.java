package com.zalrezo.gundam.view.attention;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zalrezo.gundam.manager.LoginManager;

/**
 * 列表里的关注按钮：已关注的用户和自己发的帖子不显示按钮，关注成功后按钮隐藏。
 */
public class AttentionPersonForGoneView extends AttentionPersonView {

    public AttentionPersonForGoneView(Context context) {
        super(context);
    }

    public AttentionPersonForGoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void showState() {
        boolean isSelf = LoginManager.getInstance().isLoginV70()
                && mInfo.getUserID() == LoginManager.getInstance().getUid();
        if (mInfo.getAttention() == 1 || isSelf) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            setText(mAddText);
        }
    }
}
