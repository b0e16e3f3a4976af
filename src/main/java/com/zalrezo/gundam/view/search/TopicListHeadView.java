package com.zalrezo.gundam.view.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.model.TopicsInfo;
import com.zalrezo.gundam.tools.glide.GlideManager;

/**
 * 专题列表的头部：专题图片、标题和推荐理由。
 */
public class TopicListHeadView extends LinearLayout {

    public TopicListHeadView(Context context, TopicsInfo info) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.topic_list_head_view_layout, this);
        ImageView imgIv = (ImageView) findViewById(R.id.topic_list_head_img_iv);
        TextView titleTv = (TextView) findViewById(R.id.topic_list_head_title_tv);
        TextView reasonTv = (TextView) findViewById(R.id.topic_list_head_reason_tv);
        if (info == null) {
            return;
        }
        GlideManager.glide(context, imgIv, info.getSImg(), R.drawable.game_image_default);
        titleTv.setText(info.getSTitle());
        if (TextUtils.isEmpty(info.getReason())) {
            reasonTv.setVisibility(View.GONE);
        } else {
            reasonTv.setText(info.getReason());
        }
    }
}
