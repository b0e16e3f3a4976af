/*
 * Lists the installed packages on a ThreadPoolManager thread, keeps the non-system apps other than
 * this application, and wraps each one as a GroupMemberBean with its label, icon and pinyin
 * initial. The beans are sorted by that letter and handed to the Callback through MyHandler: what
 * 1 carries the list, and what 0 means no app qualified. gethotKey has an empty body, so this
 * model never requests hot keys.
 */
package com.zalrezo.gundam.fengwo.model;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.GroupMemberBean;
import com.zalrezo.gundam.fengwo.model.inf.IChooseLocalGamesModel;
import com.zalrezo.gundam.model.CharacterParser;
import com.zalrezo.gundam.tempr.manage.ThreadPoolManager;
import com.zalrezo.util.PackageUtil;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChooseLocalGamesModel implements IChooseLocalGamesModel {
    /**
     * Bound to the Looper of the thread that constructs the model, since Handler's no-argument
     * constructor is used.
     */
    private MyHandler handler;
    private PackageManager mPackageManager;
    private CharacterParser characterParser = CharacterParser.getInstance();

    private Callback mCallback;

    public ChooseLocalGamesModel(Callback callback) {
        this.mCallback = callback;
        this.handler = new MyHandler(mCallback);
        this.mPackageManager = BaseApplication.getInstance().getPackageManager();
    }


    @Override
    public void getLocalPackageInfo() {
        ThreadPoolManager.execute(new Runnable() {
            public void run() {
                ArrayList<GroupMemberBean> appList = new ArrayList<>();
                GroupMemberBean tmpInfo;
                List<PackageInfo> packages = PackageUtil.getInstalledPackages(BaseApplication.getInstance());
                for (int i = 0; i < packages.size(); i++) {
                    PackageInfo packageInfo = packages.get(i);
                    tmpInfo = new GroupMemberBean();
                    // The label and icon are loaded for every package, including the system apps
                    // that the flag test below discards.
                    tmpInfo.setName(packageInfo.applicationInfo.loadLabel(mPackageManager).toString());
                    tmpInfo.setImageUrl(packageInfo.applicationInfo.loadIcon(mPackageManager));

                    // Only display the non-system app info
                    if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        // 过滤掉非三方应用
                        if (!packageInfo.packageName.equals(
                                BaseApplication.getInstance().getPackageName())) {
                            // 过滤掉本应用
                            appList.add(tmpInfo);
                        }
                    }
                }
                // An empty result after filtering is reported as a failure rather than as an empty
                // list.
                if (appList.size() <= 0) {
                    handler.sendEmptyMessage(0);
                    return;
                }
                // Builds fresh beans instead of reusing appList's, so the sorted list is
                // independent of appList.
                List<GroupMemberBean> sourceDateList = filledlist(appList);
                Collections.sort(sourceDateList, new PinyinComparator());
                Message message = Message.obtain();
                message.obj = sourceDateList;
                message.what = 1;
                // Unlike AssistantLibModel, this task has no try/catch, so an exception here sends
                // no message at all.
                handler.sendMessage(message);
            }
        });
    }

    @Override
    public void gethotKey(IUIDataListener mListener) {
    }

    /**
     * 为ListView填充数据
     */
    private List<GroupMemberBean> filledlist(List<GroupMemberBean> date) {
        List<GroupMemberBean> mSortList = new ArrayList<>();
        for (int i = 0; i < date.size(); i++) {
            GroupMemberBean sortModel = new GroupMemberBean();
            sortModel.setName(date.get(i).getName());
            String pinyin = characterParser.getSelling(date.get(i).getName());
            String sortString = pinyin.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            sortModel.setImageUrl(date.get(i).getImageUrl());
            mSortList.add(sortModel);
        }
        return mSortList;
    }

    /**
     * Keeps the callback weakly; a message that arrives after the callback has been collected is
     * ignored.
     */
    public static class MyHandler extends Handler {
        private WeakReference<ChooseLocalGamesModel.Callback> reference;

        public MyHandler(ChooseLocalGamesModel.Callback callback) {
            this.reference = new WeakReference<>(callback);
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            ChooseLocalGamesModel.Callback callback = reference.get();
            if (callback !=null) {
                switch (what) {
                    case 0:// 加载失败
                        callback.loadThirdPackageFail();
                        break;
                    case 1:// 加载列表
                        @SuppressWarnings("unchecked")
                        List<GroupMemberBean> sourceDateList = (List<GroupMemberBean>) msg.obj;
                        callback.loadThirdPackageSuccess(sourceDateList);
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Uses the same ordering as AssistantLibModel's comparator ("@" first, "#" last, letters in
     * between) but reads getSortLetters; as an inner class it holds a reference to the model.
     */
    public class PinyinComparator implements Comparator<GroupMemberBean> {
        public int compare(GroupMemberBean o1, GroupMemberBean o2) {
            if (o1.getSortLetters().equals(o2.getSortLetters())) {
                return 0;
            }
            if (o1.getSortLetters().equals("@")
                    || o2.getSortLetters().equals("#")) {
                return -1;
            } else if (o1.getSortLetters().equals("#")
                    || o2.getSortLetters().equals("@")) {
                return 1;
            } else {
                return o1.getSortLetters().compareTo(o2.getSortLetters());
            }
        }
    }

    /**
     * Called on the thread of the Looper that MyHandler is bound to, once for each
     * getLocalPackageInfo that finishes without an exception.
     */
    public interface Callback{
        void loadThirdPackageFail();
        void loadThirdPackageSuccess(List<GroupMemberBean> sourceDateList);
    }

}
