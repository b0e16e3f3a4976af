/*
 * Static helpers that describe the device: a model label and the first non-loopback IP address
 * found.
 */
package com.zalrezo.gundam.fengwo.pxkj.tools.common;

import android.os.Build;
import android.text.TextUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class DeviceUtils {

    public static String getDeviceModel() {
        String DeviceModel;
        // An x86 CPU ABI is taken to mean an emulator and is reported with a fixed label instead
        // of the model.
        if (Build.CPU_ABI.equals("x86")) {
            DeviceModel = "模拟器";
        } else {
            DeviceModel = Build.MODEL;
            if (!TextUtils.isEmpty(DeviceModel)) {
                // Each occurrence of these two substrings is replaced by a single space, not
                // removed.
                DeviceModel = DeviceModel.replace("unknown", " ").replace("universal", " ");
            } else {
                // A null or empty model falls back to a fixed label.
                DeviceModel = "未知";
            }
        }
        return DeviceModel;
    }

    /**
     * 得到IP地址
     *
     * @return
     */
    public static String getLocalIPAddress() {
        try {
            // Interfaces and their addresses are walked in enumeration order, and the first
            // non-loopback address of either IPv4 or IPv6 is returned, so the result may be an
            // IPv6 string.
            for (Enumeration<NetworkInterface> mEnumeration = NetworkInterface
                    .getNetworkInterfaces(); mEnumeration.hasMoreElements(); ) {
                //遍历所用的网络接口
                NetworkInterface intf = mEnumeration.nextElement();
                for (Enumeration<InetAddress> enumIPAddr = intf
                        .getInetAddresses(); enumIPAddr.hasMoreElements(); ) {
                    //遍历每一个接口绑定的所有ip
                    //得到每一个ip，进行判断
                    InetAddress inetAddress = enumIPAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
            //这里排除 127.0.0.1 这样的回送地址
        } catch (SocketException ex) {
            System.err.print("error");
        }
        // Returns null when no non-loopback address exists or when listing interfaces throws
        // SocketException.
        return null;
    }

}
