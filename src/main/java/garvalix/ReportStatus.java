/*
 * Sends playback and connection telemetry to a server through the Network singleton, in one of two
 * forms. One is a JSON body sent with a channel name through report(). The other is a query-style
 * string of key=value pairs joined with '&' sent through reportGet(). Timings are read from
 * SharedPreferencesUtil keys and session identity from the DataCenter singleton.
 * reportConnectStatus reads all of the timing values and then calls
 * SharedPreferencesUtil.clearData.
 */
package garvalix;

import android.content.Context;
import android.util.Log;

import com.qicloud.sdk.common.Common;
import com.qicloud.sdk.common.DataCenter;
import com.qicloud.sdk.common.Network;
import com.qicloud.sdk.common.QCLog;
import com.qicloud.sdk.common.SharedPreferencesUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportStatus {
    /**
     * Created lazily by getInstance on its first call and reused by every later call.
     */
    private static ReportStatus instance;

    /**
     * Sent as the version= field of each query-string report.
     */
    private static final String  mVersion =  "1.2";

    public static ReportStatus getInstance(){
        if(instance == null){
            instance = new ReportStatus();
        }
        return instance;
    }

    /**
     * Only logs the outcome. A JSONException is printed, and the object is still sent with
     * whatever fields were put before it.
     */
    public void reportStreamStatus(String videoHost, int videoPort,String sessionId,String tag){
        JSONObject object = new JSONObject();
        try {
            // Joins host, port and session with slashes, e.g. host "h", port 8000, session "s1"
            // gives "h/8000/s1".
            object.put("video_url",videoHost + "/"+videoPort+"/" + sessionId);
            object.put("clent_id",DataCenter.getInstance().getClientId());
            object.put("session_id",sessionId);
            object.put("tag",tag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        report(object, "QICLOUD", new Network.RequestResult() {
            @Override
            public void response(String s) {
                Log.d("jason","response" + s);
            }

            @Override
            public void error(int i, String s) {
                Log.d("jason","code = " + i + " message = " + s);
            }
        });
    }

    public void statusReport(Context context, Network.RequestResult callback, String sendPeerId){
        // A null end status means there is nothing to send, so the method returns without
        // reporting or resetting anything.
        JSONObject object = DataCenter.getInstance().getEndStatus(sendPeerId);
        if(object == null){
            Log.d("jason","statusReport no data");
            return;
        }
        // With a null context the net_type and delay_time fields are left out and the total delay
        // is not reset.
        if(context != null){
            try {
                object.put("net_type",Common.getNetWorkType(context));
                // The total delay is read before resetDelayTime so that the next report starts
                // counting from zero.
                object.put("delay_time",DataCenter.getInstance().getTotalDelayTime());
                DataCenter.getInstance().resetDelayTime();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        report(object, "QICLOUD", callback);
        // Runs right after report() is called, without waiting for the callback's response or
        // error.
        DataCenter.getInstance().resetEndStauts();
    }

    public void errReport(String errMsg,Network.RequestResult callback){
        JSONObject object = new JSONObject();
        try {
            object.put("err_msg",errMsg);
            // Sits inside the try, so nothing is sent if putting err_msg throws.
            report(object, "QICLOUD", callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks two levels under the log path: each entry of the root, then each file inside it. Every
     * file's lines are joined with commas. Only files named con_report, ignoring case, are sent,
     * and each one is deleted only when the server responds, so a failed upload keeps it for the
     * next call. Any exception stops the whole walk.
     */
    public void reportSdcardLog(){
        StringBuffer sb = new StringBuffer("");
        try{
            File logFile =  new File(QCLog.getInstance().getLogFilePath());
            Log.d("jason", "logFile path: " + QCLog.getInstance().getLogFilePath());
            File files[] = logFile.listFiles();
            if(files.length > 0){
                for(File f:files){
                    File datefiles[] = f.listFiles();
                    if(datefiles.length == 0){
                        continue;
                    }
                    for(final File f1:datefiles){
                        Log.d("jason", "f name :" + f1.getName());
                        // The shared buffer is cleared per file so that one file's content never
                        // leaks into the next.
                        sb.setLength(0);
                        InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(f1),"UTF-8");
                        BufferedReader reader = new BufferedReader(inputStreamReader);
                        String line = "";
                        while ((line = reader.readLine()) !=null){
                            sb.append(line);
                            sb.append(",");
                        }
                        // Drops the trailing comma, e.g. lines "a" and "b" build "a,b," and send
                        // "a,b".
                        String sendMsg = sb.substring(0,sb.lastIndexOf(",")).toString();
                        Log.d("jason", "line msg: "+ sendMsg);
                         if(f1.getName().equalsIgnoreCase("con_report"))
                         {
                             reportGet(sendMsg, new Network.RequestResult() {
                                 @Override
                                 public void response(String s) {
                                     f1.delete();
                                 }
                                 @Override
                                 public void error(int i, String s) {
                                     Log.d("jason", "report_sdcard_log code = " + i + " message = " + s);
                                 }
                             });
                         }
                    }
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Builds an http_info query string. st is the stored call start time and rt is the delay up to
     * the start response, e.g. start 1000 and response 1350 give rt=350. rt, msg and http_code
     * come from the caller, and the other fields come from DataCenter and the device. Errors are
     * only logged.
     */
    public void reportHttpInfo(Context context,String ak ,int rt ,String msg ,int http_code){
        long begin = SharedPreferencesUtil.getLong(context,"call_start_method_time");
        long end = SharedPreferencesUtil.getLong(context,"start_resp_time");
        long http_delay = end - begin;
        String accessKey = ak;
        String clientId = DataCenter.getInstance().getClientId();
        String session =  DataCenter.getInstance().session_id;
        String secInfo = DataCenter.getInstance().getSectionInfo();
        String ime = Common.getDeviceId(context);
        String netType = Common.getNetWorkType(context);
        int protol = DataCenter.getInstance().getStreamType();
        String tag = "type=http_info" + "&st=" + begin + "&rt="+ http_delay +"&rtn="+ rt +"&ak="+ accessKey  +"&cc="+clientId +"&ss="+session+"&scn="+secInfo +
                "&net=" +netType +"&msg=" + msg + "&http_code=" + http_code + "&imei=" + ime +"&proto=" + protol+"&version=" + mVersion;
        Log.d("jason",  "tag :" + tag);
        reportGet(tag, new Network.RequestResult() {
            @Override
            public void response(String s) { }

            @Override
            public void error(int i, String s) {
                Log.d("jason", "report code = " + i + " response=" + s);
            }
        });
    }

    /**
     * Derives connection timings from stored timestamps and reports them as con_status. With call
     * start 1000, connect 1200, view 1500 and end 4000: ctm=300, spt=500, ttt=3000.
     */
    public void reportConnectStatus(Context context){
        long startTime = SharedPreferencesUtil.getLong(context,"call_start_method_time");
        long endTime = SharedPreferencesUtil.getLong(context,"start_resp_time");
        long durationTime = endTime - startTime;
        int rtn = SharedPreferencesUtil.getInt(context,"start_resp_rtn");
        long conTime = SharedPreferencesUtil.getLong(context,"connect_stream_time");
        long ip_flag_time = SharedPreferencesUtil.getLong(context,"get_view_time");
        // ctm
        long ctm = ip_flag_time - conTime;
        //end time
        long end_time = SharedPreferencesUtil.getLong(context,"end_time");
        //spt
        long spt = ip_flag_time  - startTime;
        //ttt
        long ttt = end_time - startTime;
        // Missing frame times default to 0, which makes the matching f value negative or a large
        // gap.
        long  f1_time = SharedPreferencesUtil.getLong(context,"video_data_one",0);
        long  f2_time = SharedPreferencesUtil.getLong(context,"video_data_two",0);
        long  f3_time = SharedPreferencesUtil.getLong(context,"video_data_three",0);
        // f1 is the time from connect to the first video frame, and f2 and f3 are the gaps between
        // the first, second and third frames.
        long f1 = f1_time - conTime;
        long f2 = f2_time - f1_time;
        long f3 = f3_time - f2_time;
        String ak = DataCenter.getInstance().getAppkey();
        String cc = DataCenter.getInstance().getClientId();
        String ss = DataCenter.getInstance().session_id;
        String scn = DataCenter.getInstance().getSectionInfo();
        // Frame counts at one, three and five minutes default to -1 when they were never stored.
        // They are sent as c1, c3 and c5.
        int f1_video_count = SharedPreferencesUtil.getInt(context,"video_count_one_min",-1);
        int f2_video_count = SharedPreferencesUtil.getInt(context,"video_count_three_mins",-1);
        int f3_video_count = SharedPreferencesUtil.getInt(context,"video_count_five_mins",-1);
        String netType = Common.getNetWorkType(context);
        int protol = DataCenter.getInstance().getStreamType();
        int exit_type = SharedPreferencesUtil.getInt(context,"action",-1);
        String tag = "type=con_status" + "&st=" + startTime + "&rt="+ durationTime +"&rtn="+ rtn +"&ak="+ ak  +"&cc="+cc
                +"&ss="+ss+"&scn="+scn + "&ctm=" + ctm + "&spt=" + spt
                +"&ttt="+ ttt +"&f1="+ f1 +"&f2="+ f2+ "&f3=" + f3
                +"&c1=" + f1_video_count + "&c3=" + f2_video_count + "&c5=" + f3_video_count
                +"&net=" +netType +"&proto=" + protol + "&action=" + exit_type +"&version=" + mVersion;

        Log.d("jason", "tag :" + tag);
        // Called only after every stored value has been copied into locals, so the tag already
        // holds them.
        SharedPreferencesUtil.clearData(context);
        reportGet(tag, new Network.RequestResult() {
            @Override
            public void response(String s) {  }

            @Override
            public void error(int i, String s) {
                Log.d("jason","report code = " + i + " response=" + s);
            }
        });
    }

    /**
     * Reports an event of the caller's choosing as the type field, with ui_action as info. st
     * defaults to -1 when no start time was stored.
     */
    public void  reportDisconnect(Context context, String ak,String yunxin, String ss,String event,int ui_action){
        String accessKey = ak;
        String clientId = yunxin;
        String session =  ss;
        String netType = Common.getNetWorkType(context);
        int protol = DataCenter.getInstance().getStreamType();
        long startTime = SharedPreferencesUtil.getLong(context,"call_start_method_time",-1);
        String tag = "type=" + event + "&info=" + ui_action + "&ak="+ accessKey +"&ss="+ session+"&cc=" + clientId + "&net=" +netType +"&proto=" + protol +"&st=" + startTime +"&version=" + mVersion;
        reportGet(tag, new Network.RequestResult() {
            @Override
            public void response(String s) {

            }

            @Override
            public void error(int i, String s) {
                Log.d("jason","report code = " + i + " response=" + s);
            }
        });
    }

    /**
     * Sends a JSON payload under the given channel.
     */
    public void report(JSONObject extendInfo, String channel, Network.RequestResult callback) {
        Network.getInstance().trackBehavior_http(extendInfo, channel, callback);
    }

    /**
     * Sends a prebuilt key=value string, as made by the GET-style reporters above.
     */
    public void reportGet(String extendInfo, Network.RequestResult callback) {
        Network.getInstance().reportStatus(extendInfo, callback);
    }
}
