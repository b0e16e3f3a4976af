package com.zalrezo.gundam.wight.help;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 把一组页面放进 ViewPager, 并与一组标签一一对应(第 i 个标签对应第 i 个页面):
 * 点标签切换到对应页面; 页面选中时标签跟着选中, 页面第一次被选中时回调 load 加载它的数据。
 */
public class ViewPageViewHelp {

    /**
     * 标签选中状态和页面加载由使用者实现
     */
    public interface IViewpageViewHelpCallBack {

        /**
         * 标签 v 选中或取消选中
         */
        void setSelected(View v, boolean isSelected);

        /**
         * 页面 v 第一次被选中, 加载它的数据
         */
        void load(View v);
    }

    private List<View> mViews;

    private List<View> mTabViews;

    private IViewpageViewHelpCallBack mCallBack;

    /**
     * 已加载过的页面下标
     */
    private final Set<Integer> mLoaded = new HashSet<Integer>();

    /**
     * @param index 开始显示的页面下标
     */
    public void setData(final ViewPager viewPager, List<View> views, List<View> tabViews, int index,
                        IViewpageViewHelpCallBack callBack) {
        this.mViews = views;
        this.mTabViews = tabViews;
        this.mCallBack = callBack;
        mLoaded.clear();
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = mViews.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ViewPageViewHelp.this.onPageSelected(position);
            }
        });
        for (int i = 0; i < mTabViews.size(); i++) {
            final int position = i;
            mTabViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
        }
        if (index < 0 || index >= mViews.size()) {
            index = 0;
        }
        viewPager.setCurrentItem(index, false);
        onPageSelected(index);
    }

    /**
     * 选中第 position 页: 更新标签的选中状态, 页面没加载过时加载
     */
    public void onPageSelected(int position) {
        if (mViews == null || position < 0 || position >= mViews.size()) {
            return;
        }
        for (int i = 0; i < mTabViews.size(); i++) {
            mCallBack.setSelected(mTabViews.get(i), i == position);
        }
        if (mLoaded.add(position)) {
            mCallBack.load(mViews.get(position));
        }
    }
}
