package com.zalrezo.gundam.fengwo.index.bean;

import com.j256.ormlite.field.DatabaseField;

/**
 * 轮播公告bean
 */

public class TopicBulletinInfo
{

    /**
     * 专题ID
     */
    @DatabaseField(id = true)
    public long TopicID;

    /**
     * 轮播ID
     */
    @DatabaseField
    public long ID;

    /**
     * 轮播公告图片的url地址
     */
    @DatabaseField
    public String BulletinImg;

    /**
     * 轮播公告标题
     */
    @DatabaseField
    public String BulletinTitle;

    /**
     * 公告的展示方式
     */
    @DatabaseField
    public String ShowModel;

    /**
     * 跳转方式
     */
    @DatabaseField
    public String ExecCommand;



    /**
     * 跳转参数
     */
    @DatabaseField
    public String ExecArgs;
}
