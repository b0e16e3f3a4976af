package com.zalrezo.gundam.view.search;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.zalrezo.gundam.adapter.SearchGameImgAdapter;

import java.util.List;

/**
 * 横向滑动的游戏图片列表。类型 1 为视频封面（横图），2 为游戏截图（竖图），决定每张图的宽高。
 */
public class SearchGameImgView extends RecyclerView {

    public SearchGameImgView(Context context, List<String> imgs, int type) {
        super(context);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(manager);
        setAdapter(new SearchGameImgAdapter(context, imgs, type));
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getItemHeight(context, type)));
    }

    /**
     * 与 SearchGameImgAdapter 的图片宽度对应：截图按 9:16 竖图，视频封面按 16:9 横图
     */
    private static int getItemHeight(Context context, int type) {
        float density = context.getResources().getDisplayMetrics().density;
        int width = context.getResources().getDisplayMetrics().widthPixels - (int) (36 * density);
        if (type == 2) {
            return (int) (width / 2.5f * 16 / 9);
        }
        return (int) (width / 1.5f * 9 / 16);
    }
}
