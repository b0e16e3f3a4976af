package com.zalrezo.gundam.view.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrezo.gundam.R;

import java.util.List;

/**
 * 发帖时查看已选图片的大图：左右滑动翻页，点击图片关闭，关闭时回调当前页。
 */
public class BigImgGameSendPW extends PopupWindow {

    public interface ViewPageReturnAction {
        void returnAction(int position);
    }

    private final ViewPager mViewPager;
    private final TextView mIndexTv;
    private final List<Bitmap> mBitmaps;
    private ViewPageReturnAction mReturnAction;

    public BigImgGameSendPW(Context context, List<Bitmap> bitmaps, int position) {
        super(context);
        this.mBitmaps = bitmaps;
        View view = LayoutInflater.from(context).inflate(R.layout.big_img_game_send_layout, null);
        mViewPager = (ViewPager) view.findViewById(R.id.big_img_view_pager);
        mIndexTv = (TextView) view.findViewById(R.id.big_img_index_tv);
        mViewPager.setAdapter(new ImgPagerAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                showIndex(page);
            }
        });
        mViewPager.setCurrentItem(position);
        showIndex(position);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0xff000000));
        setFocusable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mReturnAction != null) {
                    mReturnAction.returnAction(mViewPager.getCurrentItem());
                }
            }
        });
    }

    public void setViewPageReturnAction(ViewPageReturnAction action) {
        this.mReturnAction = action;
    }

    private void showIndex(int page) {
        mIndexTv.setText((page + 1) + "/" + mBitmaps.size());
    }

    private class ImgPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mBitmaps.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView iv = new ImageView(container.getContext());
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            iv.setImageBitmap(mBitmaps.get(position));
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
