/*
 * Keeps a client session with a remote device over QISocket_Http. It sends heartbeats, touch, key,
 * resolution and free-text messages as protobuf bytes tagged with a numeric type. It also rebuilds
 * framed messages from incoming byte chunks and dispatches them by type. connect() builds the
 * socket, and its success callbacks start two timers: one sends a heartbeat every 15 seconds, the
 * other checks heartbeat replies and the foreground process every second. Outgoing messages are
 * built on the caller's thread, written from AsyncTask's thread pool, and dropped unless the
 * socket has reported a connection. Session loss, crashes and incoming client messages reach the
 * owner through QIAgentEvent.
 */
package garvalix;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.MotionEvent;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.qicloud.sdk.common.DataCenter;
import com.qicloud.sdk.common.DeviceInfo;
import com.qicloud.sdk.protobuf.ClientMessage;
import com.qicloud.sdk.protobuf.Common;
import com.qicloud.sdk.protobuf.MessageHeader;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class QIAgent_Http {
    private String TAG = "QIAgent";
    private String mClientId = null;
    private QISocket_Http mQISocket;
    private String mVia = "";
    /**
     * Holds received bytes that do not yet form a whole frame, so that addData can join them with
     * the next chunk; null means nothing is buffered.
     */
    private byte[] dataQueue;
    private Context mContext;
    private QIAgentEvent mQiAgentEvent;
    private String mIp;
    private int mPort;

    /**
     * Counts one-second checks made since connect() while no heartbeat reply has arrived;
     * checkKeepLiveResponse treats ten of them as a lost connection.
     */
    private int neverReceiveKeepLiveRespCount = 0;

    public SendMsgCallback mCallback;

    //上一次收到心跳应答数据的时间
    private long lastKeepLiveRespTime = 0;

    /**
     * These two builders are shared across calls, and each send overwrites their header, ids and
     * event before building, so fields from an earlier event do not leak into the next one.
     */
    private ClientMessage.SendMotionEvent.Builder sendMotionEvent = ClientMessage.SendMotionEvent.newBuilder();
    private ClientMessage.SendTouchEvent.Builder sendTouchEvent = ClientMessage.SendTouchEvent.newBuilder();

    /**
     * Guards lastKeepLiveRespTime, which the socket's receive path writes and the one-second timer
     * thread reads.
     */
    private Object lock = new Object();
            // 点的坐标
    private Common.PointerCoords.Builder pointerCoords = Common.PointerCoords.newBuilder();

    /**
     * Callbacks run on whichever thread raised them: socket callbacks, the Timer thread or the
     * receive path. socketClose comes from a lost network or a heartbeat timeout, netError carries
     * the running failure count, appCrash follows a session status of 2 or -1, and clientExit and
     * topActivity come from the process poll.
     */
    public interface QIAgentEvent {
        void socketClose();

        void appCrash();

        void netError(int failTime);

        void clientExit();

        void sendClientMsg(Object str);

        void topActivity(String activityName);
    }

    /**
     * Only stores the settings; no socket exists and nothing is sent until connect() is called.
     */
    public QIAgent_Http(String ip, int port, String clientid, String via, Context context,
                        QIAgentEvent qiAgentEvent) {
        mContext = context;
        mClientId = clientid;
        mQiAgentEvent = qiAgentEvent;
        mIp = ip;
        mPort = port;
        mVia = via;
    }

    /**
     * Writes one NetObject off the caller's thread; params[0] must be a NetObject, since the cast
     * fails on anything else.
     */
    private class SocketTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {

            NetObject param = (NetObject) params[0];
            Log.d("ClientMsg", "params " + param.command + " type :" + param.type);
            send(param.command, param.type);
            return null;
        }
    }

    private int retryCount = 0;
    private boolean isSocketConnect = false;
    public int connectFailTime = 0;

    private boolean isSocketConnecting = false;

    /**
     * Any old socket is closed and both timers are stopped before the in-progress check, so a call
     * made while a connection is still pending also tears down that pending socket.
     */
    public void connect(final boolean isReconnect) {
        try {
            if (mQISocket != null) {
                mQISocket.close();
            }
        } catch (Exception e) {
        } finally {
            cancelTimer();
        }
        // While this flag is set, connect() builds no new socket. The two success callbacks clear
        // it, and connectInterrupted() clears it when a listener is present.
        if (isSocketConnecting) {
            return;
        } else {
            isSocketConnecting = true;
        }
        // Heartbeat bookkeeping is reset so that replies tied to the old socket cannot make the
        // new one look alive or dead.
        neverReceiveKeepLiveRespCount = 0;
        synchronized (lock) {
            lastKeepLiveRespTime = 0;
        }
        isSocketConnect = false;
        mQISocket = new QISocket_Http(mIp,
                                      mPort, mContext, isReconnect, new QISocket_Http.QISocketEvent() {
            @Override
            public void connectSuccess() {
                // Timers start only after the socket reports success, and an immediate heartbeat
                // is sent so the 20-second reply check has a fresh time to measure from.
                isSocketConnect = true;
                initTimer();
                Log.v("QC", "connectSuccess");
                if (mClientId != null) {
                    keepLive(mClientId);
                }
                connectFailTime = 0;
                isSocketConnecting = false;
            }

            @Override
            public void reConnectSuccess() {
                isSocketConnect = true;
                initTimer();
                Log.v("QC", "reConnectSuccess");
                Log.v("QC", "重连成功!");
                if (mClientId != null) {
                    keepLive(mClientId);
                }
                connectFailTime = 0;
                isSocketConnecting = false;
            }

            @Override
            public void receiveData(byte[] receive) {
                // Chunks can split or join frames, so they go through the reassembly buffer rather
                // than straight to parse().
                addData(receive);
            }

            @Override
            public void connectInterrupted() {
                cancelTimer();
                // With no network at all, the owner gets socketClose and the fail count stays as
                // it is; otherwise the count grows by one per interruption and is passed to
                // netError, and the next success resets it to 0.
                final String type = com.qicloud.sdk.common.Common.getNetWorkType(mContext);
                if (type.equals(com.qicloud.sdk.common.Common.NETWORKTYPE_INVALID)) {
                    if (null != mQiAgentEvent) {
                        isSocketConnecting = false;
                        mQiAgentEvent.socketClose();
                    }
                } else {
                    connectFailTime++;
                    if (null != mQiAgentEvent) {
                        isSocketConnecting = false;
                        mQiAgentEvent.netError(connectFailTime);
                    }
                }
            }
        });
    }

    /**
     * Passes the larger operation dimension as the width and the smaller as the height, whatever
     * the orientation, and picks landscape handling only when the device screen is wider than it
     * is tall. For example, 1080 by 1920 gives sw 1920 and sh 1080. Any exception, such as one
     * from sendTouch, is only printed.
     */
    public void sendControl(Activity context, MotionEvent motionEvent, String client_id,
                            int operationWidth, int operationHeight) {
        try {
            int max = operationWidth > operationHeight ? operationWidth : operationHeight;
            int min = operationWidth > operationHeight ? operationHeight : operationWidth;
            int h = com.qicloud.sdk.common.Common.getScreenHeight(context);
            int w = com.qicloud.sdk.common.Common.getScreenWidth(context);
            //屏幕宽大于高时按横屏处理，否则按竖屏处理
            if (w > h) {
                sendTouch(max, min, DataCenter.getInstance().session_id, client_id, true,
                          motionEvent);
            } else {
                sendTouch(max, min, DataCenter.getInstance().session_id, client_id, false,
                          motionEvent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取协议头
     *
     * @param sequence
     * @param type
     * @param flag
     * @return
     */
    private MessageHeader.Header getHeader(int sequence, int type, int flag) {
        // Every caller passes sequence 1, and status is always 0.
        MessageHeader.Header.Builder headerBuilder = MessageHeader.Header.newBuilder();
        headerBuilder.setSequence(sequence);
        headerBuilder.setType(type);
        headerBuilder.setStatus(0);
        return headerBuilder.build();
    }

    /**
     * Messages sent before the socket reports success, or after it has been replaced, are silently
     * dropped and not queued.
     */
    private void send(byte[] command, int type) {
        if (mQISocket == null || !isSocketConnect) {
            return;
        }
        mQISocket.send(command, type);
    }


    /**
     * Stops both timers first so the heartbeat check cannot raise socketClose for a socket that is
     * being closed on purpose.
     */
    public void close() {
        cancelTimer();
        closeSocket();
    }

    /**
     * 构建ClientInfo
     *
     * @param di
     * @param via
     * @return
     */
    private Common.ClientInfo getClientInfo(DeviceInfo di, String via) {
        Common.ClientInfo.Builder clientEnv = Common.ClientInfo.newBuilder();
        clientEnv.setPlatform(di.platform);
        clientEnv.setApp(di.app);
        clientEnv.setVer(di.ver);
        clientEnv.setModel(di.model);
        clientEnv.setOs(di.os);
        clientEnv.setOsv(di.osv);
        clientEnv.setAndroidVer(di.android_ver);
        clientEnv.setMac(di.mac);
        clientEnv.setImei(di.imei);
        clientEnv.setAndroidId(di.android_id);
        clientEnv.setNet(di.net);
        // Protobuf string setters reject null, so via is only set when present; the other
        // DeviceInfo fields must be non-null.
        if (via != null) {
            clientEnv.setVia(via);
        }
        clientEnv.setResolution(di.resolution);
        return clientEnv.build();
    }

    /**
     * 构建MotionEvent
     *
     * @param motionEvent
     * @return
     */
    private Common.MotionEvent getMotionEvent(MotionEvent motionEvent, int sw, int sh,
                                              boolean isLandscape) {
        // The raw getAction value is sent, pointer-index bits included, unlike sendTouch, which
        // splits them.
        Common.MotionEvent.Builder motionEventBuilder = Common.MotionEvent.newBuilder();
        //添加事件类型
        motionEventBuilder.setAction(motionEvent.getAction());
        //事件点击时长
        motionEventBuilder.setDownTime(motionEvent.getDownTime());
        motionEventBuilder.setEventTime(motionEvent.getEventTime());
        motionEventBuilder.setMetaState(motionEvent.getMetaState());
        //判断是横屏还是竖屏
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        // x and y are normalised to 0..1 of sw and sh. In portrait the axes are rotated so the far
        // side maps to landscape: with sw 1920 and sh 1080, a touch at x 300 and y 960 becomes
        // 960/1920 = 0.5 and (1080 - 300)/1080 ≈ 0.72.
        float xPrecision = x / sw;
        float yPrecision = y / sh;
        if (!isLandscape) {
            xPrecision = y / sw;
            yPrecision = (sh - x) / sh;
        }

        motionEventBuilder.setXPrecision(xPrecision);
        motionEventBuilder.setYPrecision(yPrecision);

        motionEventBuilder.setEdgeFlag(motionEvent.getEdgeFlags());
        motionEventBuilder.setSource(motionEvent.getSource());
        motionEventBuilder.setFlags(motionEvent.getFlags());
        motionEventBuilder.setDeviceId(motionEvent.getDeviceId());

        // Pointer ids and coordinates are appended in the same order, so entry i of each list
        // describes the same pointer.
        int pointerCount = motionEvent.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            //获取第i个 点id
            int p = motionEvent.getPointerId(i);
            //添加点id
            motionEventBuilder.addPointerIds(p);
            //第i个点的信息；
            Common.PointerCoords pointerCoords =
                    getPointerCoords(motionEvent, i, sw, sh, isLandscape);
            //添加第i个点的信息；
            motionEventBuilder.addPointerCoords(pointerCoords);

            MotionEvent.PointerProperties pointerProperties = new MotionEvent.PointerProperties();
            motionEvent.getPointerProperties(i, pointerProperties);
        }
        return motionEventBuilder.build();
    }

    /**
     * 构建PointerCoords
     *
     * @param motionEvent
     * @param i
     * @return
     */
    private Common.PointerCoords getPointerCoords(MotionEvent motionEvent, int i, int sw, int sh,
                                                  boolean isLandscape) {
        // The field builder pointerCoords is reused for every pointer; each call sets all of its
        // fields before build, so no value carries over between pointers.
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        //获取第i个点的数据
        motionEvent.getPointerCoords(i, coords);

        if (isLandscape) {
            // Axis 0 and 1 are the Android X and Y axes, scaled and rotated the same way as in
            // getMotionEvent; the remaining axes are copied unscaled.
            pointerCoords.setAXISX(coords.getAxisValue(0) / sw);
            pointerCoords.setAXISY(coords.getAxisValue(1) / sh);
        } else {
            pointerCoords.setAXISX(coords.getAxisValue(1) / sw);
            pointerCoords.setAXISY((sh - coords.getAxisValue(0)) / sh);
        }

        pointerCoords.setAXISPRESSURE(coords.getAxisValue(2));
        pointerCoords.setAXISSIZE(coords.getAxisValue(3));
        pointerCoords.setAXISTOOLMINOR(coords.getAxisValue(7));
        pointerCoords.setAXISTOOLMAJOR(coords.getAxisValue(6));
        pointerCoords.setAXISTOUCHMAJOR(coords.getAxisValue(4));
        pointerCoords.setAXISTOUCHMINOR(coords.getAxisValue(5));
        // Orientation is an angle in radians on Android, so the int cast keeps only its whole
        // part.
        pointerCoords.setAXISORIENTATION((int) coords.getAxisValue(8));
        return pointerCoords.build();

    }

    /**
     * 发送一条MotionEvent数据
     *
     * @param sw
     * @param sh
     * @param session_id
     * @param client_id
     * @param motionEvent
     */
    private void sendMsg(int sw, int sh, String session_id, String client_id,
                         MotionEvent motionEvent, boolean isLandscape) {
        // With no session id nothing is built or sent; the same guard appears on every sender
        // except sendControl, which relies on the one in sendTouch.
        if (session_id != null) {
            sendMotionEvent.setHeader(getHeader(1, 1002, 0));
            sendMotionEvent.setSessionId(session_id);
            sendMotionEvent.setClientId(client_id);
            sendMotionEvent.setEvent(getMotionEvent(motionEvent, sw, sh, isLandscape));
            ClientMessage.SendMotionEvent event = sendMotionEvent.build();
            //開啓子綫程執行發送任務；
            SocketTask task = new SocketTask();
            NetObject object = new NetObject();
            object.command = event.toByteArray();
            object.type = 1002;

            // Serialising happens here on the caller's thread, so the pool task only writes
            // finished bytes and never touches the shared builder.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, object);
        }
    }

    /**
     * 发送触摸事件
     */
    private void sendTouch(int sw, int sh, String session_id, String client_id,
                           boolean isLandscape, MotionEvent motionEvent) {
        if (session_id != null) {
            sendTouchEvent.setHeader(getHeader(1, 1004, 0));
            sendTouchEvent.setSessionId(session_id);
            sendTouchEvent.setClientId(client_id);
            int pointCount = motionEvent.getPointerCount();
            int action = motionEvent.getAction();
            // act is the action without the pointer index, and index is the pointer the action
            // applies to. For ACTION_POINTER_DOWN on the second finger, action is 0x0105, so act
            // is 5 and index is 1.
            final int act = action & MotionEvent.ACTION_MASK;
            final int index =
                    (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
            Common.TouchEvent.Builder touchEvent = Common.TouchEvent.newBuilder();
            // Every pointer is sent, defaulting to MOVE. Only the pointer at index gets DOWN or
            // UP, so in the 0x0105 example pointer 1 is DOWN and pointer 0 is MOVE, while
            // ACTION_CANCEL leaves all pointers as MOVE.
            for (int i = 0; i != pointCount; ++i) {
                Common.TouchPoint.Builder touchPoint = Common.TouchPoint.newBuilder();
                touchPoint.setId(i);
                touchPoint.setAction(Common.TouchAction.ACTION_MOVE);
                if(index == i){
                    //down
                    if(act == MotionEvent.ACTION_DOWN|| act == MotionEvent.ACTION_POINTER_DOWN ){
                        touchPoint.setAction(Common.TouchAction.ACTION_DOWN);
                      }else if(act == MotionEvent.ACTION_UP ||
                                act == MotionEvent.ACTION_POINTER_UP){
                        touchPoint.setAction(Common.TouchAction.ACTION_UP);
                      }
                }
                // The id sent is the stable Android pointer id, which can differ from the loop
                // position i once fingers are lifted out of order.
                touchPoint.setId(motionEvent.getPointerId(i));


                float x = motionEvent.getX(i);
                float y = motionEvent.getY(i);
                float xPrecision = x / sw;
                float yPrecision = y / sh;
                //判断是横屏还是竖屏
                if (!isLandscape) {
                    xPrecision = y / sw;
                    yPrecision = (sh - x) / sh;
                }

                touchPoint.setX(xPrecision);
                touchPoint.setY(yPrecision);
                touchEvent.addPoints(touchPoint.build());
            }
            sendTouchEvent.setEvent(touchEvent.build());
            ClientMessage.SendTouchEvent event = sendTouchEvent.build();
            //開啓子綫程執行發送任務；
            SocketTask task = new SocketTask();
            NetObject object = new NetObject();
            object.command = event.toByteArray();
            object.type = 1004;

            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, object);
        }
    }

    /**
     * Frames are 4 magic bytes, a 4-byte length, a 4-byte type, then the payload, where the length
     * counts the type field plus the payload. A length of 20 thus means a 28-byte frame with a
     * 16-byte payload.
     */
    private void addData(byte[] receive) {
        if (dataQueue == null) {
            dataQueue = new byte[receive.length];
            System.arraycopy(receive, 0, dataQueue, 0, receive.length);
        } else {
            byte[] tmp = new byte[receive.length + dataQueue.length];
            System.arraycopy(dataQueue, 0, tmp, 0, dataQueue.length);
            System.arraycopy(receive, 0, tmp, dataQueue.length, receive.length);
            dataQueue = tmp;
        }
        // The loop runs while more than a bare header is buffered, so one chunk holding several
        // frames is fully drained.
        while (dataQueue.length > 12) {
            byte[] magic = new byte[4];
            System.arraycopy(dataQueue, 0, magic, 0, magic.length);
            String magicStr = new String(magic);
            // A wrong magic means the buffer is out of step with frame boundaries, so everything
            // buffered is dropped and reading restarts with the next chunk.
            if (!magicStr.equals(com.qicloud.sdk.common.Common.PLAY_ME_MAGIC)) {
                dataQueue = null;
                break;
            }
            byte[] length = new byte[4];
            System.arraycopy(dataQueue, 4, length, 0, length.length);
            int resLength = com.qicloud.sdk.common.Common.bytes2Int(length);
            // A length below 4 cannot even cover the type field, so the buffer is treated as
            // corrupt and discarded.
            if (resLength < 4) {
                dataQueue = null;
                break;
            }
            // The frame is not yet complete, so the bytes are kept and the loop waits for the next
            // receiveData call.
            if (resLength > dataQueue.length - 8) {
                break;
            }
            // The 8 bytes of magic and length are added to resLength, which already includes the
            // type field, giving the full frame size.
            byte[] pack = new byte[(resLength + 12 - 4)];
            System.arraycopy(dataQueue, 0, pack, 0, pack.length);
            parse(pack);
            // The remainder after this frame is kept, so a trailing partial frame survives until
            // more bytes arrive.
            byte[] tmp = new byte[dataQueue.length - pack.length];
            System.arraycopy(dataQueue, pack.length, tmp, 0, tmp.length);
            dataQueue = tmp;
        }
    }

    /**
     * Expects one whole frame from addData. It checks the magic again and that length minus
     * payload equals 4, then handles the type codes below and only logs unknown types.
     */
    private void parse(byte[] res) {
        byte[] data = new byte[res.length - 12];
        byte[] type = new byte[4];
        byte[] length = new byte[4];
        byte[] magic = new byte[4];
        System.arraycopy(res, 0, magic, 0, magic.length);
        System.arraycopy(res, 4, length, 0, length.length);
        System.arraycopy(res, 8, type, 0, type.length);
        System.arraycopy(res, 12, data, 0, res.length - 12);
        String resMagicStr = new String(magic);
        int resLength = com.qicloud.sdk.common.Common.bytes2Int(length);
        int dataLength = data.length;
        int resType = com.qicloud.sdk.common.Common.bytes2Int(type);
        if (resMagicStr.equals(com.qicloud.sdk.common.Common.PLAY_ME_MAGIC) && resLength - dataLength == 4) {
            if (resType == 1023) {
                try {
                    ClientMessage.NotifyStatusChange_Req statusChangeReq = ClientMessage.NotifyStatusChange_Req.parseFrom(data);
                    Common.SessionStatus sessionStatus = statusChangeReq.getSessionStatus();
                    // The new status is stored in DataCenter whatever its value; only 2 and -1
                    // also end the session here.
                    DataCenter.getInstance().session_status = sessionStatus.getNumber();
                    int status = statusChangeReq.getSessionStatus().getNumber();
                    Log.w(TAG, status + "");
                    //status為2或-1時應答通知並關閉連接
                    if (status == 2 || status == -1) {
                        // The acknowledgement is queued before close(). It goes through the thread
                        // pool, and send() drops it if isSocketConnect is false by the time the
                        // task runs.
                        resp_notify();
                        if (null != mQiAgentEvent) {
                            mQiAgentEvent.appCrash();
                        }
                        cancelTimer();
                        close();
                    }
                } catch (InvalidProtocolBufferException e) {

                }
            } else if (resType == 33769) {
                Log.v("QC", "收到心跳响应");
                // Replies are only counted while a session id exists, matching the guard in
                // checkKeepLiveResponse.
                if (DataCenter.getInstance().session_id != null) {
                    synchronized (lock) {
                        lastKeepLiveRespTime = System.currentTimeMillis();
                    }
                    neverReceiveKeepLiveRespCount = 0;
                }

            } else if (resType == 33773) {
                try {
                    ClientMessage.SwitchResolution_Resp resp =
                            ClientMessage.SwitchResolution_Resp.parseFrom(data);
                    MessageHeader.Header header = resp.getHeader();
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
            } else if (resType == 1022) {
                try {
                    ClientMessage.SendClientMsg_Req sendClientMsg_req =
                            ClientMessage.SendClientMsg_Req.parseFrom(data);
                    // The payload bytes are decoded with the platform default charset, while
                    // outgoing messages from sendClientMsg are UTF-8.
                    final String str =
                            new String(sendClientMsg_req.getClientMsg().toByteArray());
                    Log.d("ClientMsg", "------------板子返回消息 : " + str);
                    // "background" closes the agent. The same text then still goes through the
                    // JSON step, which forwards the "content" string of any other message given as
                    // a JSON object.
                    if ("background".equalsIgnoreCase(str)) {
                        mQiAgentEvent.sendClientMsg("background");
                        cancelTimer();
                        close();
                    }


                    try {

                        JSONObject jo = new JSONObject(str);
                        String content = jo.getString("content");
                        mQiAgentEvent.sendClientMsg(content);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
            } else if (resType == 33790) {
                try {
                    ClientMessage.SendClientMsg_Resp sendClientMsgResp =
                            ClientMessage.SendClientMsg_Resp.parseFrom(data);
                    // The header status becomes the code for the callback. The reply must parse as
                    // JSON for the callback to run, and a JSONException skips it.
                    int code = sendClientMsgResp.getHeader().getStatus();
                    final String reply =
                            new String(sendClientMsgResp.getReply().toByteArray());
                    Log.d("ClientMsg", "------------发送状态：" + reply + " code : " + code);
                    try {
                        JSONObject jsonObject = new JSONObject(reply);
                        if (mCallback != null) {
                            // Only the callback from the latest sendClientMsg call is held, so
                            // replies to earlier requests reach it too.
                            mCallback.onResponse(code);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }

            } else {
                Log.d("jason", "type : " + resType);
            }
        }
    }

    /**
     * Acknowledges a status-change notice with type 33791 and a header but no other fields.
     */
    private void resp_notify() {
        ClientMessage.NotifyStatusChange_Resp.Builder builder =
                ClientMessage.NotifyStatusChange_Resp.newBuilder();
        builder.setHeader(getHeader(1, 33791, 0));
        SocketTask task = new SocketTask();
        NetObject object = new NetObject();
        object.command = builder.build().toByteArray();
        object.type = 33791;
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, object);
    }


    /**
     * 发送心跳消息；
     */
    public void keepLive(String client_id) {
        Log.v("QC", "keepLive");
        String session_id = DataCenter.getInstance().session_id;
        if (session_id != null) {
            ClientMessage.KeepAlive_Req.Builder builder = ClientMessage.KeepAlive_Req.newBuilder();
            builder.setHeader(getHeader(1, 1001, 1));
            builder.setSessionId(session_id);
            builder.setClientId(client_id);
            //開啓子綫程執行發送任務；
            SocketTask task = new SocketTask();
            NetObject object = new NetObject();
            object.command = builder.build().toByteArray();
            object.type = 1001;
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, object);
        }
    }

    /**
     * 切换分辨率
     *
     * @param quality 清晰度
     */
    public void switchResolution(String session_id, String client_id, String quality,
                                 String screenSize) {
        if (session_id != null) {
            ClientMessage.SwitchResolution_Req.Builder builder =
                    ClientMessage.SwitchResolution_Req.newBuilder();
            builder.setHeader(getHeader(1, 1005, 0));
            builder.setSessionId(session_id);
            builder.setClientId(client_id);
            builder.setQuality(quality);
            //开启子线程发送任务
            SocketTask task = new SocketTask();
            NetObject object = new NetObject();
            object.command = builder.build().toByteArray();
            object.type = 1005;
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, object);
        }
    }

    /**
     * A cancelled java.util.Timer cannot be reused, so initTimer creates fresh Timer and TimerTask
     * objects on every connect success.
     */
    private Timer timer;
    private TimerTask task;

    private Timer keepLiveimer;
    private TimerTask keepLivetask;

    /**
     * Both tasks run on their own Timer threads, so topActivity, clientExit and socketClose can be
     * called off the main thread.
     */
    private void initTimer() {
        timer = new Timer();

        task = new TimerTask() {
            @Override
            public void run() {
                checkKeepLiveResponse();
                String processInfo =
                        com.qicloud.sdk.common.Common.getRunningProcess(mContext);
                // The process string is split on "-" and used only when it has at least three
                // parts: the first is compared with this app's package and the second is passed on
                // as the activity name.
                String[] infos = processInfo.split("-");
                if (infos.length > 2) {
                    String packname = infos[0];
                    if (packname != null) {
                        if (packname.equals(mContext.getPackageName())) {
                            String activityName = infos[1];
                            if (mQiAgentEvent != null) {
                                mQiAgentEvent.topActivity(activityName);
                            }
                        } else {
                            if (mQiAgentEvent != null) {
                                mQiAgentEvent.clientExit();
                            }
                        }
                    }
                }
            }
        };
        timer.schedule(task, 1000, 1000);

        keepLiveimer = new Timer();
        keepLivetask = new TimerTask() {
            @Override
            public void run() {
                keepLive(mClientId);
            }
        };
        // The first scheduled heartbeat comes 15 seconds after connect, because connectSuccess has
        // already sent one immediately.
        keepLiveimer.schedule(keepLivetask, 15000, 15000);
    }

    /**
     * Each cancel is wrapped separately so a failure on one timer still lets the other be stopped.
     */
    private void cancelTimer() {
        try {
            if (timer != null) {
                timer.cancel();
            }
        } catch (Exception e) {
        }
        try {
            if (keepLiveimer != null) {
                keepLiveimer.cancel();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Called once a second. Once any reply has arrived, the gap since the last one is measured,
     * and more than 20 seconds reports socketClose.
     */
    private void checkKeepLiveResponse() {
        if (DataCenter.getInstance().session_id != null) {
            long curTime = System.currentTimeMillis();
            long padTime = 0;
            synchronized (lock) {
                if (lastKeepLiveRespTime != 0) {
                    padTime = curTime - lastKeepLiveRespTime;
                } else {
                    // Before any reply, ticks 1 to 10 raise the count to 10 with a gap of 0. Tick
                    // 11, about 11 seconds after connect, sees the count at 10 and sets a gap of
                    // 42000 ms, which is over the limit.
                    if (neverReceiveKeepLiveRespCount >= 10) {
                        padTime = 42 * 1000;
                        Log.v("QC", "21");
                    } else {
                        padTime = 0;
                        neverReceiveKeepLiveRespCount++;
                        Log.v("QC",
                              "neverReceiveKeepLiveRespCount=" + neverReceiveKeepLiveRespCount);
                    }
                }
            }
            if (padTime > 20 * 1000) {
                //怀疑已断开，关闭重连
                cancelTimer();
                if (DataCenter.getInstance().session_id != null) {
                    if (mQiAgentEvent != null) {
                        mQiAgentEvent.socketClose();
                    }
                }
            }
        }
    }


    /**
     * Any exception from close is swallowed, including the case where connect() was never called
     * and mQISocket is still null.
     */
    private void closeSocket() {
        try {
            mQISocket.close();
        } catch (Exception e) {
        }

    }

    /**
     * 模拟点击手机返回键KEYCODE_BACK
     */
    public void keyback(String session_id, String client_id) {
        // Sends type 1003 with a single key code and no up or down action field; nothing is sent
        // without a session id.
        if (session_id != null) {
            ClientMessage.SendKeyEvent.Builder builder = ClientMessage.SendKeyEvent.newBuilder();
            //设置sessionID
            builder.setSessionId(session_id);
            //设置clientId
            builder.setClientId(client_id);
            Common.KeyEvent.Builder keyEventBuilder = Common.KeyEvent.newBuilder();
            //设置back键码
            keyEventBuilder.setKeyCode(4);
            builder.setEvent(keyEventBuilder.build());
            builder.setHeader(getHeader(1, 1003, 0));
            //開啓子綫程執行發送任務；
            SocketTask task = new SocketTask();
            NetObject object = new NetObject();
            object.command = builder.build().toByteArray();
            object.type = 1003;
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, object);
        }
    }

    /**
     * 发送和接受消息
     */
    public void sendClientMsg(String session_id, String client_id, String msg, int timeOut,
                              SendMsgCallback callback) {
        if (session_id == null) {
            return;
        }
        mCallback = callback;
        Log.d("ClientMsg", "----------  sessionId:" + session_id + " clientId:" + client_id
                           + " msg:" + msg + " timeout:" + timeOut);
        ClientMessage.SendClientMsg_Req.Builder builder =
                ClientMessage.SendClientMsg_Req.newBuilder();
        //设置sessionID
        builder.setSessionId(session_id);
        //设置clientId
        builder.setClientId(client_id);
        builder.setHeader(getHeader(1, 1022, 0));
        builder.setNeedReply(true);
        builder.setTimeout(timeOut);


        // The text is encoded as UTF-8, and a null msg would fail here before anything is queued.
        ByteString bts = ByteString.copyFromUtf8(msg);
        builder.setClientMsg(bts);

        //開啓子綫程執行發送任務；
        SocketTask task = new SocketTask();
        NetObject object = new NetObject();
        object.command = builder.build().toByteArray();
        object.type = 1022;
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, object);

    }
}
