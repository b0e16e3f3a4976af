/*
 * Plain holder for a command, its countdown time, data payload, execute flag and dialog text.
 */
package com.zalrezo.gundam.fengwo.bean.respone;

public class YDLCommandXYBResponeInfo {


    public String command;
    //倒计时时间
    public long time;
    //数据
    public String data;
    //是否执行，1：执行，0：不执行
    public String state;

    public String dialog;
}
