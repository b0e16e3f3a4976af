package com.zalrezo.gundam.fengwo.pxkj.bean;

/**
 * Plain holder, neither Parcelable nor Serializable, so fields must be copied out to pass it
 * between components.
 */
public class StrategyInfo {

    public String ContentUrl;//内容详情地址
    public String CreateTime;//创建时间
    public String ExecArgs;// 执行参数
    public String ExecCommand;// 执行命令字
    public String ImgUrl;// 图片地址
    public String Title;// 标题
    public String Beirf;// 摘要
}
