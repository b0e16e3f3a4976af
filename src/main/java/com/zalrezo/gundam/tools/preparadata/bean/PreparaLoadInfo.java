package com.zalrezo.gundam.tools.preparadata.bean;

import com.zalrezo.gundam.fengwo.bean.SingleFilterInfo;

import java.util.List;

/**
 * 预置配置（GetPreSetList）
 */
public class PreparaLoadInfo {

    public PreSetData rdata;

    public static class PreSetData {

        /**
         * 底部导航标签
         */
        public List<HomeShortcuts> HomeShortcuts_2;

        /**
         * 搜索框提示语
         */
        public String SearchHint;

        /**
         * 1 隐藏首页搜索栏
         */
        public int IsHideSearchBar;

        /**
         * 常见问题页面地址
         */
        public String QuestionURL;

        public AppShareInfo AppShareInfo;

        public WGPopConfingInfo WGPopConfig;

        /**
         * 需要屏蔽返回的版本
         */
        public List<SingleFilterInfo> SingleFilterList;
    }
}
