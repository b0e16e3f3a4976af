/*
 * Declares a bottom panel contract with setup calls, a game list setter, switches to the game
 * login and login-type panels, and a popup dismiss. Its getters return a UserGameInfoBean and a
 * YGJUpdateLoginInfo.
 */
package com.zalrezo.gundam.fengwo.ui.inf;

import com.zalrezo.gundam.fengwo.bean.request.YGJUpdateLoginInfo;
import com.zalrezo.gundam.fengwo.bean.respone.GameInfo;
import com.zalrezo.gundam.fengwo.bean.respone.UserGameInfoBean;

import java.util.ArrayList;

/**
 * 投屏线下挂机底部界面接口
 * 
 *
 */
public interface ICloudHomeBottomView
{

    void initView();

    /**
     * Declared apart from initView; the interface itself fixes no order between the two setup
     * calls.
     */
    void initListener();

    /**
     * 设置游戏详情数据
     * @param gameInfoList
     */
    void setGameInfoList(ArrayList<GameInfo> gameInfoList);

    /**
     * 展示游戏登录界面
     */
    void showGameLoginView();

    /**
     * 选择登录方式
     */
    void showChooseLoginTypeView();

    /**
     * 获取用户账号以及游戏列表信息
     *
     * @return
     */
    UserGameInfoBean getUserGameInfoBean();

    /**
     * 获取云挂机信息
     *
     * @return
     */
    YGJUpdateLoginInfo getYGJUpdateLoginInfo();

    /**
     * 隐藏弹出框
     */
    void dismissPop();

}
