/*
 * Connects the push core to its gateway and opens a session over a native socket handle passed in
 * by the caller. requestServerAddress gets a ServerInfo by sending a UDP query to the hosts in
 * hostFlags, or parses the cached address string. connectWithAddress then opens the long
 * connection through Protocol.InitPush, trying the given, backup, stored, default-port and
 * fallback addresses in turn. registerDevice and reportStatus each build a packet with
 * OutputDataUtil, encode it with PacketCodec and parse the reply with ResponseParser. Their
 * results go to CoreState, PrefsStore and ServerState, and are broadcast through ContextUtils.
 */
package cn.jiguang.connect;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.jiguang.api.JResponse;
import cn.jiguang.api.SdkType;
import cn.jiguang.api.utils.OutputDataUtil;
import cn.jiguang.api.utils.ProtocolUtil;
import cn.jiguang.core.ActionConstants;
import cn.jiguang.core.address.AddressEntry;
import cn.jiguang.core.address.AddressStore;
import cn.jiguang.core.device.DeviceInfo2;
import cn.jiguang.core.device.StatsReporter;
import cn.jiguang.crypto.AesCrypto;
import cn.jiguang.core.model.NetworkConfig;
import cn.jiguang.core.model.SdkMode;
import cn.jiguang.core.model.ServerInfo;
import cn.jiguang.core.model.ServerState;
import cn.jiguang.core.packet.response.LogResponse;
import cn.jiguang.core.packet.response.RegisterResponse;
import cn.jiguang.core.packet.response.codec.PacketCodec;
import cn.jiguang.core.packet.response.codec.ResponseParser;
import cn.jiguang.core.state.CoreState;
import cn.jiguang.prefs.PrefsStore;
import cn.jiguang.log.Logger;
import cn.jiguang.service.Protocol;
import cn.jiguang.util.ContextUtils;
import cn.jiguang.util.ErrorCodes;
import cn.jiguang.util.NetworkUtils2;
import cn.jiguang.util.StringUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.security.SecureRandom;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so the class keeps no per-instance state; the only shared state is the
 * two tables built in the static block.
 */
public final class ServerConnector {

    /**
     * Table of 89 strings filled once at class load and read only by position; index 1 is the log
     * tag passed to every Logger call here, and the other indexes supply message fragments, bundle
     * keys and action names.
     */
    private static final String[] decodedStrings;

    /**
     * Host names for the UDP address query, each mapped to a flag that picks how it is resolved;
     * LinkedHashMap keeps insertion order, so requestServerAddress tries the hosts in the order
     * they are put below.
     */
    private static final LinkedHashMap<String, Boolean> hostFlags;

    static {
        // The loop below reads one entry per slot of a 89-element array, so this array must hold
        // at least 89 entries or class initialisation fails.
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", ""
        };
        String[] strings = new String[89];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = decode(encoded[i]);
        }
        decodedStrings = strings;
        // All three hosts are put with false, so each is resolved through resolveHost with its
        // 3-second limit rather than InetAddress.getByName.
        hostFlags = new LinkedHashMap<String, Boolean>();
        hostFlags.put(decode(""), false);
        hostFlags.put(decode(""), false);
        hostFlags.put(decode(""), false);
    }

    /**
     * Returns 0 once InitPush succeeds on some address, -991 if the connection config is stopped,
     * or the last failure code. Stored AddressStore entries are tried first, then the default host
     * on a fixed port list, then CoreState's fallback address. Only a winning address is saved.
     */
    private static int initConnection(NetworkConfig configuration, long socketHandle) {
        int resultCode = -1;
        String ip = null;
        int port = 0;
        try {
            // Entries are kept in the order AddressStore returns them, and the first entry that
            // connects ends the loop.
            List<AddressEntry> addresses = AddressStore.loadAddresses(decodedStrings[49]);
            if (addresses.size() > 0) {
                for (AddressEntry addr : addresses) {
                    String hostName = addr.getHost().toString();
                    if (!TextUtils.isEmpty(hostName)) {
                        InetAddress inetAddr = null;
                        // A resolution error is swallowed so that one bad entry only skips to the
                        // next one.
                        try {
                            inetAddr = resolveHost(hostName);
                        } catch (Exception ex) {
                        }
                        if (inetAddr != null) {
                            ip = inetAddr.getHostAddress();
                            port = addr.getPort();
                            Logger.debugDetail(decodedStrings[1],
                                    decodedStrings[48] + ip + decodedStrings[45] + port);
                            // An entry with an empty address or port 0 is skipped without calling
                            // InitPush, so resultCode keeps the value left by the previous entry,
                            // -1 if none was tried.
                            if (!StringUtils.isEmpty(ip) && port != 0) {
                                resultCode = sendInitPush(configuration, socketHandle, ip, port);
                                if (resultCode == 0) {
                                    break;
                                }
                            }
                        }
                    }
                }
            } else {
                // With no stored entries, a failed lookup of the default host returns -1 at once,
                // so the fallback address below is never tried on this path.
                InetAddress inetAddr = resolveHost(decodedStrings[44]);
                if (inetAddr == null) {
                    return -1;
                }
                ip = inetAddr.getHostAddress();
                if (TextUtils.isEmpty(ip)) {
                    return -1;
                }
                // Nine ports are tried in order against one resolved IP; if all fail, resultCode
                // holds the code from port 7009.
                int[] ports = {7000, 7002, 7003, 7004, 7005, 7006, 7007, 7008, 7009};
                for (int i = 0; i < ports.length; i++) {
                    port = ports[i];
                    Logger.debugDetail(decodedStrings[1],
                            decodedStrings[47] + ip + decodedStrings[45] + port);
                    resultCode = sendInitPush(configuration, socketHandle, ip, port);
                    if (resultCode == 0) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Logger.debug(decodedStrings[1], decodedStrings[50]);
        }
        if (0 != resultCode) {
            ip = CoreState.getFallbackIp();
            port = CoreState.getFallbackPort();
            Logger.debugDetail(decodedStrings[1], decodedStrings[46] + ip + decodedStrings[45] + port);
            // A fallback with no address or port 0 gives -1 without attempting a connection.
            if (StringUtils.isEmpty(ip) || port == 0) {
                Logger.debugDetail(decodedStrings[1], decodedStrings[51]);
                return -1;
            }
            resultCode = sendInitPush(configuration, socketHandle, ip, port);
        }
        // Both the loop and the fallback reach here with ip and port holding the pair that was
        // last tried, so a 0 result saves exactly the address that connected.
        if (resultCode == 0) {
            CoreState.saveServerAddress(ip, port);
            Logger.infoDetail(decodedStrings[1], decodedStrings[52] + ip + decodedStrings[45] + port);
        }
        return resultCode;
    }

    /**
     * The stop flag is checked before each attempt, so a stop request cuts the address loops short
     * with -991, the same code registerDevice treats as a dead send.
     */
    private static int sendInitPush(NetworkConfig configuration, long socketHandle, String ip,
                                    int port) {
        int resultCode;
        if (configuration.isStopped()) {
            Logger.warn(decodedStrings[1], decodedStrings[75]);
            resultCode = -991;
        } else {
            resultCode = Protocol.InitPush(socketHandle, ip, port);
            if (0 != resultCode) {
                // The flag is read again after a failure only to choose the log level: verbose
                // when stopped, because the failure is then expected, and debug otherwise.
                if (configuration.isStopped()) {
                    Logger.verbose(decodedStrings[1], decodedStrings[74] + resultCode);
                } else {
                    Logger.debugDetail(decodedStrings[1], decodedStrings[74] + resultCode);
                }
            }
        }
        return resultCode;
    }

    /**
     * Synchronized on the class, like connectWithAddress, so address lookup and connecting never
     * overlap. The network is queried only when CoreState reports a network-type change or expiry;
     * otherwise the cached string is parsed. Returns null when every host fails.
     */
    public static synchronized ServerInfo requestServerAddress(Context context) {
        ServerInfo serverInfo = null;
        if (CoreState.needsAddressUpdate(NetworkUtils2.getNetworkType(context))
                || CoreState.isAddressExpired()) {
            String hostName = "";
            DatagramSocket datagramSocket = null;
            try {
                // One socket is reused for all hosts and closed in the finally block whatever the
                // outcome.
                datagramSocket = new DatagramSocket();
                // The packet is built once and sent unchanged to each host; the stored uid is
                // passed in the timestamp slot, so its low 31 bits become the message id.
                byte[] inputBuff = buildRegisterPacket(context, PrefsStore.getAppKey(context),
                        PrefsStore.getUid(context));
                for (Map.Entry<String, Boolean> entry : hostFlags.entrySet()) {
                    hostName = entry.getKey();
                    Logger.debugDetail(decodedStrings[1], decodedStrings[70] + hostName + decodedStrings[65]);
                    Boolean legacyFlag = entry.getValue();
                    InetAddress inetAddr = null;
                    // Only a true flag resolves through getByName, which has no 3-second limit of
                    // its own.
                    if (legacyFlag != null && legacyFlag.booleanValue()) {
                        inetAddr = InetAddress.getByName(hostName);
                    } else {
                        inetAddr = resolveHost(hostName);
                    }
                    if (inetAddr == null) {
                        Logger.debugDetailTrace(decodedStrings[1], decodedStrings[73] + hostName,
                                new Exception(decodedStrings[71] + hostName));
                        continue;
                    }
                    // The whole 128-byte buffer from buildRegisterPacket is sent to UDP port 19000
                    // on the resolved address.
                    DatagramPacket outPacket = new DatagramPacket(inputBuff, 128, inetAddr,
                            19000);
                    String receiveStr;
                    try {
                        // The timeout applies to receive, and a timeout arrives as an IOException,
                        // so a silent host moves the loop on after about 6 seconds.
                        datagramSocket.setSoTimeout(6000);
                        datagramSocket.send(outPacket);
                        byte[] outBuf = new byte[1024];
                        DatagramPacket inPacket = new DatagramPacket(outBuf, outBuf.length);
                        Logger.debugDetail(decodedStrings[1], decodedStrings[69]);
                        datagramSocket.receive(inPacket);
                        // Only the bytes actually received are copied, so stale buffer content
                        // never reaches the parser; the reply is decoded with the platform default
                        // charset.
                        byte[] output = new byte[inPacket.getLength()];
                        System.arraycopy(inPacket.getData(), 0, output, 0, output.length);
                        receiveStr = new String(output);
                        Logger.info(decodedStrings[1], decodedStrings[72] + receiveStr);
                    } catch (IOException ioe) {
                        Logger.debugDetailTrace(decodedStrings[1], decodedStrings[64] + hostName, ioe);
                        continue;
                    }
                    // A reply that arrives but does not parse into a valid ServerInfo is logged
                    // and the next host is tried.
                    serverInfo = parseServerAddress(receiveStr);
                    if (null != serverInfo) {
                        Logger.infoDetail(decodedStrings[1], decodedStrings[68] + hostName);
                        // The address is marked updated only when a reply parses, so failed rounds
                        // leave CoreState's update markers alone.
                        CoreState.markAddressUpdated();
                        return serverInfo;
                    }
                    Logger.warnDetail(decodedStrings[1], decodedStrings[64] + hostName);
                }
            } catch (AssertionError e5) {
                Logger.debugDetailTrace(decodedStrings[1], decodedStrings[73] + hostName, e5);
            } catch (Throwable th) {
                Logger.debugDetailTrace(decodedStrings[1], decodedStrings[73] + hostName, th);
            } finally {
                if (null != datagramSocket) {
                    try {
                        datagramSocket.close();
                    } catch (AssertionError e4) {
                        Logger.error(decodedStrings[1], decodedStrings[67] + e4.toString());
                    }
                }
            }
            serverInfo = null;
        } else {
            Logger.info(decodedStrings[1], decodedStrings[66]);
            // The cached path can also return null when the cached string is empty or does not
            // parse.
            serverInfo = parseServerAddress(CoreState.getCachedServerAddress());
        }
        return serverInfo;
    }

    /**
     * Reads the primary address and the backup lists from the same reply string; returns null both
     * on a parse exception and when the result reports itself invalid.
     */
    private static ServerInfo parseServerAddress(String receiveStr) {
        try {
            ServerInfo gatewayServers = new ServerInfo();
            gatewayServers.parseAddress(receiveStr);
            gatewayServers.parseBackupAddresses(receiveStr);
            if (!gatewayServers.isInvalid()) {
                return gatewayServers;
            }
        } catch (Exception e) {
            Logger.debugDetailTrace(decodedStrings[1], decodedStrings[76], e);
        }
        return null;
    }

    /**
     * Reacts to a server result code. Codes 1005, 1006 and 1009 send a state notice and stop the
     * core; 1008 and 10001 only notify; 1007 and any other code are just logged. showCodeOnUI only
     * adds the error log and message lookup.
     */
    public static void handleErrorCode(Context context, int errCode, boolean showCodeOnUI) {
        if (showCodeOnUI) {
            Logger.errorDetail(decodedStrings[1], decodedStrings[78] + errCode);
            String errMsg = ErrorCodes.getMessage(errCode);
            if (!TextUtils.isEmpty(errMsg)) {
                Logger.warnDetail(decodedStrings[1], decodedStrings[81] + errMsg);
            }
        }
        // The app key is read for every code but used only in the 1005, 1008 and 1009 notices.
        String appKey = PrefsStore.getAppKey(context);
        if (1006 == errCode) {
            ContextUtils.notifyState(context, decodedStrings[77] + ActionConstants.CORE_TAG
                    + decodedStrings[83], -1);
            stopCore();
        } else if (1007 == errCode) {
            Logger.info(decodedStrings[1], decodedStrings[88]);
        } else if (1005 == errCode) {
            ContextUtils.notifyState(context, decodedStrings[77] + ActionConstants.CORE_TAG
                    + decodedStrings[87] + appKey + decodedStrings[82], -1);
            stopCore();
        } else if (1009 == errCode) {
            ContextUtils.notifyState(context, decodedStrings[84] + appKey + decodedStrings[86], -1);
            stopCore();
        } else if (1008 == errCode) {
            ContextUtils.notifyState(context, decodedStrings[84] + appKey + decodedStrings[79], -1);
        } else if (10001 == errCode) {
            ContextUtils.notifyState(context, decodedStrings[85], -1);
        } else {
            Logger.info(decodedStrings[1], decodedStrings[80] + errCode);
        }
    }

    /**
     * Persists the new mode and broadcasts it only on a change, so repeated calls with the same
     * mode send nothing.
     */
    public static void setPushState(Context context, SdkMode sdkMode) {
        Logger.debugDetail(decodedStrings[1], decodedStrings[18]);
        SdkMode currSdkMode = PrefsStore.getSdkMode(context);
        if (sdkMode == currSdkMode) {
            Logger.verbose(decodedStrings[1], decodedStrings[17] + sdkMode);
            return;
        }
        PrefsStore.setSdkMode(context, sdkMode);
        Bundle bundle = new Bundle();
        // The flag is true when the mode's enum name equals table entry 20, so renaming the enum
        // constant silently changes the broadcast value.
        bundle.putBoolean(decodedStrings[21], sdkMode.name().equals(decodedStrings[20]));
        ContextUtils.sendAction(context, decodedStrings[19], bundle);
    }

    /**
     * Replaces any data already set on the message with a bundle holding only the time; the
     * message must already have a target Handler for sendToTarget to deliver it.
     */
    public static void sendMessageWithTime(Message message, long time) {
        Bundle bundle = new Bundle();
        bundle.putLong(decodedStrings[43], time);
        message.setData(bundle);
        message.sendToTarget();
    }

    public static boolean isCoreReady() {
        return CoreState.isStarted();
    }

    /**
     * Sends a register packet on an already connected handle and waits for the reply; true only
     * for server code 0, after the juid, random string, ip and zone have been stored and
     * broadcast.
     */
    public static boolean registerDevice(Context context, long socketHandle) {
        byte[] inBuff = new byte[128];

        String seed = DeviceInfo2.getInstance().getSeed();
        String key = DeviceInfo2.getInstance().getKey();
        String ivBytesStr = DeviceInfo2.getInstance().getIv();
        String version = DeviceInfo2.getInstance().getVersion();
        short sessionVer = SessionInfo.getInstance().getSessionVersion();
        Logger.debug(decodedStrings[1], decodedStrings[16] + seed + decodedStrings[9] + key + decodedStrings[15]
                + ivBytesStr + decodedStrings[7] + version + decodedStrings[5] + sessionVer);
        long jSeq = CoreState.nextSequence();
        // The same random value is passed to AesCrypto.setIndex and written into the header, so
        // this call changes AesCrypto state before the packet is encoded.
        int r = Math.abs(new SecureRandom().nextInt());
        AesCrypto.setIndex(r);

        // Header: 2-byte length placeholder, command 13, version 0, 8-byte sequence, 4-byte random
        // value and an 8-byte zero where reportStatus writes the uid, 24 bytes in all.
        OutputDataUtil text = new OutputDataUtil(20480);
        text.writeU16(0);
        text.writeU8(13);
        text.writeU8(0);
        text.writeU64(jSeq);
        text.writeU32(r);
        text.writeU64(0);
        // Body: length-prefixed seed, key and iv, a zero byte, length-prefixed version, then the
        // session version as one byte.
        text.writeByteArrayincludeLength(seed.getBytes());
        text.writeByteArrayincludeLength(key.getBytes());
        text.writeByteArrayincludeLength(ivBytesStr.getBytes());
        text.writeU8(0);
        text.writeByteArrayincludeLength(version.getBytes());
        SessionInfo.getInstance().getNetInfo();
        text.writeU8(sessionVer);
        // Patches the total written length into the first two bytes, header included, so it must
        // follow every other write; a 60-byte body gives 24 + 60 = 84 there.
        text.writeU16At(text.current(), 0); // bodyLen

        byte[] writeText = text.toByteArray();
        // Mode 0 here and 1 in reportStatus; a null result aborts before anything is sent.
        byte[] body = PacketCodec.encode(writeText, 0);
        if (body == null) {
            return false;
        }
        final short compress = 0;
        int retValue = Protocol.SendData(socketHandle, body, compress);
        // Only -991 aborts; any other send result still goes on to wait for a reply.
        if (retValue == -991) {
            return false;
        }
        // The reply is read into the fixed 128-byte buffer, and any positive return is taken as a
        // received packet.
        int recRet = Protocol.RecvPush(socketHandle, inBuff, 30);
        if (recRet > 0) {
            int code;
            JResponse commonResponse = ResponseParser.parse(inBuff);
            if (commonResponse == null) {
                Logger.error(decodedStrings[1], decodedStrings[12]);
                return false;
            } else {
                Logger.debug(decodedStrings[1], commonResponse.toString());
            }
            // A register reply must carry command 0, and the cast below depends on that check.
            if (commonResponse.getCommand() != 0) {
                Logger.error(decodedStrings[1], decodedStrings[6]);
                return false;
            }
            RegisterResponse respnse = (RegisterResponse) commonResponse;
            code = respnse.code;
            // The code is stored before branching, so failure codes are recorded as well.
            CoreState.saveRegisterCode(context, code);
            ServerState.getInstance().setRegisterCode(code);
            if (code == 0) {
                long juid = respnse.getJuid();
                String randomStr = respnse.getRandomString();
                String ip = respnse.getIp();
                String zone = respnse.getZone();
                Logger.infoDetail(decodedStrings[1], decodedStrings[4] + juid + decodedStrings[11] + ip
                        + decodedStrings[14] + zone);
                Logger.verbose(decodedStrings[1], decodedStrings[10] + randomStr);
                // An empty ip or a zero juid is only logged; the registration is still saved and
                // true is returned.
                if (StringUtils.isEmpty(ip) || 0 == juid) {
                    Logger.errorDetail(decodedStrings[1], decodedStrings[13]);
                }

                ContextUtils.saveZone(context, zone);
                PrefsStore.saveRegistration(context, juid, randomStr, ip, zone);
                ContextUtils.sendActionWithValue(context, decodedStrings[8], decodedStrings[2], ip);
                return true;
            } else {
                // Failure codes go through handleErrorCode, which can stop the core for 1005, 1006
                // and 1009.
                handleErrorCode(context, code, true);
            }
        } else {
            Logger.errorDetail(decodedStrings[1], decodedStrings[3] + recRet);
        }
        return false;
    }

    /**
     * With no ServerInfo, tries the cached ip and port, then the full initConnection search. With
     * one, tries its primary address, then each backup, then initConnection. Returns whether any
     * attempt got InitPush code 0.
     */
    public static synchronized boolean connectWithAddress(NetworkConfig configuration,
                                                          long socketHandle, ServerInfo serverInfo) {
        boolean isSuccess = false;
        if (null == serverInfo) {
            String ip = CoreState.getCachedIp();
            int port = CoreState.getCachedPort();
            // The cached pair is tried only when an ip exists; when it fails, initConnection runs
            // its own full search.
            if (ip != null) {
                Logger.debugDetail(decodedStrings[1], decodedStrings[58] + ip + decodedStrings[45] + port);
                if (sendInitPush(configuration, socketHandle, ip, port) == 0) {
                    return true;
                }
            }
            isSuccess = initConnection(configuration, socketHandle) == 0;
        } else {
            String ip = serverInfo.getIp();
            int port = serverInfo.getPort();
            int resultCode;
            Logger.debugDetail(decodedStrings[1], decodedStrings[59] + ip + decodedStrings[45] + port);
            // A missing ip or port 0 counts as a failure with -1, so the backups are still tried.
            if (ip != null && port != 0) {
                resultCode = sendInitPush(configuration, socketHandle, ip, port);
            } else {
                resultCode = -1;
                Logger.warnDetail(decodedStrings[1], decodedStrings[55]);
            }
            if (0 != resultCode) {
                int index = 0;
                // Backup ports are read by position alongside the hosts. With hosts [a, b] and
                // ports [p, q], a failure on a with p moves index to 1 and tries b with q.
                for (String domain : serverInfo.getBackupHosts()) {
                    ip = domain;
                    port = (Integer) serverInfo.getBackupPorts().get(index);
                    Logger.debugDetail(decodedStrings[1], decodedStrings[54] + ip + decodedStrings[45] + port
                            + decodedStrings[57] + index);
                    resultCode = sendInitPush(configuration, socketHandle, ip, port);
                    if (resultCode == 0) {
                        break;
                    }
                    index++;
                }
            }
            // After the loop, ip and port hold the pair that succeeded, so the saved address is
            // the one that connected.
            if (resultCode == 0) {
                CoreState.saveServerAddress(ip, port);
                Logger.infoDetail(decodedStrings[1], decodedStrings[52] + ip + decodedStrings[45] + port);
                isSuccess = true;
            } else {
                if (0 != resultCode) {
                    // initConnection saves its own winning address, so this path does not call
                    // saveServerAddress itself.
                    resultCode = initConnection(configuration, socketHandle);
                }
                if (resultCode == 0) {
                    isSuccess = true;
                }
            }
            if (!isSuccess) {
                Logger.warnDetail(decodedStrings[1], decodedStrings[56]);
                isSuccess = false;
            }
        }
        return isSuccess;
    }

    /**
     * Fills a fixed 128-byte request. Bytes 0–1 are zero, 2–33 hold the tag, 34–37 the carrier
     * number and 38–41 the message id. Bytes 42–91 hold the app key, 92–101 table entry 61 and
     * 102–105 a zero int; the rest stay zero.
     */
    private static byte[] buildRegisterPacket(Context context, String appKey, long timestamp) {
        byte[] buf = new byte[128];
        String phoneNumber = ContextUtils.getPhoneNumber(context);
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(decodedStrings[60]);
        String carrier = null;
        try {
            // Any failure reading the operator, including a null service, leaves the carrier
            // empty, which later parses to 0.
            carrier = telephonyManager.getNetworkOperator();
        } catch (Exception e) {
            e.printStackTrace();
            carrier = "";
        }
        String sdkTag = SessionInfo.getInstance().getTagPrefix() + phoneNumber;
        int carrierInt = 0;
        try {
            // The operator is a numeric MCC+MNC string such as "46000", which becomes 46000; an
            // empty or non-numeric value leaves 0.
            carrierInt = Integer.valueOf(carrier);
        } catch (Exception e) {
        }
        System.arraycopy(new byte[2], 0, buf, 0, 2);
        int off = 2;
        ProtocolUtil.fillStringData(buf, sdkTag, off);
        off += 32;
        ProtocolUtil.fillIntData(buf, carrierInt, off);
        off += 4;
        // Masking keeps the low 31 bits, so the value always fits a non-negative int; 0x180000005
        // gives 5.
        int messageId = Integer.parseInt("" + (timestamp & 0x7FFFFFFF));
        ProtocolUtil.fillIntData(buf, messageId, off);
        off += 4;
        // A key longer than 50 characters is cut to 49, while one of exactly 50 is kept whole in
        // the 50-byte slot.
        if (appKey.length() > 50) {
            appKey = appKey.substring(0, 49);
        }
        ProtocolUtil.fillStringData(buf, appKey, off);
        off += 50;
        ProtocolUtil.fillStringData(buf, decodedStrings[61], off);
        off += 10;
        ProtocolUtil.fillIntData(buf, 0, off);
        return buf;
    }

    /**
     * This will send stat information to server.
     */
    public static int reportStatus(Context context, long socketHandle) {
        // Receives the LogPush reply, which ResponseParser reads back as a LogResponse. The method
        // returns the server code, -1 for a missing reply or code 10000, or the raw LogPush
        // failure code. Each attempt that reaches LogPush is reported to StatsReporter.
        byte[] buf = new byte[128];
        long juid = PrefsStore.getUid(context);
        // A null password becomes an empty string so getBytes below cannot fail.
        String salt = StringUtils.normalize(PrefsStore.getPassword(context));
        if (salt == null) {
            salt = "";
        }
        String appKey = PrefsStore.getAppKey(context);
        String coreVersion;
        String pushVersion;
        String statVersion;
        String shareVersion;
        int coreVer = 0;
        int pushVer = 0;
        int statVer = 0;
        int shareVer = 0;
        ConfigStore.getInstance();
        // An absent or empty version string leaves that component's version at 0; the same holds
        // for the three reads below.
        coreVersion = ConfigStore.getString(SdkType.JCORE.name(), "");
        if (!TextUtils.isEmpty(coreVersion)) {
            coreVer = ContextUtils.parseVersionCode(coreVersion);
        }

        ConfigStore.getInstance();
        statVersion = ConfigStore.getString(SdkType.JANALYTICS.name(), "");
        if (!TextUtils.isEmpty(statVersion)) {
            statVer = ContextUtils.parseVersionCode(statVersion);
        }

        ConfigStore.getInstance();
        shareVersion = ConfigStore.getString(SdkType.JSHARE.name(), "");
        if (!TextUtils.isEmpty(shareVersion)) {
            shareVer = ContextUtils.parseVersionCode(shareVersion);
        }
        ConfigStore.getInstance();
        pushVersion = ConfigStore.getString(SdkType.JPUSH.name(), "");
        if (!TextUtils.isEmpty(pushVersion)) {
            pushVer = ContextUtils.parseVersionCode(pushVersion);
        }
        byte osVer = DeviceInfo2.getInstance().getOsVersion(context);
        Logger.infoDetail(decodedStrings[1], decodedStrings[23] + juid + decodedStrings[22] + appKey
                + decodedStrings[26] + coreVer + decodedStrings[28] + pushVer + decodedStrings[34] + statVer
                + decodedStrings[33] + shareVer + decodedStrings[29] + osVer);

        // Taken before the send so elapsed time covers encoding, sending and the reply.
        long timestamp = System.currentTimeMillis();
        short netInfo = SessionInfo.getInstance().getNetInfo();
        Logger.debug(decodedStrings[1], decodedStrings[25] + juid + decodedStrings[41] + netInfo);
        long jSeq = CoreState.nextSequence();
        OutputDataUtil text = new OutputDataUtil(20480);
        // Header: length placeholder, command 17, version 1, sequence, a 4-byte zero and the uid.
        // The body follows: bytes 97 and 0, a 2-byte zero, the password and the push, stat, share
        // and core versions. The app key, a zero byte, netInfo and the OS version end it.
        text.writeU16(0);
        text.writeU8(17);
        text.writeU8(1);
        text.writeU64(jSeq);
        text.writeU32(0);
        text.writeU64(juid);
        text.writeU8(97);
        text.writeU8(0);
        text.writeU16(0);
        text.writeByteArrayincludeLength(salt.getBytes());
        text.writeU32(pushVer);
        text.writeU32(statVer); // Statistics version
        text.writeU32(shareVer); // Share version
        text.writeU32(coreVer); // Core Version
        text.writeByteArrayincludeLength(appKey.getBytes()); // AppKey
        text.writeU8(0);
        text.writeU8(netInfo);
        text.writeU8(osVer); // Osversion
        text.writeU16At(text.current(), 0); // bodyLen
        byte[] writeText = text.toByteArray();
        // An encode result that is null or empty skips the send and returns -1 without a stats
        // report.
        byte[] bs = PacketCodec.encode(writeText, 1);

        int retValue = -1;
        boolean isFailed = false;
        if (bs != null && bs.length > 0) {
            retValue = Protocol.LogPush(socketHandle, buf, bs, 0);
            long elapseTime = System.currentTimeMillis();
            // Both 0 and 9999 mean the buffer holds a reply worth parsing.
            if (retValue == 0 || retValue == 9999) {
                JResponse response = ResponseParser.parse(buf);
                LogResponse resp = null;
                if (response instanceof LogResponse) {
                    resp = (LogResponse) response;
                }
                // A reply that does not parse as a LogResponse is reported as failed and returns
                // -1 at once.
                if (resp == null) {
                    Logger.warnDetail(decodedStrings[1], decodedStrings[37] + retValue + decodedStrings[30]);
                    StatsReporter.report(context, retValue, elapseTime - timestamp, 1);
                    return -1;
                } else {
                    Logger.debug(decodedStrings[1], resp.toString());
                }
                // From here retValue carries the server code, which the stats report and the
                // return value then use.
                retValue = resp.code;
                ServerState.getInstance().setLoginCode(retValue);
                if (retValue == 0) {
                    int sid = resp.getSid();
                    // The server gives time in seconds; multiplying by 1000 gives milliseconds, so
                    // 1000 becomes 1,000,000.
                    long serviceTime = resp.getServerTime() * 1000L;
                    PrefsStore.setSessionId(context, sid);
                    CoreState.setServerTime(serviceTime);
                    Logger.infoDetail(decodedStrings[1], decodedStrings[36] + sid + decodedStrings[38] + serviceTime);
                    Logger.debugDetail(decodedStrings[1], decodedStrings[40]);
                    try {
                        // Broadcasts the server time next to the local clock in one JSON string,
                        // and a JSON error only skips the broadcast.
                        Bundle paramsBundle = new Bundle();
                        JSONObject json = new JSONObject();
                        json.put(decodedStrings[24], serviceTime);
                        json.put(decodedStrings[27], System.currentTimeMillis());
                        paramsBundle.putString(decodedStrings[32], json.toString());
                        ContextUtils.sendAction(context, decodedStrings[31], paramsBundle);
                    } catch (JSONException e) {
                        Logger.warn(decodedStrings[1], decodedStrings[39] + e.getMessage());
                    }
                } else {
                    // Code 10000 is counted as a failure and turned into -1, while other nonzero
                    // codes are returned as they are and reported as not failed.
                    if (retValue == 10000) {
                        Logger.warnDetail(decodedStrings[1], decodedStrings[42] + retValue);
                        isFailed = true;
                        retValue = -1;
                    } else {
                        Logger.warnDetail(decodedStrings[1], decodedStrings[35] + ErrorCodes.getMessage(retValue));
                    }
                }
            } else {
                // A transport error keeps the raw LogPush code as the return value and is reported
                // as failed.
                isFailed = true;
                Logger.warnDetail(decodedStrings[1], decodedStrings[37] + retValue);
            }
            StatsReporter.report(context, retValue, elapseTime - timestamp, isFailed ? 1 : 0);
        }
        return retValue;
    }

    /**
     * Resolution runs on a separate HostResolver thread, and join caps the wait at 3 seconds.
     * Whatever the resolver holds then is returned, possibly null. An interrupt skips getAddress
     * and returns null.
     */
    private static InetAddress resolveHost(String hostname) {
        String host = hostname;
        InetAddress inetAddr = null;
        HostResolver hostResolver = new HostResolver(host);
        try {
            hostResolver.start();
            hostResolver.join(3000);
            inetAddr = hostResolver.getAddress();
        } catch (InterruptedException e1) {
            Logger.error(decodedStrings[1], decodedStrings[63]);
        } catch (Exception e2) {
            Logger.error(decodedStrings[1], decodedStrings[62] + e2);
        }
        return inetAddr;
    }

    /**
     * Starting and stopping both go only through CoreState; stopCore is private and reached only
     * from handleErrorCode.
     */
    public static void startCore() {
        Logger.debug(decodedStrings[1], decodedStrings[53]);
        CoreState.start();
    }

    private static void stopCore() {
        Logger.debug(decodedStrings[1], decodedStrings[0]);
        CoreState.stop();
    }

    // XOR-decodes an obfuscated string constant; strings of length 0 or 1 are XORed before the bounds check
    private static String decode(String text) {
        // Each character is XORed with a key picked by its position modulo 5, so the key sequence
        // repeats every five characters: position 7 uses the key of position 2, which is 47.
        char[] chars = text.toCharArray();
        int length = chars.length;
        int index = 0;
        do {
            int key;
            switch (index % 5) {
                case 0:
                    key = 14;
                    break;
                case 1:
                    key = 93;
                    break;
                case 2:
                    key = 47;
                    break;
                case 3:
                    key = 73;
                    break;
                default:
                    key = 5;
                    break;
            }
            chars[index] = (char) (key ^ chars[index]);
            index++;
        } while (index < length);
        // Interning makes equal results share one String instance.
        return new String(chars).intern();
    }
}
