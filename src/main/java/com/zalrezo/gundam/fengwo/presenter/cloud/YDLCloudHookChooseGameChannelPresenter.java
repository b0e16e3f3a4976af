/*
 * Loads the channels of one game for cloud hooking, then fills in the game header, the tutorial
 * and the channel list. load() and refreshLoad() send the same request built from the view's
 * current request info. On a click, the chosen channel id and method type 2 are stored on the
 * shared YDLManager before jumping to the cloud-hook flow. ydlChannelsInfos backs the adapter, so
 * click positions index into it.
 */
package com.zalrezo.gundam.fengwo.presenter.cloud;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.YDLChannelsInfo;
import com.zalrezo.gundam.fengwo.bean.respone.ChannelsV2Info;
import com.zalrezo.gundam.fengwo.model.YDLCloudHookChooseGameChannelModel;
import com.zalrezo.gundam.fengwo.ui.inf.IYDLCloudHookChooseGameChannelView;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.YDLCloudHookChooseGameChannelView;
import com.zalrezo.gundam.fengwo.ui.widget.MyToast;
import com.zalrezo.gundam.manager.ydl.YDLManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.tools.cloudhook.CloudHookJumpManager;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.wight.base.presenter.inf.IHttpPresenter;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import java.util.ArrayList;
import java.util.List;

public class YDLCloudHookChooseGameChannelPresenter implements IHttpPresenter {
    private IYDLCloudHookChooseGameChannelView mView;
    private YDLCloudHookChooseGameChannelModel mModel;

    private List<YDLChannelsInfo> ydlChannelsInfos = new ArrayList<>();

    public YDLCloudHookChooseGameChannelPresenter(IYDLCloudHookChooseGameChannelView view) {

        this.mView = view;
        mModel = new YDLCloudHookChooseGameChannelModel();
    }

    @Override
    public void load() {
        CLog.i(YDLCloudHookChooseGameChannelView.class.getSimpleName(), "YDLCloudHookChooseGameChannelView() - load");
        // The request info is read from the view on every call, so changes made to it apply to the
        // next load.
        mModel.loadData(mGameInfoListListener, mView.getRequestInfo());
    }

    @Override
    public void refreshLoad() {
        CLog.i(YDLCloudHookChooseGameChannelView.class.getSimpleName(), "YDLCloudHookChooseGameChannelView() - refreshLoad");
        mModel.loadData(mGameInfoListListener, mView.getRequestInfo());
    }

    private IUIDataListener mGameInfoListListener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object object) {
            try {
                ResultWrapper<ChannelsV2Info> resultWrapper = (ResultWrapper<ChannelsV2Info>) object;
                // A code other than 1 only shows the message; the list's load state is left
                // unchanged.
                if (resultWrapper.getCode() != 1) {
                    MyToast.showToast(BaseApplication.getInstance(), resultWrapper.getMsg());
                } else {
                    ChannelsV2Info channelsV2Info = resultWrapper.getData();
                    // Null data shows nothing and leaves the load state unchanged.
                    if (channelsV2Info != null) {
                        mView.setGameInfo(channelsV2Info.GameInfo);
                        mView.showGameGuide(channelsV2Info.HookTutorial);
                        // The old list is replaced; a null RData makes addAll throw, which the
                        // catch turns into a failed state.
                        ydlChannelsInfos.clear();
                        ydlChannelsInfos.addAll(channelsV2Info.RData);
                        // An empty channel list shows the empty state instead of an empty adapter.
                        if (ydlChannelsInfos != null && !ydlChannelsInfos.isEmpty()) {
                            mView.addDataToAdapter(ydlChannelsInfos);
                        } else {
                            mView.getIRecyclerLoadView().onLoadEmpty();
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception, such as a failed cast or an error thrown by the view, ends in the
                // failed state.
                e.printStackTrace();
                mView.getIRecyclerLoadView().onLoadFailed();
            }
        }

        @Override
        public void uiDataError(VolleyError error) {
            error.printStackTrace();
            mView.getIRecyclerLoadView().onLoadFailed();
        }
    };

    public void onItemClick(int position) {
        YDLChannelsInfo ydlChannelsInfo = ydlChannelsInfos.get(position);
        // Both values are set on YDLManager before the jump so they are in place when it happens.
        YDLManager.getInstance().setMethodTypeTemp(2);
        YDLManager.getInstance().GameChannelId = ydlChannelsInfo.GameChannelId;
        // 5 and the empty string are passed through unchanged, with the game id from the view's
        // request info.
        CloudHookJumpManager.getInstance(mView.getCurrContext()).jumpCloudHook(5, mView.getRequestInfo().GameId, "");
    }
}
