/*
 * One list item: Title, Beirf, content and image URLs, and an ExecCommand with its ExecArgs.
 */
package com.zalrezo.gundam.fengwo.appmarket.respone;

public class YDLCloudHookOnHookInfo {
    public  String ContentUrl;
    public  String CreateTime;
    public  String ImgUrl;
    public  String ExecArgs;
    public  String ExecCommand;
    public  String Title;
    public  String Beirf;
}
