/*
 * Keeps the home header's list of TopicInfo entries in step with the view. A topic list from a
 * VipEvent.RefreshTopicEvent is read on a pool thread and posted back through MyHandler to the
 * callback, which rebuilds currentAllGamesLists through refreshUI. Package install and remove
 * broadcasts, open-app events and script-mode swaps edit that same list in place and push it to
 * the view. refreshAdapter both redraws and posts a ShowBubble event saying whether the list is
 * empty. registerEvent must run before any broadcast or bus event arrives, and unRegisterEvent
 * clears the handler so later background results are no longer posted.
 */
package com.zalrezo.gundam.fengwo.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.TopicInfoActivity;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.event.IndexListViewEvent;
import com.zalrezo.gundam.fengwo.index.ui.dialog.ScriptModelSwapLoadingDialog;
import com.zalrezo.gundam.fengwo.pxkj.core.util.VUiKit;
import com.zalrezo.gundam.fengwo.ui.inf.IHomeHeaderCrackGamesView;
import com.zalrezo.gundam.manager.AuxiliaryManager;
import com.zalrezo.gundam.manager.PushManager;
import com.zalrezo.gundam.manager.TopicManager;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.tempr.manage.ThreadPoolManager;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.FloatWindowManager;
import com.zalrezo.gundam.utils.NotificationUtil;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.vip.event.VipEvent;
import com.zalrezo.util.ToastUtil;
import com.kaopu.core.basecontent.receiver.BroadcastReceiver;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.jdeferred.DoneCallback;

public class HomeHeaderCrackGamesPresenter {

    public IHomeHeaderCrackGamesView iview;

    /**
     * Set to null by unRegisterEvent; the pool-thread task checks it before posting, so results
     * that arrive after unregistering are dropped.
     */
    private MyHandler myHandler;

    /**
     * 当前游戏列表
     */
    private List<TopicInfo> currentAllGamesLists = new ArrayList<>();

    /**
     * 上架下架游戏
     */
    private List<TopicInfo> hideGameLists = new ArrayList<>();

    private boolean isOpen = true;

    /**
     * Calls getTopicInfoList right away, so TopicManager initialisation and local filtering run on
     * the constructing thread.
     */
    public HomeHeaderCrackGamesPresenter(IHomeHeaderCrackGamesView iview) {
        this.iview = iview;
        // Instance field initialisers run before the constructor body, so callback is already
        // assigned here even though it is declared further down.
        this.myHandler = new MyHandler(this.callback);
        getTopicInfoList();
    }

    /**
     * 隐藏你本地的脚本泡泡
     */
    private void hideYoursScriptModel(boolean isShow){
        // The bubble state goes to the EventBus, not to iview; the null check only stops the post
        // when no view is attached.
        if(iview!=null){
            EventBus.getDefault().post(new IndexListViewEvent.ShowBubble(isShow));
        }
    }
    /**
     * 刷新在线界面
     *
     * @param topicInfos
     */
    public void refreshUI(List<TopicInfo> topicInfos) {
        // Replaces the list contents, then drops every incoming entry that equals one in
        // hideGameLists, e.g. incoming [A, B, C] with hidden [B] gives [A, C]; List.remove takes
        // out only the first match for each hidden entry.
        currentAllGamesLists.clear();
        currentAllGamesLists.addAll(topicInfos);
        if (!hideGameLists.isEmpty()) {
            for (TopicInfo hideGameInfo : hideGameLists) {
                currentAllGamesLists.remove(hideGameInfo);
            }
        }
        refreshAdapter(currentAllGamesLists, false);
    }

    /**
     * 在后台线程取出事件中的专题列表，再交给主线程刷新
     *
     * @param event
     */
    public void onEventMainThread(VipEvent.RefreshTopicEvent event) {
        // The handler itself runs on the main thread, but the list is read on a pool thread and
        // handed back through myHandler: what 0 carries a non-empty list to callSuccess, and what
        // 1 signals a null or empty list to callError.
        ThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                List<TopicInfo> topicInfoList = event.getTopicInfos();
                if (topicInfoList != null && topicInfoList.size() > 0) {
                    if (myHandler != null) {
                        Message message = myHandler.obtainMessage();
                        message.obj = topicInfoList;
                        message.what = 0;
                        myHandler.sendMessage(message);
                    }
                } else {
                    if (myHandler != null) {
                        myHandler.sendEmptyMessage(1);
                    }
                }
            }
        });
    }

    public void onEventMainThread(IndexListViewEvent.HideGame event) {
    }

    /**
     * 接收外部添加游戏通知
     **/
    public void onEventMainThread(IndexListViewEvent.AddHideGame event) {
        // Appends at the end with no duplicate check, so the same topic posted twice appears
        // twice.
        currentAllGamesLists.add(event.topicInfo);
        refreshAdapter(currentAllGamesLists, false);
    }

    /**
     * 添加游戏更新UI
     *
     * @param packageName
     */
    private void addAppRefreshUI(String packageName) {

        // Topics that match the newly installed package are inserted at index 0, so they appear
        // first; an empty or null result leaves the list and the view unchanged.
        AuxiliaryManager.getInstance().addLocalApp(packageName).done(new DoneCallback<List<TopicInfo>>() {
            @Override
            public void onDone(List<TopicInfo> result) {
                if (result != null && !result.isEmpty()) {
                    currentAllGamesLists.addAll(0, result);
                    refreshAdapter(currentAllGamesLists, false);
                }
            }
        });

    }

    /**
     * 删除游戏更新UI
     *
     * @param packageName
     */
    private void removeAppRefreshUI(String packageName) {
        // The live list is passed in, so any removal happens directly on currentAllGamesLists; the
        // view is redrawn only when the manager reports true.
        AuxiliaryManager.getInstance().removeLocalApp(packageName, currentAllGamesLists).done(new DoneCallback<Boolean>() {
            @Override
            public void onDone(Boolean result) {
                if (result) {
                    refreshAdapter(currentAllGamesLists, false);
                }
            }
        });
    }

    /**
     * 改变我的脚本，单击打开后需要置顶
     *
     * @param event
     */
    public void onEventMainThread(IndexListViewEvent.OpenAppEvent event) {
        // Moves the tapped entry to the front, e.g. [A, B, C] with position 2 becomes [C, A, B];
        // position must be a valid index. This path uses the one-argument refreshAdapter on the
        // view, so the bubble event is not posted.
        int position = event.position;
        TopicInfo mInfo = currentAllGamesLists.get(position);
        currentAllGamesLists.remove(position);
        currentAllGamesLists.add(0, mInfo);
        AuxiliaryManager.getInstance().topTopicInfo(mInfo);
        iview.refreshAdapter(currentAllGamesLists);
    }


    /**
     * 切换方案后需要重新加载界面
     *
     * @param event
     */
    public void onEventMainThread(IndexListViewEvent.ScriptModleSwapEvent event) {
        // The local topic query runs in the deferred Callable, and its result rebuilds the list in
        // the done callback before the loading dialog is dismissed.
        VUiKit.defer().when(new Callable<List<TopicInfo>>() {
            @Override
            public List<TopicInfo> call() throws Exception {
                return AuxiliaryManager.getInstance().queryLocalMatchTopicForModel();
            }
        }).done(new DoneCallback<List<TopicInfo>>() {
            @Override
            public void onDone(List<TopicInfo> result) {
                refreshUI(result);
                // Defaults to the root text; mode 1 keeps it and mode 2 switches to the general
                // text, while any other mode keeps the default and shows no toast.
                int id = R.string.fw_go_tool_root_new_text_root;
                ScriptModelSwapLoadingDialog.dismissDialog();
                if (event.scriptModel == 1) {
                    id = R.string.fw_go_tool_root_new_text_root;
                    ToastUtil.showToast(BaseApplication.getInstance(), BaseApplication.getInstance().getResources().getString(R.string.fw_scrpt_local_model));
                    // SCRIPT_MODEL_LOCAL_FIRST is shared by both modes, so only the first swap
                    // into either mode resets FIST_REDBAG to false and shows the float window;
                    // later swaps skip this.
                    boolean flag = SharepreferenceUtils.getSharedPreferencesToBoolean("SCRIPT_MODEL_LOCAL_FIRST", false);
                    if (!flag) {
                        SharepreferenceUtils.setSharePreferencesToBoolean("SCRIPT_MODEL_LOCAL_FIRST", true);
                        SharepreferenceUtils.setSharePreferencesToBoolean("FIST_REDBAG", false);
                        //显示红包
                        FloatWindowManager.showFloatWindow(iview.getCurrentContext(), true);
                    }
                } else if (event.scriptModel == 2) {
                    id = R.string.fw_go_tool_root_new_text_general;
                    ToastUtil.showToast(BaseApplication.getInstance(), BaseApplication.getInstance().getResources().getString(R.string.fw_scrpt_va_model));
                    boolean flag = SharepreferenceUtils.getSharedPreferencesToBoolean("SCRIPT_MODEL_LOCAL_FIRST", false);
                    if (!flag) {
                        SharepreferenceUtils.setSharePreferencesToBoolean("SCRIPT_MODEL_LOCAL_FIRST", true);
                        SharepreferenceUtils.setSharePreferencesToBoolean("FIST_REDBAG", false);
                        //显示红包
                        FloatWindowManager.showFloatWindow(iview.getCurrentContext(), true);
                    }
                }
                iview.setScriptSwapText(id);
            }
        });
    }

    /**
     * Receives MyHandler's messages; both paths post VipEvent.RefreshEvent, and the error path
     * only shows the bubble without touching the list. This strong field keeps the callback alive
     * for the presenter's lifetime, even though MyHandler holds it only weakly.
     */
    private HomeModelCallback callback = new HomeModelCallback() {
        @Override
        public void callSuccess(List<TopicInfo> topicInfoList) {
            CLog.i(CLog.class.getSimpleName(),"HomeHeaderCrackGamesPresenter----callSuccess --- 1");
            refreshUI(topicInfoList);
            EventBus.getDefault().post(new VipEvent.RefreshEvent());
            CLog.i(CLog.class.getSimpleName(),"HomeHeaderCrackGamesPresenter----callSuccess --- 2");
        }

        @Override
        public void callError() {
            CLog.i(CLog.class.getSimpleName(),"HomeHeaderCrackGamesPresenter----callError --- 1");
            hideYoursScriptModel(true);

            EventBus.getDefault().post(new VipEvent.RefreshEvent());
            CLog.i(CLog.class.getSimpleName(),"HomeHeaderCrackGamesPresenter----callError --- 2");
        }
    };

    /**
     * 监听应用安装和卸载的广播
     */
    private BroadcastReceiver mInstallReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {// 添加应用的广播
                String packageName = intent.getDataString();
                // The data string has the form "package:name", so everything after the first colon
                // is kept, e.g. "package:com.example.game" becomes "com.example.game".
                packageName = packageName.substring(packageName.indexOf(":") + 1);
                addAppRefreshUI(packageName);
            } else if (action.equals(Intent.ACTION_PACKAGE_REMOVED)) {// 移除应用的广播
                String packageName = intent.getDataString();
                packageName = packageName.substring(packageName.indexOf(":") + 1);
                removeAppRefreshUI(packageName);
            }
        }
    };

    public void registerEvent() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: data URI, so the filter needs this scheme to match
        // them.
        intentFilter.addDataScheme("package");
        mInstallReceiver.registerReceiver(BaseApplication.getInstance(), intentFilter);

        EventBus.getDefault().register(this);
    }

    public void unRegisterEvent() {
        // Messages already queued are still delivered, because the handler only loses its callback
        // once the callback is collected.
        this.myHandler = null;
        this.mInstallReceiver.unregisterReceiver();

        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取专题信息
     */
    public void getTopicInfoList() {
        TopicManager.getInstance().init(BaseApplication.getInstance());
        try {
            //1.过滤本地的数据
            AuxiliaryManager.getInstance().filterLocalTopicinfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshAdapter(List<TopicInfo> topicInfos, boolean isAddFooterview) {
        // The view always receives false for the footer flag, whatever is passed in; the bubble is
        // shown when the list is null or empty.
        iview.refreshAdapter(topicInfos, false);
        hideYoursScriptModel(topicInfos==null||topicInfos.isEmpty());
    }

    /**
     * 消息通知
     *
     * @param context
     * @param info
     */
    private void showNotification(Context context, TopicInfo info) {
        // The intent opens TopicInfoActivity with the topic id under "topic_id_key" and FROM_WHERE
        // 1; NEW_TASK lets it start from a context that is not an Activity.
        Intent intent = new Intent(context, TopicInfoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("topic_id_key", info.getTopicID());
        intent.putExtra("FROM_WHERE", 1);

        NotificationUtil.showNotification(context, PushManager.NOTIFICATION_TITLE, BaseApplication.getInstance().getString(R.string.your_maybe) + info.getTopicName() + BaseApplication.getInstance().getString(R.string.be_interested_in),
                PushManager.NOTIFICATION_TITLE, intent);
    }

    public interface HomeModelCallback {
        void callSuccess(List<TopicInfo> topicInfoList);

        void callError();
    }

    /**
     * Static, and it holds the callback weakly, so queued messages do not keep the presenter
     * alive; the no-argument Handler constructor binds to the looper of the creating thread, so
     * that thread needs one.
     */
    public static class MyHandler extends Handler {

        private WeakReference<HomeModelCallback> modelWeakReference;

        public MyHandler(HomeModelCallback callback) {
            modelWeakReference = new WeakReference<>(callback);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            // If the callback has been collected, the message is silently dropped.
            HomeModelCallback callback = modelWeakReference.get();
            if (callback != null) {
                if (msg.what == 0) {
                    List<TopicInfo> topicInfoList = (List<TopicInfo>) msg.obj;
                    callback.callSuccess(topicInfoList);
                } else if (msg.what == 1) {
                    callback.callError();
                }
            }
        }
    }
}
