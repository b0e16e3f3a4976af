/*
 * Drives a looping ad carousel. The presenter loads the ads and pushes them back through
 * refreshDataUI, addSelectPointUI and setViewPagerForIndex, while this view owns the ViewPager and
 * its row of indicator dots. The pager is treated as having one extra page at each end: page i+1
 * lights dot i, and when a swipe settles on the first or last page the pager jumps without
 * animation to the matching inner page. Dragging pauses the presenter's auto-play and settling
 * restarts it, while any touch on the view removes the presenter's pending handler callbacks. The
 * owner calls registerEvent and unRegisterEvent as a pair.
 */
package com.zalrezo.gundam.fengwo.ydl.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.adapter.HomepageAdAdapter;
import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;
import com.zalrezo.gundam.fengwo.ui.inf.IHomePageAdView;
import com.zalrezo.gundam.fengwo.ydl.presenter.YdlHomePageAdViewPresenter;
import com.zalrezo.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播banner广告位
 */
public class YdlHomePageBannerView extends RelativeLayout implements IHomePageAdView {
    /**
     * Last page reported by onPageSelected; it is read by getCurrentItemIndex and by the idle
     * handler.
     */
    private int currentItem = 0; // 当前图片的索引号
    private HomepageAdAdapter adapter;
    private Context mContext;
    private ViewPager viewPager;

    private LinearLayout dotLayout;
    private RelativeLayout tipsLayout;
    private List<ImageView> dotViewsList;
    private View mIndicatorHolder;
    private YdlHomePageAdViewPresenter mPresenter;

    public YdlHomePageBannerView(Context context) {
        super(context);
    }

    public YdlHomePageBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
        initData();
    }

    public YdlHomePageBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
        initData();
    }

    private void initData() {
        dotViewsList = new ArrayList<ImageView>();
        mPresenter = new YdlHomePageAdViewPresenter(this);
        mPresenter.initData();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.layout_slideshow, this);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // Height is width / 2.2 truncated to an int; for example, a 1080 px wide screen gives a
        // 490 px tall pager.
        viewPager.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (width / 2.2)));

        mIndicatorHolder = findViewById(R.id.indicatorHolder);
        // Same id as mIndicatorHolder, so both fields refer to the same view.
        tipsLayout = (RelativeLayout) findViewById(R.id.indicatorHolder);
        dotLayout = (LinearLayout) findViewById(R.id.dotLayout);
    }

    @Override
    public void refreshDataUI(List<SearchTopInfo> mAdInfoList) {
        // The adapter is made once from the first list. Later calls ignore their argument and only
        // notify, so new ads must reach the list instance the adapter was built with.
        if (adapter == null) {
            adapter = new HomepageAdAdapter(mAdInfoList, mContext);
            viewPager.setFocusable(true);
            viewPager.setAdapter(adapter);
            viewPager.setOnPageChangeListener(new MyPageChangeListener());
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addSelectPointUI(int size, int selectNum) {

        // Rebuilds the dots from scratch, so repeated calls never stack extra rows.
        dotViewsList.clear();
        dotLayout.removeAllViews();

        for (int i = 0; i < size; i++) {
            ImageView dotView = new ImageView(mContext);

            if (i == selectNum) {
                dotView.setImageResource(R.drawable.fw_icon_circle_on);
            } else {
                dotView.setImageResource(R.drawable.fw_icon_circle);
            }

            // Each dot is 6 dp square with a 6 dp left gap, the first dot included.
            int width = ScreenUtil.dip2px(mContext, 6);
            int margingLeft = ScreenUtil.dip2px(mContext, 6);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
            params.leftMargin = margingLeft;
            dotLayout.addView(dotView, params);
            dotViewsList.add(dotView);

        }

        // With zero or one ad there is nothing to page through, so the whole indicator is hidden.
        if (dotViewsList.size() <= 1) {
            tipsLayout.setVisibility(View.GONE);
            dotLayout.setVisibility(View.GONE);
            mIndicatorHolder.setVisibility(View.GONE);
        } else {
            tipsLayout.setVisibility(View.VISIBLE);
            dotLayout.setVisibility(View.VISIBLE);
            mIndicatorHolder.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void registerEvent() {
        mPresenter.register();
    }

    @Override
    public void unRegisterEvent() {
        mPresenter.unregister();
    }

    /**
     * 当切换viewpager时, 判断头部的选中位置
     *
     * @return
     */
    public int getCurrentItemIndex() {
        // Returns the raw pager index, which is one ahead of the lit dot on inner pages.
        return currentItem;
    }

    @Override
    public void setViewPagerForIndex(int index) {
        viewPager.setCurrentItem(index);
    }

    @Override
    public void setAdNameForIndex(SearchTopInfo adResultInfoItem) {
    }

    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int pos) {
            currentItem = pos;
            for (int i = 0; i < dotViewsList.size(); i++) {
                // Dot i stands for page i+1; for example, with 5 pages and 3 dots, selecting page
                // 2 lights dot 1.
                if (i == pos - 1) {
                    dotViewsList.get(i).setImageResource(R.drawable.fw_icon_circle_on);
                } else {
                    dotViewsList.get(i).setImageResource(R.drawable.fw_icon_circle);
                }
            }
            // On the end pages no dot matched above, so the last page lights dot 0 and page 0
            // lights the last dot. The indicator then already shows the page the idle jump will
            // land on.
            if (currentItem == viewPager.getAdapter().getCount() - 1) {
                dotViewsList.get(0).setImageResource(R.drawable.fw_icon_circle_on);
            } else if (currentItem == 0) {
                dotViewsList.get(dotViewsList.size() - 1).setImageResource(R.drawable.fw_icon_circle_on);
            }

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
            switch (arg0) {
                case ViewPager.SCROLL_STATE_DRAGGING:
                    mPresenter.pauseLoopPlayAdImg();
                    break;
                case ViewPager.SCROLL_STATE_IDLE:
                    Log.i(YdlHomePageBannerView.class.getSimpleName(), "ViewPager.SCROLL_STATE_IDLE");
                    if (currentItem == viewPager.getAdapter().getCount() - 1) {
                        // From the last page the pager jumps to page 1, and from page 0 to count -
                        // 2 (page 3 when there are 5 pages), without animation, so the loop
                        // continues.
                        viewPager.setCurrentItem(1, false);
                    } else if (currentItem == 0) {
                        viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 2, false);
                    }
                    mPresenter.startLoopPlayAdImg();
                    mPresenter.jumpViewPagerUpdateTips();
                // IDLE has no break and falls into this case, which only breaks.
                case ViewPager.SCROLL_STATE_SETTLING:
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The one-argument constructor never creates the presenter, so this check keeps touches
        // from failing on a view built that way.
        if (mPresenter != null) {
            mPresenter.removeCallbackForHandler();
        }

        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;

            case MotionEvent.ACTION_UP:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

}
