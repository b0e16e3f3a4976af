/*
 * Holds two LastLoginInfoBean entries of the same shape, each carrying only an int usr_id.
 */
package com.zalrezo.gundam.fengwo.bean;

public class GameConfigInfo {

    /**
     * last_login_info : {"usr_id":4}
     */

    public LastLoginInfoBean last_login_info; // 成功登陆
    public LastLoginInfoBean quick_help_info; // 略过版本更新

    /**
     * Static, so it can be created without an enclosing GameConfigInfo. usr_id stays 0 unless set.
     */
    public static class LastLoginInfoBean {
        /**
         * usr_id : 4
         */

        public int usr_id;
    }
}
