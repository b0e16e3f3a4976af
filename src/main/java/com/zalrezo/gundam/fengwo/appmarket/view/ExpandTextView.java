/*
 * Shows text capped at DIARYMSG_MAX_LINES lines, with a toggle that expands it fully or collapses
 * it back. setData shows the toggle only when calLines predicts overflow. It estimates wrapped
 * lines from the screen width, a 12sp glyph width and 14dp side margins, and it counts "\r\n"
 * breaks. count passes the text after the last break to residueCalculate, which stores its verdict
 * in isShow. calLines reads isShow only after count has run, because its || terms are evaluated
 * left to right.
 */
package com.zalrezo.gundam.fengwo.appmarket.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.utils.Util;
import com.kaopu.core.utils.ScreenUtil;

public class ExpandTextView extends LinearLayout implements View.OnClickListener {
    private static final int EXPAND_DOWN_STATE = 2;//指定状态为 已展开状态
    private static final int SHRINK_UP_STATE = 1;//指定状态为 收起状态


    private TextView mTxtContent;
    private String mStrShowContent;
    private TextView mTxtExpand;
    private Context mContext;
    private static final int DIARYMSG_MAX_LINES = 3;
    private int mState = SHRINK_UP_STATE;
    /**
     * Set by residueCalculate: whether the text after the last break overflows the lines those
     * breaks leave over.
     */
    private boolean isShow;

    public ExpandTextView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        initView();
        initListener();
    }

    public void initView() {
        inflate(mContext, R.layout.view_expand_textview, this);
        mTxtContent = findViewById(R.id.vet_txt_content);
        mTxtExpand = findViewById(R.id.vet_txt_expand);
    }

    public void setData(String strShowContent) {
        // Null or empty text is ignored, so the old text and toggle stay; mState is not reset, so
        // an expanded view stays expanded.
        if (!TextUtils.isEmpty(strShowContent)) {
            mStrShowContent = strShowContent;
            boolean show_or_hide = calLines(mStrShowContent);
            if (show_or_hide) {
                mTxtExpand.setVisibility(View.VISIBLE);
            } else {
                mTxtExpand.setVisibility(View.GONE);
            }
            mTxtContent.setText(mStrShowContent);
        }
    }


    public void initListener() {
        mTxtExpand.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.vet_txt_expand) {
            showAllMsgClick(mTxtExpand, mTxtContent);
        }
    }

    private boolean calLines(String string) {
        int txtWidth = Util.sp2px(mContext, 12);
        int winWidth = ScreenUtil.getCurrentScreenWidth(mContext);
        int viewWidth = winWidth - Util.dip2px(mContext, 14) * 2;//外面边距
        // Every character counts as one 12sp glyph; maxWords must be at least 1, or the divisions
        // throw ArithmeticException. With txtWidth 36 and viewWidth 996, maxWords is 27.
        int maxWords = viewWidth / txtWidth;
        int stringLen = string.length();
        int lines = stringLen / maxWords;
        return (lines > DIARYMSG_MAX_LINES || (lines == DIARYMSG_MAX_LINES && stringLen % maxWords > 0) || count(string, "\r\n") >= DIARYMSG_MAX_LINES || isShow);
    }

    /**
     * 点击了展开全部处理
     *
     * @param show_or_hide
     * @param description
     */
    public void showAllMsgClick(TextView show_or_hide, TextView description) {
        switch (mState) {
            case SHRINK_UP_STATE:
                mState = EXPAND_DOWN_STATE;
                show_or_hide.setText("收起");
                description.setMaxLines(Integer.MAX_VALUE);
                show_or_hide.setCompoundDrawables(null, null, null, null);
                break;
            case EXPAND_DOWN_STATE:
                mState = SHRINK_UP_STATE;
                show_or_hide.setText("全部");
                description.setMaxLines(DIARYMSG_MAX_LINES);
                Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.fw_w_game_content_all_icon, null);
                // setCompoundDrawables draws at the drawable's bounds, so these are set to its
                // minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                show_or_hide.setCompoundDrawables(null, null, drawable, null);
                break;
        }
    }

    /**
     * 功能：判断字符串text中含有sub的个数
     */
    public int count(String text, String sub) {
        int count = 0, start = 0, cutOutNumber = 0;
        // Counts matches that do not overlap; cutOutNumber ends just past the last match, or stays
        // 0 when there is none. sub must not be empty, or start never advances.
        while ((start = text.indexOf(sub, start)) >= 0) {
            start += sub.length();
            ++count;
            cutOutNumber = start;
        }
        //指定换行后面是否有文字
        if (text.length() > 2 && text.substring(text.length() - 2, text.length()).equals("\r\n")) {
            count = count - 1;
        }
        residueCalculate(count, text.substring(cutOutNumber, text.length()));
        return count;
    }

    /**
     * 功能：计算换行指定后面的文字的行数是否会几行
     *
     * @param count
     * @param residueTxt
     */
    public void residueCalculate(int count, String residueTxt) {
        int txtWidth = Util.sp2px(mContext, 12);
        int winWidth = ScreenUtil.getCurrentScreenWidth(mContext);
        int viewWidth = winWidth - Util.dip2px(mContext, 14) * 2;//外面边距
        int maxWords = viewWidth / txtWidth;
        int stringLen = residueTxt.length();
        int lines = stringLen / maxWords;
        if (lines > DIARYMSG_MAX_LINES - count) {
            isShow = true;
        } else if (lines == DIARYMSG_MAX_LINES - count && stringLen % maxWords > 0) {
            isShow = true;
        } else {
            isShow = false;
        }
    }
}
