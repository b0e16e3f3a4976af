package com.zalrezo.core.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 支持列表项点击的 RecyclerView: 轻点一行时回调 IOnItemCilick, 位置为该行在适配器中的位置。
 * 点击只是旁听触摸事件, 行内的控件照常收到自己的点击。
 */
public class ItemClickRecyclerView extends RecyclerView {

    /**
     * 列表项点击回调
     */
    public interface IOnItemCilick {
        void onItemClick(View view, int position);
    }

    private IOnItemCilick mOnItemClick;

    private GestureDetector mGestureDetector;

    public ItemClickRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public ItemClickRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemClickRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return performItemClick(e.getX(), e.getY());
            }
        });
        addOnItemTouchListener(new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(com.android.internal.widget.RecyclerView rv, MotionEvent e) {
                if (mOnItemClick != null) {
                    mGestureDetector.onTouchEvent(e);
                }
                return false;
            }
        });
    }

    public void setOnItemClick(IOnItemCilick onItemClick) {
        this.mOnItemClick = onItemClick;
    }

    private boolean performItemClick(float x, float y) {
        View child = findChildViewUnder(x, y);
        if (child == null || mOnItemClick == null) {
            return false;
        }
        int position = getItemPosition(child);
        if (position < 0) {
            return false;
        }
        mOnItemClick.onItemClick(child, position);
        return true;
    }

    /**
     * 行对应的数据位置, 不是数据行时返回 -1。子类有附加行(如头部)时换算
     */
    protected int getItemPosition(View child) {
        return getChildAdapterPosition(child);
    }
}
