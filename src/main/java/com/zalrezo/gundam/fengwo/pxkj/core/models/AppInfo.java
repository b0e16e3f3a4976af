package com.zalrezo.gundam.fengwo.pxkj.core.models;

import android.graphics.drawable.Drawable;

import com.zalrezo.gundam.fengwo.pxkj.bean.GameInfo;

/**
 * 手机上安装的一个应用（虚拟空间外），可以作为游戏加到虚拟空间里。
 */
public class AppInfo {
    public String packageName;
    /**
     * APK路径
     */
    public String path;
    /**
     * 直接依赖手机上的APK，不复制
     */
    public boolean fastOpen;
    public Drawable icon;
    public CharSequence name;
    /**
     * 匹配到的支持游戏，没有匹配到时为null
     */
    public GameInfo gameInfo;
    /**
     * 手机上已安装并匹配到了支持的游戏
     */
    public boolean isLocalInstall;

    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }
}
