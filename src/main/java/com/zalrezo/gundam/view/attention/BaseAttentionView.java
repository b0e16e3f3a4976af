package com.zalrezo.gundam.view.attention;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.AttentionInfo;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.util.ToastUtil;

/**
 * 关注按钮的公共部分：未关注时显示传入的文字（如“+关注”），已关注时显示“已关注”。
 * 未登录时点击去登录，已登录时交给 onAttentionClick 关注或取消关注。
 */
public abstract class BaseAttentionView<T extends AttentionInfo> extends TextView implements View.OnClickListener {

    /** 关注 */
    protected static final int OTYPE_ADD = 1;
    /** 取消关注 */
    protected static final int OTYPE_CANCEL = 2;

    protected T mInfo;
    protected String mAddText;
    protected boolean isLoading;
    protected int mPendingType;

    public BaseAttentionView(Context context) {
        super(context);
        init();
    }

    public BaseAttentionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        setOnClickListener(this);
    }

    /**
     * @param info    要关注的用户或话题
     * @param addText 未关注时显示的文字
     */
    public void initAddAttention(T info, String addText) {
        this.mInfo = info;
        this.mAddText = addText;
        showState();
    }

    /**
     * 按关注状态显示
     */
    protected void showState() {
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
        onAttentionClick();
    }

    /**
     * 已登录时的点击：已关注的取消关注，否则关注
     */
    protected abstract void onAttentionClick();

    /**
     * 关注/取消关注成功
     */
    protected void onAttentionChanged(int oType) {
        mInfo.setAttention(oType == OTYPE_ADD ? 1 : 0);
        showState();
        ToastUtil.showToast(getContext(), getContext().getString(
                oType == OTYPE_ADD ? R.string.attention_view_add_success : R.string.attention_view_cancel_success));
    }
}
