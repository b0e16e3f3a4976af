/*
 * Wraps each notification in an Intent with a fixed action and extras and sends it through
 * LocalBroadcastManager on the application context, so it reaches only receivers registered in
 * this process for that action. toScriptFileComplete uses Context.sendBroadcast instead, which can
 * reach receivers outside the process. Receivers must read the same action strings and extra keys
 * used here.
 */
package com.zalrezo.gundam.fengwo.pxkj.tools.common;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.pxkj.core.models.AppInfoLite;
import com.zalrezo.gundam.fengwo.pxkj.tools.download.bean.ScriptDownloadInfo;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.zalrezo.gundam.vip.bean.VipAdResultInfo;

public class IntentUtil {

    /**
     * 发送给app管理发广播通知状态
     */
    public static void toLocalBroadcastForAppAdd(int type, AppInfoLite appInfoLite) {
        // Uses the same action and keys as toLocalBroadcastForAppLunch; receivers tell the two
        // apart by type and by whether the bundle extra is an AppInfoLite or a String.
        Intent intent = new Intent("_VA_0x1_app");
        intent.putExtra("0x1_key_lapp_type", type);
        intent.putExtra("0x1_key_app_bundle", appInfoLite);
        LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(intent);
    }

    /**
     * 发送给app管理发广播通知状态
     */
    public static void toLocalBroadcastForAppLunch(int type, String packageName, int appUserID) {
        Intent intent = new Intent("_VA_0x1_app");
        intent.putExtra("0x1_key_lapp_type", type);
        intent.putExtra("0x1_key_app_bundle", packageName);
        LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(intent);
    }

    /**
     * 发送广播通知脚本运行状态
     */
    public static void toLocalBroadcastForScriptState(int type) {
        // Receivers read the run state from the 0x1_script_run_type int extra.
        Intent intent = new Intent("0x1_script_run_action");// 设定广播
        intent.putExtra("0x1_script_run_type", type);
        LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(intent);
    }

    /**
     * 发送给小红点点击事件
     */
    public static void toLocalBroadcastForSmallScreenAction() {
        // Carries no extras; the action alone is the event.
        Intent intent = new Intent("0x1_smallfloat_screen_action");
        LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(intent);
    }

    /**
     * 发送广播给悬浮脚本列表
     */
    public static void toLocalBradcastForScriptList(int type) {
        // ScriptTitleView's back button calls this with type 1.
        Intent intent = new Intent("0x1_float_script");// 设定广播
        intent.putExtra("0x1_key_float_script_type", type);
        LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(intent);
    }

    /**
     * 发送广播传递脚本信息
     */
    public static void toLocalBradcastForScriptInfo(int type, SZScriptInfo szScriptInfo) {
        // Pairs a type with the script info so one action can carry several kinds of script
        // update.
        Intent intent = new Intent("0x1_scriptinfo");// 设定广播
        intent.putExtra("0x1_key_scriptinfo_type", type);
        intent.putExtra("0x1_key_scriptinfo_bundle", szScriptInfo);
        LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(intent);
    }

    /**
     * 发送广播传递脚本权限结果
     */
    public static void toLocalBroadcastForScriptperm(VipAdResultInfo vipAdResultInfo) {
        // Sent on the shared 0x1_float_all action, so receivers on that action must check for this
        // extra key.
        Intent intent = new Intent("0x1_float_all");// 设定广播
        intent.putExtra("0x1_key_scriptperm_bundle", vipAdResultInfo);
        LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(intent);
    }

    /**
     * 发送全局广播通知脚本文件完成
     */
    public static void toScriptFileComplete(ScriptDownloadInfo szScriptInfo) {
        Intent intent = new Intent("pxkj_action_script_file_complete");// 设定广播
        // The extra key is the fully qualified class name of ScriptDownloadInfo, and receivers
        // must use the same key.
        intent.putExtra(ScriptDownloadInfo.class.getName(), szScriptInfo);
        BaseApplication.getInstance().sendBroadcast(intent);
    }
}
