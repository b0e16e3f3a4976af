/*
 * Keeps the home screen's topic list in step with the apps installed on the device and with lists
 * stored in preferences. A request for all topics fills mInfos through updateTopicInfo, which
 * matches topics against installed app labels, carries over attention flags and caches the version
 * and data; a RefreshTopicEvent then tells subscribers. getTopicInfos uses mInfos to build per-app
 * copies for installed known apps, splits out shielded and hidden ones, and merges the result with
 * the order stored under topicinfo_local_cache_node. The hide, show, swap and move-to-front calls
 * edit the two stored lists (matched and hidden) on the thread pool, while the lookups that read
 * mInfos only find topics once a load has finished.
 */
package com.zalrezo.gundam.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.pxkj.core.util.VUiKit;
import com.zalrezo.gundam.model.AllTopicInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.tempr.manage.ThreadPoolManager;
import com.zalrezo.gundam.tools.db.dao.TopicInfoDao;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.vip.event.VipEvent;
import com.zalrezo.util.PackageUtil;
import com.zalrezo.util.SharepreferenceUtil;
import com.zalrezo.util.StringUtil;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * 首页话题管理类
 */
public class TopicManager {

    // 本地话题列表信息
    private List<TopicInfo> mInfos;
    private String allTopic = "";
    private static TopicManager manager;
    // Acitivity 数据请求类
    private ActivityHttpHelper mActivityHttpHelper;

    /**
     * Private so the single instance comes only from LazyHolder.
     */
    private TopicManager() {
    }

    /**
     * 单例
     */
    public static TopicManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * Holder class: INSTANCE is created when LazyHolder is first loaded, that is on the first
     * getInstance call, and JVM class initialisation makes that creation happen once even with
     * concurrent callers.
     */
    private static class LazyHolder {
        private static final TopicManager INSTANCE = new TopicManager();
    }

    /**
     * Starts the network load; initData ignores the context, so the result arrives later through
     * the HTTP callback, not before init returns.
     */
    public void init(Context context) {
        initData(context);
    }

    /**
     * 销毁
     */
    public void destory() {
        // stopRequest is given the same tag, this manager, that LoadDataForTopic sends its request
        // with.
        if (mActivityHttpHelper != null) {
            mActivityHttpHelper.stopRequest(TopicManager.this);
        }
        // Writes the current matched order of mInfos over topicinfo_cache_node, which
        // updateTopicInfo last filled with the server's raw list.
        saveMInfos();
    }


    private void saveMInfos() {
        SharepreferenceUtil.saveArray(BaseApplication.getInstance(),
                "topicinfo_cache_file", "topicinfo_cache_node", mInfos);
    }

    /**
     * 加载服务器话题列表
     */
    public void LoadDataForTopic() {
        // The helper and its callbacks are built lazily on the first load and reused for later
        // loads.
        if (mActivityHttpHelper == null) {
            initHttpInfo();
        }

        try {
            // Request parameters come from BaseRequestInfo.toPrames and are appended after the
            // query mark; any exception from building or sending is printed and swallowed, so a
            // failed load leaves mInfos unchanged.
            String url = "http://app.example/api/GetAllTopic?" + new BaseRequestInfo().toPrames();
            mActivityHttpHelper.sendGetRequest(TopicManager.this, url, MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * 初始化Http相关内容
     */
    private void initHttpInfo() {
        // Wires the two callbacks: the IAnalysisJson below turns the response text into a
        // ResultWrapper<AllTopicInfo>, and uiDataSuccess receives that object, which is why the
        // unchecked cast holds.
        mActivityHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object arg0) {
                try {
                    ResultWrapper<AllTopicInfo> wrapper = (ResultWrapper<AllTopicInfo>) arg0;
                    // Only code 1 counts as success; any other code, or a cast failure caught
                    // below, leaves the cached topics as they were.
                    if (wrapper.getCode() == 1) {
                        // The update runs as VUiKit's deferred task and the refresh event is
                        // posted only in its done step, so subscribers that call getTopicList2 see
                        // the replaced mInfos.
                        VUiKit.defer().when(() -> {
                            updateTopicInfo(BaseApplication.getInstance(), wrapper.getData());
                        }).done(result -> {
                            EventBus.getDefault().post(new VipEvent.RefreshTopicEvent(null));
                        });

                    }
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }

            @Override
            public void uiDataError(VolleyError arg0) {
                // Network errors are only printed; no event is posted, so listeners keep the
                // previous list.
                ThrowableExtension.printStackTrace(arg0);
            }
        }, new IAnalysisJson() {
            @Override
            public Object getData(String result) {
                // The anonymous TypeToken subclass keeps the generic type so HttpUtil.dataSwitch
                // can build ResultWrapper<AllTopicInfo> rather than a raw wrapper.
                return HttpUtil.dataSwitch(result,
                        new TypeToken<ResultWrapper<AllTopicInfo>>() {
                        });
            }
        });

    }

    /**
     * 这个其实是重走更新
     *
     * @param context
     */
    private void initData(Context context) {
        // 从网络请求主题信息
        LoadDataForTopic();
    }

    /**
     * 更新本地缓存主题列表（网络请求会经过此方法）
     *
     * @param context
     * @param allTopicInfo
     */
    public void updateTopicInfo(Context context, AllTopicInfo allTopicInfo) {
        // Null data or an empty match result leaves mInfos and both preference nodes untouched, so
        // the previous list survives a bad response.
        if (allTopicInfo != null) {
            List<TopicInfo> infos = matchTopicInfo(context,
                    allTopicInfo.getRdata());
            if (infos != null && infos.size() > 0) {
                // Must run before mInfos is reassigned: it copies attention flags from the old
                // list by topic ID.
                updateAttention(infos);
                mInfos = infos;
                // 更新配置文件
                SharepreferenceUtil.putSharePreInt(context,
                        "topicinfo_cache_file",
                        "topicinfo_version_node",
                        allTopicInfo.getVersion());
                // The version number and the server's rdata list are written to the same
                // preferences file that destory later rewrites with mInfos.
                SharepreferenceUtil.saveArray(context,
                        "topicinfo_cache_file",
                        "topicinfo_cache_node", allTopicInfo.getRdata());
            }
        }
    }

    /**
     * 将服务器记录与本地app应用进行匹配
     *
     * @param context
     * @param infos
     * @return 匹配成功的在前、其余在后的列表
     */
    private List<TopicInfo> matchTopicInfo(Context context,
                                           List<TopicInfo> infos) {
        PackageManager pm = context.getPackageManager();
        // 获取用户安装的APP列表
        List<PackageInfo> packageInfos = PackageUtil.getUserApp(context);
        // Result is built from three parts in this order: the matched topic, then recommended
        // leftovers, then all other leftovers.
        List<TopicInfo> matchSucceedList = new ArrayList<TopicInfo>();
        List<TopicInfo> matchFailList = new ArrayList<TopicInfo>();
        List<TopicInfo> matchFailList2 = new ArrayList<TopicInfo>();
        // 对比服务器返回的名称与已安装应用的名称
        if (infos != null) {
            // 迭代器不重置，且首次匹配成功后即结束整个匹配
            Iterator<TopicInfo> topicInfoIterator = infos.iterator();
            // The label lets a match end both loops at once. Because topicInfoIterator is shared,
            // the first package's inner loop walks every topic; if none matches, later packages
            // find the iterator exhausted, so in effect only the first app from getUserApp is
            // compared and at most one topic can match.
            packageLoop:
            for (PackageInfo packageInfo : packageInfos) {
                while (topicInfoIterator.hasNext()) {
                    TopicInfo topicInfo = topicInfoIterator.next();
                    // The label is reloaded for every topic and is the human-readable app name
                    // compared against the '|'-separated names from getPackage().
                    String name = packageInfo.applicationInfo.loadLabel(pm)
                            .toString();
                    // 增加多个模糊匹配（如国服,变种）
                    String[] nameArray = topicInfo.getPackage()
                            .split("\\|");
                    if (nameArray.length != 0) {
                        for (String string : nameArray) {
                            if (string != null) {
                                // 全名匹配或模糊匹配
                                if (name.contains(string) || string.contains(name)) {
                                    // The matched topic records the installed package name and its
                                    // lastUpdateTime, and is removed from infos so the leftover
                                    // pass below does not add it twice. Example: the label "Foo
                                    // Global" contains the piece "Foo", so it matches.
                                    topicInfo.Package2 = packageInfo.packageName;
                                    topicInfo.setTime(packageInfo.lastUpdateTime);
                                    matchSucceedList.add(topicInfo);
                                    topicInfoIterator.remove();
                                    break packageLoop;
                                }
                            }
                        }
                    }
                }
            }

        } else {
            // Null input gives an empty list, which updateTopicInfo treats as no update.
            return matchSucceedList;
        }
        // 用于最后此次匹配失败的排序，匹配成功显示前，匹配失败显示后
        for (TopicInfo topicInfo : infos) {
            // Leftovers are split by ifRecommend, keeping server order within each group. Example:
            // remaining [A(0), B(1), C(0)] becomes [B, A, C], placed after the matched topic.
            if (topicInfo.getIfRecommend() == 1) {
                matchFailList2.add(topicInfo);
            } else {
                matchFailList.add(topicInfo);
            }
        }
        matchFailList2.addAll(matchFailList);
        matchSucceedList.addAll(matchFailList2);
        return matchSucceedList;
    }

    /**
     * 更新关注状态
     *
     * @param infos
     */
    private void updateAttention(List<TopicInfo> infos) {
        // On the first load mInfos is null and the server's attention values are kept as sent.
        // Matching is by topic ID, so IDs absent from the old list also keep server values.
        if (mInfos != null) {
            for (TopicInfo topicInfo : infos) {
                for (TopicInfo info : mInfos) {
                    if (info.getTopicID() == topicInfo.getTopicID()) {
                        topicInfo.setAttention(info.getAttention());
                    }
                }
            }
        }
    }

    /**
     * 获取本地话题列表信息
     *
     * @return
     */
    public List<TopicInfo> getTopicList2(Context context) {
        // Hands back the live mInfos list, not a copy, so changes by callers show up in later
        // lookups; null until a load has succeeded.
        if (mInfos != null) {
            return mInfos;
        } else {
            return null;
        }
    }


    /**
     * 更新单挑关注记录
     *
     * @param info
     */
    public void updateAttention(TopicInfo info) {
        // Persists one topic's attention through the DAO, setting the Attention column to the
        // value as text for the row whose TopicID matches; the in-memory mInfos is not touched
        // here.
        TopicInfoDao.getInstance()
                .updateTopicForString("Attention", info.getAttention() + "",
                        "TopicID", info.getTopicID() + "");
    }

    /**
     * 根据获取到的已安装的APP包名和APP名称来查看这些软件是哪些已知APP
     *
     * @param context
     * @param mInfos  已知话题列表
     * @return 是返回所属的TopicId集合。如果不存在，则为空
     */
    public List<Long> getMyGameOfTopicIDarray(Context context,
                                              List<TopicInfo> mInfos) {
        // Uses the mInfos parameter, which shadows the field, so the caller chooses which topic
        // list is tested.
        List<Long> listCLI = new ArrayList<Long>();
        PackageManager pm = context.getPackageManager();
        // 获取用户安装的APP列表
        List<PackageInfo> packageInfos = PackageUtil.getUserApp(context);
        for (TopicInfo topic : mInfos) {
            if (topic != null && topic.getPackage() != null) {
                // Each '|' piece is tried against every installed label in both directions; the
                // first hit adds the topic ID once and ends that topic. Example: "Foo|Bar" with an
                // installed app labelled "Bar HD" fails on "Foo", then matches "Bar" and adds the
                // ID a single time.
                String[] nameArray = topic.getPackage()
                        .split("\\|");
                boolean exists = false; // 这个应用是否存在

                for (String string : nameArray) {
                    if (string != null) {
                        if (string.trim().length() == 0) {
                            continue;// 表示这个任务，不处理，比如行走的艾尔达[|王国纪元]，!!!但这么写之前，也不去全名判断
                        }
                        for (PackageInfo p : packageInfos) {
                            String name = p.applicationInfo.loadLabel(pm)
                                    .toString();
                            // 全名匹配或模糊匹配
                            if (name.contains(string) || string.contains(name)) {
                                listCLI.add(topic.getTopicID());
                                exists = true;
                                break;
                            }
                        }
                        if (exists) {
                            break;// 表示已找到，可以不继续找了
                        }
                    }
                }
            }
        }
        return listCLI;
    }

    /**
     * 从当前内存进行一次对话题信息的删除，用于首页显示
     *
     * @param packageName
     * @param topicInfos
     * @return 删除成功返回true，删除失败返回false
     */
    public boolean removeLocalApp(String packageName, List<TopicInfo> topicInfos) {
        // Linear search for the first topic whose trimmed Package2 equals packageName; removal is
        // by index, so only that first entry goes. Returns false and leaves the list as is when
        // none matches.
        int index = -1;
        int len = topicInfos.size();
        for (int i = 0; i < len; i++) {
            TopicInfo topicInfo = topicInfos.get(i);// 这里默认并不需要判断空
            if (topicInfo.Package2.trim().equals(packageName)) {
                index = i;
                break;
            }
        }
        boolean isRemoveSuccess = false;
        if (index > -1) {
            topicInfos.remove(index);
            isRemoveSuccess = true;
        }

        return isRemoveSuccess;

    }

    /**
     * 增加内存中的应用信息（首页显示）
     *
     * @param packageName
     */
    public TopicInfo addLocalApp(String packageName) {
        // Resolves a newly installed package: PackageUtil supplies its info, getTopicInfo(package,
        // label) finds the known topic in mInfos, and a fresh copy bound to this package is
        // returned. Unknown apps, or shielded ones with isShield not 0, give null.
        PackageInfo packageInfo = PackageUtil.getPackageInfo(
                BaseApplication.getInstance(), packageName);
        TopicInfo topicInfor = getTopicInfo(
                packageInfo.packageName,
                packageInfo.applicationInfo.loadLabel(
                        BaseApplication.getInstance().getPackageManager())
                        .toString());
        if (topicInfor != null && topicInfor.isShield == 0) {
            return getNewTopicInfo(topicInfor, packageInfo);
        } else {
            return null;
        }
    }

    /**
     * 首页被点击的应用挪到最前面去，用于首页显示
     *
     * @param topicInfos
     * @param topicInfo
     */
    public void topTopicInfo(final List<TopicInfo> topicInfos,
                             final TopicInfo topicInfo) {
        // Runs on the thread pool: removes the first equal entry, reinserts the object at index 0
        // and saves the whole list as the matched order, so the next getTopicInfos keeps it first.
        // A null or empty list is left alone and nothing is saved.
        ThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                if (topicInfos != null && topicInfos.size() > 0) {
                    topicInfos.remove(topicInfo);
                    topicInfos.add(0, topicInfo);
                    SharepreferenceUtil.saveArray(BaseApplication.getInstance(),
                            "topicinfo_cache_file",
                            "topicinfo_local_cache_node", topicInfos);
                }
            }
        });
    }

    /**
     * 根据已知的topicid拿到topicInfo
     *
     * @param topicId
     * @return
     */
    public TopicInfo getTopicInfo(long topicId) {
        // Returns the first topic in mInfos with this ID, or null if none matches or nothing has
        // loaded.
        if (mInfos != null) {
            Iterator<TopicInfo> iterator = mInfos.iterator();
            while (iterator.hasNext()) {
                TopicInfo info = iterator.next();
                if (info.getTopicID() == topicId) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * 根据包名和APP名称来查看改软件是哪个已知APP
     *
     * @param packageName 产看包名是为了更有利于识别
     * @param appName     查看APP名称是为了保证准确率
     * @return
     */
    public TopicInfo getTopicInfo(String packageName, String appName) {
        // Stays null; a hit returns directly from inside the loops.
        TopicInfo targetInfo = null;
        if (mInfos != null) {
            for (TopicInfo info : mInfos) {
                // Two checks must both hold: a piece of PackageNames must occur in the package
                // name, then a piece of getPackage() must occur in the app label. Example:
                // PackageNames "com.foo" and Package "Foo|Foo Lite" match package com.foo.game
                // labelled "Foo Lite". Unlike matchTopicInfo, only the installed value is searched
                // for the piece.
                if (!StringUtil.isEmpty(info.PackageNames)) {
                    String[] strings = info.PackageNames.split("\\|");
                    for (String str : strings) {
                        if (packageName.contains(str)) {
                            String[] appNames = info.getPackage().split(
                                    "\\|");
                            for (String mAppName : appNames) {
                                if (appName.contains(mAppName)) {
                                    return info;
                                }
                            }
                        }
                    }
                }
            }
        }
        return targetInfo;
    }

    /**
     * 本地安装应用匹配情况
     *
     * @return
     */
    public List<TopicInfo> getTopicInfos() {
        // Per-app copies built for the known installed apps.
        List<TopicInfo> resultInfns = new ArrayList<TopicInfo>();
        // 获取用户安装的APP列表
        List<PackageInfo> packageInfos = PackageUtil.getUserApp(BaseApplication
                .getInstance());
        // 按更新时间排序
        Collections.sort(packageInfos, new Comparator<PackageInfo>() {

            // Ascending by lastUpdateTime, so the least recently updated app comes first; this
            // order decides which copies end up in front in the merge below.
            @Override
            public int compare(PackageInfo p1, PackageInfo p2) {
                return p1.lastUpdateTime > p2.lastUpdateTime ? 1
                        : p1.lastUpdateTime < p2.lastUpdateTime ? -1 : 0;
            }

        });
        // With no loaded topics resultInfns stays empty, and the later merge then drops every
        // stored entry.
        if (mInfos != null) {
            // 遍历本地安装应用列表，通过包名和App名称两个字段来定位服务器返回的数据并构建新的对象
            for (PackageInfo packageInfo : packageInfos) {
                // 排除本地app
                if (!packageInfo.packageName.equals(BaseApplication
                        .getInstance().getPackageName())) {
                    // 返回值：如果发现已知的gmae则不为空；发现未知的game则为空
                    TopicInfo info = getTopicInfo(
                            packageInfo.packageName,
                            packageInfo.applicationInfo.loadLabel(
                                    BaseApplication.getInstance()
                                            .getPackageManager()).toString()
                    );
                    // Each known app gets a new TopicInfo whose Package2 is this package, so two
                    // installed variants of one topic yield two entries.
                    if (info != null) {
                        TopicInfo childinfo = getNewTopicInfo(info, packageInfo);
                        resultInfns.add(childinfo);
                    }
                }
            }
        }
        // 获取隐藏的本地APP列表
        List<TopicInfo> hideTopicInfos = getMatchingLocalGameFromSahreForHide();
        // 读取本地APP列表
        List<TopicInfo> matchLocalInfos = getMatchingLocalGameFromShare();
        // Sorts every copy into shown or hidden. A shielded copy (isShield 1) stays shown only if
        // the stored matched list has an entry with the same Package2 marked isHidden 1; marked
        // -1, or no such entry, moves it to hideTopicInfos. A non-shielded copy that also sits in
        // the hidden list gives that hidden entry its SportYGJ and SportXBY values; if the hidden
        // entry has isHidden 0 the copy leaves the shown list, otherwise the hidden entry is
        // dropped.
        Iterator<TopicInfo> iterator = resultInfns.iterator();
        while (iterator.hasNext()) {
            TopicInfo topicInfo = iterator.next();
            // 如果此字段为1这排除到
            if (topicInfo.isShield == 1) {
                // No stored matched list means no user choice is recorded yet, so every shielded
                // app starts hidden.
                if (matchLocalInfos == null || matchLocalInfos.isEmpty()) {
                    hideTopicInfos.add(topicInfo);
                    iterator.remove();
                } else {
                    boolean isMatchHide = false;
                    for (TopicInfo localTopicInfo : matchLocalInfos) {
                        if (localTopicInfo.Package2.equals(topicInfo.Package2)) {
                            if (localTopicInfo.isHidden == -1) {
                                topicInfo.isHidden = -1;
                                hideTopicInfos.add(topicInfo);
                                iterator.remove();
                                isMatchHide = true;
                                break;
                            } else {
                                if (localTopicInfo.isHidden == 1) {
                                    topicInfo.isHidden = 1;
                                    isMatchHide = true;
                                    break;
                                } else {
                                    // An isHidden 0 entry does not end the search; a later entry
                                    // with the same Package2 may still set -1 or 1.
                                    topicInfo.isHidden = 0;
                                }

                            }
                        }
                    }
                    // 本地APP列表里面没有那么插入
                    if (!isMatchHide) {
                        hideTopicInfos.add(topicInfo);
                        iterator.remove();
                    }
                }

            } else {
                // 全部APP列表里面有那么移除
                if (hideTopicInfos != null && !hideTopicInfos.isEmpty()) {
                    Iterator<TopicInfo> hideTopic = hideTopicInfos.iterator();
                    boolean isRemoved = false;
                    while (hideTopic.hasNext()) {
                        TopicInfo info = hideTopic.next();
                        if (info.Package2.equals(topicInfo.Package2)) {
                            info.SportYGJ = topicInfo.SportYGJ;
                            info.SportXBY = topicInfo.SportXBY;
                            if (info.isHidden == 0) {
                                // isRemoved guards against a second iterator.remove for the same
                                // element, which would throw IllegalStateException when several
                                // hidden entries share the Package2.
                                if (!isRemoved) {
                                    iterator.remove();
                                    isRemoved = true;
                                }
                            } else {
                                hideTopic.remove();
                            }
                        }
                    }
                }

            }
        }
        // Saved before getFinalMatchingLocalGameList runs, so the filtering below reads the hidden
        // list just built.
        saveHideInfosToShare(hideTopicInfos);
        // 获取本地文件保存的包名列表
        String topicStr = SharepreferenceUtil.getSharePreString(
                BaseApplication.getInstance(), "topicinfo_cache_file",
                "topicinfo_local_cache_node", "");
        // 判断本地是否有包名列表
        if (!topicStr.equals("")) {
            // Merge with the stored order: entries equal under TopicInfo.equals are replaced in
            // place, keeping their position, and new ones go to the front. Example: stored [X],
            // results [A, B] with B newer: A is prepended, then B, giving [B, A, X]; X is not
            // among the results and is removed, leaving [B, A].
            List<TopicInfo> list = SharepreferenceUtil.jsonToList(topicStr);
            if (list != null && list.size() > 0) {
                for (TopicInfo info : resultInfns) {
                    if (list.contains(info)) {
                        int index = list.indexOf(info);
                        list.set(index, info);
                    } else {
                        list.add(0, info);
                    }
                }
                List<TopicInfo> removeTopicInfos = new ArrayList<TopicInfo>();
                for (TopicInfo info : list) {
                    if (!resultInfns.contains(info)) {
                        removeTopicInfos.add(info);
                    }
                }
                if (removeTopicInfos.size() > 0) {
                    for (TopicInfo info : removeTopicInfos) {
                        list.remove(info);
                    }
                }
                // Filters in place; the return value is not needed because the same list is then
                // saved and returned.
                getFinalMatchingLocalGameList(list);
                SharepreferenceUtil.saveArray(BaseApplication.getInstance(),
                        "topicinfo_cache_file",
                        "topicinfo_local_cache_node", list);
                return list;
            } else {
                // An unreadable or empty stored list falls back to the fresh results in
                // update-time order.
                getFinalMatchingLocalGameList(resultInfns);
                SharepreferenceUtil.saveArray(BaseApplication.getInstance(),
                        "topicinfo_cache_file",
                        "topicinfo_local_cache_node", resultInfns);
            }
        } else {
            getFinalMatchingLocalGameList(resultInfns);
            SharepreferenceUtil.saveArray(BaseApplication.getInstance(),
                    "topicinfo_cache_file",
                    "topicinfo_local_cache_node", resultInfns);
        }
        return resultInfns;
    }

    // 去除用户主动隐藏的匹配APP列表
    private List<TopicInfo> getFinalMatchingLocalGameList(
            List<TopicInfo> targetTopicInfos) {
        // Removes, by equals, every entry of the stored hidden list from the given list and
        // returns that same list.
        String topicStr = SharepreferenceUtil.getSharePreString(
                BaseApplication.getInstance(), "topicinfo_cache_file",
                "topicinfo_local_hide_cache_node", "");
        if (!TextUtils.isEmpty(topicStr)) {
            List<TopicInfo> infos = SharepreferenceUtil.jsonToList(topicStr);
            if (infos != null) {
                for (TopicInfo topicInfo : infos) {
                    targetTopicInfos.remove(topicInfo);
                }
            }
        }
        return targetTopicInfos;
    }

    // 实例化一个新的配置对象
    private TopicInfo getNewTopicInfo(TopicInfo oldTopicInfo,
                                      PackageInfo packageInfo) {
        // Copies the server fields but binds Package2 to the installed package; the time stays the
        // topic's own rather than the package's update time, and isHidden keeps whatever a new
        // TopicInfo holds.
        TopicInfo newTopicInfo = new TopicInfo();
        newTopicInfo.setPackage(oldTopicInfo.getPackage());
        newTopicInfo.setBgImg(oldTopicInfo.getBgImg());
        newTopicInfo.setFnTags(oldTopicInfo.getFnTags());
        newTopicInfo.setIfRecommend(oldTopicInfo.getIfRecommend());
        newTopicInfo.setImgPath(oldTopicInfo.getImgPath());
        newTopicInfo.setScriptCount(oldTopicInfo.getScriptCount());
        newTopicInfo.setTime(oldTopicInfo.getTime());
        newTopicInfo.setTopicID(oldTopicInfo.getTopicID());
        newTopicInfo.setTopicName(oldTopicInfo.getTopicName());
        newTopicInfo.PackageNames = oldTopicInfo.PackageNames;
        newTopicInfo.setAttention(oldTopicInfo.getAttention());
        newTopicInfo.Package2 = packageInfo.packageName;// android:别名
        newTopicInfo.SportXBY = oldTopicInfo.SportXBY;
        newTopicInfo.SportYGJ = oldTopicInfo.SportYGJ;
        newTopicInfo.isShield = oldTopicInfo.isShield;
        newTopicInfo.isVip = oldTopicInfo.isVip;
        return newTopicInfo;
    }

    // 用户点击隐藏按钮主动隐藏APP
    public void addHideTopicInfo(final TopicInfo topicInfo) {
        // Runs on the thread pool. The topic is appended to the hidden list without checking for
        // an existing entry, then every matched entry with the same topic ID and the same
        // non-empty Package2 is dropped, and both lists are saved, hidden first.
        ThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                List<TopicInfo> hideInfos = getMatchingLocalGameFromSahreForHide();
                if (hideInfos == null) {
                    hideInfos = new ArrayList<TopicInfo>();
                }
                hideInfos.add(topicInfo);
                saveHideInfosToShare(hideInfos);
                List<TopicInfo> matchInfos = getMatchingLocalGameFromShare();
                if (matchInfos == null) {
                    matchInfos = new ArrayList<TopicInfo>();
                }
                Iterator<TopicInfo> iterator = matchInfos.iterator();
                while (iterator.hasNext()) {
                    TopicInfo info = iterator.next();
                    if (info.getTopicID() == topicInfo.getTopicID()
                            && !TextUtils.isEmpty(info.Package2)) {
                        if (info.Package2.equals(topicInfo.Package2)) {
                            iterator.remove();
                        }
                    }
                }
                saveMatchInfosToShare(matchInfos);
            }
        });
    }

    // 用户点击显示按钮主动显示APP
    public void removeHideTipicInfo(final TopicInfo topicInfo) {
        // Reverse of addHideTopicInfo: drops hidden entries with the same topic ID and non-empty
        // Package2, saving only when the hidden list had entries, then moves the topic to the end
        // of the matched list, removing one equal entry first so it appears once.
        ThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                List<TopicInfo> hideInfos = getMatchingLocalGameFromSahreForHide();
                if (hideInfos != null && hideInfos.size() > 0) {
                    Iterator<TopicInfo> iterator = hideInfos.iterator();
                    while (iterator.hasNext()) {
                        TopicInfo info = iterator.next();
                        if (info.getTopicID() == topicInfo.getTopicID()
                                && !TextUtils.isEmpty(info.Package2)) {
                            if (info.Package2.equals(topicInfo.Package2)) {
                                iterator.remove();
                            }
                        }
                    }
                    saveHideInfosToShare(hideInfos);
                }
                List<TopicInfo> matchInfos = getMatchingLocalGameFromShare();
                if (matchInfos == null) {
                    matchInfos = new ArrayList<TopicInfo>();
                }
                if (matchInfos.contains(topicInfo)) {
                    matchInfos.remove(topicInfo);
                }
                matchInfos.add(topicInfo);
                saveMatchInfosToShare(matchInfos);
            }
        });

    }

    /**
     * 已匹配APP列表移动
     *
     * @param from
     * @param to
     */
    public void swapMatchingLocalGame(final int from, final int to,
                                      final List<TopicInfo> topicInfos) {
        // from and to must be valid indices of topicInfos, or Collections.swap throws
        // IndexOutOfBoundsException on the pool thread; the whole swapped list then replaces the
        // stored matched order.
        ThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                Collections.swap(topicInfos, from, to);
                saveMatchInfosToShare(topicInfos);
            }
        });

    }

    /**
     * 获取已匹配的本地APP应用（user）
     *
     * @return
     */
    public List<TopicInfo> getMatchingLocalGameFromShare() {
        // 获取本地保存的已匹配APP列表
        String topicStr = SharepreferenceUtil.getSharePreString(
                BaseApplication.getInstance(), "topicinfo_cache_file",
                "topicinfo_local_cache_node", "");
        // An empty stored string yields a new empty list; otherwise the result is whatever
        // jsonToList returns, which is why callers check for null.
        List<TopicInfo> matchTopicInfos = new ArrayList<TopicInfo>();
        // 判断包名列表不为空
        if (!topicStr.equals("")) {
            matchTopicInfos = SharepreferenceUtil.jsonToList(topicStr);
        }
        return matchTopicInfos;
    }

    /**
     * 获取用户隐藏的APP列表（user）
     *
     * @return
     */
    public List<TopicInfo> getMatchingLocalGameFromSahreForHide() {
        // 获取本地文件保存的包名列表
        String topicStr = SharepreferenceUtil.getSharePreString(
                BaseApplication.getInstance(), "topicinfo_cache_file",
                "topicinfo_local_hide_cache_node", "");
        // Same read as above but from topicinfo_local_hide_cache_node, the list of apps the user
        // hid.
        List<TopicInfo> matchTopicInfos = new ArrayList<TopicInfo>();
        // 判断本地是否有包名列表
        if (!topicStr.equals("")) {
            matchTopicInfos = SharepreferenceUtil.jsonToList(topicStr);
        }
        return matchTopicInfos;
    }

    /**
     * 将用户隐藏的APP列表存储到本地（user）
     *
     * @param hideInfos
     */
    public void saveHideInfosToShare(List<TopicInfo> hideInfos) {
        // Overwrites the whole hidden node, so callers must pass the complete list, not just a
        // change.
        SharepreferenceUtil.saveArray(BaseApplication.getInstance(),
                "topicinfo_cache_file",
                "topicinfo_local_hide_cache_node", hideInfos);
    }

    /**
     * 将匹配后的APP集合存到本地（user）
     *
     * @param matchInfos
     */
    public void saveMatchInfosToShare(List<TopicInfo> matchInfos) {
        // Overwrites the whole matched node, the same one that getTopicInfos, topTopicInfo and
        // getMatchingLocalGameFromShare use.
        SharepreferenceUtil.saveArray(BaseApplication.getInstance(),
                "topicinfo_cache_file",
                "topicinfo_local_cache_node", matchInfos);
    }
}
