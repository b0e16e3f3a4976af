/*
 * Presenter for the search game page that only keeps the view instance it is given and has no
 * methods of its own.
 */
package com.zalrezo.gundam.fengwo.ydl.presenter;

import com.zalrezo.gundam.fengwo.ydl.inf.YDLSearchGameActivityContract;

/**
 * 搜索游戏页面
 */
public class YDLSearchGameActivityPresenter implements YDLSearchGameActivityContract.IPresenter {

    //跟ui交换数据和调用ui方法的实例。
    private YDLSearchGameActivityContract.IView mIView;


    /**
     *
     * @param IView ui实例
     */
    public YDLSearchGameActivityPresenter(YDLSearchGameActivityContract.IView IView) {
        this.mIView = IView;
    }

}
