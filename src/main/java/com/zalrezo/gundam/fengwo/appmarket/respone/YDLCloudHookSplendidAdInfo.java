/*
 * Ad list item: Id, InfoType, OrderNum, Title, Beirf, image and content URLs, and effective,
 * failure and creation times kept as strings.
 */
package com.zalrezo.gundam.fengwo.appmarket.respone;

public class YDLCloudHookSplendidAdInfo {
    public int InfoType;
    public int Id;
    public String ContentUrl;
    public String EffectiveTime;
    public String CreateTime;
    public String ImgUrl;
    public String FailureTime;
    public int OrderNum;
    public String Title;
    public String Beirf;
}
