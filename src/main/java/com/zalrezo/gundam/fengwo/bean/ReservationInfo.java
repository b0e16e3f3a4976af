/*
 * Serializable entry in a game reservation list. It covers identity, texts and images, download
 * data, open command, and reservation state.
 */
package com.zalrezo.gundam.fengwo.bean;

import java.io.Serializable;

/**
 * 预约列表实体
 */
public class ReservationInfo implements Serializable {

    public int GameID;
    public String GameName;
    public String GameLogo;
    public String GameIntroduce;
    //下载地址
    public String DownUrl;

    public String ExecCommand;
    public String ExecArgs;
    //打开方式：1:游戏；2:APP；3:H5
    public int OpenType;
    //当前是否已预约 0:未预约 1:已预约
    public int IsReserved;
    //预约链接
    public String OpenUrl;
    //预约数
    public String ReservedNum;
    //描述
    public String CustomText;
    //标签
    public String Tag;
    //下载文件大小
    public String FileSize;
    //创建时间
    public String CreateTime;
    //游戏介绍图
    public String GameIntroduceImg;
    //预约状态 1预约 2预下载 3已下载 4已上线 5已过期
    public int Status;
    //包名
    public String GamePackageName;

    /**
     * Fills only name, logo, introduction and package name. Ids and status fields stay 0, and
     * other strings stay null.
     */
    public ReservationInfo(String gameName, String gameLogo, String gameIntroduce, String gamePackageName) {
        super();
        this.GameName = gameName;
        this.GameLogo = gameLogo;
        this.GameIntroduce = gameIntroduce;
        this.GamePackageName = gamePackageName;
    }

    /**
     * Empty constructor for callers that assign fields directly.
     */
    public ReservationInfo() {
    }
}
