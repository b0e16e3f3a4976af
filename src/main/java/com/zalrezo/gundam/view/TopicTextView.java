package com.zalrezo.gundam.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.gundam.model.TwitterInfo;

/**
 * 帖子标题：高级会员的帖子在标题前加上带颜色的【称号】；没有标题时不显示。
 */
public class TopicTextView extends TextView {

    public TopicTextView(Context context) {
        super(context);
    }

    public TopicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInfo(TwitterInfo info) {
        String title = info.getTwitterTitle();
        String topTitle = info.getTopTitle();
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(topTitle)) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(topTitle)) {
            builder.append("【").append(topTitle).append("】");
            builder.setSpan(new ForegroundColorSpan(0xffff6a00), 0, builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(title)) {
            builder.append(title);
        }
        setText(builder);
    }
}
