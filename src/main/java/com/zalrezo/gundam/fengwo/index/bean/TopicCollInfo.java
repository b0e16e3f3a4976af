/*
 * Holds the detail of one topic collection as parsed from the server reply: header text,
 * background image, a jump command with its arguments, and either a flat topic list or a list of
 * groups. The presenter uses the flat list when it is non-empty and otherwise falls back to the
 * groups.
 */
package com.zalrezo.gundam.fengwo.index.bean;

import com.zalrezo.gundam.model.TopicInfo;

import java.util.List;

/**
 * 专题合集bean
 */

public class TopicCollInfo
{

    /**
     * 合集标题
     */
    public String Title;
    /**
     * 合集副标题
     */
    public String STDesc;

    /**
     * 背景图片地址
     */
    public String BgImg;

    /**
     * 跳转方式
     */
    public String ExecCommand;

    /**
     * 跳转参数
     */
    public String ExecArgs;

    /**
     * 普通合集时传递此数据
     */
    public List<TopicInfo> NormalTopicList;

    /**
     * Type分组类型
     */
    public List<OpenTypeList> OpenTypeList;

    /**
     * One group of topics; the presenter passes Title, DownUrl, Package and isDown as strings,
     * along with TopicList, to the view's list setters.
     */
    public static class OpenTypeList
    {
        /**
         * 分组标题
         */
        public String Title;

        /**
         * 下载地址
         */
        public String DownUrl;

        /**
         * 包名
         */
        public String Package;

        /**
         * 是否下载
         */
        public int isDown;

        /**
         * 下级专题集合
         */
        public List<TopicInfo> TopicList;

    }
}
