/*
 * Runs the home-page ad carousel by keeping the list of banner items and pushing it to an
 * IHomePageAdView. An ad-update event, delivered through EventBus once register() has been called,
 * replaces that list. When there are two or more ads, the event also pads the list at both ends
 * and starts a repeating timer. The timer is a Handler message with what == 1 that calls
 * jumpViewPagerSelect. Each call moves to the next page and posts the message again, so the loop
 * keeps running until pauseLoopPlayAdImg or unregister removes the pending message.
 */
package com.zalrezo.gundam.fengwo.presenter;

import android.os.Handler;
import android.os.Message;

import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;
import com.zalrezo.gundam.fengwo.ui.inf.IHomePageAdView;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.manager.ADManager;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HomePageAdPresenter {

    /**
     * Holds the presenter only weakly, so pending loop messages do not keep the presenter alive.
     */
    private       MyHandler                 myHandler;
    private       IHomePageAdView           iView;
    /**
     * Delay in milliseconds between automatic page changes.
     */
    private final int                       LOOP_DUR    = 5000;                 //轮播图轮播时间间隔
    /**
     * Shared by the event handler and both jump methods, whose modulo arithmetic uses its padded
     * size.
     */
    private List<SearchTopInfo> mNAdInfoList = new ArrayList<>();

    public HomePageAdPresenter(IHomePageAdView iView) {
        this.iView = iView;
        myHandler = new MyHandler(this);
    }

    /**
     * Shows a single placeholder item until real ad data arrives; each call appends another
     * placeholder, because the list is not cleared here.
     */
    public void initData() {
        //初始化轮播图
        SearchTopInfo mAdInfo = new SearchTopInfo();
        mAdInfo.ImgUrl = "";
        mNAdInfoList.add(mAdInfo);
        iView.refreshDataUI(mNAdInfoList);
    }

    public void onEventMainThread(Event.AdUpdate event) {
        //广告数据更新后刷新轮播图
        List<SearchTopInfo> dataList = ADManager.getInstance().getIndexAdList();
        // An empty ad list leaves the current items and loop state unchanged.
        if (dataList.size() > 0) {
            mNAdInfoList.clear();
            mNAdInfoList.addAll(dataList);
            // Clears any pending loop message first, so repeated updates never leave two loops
            // running.
            myHandler.removeMessages(1);
            //如果有2个或以上的轮播图，就启动轮播操作
            if (dataList.size() > 1) {
                //首尾各补一张，用于循环滑动
                mNAdInfoList.add(0, dataList.get(dataList.size() - 1));
                // With ads A,B,C the list becomes C,A,B,C,A (size 5), and index 1 shows A; the
                // extra copies at both ends let the pager wrap around.
                mNAdInfoList.add(dataList.get(0));
                // The indicator gets the real ad count (3 in that example), not the padded size.
                iView.addSelectPointUI(dataList.size(), 0);
                myHandler.sendEmptyMessageDelayed(1, LOOP_DUR);

                iView.refreshDataUI(mNAdInfoList);
                iView.setViewPagerForIndex(1);
                jumpViewPagerUpdateTips();
            } else {
                // A single ad is shown without starting the loop.
                iView.refreshDataUI(mNAdInfoList);
            }
        }
    }

    /**
     * Advances one page modulo the padded size and re-posts the loop message; for example, from
     * index 4 of 5 it moves to 0.
     */
    public void jumpViewPagerSelect() {
        int currentItem = iView.getCurrentItemIndex();
        currentItem = (currentItem + 1) % mNAdInfoList.size();
        iView.setViewPagerForIndex(currentItem);
        myHandler.sendEmptyMessageDelayed(1, LOOP_DUR);
    }

    /**
     * Passes the item one past the current index to the view, wrapping with the same modulo.
     */
    public void jumpViewPagerUpdateTips() {
        int currentItem = iView.getCurrentItemIndex();
        currentItem = (currentItem + 1) % mNAdInfoList.size();
        iView.setAdNameForIndex(mNAdInfoList.get(currentItem));
    }

    public void pauseLoopPlayAdImg() {
        myHandler.removeMessages(1);
    }

    /**
     * Removes any pending message before posting, so resuming never doubles the loop speed.
     */
    public void startLoopPlayAdImg() {
        myHandler.removeMessages(1);
        myHandler.sendEmptyMessageDelayed(1, LOOP_DUR);
    }

    public void removeCallbackForHandler() {
        myHandler.removeCallbacks(null);
    }

    public void register() {
        EventBus.getDefault().register(this);


    }

    /**
     * Stops the carousel loop along with the event subscription.
     */
    public void unregister() {
        myHandler.removeMessages(1);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 轮播图的handler,Static类防止内存泄漏
     */
    private static class MyHandler extends Handler {
        private WeakReference<HomePageAdPresenter> homePageAdPresenterWeakReference;

        public MyHandler(HomePageAdPresenter homePageAdPresenter) {
            homePageAdPresenterWeakReference = new WeakReference<>(homePageAdPresenter);
        }

        @Override
        public void handleMessage(Message message) {
            // If the presenter has already been collected, the message is dropped and the loop
            // ends.
            HomePageAdPresenter homePageAdPresenter = homePageAdPresenterWeakReference.get();
            if (null != homePageAdPresenter) {
                homePageAdPresenter.jumpViewPagerSelect();
            }
        }
    }


}
