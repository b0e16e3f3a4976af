package com.zalrezo.gundam.fengwoscript.model.manager;

import android.content.Context;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.pxkj.bean.GameInfo;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.zalrezo.gundam.fengwoscript.bean.ScriptGameInfo;
import com.zalrezo.gundam.fengwoscript.presenter.ScriptFuncPresenter;
import com.zalrezo.gundam.fengwoscript.script.model.manager.ScriptManager;
import com.zalrezo.gundam.fengwoscript.ui.ScriptFuncDialog;
import com.zalrezo.gundam.fengwoscript.ui.ScriptRunView;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.utils.IntentUtil;

/**
 * 当前打开的游戏(专区)和脚本: 由 ScriptService 在显示脚本悬浮窗时设置, 关闭时清空。
 * 悬浮窗类型 0 是找色(本机)模式, 1 是免 root(虚拟空间)模式。
 */
public class CurrOpenAppManager {

    public static final int FLOAT_TYPE_FW = 0;

    public static final int FLOAT_TYPE_VA = 1;

    private static volatile CurrOpenAppManager manager;

    private Context mContext;

    private ScriptGameInfo mTopicInfo;

    private SZScriptInfo mScriptInfo;

    /**
     * 打开脚本悬浮窗的界面, 返回时回到这里
     */
    private Class<?> mFromClass;

    /**
     * 从哪里打开(ScriptService.WHERE_*)
     */
    private int mWhere;

    private int mCurrFloatType = FLOAT_TYPE_FW;

    /**
     * 免 root 模式下游戏在虚拟空间里的包名和用户
     */
    private String mVaPkg;

    private int mAppUserId;

    private CurrOpenAppManager() {
    }

    public static CurrOpenAppManager getInstance() {
        if (manager == null) {
            synchronized (CurrOpenAppManager.class) {
                if (manager == null) {
                    manager = new CurrOpenAppManager();
                }
            }
        }
        return manager;
    }

    /**
     * 找色模式: 记下游戏和脚本, 显示运行悬浮球并开始校验运行权限
     */
    public void executeForFW(Context context, TopicInfo topicInfo, SZScriptInfo scriptInfo, Class<?> fromClass, int where) {
        mContext = context;
        mCurrFloatType = FLOAT_TYPE_FW;
        mTopicInfo = toScriptGameInfo(topicInfo);
        if (scriptInfo != null) {
            mScriptInfo = scriptInfo;
        }
        mFromClass = fromClass;
        mWhere = where;
        showRunFloat(context);
    }

    /**
     * 免 root 模式: 游戏信息事先由 initFromPXKJ 给出
     */
    public void executeForPXKJ(Context context, Class<?> fromClass, int where) {
        mContext = context;
        mCurrFloatType = FLOAT_TYPE_VA;
        mFromClass = fromClass;
        mWhere = where;
        showRunFloat(context);
    }

    private void showRunFloat(Context context) {
        HeartAndPermManager.getInstance().clear();
        SZFloatViewManager.getInstance().clearFloatView();
        SZFloatViewManager.getInstance().addFloatView(new ScriptRunView(context));
    }

    /**
     * 免 root 模式打开的游戏
     */
    public void initFromPXKJ(GameInfo gameInfo) {
        if (gameInfo == null) {
            return;
        }
        ScriptGameInfo info = new ScriptGameInfo();
        info.GameID = gameInfo.GameId;
        info.ImgPath = gameInfo.GameIco;
        info.TopicName = gameInfo.localGameName != null ? gameInfo.localGameName : gameInfo.GameName;
        mTopicInfo = info;
    }

    private static ScriptGameInfo toScriptGameInfo(TopicInfo topicInfo) {
        ScriptGameInfo info = new ScriptGameInfo();
        if (topicInfo != null) {
            info.GameID = topicInfo.getTopicID();
            info.ImgPath = topicInfo.getImgPath();
            info.TopicName = topicInfo.getTopicName();
            info.SportXBY = topicInfo.SportXBY;
            info.SportYGJ = topicInfo.SportYGJ;
        }
        return info;
    }

    /**
     * 回到打开脚本悬浮窗的界面(没有时回首页), 并收起脚本功能框
     */
    public void homeResut() {
        ScriptFuncDialog.dismissDialog();
        Context context = getContext();
        if (mFromClass != null) {
            IntentUtil.toHomeResutActivity(context, mFromClass);
        } else {
            IntentUtil.handleBackEvent(context);
        }
    }

    /**
     * 关闭脚本悬浮窗时调用: 停止脚本, 清掉功能框页面栈和全部悬浮窗, 清空当前游戏
     */
    public void onDestory() {
        ScriptManager.getInstance().stopScript();
        ScriptFuncPresenter.clearStack();
        SZFloatViewManager.getInstance().clearFloatView();
        HeartAndPermManager.getInstance().clear();
        mScriptInfo = null;
        mTopicInfo = null;
        mFromClass = null;
        mVaPkg = null;
        mAppUserId = 0;
        mCurrFloatType = FLOAT_TYPE_FW;
    }

    public Context getContext() {
        return mContext != null ? mContext : BaseApplication.getInstance();
    }

    /**
     * 当前游戏, 没有时为空的游戏信息(不返回 null)
     */
    public ScriptGameInfo getTopicInfo() {
        if (mTopicInfo == null) {
            mTopicInfo = new ScriptGameInfo();
        }
        return mTopicInfo;
    }

    /**
     * 交给引擎的当前游戏信息, 没有打开游戏时为 null
     */
    public ScriptGameInfo getmScriptGameInfo() {
        return mTopicInfo;
    }

    public long getTopId() {
        return getTopicInfo().GameID;
    }

    public String getTopicName() {
        return getTopicInfo().TopicName;
    }

    public boolean getSportXBY() {
        return getTopicInfo().SportXBY;
    }

    public boolean getSportYGJ() {
        return getTopicInfo().SportYGJ;
    }

    public SZScriptInfo getScriptInfo() {
        return mScriptInfo;
    }

    public void setScriptInfo(SZScriptInfo scriptInfo) {
        this.mScriptInfo = scriptInfo;
    }

    /**
     * 当前脚本的 id, 没有时为 -1
     */
    public long getScriptId() {
        return mScriptInfo == null ? -1 : mScriptInfo.ScriptID;
    }

    public int where() {
        return mWhere;
    }

    public int getCurrFloatType() {
        return mCurrFloatType;
    }

    /**
     * 免 root 模式下游戏在虚拟空间里的包名, 游戏没打开时为 null
     */
    public String getVaPKG() {
        return mVaPkg;
    }

    public void setVaPKG(String pkg) {
        this.mVaPkg = pkg;
    }

    public void setAppUserID(int userId) {
        this.mAppUserId = userId;
    }
}
