/*
 * Fetches pages of notice messages from the server and removes, before the listener receives them,
 * those whose filter config does not match the current user, app version, channel, VIP expiry
 * window or saved topics. Each working loadData variant builds a MessageNotificationRequestInfo,
 * appends its query to the notice endpoint and sends a GET through one lazily created
 * ActivityHttpHelper. That helper passes the raw body to mJson, which parses it and runs
 * filterItem on the list in place. The helper is built with the listener from the first call, and
 * later listeners are never passed to it.
 */
package com.zalrezo.gundam.fengwo.model;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.MsgFilterTopicInfo;
import com.zalrezo.gundam.fengwo.bean.request.MessageNotificationRequestInfo;
import com.zalrezo.gundam.fengwo.bean.respone.MessageNotificationInfo;
import com.zalrezo.gundam.fengwo.bean.respone.MessageNotificationItemInfo;
import com.zalrezo.gundam.fengwo.model.inf.IMessageNotificationModel;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultForPageListWrapper;
import com.zalrezo.gundam.tools.db.MsgFilterTopicInfoDao;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.vip.bean.CheckContentInfo;
import com.zalrezo.util.DateUtil;
import com.zalrezo.util.PackageUtil;
import com.zalrezo.util.StringUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.kaopu.core.utils.jsons.JsonUtil;

import java.util.Iterator;
import java.util.List;

public class MessageNotificationModel implements IMessageNotificationModel {

    private ActivityHttpHelper mActivityHttpHelper;
    /**
     * Parses the body into a page wrapper and filters result.data.rdata in place, so the listener
     * gets the list with messages already removed; it expects both data and rdata to be present.
     */
    private IAnalysisJson mJson = new IAnalysisJson() {
        @Override
        public Object getData(String data) {
            ResultForPageListWrapper<MessageNotificationInfo> result = (ResultForPageListWrapper<MessageNotificationInfo>) HttpUtil
                    .dataSwitch(data, new TypeToken<ResultForPageListWrapper<MessageNotificationInfo>>() {

                    });
            filterItem(result.data.rdata);
            return result;
        }
    };

    /**
     * Does nothing; paged loading goes through the int overloads below.
     */
    @Override
    public void loadData(IUIDataListener dataListener) {

    }

    @Override
    public void loadData(IUIDataListener dataListener, Object o) {

    }

    /**
     * Any exception from building the query or sending is printed and swallowed, so the caller is
     * not told that the request failed.
     */
    @Override
    public void loadData(int page, int pageSzieNum, IUIDataListener mListener) {
        try {
            // Created once and reused, so the listener given on the first call of any loadData
            // variant stays the one the helper reports to.
            if (mActivityHttpHelper == null) {
                mActivityHttpHelper = new ActivityHttpHelper(mListener, mJson);
            }
            MessageNotificationRequestInfo requestInfo = new MessageNotificationRequestInfo();
            requestInfo.setCurrentPage(page);
            requestInfo.setPageSize(pageSzieNum);
            String url = "http://app.service.example/api/GetNoticeMsg?" + requestInfo.toPrames();
            mActivityHttpHelper.sendGetRequest(this, url, MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void loadData(int page, IUIDataListener mListener) {
        // Defaults the page size to 50.
        loadData(page, 50, mListener);
    }

    /**
     * 根据Id获取数据
     *
     * @param Id
     */
    @Override
    public void loadDataForMaxId(int Id, IUIDataListener mListener) {
        // Always requests page 1 with a page size of 50 and passes Id as MaxId; this is the only
        // request here that sets MaxId.
        try {
            if (mActivityHttpHelper == null) {
                mActivityHttpHelper = new ActivityHttpHelper(mListener, mJson);
            }
            MessageNotificationRequestInfo requestInfo = new MessageNotificationRequestInfo();
            requestInfo.setCurrentPage(1);
            requestInfo.setPageSize(50);
            requestInfo.MaxId = Id;
            String url = "http://app.service.example/api/GetNoticeMsg?" + requestInfo.toPrames();
            mActivityHttpHelper.sendGetRequest(this, url, MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true, meaning drop the message, only when both strings are non-empty and item is not
     * one whole entry of the comma-separated list temp, compared case-insensitively; an empty list
     * or empty item keeps the message.
     */
    private boolean filterItem(String temp, String item) {
        if (StringUtil.isEmpty(temp) || StringUtil.isEmpty(item)) {
            return false;
        }
        // Wrapping both in commas prevents partial matches: with temp "1.2,1.3", item "1.2"
        // becomes ",1.2," and is found (keep), while "1.20" becomes ",1.20," and is not found
        // (drop).
        temp = "," + temp.toLowerCase() + ",";
        item = "," + item.toLowerCase() + ",";
        return !temp.contains(item);
    }

    /**
     * Returns true, meaning drop, when a VIP hour window is set and the user's VIP expiry is not
     * within that many hours after the server's now time: no expiry, an expiry already passed, or
     * one at least time hours away. A window of 0 keeps the message.
     */
    private boolean filterItem2(int time, String nowTime, String vipTime) {
        if (time == 0) {
            return false;
        }
        if (StringUtil.isEmpty(vipTime)) {
            return true;
        }

        long nowTimeLong = DateUtil.stringToLong(nowTime, "yyyy-MM-dd HH:mm:ss");
        // vipTime carries only a day, so it is measured from the start of that day.
        long vipTimeLong = DateUtil.stringToLong(vipTime, "yyyy-MM-dd");

        // Casts to long before multiplying so large hour counts do not overflow int; 24 hours
        // gives 86,400,000 ms.
        long dValueTime = (long) time * 3600 * 1000;

        // Example: expiry 10 hours after now gives 36,000,000 ms, which is below a 24-hour window
        // of 86,400,000 ms, so the message is kept.
        long dvipTimeLong = vipTimeLong - nowTimeLong;

        // A negative difference means the VIP period has already ended, so the message is dropped.
        if (dvipTimeLong < 0) {
            return true;
        }

        if (dvipTimeLong >= dValueTime) {
            return true;
        }

        return false;
    }

    /**
     * Returns true, meaning drop, when Topics is non-empty and none of the saved topic IDs appears
     * in it; an empty Topics keeps the message, and having no saved topics drops it.
     */
    private boolean filterItem3(String Topics, List<MsgFilterTopicInfo> msgs) {

        if (StringUtil.isEmpty(Topics)) {
            return false;
        }

        if (msgs == null || msgs.isEmpty()) {
            return true;
        }

        for (MsgFilterTopicInfo tempObj : msgs) {
            // Uses a substring test, so ID 1 counts as found in "12,30".
            if (Topics.contains(String.valueOf(tempObj.getTopicID()))) {
                return false;
            }
        }


        return true;

    }

    /**
     * Reads version, channel, VIP expiry, uid and saved topics once per response, then walks the
     * list. MsgType 4 has its Content parsed into checkContentInfo and is never removed. MsgType 5
     * has its FilterConfig parsed and is dropped at the first failing check, in the order users,
     * version, channel, VIP window, topics. Other types pass through unchanged.
     */
    private void filterItem(List<MessageNotificationInfo> datas) {
        String version = PackageUtil.getVersionName(BaseApplication.getInstance(), BaseApplication.getInstance().getPackageName());
        String channel = BaseApplication.getInstance().getChannel();
        String vipTime = LoginManager.getInstance().VIPExpireTime();
        String uid = String.valueOf(LoginManager.getInstance().getUid());
        List<MsgFilterTopicInfo> msgs = MsgFilterTopicInfoDao.getInstance().queryAll();
        // Iterator.remove is used so entries can be removed during the loop without a
        // ConcurrentModificationException.
        Iterator it = datas.iterator();
        while (it.hasNext()) {
            MessageNotificationInfo messageNotificationItemInfo = (MessageNotificationInfo) it.next();
            if (messageNotificationItemInfo.MsgType == 4) {
                messageNotificationItemInfo.checkContentInfo = JsonUtil.parsData(messageNotificationItemInfo.Content, CheckContentInfo.class);
            } else if (messageNotificationItemInfo.MsgType == 5) {
                MessageNotificationItemInfo info = JsonUtil.parsData(messageNotificationItemInfo.FilterConfig, MessageNotificationItemInfo.class);
                if (filterItem(info.Users, uid)) {
                    it.remove();
                } else if (filterItem(info.Version, version)) {
                    it.remove();
                } else if (filterItem(info.Channel, channel)) {
                    it.remove();
                } else if (filterItem2(info.VipLeaveTime, messageNotificationItemInfo.NowTime, vipTime)) {
                    it.remove();
                } else if (filterItem3(info.Topics, msgs)) {
                    it.remove();
                }
            }
        }
    }
}
