/*
 * Filters the game list held in YDLManager by a search string into a local list that the view
 * reads. A tap on a result either starts order creation for that game or opens the login screen.
 */
package com.zalrezo.gundam.fengwo.ydl.presenter;

import android.view.View;

import com.zalrezo.gundam.fengwo.bean.CloudHookChooseGameInfo;
import com.zalrezo.gundam.fengwo.ydl.inf.YDLSearchGameHasDataViewContract;
import com.zalrezo.gundam.inf.OnRecyclerViewItemClickListener;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.manager.ydl.YDLHelper;
import com.zalrezo.gundam.manager.ydl.YDLManager;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.IntentUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索游戏页面
 */
public class YDLSearchGameHasDataPresenter implements YDLSearchGameHasDataViewContract.IPresenter {

    //跟ui交换数据和调用ui方法的实例。
    private YDLSearchGameHasDataViewContract.IView mIView;
    /**
     * Holds the current matches; the view reads this same instance through getInfos, and taps
     * index into it.
     */
    private List<CloudHookChooseGameInfo> mCloudHookChooseGameInfos;

    /**
     * @param IView ui实例
     */
    public YDLSearchGameHasDataPresenter(YDLSearchGameHasDataViewContract.IView IView) {
        this.mIView = IView;
        mCloudHookChooseGameInfos = new ArrayList<>();
    }

    public OnRecyclerViewItemClickListener mOnRecyclerViewItemClickListener = new OnRecyclerViewItemClickListener() {
        @Override
        public void onItemClick(View v, String position) {

        }

        @Override
        public void onItemClick(View v, String position, int index) {
            // Logged-in users go on to order creation with the tapped game; anyone else is only
            // sent to the login screen.
            if (LoginManager.getInstance().isLoginV70()) {
                //来源：搜索游戏页面
                YDLManager.getInstance().from=11;
                YDLManager.getInstance().setFromToShare(YDLManager.getInstance().from);
                // The index is a position in the filtered list, so it must come from an adapter
                // showing getInfos().
                YDLHelper.loadPupDataYGJCreateOrder(mIView.getMyContext(), mCloudHookChooseGameInfos.get(index));
            }else {
                IntentUtil.hookToLoginChangeActivity(mIView.getMyContext());
            }
        }
    };

    @Override
    public OnRecyclerViewItemClickListener onItemClick() {
        return mOnRecyclerViewItemClickListener;
    }

    @Override
    public void matchSearchData(String searchStr) {
        // When the global list is null or empty, the previous matches are kept untouched;
        // otherwise they are rebuilt from scratch.
        if (YDLManager.getInstance().mCloudHookChooseGameInfos != null
                && YDLManager.getInstance().mCloudHookChooseGameInfos.size() > 0) {
            mCloudHookChooseGameInfos.clear();
            for (CloudHookChooseGameInfo cloudHookChooseGameInfo : YDLManager.getInstance().mCloudHookChooseGameInfos) {
                // Plain case-sensitive substring test in the order of the global list; for example
                // "war" matches "Starwars", and an empty search string matches every game.
                if (cloudHookChooseGameInfo.TopicName.contains(searchStr)) {
                    CLog.d(YDLSearchGameHasDataPresenter.class.getSimpleName(), "根据搜索内容匹配到的-游戏名称：" + cloudHookChooseGameInfo.TopicName);
                    mCloudHookChooseGameInfos.add(cloudHookChooseGameInfo);
                }
            }
        }
    }

    @Override
    public List<CloudHookChooseGameInfo> getInfos() {
        return mCloudHookChooseGameInfos;
    }
}
