/*
 * Base holder for rows inflated from item_today_server. It looks up every shared child view once
 * and leaves data binding to subclasses through swapCustomData. Callers should use swapData, which
 * stores the item, binds it only when it is non-null, and then shows or hides the whole row.
 */
package com.zalrezo.gundam.fengwo.appmarket.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.ui.view.TagListView;
import com.zalrezo.gundam.tools.downloads.ui.SingleGmaeDownLoadBtn;

public abstract class BaseItemViewHolder<T> extends RecyclerView.ViewHolder {

    public T data;


    //单独的内容RelativeLayout布局
    public RelativeLayout fwWRecommendGameContent = (RelativeLayout) itemView.findViewById(R.id.fw_w_recommend_game_content);

    public ImageView itemImg = (ImageView) fwWRecommendGameContent.findViewById(R.id.item_img);
    public ImageView itemImgMark = (ImageView) fwWRecommendGameContent.findViewById(R.id.item_img_mark);
    public TextView itemTitle = (TextView) itemView.findViewById(R.id.item_title);
    public TextView itemTitleMark = (TextView) itemView.findViewById(R.id.item_title_mark);
    public TextView itemSubTitle = (TextView) itemView.findViewById(R.id.item_sub_title);
    public TextView itemBtn = (TextView) itemView.findViewById(R.id.item_btn);
    public SingleGmaeDownLoadBtn itemDown = (SingleGmaeDownLoadBtn) itemView.findViewById(R.id.item_down);
    public TextView itemDownTimes = (TextView) itemView.findViewById(R.id.item_down_times);
    public LinearLayout itemLabel = (LinearLayout) itemView.findViewById(R.id.item_label);
    /**
     * Assigned in the constructor body, which runs after all field initializers.
     */
    public TagListView mTag;

    public BaseItemViewHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_today_server, parent, false));
    }

    public BaseItemViewHolder(View itemView) {
        super(itemView);
        mTag = (TagListView) itemView.findViewById(R.id.tag_layout_list);
    }


    public T getData() {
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

    //赋值数据的
    public void swapData(T data) {
        // The item is stored before the null check, so getData and refresh see null as well.
        this.data = data;

        if (data != null) {
            swapCustomData(data);
        }

        refresh();
    }


    public abstract void swapCustomData(T data);
}
