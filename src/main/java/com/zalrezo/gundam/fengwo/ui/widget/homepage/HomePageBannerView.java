/*
 * Shows an endlessly looping ad banner: a ViewPager sized from the screen width, a row of
 * indicator dots and a label naming the next ad. Construction inflates the layout, then creates a
 * HomePageAdPresenter with this view as its IHomePageAdView and asks it to load data. The
 * presenter drives the view back through refreshDataUI, addSelectPointUI, setViewPagerForIndex and
 * setAdNameForIndex. The page listener records the selected page in currentItem, which the
 * presenter reads through getCurrentItemIndex, and pauses or restarts the presenter's loop as the
 * user drags. registerEvent and unRegisterEvent pass straight through to the presenter.
 */
package com.zalrezo.gundam.fengwo.ui.widget.homepage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.adapter.HomepageAdAdapter;
import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;
import com.zalrezo.gundam.fengwo.presenter.HomePageAdPresenter;
import com.zalrezo.gundam.fengwo.ui.inf.IHomePageAdView;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页banner，即无限循环广告
 */
public class HomePageBannerView extends RelativeLayout implements IHomePageAdView {
    private Context mContext;
    private ViewPager viewPager;// 可以无限滑动的ViewPager
    private HomepageAdAdapter adapter;// ViewPager图片数据适配器

    private View mIndicatorHolder;// 指示点占位view

    private List<ImageView> dotViewsList;// 小点点图像集合
    private LinearLayout dotLayout;// 包裹小点的容器
    private RelativeLayout tipsLayout;// 提示内容标签view
    private TextView tipsTv;// 提示内容TextView

    private HomePageAdPresenter mPresenter;// ViewPager经纪人

    private boolean isUsedInRV = true;

    /**
     * Adapter position of the selected page, counting the extra copy page at each end, so 0 and
     * count-1 are copies; written only by onPageSelected.
     */
    private int currentItem = 0;// 当前应该选中哪个广告索引

    public HomePageBannerView(Context context) {
        super(context);
    }

    public HomePageBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // Views are looked up before the presenter exists, so any interface callback it makes from
        // initData finds them already set.
        initView();
        initData();
    }

    public HomePageBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initView();
        initData();
    }

    private void initData() {
        CLog.i(HomePageBannerView.class.getSimpleName(), "initData");
        // The dot list is created before the presenter loads, so addSelectPointUI and the page
        // listener have a list to clear or read.
        dotViewsList = new ArrayList<ImageView>();
        mPresenter = new HomePageAdPresenter(this);
        mPresenter.initData();
    }

    private void initView() {
        CLog.i(HomePageBannerView.class.getSimpleName(), "initView");
        LayoutInflater.from(mContext).inflate(R.layout.layout_slideshow, this);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        // 设置ViewPager宽高比
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // The height is the screen width divided by 2.2 and truncated: a 1080 px wide screen gives
        // 490 px.
        viewPager.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, (int) (width / 2.2)));

        mIndicatorHolder = findViewById(R.id.indicatorHolder);

        // Looks up the same indicatorHolder id as mIndicatorHolder, so both fields refer to one
        // view.
        tipsLayout = (RelativeLayout) findViewById(R.id.indicatorHolder);
        dotLayout = (LinearLayout) findViewById(R.id.dotLayout);
        tipsTv = (TextView) findViewById(R.id.ls_tip_tv);
    }

    /**
     * 更新UI
     */
    @Override
    public void refreshDataUI(List<SearchTopInfo> mAdInfoList) {
        // The adapter is built only on the first call. Later calls do not pass the new argument to
        // it; they only notify it, so changed data must live in the list object given first.
        if (adapter == null) {
            adapter = new HomepageAdAdapter(mAdInfoList, mContext);

            viewPager.setFocusable(true);
            viewPager.setAdapter(adapter);
            // The listener is attached once, together with the adapter, so page tracking starts
            // with the first data.
            viewPager.setOnPageChangeListener(new MyPageChangeListener());
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 添加指示点
     *
     * @param size      广告资源数量
     * @param selectNum 最初选中哪个广告资源
     */
    @Override
    public void addSelectPointUI(int size, int selectNum) {
        // Old dots are removed from both the list and the layout, so repeated calls rebuild the
        // row rather than append to it; list index i is the dot of real ad i.
        dotViewsList.clear();
        dotLayout.removeAllViews();

        for (int i = 0; i < size; i++) {
            ImageView dotView = new ImageView(mContext);
            // selectNum is a dot index from 0 to size-1; a value outside that range leaves every
            // dot unlit.
            if (i == selectNum) {
                dotView.setImageResource(R.drawable.fw_icon_circle_on);
            } else {
                dotView.setImageResource(R.drawable.fw_icon_circle);
            }
            // Each dot is 10dp square with an 8dp left margin, converted to pixels for this
            // screen.
            int widthHeightDp = ScreenUtil.dip2px(mContext, 10);// 宽高10dp
            int leftMarginDp = ScreenUtil.dip2px(mContext, 8);// 左边距8dp

            // 创建一个容器布局参数
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthHeightDp, widthHeightDp);
            params.leftMargin = leftMarginDp;
            dotLayout.addView(dotView, params);// 添加小点点到dotLayout里面

            dotViewsList.add(dotView);// 把小点点添加到集合
        }

        // With zero or one ad there is nothing to page between, so the label and the dots are
        // hidden.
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

    /**
     * 注册事件
     */
    @Override
    public void registerEvent() {
        mPresenter.register();
    }

    /**
     * 销毁事件
     */
    @Override
    public void unRegisterEvent() {
        mPresenter.unregister();
    }

    @Override
    public int getCurrentItemIndex() {
        return currentItem;
    }

    @Override
    public void setViewPagerForIndex(int index) {
        viewPager.setCurrentItem(index);
    }

    @Override
    public void setAdNameForIndex(SearchTopInfo adResultInfoItem) {
        if (adResultInfoItem != null) {
            // A null ad leaves the label unchanged; otherwise the label shows the next-ad prefix
            // followed by its AdName.
            tipsTv.setText(String.format("下一张：%1$s", adResultInfoItem.AdName));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch reaching this view's own touch handling removes the callbacks the presenter
        // has queued on its handler, before normal handling runs.
        if (mPresenter != null)
            mPresenter.removeCallbackForHandler();

        return super.onTouchEvent(event);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a default branch exists, so every event goes to the superclass unchanged.
        switch (ev.getAction()) {
            default:
                return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * ViewPager滑动页面改变监听器
     */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
            /**
             * 适配器首尾各多出一页用于循环，
             * 停在首尾的复制页时，无动画跳回对应的真实页
             */
            switch (state) {
                case ViewPager.SCROLL_STATE_DRAGGING:
                    //拖拽中...
                    mPresenter.pauseLoopPlayAdImg();
                    break;
                case ViewPager.SCROLL_STATE_IDLE:
                    //滑动空闲状态（常量值为0）
                    //停在最后一页时跳到第1页，停在第0页时跳到倒数第2页
                    if (currentItem == viewPager.getAdapter().getCount() - 1) {
                        viewPager.setCurrentItem(1, false);
                    } else if (currentItem == 0) {
                        viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 2, false);
                    }
                    //启动轮播图片循环循环播放
                    mPresenter.startLoopPlayAdImg();
                    //跳转ViewPager Item后重新更新底部提示内容
                    mPresenter.jumpViewPagerUpdateTips();
                    break;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int pos) {
            // Stored before the dots change; the idle handler above and getCurrentItemIndex read
            // this value.
            currentItem = pos;

            // 点亮当前页对应的小圆点，其余置为未选中
            for (int i = 0; i < dotViewsList.size(); i++) {
                // Page pos shows the ad whose dot is pos-1, because page 0 is the leading copy:
                // with three ads, page 1 lights dot 0 and page 3 lights dot 2.
                if (i == pos - 1) {
                    dotViewsList.get(i).setImageResource(R.drawable.fw_icon_circle_on);
                } else {
                    dotViewsList.get(i).setImageResource(R.drawable.fw_icon_circle);
                }
            }

            // 停在首尾复制页时点亮对应的小圆点
            if (currentItem == viewPager.getAdapter().getCount() - 1) {
                dotViewsList.get(0).setImageResource(R.drawable.fw_icon_circle_on);
            } else if (currentItem == 0) {
                dotViewsList.get(dotViewsList.size() - 1).setImageResource(R.drawable.fw_icon_circle_on);
            }
        }
    }
}
