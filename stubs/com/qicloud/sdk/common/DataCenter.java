package com.qicloud.sdk.common;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the QiCloud streaming SDK's session data: the ids of the current session, its
 * stream, the last touch, the delay gathered for the next report, and an end-status record per
 * session (its times and end reason) that ReportStatus sends when the session ends.
 */
public class DataCenter {

    private static final DataCenter INSTANCE = new DataCenter();

    /** the current session, set by start (setKey) or attach */
    public volatile String session_id;
    /** the session's state as the agent last told it */
    public volatile int session_status;

    private String appkey;
    private String clientId;
    private String deviceId;
    private String sectionInfo;
    private int streamType;
    private long touchActionTime;
    private long totalDelayTime;
    /** end-status records: by package name until the session id is known, then by session id */
    private final Map<String, JSONObject> endStatus = new HashMap<String, JSONObject>();

    public static DataCenter getInstance() {
        return INSTANCE;
    }

    /** clears everything of earlier sessions (the app key stays) */
    public synchronized void initData() {
        resetData();
        deviceId = null;
        sectionInfo = null;
        touchActionTime = 0;
        totalDelayTime = 0;
        endStatus.clear();
    }

    /** forgets the current session */
    public synchronized void resetData() {
        session_id = null;
        session_status = 0;
        clientId = null;
        streamType = 0;
    }

    public synchronized void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public synchronized String getAppkey() {
        return appkey;
    }

    public synchronized void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public synchronized String getClientId() {
        return clientId;
    }

    /** the device id the register answer gave */
    public synchronized void setDeviceDate(String deviceId) {
        this.deviceId = deviceId;
    }

    public synchronized String getDeviceId() {
        return deviceId;
    }

    public synchronized void setSectionInfo(String sectionInfo) {
        this.sectionInfo = sectionInfo;
    }

    public synchronized String getSectionInfo() {
        return sectionInfo;
    }

    public synchronized void setTouchActionTime(long time) {
        touchActionTime = time;
    }

    public synchronized long getTouchActionTime() {
        return touchActionTime;
    }

    /** the video type of the current stream: 1 streamer_addr, 2 streamer_tcp_addr, 0 none */
    public synchronized int getStreamType() {
        return streamType;
    }

    /** adds a measured delay to the total of the next report */
    public synchronized void setTotalDelayTime(long delay) {
        totalDelayTime += delay;
    }

    public synchronized long getTotalDelayTime() {
        return totalDelayTime;
    }

    public synchronized void resetDelayTime() {
        totalDelayTime = 0;
    }

    private JSONObject record(String key) {
        JSONObject record = endStatus.get(key);
        if (record == null) {
            record = new JSONObject();
            endStatus.put(key, record);
        }
        return record;
    }

    private void put(String key, String name, Object value) {
        if (key == null) {
            return;
        }
        try {
            record(key).put(name, value);
        } catch (JSONException e) {
            // a name is never null here
        }
    }

    /** the start of a session, known by its package until the answer names the session */
    public synchronized void setStartTime(String packageName, long time) {
        put(packageName, "start_time", time);
        put(packageName, "package", packageName);
    }

    /** the start answered with this session: its record moves from the package to the session */
    public synchronized void setKey(String sessionId, String packageName) {
        session_id = sessionId;
        JSONObject record = endStatus.remove(packageName);
        if (record != null && sessionId != null) {
            endStatus.put(sessionId, record);
        }
        put(sessionId, "session_id", sessionId);
        put(sessionId, "client_id", clientId);
        put(sessionId, "app_key", appkey);
        put(sessionId, "device_id", deviceId);
        put(sessionId, "section", sectionInfo);
    }

    public synchronized void setData(String sessionId, String videoHost, int videoPort, int sessionStatus, int videoType) {
        session_status = sessionStatus;
        streamType = videoType;
        put(sessionId, "video_host", videoHost);
        put(sessionId, "video_port", videoPort);
        put(sessionId, "session_status", sessionStatus);
        put(sessionId, "proto", videoType);
    }

    public synchronized void setSorketStartTime(String sessionId, long time) {
        put(sessionId, "socket_start_time", time);
    }

    public synchronized void setShowVideoTime(String sessionId, long time) {
        put(sessionId, "show_video_time", time);
    }

    public synchronized void setCloseAppTime(String sessionId, long time) {
        put(sessionId, "close_time", time);
    }

    /** why the current session ended */
    public synchronized void setEndError(String error) {
        put(session_id, "end_error", error);
    }

    /** the last decoder failure of the current session */
    public synchronized void setVideoDecodeErr(String error) {
        put(session_id, "video_decode_err", error);
    }

    /** the end-status record of a session (or of a package not yet started), or null */
    public synchronized JSONObject getEndStatus(String key) {
        JSONObject record = key == null ? null : endStatus.get(key);
        if (record == null) {
            return null;
        }
        try {
            return new JSONObject(record.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    public synchronized void resetEndStauts() {
        endStatus.clear();
    }
}
