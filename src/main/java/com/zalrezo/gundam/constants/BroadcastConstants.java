/*
 * Holds broadcast action strings and one extra key; since Android matches intent actions by exact
 * string, sender and receiver must use the same constant.
 */
package com.zalrezo.gundam.constants;

public class BroadcastConstants {

    /**
     * 脚本文件下载完成
     */
    public static final String ACTION_SCRIPT_FILE_COMPLETE = "yxkl_action_script_file_complete";

    public static final String VIP_PAY_RESULT_RECEIVIER = "yxkl_action_vip_pay_result_receivier";

    /**
     * 透传消息
     */
    public static final String ACTION_PUSH_MSG = "com.zalrezo.gundam.custom_push_msg_extra";
    public static final String EXTRA_PUSH = "custom_push_extra";
}
