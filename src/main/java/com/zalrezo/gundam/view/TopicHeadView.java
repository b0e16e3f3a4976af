package com.zalrezo.gundam.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.view.attention.AttentionTopicView;

/**
 * 话题页列表的头部：背景图、话题图标、名称、脚本数和关注按钮。高度固定，页面用它计算下方空白区域的高度。
 */
public class TopicHeadView extends RelativeLayout {

    /** 头部高度，dp */
    private static final int HEAD_HEIGHT_DP = 180;

    private ImageView mBgIv;
    private ImageView mIconIv;
    private TextView mNameTv;
    private TextView mScriptCountTv;
    private AttentionTopicView mAttentionView;
    private TopicInfo mInfo;

    public TopicHeadView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.topic_head_view_layout, this);
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                (int) (HEAD_HEIGHT_DP * getResources().getDisplayMetrics().density)));
        mBgIv = (ImageView) findViewById(R.id.topic_head_bg_iv);
        mIconIv = (ImageView) findViewById(R.id.topic_head_icon_iv);
        mNameTv = (TextView) findViewById(R.id.topic_head_name_tv);
        mScriptCountTv = (TextView) findViewById(R.id.topic_head_script_count_tv);
        mAttentionView = (AttentionTopicView) findViewById(R.id.topic_head_attention_view);
    }

    public void setInfo(TopicInfo info) {
        this.mInfo = info;
        GlideManager.glide(getContext(), mBgIv, info.getBgImg());
        GlideManager.glide(getContext(), mIconIv, info.getImgPath(), R.drawable.top_mr);
        mNameTv.setText(info.getTopicName());
        mScriptCountTv.setText(getContext().getString(R.string.topic_head_script_count, info.getScriptCount()));
        mAttentionView.initAddAttention(info, getContext().getString(R.string.add_attention));
    }

    /**
     * 关注成功：显示为已关注
     */
    public void setAttentionCount() {
        if (mInfo != null) {
            mInfo.setAttention(1);
            mAttentionView.initAddAttention(mInfo, getContext().getString(R.string.add_attention));
        }
    }

    /**
     * 关注未成功：按话题原来的关注状态重新显示
     */
    public void setAttentionSuccess() {
        if (mInfo != null) {
            mAttentionView.initAddAttention(mInfo, getContext().getString(R.string.add_attention));
        }
    }
}
