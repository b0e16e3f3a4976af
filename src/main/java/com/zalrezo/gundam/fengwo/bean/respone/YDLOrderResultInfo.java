/*
 * Groups game entries into two separate lists, XTH and XBY, and has no behaviour of its own.
 */
package com.zalrezo.gundam.fengwo.bean.respone;

import com.zalrezo.gundam.fengwo.bean.CloudHookManageGameInfo;

import java.util.List;

public class YDLOrderResultInfo {
    public List<CloudHookManageGameInfo> XTH;
    public List<CloudHookManageGameInfo> XBY;
}
