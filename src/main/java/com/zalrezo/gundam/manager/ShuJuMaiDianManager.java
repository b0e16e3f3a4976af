/*
 * Records user actions (searches, follows, logins, app starts, script runs) as JSON-like text in
 * separate per-event log files, and uploads them in one request once they grow large enough. Each
 * ShuJuMaiDian_* method builds one record ending in the "[douhao]" marker and hands it to
 * writeToSDFile, which URL-encodes it. initHttpRequest measures the log directory; if it is large
 * it merges all files through redAllMsg and readSDcard into one payload and posts it. The
 * directory is deleted only when the server answers with code 1. All methods share one singleton
 * and its single request helper.
 */
package com.zalrezo.gundam.manager;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.constants.Constants;
import com.zalrezo.gundam.model.LoginResultInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.model.request.BaseIndexRequestInfo;
import com.zalrezo.gundam.model.request.SearchRequestInfo;
import com.zalrezo.gundam.model.request.ShuJuMaiDianRequestInfo;
import com.zalrezo.gundam.model.request.TopicAttentionRequestInfo;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.FileSizeUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.utils.YXFWFileUtils;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.util.FileUtils;
import com.zalrezo.util.ScreenUtil;
import com.zalrezo.util.TelephoneUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ShuJuMaiDianManager {
    public static final String SHUJUMAIDIAN_DIR = "actionLL" + File.separatorChar;
    public static final String SHUJUMAIDIAN_FILE_SSLS = "action_ssls_log.txt";
    public static final String SHUJUMAIDIAN_FILE_GZLS = "action_gzls_log.txt";
    public static final String SHUJUMAIDIAN_FILE_YHDL = "action_yhdl_log.txt";
    public static final String SHUJUMAIDIAN_FILE_AZXZ = "action_azxz_log.txt";
    public static final String SHUJUMAIDIAN_FILE_RJQD = "action_rjqd_log.txt";
    public static final String SHUJUMAIDIAN_FILE_JBYX = "action_jbyx_log.txt";
    /**
     * Created by initHttpRequest and never reset, so it is null until that method has run once.
     */
    private ActivityHttpHelper actionLogRequest;

    private ShuJuMaiDianManager() {
        super();
    }

    public static ShuJuMaiDianManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * Builds the upload helper and, in the same call, checks whether the logs are worth sending.
     * Failures in measuring, reading or posting are printed and swallowed, and a network error is
     * ignored. The logs then stay on disk and are checked again on the next call.
     */
    public void initHttpRequest(Context context) {
        actionLogRequest = new ActivityHttpHelper(new IUIDataListener() {

            @Override
            public void uiDataSuccess(Object data) {
                try {
                    // Any non-wrapper or null result throws here and is silently dropped, which
                    // leaves the logs in place.
                    ResultWrapper<LoginResultInfo> appUpdateResultResult = (ResultWrapper<LoginResultInfo>) data;
                    if (appUpdateResultResult.getCode() == 1) {
                        // Deletion happens only after the server confirms, so records written
                        // before a failed upload are sent again later.
                        Util.DeleteFolder(Constants.FENGWO_FILE + SHUJUMAIDIAN_DIR);
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void uiDataError(VolleyError error) {


            }
        }, new IAnalysisJson() {
            @Override
            public Object getData(String jsonData) {
                return HttpUtil.dataSwitch(jsonData, new TypeToken<ResultWrapper<LoginResultInfo>>() {
                });
            }
        });
        try {
            // size type 2 = kilobytes
            double size = FileSizeUtil.getFileOrFilesSize(Constants.FENGWO_FILE + SHUJUMAIDIAN_DIR, 2);
            CLog.d("SHADOW_ZENG", "日志大小=" + size + "K");
            // The size is in kilobytes, so a 20 KB directory is left alone and a 30 KB directory
            // is uploaded.
            if (size > 27) {
                Map<String, String> mapData = new HashMap<String, String>();
                // The merged payload from redAllMsg travels as the "Data" form field, while the
                // bury type goes in the query string.
                mapData.put("Data", redAllMsg());
                ShuJuMaiDianRequestInfo shujuInfo = new ShuJuMaiDianRequestInfo();
                shujuInfo.setBuryType(1);
                String prame = shujuInfo.toPrames();
                String strServer = "http://data.app.example/api/GetDataBury?" + prame;
                actionLogRequest.sendPostRequest(context, strServer, mapData, MyValues.getInstance().TIME_OUT);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Merges the six logs into one brace-wrapped object with a "Data=" prefix, one named array per
     * file. A file holding "{a}[douhao]{b}[douhao]" comes back from readSDcard as
     * "{a}[douhao]{b}[douhao]{}". The markers then become commas, giving "[ {a},{b},{} ]", so the
     * trailing empty object absorbs the last comma. A missing or blank file gives "[  ]". Every
     * section except AppStart ends with a comma, so AppStart must stay last.
     */
    public String redAllMsg() {
        String fgf = "[douhao]";
        String FILE_SSLS = null;
        String FILE_GZLS = null;
        String FILE_YHDL = null;
        String FILE_AZXZ = null;
        String FILE_RJQD = null;
        String FILE_JBYX = null;
        // If anything throws partway, the sections not yet built stay null and are concatenated as
        // the text "null".
        try {
            FILE_SSLS = "action_ssls_log.txt";
            FILE_SSLS = readSDcard(FILE_SSLS);
            FILE_SSLS = FILE_SSLS.replace(fgf, ",");
            FILE_SSLS = "\"SouoSuLS\": [ " + FILE_SSLS + " ]" + ",";
            FILE_GZLS = "action_gzls_log.txt";
            FILE_GZLS = readSDcard(FILE_GZLS);
            FILE_GZLS = FILE_GZLS.replace(fgf, ",");
            FILE_GZLS = "\"GuanZhuLS\": [ " + FILE_GZLS + " ]" + ",";
            FILE_YHDL = "action_yhdl_log.txt";
            FILE_YHDL = readSDcard(FILE_YHDL);
            FILE_YHDL = FILE_YHDL.replace(fgf, ",");
            FILE_YHDL = "\"UserLogin\": [ " + FILE_YHDL + " ]" + ",";
            FILE_AZXZ = "action_azxz_log.txt";
            FILE_AZXZ = readSDcard(FILE_AZXZ);
            FILE_AZXZ = FILE_AZXZ.replace(fgf, ",");
            FILE_AZXZ = "\"UNaInstall\": [ " + FILE_AZXZ + " ]" + ",";
            FILE_JBYX = "action_jbyx_log.txt";
            FILE_JBYX = readSDcard(FILE_JBYX);
            FILE_JBYX = FILE_JBYX.replace(fgf, ",");
            FILE_JBYX = "\"UNaInstall\": [ " + FILE_JBYX + " ]" + ",";
            FILE_RJQD = "action_rjqd_log.txt";
            FILE_RJQD = readSDcard(FILE_RJQD);
            FILE_RJQD = FILE_RJQD.replace(fgf, ",");
            FILE_RJQD = "\"AppStart\": [ " + FILE_RJQD + " ]";
        } catch (Exception e) {
            e.printStackTrace();
        }
        String DATA = "Data={" + FILE_SSLS + FILE_GZLS + FILE_YHDL + FILE_AZXZ + FILE_JBYX + FILE_RJQD + "}";
        return DATA;
    }


    /**
     * Returns the named log's contents under the shared directory, URL-decoded, or "" when the
     * file is absent or cannot be read.
     */
    public String readSDcard(String FILE) {
        StringBuffer str = new StringBuffer();
        FileInputStream fileR;
        String st = "";
        String readMsg = "";
        try {
            File file = new File(Constants.FENGWO_FILE + SHUJUMAIDIAN_DIR + FILE);
            if (file.exists()) {
                fileR = new FileInputStream(file);
                BufferedReader reads = new BufferedReader(
                        new InputStreamReader(fileR));
                // readLine drops line breaks. Records keep their own line breaks only in encoded
                // form, because writeToSDFile URL-encodes them first.
                while ((st = reads.readLine()) != null)
                    str.append(st);
                fileR.close();
                readMsg = str.toString();
                // Decoding turns "+" back into spaces and %-escapes back into characters,
                // reversing the URLEncoder step on write.
                readMsg = URLDecoder.decode(String.valueOf(readMsg), "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (readMsg != null) {
            if (readMsg.trim().length() > 0) {
                // Closes the last record's trailing separator with an empty object; see redAllMsg.
                readMsg += "{}";
            }
        }
        return readMsg;
    }

    /**
     * Stores one record in the named log file, creating the file first if it does not exist.
     * Encoding the record makes quotes, commas and line breaks into %-escapes, so the "[douhao]"
     * markers are the only structure left in the file text.
     */
    public void writeToSDFile(String msg, String FILE) {
        try {
            String path = YXFWFileUtils.SHUJUMAIDIAN_DIR + FILE;
            msg = URLEncoder.encode(String.valueOf(msg), "UTF-8");
            File file = new File(path);
            CLog.i(CLog.class.getSimpleName(), "writeToSDFile -----path.txt:" + path + ",");
            if (!file.exists()) {
                FileUtils.createFile(file.getPath());
            }

            FileUtils.writeFile(file, msg.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the device's last known position as "longitude-latitude" without requesting a new
     * fix. The provider is the best enabled one for the criteria. With no matching provider or no
     * cached fix the result is "0.0-0.0".
     */
    public String getJingWeiDu(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_HIGH);
        criteria.setSpeedRequired(true);
        criteria.setBearingRequired(false);
        criteria.setAltitudeRequired(true);
        String provider = locationManager.getBestProvider(criteria, true);
        Location loc = provider == null ? null : locationManager.getLastKnownLocation(provider);
        String J_W_du = gps_loc(loc);
        return J_W_du;
    }

    private String gps_loc(Location loc) {
        double self_weidu = 0.0;
        double self_jindu = 0.0;
        if (loc != null) {
            loc.getAccuracy();
            self_weidu = loc.getLatitude();
            self_jindu = loc.getLongitude();
        }
        // Longitude comes first, so 116.4 east and 39.9 north give "116.4-39.9", and a negative
        // value adds its own minus sign, for example "-73.9-40.7".
        String J_W = self_jindu + "-" + self_weidu;
        return J_W;

    }

    /**
     * Logs a follow or unfollow of a user. The caller's name argument goes into the Type field,
     * and the record ends with the separator that redAllMsg turns into a comma.
     */
    public void ShuJuMaiDian_GZLS(Context context, BaseIndexRequestInfo AType_IndexRequestInfo, String AddAttUserName) {
        try {
            // 用户ID 操作类型 IMEI 添加时间 关注用户ID 关注用户名称
            String shu_ju_mai_dian_gzls = "{\"Type\": \"" + AddAttUserName + "\"," +
                    "\"AddAttUserID\": \"" + AType_IndexRequestInfo.getAddAttUserID() + "\"," +
                    "\"AddTime\": " + new Date().getTime() + "," +
                    "\"Status\": " + AType_IndexRequestInfo.getType() + ", \"UserId\": " + AType_IndexRequestInfo.getUserID() + "," +
                    "\"IMEI\": \"" + TelephoneUtil.getIMEI(context) + "\"," +
                    "\"ChannelName\":\" " + BaseApplication.getInstance().getChannel() + "\"" +
                    "}[douhao]";
            getInstance().writeToSDFile(shu_ju_mai_dian_gzls, SHUJUMAIDIAN_FILE_GZLS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a topic follow into the same file as user follows, with Type fixed to "topic" and the
     * topic ID in the AddAttUserID field.
     */
    public void ShuJuMaiDian_GZLS2(Context context, TopicAttentionRequestInfo mRequestInfo) {
        try {
            // 用户ID 操作类型 IMEI 添加时间 关注用户ID 关注用户名称
            String shu_ju_mai_dian_gzls =
                    "{\"Type\": \"topic\"," +
                            "\"AddAttUserID\": \"" + mRequestInfo.getTopicID() + "\"," +
                            "\"AddTime\": " + new Date().getTime() + "," +
                            "\"Status\": " + mRequestInfo.getOType() + ", \"UserId\": " + mRequestInfo.getUserID() + "," +
                            "\"IMEI\": \"" + TelephoneUtil.getIMEI(context) + "\"," +
                            "\"ChannelName\":\" " + BaseApplication.getInstance().getChannel() + "\"" +
                            "}[douhao]";
            getInstance().writeToSDFile(shu_ju_mai_dian_gzls, SHUJUMAIDIAN_FILE_GZLS);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Logs a search. The caller passes in the time the search started, and ResultTime is taken
     * now, so the server can work out the delay. Only the search key goes through escapeJson.
     */
    public void ShuJuMaiDian_SSLS(Context context, int AHasMsg, SearchRequestInfo mRequestInfo, Date AsearchTime) {
        try {
            //搜索内容，用户ID 有无框线结果 搜索时间 返回结果时
            String shu_ju_mai_dian_ssls =
                    "{\"SearchKey\": \"" + escapeJson(mRequestInfo.getSearchKey()) + "\"" +
                            ", \"UserId\": " + mRequestInfo.getUserId() + "" +
                            ",\"SearchTime\": " + AsearchTime.getTime() + "" +
                            ",\"ResultTime\": " + new Date().getTime() + "" +
                            ",\"HasMsg\": " + AHasMsg + "," +
                            "\"IMEI\": \"" + TelephoneUtil.getIMEI(context) + "\"," +
                            "\"ChannelName\":\" " + BaseApplication.getInstance().getChannel() + "\"" +
                            "}[douhao]";
            getInstance().writeToSDFile(shu_ju_mai_dian_ssls, SHUJUMAIDIAN_FILE_SSLS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs device and session details: network type, carrier, screen size as "WxH", total memory,
     * channel and location. The app version is read from preferences, with "0.0" when it is unset.
     */
    public void ShuJuMaiDian_YHDL(Context context) {
        try {
            String shu_ju_mai_dian_yhdl =
                    "{\"NetType\": " + Util.getNetWorkType(context) + "," +
                            "\"ProvidersName\": \"" + Util.getProvidersName(context) + "\"," +
                            "\"ScreepWH\": \"" + ScreenUtil.getCurrentScreenWidth(context) + "X" + ScreenUtil.getCurrentScreenHeight(context) + "\"" +
                            ",\"TotalMemorySize\": " + Util.getTotalMemorySize(context) + "" +
                            ",\"IMEI\": \"" + TelephoneUtil.getIMEI(context) + "\"" +
                            ",\"ChannelName\":\" " + BaseApplication.getInstance().getChannel() + "\"" +
                            ",\"ResultTime\": " + new Date().getTime() + "" +
                            ",\"AppVersion\":\" " + SharepreferenceUtils.getSharedPreferencesToString(MyValues.getInstance().NOW_APP_VERSION_NAME, "0.0") +
                            "\",\"LocationJW\":\" " + ShuJuMaiDianManager.getInstance().getJingWeiDu(context) + "\"" +
                            "}[douhao]";
            getInstance().writeToSDFile(shu_ju_mai_dian_yhdl, SHUJUMAIDIAN_FILE_YHDL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs an app start of the given type. Time and ResultTime are both taken now, so they differ
     * by at most a few milliseconds.
     */
    public void ShuJuMaiDian_RJQD(Context context, int AType) {

        try {
            String shu_ju_mai_dian_rjqd =
                    "{\"Type\": " + AType + "" +
                            ",\"Time\": " + new Date().getTime() + "" +
                            ",\"ResultTime\": " + new Date().getTime() + "" +
                            ",\"IMEI\": \"" + TelephoneUtil.getIMEI(context) + "\"" +
                            ",\"AppVersion\":\" " + SharepreferenceUtils.getSharedPreferencesToString(MyValues.getInstance().NOW_APP_VERSION_NAME, "0.0") +
                            "\",\"ChannelName\":\" " + BaseApplication.getInstance().getChannel() + "\"" +
                            ",\"TotalMemorySize\": " + Util.getTotalMemorySize(context) + "" +
                            ",\"ScreepWH\": \"" + ScreenUtil.getCurrentScreenWidth(context) + "X" + ScreenUtil.getCurrentScreenHeight(context) + "\"" +
                            ",\"LocationJW\":\" " + ShuJuMaiDianManager.getInstance().getJingWeiDu(context) +
                            "\",\"ProvidersName\": \"" + Util.getProvidersName(context) +
                            "\"}[douhao]";
            getInstance().writeToSDFile(shu_ju_mai_dian_rjqd, SHUJUMAIDIAN_FILE_RJQD);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a script run, taking the user ID from LoginManager rather than from the caller.
     */
    public void ShuJuMaiDian_JBYX(Context context, TwitterInfo AtwitterInfo, int FromWhere) {
        try {
            // 脚本ID 脚本名称 用户ID UserId IMEI 时间 来自哪里
            String shu_ju_mai_dian_jbyx =
                    "{\"FromWhere\": " + FromWhere + "" +
                            ",\"ScriptId\": " + AtwitterInfo.getScriptID() + "" +
                            ",\"ScriptName\": \"" + AtwitterInfo.getScriptName() + "\"" +
                            ",\"UserId\": " + LoginManager.getInstance().getUid() + "" +
                            ",\"IMEI\": \"" + TelephoneUtil.getIMEI(context) + "\"" +
                            ",\"RunTime\": " + new Date().getTime() + "" +
                            ",\"ChannelName\":\" " + BaseApplication.getInstance().getChannel() + "\"" +
                            "}[douhao]";

            getInstance().writeToSDFile(shu_ju_mai_dian_jbyx, SHUJUMAIDIAN_FILE_JBYX);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Escapes backslashes before quotes, so the backslashes added for quotes are not doubled:
     * a"b\c becomes a\"b\\c. A null key returns null, which ends up in the record as the text
     * null.
     */
    private static String escapeJson(String s) {
        if (s == null) {
            return null;
        }
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /**
     * The holder class is loaded only on the first getInstance call, and the JVM's class
     * initialization creates the single instance exactly once.
     */
    private static class LazyHolder {
        private static final ShuJuMaiDianManager INSTANCE = new ShuJuMaiDianManager();
    }

}
