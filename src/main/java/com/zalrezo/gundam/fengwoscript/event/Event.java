/*
 * Groups small event payload classes as static nested types of Event. Each one carries only the
 * values its constructor stores, or nothing at all when the event itself is the message, as with
 * ScriptExit or AdClose. Several classes define int constants for their type or status field, and
 * their constructors store the given int without checking it against those constants.
 */
package com.zalrezo.gundam.fengwoscript.event;

import com.zalrezo.gundam.vip.bean.VipAdResultInfo;
import com.zalrezo.gundam.vip.bean.VipScriptHeartInfo;
import com.zalrezo.gundam.wight.base.ui.BaseView;

import java.util.List;

public class Event {

    /**
     * Holds only an int type, and no constants for it are defined in this class.
     */
    public static class NewEnginCallbackEvent {
        public int type;

        public NewEnginCallbackEvent(int type) {
            this.type = type;
        }
    }

    /**
     * 动作锁定 toast 提醒
     */
    public static class ScriptOnUiUpdateCallBack {
        /**
         * Both values are stored as passed, and nothing here limits their range.
         */
        public float radio;
        public int lock;

        public ScriptOnUiUpdateCallBack(float radio, int lock) {
            this.radio = radio;
            this.lock = lock;
        }
    }

    /*
     * 脚本运行的状态
     */
    public static class ScriptStatueCallBack {
        /**
         * Status codes 1 to 7 are defined for the statue field, but an event built with any other
         * int is still accepted.
         */
        public final static int SCRIPT_START = 1;
        public final static int SCRIPT_STOP = 2;
        public final static int SCRIPT_DECODEED = 3;
        public final static int SCRIPT_DECODE_FAILED = 4;
        public final static int SCRIPT_UI = 5;
        public final static int SCRIPT_UI_FAILED = 6;
        public final static int SCRIPT_UI_BACK = 7;
        public int statue;

        public ScriptStatueCallBack(int statue) {
            this.statue = statue;
        }

    }

    /*
     * 脚本关闭的event
     */
    public static class ScriptExit {
    }

    /*
     * 脚本回调函数
     */
    public static class ScriptFuncCallBack {

        public static final int BACK = 1;
        public static final int GO = 2;

        /**
         * Which fields are set depends on the constructor chosen; any field it does not assign
         * stays null, false or 0.
         */
        public int type;
        public BaseView view;
        public boolean isUpdate;
        public boolean isShow;
        /**
         * 封装 插件 界面（vip认证，特惠）
         */
        public String targetClassName;

        public ScriptFuncCallBack(int type, String targetClassName, boolean isUpdate, boolean isShow) {
            this.type = type;
            this.targetClassName = targetClassName;
            this.isUpdate = isUpdate;
            this.isShow = isShow;
        }

        /**
         * 操作平台 接口 调用
         */

        public ScriptFuncCallBack(int type, BaseView view) {
            this.type = type;
            this.view = view;
        }

        /**
         * With type only, view and targetClassName stay null, and isUpdate and isShow stay false.
         */
        public ScriptFuncCallBack(int type) {
            this.type = type;
        }

        /**
         * 加载 插件类 (vip认证动态 加载)
         */
        public ScriptFuncCallBack(int type, boolean isUpdate, String targetClassName) {
            // isShow is not set here and stays false, and view stays null.
            this.targetClassName = targetClassName;
            this.type = type;
            this.isUpdate = isUpdate;
        }

        /**
         * With this constructor, targetClassName stays null and isShow stays false.
         */
        public ScriptFuncCallBack(int type, boolean isUpdate, BaseView view) {
            this.type = type;
            this.isUpdate = isUpdate;
            this.view = view;
        }
    }

    /*
     * 脚本关闭脚本模块
     */
    public static class ScriptFuncClose {
    }

    /*
     * 脚本关闭脚本模块的界面
     */
    public static class ScriptFuncView {
    }

    /*
     * 脚本开始解密ui刷新
     */
    public static class ScriptStartDecodeUI {
    }

    /*
     * 登录成功后更新余额
     */
    public static class MoneyNumEvent {
        /**
         * The balance is passed as a string, not as a number.
         */
        public String moneyNum;

        public MoneyNumEvent(String moneyNum) {
            this.moneyNum = moneyNum;
        }
    }

    /*
     * 请求数据失败后停掉刷新动画
     */
    public static class DialogCloseEvent {
    }

    /*
     * 登录状态接收
     */
    public static class LoginStatueEvent {
        /**
         * Flag values 1 to 4 are defined for flag, but the constructor does not check them.
         */
        public static final int LOGIN_ING = 1;
        public static final int LOGIN_SUCCESS = 2;
        public static final int LOGIN_FAILD = 3;
        public static final int LOGIN_EXIT = 4;
        public int flag;

        public LoginStatueEvent(int flag) {
            this.flag = flag;
        }
    }

    /**
     * 刷新游戏库
     */
    public static class ReloadGameEvent {

    }
    /**
     * 错误码消息
     */
    public static class showMsgClose{
    }

    /**
     * 其他方式启动的脚本ui
     */
    public static class OtherStartScript {

    }

    /**
     * 登录退出通知
     */
    public static class LoginExit {

    }


    /**
     * vip 心跳封装类
     */
    public static class HeartModelCallBackEvent {

        /**
         * type is stored next to the heartbeat info, and no constants for it are defined here.
         */
        public int type;

        public VipScriptHeartInfo info;

        public HeartModelCallBackEvent(int type, VipScriptHeartInfo info) {
            this.type = type;
            this.info = info;
        }

    }

    /**
     * 心跳记录封装类
     */
    public static class HeartError {
    }

    /**
     * vip 权限 阻止封装类
     */
    public static class RunPermModelCallBackEvent {
        /**
         * Uses the same payload type as PermStatueEvent and CheckRunPerm, so the event class
         * itself is what tells them apart.
         */
        public VipAdResultInfo info;

        public RunPermModelCallBackEvent(VipAdResultInfo info) {
            this.info = info;
        }
    }

    /**
     * 权限结果封装类
     */
    public static class PermStatueEvent {
        public VipAdResultInfo resultInfo;

        public PermStatueEvent(VipAdResultInfo resultInfo) {
            this.resultInfo = resultInfo;
        }
    }

    /**
     * 脚本权限 检测封装 类
     */
    public static class CheckRunPerm {

        public VipAdResultInfo info;

        public CheckRunPerm(VipAdResultInfo info) {
            this.info = info;
        }
    }

    /**
     * 更新返回
     */
    public static class AdUpdate {

    }

    /**
     * 关闭广告页
     */
    public static class AdClose {

    }

    /**
     * 广告点击
     */
    public static class ClickAd {

        /**
         * The field is private and has only a getter, so the type cannot change after
         * construction.
         */
        private int type;

        public ClickAd(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }


    /**
     * 购买或续费成功
     */
    public static class BuyedOrRenewSuccessEvent {
    }

    /**
     * 重签root发起授权，点击回调给业务层
     */
    public static class RootCallBackEvent {
        /**
         * Stores the given type in mType unchanged.
         */
        public int mType;

        public RootCallBackEvent(int type) {
            mType = type;
        }
    }

    /**
     * 屏幕旋转监听
     */
    public static class onConfigurationChangedEvent {
        /**
         * The orientation int is stored as received, with no validation.
         */
        public int mOrientation;

        public onConfigurationChangedEvent(int oritentation) {
            mOrientation = oritentation;
        }
    }

    /**
     * 搜索 结果封装类
     */
    public static class SearchEdtGetData {
        public String searchStr;

        public SearchEdtGetData(String searchStr) {
            this.searchStr = searchStr;
        }
    }

    /**
     * 脚本备注发送
     */
    public static class YDLAmendRemarkEvent {

        /**
         * Pairs the new remark text with the order it belongs to.
         */
        public String RemarkContent;
        public long orderId;

        public YDLAmendRemarkEvent(String remarkContent, long orderId) {
            RemarkContent = remarkContent;
            this.orderId = orderId;
        }
    }

    public static class YDLSendRcyHeadData {

        /**
         * The list reference is kept as passed, so later changes the sender makes to that list are
         * seen through this event.
         */
        public List<String> gameTags;

        public YDLSendRcyHeadData(List<String> gameTags) {
            this.gameTags = gameTags;
        }
    }

    /**
     * 脚本库标签更换
     */
    public static class YDLChoiceGameRefreshViewEvent {

        /**
         * Holds the new title name as given.
         */
        public String TitleName;

        public YDLChoiceGameRefreshViewEvent(String titleName) {
            TitleName = titleName;
        }
    }


    /**
     * 云控钩子 发送类（更新 标题）
     */
    public static class CloudHookUpdate {
        /**
         * Type codes 1 to 3 are defined, and title is carried alongside whichever type is used.
         */
        public static final int UPDATE_TITLE = 1;
        public static final int UPDATE_WEB = 2;
        public static final int UPDATE_WEB_CALL_JS=3;
        public int type;

        public String title;

        public CloudHookUpdate(int type, String title) {
            this.type = type;
            this.title = title;
        }
    }

    /**
     * VIP 显示 通知
     */
    public static class VipPayTitleUpdate {
        /**
         * Carries just the title string to show.
         */
        public String title;

        public VipPayTitleUpdate(String title) {
            this.title = title;
        }
    }
}
