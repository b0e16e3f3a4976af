/*
 * Manages the home header's leveling-game list as two lists. currentAllLevelingGamesLists holds
 * every game, while levelingGamesLists holds what the view shows: either all games or only the
 * first LIST_SHOW_NUM. A RefreshLevelingGameEvent loads the games on a pool thread and sends them
 * back through MyHandler to refreshUI. Add, open and expand/collapse events edit both lists and
 * push levelingGamesLists to the view with a footer flag. registerEvent must run before events
 * arrive, and unRegisterEvent stops later results from being posted.
 */
package com.zalrezo.gundam.fengwo.presenter;

import android.os.Handler;
import android.os.Message;

import com.zalrezo.gundam.fengwo.bean.LevelingGameInfo;
import com.zalrezo.gundam.fengwo.event.IndexListViewEvent;
import com.zalrezo.gundam.fengwo.ui.inf.IHomeHeaderLevelingGameView;
import com.zalrezo.gundam.tempr.manage.ThreadPoolManager;
import com.zalrezo.gundam.tools.gameleveling.GameLevelingManager;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HomeHeaderLevelingPresenter {

    /**
     * Number of games shown while the list is collapsed; a footer is requested once the full list
     * exceeds it.
     */
    private final int LIST_SHOW_NUM = 5;

    public IHomeHeaderLevelingGameView iView;

    private MyHandler myHandler;

    private List<LevelingGameInfo> levelingGamesLists = new ArrayList<>();

    private List<LevelingGameInfo> currentAllLevelingGamesLists = new ArrayList<>();

    /**
     * Starts expanded and changes only through HideOrOpenLevelingGameEvent; addAppRefreshUI reads
     * it to choose how much to show.
     */
    private boolean isOpen = true;

    /**
     * Unlike the crack-games presenter, nothing is loaded here; loading waits for a
     * RefreshLevelingGameEvent.
     */
    public HomeHeaderLevelingPresenter(IHomeHeaderLevelingGameView iView) {
        this.iView = iView;
        this.myHandler = new MyHandler(this.callback);
    }

    /**
     * 刷新UI
     *
     * @param levelingGameInfoList
     */
    public void refreshUI(List<LevelingGameInfo> levelingGameInfoList) {
        currentAllLevelingGamesLists.clear();
        currentAllLevelingGamesLists.addAll(levelingGameInfoList);
        levelingGamesLists.clear();
        // Always truncates regardless of isOpen, e.g. 8 games show the first 5 with a footer,
        // while 3 or exactly 5 games show all of them with no footer.
        if (levelingGameInfoList.size() > LIST_SHOW_NUM) {
            for (int i = 0; i < LIST_SHOW_NUM; i++) {
                LevelingGameInfo info = levelingGameInfoList.get(i);
                levelingGamesLists.add(info);
            }
            iView.initAdapter(levelingGamesLists, true);
        } else {
            for (int i = 0; i < levelingGameInfoList.size(); i++) {
                LevelingGameInfo info = levelingGameInfoList.get(i);
                levelingGamesLists.add(info);
            }
            iView.initAdapter(levelingGamesLists, false);
        }
    }

    /**
     * 添加游戏更新UI
     *
     * @param packageName
     */
    private void addAppRefreshUI(String packageName) {
        // The manager sees the full list and returns the entry to add, or null when there is
        // nothing to add, in which case nothing changes.
        LevelingGameInfo info = GameLevelingManager.getInstance().addLocalAppLeveling(currentAllLevelingGamesLists, packageName);
        if (info == null) {
            return;
        }
        currentAllLevelingGamesLists.add(0,info);
        boolean isAddFootView = false;
        int currentSize = currentAllLevelingGamesLists.size();
        // For example, 5 games plus the new one makes 6, which requests a footer: all 6 are shown
        // when expanded, or the first 5 when collapsed; at 5 or fewer, every game is shown with no
        // footer.
        if (currentSize > LIST_SHOW_NUM) {
            isAddFootView = true;
            if (isOpen) {
                levelingGamesLists.clear();
                levelingGamesLists.addAll(currentAllLevelingGamesLists);
            } else {
                levelingGamesLists.clear();
                for (int i = 0; i < LIST_SHOW_NUM; i++) {
                    levelingGamesLists.add(currentAllLevelingGamesLists.get(i));
                }
            }
        } else {
            levelingGamesLists.clear();
            levelingGamesLists.addAll(currentAllLevelingGamesLists);
        }
        iView.refreshAdapter(levelingGamesLists, isAddFootView);
    }

    /**
     * 删除游戏更新UI
     *
     * @param packageName
     */
    private void removeAppRefreshUI(String packageName) {
    }

    /**
     * 刷新中央刷游戏界面
     *
     * @param event
     */
    public void onEventMainThread(IndexListViewEvent.RefreshLevelingGameEvent event) {
        getLevelingGameInfoList();
    }

    /**
     * 打开或者 隐藏 流量挂机游戏
     *
     * @param event
     */
    public void onEventMainThread(IndexListViewEvent.HideOrOpenLevelingGameEvent event) {
        isOpen = event.isOpen;
        if (isOpen) {
            levelingGamesLists.clear();
            levelingGamesLists.addAll(currentAllLevelingGamesLists);
        } else {
            // Collapsing copies the first LIST_SHOW_NUM displayed entries, so it expects at least
            // that many; with fewer, get(i) throws IndexOutOfBoundsException. The footer flag is
            // always true here.
            List<LevelingGameInfo> levelingGameInfoList = new ArrayList<>();
            for (int i = 0; i < LIST_SHOW_NUM; i++) {
                levelingGameInfoList.add(levelingGamesLists.get(i));
            }
            levelingGamesLists.clear();
            levelingGamesLists.addAll(levelingGameInfoList);
        }
        iView.refreshAdapter(levelingGamesLists, true);
    }

    /**
     * 接收刷新游戏通知
     *
     * @param event
     */
    public void onEventMainThread(IndexListViewEvent.AddOrRemoveAppEvent event) {
        boolean isAdd = event.isAdd;
        if (isAdd) {
            addAppRefreshUI(event.packageName);
        } else {
            removeAppRefreshUI(event.packageName);
        }
    }

    /**
     * 改变我的脚本，单击打开后需要置顶
     *
     * @param event
     */
    public void onEventMainThread(IndexListViewEvent.OpenLevelingGameEvent event) {
        LevelingGameInfo tempInfo = null;
        // A supplied gameInfo is moved to the front of both lists by equality; otherwise position
        // is used as the index in both lists, e.g. position 2 of [A, B, C, D] gives [C, A, B, D].
        if (event.gameInfo != null) {
            tempInfo = event.gameInfo;
        }
        int position = event.position;
        if (tempInfo != null) {
            currentAllLevelingGamesLists.remove(tempInfo);
            currentAllLevelingGamesLists.add(0, tempInfo);
            levelingGamesLists.remove(tempInfo);
            levelingGamesLists.add(0, tempInfo);
        } else {
            tempInfo = currentAllLevelingGamesLists.get(position);
            currentAllLevelingGamesLists.remove(position);
            currentAllLevelingGamesLists.add(0, tempInfo);
            levelingGamesLists.remove(position);
            levelingGamesLists.add(0, tempInfo);
        }
        // The manager receives the full list after the reorder.
        GameLevelingManager.getInstance().topAutoPlayGame(currentAllLevelingGamesLists, tempInfo);
        iView.refreshAdapter(levelingGamesLists, true);
    }

    private HomeModelCallback callback = new HomeModelCallback() {
        @Override
        public void callSuccess(List<LevelingGameInfo> levelingGameInfoList) {
            refreshUI(levelingGameInfoList);
        }

        // Does nothing, so an empty or null load leaves both lists and the view as they were.
        @Override
        public void callError() {

        }
    };

    public void registerEvent() {
        EventBus.getDefault().register(this);
    }

    public void unRegisterEvent() {
        this.myHandler = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取游戏信息列表
     */
    public void getLevelingGameInfoList() {
        ThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on a pool thread; what 0 carries a non-empty list and what 1 signals an
                // empty or null one, and nothing is posted once myHandler is cleared.
                List<LevelingGameInfo> levelingGameInfoList = GameLevelingManager.getInstance().getAutoPlayGames();
                if (levelingGameInfoList != null && levelingGameInfoList.size() > 0) {
                    if (myHandler != null) {
                        Message message = myHandler.obtainMessage();
                        message.obj = levelingGameInfoList;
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

    public interface HomeModelCallback {
        void callSuccess(List<LevelingGameInfo> levelingGameInfoList);

        void callError();
    }

    public static class MyHandler extends Handler {

        private WeakReference<HomeModelCallback> modelWeakReference;

        public MyHandler(HomeModelCallback callback) {
            modelWeakReference = new WeakReference<>(callback);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            HomeModelCallback callback = modelWeakReference.get();
            if (callback != null) {
                if (msg.what == 0) {
                    List<LevelingGameInfo> levelingGameInfoList = (List<LevelingGameInfo>) msg.obj;
                    callback.callSuccess(levelingGameInfoList);
                } else if (msg.what == 1) {
                    callback.callError();
                }
            }
        }
    }
}
