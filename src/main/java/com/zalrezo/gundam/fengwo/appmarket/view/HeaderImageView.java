/*
 * Inflates a fixed layout of one image above a title and a subtitle into this LinearLayout and
 * fills it from a DataInfo. Both constructors run initView, so the three child views are bound
 * before setData can be called.
 */
package com.zalrezo.gundam.fengwo.appmarket.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.DataInfo;
import com.zalrezo.gundam.tools.glide.GlideManager;

/**
 * App应用布局
 * 上下结构
 */

public class HeaderImageView extends LinearLayout {

    private ImageView itemImg;
    private TextView itemTitle;
    private TextView itemSubTitle;

    public HeaderImageView(Context context) {
        super(context);
        initView(context);
    }

    public HeaderImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {

        LayoutInflater.from(context).inflate(R.layout.custom_view_header_image, this);

        itemImg = (ImageView) findViewById(R.id.item_img);
        itemTitle = (TextView) findViewById(R.id.item_title);
        itemSubTitle = (TextView) findViewById(R.id.item_sub_title);
    }


    /**
     * A null DataInfo is ignored, and the views keep whatever they showed before. The banner loads
     * through GlideManager with a placeholder drawable. Each text view is set to GONE when its
     * string is null or empty, so an item with no brief collapses to just the image and title.
     */
    public void setData(DataInfo dataInfo) {
        if (dataInfo != null) {
            GlideManager.glide(getContext(),itemImg,dataInfo.CategoryBanner, R.drawable.pic_video_normal);

            itemTitle.setText(dataInfo.STName);
            itemTitle.setVisibility(TextUtils.isEmpty(dataInfo.STName) ? GONE : VISIBLE);

            itemSubTitle.setText(dataInfo.STBrief);
            itemSubTitle.setVisibility(TextUtils.isEmpty(dataInfo.STBrief) ? GONE : VISIBLE);
        }
    }


}
