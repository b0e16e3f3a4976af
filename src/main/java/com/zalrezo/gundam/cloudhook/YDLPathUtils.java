/*
 * Builds the path of a ".uicfg" config file under MyValues.SCRIPT_UICONFIG_PATH, naming the file
 * by the MD5 of the given id. With a non-zero order ID the file goes into a per-order
 * subdirectory, which is created as a side effect.
 */
package com.zalrezo.gundam.cloudhook;

import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.util.FileUtils;
import com.zalrezo.util.MD5Util;

import java.io.File;

public class YDLPathUtils {
    /* 取得游戏配置文件路径=>描述文件名称：根据传入的onlyid */
    public static String getConfigPath(String onlyID) {
        return MyValues.SCRIPT_UICONFIG_PATH + MD5Util.MD5(onlyID) + ".uicfg";// 描述文件
    }

    /*
     * 根据订单ID获取配置文件路径：订单ID为0时使用默认路径，否则存放在以订单ID命名的子目录中（目录不存在则创建）。
     */
    public static String getConfigPathByOrderID(String onlyID, long orderID) {
        String strSavePath = "";
        // Zero selects the shared path from getConfigPath; for example orderID 123 gives
        // SCRIPT_UICONFIG_PATH + "123" + separator + MD5(onlyID) + ".uicfg".
        if (orderID == 0) {
            strSavePath = YDLPathUtils.getConfigPath(onlyID);
        } else {
            strSavePath = MyValues.SCRIPT_UICONFIG_PATH + String.valueOf(orderID) + File.separatorChar;
            // The directory is created before the file name is appended, so the returned path's
            // parent exists.
            FileUtils.createDir(strSavePath);
            strSavePath += MD5Util.MD5(onlyID) + ".uicfg";
        }
        return strSavePath;
    }
}
