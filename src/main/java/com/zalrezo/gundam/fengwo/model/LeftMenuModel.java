/*
 * Supplies the side menu. sendGetRequest fetches the user-centre data for the current uid plus a
 * uuid, through an ActivityHttpHelper made on first use with the constructor's listener and
 * parser. The two builders return fixed SideMenuItem lists for the logged-in and logged-out
 * states. The menu lists do not depend on the request, and each call builds a fresh list.
 */
package com.zalrezo.gundam.fengwo.model;

import android.content.Context;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.SideMenuItem;
import com.zalrezo.gundam.fengwo.model.inf.ILeftMenuModel;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.request.UserCentreRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.UUIDManager;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import java.util.ArrayList;

public class LeftMenuModel implements ILeftMenuModel {


    /**
     * Null until the first sendGetRequest.
     */
    private ActivityHttpHelper mActivityHttpHelper;
    private IUIDataListener dataListener;
    private IAnalysisJson analysisJson;

    /**
     * The listener and parser are kept until the helper is created, then bound to it for good.
     */
    public LeftMenuModel(IUIDataListener dataListener, IAnalysisJson analysisJson) {
        this.dataListener = dataListener;
        this.analysisJson = analysisJson;
    }

    private boolean ifFirstRequestUser = false;

    /**
     * 発送http Get请求
     *
     * @param context
     */
    @Override
    public void sendGetRequest(Context context) {
        if (mActivityHttpHelper == null) {
            mActivityHttpHelper = new ActivityHttpHelper(dataListener, analysisJson);
        }
        try {
            UserCentreRequestInfo info = new UserCentreRequestInfo(LoginManager.getInstance().getUid());
            // The uuid comes from UUIDManager on every call and is appended after the encoded
            // parameters.
            String uuid = UUIDManager.getInstance().generateUUID();
            // 获取IF用户中心页面数据的URL
            String url = "http://host.example/api/UserInfo?" + info.toPrames() + "&uuid=" + uuid;
            mActivityHttpHelper.sendGetRequest(context, url, MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            // Errors are printed, not rethrown, so callers cannot tell that the request failed.
            e.printStackTrace();
        }
    }

    /**
     * 设置用户登陆后的list数据
     *
     * @return
     */
    public ArrayList<SideMenuItem> setLoginMenuData() {
        // Eight entries in a fixed order: message, device test, exchange, my scripts, service,
        // help, settings, share. The order of the add calls is the order of the list.
        ArrayList<SideMenuItem> mMenuList = new ArrayList<SideMenuItem>();
        // 消息
        mMenuList.add(new SideMenuItem(R.drawable.fw_nav_left_icon_message, R.string.fw_nav_left_message, true));
        // 设备检测
        mMenuList.add(new SideMenuItem(R.drawable.fw_nav_left_icon_jc, R.string.fw_nav_left_device_test, true));
        // 兑换
        mMenuList.add(new SideMenuItem(R.drawable.fw_nav_left_icon_dh,
                R.string.fw_nav_left_dh, false));
        // 我的脚本
        mMenuList.add(new SideMenuItem(R.drawable.fw_nav_left_icon_zy, R.string.fw_my_script, false));
        // 客服
        mMenuList.add(new SideMenuItem(R.drawable.fw_nav_left_icon_kf, R.string.fw_nav_left_kf, true));
        // 使用说明
        mMenuList.add(new SideMenuItem(R.drawable.fw_nav_left_icon_help, R.string.fw_nav_left_help, false));
        // 设置
        mMenuList.add(new SideMenuItem(R.drawable.fw_nav_left_icon_set, R.string.fw_nav_left_set, true));
        // 分享
        mMenuList.add(new SideMenuItem(R.drawable.fw_nav_left_icon_share, R.string.fw_nav_left_share, true));
        return mMenuList;
    }

    /**
     * 设置用户未登陆时的list数据
     *
     * @return
     */
    public ArrayList<SideMenuItem> setUnLoginMenuData() {
        // Five entries: service first, then device test, help, settings and share. The message,
        // exchange and script items of the logged-in list are left out.
        ArrayList<SideMenuItem> mMenuList = new ArrayList<SideMenuItem>();
        // 客服
        mMenuList.add(new SideMenuItem(R.drawable.fw_nav_left_icon_kf, R.string.fw_nav_left_kf, true));
        // 设备检测
        mMenuList.add(new SideMenuItem(R.drawable.fw_nav_left_icon_jc, R.string.fw_nav_left_device_test, true));
        // 使用说明
        mMenuList.add(new SideMenuItem(R.drawable.fw_nav_left_icon_help, R.string.fw_nav_left_help, false));
        // 设置
        mMenuList.add(new SideMenuItem(R.drawable.fw_nav_left_icon_set, R.string.fw_nav_left_set, true));
        // 分享
        mMenuList.add(new SideMenuItem(R.drawable.fw_nav_left_icon_share, R.string.fw_nav_left_share, true));
        return mMenuList;
    }
}
