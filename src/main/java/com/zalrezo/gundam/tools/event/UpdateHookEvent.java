package com.zalrezo.gundam.tools.event;

/**
 * 挂机相关的更新事件
 */
public class UpdateHookEvent {

    /**
     * 关闭云挂机页面并回到挂机大厅
     */
    public static class UpdateHookInfoEvent {

        public String token;

        /**
         * 是否刷新挂机信息
         */
        public boolean isUpdate;

        public UpdateHookInfoEvent(String token, boolean isUpdate) {
            this.token = token;
            this.isUpdate = isUpdate;
        }
    }
}
