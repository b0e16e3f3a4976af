package com.zalrezo.gundam.fengwoscript.script.bean;

import com.zalrezo.gundam.constants.Constants;

import java.io.File;

/**
 * 一个脚本文件夹里各类文件的路径(按扩展名区分), 以及解密后的脚本内容; 字段见免root的 ScriptPathInfo
 */
public class ScriptPathInfo extends com.zalrezo.gundam.fengwo.pxkj.bean.ScriptPathInfo {

    /**
     * 一键 root 工具安装包的下载目录
     */
    public static final String SCRIPT_ROOT_TOOL_PATH = Constants.FENGWO_FILE + "roottool" + File.separatorChar;
}
