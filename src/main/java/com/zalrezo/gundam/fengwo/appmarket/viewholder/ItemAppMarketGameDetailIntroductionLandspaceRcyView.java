/*
 * Holds one image of a game's introduction in a horizontal list and binds it from an
 * AppMarketGameDetailResponeInfo.ResUr. swapData stores the resource and loads its URL when
 * ResType is 1. It then wires the optional click callback with the resource URL and the given
 * position, and finally shows or hides the item.
 */
package com.zalrezo.gundam.fengwo.appmarket.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.appmarket.respone.AppMarketGameDetailResponeInfo;
import com.zalrezo.gundam.inf.OnRecyclerViewItemClickListener;
import com.zalrezo.gundam.tools.glide.GlideManager;

/**
 * 游戏详情--游戏简介--横向装载图片的容器
 */

public class ItemAppMarketGameDetailIntroductionLandspaceRcyView extends RecyclerView.ViewHolder {


    private AppMarketGameDetailResponeInfo.ResUr data;
    private ImageView iamgdilrImg = (ImageView) itemView.findViewById(R.id.iamgdilr_img);

    public ItemAppMarketGameDetailIntroductionLandspaceRcyView(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_app_market_game_detail_introduction_landspace_rcy, parent, false));
    }


    public ItemAppMarketGameDetailIntroductionLandspaceRcyView(View itemView) {
        super(itemView);
    }

    public AppMarketGameDetailResponeInfo.ResUr getData() {
        return data;
    }




    //刷新是否要显示的状态
    public void refresh() {
        if (data != null) {
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

    /**
     * data must not be null, since ResType is read before refresh runs. For any ResType other than
     * 1, no image load is started.
     */
    public void swapData(final AppMarketGameDetailResponeInfo.ResUr data, final OnRecyclerViewItemClickListener onRecyclerViewItemClickListener, final int postion) {
        this.data = data;
        if (data.ResType == 1) {
            GlideManager.glide(iamgdilrImg.getContext(), iamgdilrImg, data.ResUrl, R.drawable.pic_video_normal);
        }

        if (onRecyclerViewItemClickListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL and position are captured at bind time, so a click reports the
                    // values from the last swapData on this holder.
                    onRecyclerViewItemClickListener.onItemClick(v, data.ResUrl, postion);
                }
            });
        }
        refresh();
    }


}
