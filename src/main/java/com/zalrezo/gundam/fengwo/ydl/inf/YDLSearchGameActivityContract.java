/*
 * Empty presenter and view contracts for the add-game search screen.
 */
package com.zalrezo.gundam.fengwo.ydl.inf;

/**
 * 云点精灵添加游戏搜索页面
 */
public class YDLSearchGameActivityContract {
    public interface IPresenter {


    }

    public interface IView {

    }


}
