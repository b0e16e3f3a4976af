package com.zalrezo.gundam.fengwo.pxkj.tools.constans;

/**
 * SharedPreferences_Node
 *
 */
public class SharedPrefsConstans {
    /**
     * 公共的sharedpref文件
     */
    public static final String COMMON_SHARED_FILE = "common_shared_file";
    /**
     * 本地应用的软件包名
     */
    public static final String NODE_LOCAL_APPDATA = "node_local_appdata";

    /**
     * 反馈解决方案  帮助文档
     */
    public static final String HELP_URL = "help_url";

    /**
     * 加工厂脚本帮助列表
     */
    public static final String HELP_URL_YDL_SCRIPT_LIST = "help_url_ydl_script_list";

    /**
     * QQ群  帮助文档
     */
    public static final String QQ_GROUP_URL = "qq_group_url";

    /**
     * UUID 获取的到值
     */
    public static final String SHARE_UUID_NODE = "share_uuid_node";

    //云端厂弹框
    public static final String CLOUD_HOME_TIPS_LIST = "cloud_home_tips_list";
}
