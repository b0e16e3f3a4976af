package com.zalrezo.gundam.tools.collectdata;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.zalrezo.gundam.manager.EventManager;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.tools.collectdata.bean.CollectDownloadInfo;
import com.zalrezo.util.PackageUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 数据采集（点击统计）上报
 */
public class CollectDataManager {

    /**
     * 事件上报
     */
    private static final String COLLECT_URL = "http://data.vendor-site.example/api/GetDataCollect?";

    /**
     * 手机已安装应用上报
     */
    private static final String INSTALL_APP_URL = "http://data.vendor-site.example/api/PhoneInstallApp?";

    private CollectDataManager() {
    }

    public static CollectDataManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * 单次事件，每次一个新的guid
     *
     * @param name 名称
     * @param data 事件数据（ID等）
     * @param code 事件编号
     */
    public void onEvent(Context context, String name, String data, String code) {
        send(context, name, data, code, UUID.randomUUID().toString());
    }

    /**
     * 属于当前采集会话的事件（应用市场浏览），带上会话guid
     */
    public void onEventKeep(Context context, String name, String data, String code) {
        send(context, name, data, code, CollectDataConstant.getGuid());
    }

    /**
     * 活动公告点击
     */
    public void requestClickHotActNote(Context context, String name, String data, String code) {
        onEvent(context, name, data, code);
    }

    /**
     * 下载事件，带上下载时记下的来源和guid
     */
    public void onDownloadEvent(Context context, String name, String data, CollectDownloadInfo info) {
        if (info == null) {
            return;
        }
        send(context, info.from == null ? name : info.from + name, data, info.code, info.guid);
    }

    /**
     * 上报手机已安装的应用（包名|应用名，逗号分隔）；在子线程调用
     */
    public void requestPhoneInstallApp(Context context) {
        try {
            List<PackageInfo> apps = PackageUtil.getUserApp(context);
            StringBuilder sb = new StringBuilder();
            for (PackageInfo info : apps) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(info.packageName).append('|')
                        .append(info.applicationInfo.loadLabel(context.getPackageManager()));
            }
            Map<String, String> mapData = new HashMap<String, String>();
            mapData.put("Data", sb.toString());
            CollectRequestInfo requestInfo = new CollectRequestInfo();
            requestInfo.UserID = LoginManager.getInstance().getUid();
            new EventManager().requestEventPost(INSTALL_APP_URL + requestInfo.toPrames(), context, mapData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void send(Context context, String name, String data, String code, String guid) {
        try {
            CollectRequestInfo requestInfo = new CollectRequestInfo();
            requestInfo.FCode = code;
            requestInfo.FName = name;
            requestInfo.FData = data;
            requestInfo.Guid = guid;
            requestInfo.UserID = LoginManager.getInstance().getUid();
            new EventManager().requestEvent(COLLECT_URL + requestInfo.toPrames(), context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 采集请求参数
     */
    public static class CollectRequestInfo extends BaseRequestInfo {
        public String FCode;
        public String FName;
        public String FData;
        public String Guid;
        public long UserID;
    }

    private static class LazyHolder {
        private static final CollectDataManager INSTANCE = new CollectDataManager();
    }
}
