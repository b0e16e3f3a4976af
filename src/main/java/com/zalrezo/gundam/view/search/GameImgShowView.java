package com.zalrezo.gundam.view.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Gallery;

import com.zalrezo.gundam.adapter.ImageAdapter;

import java.util.List;

/**
 * 左右滑动查看游戏大图的画廊。
 */
public class GameImgShowView extends Gallery {

    public GameImgShowView(Context context) {
        super(context);
    }

    public GameImgShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param urls      图片地址
     * @param imgType   1 横向旋转显示，2 原样显示
     * @param drawables 已加载好的图片
     */
    public void setImages(List<String> urls, int imgType, List<Drawable> drawables) {
        setAdapter(new ImageAdapter(urls, getContext(), this, imgType, drawables));
    }
}
