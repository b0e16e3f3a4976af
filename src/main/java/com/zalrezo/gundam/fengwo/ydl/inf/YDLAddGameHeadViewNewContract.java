/*
 * Pairs a presenter that supplies the item click listener with a view that exposes the recycler
 * view, its title list and its adapter for the add-game header.
 */
package com.zalrezo.gundam.fengwo.ydl.inf;

import android.support.v7.widget.RecyclerView;

import com.zalrezo.gundam.fengwo.ydl.bean.YDLAddGameHeadViewTitleInfo;
import com.zalrezo.gundam.fengwo.ydl.ui.adapter.YDLAddGameHeadViewNewAdapter;
import com.zalrezo.gundam.inf.OnRecyclerViewItemClickListener;

import java.util.List;

/**
 * 云点精灵添加心脚本添加游戏头部 最新的 脚本或游戏列表
 */
public class YDLAddGameHeadViewNewContract {
    public interface IPresenter {
        OnRecyclerViewItemClickListener onItemClick();
    }

    public interface IView {
        RecyclerView getRcy();

        List<YDLAddGameHeadViewTitleInfo> getLists();

        /**
         * 获取适配器
         */
        YDLAddGameHeadViewNewAdapter getAdapter();
    }
}
