/*
 * Gathers public form fields: product version and channel, the proposer id, device type, IMEI, and
 * the game, contact and spending details the caller fills in. They go out through the inherited
 * toPrames. Because channelname, devicetype, imei and versionname match base field names, each of
 * those keys appears twice, this class's entry first.
 */
package com.zalrezo.gundam.model.request;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.util.TelephoneUtil;

/**
* @Description: 检查游戏是否能够使用脚本盟保
 */
public class CheckInsureRequestInfo extends BaseRequestInfo {
    public String ChannelName;
    public String ProductVersion = SharepreferenceUtils.getSharedPreferencesToString(MyValues.getInstance().NOW_APP_VERSION_NAME, "0.0");
    public String ProductChannelKey = BaseApplication.getInstance().getChannel();
    public String ProposerUCID = String.valueOf(LoginManager.getInstance().getUCID());
    public String DeviceType = "Android";
    /**
     * Initializers run in textual order, so this copies ProductVersion after it is read. Changing
     * ProductVersion later does not update it.
     */
    public String VersionName = ProductVersion;
    public String IMEI = TelephoneUtil.getIMEI(BaseApplication.getInstance());
    public String GameVIPLevel;//：游戏VIP等级
    public String GameName;//：游戏名
    public String Email;//：邮箱地址
    public String MobilePhone;//：手机号
    public String Reasons;//：申请理由
    public String ScreenshotImgs;//：聊天截图
    public String MonthlyConsumeMoney;//：货币充值
    public String GameAccount;//：游戏账号

    public CheckInsureRequestInfo() {
        // This only fills this class's IMEI; the base class's private IMEI gets its placeholder
        // inside toPrames.
        if (IMEI == null || IMEI.equals("")) {
            IMEI = "123456789";
        }
    }
}
