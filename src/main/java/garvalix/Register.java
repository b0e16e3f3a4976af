/*
 * Registers the device with the login server through Network. The reply is handled in two steps:
 * parseRegister stores the first entry's HTTP host and port and its speed-test endpoint, and adds
 * a QINetInfo for every entry to NetInfoList. After that, QCIListener.initResult is told the
 * outcome. Once registration has succeeded, speedTest(SpeedTest, Activity) plays a network-test
 * stream from the stored speed endpoint on a new SurfacePlayer and reports a per-frame delay. The
 * remaining methods read UDT statistics from whichever SurfacePlayer is passed in and return 0
 * when the player or its statistics are missing. init must complete with success before speedTest
 * will run with a non-null SpeedTest.
 */
package garvalix;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import garvalix.LiveShow.ScriptData;

import com.qicloud.sdk.common.Common;
import com.qicloud.sdk.common.DataCenter;
import com.qicloud.sdk.common.DeviceInfo;
import com.qicloud.sdk.common.NetInfoList;
import com.qicloud.sdk.common.Network;

import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONObject;

public class Register {

    /**
     * Holds the player created by the last speedTest call. stop_speedTest clears it, and
     * getReceiveRate reads from it.
     */
    public SurfacePlayer player_speed;

    private String host;
    private String chanel;
    private int port;
    private QCIListener mListener;
    private String reg_id;
    /**
     * Set only when a response has rtn 0 or 200. Once set, it gates speedTest for callers that
     * pass a SpeedTest.
     */
    private boolean isInitSuccsee = false;
    /**
     * Set true by init. It is cleared only by the response callback when a listener is present;
     * the error callback leaves it unchanged.
     */
    private boolean isInitIng;
    public String jifang;

    /**
     * Default speed-test endpoint. It is used until a successful register response or setSpeedIp
     * and setSpeedPort replace it.
     */
    private String speed_ip = "203.0.113.208";
    private int speed_port = 22356;
    private String speed_name;

    /**
     * The listener and chanel must be stored before register, because the request and its
     * callbacks read both fields.
     */
    public void init(String appID, String chanel, Context c, QCIListener mListener) {
        this.mListener = mListener;
        this.chanel = chanel;
        isInitIng = true;
        register(appID, c);
        DataCenter.getInstance().initData();
    }

    private void register(String appKey, final Context c) {
        JSONObject jobj = DeviceInfo.getLoginDeviceInfo(appKey, c);
        Log.v("QC", "register address=" + Network.getInstance().getLoginListAddress() + " json = " + jobj);
        Network.getInstance().register(c, Network.getInstance().getLoginListAddress(),
                chanel, jobj, new Network.RequestResult() {

                    @Override
                    public void response(String response) {
                        // Runs first, so host, port, speed fields and NetInfoList are set before
                        // initResult fires. It fills them only when rtn is 0 or 200 and
                        // media_available is true.
                        parseRegister(response, c);
                        if (mListener != null) {
                            isInitIng = false;
                            try {
                                JSONObject jobj = new JSONObject(response);
                                Log.v("QC", "register response = " + jobj.toString());

                                int rtn = jobj.getInt("rtn");
                                // Both 0 and 200 count as success, the same rule parseRegister
                                // applies.
                                if (rtn == 200 || rtn == 0) {
                                    isInitSuccsee = true;
                                    Log.v("QC", "register success");
                                    JSONArray jarry = jobj.getJSONArray("entries");
                                    JSONArray sectionArry = new JSONArray();
                                    JSONObject reObj = new JSONObject();
                                    // Only the first entry updates the Network addresses (addr
                                    // first, then url_prefix) and sets jifang. Every entry's
                                    // section is appended to sectionArry. setSectionInfo runs once
                                    // per entry but always receives the first entry's section.
                                    for (int i = 0; i != jarry.length(); i++) {
                                        JSONObject object = jarry.getJSONObject(i);
                                        if (i == 0) {
                                            Network.getInstance().update(object.getString("addr"));
                                            String urlPrefix = object.getString("url_prefix");
                                            if (urlPrefix != null)
                                                Network.getInstance().update(object.getString("url_prefix"));
                                            jifang = object.getString("section");
                                        }
                                        sectionArry.put(object.getString("section"));
                                        DataCenter.getInstance().setSectionInfo(jifang);
                                    }
                                    reObj.put("section", sectionArry);
                                    DataCenter.getInstance().setDeviceDate(jobj.getString("device_id"));
                                    // Reports success with the server's client_id and the first
                                    // entry's section.
                                    mListener.initResult(QCIErr.QCIErr_INIT_SUCCESS, jobj.getString("client_id"), jifang);
                                } else {
                                    // The error text comes from err_msg, then from msg, then from
                                    // an empty string. For example, {"rtn":500,"msg":"busy"}
                                    // passes "busy".
                                    mListener.initResult(QCIErr.QCIErr_NOT_SPECIFIED, jobj.optString("err_msg", jobj.optString("msg")), "");
                                    Log.v("QC", "register error");
                                }

                            } catch (Exception e) {
                                Log.v("QC", "exception response error " + e.toString());
                            }
                        }
                    }

                    @Override
                    public void error(int code, String errorMsg) {
                        Log.v("QC", code + "/" + errorMsg);
                        if (mListener != null) {
                            // The HTTP or network error code is passed as its decimal string, with
                            // an empty section.
                            mListener.initResult(QCIErr.QCIErr_REGISTER_SERVER_ERROR, code + "", "");
                        }
                    }
                });
    }

    /**
     * Shows a toast when rtn is a failure or when media_available is false; in both cases nothing
     * else is stored. Otherwise it stores client_id, reads the first entry's endpoints through
     * speedTest(JSONObject), and records every entry in NetInfoList. Any exception, such as a
     * missing media_available field, ends parsing silently and keeps whatever was already stored.
     */
    private void parseRegister(String data, Context context) {
        JSONObject jobj;
        int rtn;
        boolean mediaAvailable;
        try {
            jobj = new JSONObject(data);
            rtn = jobj.getInt("rtn");
            if (rtn != 0 && rtn != 200) {
                Common.showToast(context, jobj.getString("err_msg"));
            } else {
                mediaAvailable = jobj.getBoolean("media_available");
                if (!mediaAvailable) {
                    Common.showToast(context, "您的机型暂不能使用");
                } else {
                    reg_id = jobj.getString("client_id");
                    JSONArray addArray = jobj.getJSONArray("entries");
                    if (addArray.length() > 0) {
                        JSONObject jone = addArray.getJSONObject(0);
                        speedTest(jone);
                    }

                    // The loop starts at 0, so the first entry is also stored in NetInfoList,
                    // alongside the host and speed fields set above.
                    for (int i = 0; i < addArray.length(); i++) {
                        JSONObject jtwo = addArray.getJSONObject(i);
                        setNetInfoList(jtwo);
                    }
                }


            }
        } catch (Exception e) {
        }
    }

    /**
     * Parses one entry into a new QINetInfo. If anything fails, the error is logged and no record
     * is added for that entry.
     */
    private void setNetInfoList(JSONObject jother) {
        QINetInfo netInfo = new QINetInfo();
        try {
            String httpadd = jother.getString("addr");
            // http_host keeps the whole addr value including the port. For "host:8080", http_host
            // is "host:8080" and http_port is 8080.
            netInfo.http_host = httpadd;

            // An addr or speed_test value without a colon makes the [1] index throw, which skips
            // this entry.
            String httpport = httpadd.split(":")[1];
            netInfo.http_port = Integer.parseInt(httpport);

            String speedPort = jother.getString("speed_test");

            String speedip = speedPort.split(":")[0];
            String port = speedPort.split(":")[1];

            String name = jother.getString("prop_resolution");

            netInfo.speed_ip = speedip;
            netInfo.speed_port = Integer.parseInt(port);
            netInfo.speed_name = name;
            netInfo.jifang = jother.getString("section");
            NetInfoList.getInstance().setNetInfo(netInfo);
        } catch (Exception e) {
            Log.e("QC", "setNetInfoList parse error");
            e.printStackTrace();
        }
    }

    /**
     * Takes the first entry's addr as the HTTP host and port, and its speed_test and
     * prop_resolution as the speed endpoint. The steps run in order, so if speed_test is missing,
     * host and port are updated while the speed fields keep their earlier values.
     */
    private void speedTest(JSONObject jobj) {
        try {
            String httpadd = jobj.getString("addr");
            host = httpadd.split(":")[0];
            port = Integer.parseInt(httpadd.split(":")[1]);

            String speedPort = jobj.getString("speed_test");

            String speedip = speedPort.split(":")[0];
            // This local port shadows the field set above; the field keeps the HTTP port, and this
            // value becomes speed_port.
            String port = speedPort.split(":")[1];
            String name = jobj.getString("prop_resolution");
            speed_ip = speedip;
            speed_port = Integer.parseInt(port);
            speed_name = name;
        } catch (Exception e) {
            Log.e("QC", "speedTest parse error");
            e.printStackTrace();
        }
    }


    /**
     * After this call, getReceiveRate returns 0 until a new speedTest starts.
     */
    public void stop_speedTest() {
        if (player_speed != null)
            player_speed.stop();
        player_speed = null;
    }

    public double getReceiveRate() {
        if (player_speed != null) {
            UDTInfo info = player_speed.getUDTInfo();
            if (info != null) {
                // Multiplies mbpsRecvRate by 1024/8, which is 128, without rounding. A rate of 8.0
                // gives 1024.0.
                return info.mbpsRecvRate * 1024 / 8;
            }
        }
        return 0;
    }

    public void reSetUDTFlag(SurfacePlayer player){
        if (player != null){
            player.setUDTFlag(1);
        }
    }

    /**
     * Runs when registration succeeded. When speedTest is null it runs regardless, since no
     * callback would be made. Each call replaces player_speed with a new SurfacePlayer that plays
     * the stored speed endpoint at 1920x1080.
     */
    public void speedTest(final SpeedTest speedTest, Activity c) {

            if (isInitSuccsee || speedTest == null) {
                Log.v("QC", "begin speedTest");
                player_speed = new SurfacePlayer(c);
                Log.v("QC", "begin speedTest--");
                Log.v("QC", getSpeed_ip() + "/" + getSpeed_port() + "/" + getSpeed_name());
                Log.v("QC", "begin speedTest---");
                if (speedTest != null)
                    speedTest.testInfo(getSpeed_ip() + "/" + getSpeed_port() + "/" + getSpeed_name());
                player_speed.play(SurfacePlayer.PlayMode.PlayMode_NetWrokTest, getSpeed_ip(), getSpeed_port(), 1,
                        getSpeed_name(), 1920, 1080, true, new SurfacePlayer.DataCallBack() {

                            @Override
                            public void onVideoSizeChanged(int w, int h) {

                            }

                            @Override
                            public void connectedFail(int errCode) {
                                if (speedTest != null)
                                    speedTest.connectFail();
                            }

                            @Override
                            public void receiveVideoData(byte[] data, int ts) {
                                // The delay reported is the player's offset minus the frame
                                // timestamp minus 50. For example, an offset of 1200 and a ts of
                                // 1000 give 150.
                                long time = player_speed.getOffSet() - ts - 50;
                                if (speedTest != null)
                                    speedTest.onData(time);
                            }

                            @Override
                            public void receiveAudioData(byte[] data, int ts) {
                            }

                            @Override
                            public void reveiveScriptData(ScriptData param) {
                            }
                        });

            }

    }

    public int getFps(SurfacePlayer player) {
        return player != null ? player.getFps() : 0;
    }

    public double getRtt(SurfacePlayer player) {
        if (player != null) {
            UDTInfo info = player.getUDTInfo();
            if (info != null) {
                // Rounds the round-trip time half-up to two decimals, so 12.3456 becomes 12.35.
                BigDecimal bMsRTT = new BigDecimal(info.msRTT);
                return bMsRTT.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            }
        }
        return 0;
    }

    public double getRate(SurfacePlayer player) {
        if (player != null) {
            UDTInfo info = player.getUDTInfo();
            if (info != null) {
                // Applies the same ×128 scaling as getReceiveRate, but to the given player, and
                // rounds to two decimals. A rate of 1.23456 gives 158.02368, returned as 158.02.
                double rate = info.mbpsRecvRate * 1024 / 8;
                BigDecimal bRate = new BigDecimal(rate);
                return bRate.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            }
        }
        return 0;

    }

    public int getPktLos(SurfacePlayer player) {
        if (player != null) {
            UDTInfo info = player.getUDTInfo();
            if (info != null) {
                return info.pktRcvLoss;
            }
        }
        return 0;
    }

    public long getPktRecv(SurfacePlayer player) {
        if (player != null) {
            UDTInfo info = player.getUDTInfo();
            if (info != null) {
                return info.pktRecv;
            }
        }
        return 0;
    }

    public int getSendAck(SurfacePlayer player) {
        if (player != null) {
            UDTInfo info = player.getUDTInfo();
            if (info != null) {
                return info.pktSentACK;
            }
        }
        return 0;
    }

    public int getPktRecvBuffer(SurfacePlayer player) {
        if (player != null) {
            UDTInfo info = player.getUDTInfo();
            if (info != null) {
                return info.byteAvailRcvBuf;
            }
        }
        return 0;
    }

    /**
     * Does the same as reSetUDTFlag, setting the player's UDT flag to 1 when the player is not
     * null.
     */
    public void clearUDTInfo(SurfacePlayer player) {
        if (player != null) {
            player.setUDTFlag(1);
        }
    }

    public int getVideoWidth(SurfacePlayer player) {
        return player != null ? player.getVideoWidth() : 0;
    }

    public int getVideoHeight(SurfacePlayer player) {
        return player != null ? player.getVideoHeight() : 0;
    }

    /**
     * Values set here are read by the next speedTest call, unless a later register response
     * overwrites them.
     */
    public void setSpeedIp(String ip) {
        this.speed_ip = ip;
    }

    public void setSpeedPort(int port) {
        this.speed_port = port;
    }

    public void setSpeedName(String speedName) {
        this.speed_name = speedName;
    }

    public boolean getisInitIng(){
        return isInitIng;
    }

    public String getSpeed_ip(){
        return speed_ip;
    }

    public int getSpeed_port(){
        return  speed_port;
    }

    public String getSpeed_name(){
        return speed_name;
    }

    public boolean getisInitSuccsee(){
        return isInitSuccsee;
    }

    /**
     * The host and port come from the first entry of the last successful parse. They are null and
     * 0 before any registration.
     */
    public String getHost(){
        return host;
    }

    /**
     * This is the client_id stored by parseRegister. It stays null unless media_available was
     * true.
     */
    public String getReg_id(){
        return reg_id;
    }

    public int getPort(){
        return port;
    }
}
