package com.zalrezo.gundam.view.twittercontent;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 帖子详情页（twitter_content_activity 里的 twitter_comment_view）。与游戏帖子详情相同，
 * 只是传入帖子后直接开始加载：普通帖子页面不再单独调用 firstdata()。
 */
public class TwitterContentView extends TwitterGameContentView {

    public TwitterContentView(Context context) {
        super(context);
    }

    public TwitterContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initExtras(long twitterId, int showType, boolean showInputMode) {
        super.initExtras(twitterId, showType, showInputMode);
        firstdata();
    }
}
