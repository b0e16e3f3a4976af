/*
 * Shows one filter label as a CheckedTextView and marks it checked when its adapter position
 * equals the index stored under choose_filter_position. ChooseFilterPopupView writes the same key
 * when a label is picked, so reopening the popup highlights the last choice.
 */
package com.zalrezo.gundam.fengwo.appmarket.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.inf.OnRecyclerViewItemClickListener;
import com.zalrezo.gundam.utils.SharepreferenceUtils;

/**
 * 选择筛选条件
 */
public class ItemChooseFilterViewHolder extends RecyclerView.ViewHolder {

    private String data;
    private CheckedTextView itemTitle = (CheckedTextView) itemView.findViewById(R.id.item_title);


    public ItemChooseFilterViewHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_choose_filter, parent, false));
    }

    public ItemChooseFilterViewHolder(View itemView) {
        super(itemView);
    }


    public String getData() {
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
    public void swapData(final String data, final OnRecyclerViewItemClickListener onItemClickListener) {
        this.data = data;
        itemTitle.setText(data);
        //根据保存的筛选位置设置选中状态
        int sharedPreferencesToInt = SharepreferenceUtils.getSharedPreferencesToInt("choose_filter_position", 0);
        // The position is read during binding and captured for the click callback. For example,
        // the third label binds with position 2 and is compared against the stored value.
        final int position = getAdapterPosition();
        itemTitle.setChecked(position == sharedPreferencesToInt);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, data, position);
                }
            }
        });
        refresh();
    }
}
