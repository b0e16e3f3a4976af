/*
 * Shows a fixed row that opens the choose-game screen when tapped, and lets the caller show or
 * hide an indicator for new games.
 */
package com.zalrezo.gundam.fengwo.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.utils.IntentUtil;

/**
 * 去选择游戏
 * View Holder
 *
 */

public class RecyclerHolderThree extends RecyclerView.ViewHolder {
    private TextView newGameAppIv;
    private View lineView;
    private View.OnClickListener onClickListener;

    public RecyclerHolderThree(LayoutInflater inflater, ViewGroup viewGroup) {
        this(inflater.inflate(R.layout.recycler_item_type_three, viewGroup, false));
    }

    public RecyclerHolderThree(View itemView) {
        super(itemView);
        this.newGameAppIv = (TextView) itemView.findViewById(R.id.ritt_new_game_app_iv);
        // Bound once in the constructor, since the row carries no per-item data and has no bind
        // method.
        onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.toChooseGame(v.getContext());
            }
        };
        itemView.setOnClickListener(onClickListener);
    }

    /**
     * 设置是否有新游戏
     * @param hasGame
     */
    public void setHasGame(boolean hasGame){
        // true shows the new-game view, and false sets it to GONE, which removes it from the
        // layout as well as hiding it.
        newGameAppIv.setVisibility(hasGame?View.VISIBLE:View.GONE);
    }
}
