/*
 * Ties the floating script list view to EventBus. start registers this presenter and creates a
 * FloatScriptListViewModel, and destory unregisters it. The two calls must be paired so the
 * presenter stops receiving events after teardown.
 */
package com.zalrezo.gundam.fengwo.pxkj.ui.presenter;

import com.zalrezo.gundam.fengwo.pxkj.tools.constans.PXKJEvent;
import com.zalrezo.gundam.fengwo.pxkj.tools.manager.PXKJEnginInfoManager;
import com.zalrezo.gundam.fengwo.pxkj.ui.contract.FloatScriptListViewContract;
import com.zalrezo.gundam.fengwo.pxkj.ui.model.FloatScriptListViewModel;
import com.zalrezo.gundam.fengwo.pxkj.ui.view.floatt.FloatScriptListView;
import com.zalrezo.gundam.utils.CLog;

import de.greenrobot.event.EventBus;

public class FloatScriptListViewPresenter implements FloatScriptListViewContract.IFloatScriptListViewPresenter
{
    private FloatScriptListViewContract.IFloatScriptListViewView iView;
    private FloatScriptListViewModel                             mScriptModel;
    
    public FloatScriptListViewPresenter(FloatScriptListViewContract.IFloatScriptListViewView iView)
    {
        this.iView = iView;
        this.iView.setPresenter(this);
    }
    @Override
    public void load()
    {

    }
    
    /**
     * Following EventBus's onEventMainThread naming, this runs on the main thread for each engine
     * connection event, and it only logs the current script game info.
     */
    public void onEventMainThread(PXKJEvent.PXKJEnginConnectionEvent event)
    {
        CLog.i(FloatScriptListView.class.getSimpleName(), "脚本信息：" + PXKJEnginInfoManager.getInstance().getmScriptGameInfo().toString());
    }

    @Override
    public void start()
    {
        EventBus.getDefault().register(this);
        mScriptModel = new FloatScriptListViewModel();
    }

    @Override
    public void destory()
    {
        EventBus.getDefault().unregister(this);
    }
}
