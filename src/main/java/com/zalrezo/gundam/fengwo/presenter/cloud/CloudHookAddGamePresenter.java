/*
 * Loads the games that can be added to a cloud hook, shows them in the view and filters them by
 * tag. load and refreshLoad both send the same request through CloudHookAddGameModel, and the
 * answer arrives in listener. On a response with data, the list is stored here, copied into
 * listNew and saved in YDLManager's shared mCloudHookChooseGameInfos, and the tags are posted on
 * EventBus for the header. baseTitleGuideRefreshData later rebuilds listNew from that shared list,
 * and onItemClick looks positions up in listNew.
 */
package com.zalrezo.gundam.fengwo.presenter.cloud;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.CloudHookChooseGameInfo;
import com.zalrezo.gundam.fengwo.bean.respone.CloudHookGameListResultInfo;
import com.zalrezo.gundam.fengwo.model.CloudHookAddGameModel;
import com.zalrezo.gundam.fengwo.ui.inf.ICloudHookAddGameView;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.CloudHookAddGameView;
import com.zalrezo.gundam.fengwo.ui.widget.MyToast;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.manager.ydl.YDLManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.wight.base.presenter.inf.IHttpPresenter;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CloudHookAddGamePresenter implements IHttpPresenter {
    private CloudHookAddGameModel iModel;
    private ICloudHookAddGameView iRecyclerLoadView;
    private List<CloudHookChooseGameInfo> list = null;
    /**
     * Working copy that backs click lookups; it is refilled on each response that carries data and
     * on each tag filter.
     */
    private List<CloudHookChooseGameInfo> listNew;
    private CloudHookAddGameView.CloudHookAddItemClickInf mClickInf;

    public CloudHookAddGamePresenter(ICloudHookAddGameView iView) {
        iRecyclerLoadView = iView;
        listNew = new ArrayList<CloudHookChooseGameInfo>();
        iModel = new CloudHookAddGameModel();
    }

    @Override
    public void load() {
        iModel.requestYDLGame(listener);
    }

    @Override
    public void refreshLoad() {
        iModel.requestYDLGame(listener);
    }

    /**
     * Handles the response for both load and refreshLoad. The lists and the YDLManager cache are
     * updated before the result code is checked, so a response whose code is not 1 still replaces
     * the cached list that tag filtering reads. Code 1 with a non-empty list posts the tags and
     * fills the adapter, and an empty list shows the empty state. A null wrapper or null data also
     * shows the empty state, and any exception during handling shows the failure state.
     */
    private IUIDataListener listener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object object) {
            try {
                ResultWrapper<CloudHookGameListResultInfo> resultWrapper = (ResultWrapper<CloudHookGameListResultInfo>) object;
                if (resultWrapper != null && resultWrapper.getData() != null) {
                    CloudHookGameListResultInfo info = resultWrapper.getData();
                    list = info.rData;
                    listNew.clear();
                    listNew.addAll(list);
                    YDLManager.getInstance().mCloudHookChooseGameInfos = info.rData;
                    if (YDLManager.getInstance().mCloudHookChooseGameInfos != null) {
                        CLog.d(CloudHookAddGamePresenter.class.getSimpleName(), "infos:size" + "->" + YDLManager.getInstance().mCloudHookChooseGameInfos.size());
                        // These loops only log the size and each TopicName; nothing in them
                        // changes state.
                        for (int i = 0; i < YDLManager.getInstance().mCloudHookChooseGameInfos.size(); i++) {
                            CLog.d(CloudHookAddGamePresenter.class.getSimpleName(), "info:" + YDLManager.getInstance().mCloudHookChooseGameInfos.get(i).TopicName);
                        }
                    }

                    if (resultWrapper.getCode() != 1) {
                        MyToast.showToast(BaseApplication.getInstance(), resultWrapper.getMsg());
                        iRecyclerLoadView.onLoadFailed();
                    } else {
                        if (list == null || list.isEmpty()) {
                            iRecyclerLoadView.onLoadEmpty();
                        } else {
                            // The header gets the tag list through EventBus rather than through
                            // the view interface.
                            EventBus.getDefault().post(new Event.YDLSendRcyHeadData(info.GameTags));
                            iRecyclerLoadView.addDataToAdapter(list);
                        }
                    }
                } else {
                    iRecyclerLoadView.onLoadEmpty();
                }
            } catch (Exception e) {
                e.printStackTrace();
                iRecyclerLoadView.onLoadFailed();
            }
        }

        @Override
        public void uiDataError(VolleyError error) {
            iRecyclerLoadView.onLoadFailed();
        }
    };

    /**
     * Looks position up in listNew, the list last built here, and passes that item to mClickInf,
     * which must already have been set through setmClickInf.
     */
    public void onItemClick(int position) {
        CloudHookChooseGameInfo mInfo = listNew.get(position);
        mClickInf.itemClickCall(mInfo);
    }

    public void setmClickInf(CloudHookAddGameView.CloudHookAddItemClickInf mClickInf) {
        this.mClickInf = mClickInf;
    }

    /**
     * Rebuilds listNew from the shared YDLManager list and pushes it to the adapter. The literal
     * title checked first selects every game. Any other title keeps the games whose GameTags
     * contain it: title B with tags [A, B] keeps the game, and with [A] drops it. The inner loop
     * does not stop at a match, so a game that lists the same tag twice is added twice. With no
     * shared list yet, an empty list is shown.
     */
    public void baseTitleGuideRefreshData(String titleName) {
        List<CloudHookChooseGameInfo> list = YDLManager.getInstance().mCloudHookChooseGameInfos;
        listNew.clear();
        if (titleName.equals("全部") && list != null) {
            listNew.addAll(list);
        } else if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).GameTags != null && list.get(i).GameTags.size() > 0) {
                    for (int j = 0; j < list.get(i).GameTags.size(); j++) {
                        if (titleName.equals(list.get(i).GameTags.get(j))) {
                            listNew.add(list.get(i));
                        }
                    }
                }
            }
        }
        iRecyclerLoadView.addDataToAdapter(listNew);
    }
}
