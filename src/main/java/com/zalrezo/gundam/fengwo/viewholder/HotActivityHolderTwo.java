/*
 * Shows a single ad image, loaded from a topic record's ad image URL, and binds no click handling.
 */
package com.zalrezo.gundam.fengwo.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.model.TopicsInfo;
import com.zalrezo.gundam.tools.glide.GlideManager;

public class HotActivityHolderTwo extends RecyclerView.ViewHolder {
    Context mContext;
    ImageView adImage;
    public HotActivityHolderTwo(View itemView) {
        super(itemView);
        mContext=itemView.getContext();
        adImage=(ImageView)itemView.findViewById(R.id.iv_ad_in_list);
    }

    public void setData(TopicsInfo topicsInfo){
        // Loads with the context captured at construction, passing R.drawable.normal as the
        // default image.
        GlideManager.glide(mContext,adImage,topicsInfo.getAdImgUrl(), R.drawable.normal);
    }
}
