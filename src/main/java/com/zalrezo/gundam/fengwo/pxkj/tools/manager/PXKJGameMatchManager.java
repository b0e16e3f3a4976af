/*
 * Matches installed apps against a list of server game entries, splits the results, and saves the
 * matches for later lookup. gameMatchLocalRecentGameMethod runs getLocalMatchGames on the io
 * scheduler and delivers the matched AppInfo list to the observer on the Android main thread.
 * getLocalMatchGames tags each matched app with its GameInfo and drops the matched entries from
 * the caller's gameInfos. It then rewrites that list as letter-tagged clones sorted by
 * PinyinComparator, and stores clones of the matched entries as JSON in shared preferences.
 * getMatchAppData reads that JSON back to attach a GameInfo to each AppData by package name, so it
 * finds only entries saved by an earlier match run.
 */
package com.zalrezo.gundam.fengwo.pxkj.tools.manager;

import android.text.TextUtils;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.pxkj.bean.GameInfo;
import com.zalrezo.gundam.fengwo.pxkj.core.models.AppData;
import com.zalrezo.gundam.fengwo.pxkj.core.models.AppInfo;
import com.zalrezo.gundam.model.CharacterParser;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.rxcore.http.JsonUtil;
import com.zalrezo.util.SharepreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * The matching methods are static and share no instance state, so they work without calling
 * getInstance first.
 */
public class PXKJGameMatchManager
{

    private PXKJGameMatchManager()
    {

    }

    private static PXKJGameMatchManager manager;


    /**
     * Lazily creates the one instance, checking for null again inside the class lock so that two
     * threads passing the first check together still create only one.
     */
    public static PXKJGameMatchManager getInstance()
    {
        if (manager == null)
        {
            synchronized (PXKJGameMatchManager.class)
            {
                if (manager == null)
                {
                    manager = new PXKJGameMatchManager();
                }
            }
        }
        return manager;
    }

    public void init()
    {

    }

    public void destory()
    {

    }

    /**
     * 游戏匹配本地游戏
     * 显示最近使用的游戏
     *
     * @param gameInfos
     */
    public static void gameMatchLocalRecentGameMethod(Observer oberserver,List<GameInfo> gameInfos,List<AppInfo> localApps)
    {
        // onNext is the only success signal sent, so the observer should act there rather than in
        // onComplete; an exception thrown by getLocalMatchGames is passed by RxJava to the
        // observer's onError.
        Observable.create(e -> {
            List<AppInfo> resultGameInfos = new ArrayList<>();
            resultGameInfos.addAll(getLocalMatchGames(gameInfos,localApps));
            e.onNext(resultGameInfos);
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(oberserver);
    }

    /**
     * 获取匹配到的本地应用
     *
     * @param gameInfos
     */
    private static List<AppInfo> getLocalMatchGames(List<GameInfo> gameInfos,List<AppInfo> localApps)
            throws CloneNotSupportedException
    {
        // Holds the AppInfo objects from localApps themselves, updated in place, not copies.
        List<AppInfo> matchGameInfos = new ArrayList<>();
        // 先匹配一次
        // 先粗略的进行匹配
        List<GameInfo> removeGameInfo = new ArrayList<>();
        // Each clone is taken right after localGameName and localGamePackage are set, so it keeps
        // the local app it matched even if the same GameInfo later matches another app and those
        // fields are overwritten.
        List<GameInfo> jsonGameInfos = new ArrayList<>();
        int webSize = gameInfos.size();
        int localSize = 0;
        // A null or empty localApps leaves localSize at 0, so nothing matches, gameInfos is only
        // re-sorted, and an empty JSON list is saved.
        if (localApps != null && !localApps.isEmpty())
        {
            localSize = localApps.size();
        }
        for (int i = 0; i < localSize; i++)
        {
            AppInfo info = localApps.get(i);
            String name = info.name.toString();
            String packageName = info.packageName;
            boolean isMatch = false;
            for (int j = 0; j < webSize; j++)
            {
                GameInfo gameInfo = gameInfos.get(j);
                // Entries missing either key are skipped here and in the removal pass below.
                if (TextUtils.isEmpty(gameInfo.MatchKey)
                        || TextUtils.isEmpty(gameInfo.Package))
                {
                    continue;
                }
                // Keys are '|'-separated alternatives, and both must fit: with Package
                // "com.abc|com.xyz" and MatchKey "Hero|英雄", an app with package "com.xyz.hero" and
                // label "英雄联盟" matches, because its package contains "com.xyz" and its label
                // contains "英雄".
                String[] nameArray = gameInfo.MatchKey.split("\\|");
                String[] packageArray = gameInfo.Package.split("\\|");
                if (packageArray.length != 0)
                {
                    for (String pck : packageArray)
                    {
                        // This is a substring test, not equality, so a piece also matches any
                        // longer package name that contains it.
                        if (packageName.contains(pck))
                        {
                            if (nameArray.length != 0)
                            {
                                for (String string : nameArray)
                                {
                                    if (string != null && name.contains(string))
                                    {
                                        // 匹配到
                                        // 将本地的游戏名称添加至游戏的属性中
                                        // 本地有
                                        gameInfo.localGameName = name;
                                        gameInfo.localGamePackage = packageName;
                                        jsonGameInfos.add((GameInfo) gameInfo
                                                .clone());

                                        // The app gets the shared GameInfo, not the clone, so
                                        // later changes to that GameInfo show through info.
                                        info.setGameInfo(gameInfo);
                                        info.isLocalInstall = true;
                                        matchGameInfos.add(info);

                                        // isMatch breaks out of all three loops, so each local app
                                        // takes only the first GameInfo, in list order, whose keys
                                        // fit it.
                                        isMatch = true;
                                        break;
                                    }
                                }
                            }
                        }
                        if (isMatch)
                        {
                            break;
                        }
                    }
                }
                if (isMatch)
                {
                    break;
                }
            }
        }

        // 开始移除套包
        outer:
        for (Iterator<GameInfo> iter = gameInfos.iterator(); iter.hasNext();)
        {
            // A GameInfo is removed when its keys fit any matched app, so an entry that also fits
            // an app already given an earlier entry is dropped too. Removing through the iterator
            // keeps the loop valid, and continue outer moves to the next entry after a removal.
            GameInfo gameInfo = iter.next();
            if (!TextUtils.isEmpty(gameInfo.MatchKey)
                    && !TextUtils.isEmpty(gameInfo.Package))
            {
                String[] nameArray = gameInfo.MatchKey.split("\\|");
                String[] packageArray = gameInfo.Package.split("\\|");
                for (AppInfo info : matchGameInfos)
                {
                    String name = info.name.toString();
                    String packageName = info.packageName;

                    if (packageArray.length != 0)
                    {
                        for (String pck : packageArray)
                        {
                            if (packageName.contains(pck))
                            {
                                if (nameArray.length != 0)
                                {
                                    for (String string : nameArray)
                                    {
                                        if (string != null  && name.contains(string))
                                        {
                                            CLog.i(PXKJGameMatchManager.class.getSimpleName(),"匹配到：" + name + ":"
                                                    + packageName);
                                            iter.remove();
                                            continue outer;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // fillList returns clones, so the sorted entries are new objects; clear then addAll swaps
        // them into the caller's list in place, which is how the remaining unmatched games reach
        // the caller.
        List<GameInfo> sourceDateList = fillList(gameInfos);
        // 按拼音首字母排序
        Collections.sort(sourceDateList, new PXKJGameMatchManager.PinyinComparator());
        gameInfos.clear();
        gameInfos.addAll(sourceDateList);
        // 把本地匹配到的游戏全部记录下来
        SharepreferenceUtil.putSharePreStr(BaseApplication.getInstance(), "common_shared_file",
                "node_local_appdata",JsonUtil.class2Data(jsonGameInfos));
        // The matched local apps are returned, while the unmatched server games are left in
        // gameInfos.
        return matchGameInfos;
    }

    /**
     * 复制游戏列表并设置拼音首字母
     *
     * @param gameInfos
     */
    private static List<GameInfo> fillList(List<GameInfo> gameInfos)
            throws CloneNotSupportedException
    {
        List<GameInfo> mSortList = new ArrayList<GameInfo>();

        for (int i = 0; i < gameInfos.size(); i++)
        {
            // The letter is the upper-cased first character of CharacterParser's getSelling result
            // for GameName: if that result is "wangzhe" the letter is "W", and if it is "3dsaiche"
            // the letter is "#", because anything outside A-Z becomes "#".
            GameInfo sortModel = (GameInfo) gameInfos.get(i).clone();
            // 汉字转换成拼音
            String sortString = CharacterParser.getInstance()
                    .getSelling(gameInfos.get(i).GameName).substring(0, 1)
                    .toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]"))
            {
                sortModel.letter = sortString.toUpperCase();
            } else
            {
                sortModel.letter = "#";
            }

            mSortList.add(sortModel);
        }
        return mSortList;
    }

    /**
     * Orders by letter: equal letters tie, "@" sorts first and "#" last, and other letters compare
     * as strings, so A-Z fall alphabetically between them. Since fillList sets only A-Z or "#",
     * the "#" entries end up after every lettered one.
     */
    public static class PinyinComparator implements Comparator<GameInfo>
    {

        @Override
        public int compare(GameInfo o1, GameInfo o2)
        {
            if (o1.letter.equals(o2.letter))
            {
                return 0;
            } else if (o1.letter.equals("@") || o2.letter.equals("#"))
            {
                return -1;
            } else if (o1.letter.equals("#") || o2.letter.equals("@"))
            {
                return 1;
            } else
            {
                return o1.letter.compareTo(o2.letter);
            }
        }

    }
    /**
     * Attaches to each AppData the first saved GameInfo whose localGamePackage equals its package
     * name. Apps with no saved match keep their current GameInfo, and so do all apps when nothing
     * has been saved.
     */
    public static void getMatchAppData(List<AppData> appDatas)
    {
        String json = SharepreferenceUtil.getSharePreString(BaseApplication.getInstance(),
                "common_shared_file","node_local_appdata","");
        if(!TextUtils.isEmpty(json))
        {
            Gson gson = new Gson();
            // The TypeToken carries the generic List<GameInfo> type, so Gson builds GameInfo
            // objects rather than maps.
            List<GameInfo> appInfos = gson.fromJson(json,new TypeToken<List<GameInfo>>() {}.getType());
            for (AppData appData : appDatas)
            {
                for (GameInfo appInfo : appInfos)
                {
                    if (appData.getPackageName().equals(appInfo.localGamePackage))
                    {
                        appData.setGameInfo(appInfo);
                        break;
                    }
                }
            }
        }
    }
}
