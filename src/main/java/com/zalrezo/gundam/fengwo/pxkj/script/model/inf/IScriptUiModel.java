package com.zalrezo.gundam.fengwo.pxkj.script.model.inf;

import android.widget.LinearLayout;

/**
 * 脚本设置界面模型：读界面文件生成控件，把保存的配置（.uicfg）填回控件，再把控件当前的值写回配置文件。
 */
public interface IScriptUiModel {

    /**
     * 读界面文件，返回放着所有控件的竖直布局（没有控件时为空布局）
     */
    LinearLayout read() throws Exception;

    /**
     * 读配置文件，把保存的值填到控件上；配置文件不存在时不变
     */
    void parseUIConfigFile() throws Exception;

    /**
     * 把控件当前的值写到配置文件，返回写入的内容
     */
    String generateUIConfigFile() throws Exception;
}
