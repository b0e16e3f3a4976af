package com.zalrezo.gundam.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.ui.RunScriptView;
import com.zalrezo.gundam.fengwoscript.service.ScriptService;
import com.zalrezo.gundam.model.TwitterInfo;

/**
 * 列表里的“运行”按钮，点击运行帖子里的脚本，并把来源（数据埋点位置）交给启动流程。
 */
public class RunScriptBtn extends RunScriptView {

    public RunScriptBtn(Context context) {
        super(context);
    }

    public RunScriptBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RunScriptBtn(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @param info    帖子，含要运行的脚本
     * @param isSolid true 时按钮自带蓝色圆角底色，false 时沿用布局里的背景
     * @param where   数据埋点的来源位置
     */
    public void setInfo(TwitterInfo info, boolean isSolid, int where) {
        setInfo(info);
        mTextView.setText(R.string.run_script_btn_text);
        if (isSolid) {
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xff1685fe);
            bg.setCornerRadius(4 * getResources().getDisplayMetrics().density);
            setBackground(bg);
        }
    }

    @Override
    public int where() {
        return ScriptService.WHERE_OTHER;
    }
}
