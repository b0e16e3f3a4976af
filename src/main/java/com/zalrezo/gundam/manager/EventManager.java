/*
 * Sends statistics requests without waiting for a result. Each call builds a fresh
 * ActivityHttpHelper whose listeners ignore the response, then sends a GET or POST with the shared
 * timeout from MyValues. The URL comes either from the caller or from eventCollect, which appends
 * an EventRequestInfo's code, id and name parameters to the data-collect endpoint. Every public
 * method catches and prints its exceptions, so callers never see one. requestUmmEvent instead
 * forwards a key to UMManager using the context given to the constructor.
 */
package com.zalrezo.gundam.manager;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.model.EventRequestInfo;
import com.zalrezo.gundam.tools.umeng.UMManager;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import java.util.Map;

public class EventManager {
    private ActivityHttpHelper eventHttpHelper;

    /**
     * Read only by requestUmmEvent; it stays null when the no-argument constructor is used.
     */
    private Context context = null;

    public EventManager() {
    }

    public EventManager(Context context) {
        this.context = context;
    }

    /**
     * Ad statistics event codes, kept as strings.
     */
    public static final String ADCLICKSTATISTICS = "200101";

    public static final String AD_SHOW_STATISTICS = "200102";

    public static final String AD_BINGU_SUCCESS = "200103";

    /**
     * These messages are read from resources during class initialization, so BaseApplication must
     * already exist when EventManager is first loaded.
     */
    public static final String AD_BINGU_SUCCESS_MSG = BaseApplication.getInstance().getString(R.string.binggu_play_finish);

    public static final String AD_SHOW_SUCCESS_MSG = BaseApplication.getInstance().getString(R.string.script_ad_show);
    public static final String ADCLICKSTATISTICS_MSG = BaseApplication.getInstance().getString(R.string.script_ad_click);

    public void requestEvent(String url, Context context) {
        try {
            // A new helper is made for every request; the eventHttpHelper field only keeps the
            // most recent one.
            ActivityHttpHelper helper = initHttp();
            initMsg(url, context, helper);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestEventPost(String url, Context context, Map<String, String> mapData) {
        try {
            ActivityHttpHelper helper = initHttp();
            initMsgPost(url, mapData, context, helper);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    private void initMsg(String url, Context context, ActivityHttpHelper helper) {
        try {
            helper.sendGetRequest(context, url, MyValues.getInstance().TIME_OUT);
            CLog.sysout("统计UTL=" + url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    private void initMsgPost(String url, Map<String, String> mapData, Context context, ActivityHttpHelper helper) {
        try {
            helper.sendPostRequest(context, url, mapData, MyValues.getInstance().TIME_OUT);
            CLog.sysout("统计UTL=" + url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建忽略结果的统计请求助手
     */
    private ActivityHttpHelper initHttp() {
        // The success and error callbacks are empty and getData returns the raw response text, so
        // every response is discarded.
        eventHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object object) {

            }

            @Override
            public void uiDataError(VolleyError exception) {
            }
        }, new IAnalysisJson() {

            @Override
            public Object getData(String jsonStr) {
                return jsonStr;
            }
        });
        return eventHttpHelper;
    }

    public void requestEvent(Context context, String fcode, long fid, String name) {
        try {
            String url = eventCollect(context, fcode, fid, name);
            ActivityHttpHelper helper = initHttp();
            initMsg(url, context, helper);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The event fields travel in the query string, while mapData is sent as the POST body.
     */
    public void requestEventPost(Context context, Map<String, String> mapData, String fcode, long fid, String name) {
        try {
            String url = eventCollect(context, fcode, fid, name);
            ActivityHttpHelper helper = initHttp();
            initMsgPost(url, mapData, context, helper);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String eventCollect(Context mContext, String fcode, long fid, String name) {
        // Stays empty if building the event info throws, and that empty string is what gets
        // returned.
        String url = "";
        try {
            EventRequestInfo eventInfo = new EventRequestInfo();
            eventInfo.setFCode(fcode);
            eventInfo.setFID(fid);
            eventInfo.setFName(name);
            url = "http://data.vendor-site.example/api/GetDataCollect?";
            // toPrames supplies the query parameters that follow the question mark.
            url += eventInfo.toPrames();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * 友盟统计
     *
     * @param umkey
     */
    public void requestUmmEvent(String umkey) {
        try {
            UMManager.getInstance().onEvent(context, umkey);
            CLog.sysout("友盟统计=" + umkey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
