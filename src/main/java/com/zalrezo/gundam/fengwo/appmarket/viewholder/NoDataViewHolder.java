/*
 * Holds the empty-list placeholder row. The inflater constructor inflates view_holder_no_data,
 * finds its image and hands taps on the whole row to the given listener, and getItemImg lets
 * callers change that image.
 */
package com.zalrezo.gundam.fengwo.appmarket.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalrezo.gundam.R;

/**
 * 没有数据
 */

public class NoDataViewHolder extends RecyclerView.ViewHolder {

    private ImageView itemImg;

    /**
     * @param onClickListener 点击事件
     */
    public NoDataViewHolder(final LayoutInflater inflater, ViewGroup parent, View.OnClickListener onClickListener, int gravity) {
        this(inflater.inflate(R.layout.view_holder_no_data, parent, false));
        itemView.setOnClickListener(onClickListener);
    }

    public NoDataViewHolder(View view) {
        super(view);
        itemImg = (ImageView) view.findViewById(R.id.item_img);
    }

    public ImageView getItemImg() {
        return itemImg;
    }
}
