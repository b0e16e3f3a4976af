/*
 * Binds a topic record to a card showing its title, recommendation reason and image, and sends
 * card clicks with the bound topic to AdOnClick.HotActivityAdapterClick.
 */
package com.zalrezo.gundam.fengwo.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.model.TopicsInfo;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.glide.GlideManager;

public class HotActivityHolderOne extends RecyclerView.ViewHolder {

    ImageView adImage;
    Context mContext;
    /**
     * 标题
     */
    TextView title;
    /**
     * 推荐理由
     */
    TextView recommendReason;
    /**
     * 显示图片
     */
    ImageView showImage;

    /**
     * Last bound topic. The click listener reads this field at click time, so a reused holder acts
     * on its latest data; the field is null until setData runs.
     */
    TopicsInfo topicsInfo;
    // item布局
    LinearLayout itemLayout;

    public HotActivityHolderOne(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        itemLayout = (LinearLayout) itemView.findViewById(R.id.hot_item_parent_layout);
        title = (TextView) itemView.findViewById(R.id.hot_item_title);
        recommendReason = (TextView)itemView.findViewById(R.id.hot_item_recommend_reason);
        showImage = (ImageView)itemView.findViewById(R.id.hot_item_show_image);
        // Set once in the constructor rather than on each bind, which works because the listener
        // reads topicsInfo when clicked instead of capturing it.
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdOnClick.HotActivityAdapterClick(mContext,topicsInfo);
            }
        });
    }

    /**
     * 设置数据
     * @param topicsInfo
     */
    public void setData(TopicsInfo topicsInfo){
        this.topicsInfo=topicsInfo;
        title.setText(topicsInfo.getSTitle());
        recommendReason.setText(topicsInfo.getReason());
        itemLayout.setTag(topicsInfo);
        GlideManager.glide(mContext,showImage,topicsInfo.getSImg(), R.drawable.normal);
    }
}
