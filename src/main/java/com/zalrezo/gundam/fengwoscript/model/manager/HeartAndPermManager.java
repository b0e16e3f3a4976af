package com.zalrezo.gundam.fengwoscript.model.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.pxkj.bean.request.VipRunPermRequestInfo;
import com.zalrezo.gundam.fengwoscript.bean.EnginInteraRequestInfo;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.fengwoscript.script.model.manager.ScriptManager;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.UUIDManager;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.vip.bean.VipAdResultInfo;
import com.zalrezo.gundam.vip.bean.VipScriptHeartInfo;
import com.zalrezo.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 脚本运行权限与心跳(会员/试用的授权校验)。
 * <p>
 * 运行前向后台查询运行权限(GetRunPerm), 结果以 Event.PermStatueEvent 发出; 查询失败或后台不给
 * 权限时结果为 null 或 Run、Try 都为 false, 这时不能运行。脚本运行期间定时发心跳(ScriptHeart):
 * 后台不再允许、账号被踢、试用时间到或心跳连续失败时立即停止脚本, 并以 Event.HeartModelCallBackEvent
 * 或 Event.HeartError 通知界面。
 */
public class HeartAndPermManager {

    private static final String URL_RUN_PERM = "https://service.example/api/GetRunPerm?";

    private static final String URL_HEART = "https://service.example/api/ScriptHeart?";

    /**
     * 心跳间隔
     */
    private static final long HEART_INTERVAL = 60 * 1000;

    /**
     * 连续失败多少次心跳后停止脚本
     */
    private static final int MAX_HEART_FAILED = 3;

    private static final int TIME_OUT = 30000;

    /** 心跳请求的 StartOrStop: 开始、运行中、停止 */
    private static final int HEART_START = 1;
    private static final int HEART_RUNNING = 2;
    private static final int HEART_STOP = 3;

    /** Event.HeartModelCallBackEvent 的 type: 后台不再允许运行、账号被踢、试用时间到 */
    public static final int HEART_TYPE_REFUSED = 1;
    public static final int HEART_TYPE_KICKED_OUT = 2;
    public static final int HEART_TYPE_TRY_END = 3;

    private static volatile HeartAndPermManager instance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 最近一次运行权限查询的结果, 没有查询或查询失败时为 null
     */
    private VipAdResultInfo mVipAdResultInfo;

    /**
     * 查询权限的脚本
     */
    private SZScriptInfo mScriptInfo;

    private ActivityHttpHelper mPermHttpHelper;

    private ActivityHttpHelper mHeartHttpHelper;

    private boolean isHeartRunning;

    private int mHeartFailed;

    private final Runnable mHeartTask = new Runnable() {
        @Override
        public void run() {
            sendHeart(HEART_RUNNING);
            mHandler.postDelayed(this, HEART_INTERVAL);
        }
    };

    private final Runnable mTryEndTask = new Runnable() {
        @Override
        public void run() {
            VipScriptHeartInfo info = new VipScriptHeartInfo();
            info.Msg = "试用时间已到";
            refuse(HEART_TYPE_TRY_END, info);
        }
    };

    private HeartAndPermManager() {
    }

    public static HeartAndPermManager getInstance() {
        if (instance == null) {
            synchronized (HeartAndPermManager.class) {
                if (instance == null) {
                    instance = new HeartAndPermManager();
                }
            }
        }
        return instance;
    }

    /**
     * 查询脚本的运行权限, 结果以 Event.PermStatueEvent 发出(拒绝或失败时为 null)
     */
    public void loadRunPerm(SZScriptInfo scriptInfo) {
        mScriptInfo = scriptInfo;
        mVipAdResultInfo = null;
        if (scriptInfo == null) {
            EventBus.getDefault().post(new Event.PermStatueEvent(null));
            return;
        }
        if (mPermHttpHelper == null) {
            mPermHttpHelper = new ActivityHttpHelper(mPermListener, new IAnalysisJson() {
                @Override
                public Object getData(String json) {
                    return HttpUtil.dataDecode(json, new TypeToken<VipAdResultInfo>() {
                    });
                }
            });
        }
        try {
            VipRunPermRequestInfo request = createRequest(scriptInfo, 0);
            mPermHttpHelper.sendGetRequest(this, URL_RUN_PERM + request.toPrames()
                    + "&uuid=" + UUIDManager.getInstance().generateUUID(), TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
            EventBus.getDefault().post(new Event.PermStatueEvent(null));
        }
    }

    private VipRunPermRequestInfo createRequest(SZScriptInfo scriptInfo, int startOrStop) {
        VipRunPermRequestInfo request = new VipRunPermRequestInfo();
        request.OnlyId = scriptInfo.OnlyID;
        request.ToolId = scriptInfo.ScriptID;
        request.TopicId = CurrOpenAppManager.getInstance().getTopId();
        request.UserID = LoginManager.getInstance().getUid();
        request.SessionId = LoginManager.getInstance().getSessionId();
        request.StartOrStop = startOrStop;
        request.AdSource = 1;
        request.isInternalTool = 0L;
        EnginInteraRequestInfo user = ScriptManager.getInstance().getUserInfo();
        request.ToolKey = user == null || user.ToolSecret == null ? "" : user.ToolSecret;
        return request;
    }

    private final IUIDataListener mPermListener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object object) {
            ResultWrapper<Object> wrapper = (ResultWrapper<Object>) object;
            VipAdResultInfo info = null;
            if (wrapper != null && wrapper.getCode() == 1 && wrapper.getData() instanceof VipAdResultInfo) {
                info = (VipAdResultInfo) wrapper.getData();
            } else if (wrapper != null && !TextUtils.isEmpty(wrapper.getMsg())) {
                ToastUtil.showToast(BaseApplication.getInstance(), wrapper.getMsg());
            }
            mVipAdResultInfo = info;
            EventBus.getDefault().post(new Event.PermStatueEvent(info));
        }

        @Override
        public void uiDataError(VolleyError error) {
            mVipAdResultInfo = null;
            EventBus.getDefault().post(new Event.PermStatueEvent(null));
        }
    };

    /**
     * 最近一次查到的运行权限可以运行(正式或试用), 且没有被踢
     */
    public boolean canRun() {
        VipAdResultInfo info = mVipAdResultInfo;
        return info != null && info.RunPerm != null && !info.RunPerm.KickedOut
                && (info.RunPerm.Run || info.RunPerm.Try);
    }

    public VipAdResultInfo getVipAdResultInfo() {
        return mVipAdResultInfo;
    }

    /**
     * 是否有引导提示条
     */
    public boolean isShowTipInfo() {
        return mVipAdResultInfo != null && mVipAdResultInfo.TipInfo != null;
    }

    /**
     * 脚本开始运行: 没有运行权限时立即停止; 否则开始心跳, 只能试用时到时停止
     */
    public void scriptStartRun() {
        if (!canRun()) {
            ScriptManager.getInstance().stopScript();
            EventBus.getDefault().post(new Event.RunPermModelCallBackEvent(mVipAdResultInfo));
            return;
        }
        stopTimers();
        isHeartRunning = true;
        mHeartFailed = 0;
        sendHeart(HEART_START);
        mHandler.postDelayed(mHeartTask, HEART_INTERVAL);
        VipAdResultInfo info = mVipAdResultInfo;
        if (!info.RunPerm.Run && info.EachTryTime > 0) {
            mHandler.postDelayed(mTryEndTask, info.EachTryTime * 1000L);
        }
    }

    /**
     * 脚本停止: 停止心跳并告诉后台
     */
    public void scriptStopRun() {
        if (isHeartRunning) {
            isHeartRunning = false;
            stopTimers();
            sendHeart(HEART_STOP);
        }
    }

    /**
     * 清空权限结果并停止心跳(换脚本、关闭悬浮窗时)
     */
    public void clear() {
        isHeartRunning = false;
        stopTimers();
        mVipAdResultInfo = null;
        mScriptInfo = null;
    }

    private void stopTimers() {
        mHandler.removeCallbacks(mHeartTask);
        mHandler.removeCallbacks(mTryEndTask);
    }

    private void sendHeart(final int startOrStop) {
        if (mScriptInfo == null) {
            return;
        }
        if (mHeartHttpHelper == null) {
            mHeartHttpHelper = new ActivityHttpHelper(mHeartListener, new IAnalysisJson() {
                @Override
                public Object getData(String json) {
                    return HttpUtil.dataDecode(json, new TypeToken<VipScriptHeartInfo>() {
                    });
                }
            });
        }
        try {
            VipRunPermRequestInfo request = createRequest(mScriptInfo, startOrStop);
            mHeartHttpHelper.sendGetRequest(this, URL_HEART + request.toPrames()
                    + "&uuid=" + UUIDManager.getInstance().generateUUID(), TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
            heartFailed();
        }
    }

    private final IUIDataListener mHeartListener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object object) {
            if (!isHeartRunning) {
                return;
            }
            ResultWrapper<Object> wrapper = (ResultWrapper<Object>) object;
            if (wrapper == null || wrapper.getCode() != 1 || !(wrapper.getData() instanceof VipScriptHeartInfo)) {
                VipScriptHeartInfo info = new VipScriptHeartInfo();
                info.Msg = wrapper == null ? null : wrapper.getMsg();
                refuse(HEART_TYPE_REFUSED, info);
                return;
            }
            VipScriptHeartInfo info = (VipScriptHeartInfo) wrapper.getData();
            if (info.KickedOut) {
                refuse(HEART_TYPE_KICKED_OUT, info);
            } else if (!info.Run) {
                refuse(HEART_TYPE_REFUSED, info);
            } else {
                mHeartFailed = 0;
            }
        }

        @Override
        public void uiDataError(VolleyError error) {
            if (isHeartRunning) {
                heartFailed();
            }
        }
    };

    private void heartFailed() {
        mHeartFailed++;
        if (mHeartFailed >= MAX_HEART_FAILED) {
            isHeartRunning = false;
            stopTimers();
            ScriptManager.getInstance().stopScript();
            EventBus.getDefault().post(new Event.HeartError());
        }
    }

    private void refuse(int type, VipScriptHeartInfo info) {
        isHeartRunning = false;
        stopTimers();
        mVipAdResultInfo = null;
        ScriptManager.getInstance().stopScript();
        EventBus.getDefault().post(new Event.HeartModelCallBackEvent(type, info));
    }
}
