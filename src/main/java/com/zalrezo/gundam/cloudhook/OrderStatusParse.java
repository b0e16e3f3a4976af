/*
 * Maps an order's numeric status to a display label and colours the given TextView to match,
 * through two public entry points that choose a mapper by order type string. getStateTxt gives the
 * detailed labels, while getStateTxtToCloudHome gives a coarser set where several raw states share
 * one label. Each private mapper first resets the text colour to R.color.back and then overrides
 * it for the matched case. The methods only set the colour, and putting the returned text on the
 * view is left to the caller. Resources are read through BaseApplication.getInstance(), so that
 * instance must exist before any call.
 */
package com.zalrezo.gundam.cloudhook;

import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;

/**
 * 解析order状态
 */
public class OrderStatusParse {

    /**
     * Only "XTH" and "XBY" are recognised; any other type, including null, returns an empty string
     * and leaves the TextView's colour untouched.
     */
    public static String getStateTxtToCloudHome(String orderType, int status, TextView mtv) {
        String statusTxt = "";
        if ("XTH".equals(orderType)) {
            statusTxt = getXTHStateTxtToCloudHome(status, mtv);
        } else if ("XBY".equals(orderType)) {
            statusTxt = getXBYStateTxtToCloudHome(status, mtv);
        }
        return statusTxt;
    }

    /**
     * Same dispatch as getStateTxtToCloudHome but to the detailed mappers, so for "XTH" status 0
     * yields "订单创建" here instead of "等待挂机".
     */
    public static String getStateTxt(String orderType, int status, TextView mtv) {
        String statusTxt = "";
        if ("XTH".equals(orderType)) {
            statusTxt = getXTHStateTxt(status, mtv);
        } else if ("XBY".equals(orderType)) {
            statusTxt = getXBYStateTxt(status, mtv);
        }
        return statusTxt;
    }

    private static String getXTHStateTxt(int status, TextView mtv) {
        String statusTxt = "";
        // Reset first so a TextView reused for another order does not keep an earlier status
        // colour; unmatched statuses keep this default and return "".
        mtv.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.back));
        // Recognised codes here are -2 and 0 to 4; -1 and anything above 4 fall to default with
        // empty text.
        switch (status) {
            case -2:// 失效
                statusTxt = "订单失效";
                mtv.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.fw_ygj_game_m_item_text_red));
                break;
            case 0:
                statusTxt = "订单创建";
                mtv.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.ydl_cjdd));
                break;
            case 1:
                statusTxt = "等待挂机";
                mtv.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.fw_ygj_game_m_item_text_blue));
                break;
            case 2:
                statusTxt = "挂机中";
                mtv.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.fw_ygj_game_m_item_text_green));
                break;
            case 3:
                statusTxt = "结束挂机";
                mtv.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.fw_ygj_game_m_item_text_red));
                break;
            case 4:
                statusTxt = "暂停挂机";
                mtv.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.fw_ygj_game_m_item_text_blue));
                break;
            default:
                break;
        }
        return statusTxt;
    }

    private static String getXTHStateTxtToCloudHome(int status, TextView mtv) {
        String statusTxt = "";
        mtv.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.back));
        // Unlike getXTHStateTxt, 0 and 1 share the waiting label, and 3 reads "挂机结束" rather than
        // "结束挂机".
        switch (status) {
            case -2:// 失效
                statusTxt = "订单失效";
                mtv.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.fw_ygj_game_m_item_text_red));
                break;
            case 0:
            case 1:
                statusTxt = "等待挂机";
                mtv.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.fw_ygj_game_m_item_text_blue));
                break;
            case 2:
                statusTxt = "挂机中";
                mtv.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.fw_ygj_game_m_item_text_green));
                break;
            case 3:
                statusTxt = "挂机结束";
                mtv.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.fw_ygj_game_m_item_text_red));
                break;
            case 4:
                statusTxt = "暂停挂机";
                mtv.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.fw_ygj_game_m_item_text_blue));
                break;
            default:
                break;
        }
        return statusTxt;
    }

    private static String getXBYStateTxt(int status, TextView mtv) {
        String statusTxt = "";
        mtv.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.back));
        // For this type, 1, 3 and 4 all show "挂机中" in green, 5 is the end state and 6 is the
        // logging-in state, so the numbering differs from the XTH mapping.
        switch (status) {
            case -2:// 失效
                statusTxt = "订单失效";
                mtv.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.fw_ygj_game_m_item_text_red));
                break;
            case 0:// 创建订单后默认该状态
                statusTxt = "订单创建";
                mtv.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.ydl_cjdd));
                break;
            case 1:
                statusTxt = "挂机中";
                mtv.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.fw_ygj_game_m_item_text_green));
                break;
            case 2:
                // No colour override here, so this label keeps the R.color.back default set above.
                statusTxt = "登录完成";
                break;
            case 3:
                statusTxt = "挂机中";
                mtv.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.fw_ygj_game_m_item_text_green));
                break;
            case 4:
                statusTxt = "挂机中";
                mtv.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.fw_ygj_game_m_item_text_green));
                break;
            case 5:// 结束挂机
                statusTxt = "结束挂机";
                mtv.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.fw_ygj_game_m_item_text_red));
                break;
            case 6:
                statusTxt = "登录中";
                mtv.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.fw_ygj_game_m_item_text_blue));
                break;
            default:
                break;
        }
        return statusTxt;
    }

    private static String getXBYStateTxtToCloudHome(int status, TextView mtv) {
        String statusTxt = "";
        mtv.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.back));
        // Only 4, 5 and 6 get their own label; every other value, including -2 and 0 to 3, falls
        // to default and shows "等待挂机" in blue, so this method never returns an empty string.
        switch (status) {
            case 4:
                statusTxt = "挂机中";
                mtv.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.fw_ygj_game_m_item_text_green));
                break;
            case 5:// 结束挂机
                statusTxt = "挂机结束";
                mtv.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.fw_ygj_game_m_item_text_red));
                break;
            case 6:// 正在连接
                statusTxt = "正在连接";
                mtv.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.fw_ygj_game_m_item_text_blue));
                break;
            default:// 其余状态均显示等待挂机
                statusTxt = "等待挂机";
                mtv.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.fw_ygj_game_m_item_text_blue));
                break;
        }
        return statusTxt;
    }
}
