/*
 * Keeps a local topic table in step with two server lists, all topics and topic collections, by
 * matching each server entry to an installed app through its package name and label.
 * filterLocalTopicinfo signs and fetches both lists, marks matched entries with the local package
 * and sport mode, and keeps the unmatched entries in fields. It carries user-set fields over from
 * stored rows, rewrites the table and posts the sorted result over EventBus. addLocalApp later
 * searches those unmatched fields, so it finds something only after a refresh has filled them.
 * Other methods read or update single rows through TopicInfoDao on the one instance from
 * getInstance.
 */
package com.zalrezo.gundam.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.index.tool.manager.ScriptModeManager;
import com.zalrezo.gundam.fengwo.pxkj.core.util.VUiKit;
import com.zalrezo.gundam.model.AllTopicInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.tools.db.dao.TopicInfoDao;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.vip.event.VipEvent;
import com.zalrezo.rxcore.http.LoadApiServiceHelp;
import com.zalrezo.util.PackageUtil;
import com.zalrezo.util.StringUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import de.greenrobot.event.EventBus;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

import org.jdeferred.Promise;
import org.reactivestreams.Publisher;

/**
 * 用于处理适配单游戏单APP时的公共处理
 */

public class AuxiliaryManager {
    /**
     * Server topic list from the latest refresh. The first stream clears and refills it, it is
     * written to the table in the zip step, and addLocalApp searches it again.
     */
    private List<TopicInfo> mNoMatchTopicInfos = new ArrayList<>();
    /**
     * Collection counterpart of mNoMatchTopicInfos, refilled by the second stream and searched
     * second by addLocalApp.
     */
    private List<TopicInfo> mNoMatchTopicColls = new ArrayList<>();
    private List<TopicInfo> mMatchTopicInfos = new ArrayList<>();
    private List<TopicInfo> mMatchTopicColls = new ArrayList<>();
    private List<TopicInfo> fwLocalTopicInfos, pxkjLocalTopicInfos;
    /**
     * Used here only to sign request URLs and to supply the R value appended to them.
     */
    private ActivityHttpHelper topicInfoHelper, topicCollHelper;
    private IUIDataListener topicInfoUIListener, topicCollListener;
    private IAnalysisJson topicInfoJson, topicCollJson;
    /**
     * Lazily created shared instance, see getInstance.
     */
    private static AuxiliaryManager manager;

    /**
     * Builds both helpers around listeners and parsers that do nothing, because the helpers are
     * used only for signing here. filterLocalTopicinfo calls this again whenever a helper is null,
     * for example after destory.
     */
    public void init() {
        topicInfoUIListener = new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object result) {
            }

            @Override
            public void uiDataError(VolleyError error) {

            }
        };
        topicInfoJson = new IAnalysisJson() {
            @Override
            public Object getData(String json) {
                return null;
            }
        };
        topicCollListener = new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object result) {
            }

            @Override
            public void uiDataError(VolleyError error) {

            }
        };
        topicCollJson = new IAnalysisJson() {
            @Override
            public Object getData(String json) {
                return null;
            }
        };
        topicInfoHelper = new ActivityHttpHelper(topicInfoUIListener, topicInfoJson);
        topicCollHelper = new ActivityHttpHelper(topicCollListener, topicCollJson);
    }

    /**
     * 匹配本地应用，并且和服务器的数据进行匹配，如果数据库有的话，则更新服务器最新数据到数据库
     *
     * @throws Exception
     */
    public void filterLocalTopicinfo() throws Exception {
        // Rebuilds the helpers when destory has cleared them, since the signing below dereferences
        // them.
        if (topicInfoHelper == null || topicCollHelper == null) {
            init();
        }
        BaseRequestInfo baseRequestInfo = new BaseRequestInfo();
        String url = "http://api.topics.example/api/GetAllTopic?";
        String collUrl = "http://api.topics.example/api/GetTopicCollection?";
        // Both URLs share one parameter string, so they carry the same request fields.
        String paramsStr = baseRequestInfo.toPrames();
        url = url + paramsStr;
        collUrl = collUrl + paramsStr;
        // The signature is computed over the URL with its parameters but before Sign and R are
        // added, so appending anything before this line would change the signed text.
        url = url + "&Sign=" + topicInfoHelper.getAllMsgSigner(url) + "&R=" + topicInfoHelper.R;
        collUrl = collUrl + "&Sign=" + topicCollHelper.getAllMsgSigner(collUrl) + "&R=" + topicCollHelper.R;
        // Stream for the full topic list. Nothing is requested until the zip below subscribes, and
        // both streams then run on the io scheduler.
        Flowable<List<TopicInfo>> resultInfo = LoadApiServiceHelp.loadApiService("http://api.topics.example")
                .executeGet(url)
                .compose(new FlowableTransformer<ResponseBody, List<TopicInfo>>() {
                    @Override
                    public Publisher<List<TopicInfo>> apply(Flowable<ResponseBody> upstream) {
                        return upstream.map(new Function<ResponseBody, List<TopicInfo>>() {
                            @Override
                            public List<TopicInfo> apply(ResponseBody responseBody) {
                                try {
                                    // Reads the whole body as UTF-8 and closes the source before
                                    // parsing.
                                    BufferedSource source = Okio.buffer(responseBody.source());
                                    String tempStr = source.readUtf8();
                                    source.close();
                                    AllTopicInfo topicInfo = null;
                                    ResultWrapper<AllTopicInfo> topic = HttpUtil.dataSwitch(tempStr, new TypeToken<ResultWrapper<AllTopicInfo>>() {
                                    });
                                    // An empty list here reaches matchSqliteData as "server has
                                    // nothing" and deletes every stored row of match type 1.
                                    if (topic == null) {
                                        return new ArrayList<>();
                                    }
                                    topicInfo = topic.getData();
                                    if (topicInfo == null || topicInfo.getRdata() == null || topicInfo.getRdata().isEmpty()) {
                                        return new ArrayList<>();
                                    }
                                    if (topicInfo.getRdata() != null) {
                                        // Replaced on each refresh; matchLocalTopicInfo is then
                                        // given this same list and calls removeAll on it with the
                                        // matched entries.
                                        mNoMatchTopicInfos.clear();
                                        mNoMatchTopicInfos.addAll(topicInfo.getRdata());
                                        CLog.i(AuxiliaryManager.class.getSimpleName(), "topicInfoFlowable");
                                        return matchLocalTopicInfo(BaseApplication.getInstance(), mNoMatchTopicInfos);
                                    }
                                } catch (Exception e) {
                                    // Wrapping the checked exception sends it down the stream, so
                                    // zip ends in the error consumer and the table is left
                                    // untouched.
                                    throw new RuntimeException(e);
                                }
                                return new ArrayList<>();
                            }
                        });
                    }
                }).compose(new FlowableTransformer<List<TopicInfo>, List<TopicInfo>>() {
                    @Override
                    public Publisher<List<TopicInfo>> apply(Flowable<List<TopicInfo>> upstream) {
                        return upstream.map(new Function<List<TopicInfo>, List<TopicInfo>>() {
                            @Override
                            public List<TopicInfo> apply(List<TopicInfo> topicInfos) throws Exception {
                                // Match type 1 marks rows from the topic list and 2 rows from the
                                // collection list; matchSqliteData uses it to pick stored rows.
                                return matchSqliteData(1, topicInfos);
                            }
                        });
                    }
                });
        // Same pipeline for the collection list, filling mNoMatchTopicColls and using match type
        // 2.
        Flowable<List<TopicInfo>> resultColl = LoadApiServiceHelp.loadApiService("http://api.topics.example")
                .executeGet(collUrl)
                .compose(new FlowableTransformer<ResponseBody, List<TopicInfo>>() {
                    @Override
                    public Publisher<List<TopicInfo>> apply(Flowable<ResponseBody> upstream) {
                        return upstream.map(new Function<ResponseBody, List<TopicInfo>>() {
                            @Override
                            public List<TopicInfo> apply(ResponseBody responseBody) {
                                try {
                                    BufferedSource source = Okio.buffer(responseBody.source());
                                    String tempStr = source.readUtf8();
                                    source.close();
                                    AllTopicInfo topicInfo = null;
                                    ResultWrapper<AllTopicInfo> topic = HttpUtil.dataSwitch(tempStr, new TypeToken<ResultWrapper<AllTopicInfo>>() {
                                    });
                                    if (topic == null) {
                                        return new ArrayList<>();
                                    }
                                    topicInfo = topic.getData();
                                    if (topicInfo == null || topicInfo.getRdata() == null || topicInfo.getRdata().isEmpty()) {
                                        return new ArrayList<>();
                                    }
                                    if (topicInfo.getRdata() != null) {
                                        mNoMatchTopicColls.clear();
                                        mNoMatchTopicColls.addAll(topicInfo.getRdata());
                                        CLog.i(AuxiliaryManager.class.getSimpleName(), "topicCollFlowable");
                                        return matchLocalTopicInfo(BaseApplication.getInstance(), mNoMatchTopicColls);
                                    }
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }
                                return new ArrayList<>();
                            }
                        });
                    }
                }).compose(new FlowableTransformer<List<TopicInfo>, List<TopicInfo>>() {
                    @Override
                    public Publisher<List<TopicInfo>> apply(Flowable<List<TopicInfo>> upstream) {
                        return upstream.map(new Function<List<TopicInfo>, List<TopicInfo>>() {
                            @Override
                            public List<TopicInfo> apply(List<TopicInfo> topicInfos) throws Exception {
                                return matchSqliteData(2, topicInfos);
                            }
                        });
                    }
                });
        // zip emits only once both requests have produced a list. A failed request, read or parse
        // goes to the error consumer and nothing is written to the database.
        Flowable.zip(resultInfo, resultColl, new BiFunction<List<TopicInfo>, List<TopicInfo>, List<TopicInfo>>() {
            @Override
            public List<TopicInfo> apply(List<TopicInfo> topicInfos, List<TopicInfo> topicInfos2) throws Exception {
                //合并二条数据后重新写入数据库
                CLog.i(AuxiliaryManager.class.getSimpleName(), "匹配后数据大小:" + topicInfos.size() + "," + topicInfos2.size());
                // Matched entries from both lists, already carrying stored ids and user fields
                // from matchSqliteData.
                List<TopicInfo> insertSqlTopicInfo = new ArrayList<>();
                if (topicInfos != null) {
                    insertSqlTopicInfo.addAll(topicInfos);
                }
                if (topicInfos2 != null && !topicInfos2.isEmpty()) {
                    insertSqlTopicInfo.addAll(topicInfos2);
                }
                // The whole table is wiped and refilled in the order unmatched collections,
                // unmatched topics, matched entries, so rows that matchSqliteData deleted earlier
                // do not come back unless the server still sends them.
                TopicInfoDao.getInstance().deleteAll();
                TopicInfoDao.getInstance().batchInsert(mNoMatchTopicColls);
                TopicInfoDao.getInstance().batchInsert(mNoMatchTopicInfos);
                TopicInfoDao.getInstance().batchInsert(insertSqlTopicInfo);
                // Reads back through the script-mode query so the subscriber gets filtered, sorted
                // rows rather than the raw merged list.
                return queryLocalMatchTopicForModel();
            }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<TopicInfo>>() {
                    @Override
                    public void accept(List<TopicInfo> topicInfos) throws Exception {
                        CLog.i(AuxiliaryManager.class.getSimpleName(), "匹配结束 - 1:" + topicInfos.size());
                        // Posted from the main thread; subscribers receive the sorted list from
                        // queryLocalMatchTopicForModel.
                        EventBus.getDefault().post(new VipEvent.RefreshTopicEvent(topicInfos));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only logs, so no refresh event is posted on failure and subscribers keep
                        // their previous list.
                        CLog.i(AuxiliaryManager.class.getSimpleName(), "抛出错误点:" + throwable.getMessage());
                    }
                });
    }

    /**
     * 獲取數據庫數據，并且針對更新最新類型數據,這裏已經進入子線程中
     *
     * @param matchId           匹配类型
     * @param netWorkTopicInfos 服務器最新數據集
     * @return 服務器最新數據集
     */
    private List<TopicInfo> matchSqliteData(int matchId, List<TopicInfo> netWorkTopicInfos) {
        // Stored rows of this match type, compared below against the freshly matched server
        // entries.
        List<TopicInfo> sqlitTopicList = TopicInfoDao.getInstance().queryForMatch(matchId);
        if (sqlitTopicList != null && !sqlitTopicList.isEmpty()) {
            // When nothing matched on the server side, all stored rows of this type are deleted by
            // id and the empty list is passed on.
            if (netWorkTopicInfos.isEmpty()) {
                List<Long> testIds = new ArrayList<>();
                for (TopicInfo topicInfo : sqlitTopicList) {
                    testIds.add(topicInfo.id);
                }
                TopicInfoDao.getInstance().batchDelete(testIds);
                return netWorkTopicInfos;
            }
            // Each stored row looks for a server entry with the same local package; both sides
            // must have Package2 set, which matchLocalTopicInfo does for every entry it returns.
            Iterator<TopicInfo> iterator = sqlitTopicList.iterator();
            while (iterator.hasNext()) {
                TopicInfo topicInfo = iterator.next();
                boolean isContinueMatch = false;
                for (TopicInfo netTopicInfo : netWorkTopicInfos) {
                    if (!topicInfo.Package2.equals(netTopicInfo.Package2)
                            || matchId != topicInfo.MatchType) {
                        continue;
                    }
                    //把舊數據中的本地字段寫入當前數據
                    setTopicInfoForOld(netTopicInfo, topicInfo);
                    isContinueMatch = true;
                    break;
                }
                //如果当前集合中不在包含更新数据中的话，则删除对应的数据，包括本地库存的
                if (!isContinueMatch) {
                    //作为修复脏数据的删除
                    TopicInfoDao.getInstance().deleteById(topicInfo.id);
                }
            }
        }
        // The same list object is returned, now edited in place with the stored fields.
        return netWorkTopicInfos;
    }

    /**
     * 匹配當前本地應用，并且和服務器正版對比，得出本地正版應用
     *
     * @param context
     * @param netWorkInfoList 需要匹配的集合
     * @return 匹配成功的集合
     */
    private List<TopicInfo> matchLocalTopicInfo(Context context, List<TopicInfo> netWorkInfoList) {
        // Installed user apps as reported by PackageUtil, each checked against the server list.
        List<PackageInfo> localAppInfos = PackageUtil.getUserApp(context);
        List<TopicInfo> matchInfos = new ArrayList<>();
        if (netWorkInfoList == null) {
            return matchInfos;
        }
        for (PackageInfo appInfo : localAppInfos) {
            //跳过本应用
            if (appInfo.packageName.equals(BaseApplication.getInstance().getPackageName())) {
                continue;
            }
            // Matching uses the installed package name and its display label together; both must
            // fit, see getTopicInfo.
            TopicInfo matchJson = getTopicInfo(netWorkInfoList, appInfo.packageName
                    , appInfo.applicationInfo.loadLabel(BaseApplication.getInstance().getPackageManager()).toString());
            //匹配成功
            if (matchJson != null) {
                // Package2 is set to the exact installed package, even though the server pattern
                // only had to be a substring of it.
                matchJson.Package2 = appInfo.packageName;
                matchJson.localAppName = appInfo.applicationInfo.loadLabel(BaseApplication.getInstance().getPackageManager()).toString();
                CLog.i(AuxiliaryManager.class.getSimpleName(), "matchJson:" + matchJson.Package2 + "," + matchJson.localAppName + ",getTopicID:" + matchJson.getTopicID());
                // The app's last update time from PackageInfo is stored as the topic time.
                matchJson.setTime(appInfo.lastUpdateTime);
                //这两个任意一个为true的话则为模式2
                if (matchJson.SportXBY || matchJson.SportYGJ) {
                    matchJson.sportModel = 2;
                } else {
                    matchJson.sportModel = 1;
                }
                matchInfos.add(matchJson);
            }
        }
        // getTopicInfo returns clones, so what removeAll takes out of the shared list depends on
        // how TopicInfo defines equals.
        netWorkInfoList.removeAll(matchInfos);
        for (TopicInfo matchTopicInfo : matchInfos) {
        }
        return matchInfos;
    }

    /**
     * 把旧数据中新数据不包含的字段写入新数据
     *
     * @param newTopicInfo
     * @param oldTopicInfo
     */
    private void setTopicInfoForOld(TopicInfo newTopicInfo, TopicInfo oldTopicInfo) {
        // Carries the stored row's id onto the fresh server object together with the local-only
        // fields below.
        newTopicInfo.id = oldTopicInfo.id;
        //新數據不包含字段
        newTopicInfo.isHidden = oldTopicInfo.isHidden;
        newTopicInfo.Package2 = oldTopicInfo.Package2;
        newTopicInfo.localAppName = oldTopicInfo.localAppName;
        newTopicInfo.sportModel = oldTopicInfo.sportModel;
        newTopicInfo.isTop = oldTopicInfo.isTop;
    }

    /**
     * 在集合中查找包名和应用名都匹配的主题，返回其副本
     *
     * @return 匹配的主题，没有则为null
     */
    private TopicInfo getTopicInfo(List<TopicInfo> mInfos, String packageName, String appName) {
        if (mInfos != null) {
            for (TopicInfo item : mInfos) {
                // Entries lacking either the package patterns or the name patterns can never match
                // and are skipped.
                if (TextUtils.isEmpty(item.PackageNames) || TextUtils.isEmpty(item.getPackage())) {
                    continue;
                }
                // Both pattern lists are split on the bar character and tested with contains.
                // Example: PackageNames "com.game|com.x" and names "Game|Play" match an installed
                // com.game.hd labelled "Game HD".
                String[] packageNames = item.PackageNames.split("\\|");
                //服务器端包名
                for (String packageStrItem : packageNames) {
                    if (packageName.contains(packageStrItem)) {
                        //服务器端应用名
                        String[] appNames = item.getPackage().split("\\|");
                        for (String appNaemItem : appNames) {
                            if (appName.contains(appNaemItem)) {
                                TopicInfo tempItem = null;
                                try {
                                    // A clone is returned so callers can set Package2 and
                                    // localAppName without changing the list entry.
                                    tempItem = (TopicInfo) item.clone();
                                    return tempItem;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // If cloning fails the list entry itself is returned, and
                                    // later edits by the caller then change the shared list.
                                    return item;
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * 查找本地数据库是否有数据匹配符合当前模式的数据
     *
     * @return 排序后的数据
     */
    public List<TopicInfo> queryLocalMatchTopicForModel() {
        List<TopicInfo> resultTopicInfo = new ArrayList<>();
        // Script mode 1 queries with the "ScriptCount" column, any other mode with
        // "VaScriptCount".
        if (ScriptModeManager.getInstance().getmScriptModel() == 1) {
            resultTopicInfo.addAll(TopicInfoDao.getInstance().queryLocalTopic("ScriptCount"));
        } else {
            resultTopicInfo.addAll(TopicInfoDao.getInstance().queryLocalTopic("VaScriptCount"));
        }
        // Pinned rows (non-zero isTop) come first, the newest pin first; unpinned rows follow by
        // descending ShowOrder. Example: pins 200 and 100 sort 200 then 100; unpinned ShowOrder 5
        // comes before 3.
        Collections.sort(resultTopicInfo, new Comparator<TopicInfo>() {

            public int compare(TopicInfo p1, TopicInfo p2) {
                if (p1.isTop == 0 || p2.isTop == 0) {
                    if (p1.isTop == 0) {
                        if (p2.isTop != 0) {
                            return 1;
                        }
                        if (p1.ShowOrder > p2.ShowOrder) {
                            return -1;
                        }
                        return p1.ShowOrder < p2.ShowOrder ? 1 : 0;
                    }
                } else if (p1.isTop > p2.isTop) {
                    return -1;
                } else {
                    return p1.isTop < p2.isTop ? 1 : 0;
                }
                // Reached only when p1 is pinned and p2 is not, so p1 sorts first.
                return -1;
            }
        });
        return resultTopicInfo;
    }

    /**
     * 本地app去除本地应用
     */
    public Promise<Boolean, Throwable, Void> removeLocalApp(final String packageName, final List<TopicInfo> datas) {
        // Runs as a deferred task from VUiKit; the promise resolves true if at least one entry was
        // removed.
        return VUiKit.defer().when(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Boolean result = false;
                // Removes entries from the caller's list in place, from inside the deferred task.
                Iterator<TopicInfo> iterable = datas.iterator();
                while (iterable.hasNext()) {
                    TopicInfo topicInfo = iterable.next();
                    // The stored package is trimmed before comparing but packageName is compared
                    // as given.
                    if (topicInfo.Package2.trim().equals(packageName)) {
                        iterable.remove();
                        // Deletes every row whose Package2 equals the name, once for each matching
                        // entry in the list.
                        TopicInfoDao.getInstance().deleteSingleCondition("Package2", packageName);
                        result = true;
                    }
                }
                return result;
            }
        });
    }

    /**
     * 本地app增加本地应用
     */
    public Promise<List<TopicInfo>, Throwable, Void> addLocalApp(final String packageName) {
        // Deferred task that tries to attach a newly installed app to topics from the last
        // refresh, first the topic list then the collection list, so it may yield zero, one or two
        // entries.
        return VUiKit.defer().when(() -> {
            List<TopicInfo> topicInfos = new ArrayList<>();
            //依次检查mNoMatchTopicInfos和mNoMatchTopicColls中是否存在匹配
            PackageInfo appInfo = PackageUtil.getPackageInfo(BaseApplication.getInstance(), packageName);
            TopicInfo tempTopicInfo = getTopicInfo(mNoMatchTopicInfos
                    , appInfo.packageName, appInfo.applicationInfo.loadLabel(BaseApplication.getInstance().getPackageManager()).toString());
            if (tempTopicInfo != null) {
                tempTopicInfo.Package2 = packageName;
                tempTopicInfo.localAppName = appInfo.applicationInfo.loadLabel(BaseApplication.getInstance()
                        .getPackageManager()).toString();
                // The match is applied only when a row with the same TopicID already exists; its
                // id is reused so update rewrites that row.
                List<TopicInfo> localTopicList = TopicInfoDao.getInstance().queryForSingleCondition("TopicID", tempTopicInfo.getTopicID() + "");
                if (localTopicList != null && !localTopicList.isEmpty()) {
                    tempTopicInfo.id = localTopicList.get(0).id;
                    TopicInfoDao.getInstance().update(tempTopicInfo);
                    topicInfos.add(tempTopicInfo);
                }
            }
            // Same lookup against the collection list, with the same TopicID rule for updating.
            tempTopicInfo = getTopicInfo(mNoMatchTopicColls
                    , appInfo.packageName, appInfo.applicationInfo.loadLabel(BaseApplication.getInstance().getPackageManager()).toString());
            if (tempTopicInfo != null) {
                tempTopicInfo.Package2 = packageName;
                tempTopicInfo.localAppName = appInfo.applicationInfo.loadLabel(BaseApplication.getInstance()
                        .getPackageManager()).toString();
                List<TopicInfo> localTopicList = TopicInfoDao.getInstance().queryForSingleCondition("TopicID", tempTopicInfo.getTopicID() + "");
                if (localTopicList != null && !localTopicList.isEmpty()) {
                    tempTopicInfo.id = localTopicList.get(0).id;
                    TopicInfoDao.getInstance().update(tempTopicInfo);
                    topicInfos.add(tempTopicInfo);
                }
            }
            return topicInfos;
        });
    }

    public void topTopicInfo(TopicInfo topicInfo) {
        // The pin value is the current time in milliseconds, so the latest pin sorts first in
        // queryLocalMatchTopicForModel; both the object and its row by id are updated.
        topicInfo.isTop = System.currentTimeMillis();
        TopicInfoDao.getInstance().updateTopicForString("isTop", topicInfo.isTop + "", "id", topicInfo.id + "");
    }

    public void updateSingleCondition(String argsName, String argsV, String condiName, String condiV) {
        // Sets one column to a string value on every row where the condition column equals condiV,
        // and logs how many rows changed.
        int result = TopicInfoDao.getInstance().updateTopicForString(argsName, argsV, condiName, condiV);
        CLog.i(AuxiliaryManager.class.getSimpleName(), "更新条数：" + result);
    }

    /**
     * 依据主题ID获取对应的主题信息
     *
     * @param topicID
     * @return
     */
    public TopicInfo getTopicForId(long topicID) {
        // First stored row with this TopicID, or null when none exists.
        List<TopicInfo> topicInfoList = TopicInfoDao.getInstance().queryForSingleCondition("TopicID", topicID + "");
        if (topicInfoList == null || topicInfoList.isEmpty()) {
            return null;
        }
        return topicInfoList.get(0);
    }

    /**
     * 依据本地包名获取匹配到的主体信息
     *
     * @param localPackageName
     * @return
     */
    public TopicInfo getTopicForLocalPackage(String localPackageName) {
        // First row returned by the package query with flag 1, or null when it returns nothing.
        List<TopicInfo> topicInfoList = TopicInfoDao.getInstance().queryTopicForPackageMatch(localPackageName, 1);
        if (topicInfoList == null || topicInfoList.isEmpty()) {
            return null;
        }
        return topicInfoList.get(0);
    }

    public void updateAttention(final TopicInfo info) {
        // Runs as a deferred task and the promise is not returned, so callers cannot wait for or
        // observe the update.
        VUiKit.defer().when(new Runnable() {
            @Override
            public void run() {
                TopicInfoDao.getInstance().updateTopicForString("Attention", info.getAttention() + "", "TopicID", info.getTopicID() + "");
            }
        });
    }

    /**
     * Collects the TopicIDs of stored rows with match type 1, or an empty list when there are
     * none.
     */
    public List<Long> getMyGameOfTopicIDarray() {
        List<Long> listCLI = new ArrayList<>();
        List<TopicInfo> list = TopicInfoDao.getInstance().queryForMatch(1);
        if (list != null && !list.isEmpty()) {
            for (TopicInfo topicinfo : list) {
                listCLI.add(topicinfo.getTopicID());
            }
        }
        return listCLI;
    }

    /**
     * Reverse of getTopicInfo: tests one server topic against stored match-type-1 rows using the
     * same substring rules on their package and label.
     */
    public TopicInfo matchSingleTopicInfoForLocal(TopicInfo currentTopicInfo) {
        if (StringUtil.isEmpty(currentTopicInfo.PackageNames) || TextUtils.isEmpty(currentTopicInfo.getPackage())) {
            return null;
        }
        //需要匹配的包名集合
        List<TopicInfo> matchTopicInfos = TopicInfoDao.getInstance().queryForMatch(1);
        for (TopicInfo info : matchTopicInfos) {
            String localPackageName = info.Package2;
            String localAppName = info.localAppName;
            // The pattern strings are split again for each stored row, so their cost grows with
            // the number of rows.
            String[] packageNames = currentTopicInfo.PackageNames.split("\\|");
            //服务器端包名
            for (String packageStrItem : packageNames) {
                if (localPackageName.contains(packageStrItem)) {
                    //服务器端应用名
                    String[] appNames = currentTopicInfo.getPackage().split("\\|");
                    for (String appNaemItem : appNames) {
                        if (localAppName.contains(appNaemItem)) {
                            // The passed object itself is filled in and returned, not a copy.
                            currentTopicInfo.Package2 = info.Package2;
                            currentTopicInfo.localAppName = info.localAppName;
                            return currentTopicInfo;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Clears the helpers and their callbacks; the next filterLocalTopicinfo rebuilds them through
     * init, while the unmatched lists are kept.
     */
    public void destory() {
        topicInfoHelper = null;
        topicCollHelper = null;
        topicInfoUIListener = null;
        topicCollListener = null;
        topicInfoJson = null;
        topicCollJson = null;
    }


    /**
     * 单例编写
     */
    private AuxiliaryManager() {
    }

    /**
     * Lazy creation with a check inside the class lock, so concurrent first calls create a single
     * instance.
     */
    public static AuxiliaryManager getInstance() {
        AuxiliaryManager sManager = manager;
        if (manager == null) {
            synchronized (AuxiliaryManager.class) {
                sManager = manager;
                if (sManager == null) {
                    manager = sManager = new AuxiliaryManager();
                }
            }
        }
        return sManager;
    }
}
