/*
 * Runs the no-root main screen. start builds a header of virtual apps and a wrapped strategy list,
 * requests page 1 of strategies and wires item clicks to open each entry. Whatever the network
 * reply, the listener ends in updateView, which loads the virtual apps from AppRepository, fills
 * the header, refreshes the list from mWebFData and shows success. App edits such as deleting,
 * adding or cancelling delete icons are handed straight to the header view.
 */
package com.zalrezo.gundam.fengwo.pxkj.ui.presenter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.fengwo.adapter.WrapAdapter;
import com.zalrezo.gundam.fengwo.pxkj.bean.StrategyInfo;
import com.zalrezo.gundam.fengwo.pxkj.bean.base.BaseResultWrapper;
import com.zalrezo.gundam.fengwo.pxkj.bean.reponse.StrategyResponeInfo;
import com.zalrezo.gundam.fengwo.pxkj.core.models.AppData;
import com.zalrezo.gundam.fengwo.pxkj.core.models.AppInfoLite;
import com.zalrezo.gundam.fengwo.pxkj.core.repo.AppRepository;
import com.zalrezo.gundam.fengwo.pxkj.ui.adapter.MainStrategyAdapter;
import com.zalrezo.gundam.fengwo.pxkj.ui.contract.FreeRootViewContract;
import com.zalrezo.gundam.fengwo.pxkj.ui.model.FreeRootViewModel;
import com.zalrezo.gundam.fengwo.pxkj.ui.view.MainHeaderView;
import com.zalrezo.gundam.fengwo.rootview.FreeRootView;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.gundam.tools.common.view.BasicLoadingDialog;
import com.zalrezo.gundam.tools.umeng.UMManager;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import java.util.ArrayList;
import java.util.List;

public class FreeRootViewPresenter implements FreeRootViewContract.IFreeRootViewPresenter
{
    private FreeRootViewContract.IFreeRootViewView iView;

    private MainHeaderView mainHeaderView;
    private AppRepository  mRepo;

    /**
     * Kept across requests and replaced, not appended to, on each successful reply; click
     * positions index into it.
     */
    private List<StrategyInfo>                mWebFData = new ArrayList<>();
    private IUIDataListener                   mListener;
    private FreeRootViewModel                 model;
    private MainStrategyAdapter               mAdater;
    private WrapAdapter<RecyclerView.Adapter> mWrapAdapter;

    public FreeRootViewPresenter(FreeRootViewContract.IFreeRootViewView iView)
    {
        this.iView = iView;
        this.iView.setPresenter(this);
    }

    @Override
    public void start()
    {
        // Loading is shown first and is cleared only by showSuccess at the end of updateView.
        iView.showLoading();
        mRepo = new AppRepository(iView.getCurrentContext());
        mainHeaderView = new MainHeaderView(iView.getCurrentContext());
        mainHeaderView.setiMainActivityPresenter(this);
        model = new FreeRootViewModel();
        // The listener must exist before loadData below hands it to the model's helper.
        initListener();
        mAdater = new MainStrategyAdapter(iView.getCurrentContext());
        mWrapAdapter = new WrapAdapter<>(mAdater);
        mWrapAdapter.adjustSpanSize(iView.getStrategyRecycler());
        iView.getStrategyRecycler().setAdapter(mWrapAdapter);
        mWrapAdapter.addHeaderView(mainHeaderView);
        // Only page 1 is requested from this presenter.
        model.loadData(1, mListener);
        mAdater.setOnItemClick((v, position) ->
        {
            UMManager.getInstance().onEvent(v.getContext(), "FR004");
            // The click position is used directly as an index into mWebFData.
            StrategyInfo mInfo = mWebFData.get(position);
            AdBaseInfo mAdBaseInfo = new AdBaseInfo();
            // The entry is opened through the ad click handler, with the strategy's title and
            // content URL as the command's arguments.
            mAdBaseInfo.Command = "NL";
            mAdBaseInfo.Title = mInfo.Title;
            mAdBaseInfo.CommandArgs = mInfo.ContentUrl;
            mAdBaseInfo.From = "免root_攻略";
            new AdOnClick().adonClick(iView.getCurrentContext(), mAdBaseInfo, 3);
        });
    }

    @Override
    public void destory()
    {

    }

    @Override
    public void toLoginActivity()
    {
    }

    @Override
    public int delIconVisible()
    {
        // Returns the header view's own delete-icon visibility value.
        return  mainHeaderView.getDelVisible();
    }

    @Override
    public void cancleDelIcon()
    {
        mainHeaderView.cancleDelIcon();
    }

    @Override
    public void deleteApp(AppData data)
    {
        mainHeaderView.deleteApp(data);
    }

    @Override
    public void addApp(AppInfoLite info)
    {
        mainHeaderView.addApp(info);
    }

    @Override
    public void showFixAppMatchLoading()
    {
        // Shows the shared loading dialog with an empty message.
        BasicLoadingDialog.showDialog(iView.getCurrentContext(), "");
    }

    @Override
    public void updateView()
    {
        // The virtual apps load asynchronously; the header, the list and the success state all
        // update together once they arrive.
        mRepo.getVirtualApps().done(
                result -> {
                    Log.i(FreeRootView.class.getSimpleName(), "result:" + result.size());
                    mainHeaderView.loadFinish(result);
                    mAdater.notifyDataSetChanged(mWebFData);
                    mWrapAdapter.notifyDataSetChanged();
                    iView.showSuccess();
                }
        );
    }


    private void initListener()
    {
        mListener = new IUIDataListener()
        {
            @Override
            public void uiDataSuccess(Object obj)
            {
                BaseResultWrapper<StrategyResponeInfo> mFreeRootInfo = (BaseResultWrapper<StrategyResponeInfo>) obj;
                // A reply counts as success only with code 1 and non-null data; otherwise the old
                // strategy list is kept and the header still loads.
                if (mFreeRootInfo != null && mFreeRootInfo.code == 1 && mFreeRootInfo.data != null)
                {
                    mWebFData.clear();
                    StrategyResponeInfo mFRInfo = mFreeRootInfo.data;
                    mWebFData.addAll(mFRInfo.rdata);
                    updateView();
                    // The two URLs from the reply are stored in shared preferences under these
                    // keys after updateView has been started.
                    SharepreferenceUtils.setSharedPreferencesToString("qq_group_url", mFRInfo.qqurl);
                    SharepreferenceUtils.setSharedPreferencesToString("help_url", mFRInfo.helpurl);
                }
                else
                {
                    updateView();
                }
            }

            @Override
            public void uiDataError(VolleyError error)
            {
                // A failed request still refreshes the header and leaves the loading state, and
                // the list shows whatever it held before.
                updateView();
            }
        };
    }
}
