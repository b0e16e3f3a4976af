package com.zalrezo.gundam.fengwo.bean;

/**
 * 提示指令"APP"的参数，由JSON解析：要打开的应用包名和名称
 */
public class AppInfo {
    public String PackageName;
    public String AppName;
}
