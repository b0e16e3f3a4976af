/*
 * Reads type-1 topics from TopicInfoDao on a ThreadPoolManager thread, drops the shielded ones,
 * tags each remaining topic with a pinyin initial letter and sorts them, then appends the local
 * topics unsorted. The combined list goes back to the Callback through MyHandler, with arg1
 * holding the size of the sorted part so the handler can split the list again. gethotKey is
 * separate: it builds the search-key URL and sends a GET request whose JSON is parsed by
 * mHotKeyJson.
 */
package com.zalrezo.gundam.fengwo.model;

import android.os.Handler;
import android.os.Message;

import com.zalrezo.gundam.fengwo.bean.AssistantLibItemInfo;
import com.zalrezo.gundam.fengwo.model.inf.IChooseLocalGamesModel;
import com.zalrezo.gundam.model.CharacterParser;
import com.zalrezo.gundam.model.HotWorldResultInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.tempr.manage.ThreadPoolManager;
import com.zalrezo.gundam.tools.db.dao.TopicInfoDao;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class AssistantLibModel implements IChooseLocalGamesModel {
    /**
     * Created in the constructor with Handler's no-argument constructor, so it binds to the
     * constructing thread's Looper, and Callback methods run on that thread.
     */
    private MyHandler handler;
    private CharacterParser characterParser = CharacterParser.getInstance();
    private Callback mCallback;
    /**
     * 获取热词的链接
     */
    private ActivityHttpHelper mHotKeyActivityHttpHelper;
    /**
     * Turns the raw response into a ResultWrapper of HotWorldResultInfo through
     * HttpUtil.dataSwitch; it is handed to the HTTP helper on the first gethotKey call.
     */
    private IAnalysisJson mHotKeyJson;

    public AssistantLibModel(Callback callback) {
        this.mCallback = callback;
        this.handler = new MyHandler(mCallback);
        mHotKeyJson = new IAnalysisJson() {
            @Override
            public Object getData(String result) {
                return HttpUtil.dataSwitch(result, new TypeToken<ResultWrapper<HotWorldResultInfo>>() {
                });
            }
        };
    }


    @Override
    public void getLocalPackageInfo() {
        // Each path in this task ends with one message: what 0 for no data, all shielded or any
        // exception, and what 1 carrying the list.
        ThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ArrayList<TopicInfo> fengwoSourceList = (ArrayList<TopicInfo>) TopicInfoDao
                            .getInstance().queryTopicForType(1);
                    if (fengwoSourceList == null || fengwoSourceList.size() <= 0) {
                        handler.sendEmptyMessage(0);
                        return;
                    }
                    // Removal goes through the iterator, because calling remove on the list inside
                    // a for-each loop would throw ConcurrentModificationException.
                    Iterator<TopicInfo> topicInfoIterator = fengwoSourceList.iterator();
                    while (topicInfoIterator.hasNext()) {
                        TopicInfo topicInfo = topicInfoIterator.next();
                        if (topicInfo.isShield == 1) {
                            // 移除掉此次移除被标记为屏蔽的游戏
                            topicInfoIterator.remove();
                        }
                    }
                    // If every topic was shielded, this counts as a failure, the same as an empty
                    // query result.
                    if (fengwoSourceList.isEmpty()) {
                        handler.sendEmptyMessage(0);
                        return;
                    }

                    // Local topics are neither shield-filtered nor sorted, so they keep the DAO's
                    // order.
                    ArrayList<TopicInfo> localSourceList = (ArrayList<TopicInfo>) TopicInfoDao
                            .getInstance().queryLocalTopicForType(1);
                    List<AssistantLibItemInfo> sourceDateList = fillList(fengwoSourceList);
                    List<AssistantLibItemInfo> localDateList = topicToAssistantLibItemInfo(localSourceList);
                    // Collections.sort is stable, so topics with the same letter keep their DAO
                    // order.
                    Collections.sort(sourceDateList, new PinyinComparator());
                    Message message = Message.obtain();
                    message.what = 1;
                    // The size is taken before the local items are appended. For example, 5
                    // library topics plus 3 local ones give arg1 = 5 and an 8-element list.
                    message.arg1 = sourceDateList.size(); // 蜂窝库游戏列表大小
                    sourceDateList.addAll(localDateList);
                    message.obj = sourceDateList;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    @Override
    public void gethotKey(IUIDataListener mListener) {
        try {
            BaseRequestInfo mInfo = new BaseRequestInfo();
            String url = "http://api.example/api/GetSearchKey?";
            String param = mInfo.toPrames();
            url += param;
            // The helper is built only once, with the first listener passed in, so later calls
            // reuse it and their mListener argument goes unused.
            if (mHotKeyActivityHttpHelper == null) {
                mHotKeyActivityHttpHelper = new ActivityHttpHelper(mListener, mHotKeyJson);
            }
            mHotKeyActivityHttpHelper.sendGetRequest(this, url, MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 为ListView填充数据
     */
    private List<AssistantLibItemInfo> fillList(List<TopicInfo> data) throws CloneNotSupportedException {
        List<AssistantLibItemInfo> mSortList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            AssistantLibItemInfo sortModel = new AssistantLibItemInfo();
            sortModel.topicInfo = (TopicInfo) data.get(i).clone();
            String pinyin = characterParser.getSelling(data.get(i).getTopicName());
            String sortString = pinyin.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                sortModel.letter = sortString.toUpperCase();
            } else {
                sortModel.letter = "#";
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }
    /**
     * 将TopicInfo转换为AssistantLibItemInfo
     */
    private List<AssistantLibItemInfo> topicToAssistantLibItemInfo(List<TopicInfo> data)
            throws CloneNotSupportedException {
        List<AssistantLibItemInfo> mSortList = new ArrayList<AssistantLibItemInfo>();
        for (int i = 0; i < data.size(); i++) {
            AssistantLibItemInfo sortModel = new AssistantLibItemInfo();
            sortModel.topicInfo = (TopicInfo) data.get(i).clone();
            mSortList.add(sortModel);
        }
        return mSortList;
    }

    /**
     * Holds the callback only weakly, so a queued message does not keep it alive; if it has been
     * collected, the message is dropped.
     */
    public static class MyHandler extends Handler {
        private WeakReference<AssistantLibModel.Callback> reference;
        public MyHandler(AssistantLibModel.Callback callback) {
            this.reference = new WeakReference<>(callback);
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            AssistantLibModel.Callback callback = reference.get();
            if (callback !=null) {
                switch (what) {
                    case 0:// 加载失败
                        callback.loadThirdPackageFail();
                        break;
                    case 1:// 加载列表
                        @SuppressWarnings("unchecked")
                        List<AssistantLibItemInfo> sourceDateList = (List<AssistantLibItemInfo>) msg.obj;
                        int fengwoSize = msg.arg1; // 蜂窝库游戏的数量
                        List<AssistantLibItemInfo> fengwoList = new ArrayList<>();
                        List<AssistantLibItemInfo> localList = new ArrayList<>();
                        // Indices below arg1 go to fengwoList and the rest to localList; with arg1
                        // = 5 and 8 items, indices 0–4 and 5–7.
                        int totalSize = sourceDateList.size();
                        for (int i = 0; i < totalSize; i++) {
                            if (i >= fengwoSize) {
                                localList.add(sourceDateList.get(i));
                            } else {
                                fengwoList.add(sourceDateList.get(i));
                            }
                        }
                        callback.loadThirdPackageSuccess(fengwoList, localList);
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Equal letters compare as 0, "@" sorts before every other letter, "#" sorts after every other
     * letter, and any other pair compares as strings. For example, "#" against "B" returns 1, so
     * "#" items come last.
     */
    public static class PinyinComparator implements Comparator<AssistantLibItemInfo> {
        public int compare(AssistantLibItemInfo o1, AssistantLibItemInfo o2) {
            if (o1.letter.equals(o2.letter)) {
                return 0;
            } else if (o1.letter.equals("@") || o2.letter.equals("#")) {
                return -1;
            } else if (o1.letter.equals("#") || o2.letter.equals("@")) {
                return 1;
            } else {
                return o1.letter.compareTo(o2.letter);
            }
        }
    }

    /**
     * Both methods are called on the thread of the Looper that MyHandler is bound to.
     */
    public interface Callback{
        void loadThirdPackageFail();
        void loadThirdPackageSuccess(List<AssistantLibItemInfo> fengwoList, List<AssistantLibItemInfo> localList);
    }
}
