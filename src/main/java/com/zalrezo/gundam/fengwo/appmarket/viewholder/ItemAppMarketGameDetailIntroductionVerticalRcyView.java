/*
 * Works like the horizontal holder, but for the vertical image list of the game introduction, with
 * its own layout and a different placeholder image. swapData stores the ResUr and starts a Glide
 * load only for ResType 1. It attaches a click callback when one is given and ends with refresh,
 * which hides the item if the stored value is null.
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
 * 游戏详情--游戏简介--纵向装载图片的容器
 */

public class ItemAppMarketGameDetailIntroductionVerticalRcyView extends RecyclerView.ViewHolder {


    private AppMarketGameDetailResponeInfo.ResUr data;
    private ImageView iamgdivrImg = (ImageView) itemView.findViewById(R.id.iamgdivr_img);

    public ItemAppMarketGameDetailIntroductionVerticalRcyView(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_app_market_game_detail_introduction_vertical_rcy, parent, false));
    }


    public ItemAppMarketGameDetailIntroductionVerticalRcyView(View itemView) {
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
     * The caller must pass a non-null ResUr, because ResType is read right after the value is
     * stored.
     */
    public void swapData(final AppMarketGameDetailResponeInfo.ResUr data, final OnRecyclerViewItemClickListener onRecyclerViewItemClickListener, final int postion) {
        this.data = data;
        if (data.ResType == 1) {
            GlideManager.glide(iamgdivrImg.getContext(), iamgdivrImg, data.ResUrl,  R.drawable.fun_img_normal);
        }

        if (onRecyclerViewItemClickListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the clicked view, this item's URL and the position handed to
                    // swapData, not the holder's current adapter position.
                    onRecyclerViewItemClickListener.onItemClick(v, data.ResUrl, postion);
                }
            });
        }
        refresh();
    }


}
