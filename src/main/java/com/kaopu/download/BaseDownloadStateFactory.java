package com.kaopu.download;

import com.kaopu.download.abst.ADownloadDisplayHelper;
import com.kaopu.download.intf.IDownloadState;

import java.util.EnumMap;
import java.util.Map;

/**
 * 下载状态。每种状态一个实例，按状态分派显示和点击
 */
public class BaseDownloadStateFactory {

    public enum State {
        /** 状态不明 */
        DOWNLOAD_NONE(-1),
        /** 未下载（或已取消） */
        DOWNLOAD_NEW(0),
        /** 排队等待 */
        DOWNLOAD_WAIT(1),
        /** 正在连接 */
        DOWNLOAD_CONNECTING(2),
        DOWNLOADING(3),
        /** 正在暂停 */
        DOWNLOAD_PAUSEING(4),
        DOWNLOAD_PAUSED(5),
        /** 正在取消 */
        DOWNLOAD_CANCELING(6),
        DOWNLOAD_FAILED(7),
        /** 已下载完成 */
        DOWNLOADED(8);

        private final int intValue;

        State(int intValue) {
            this.intValue = intValue;
        }

        public int getIntValue() {
            return intValue;
        }
    }

    private static final Map<State, IDownloadState> STATES = new EnumMap<State, IDownloadState>(State.class);

    static {
        for (State state : State.values()) {
            STATES.put(state, new DownloadState(state));
        }
    }

    public static IDownloadState getState(State state) {
        return STATES.get(state);
    }

    /**
     * 按 getIntValue 的值取状态，没有这个值时为 DOWNLOAD_NONE
     */
    public static IDownloadState getState(int intValue) {
        for (State state : State.values()) {
            if (state.getIntValue() == intValue) {
                return STATES.get(state);
            }
        }
        return STATES.get(State.DOWNLOAD_NONE);
    }

    public static IDownloadState getDownloadNewState() {
        return getState(State.DOWNLOAD_NEW);
    }

    public static IDownloadState getDownloadPausedState() {
        return getState(State.DOWNLOAD_PAUSED);
    }

    public static IDownloadState getDownloadedState() {
        return getState(State.DOWNLOADED);
    }

    private static class DownloadState implements IDownloadState {

        private final State mState;

        DownloadState(State state) {
            this.mState = state;
        }

        @Override
        public State getState() {
            return mState;
        }

        @Override
        public void display(ADownloadDisplayHelper helper) {
            switch (mState) {
                case DOWNLOAD_NEW:
                    helper.onDownloadNewDisplay();
                    break;
                case DOWNLOAD_WAIT:
                    helper.onDownloadWaitDisplay();
                    break;
                case DOWNLOAD_CONNECTING:
                    helper.onDownloadConnectDisplay();
                    break;
                case DOWNLOADING:
                    helper.onDownloadingDisplay();
                    break;
                case DOWNLOAD_PAUSEING:
                    helper.onDownloadPausingDisplay();
                    break;
                case DOWNLOAD_PAUSED:
                    helper.onDownloadPausedDisplay();
                    break;
                case DOWNLOAD_CANCELING:
                    helper.onDownloadCancelingDisplay();
                    break;
                case DOWNLOAD_FAILED:
                    helper.onDownloadFailedDisplay();
                    break;
                case DOWNLOADED:
                    helper.onDownloadedDisplay();
                    break;
                default:
                    helper.onDownloadNoneDisplay();
                    break;
            }
        }

        @Override
        public void onClick(BaseDownloadClickHelper helper) {
            switch (mState) {
                case DOWNLOAD_NEW:
                    helper.onDownloadNewClick();
                    break;
                case DOWNLOAD_WAIT:
                    helper.onDownloadWaitClick();
                    break;
                case DOWNLOAD_CONNECTING:
                    helper.onDownloadConnectingClick();
                    break;
                case DOWNLOADING:
                    helper.onDownloadingClick();
                    break;
                case DOWNLOAD_PAUSEING:
                    helper.onDownloadPausingClick();
                    break;
                case DOWNLOAD_PAUSED:
                    helper.onDownloadPausedClick();
                    break;
                case DOWNLOAD_CANCELING:
                    helper.onDownloadCancelingClick();
                    break;
                case DOWNLOAD_FAILED:
                    helper.onDownloadFailedClick();
                    break;
                case DOWNLOADED:
                    helper.onDownloadedClick();
                    break;
                default:
                    helper.onDownloadNoneClick();
                    break;
            }
        }
    }
}
