package com.zalrezo.gundam.view.centre;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.zalrezo.util.ToastUtil;

/**
 * 认证作者的标识图标，点击时提示作者的认证称号。
 */
public class AuthorLogoImg extends ImageView implements View.OnClickListener {

    private String mAuthorTitle;

    public AuthorLogoImg(Context context) {
        super(context);
    }

    public AuthorLogoImg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AuthorLogoImg(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 图标已由调用方加载，只记下认证称号
     */
    public void init(String ico, String authorTitle) {
        this.mAuthorTitle = authorTitle;
        setContentDescription(authorTitle);
        setOnClickListener(TextUtils.isEmpty(authorTitle) ? null : this);
    }

    /**
     * 同 init(ico, authorTitle)，图标已由调用方用 Glide 加载
     */
    public void init(Context context, String ico, String authorTitle) {
        init(ico, authorTitle);
    }

    @Override
    public void onClick(View v) {
        ToastUtil.showToast(getContext(), mAuthorTitle);
    }
}
