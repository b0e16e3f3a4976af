package com.zalrezo.gundam.tools.preparadata.bean;

/**
 * 下载游戏时的推广弹窗配置
 */
public class WGPopConfingInfo {

    /**
     * "1" 为开启
     */
    private String IsOpen;

    /**
     * 弹窗图片
     */
    private String PopImg;

    /**
     * 推广的应用
     */
    private AppInfo AppInfo;

    public String getIsOpen() {
        return IsOpen;
    }

    public String getPopImg() {
        return PopImg;
    }

    public AppInfo getAppInfo() {
        return AppInfo;
    }

    /**
     * 推广应用
     */
    public static class AppInfo {

        private String AppName;

        private String AppUrl;

        private String Package;

        public String getAppName() {
            return AppName;
        }

        public String getAppUrl() {
            return AppUrl;
        }

        public String getPackage() {
            return Package;
        }
    }
}
