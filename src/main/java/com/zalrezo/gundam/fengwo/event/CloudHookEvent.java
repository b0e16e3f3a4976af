/*
 * Collects event message classes as static nested types under one holder class. Many are empty
 * markers whose class alone carries the meaning. The rest store the values passed to their
 * constructors. Classes with private fields expose read-only getters, while the others keep public
 * fields that any receiver can change. None of them holds logic, and constructors do not check
 * their arguments, so null or out-of-range values pass through as given.
 */
package com.zalrezo.gundam.fengwo.event;

import com.zalrezo.gundam.fengwo.bean.CloudHookManageGameInfo;
import com.zalrezo.gundam.fengwo.bean.respone.UserGameInfoBean;
import com.zalrezo.gundam.fengwo.bean.respone.YGJOrderInfo;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.zalrezo.gundam.model.HookInfo;

public class CloudHookEvent {


    public static class CloudVisualizationActivityCloseEvent {
    }

    public static class CloudVisualizationCheckVedioStatusEvent {

    }

    public static class CloudVisualizationScriptSetDialogTouchEvent {

    }

    public static class CloudVisualizationScriptSetBackEvent {

    }

    public static class CloudVisualizationUseInstructionsDialogDismisEvent {

    }

    public static class CloudVisualizationShowScriptEvent {

    }

    public static class CloudVisualizationHideGuiEvent {

    }

    public static class CloudVisualizationHideRunEvent {

    }

    public static class CloudVisualizationStartRunScriptEvent {

    }

    public static class CloudVisualizationStartHostingEvent {

    }

    public static class CloudVisualizationCancleEvent {

    }

    public static class CloudVisualizationFeedbackEvent {

    }

    public static class CloudVisualizationFeedbackCloseEvent {

    }

    /**
     * The view type is fixed at construction and can only be read back through getViewType.
     */
    public static class CloudVisualizationScriptStopEvent {
        private int viewType;

        public CloudVisualizationScriptStopEvent(int viewType) {
            this.viewType = viewType;
        }

        public int getViewType() {
            return viewType;
        }
    }

    public static class CloudVisualizationScriptStartEvent {

    }

    public static class CloudVisualizationYDLStartTimeOutEvent {

    }

    /**
     * Carries a script configuration string alongside an SZScriptInfo. Both are set once in the
     * constructor and read through getters.
     */
    public static class CloudVisualizationScriptConfigSetEvent {

        private String scriptConfigInfo;

        private SZScriptInfo szScriptInfo;

        public CloudVisualizationScriptConfigSetEvent(String scriptConfigInfo, SZScriptInfo szScriptInfo) {
            this.scriptConfigInfo = scriptConfigInfo;
            this.szScriptInfo = szScriptInfo;
        }

        public String getScriptConfigInfo() {
            return scriptConfigInfo;
        }

        public SZScriptInfo getSzScriptInfo() {
            return szScriptInfo;
        }
    }

    public static class CloudVisualizationScriptCloseEvent {

    }

    /**
     * The constants give 1 for back and 2 for complete. The constructor stores any int without
     * checking it, so receivers should compare type against these constants.
     */
    public static class CloudVisualizationControlViewEvent {
        public static final int TYPE_BACK = 1;
        public static final int TYPE_COMPLETE = 2;
        public int type;

        public CloudVisualizationControlViewEvent(int type) {
            this.type = type;
        }
    }

    public static class CloudVisualizationDetailsEvent {
        private SZScriptInfo szScriptInfo;

        public CloudVisualizationDetailsEvent(SZScriptInfo szScriptInfo) {
            this.szScriptInfo = szScriptInfo;
        }

        public SZScriptInfo getSzScriptInfo() {
            return szScriptInfo;
        }
    }

    public static class OpenedLeftMenu {
    }

    /**
     * The constructor parameter gameID is assigned to the capitalised field GameID. No this.
     * prefix is needed because the two names differ in case.
     */
    public static class DelOrderEvent {
        public int position;
        public int GameID;
        public int size;

        public int methodType;

        public DelOrderEvent(int position, int gameID, int size, int methodType) {
            this.position = position;
            GameID = gameID;
            this.size = size;
            this.methodType = methodType;
        }
    }

    public static class CloseRemind {
    }

    /**
     * Pairs an account record with an order object. Either may be null, because the constructor
     * stores them unchecked.
     */
    public static class ShowAccountInfo {
        public UserGameInfoBean userGameInfoBean;
        public YGJOrderInfo ygjOrderInfo;

        public ShowAccountInfo(UserGameInfoBean userGameInfoBean, YGJOrderInfo ygjOrderInfo) {
            this.userGameInfoBean = userGameInfoBean;
            this.ygjOrderInfo = ygjOrderInfo;
        }
    }

    public static class PushEvent {
        public HookInfo hookInfo;

        public PushEvent(HookInfo hookInfo) {
            this.hookInfo = hookInfo;
        }
    }

    public static class CloudHookScriptReloadEvent {
    }

    /**
     * success is a String, not a boolean. Its content is whatever the sender passes in.
     */
    public static class HomePageEnableView {
        public boolean show;
        public String success;

        public HomePageEnableView(boolean show, String success) {
            this.show = show;
            this.success = success;
        }
    }

    /**
     * item is typed as Object, so receivers must cast it to the type the sender used.
     */
    public static class LoadOrderByDelEvent {
        public int gameID;
        public Object item;
        public boolean isEmpty;

        public LoadOrderByDelEvent(int gameID, Object item, boolean isEmpty) {
            this.gameID = gameID;
            this.item = item;
            this.isEmpty = isEmpty;
        }
    }

    public static class CloudHookScriptDialogShow {
        public boolean show;
        public int curIndex;

        public CloudHookScriptDialogShow(boolean show, int curIndex) {
            this.show = show;
            this.curIndex = curIndex;
        }
    }

    public static class XBYScriptDialogDismiss {
    }

    public static class CloudHookHomeActivityFinish {
    }

    public static class UpdateStatusValue {
        public int status;

        public UpdateStatusValue(int status) {
            this.status = status;
        }
    }

    public static class TimerFinishEvent {
    }

    /**
     * Carries one CloudHookManageGameInfo entry, the same type held in the managed game lists.
     */
    public static class SelectOrderEvent {
        public CloudHookManageGameInfo gameInfo;
        public SelectOrderEvent(CloudHookManageGameInfo gameInfo) {
            this.gameInfo = gameInfo;
        }
    }

    public static class CancleOrderEvent {
    }

    public static class BackgroundEvent {
    }

    public static class UpdateHookLogEvent {
    }

    /**
     * orderId is a long, the same type as YGJOrderInfo.OrderID.
     */
    public static class UpdateHookLogForOrderId {
        public long orderId;

        public UpdateHookLogForOrderId(long orderId) {
            this.orderId = orderId;
        }
    }

    public static class onAutoShotScreen {
    }

}
