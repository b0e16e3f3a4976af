/*
 * Runs an auto-scrolling ad banner. Ad updates arrive over EventBus, and with two or more ads the
 * list gets a copy of the last ad in front and of the first ad at the end. A Handler message then
 * fires every 5000 ms to move the pager on one page. register and unregister start and stop event
 * delivery, and the pause and start methods stop and restart the timer.
 */
package com.zalrezo.gundam.fengwo.ydl.presenter;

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

/**
 * 首页广告条 控制层
 */
public class YdlHomePageAdViewPresenter {
    //实现了自动滑动的公告栏页面View
    private IHomePageAdView iView;

    //装结果的集合
    private List<SearchTopInfo> mNAdInfoList = new ArrayList<>();

    /**
     * Only message what value 1 is used; each tick schedules the next one.
     */
    private MyHandler myHandler;

    //广告自动滑动的间隔，单位毫秒
    private final int LOOP_DUR = 5000;


    public YdlHomePageAdViewPresenter(IHomePageAdView iView) {
        this.iView = iView;
        //处理广告图自动滚动的消息机制
        myHandler = new MyHandler(this);
    }

    /**
     * 初始化广告集合数据（放入一个空的占位项）
     */
    public void initData() {
        SearchTopInfo searchTopInfo = new SearchTopInfo();
        searchTopInfo.ImgUrl = "";
        // One item with an empty image URL keeps the list non-empty before real ads arrive, so the
        // size used as a modulus below is at least 1 once this runs.
        mNAdInfoList.add(searchTopInfo);
        iView.refreshDataUI(mNAdInfoList);
    }

    /**
     * The event argument is never read; ads come from ADManager, which is why register can call
     * this with null.
     */
    public void onEventMainThread(Event.AdUpdate adUpdate) {
        List<SearchTopInfo> adInfoList = ADManager.getInstance().getmIndextPage();
        // An empty ad list leaves the current items and timer unchanged.
        if (adInfoList.size() > 0) {
            mNAdInfoList.clear();
            mNAdInfoList.addAll(adInfoList);
            // Pending ticks are removed before any reschedule, so repeated updates do not stack
            // two loops.
            myHandler.removeMessages(1);
            if (adInfoList.size() > 1) {
                // 首尾各补一项，用于无限循环滑动
                mNAdInfoList.add(0, adInfoList.get(adInfoList.size() - 1));
                mNAdInfoList.add(adInfoList.get(0));
                iView.addSelectPointUI(adInfoList.size(), 0);
                myHandler.sendEmptyMessageDelayed(1, LOOP_DUR);
                iView.refreshDataUI(mNAdInfoList);
                iView.setViewPagerForIndex(1);
                jumpViewPagerUpdateTips();
            } else {
                // A single ad is shown without padding, and since the pending tick was removed
                // above, it does not auto-scroll.
                iView.refreshDataUI(mNAdInfoList);
            }
        }
    }

    /**
     * 滚动广告图 跳转
     */
    public void jumpViewPagerSelect() {
        int index = iView.getCurrentItemIndex();
        // Example with 5 items: from index 4 the next index is (4+1)%5 = 0; scheduling the next
        // tick here keeps the loop going.
        index = (index + 1) % mNAdInfoList.size();
        iView.setViewPagerForIndex(index);
        myHandler.sendEmptyMessageDelayed(1, LOOP_DUR);
    }

    /**
     * 滚动广告图 跳转 只更新Tips
     */
    public void jumpViewPagerUpdateTips() {
        int index = iView.getCurrentItemIndex();
        index = (index + 1) % mNAdInfoList.size();
        // Shows the name of the ad after the current one without moving the pager.
        iView.setAdNameForIndex(mNAdInfoList.get(index));
    }

    /**
     * 暂停自动播放广告图
     */
    public void pauseLoopPlayAdImg() {
        myHandler.removeMessages(1);
    }

    /**
     * 开始自动播放广告图
     */
    public void startLoopPlayAdImg() {
        // Removing first keeps a restart from queueing a second tick.
        myHandler.removeMessages(1);
        myHandler.sendEmptyMessageDelayed(1, LOOP_DUR);
    }

    public void removeCallbackForHandler() {
        // A null token removes every pending callback and message of this handler, not only what
        // 1.
        myHandler.removeCallbacksAndMessages(null);
    }

    public void register() {
        EventBus.getDefault().register(this);
        // the ads that came while the banner was not shown, and the loop that unregister stopped
        onEventMainThread(null);
    }

    public void unregister() {
        // Stops ticks first so no page jump runs while updates are not being received.
        myHandler.removeMessages(1);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Static, with a weak reference, so queued messages do not keep the presenter alive; a tick
     * for a collected presenter is dropped.
     */
    private static class MyHandler extends Handler {

        private WeakReference<YdlHomePageAdViewPresenter> homePageAdPresenterWeakReference;

        public MyHandler(YdlHomePageAdViewPresenter homePageAdPresenter) {
            homePageAdPresenterWeakReference = new WeakReference<>(homePageAdPresenter);
        }

        @Override
        public void handleMessage(Message msg) {
            YdlHomePageAdViewPresenter homePageAdPresenter = homePageAdPresenterWeakReference.get();
            if (homePageAdPresenter != null) {
                homePageAdPresenter.jumpViewPagerSelect();
            }
        }
    }
}
