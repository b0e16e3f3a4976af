/*
 * Lists installed third-party apps for matching against forum topics. getLocalPackageInfo scans
 * packages on a pool thread and tags each app with a TopicID and isAdd from the shared topic
 * lists. filledlist then copies the apps with a sort letter, and PinyinComparator orders them. The
 * result goes to MyHandler as message 1, or message 0 when no app qualifies, and the handler calls
 * the Callback on the thread that built the model, so the constructor must run on a thread with a
 * Looper.
 */
package com.zalrezo.gundam.fengwo.model;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.GroupMemberBean;
import com.zalrezo.gundam.fengwo.model.inf.IMatchingLocalGameActivityModel;
import com.zalrezo.gundam.manager.TopicManager;
import com.zalrezo.gundam.model.CharacterParser;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.tempr.manage.ThreadPoolManager;
import com.zalrezo.util.PackageUtil;
import com.zalrezo.util.StringUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MatchingLocalGameActivityModel implements IMatchingLocalGameActivityModel {
    public interface Callback {
        void loadThirdPackageSuccess(List<GroupMemberBean> list);

        void loadThirdPackageFail();
    }

    /**
     * Taken from the application when the model is created, and used by the worker thread to load
     * labels and icons.
     */
    private PackageManager mPackageManager = BaseApplication.getInstance().getPackageManager();

    @Override
    public void getLocalPackageInfo() {
        ThreadPoolManager.execute(new Runnable() {

            @Override
            public void run() {
                ArrayList<GroupMemberBean> appList = new ArrayList<GroupMemberBean>();
                // Runs off the calling thread; the topic lists are read here too, so the scan sees
                // the topics stored at that moment.
                List<PackageInfo> packages = PackageUtil.getInstalledPackages(BaseApplication.getInstance());

                List<TopicInfo> matchTopicInfos = new ArrayList<TopicInfo>();
                List<TopicInfo> hideTopicInfos = new ArrayList<TopicInfo>();
                //本地所有已安装的(符合条件的)匹配的话题
                matchTopicInfos.addAll(TopicManager.getInstance().getMatchingLocalGameFromShare());
                hideTopicInfos.addAll(TopicManager.getInstance().getMatchingLocalGameFromSahreForHide());

                for (int i = 0; i < packages.size(); i++) {
                    PackageInfo packageInfo = packages.get(i);
                    GroupMemberBean tmpInfo = new GroupMemberBean();
                    // Label and icon are loaded for every package, including those the filter
                    // below drops.
                    tmpInfo.setName(packageInfo.applicationInfo.loadLabel(mPackageManager).toString());
                    tmpInfo.setImageUrl(packageInfo.applicationInfo.loadIcon(mPackageManager));
                    tmpInfo.packageName = packageInfo.packageName;
                    // Keeps apps without FLAG_SYSTEM and skips this app's own package.
                    if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0
                            && !packageInfo.packageName.equals(BaseApplication.getInstance().getPackageName())) {
                        boolean isFlag = false;
                        appList.add(tmpInfo);
                        // A match in the visible topic list wins: it sets isAdd to 1 and stops, so
                        // the hidden list is not consulted.
                        for (TopicInfo topicInfo : matchTopicInfos) {
                            if (tmpInfo.packageName.equals(topicInfo.Package2)) {
                                tmpInfo.TopicID = topicInfo.getTopicID();
                                tmpInfo.isAdd = 1;
                                isFlag = true;
                                break;
                            }
                        }
                        if (!isFlag) {
                            // There is no break here, so if several hidden topics share the
                            // package, the last one's TopicID is kept; isAdd is 0 in every case.
                            for (TopicInfo topicInfo : hideTopicInfos) {
                                if (tmpInfo.packageName.equals(topicInfo.Package2)) {
                                    tmpInfo.TopicID = topicInfo.getTopicID();
                                    tmpInfo.isAdd = 0;
                                }
                            }
                        }
                    }
                }

                // Sorting happens on the worker thread; only the finished list crosses to the
                // handler.
                if (appList.size() > 0) {
                    List<GroupMemberBean> sourceDateList = filledlist(appList);
                    Collections.sort(sourceDateList, new PinyinComparator());
                    Message message = Message.obtain();
                    message.obj = sourceDateList;
                    message.what = 1;
                    handler.sendMessage(message);
                } else {
                    // Message 0 also results when packages exist but all are system apps or this
                    // app.
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * 判断是否能够匹配某款游戏（Pack 与 Name都能匹配成功才算匹配成功）
     *
     * @param item        某款游戏
     * @param packageName 本地游戏的包名
     * @param appName     本地游戏的名字
     * @return 匹配成功返回不为空（论坛的游戏）
     */
    private TopicInfo getTopicInfoForLocalApp(TopicInfo item, String packageName, String appName) {
        if (StringUtil.isEmpty(item.PackageNames)) {
            return null;
        }
        String[] strings = item.PackageNames.split("\\|");
        //获取Pack匹配成功的播放器
        for (String str : strings) {
            if (packageName.contains(str)) {
                String[] appNames = item.getPackage().split("\\|");
                for (String mAppName : appNames) {
                    if (appName.contains(mAppName)) {
                        return item;
                    }
                }
            }
        }
        return null;
    }


    /**
     * Equal letters compare as 0, '@' sorts before everything else and '#' after, and other
     * letters compare alphabetically. Example: '#' against 'B' returns 1, so '#' goes last.
     */
    public class PinyinComparator implements Comparator<GroupMemberBean> {

        @Override
        public int compare(GroupMemberBean o1, GroupMemberBean o2) {
            if (o1.getSortLetters().equals(o2.getSortLetters())) {
                return 0;
            }
            if (o1.getSortLetters().equals("@") || o2.getSortLetters().equals("#")) {
                return -1;
            } else if (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("@")) {
                return 1;
            } else {
                return o1.getSortLetters().compareTo(o2.getSortLetters());
            }
        }
    }

    private CharacterParser characterParser;
    private MyHandler handler;
    private Callback mCallback;

    /**
     * The handler is built here, so its Looper is the constructing thread's.
     */
    public MatchingLocalGameActivityModel(Callback callback) {
        this.characterParser = CharacterParser.getInstance();
        this.mCallback = callback;
        this.handler = new MyHandler(mCallback);
    }

    /**
     * Builds new beans rather than editing the originals, copying name, icon, TopicID, isAdd,
     * isMatch, packageName and isShield and adding a sort letter.
     */
    private List<GroupMemberBean> filledlist(List<GroupMemberBean> date) {
        List<GroupMemberBean> mSortList = new ArrayList<GroupMemberBean>();

        for (int i = 0; i < date.size(); i++) {
            GroupMemberBean sortModel = new GroupMemberBean();
            sortModel.setName(date.get(i).getName());
            String pinyin = characterParser.getSelling(date.get(i).getName());
            // The first character of the converted name, uppercased, becomes the letter when it is
            // A to Z; anything else, such as a digit, gives '#'.
            String sortString = pinyin.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            sortModel.setImageUrl(date.get(i).getImageUrl());
            sortModel.TopicID = date.get(i).TopicID;
            sortModel.isAdd = date.get(i).isAdd;
            sortModel.isMatch = date.get(i).isMatch;
            sortModel.packageName = date.get(i).packageName;
            sortModel.isShield = date.get(i).isShield;
            mSortList.add(sortModel);
        }
        return mSortList;

    }

    /**
     * The handler keeps only a weak reference to the Callback; if it has been collected,
     * handleMessage drops the message.
     */
    public static class MyHandler extends Handler {

        private WeakReference<MatchingLocalGameActivityModel.Callback> reference;

        public MyHandler(MatchingLocalGameActivityModel.Callback callback) {
            reference = new WeakReference<MatchingLocalGameActivityModel.Callback>(callback);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {

            int what = msg.what;
            MatchingLocalGameActivityModel.Callback callback = reference.get();

            if (callback != null) {
                // What 1 carries the sorted list in obj and what 0 reports failure; other values
                // are ignored.
                switch (what) {
                    case 0:
                        callback.loadThirdPackageFail();
                        break;
                    case 1:
                        List<GroupMemberBean> sourceDateList = (List<GroupMemberBean>) msg.obj;
                        callback.loadThirdPackageSuccess(sourceDateList);
                        break;
                    default:
                        break;
                }
            }
        }
    }

}
