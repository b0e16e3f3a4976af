/*
 * Header for a topic page: it inflates a layout and exposes its image, which setData fills from a
 * URL through GlideManager with a default drawable.
 */
package com.zalrezo.gundam.fengwo.ydl.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.tools.glide.GlideManager;

/**
 * 专题页 - 头部
 */

public class YDLTopicPageHeadView extends LinearLayout {

    public YDLTopicPageHeadView(Context context) {
        super(context);
        initComponent();
    }

    /**
     * 头部的图片
     */
    public ImageView mImg;

    private void initComponent() {
        LayoutInflater.from(getContext()).inflate(R.layout.ydl_topic_page_head_view, this);
        mImg = (ImageView) findViewById(R.id.ydl_topic_page_head_view_img);
    }

    public void setData(String url) {

        // The application context is passed rather than this view's, and game_image_default_9 is
        // the fallback drawable.
        GlideManager.glide(BaseApplication.getInstance(), mImg, url, R.drawable.game_image_default_9);

    }
}
