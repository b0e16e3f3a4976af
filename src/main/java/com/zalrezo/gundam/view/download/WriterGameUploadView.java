package com.zalrezo.gundam.view.download;

import android.content.Context;
import android.util.AttributeSet;

import com.zalrezo.gundam.view.search.TopicGameUploadView;

/**
 * 作者发布的游戏列表里的下载按钮，与帖子里的游戏下载按钮相同。
 */
public class WriterGameUploadView extends TopicGameUploadView {

    public WriterGameUploadView(Context context) {
        super(context);
    }

    public WriterGameUploadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
