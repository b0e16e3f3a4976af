package com.zalrezo.gundam.fengwoscript.script.bean;

import com.zalrezo.gundam.constants.Constants;

import java.io.File;

/**
 * 一个脚本文件夹里各类文件的路径(按扩展名区分), 以及解密后的脚本内容
 */
public class ScriptPathInfo {

    /**
     * 一键 root 工具安装包的下载目录
     */
    public static final String SCRIPT_ROOT_TOOL_PATH = Constants.FENGWO_FILE + "roottool" + File.separatorChar;

    public String lc_path;//.lc 脚本
    public String atc_Path;//.atc 附件
    public String uiPath;//.ui 界面
    public String uiCfgPath;//.uicfg 界面配置
    public String rtd_path;//.rtd
    public String uipPath;//.uip 界面
    public byte[] compiledContent;//解密后的脚本内容
}
