/*
 * Decides how a script is launched from a topic, a tweet or a scanned code, and probes the device
 * build to decide whether a floating-window permission hint is needed. onClick and toScriptService
 * both end in IntentUtil.toScriptService, after first saving the topic or the scanned script
 * record through their DAOs. The static checks read system build properties or Build.MANUFACTURER.
 * openFloatHint combines them with a one-shot preference flag, and showFloatHint turns its answer
 * into a bottom popup kept in mOpenFloatView.
 */
package com.zalrezo.gundam.fengwo.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;

import com.zalrezo.gundam.fengwo.bean.MsgFilterTopicInfo;
import com.zalrezo.gundam.fengwo.bean.SweepCodeScriptInfo;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.zalrezo.gundam.manager.AuxiliaryManager;
import com.zalrezo.gundam.model.BuildProperties;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.tools.db.FwScriptInfoDao;
import com.zalrezo.gundam.tools.db.MsgFilterTopicInfoDao;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.view.dialog.OpenFloatWinView;
import com.zalrezo.util.SharepreferenceUtil;

import java.io.IOException;

/**
 * 开启脚本presenter
 */
public class StartScriptPresenter {
    /**
     * Popup from the last showFloatHint call; a new one is built only when this is null or no
     * longer showing, so this presenter shows at most one hint at a time.
     */
    private OpenFloatWinView mOpenFloatView;

    /**
     * Build property keys that mark the vendor ROM; isMIUI counts any one of the three being set
     * as a match.
     */
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";
    /**
     * Manufacturer names are compared with case-sensitive equals, which is why two of the vendors
     * are listed in two spellings.
     */
    private static final String KEY_XIAOMI = "Xiaomi";
    private static final String KEY_HUAWEI = "Huawei";
    private static final String KEY_HUAWEI2 = "HUAWEI";
    private static final String KEY_MEIZU = "Meizu";
    private static final String KEY_MEIZU2 = "MEIZU";

    /**
     * 是否MIUI系统
     *
     * @return
     */
    public static boolean isMIUI() {
        try {
            // Returns false when the properties cannot be read (IOException), otherwise true if
            // any of the three keys has a non-null value.
            final BuildProperties prop = BuildProperties.newInstance();
            return (prop.getProperty(KEY_MIUI_VERSION_CODE, null) != null
                    || prop.getProperty(KEY_MIUI_VERSION_NAME, null) != null
                    || prop.getProperty(KEY_MIUI_INTERNAL_STORAGE, null) != null);
        } catch (final IOException e) {
            return false;
        }

    }

    public static boolean isVIVO() {
        try {
            // Unlike the other manufacturer checks this one ignores case, so any capitalisation of
            // the name matches.
            if (Build.MANUFACTURER.equalsIgnoreCase("vivo"))
                return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isMiUi8() {
        try {
            final BuildProperties prop = BuildProperties.newInstance();
            // The default "" makes a missing property compare unequal rather than throw; only the
            // exact names V8 and V9 count, so V10 or v8 give false.
            return prop.getProperty(KEY_MIUI_VERSION_NAME, "").equals("V8") || prop.getProperty(KEY_MIUI_VERSION_NAME, "").equals("V9");
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static int getMiUiVersion() {
        try {
            final BuildProperties prop = BuildProperties.newInstance();
            // The name is expected as one letter followed by digits: "V9" becomes the substring
            // "9" and returns 9.
            String version = prop.getProperty(KEY_MIUI_VERSION_NAME, "");
            if (!version.equals(""))
                return Integer.valueOf(version.substring(1, version.length()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached when the property is empty or unreadable, giving 5 as the fallback version.
        return 5;
    }

    /**
     * 是否魅族手机
     *
     * @return
     */
    public static boolean isMEIZU() {
        try {
            // Exact, case-sensitive comparison against the two listed spellings.
            return Build.MANUFACTURER.equals(KEY_MEIZU) || Build.MANUFACTURER.equals(KEY_MEIZU2);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 启动脚本行为
     *
     * @param mContext    ， 上下文
     * @param info        ， 话题对象
     * @param twitterInfo ， 推文对象
     * @param where       ， 携带脚本类型的数据
     */
    public void onClick(final Context mContext, TopicInfo info, final TwitterInfo twitterInfo, int where) {
        // The context must be an Activity; its class is passed on to the script service as the
        // caller.
        Activity mActivity = (Activity) mContext;
        SZScriptInfo scriptInfo = null;
        // 有推文时，话题取推文所属的话题
        if (twitterInfo != null) {
            // A tweet overrides the passed topic, which is looked up again by the tweet's topic
            // ID; if that lookup gives null, no topic is saved below.
            info = AuxiliaryManager.getInstance().getTopicForId(twitterInfo.getTopicID());
            scriptInfo = this.twitterInfoToScriptInfo(twitterInfo);
        }
        if (info != null) {
            // Saves the topic, converted to MsgFilterTopicInfo, before the launch.
            MsgFilterTopicInfoDao.getInstance().insertOrUpdate(this.topicInfoToMsgFilterTopicInfo(info));
        }
        // scriptInfo is still null when no tweet was given, so only the topic and the caller's
        // where value describe what to start.
        IntentUtil.toScriptService(mContext, mActivity.getClass(), info, scriptInfo, where, 1);

    }

    /**
     * 显示开启悬浮窗提示的视图
     *
     * @param activity
     */
    private boolean showFloatHint(Activity activity) {
        // On API 19 and above the hint is skipped unless the ROM version name is V8 or V9; below
        // 19 it always goes on.
        if (Build.VERSION.SDK_INT >= 19 && !isMiUi8()) {
            return false;
        }

        // Popup title text, read from preferences with a built-in default.
        String mFloatName = SharepreferenceUtils.getSharedPreferencesToString(MyValues.getInstance().FLOAT_SCRIPT_NAME, "脚本辅助");
        // 显示开启悬浮窗权限提示框
        String isOpen = openFloatHint(activity);
        // all_true from openFloatHint means no hint is due; that is also the answer on every call
        // after the first, since that method clears its flag.
        if ("all_true".equals(isOpen)) {
            return false;
        }
        // Returns true only when a new popup was actually shown; if the previous one is still
        // visible nothing new is created and false is returned.
        if (mOpenFloatView == null) {
            mOpenFloatView = new OpenFloatWinView(activity, isOpen, mFloatName);
            mOpenFloatView.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            return true;
        } else if (!mOpenFloatView.isShowing()) {
            mOpenFloatView = null;
            mOpenFloatView = new OpenFloatWinView(activity, isOpen, mFloatName);
            mOpenFloatView.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            return true;
        }
        return false;
    }

    /**
     * 用推文的内容初始化脚本对象
     *
     * @param info 推文的内容
     * @return
     */
    private SZScriptInfo twitterInfoToScriptInfo(TwitterInfo info) {
        // Field-by-field copy; the tweet's author ID goes into ScriptAuthor, and SportYGJ and
        // SportXBY are read as fields rather than through getters.
        SZScriptInfo scriptInfo = new SZScriptInfo();
        scriptInfo.EncryptKey = info.getEncryptKey();
        scriptInfo.IsEncrypt = info.getIsEncrypt();
        scriptInfo.ScriptID = info.getScriptID();
        scriptInfo.OnlyID = info.getOnlyID();
        scriptInfo.IsVip = info.getIsVip();
        scriptInfo.ScriptIco = info.getScriptIco();
        scriptInfo.ScriptName = info.getScriptName();
        scriptInfo.ScriptPath = info.getScriptPath();
        scriptInfo.ScriptAuthor = info.getScriptAuthorID();
        scriptInfo.ScriptVersion = info.getScriptVersion();
        scriptInfo.SportYGJ = info.SportYGJ;
        scriptInfo.SportXBY = info.SportXBY;
        return scriptInfo;
    }

    /**
     * 用户第一次启动脚本 若无悬浮窗权限,为悬浮窗权限提示设置
     */
    public String openFloatHint(Context mContext) {
        // One-shot flag in the float_set_file preferences, true until the first call; it is
        // cleared at once, so later calls go straight to all_true.
        boolean isOpen = SharepreferenceUtil.getSharePreBoolean(mContext, "float_set_file", "float_xiaomi_open_hint_node", true);
        if (isOpen) {
            SharepreferenceUtil.putSharePreBoolean(mContext, "float_set_file", "float_xiaomi_open_hint_node", false);
            // A V8 or V9 ROM version name gives the vendor hint value at any API level.
            if (isMiUi8()) {
                return "Xiaomi_true";
            }
            // Between API 14 and 18 the presence of the ROM properties also gives the vendor hint;
            // any other device falls through.
            if (Build.VERSION.SDK_INT < 19 && Build.VERSION.SDK_INT >= 14) {
                if (isMIUI()) {
                    return "Xiaomi_true";
                }
                if (!Build.MANUFACTURER.equals(KEY_HUAWEI) && !Build.MANUFACTURER.equals(KEY_HUAWEI2)) {
                    if (!Build.MANUFACTURER.equals(KEY_MEIZU) && Build.MANUFACTURER.equals(KEY_MEIZU2)) {
                    }
                }
            }
        }
        // Default answer meaning no hint is needed.
        return "all_true";
    }

    /**
     * 打开脚本
     */
    public void toScriptService(final Context mContext, SweepCodeScriptInfo info) {
        // A null info does nothing: no record is touched and no service starts.
        Activity mActivity = (Activity) mContext;
        if (info != null) {
            // Stamps the current time in milliseconds before saving, so the stored record carries
            // when it was last launched from here.
            info.addTime = System.currentTimeMillis();
            FwScriptInfoDao.getInstance().updateScriptInfo(info);
            // Launches with no topic and the fixed type 1003; both scan presenters reach the
            // script service through this path.
            IntentUtil.toScriptService(mContext, mActivity.getClass(), null, info, 1003, 1);
        }
    }

    /**
     * topicInfo 转换成 MsgFilterTopicInfo
     *
     * @param info
     * @return
     */
    private MsgFilterTopicInfo topicInfoToMsgFilterTopicInfo(TopicInfo info) {
        // Copies ten topic fields one by one into a new filter-topic bean.
        MsgFilterTopicInfo resuInfo = new MsgFilterTopicInfo();
        resuInfo.setAttention(info.getAttention());
        resuInfo.setIfRecommend(info.getIfRecommend());
        resuInfo.setScriptCount(info.getScriptCount());
        resuInfo.setBgImg(info.getBgImg());
        resuInfo.setFnTags(info.getFnTags());
        resuInfo.setImgPath(info.getImgPath());
        resuInfo.setPackage(info.getPackage());
        resuInfo.setTime(info.getTime());
        resuInfo.setTopicID(info.getTopicID());
        resuInfo.setTopicName(info.getTopicName());
        return resuInfo;
    }

}
