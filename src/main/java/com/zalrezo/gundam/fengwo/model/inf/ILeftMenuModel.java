/*
 * Contract for the side menu: a context-based request plus builders of the item lists for the
 * logged-in and logged-out states.
 */
package com.zalrezo.gundam.fengwo.model.inf;

import android.content.Context;

import com.zalrezo.gundam.fengwo.bean.SideMenuItem;

import java.util.ArrayList;

/**
 * @LeftMenuModel:侧滑菜单
 */
public interface ILeftMenuModel {
    /**
     * 发送网络请求
     *
     */
    void sendGetRequest(Context context);

    ArrayList<SideMenuItem> setLoginMenuData();// 设置登录模式下菜单选项
    ArrayList<SideMenuItem> setUnLoginMenuData();// 设置未登录模式下菜单选项
}
