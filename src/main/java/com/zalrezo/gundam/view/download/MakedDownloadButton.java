package com.zalrezo.gundam.view.download;

import android.content.Context;
import android.util.AttributeSet;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.ui.RunScriptView;
import com.zalrezo.gundam.model.TwitterInfo;

/**
 * 我制作的脚本列表里的“运行”按钮：下载并运行这个脚本。
 */
public class MakedDownloadButton extends RunScriptView {

    /** 数据埋点：从“我制作的”运行 */
    private static final int WHERE_MAKED = 3;

    public MakedDownloadButton(Context context) {
        super(context);
    }

    public MakedDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MakedDownloadButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setInfo(TwitterInfo info) {
        super.setInfo(info);
        mTextView.setText(R.string.run_script_btn_text);
    }

    @Override
    public int where() {
        return WHERE_MAKED;
    }
}
