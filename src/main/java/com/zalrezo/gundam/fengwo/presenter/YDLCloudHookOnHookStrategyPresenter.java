/*
 * Loads a paged list of cloud-hook strategy entries and runs a tapped entry as an ad-style
 * command. load asks the model for the page after the last one received, or for page 1 the first
 * time, and stops once the server marks the last page. refreshLoad always asks for page 1. The
 * shared listener collects the pages into mInfos, pushes them to the view's adapter, and stores
 * the page info that the next load uses. It then has LoadViewResultHelper set the view's load
 * state.
 */
package com.zalrezo.gundam.fengwo.presenter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.appmarket.respone.YDLCloudHookOnHookInfo;
import com.zalrezo.gundam.fengwo.appmarket.respone.YDLCloudHookOnHookResponeInfo;
import com.zalrezo.gundam.fengwo.model.YDLCloudHookOnHookStrategyModel;
import com.zalrezo.gundam.fengwo.ui.inf.IYDLCloudHookOnHookStrategyActivity;
import com.zalrezo.gundam.fengwoscript.bean.respone.result.ResultRdataWrapper;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.util.NetworkUtils;
import com.zalrezo.util.ToastUtil;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.kaopu.core.basecontent.adapter.IAdapterHelp;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.kaopu.core.basecontent.loadstate.helper.LoadViewResultHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 云挂机-挂机攻略控制层
 */

public class YDLCloudHookOnHookStrategyPresenter {

    private IYDLCloudHookOnHookStrategyActivity mView;
    private YDLCloudHookOnHookStrategyModel mModel;

    /**
     * Null until the first successful reply, which is what makes load start at page 1.
     */
    private PageInfo mPageInfo;
    private List<YDLCloudHookOnHookInfo> mInfos;
    private Context mContext;

    public YDLCloudHookOnHookStrategyPresenter(Context context, IYDLCloudHookOnHookStrategyActivity view) {
        mContext = context;
        mView = view;
        mModel = new YDLCloudHookOnHookStrategyModel();
    }

    /**
     * After page 2 arrives with isLastPage 0, load requests page 3; once isLastPage is 1 it
     * returns without any request.
     */
    public void load() {
        int currentPage;
        if (mPageInfo == null) {
            currentPage = 1;
        } else {
            if (mPageInfo.getIsLastPage() == 1) {
                return;
            } else {
                currentPage = mPageInfo.getCurrentPage() + 1;
            }
        }
        mModel.loadData(currentPage, mListener);
    }

    /**
     * A page-1 reply rebuilds mInfos in the listener, so a refresh replaces the list rather than
     * appending to it.
     */
    public void refreshLoad() {
        mModel.loadData(1, mListener);
    }


    /**
     * 跳转到对应的Item
     *
     * @param item 列表位置
     */
    public void itemOnClick(int item) {
        // Negative positions are ignored; the position indexes mInfos, which holds the rows in the
        // order the pages arrived.
        if (item >= 0) {
            // Copies the entry's command, title and arguments into an AdBaseInfo so that AdOnClick
            // runs it the same way as an ad, with From naming the source screen.
            AdBaseInfo _adBaseInfo = new AdBaseInfo();
            _adBaseInfo.Command = mInfos.get(item).ExecCommand;
            _adBaseInfo.Title = mInfos.get(item).Title;
            _adBaseInfo.CommandArgs = mInfos.get(item).ExecArgs;
            _adBaseInfo.From = "云挂机-挂机攻略";
            new AdOnClick().adonClick(mContext, _adBaseInfo, 3);
        }
    }

    private IUIDataListener mListener = new IUIDataListener() {

        @Override
        public void uiDataSuccess(Object object) {
            PageInfo tmpPageInfo = null;
            IAdapterHelp adapterHelp = null;
            try {
                // A failed cast or a missing data field lands in the catch block with tmpPageInfo
                // still null, so the finally block reports last-page flag 0.
                ResultRdataWrapper<YDLCloudHookOnHookResponeInfo> resultRdataWrapper = (ResultRdataWrapper<YDLCloudHookOnHookResponeInfo>) object;
                tmpPageInfo = resultRdataWrapper.data.pages;
                List<YDLCloudHookOnHookInfo> clist = resultRdataWrapper.data.rdata;
                adapterHelp = mView.getAdapter();
                // For any code other than 1 the server message is toasted and the list and
                // mPageInfo stay unchanged, while the finally block still updates the load state.
                if (resultRdataWrapper.getCode() != 1) {
                    ToastUtil.showToast(BaseApplication.getInstance(), resultRdataWrapper.getMsg());
                    return;
                }
                // Page 1 starts a new list and any later page appends to the existing one.
                if (tmpPageInfo.getCurrentPage() == 1) {
                    mInfos = new ArrayList<>();
                }
                mInfos.addAll(clist);
                adapterHelp.notifyDataSetChanged(mInfos);
                // Updated only after the adapter has the new rows, so a failed reply leaves load
                // asking for the same page again.
                mPageInfo = tmpPageInfo;
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            } finally {
                // Runs on every path, including the early return, so the view always leaves its
                // loading state.
                if (tmpPageInfo == null) {
                    LoadViewResultHelper.loadIsEmpty(mInfos, 0, adapterHelp, mView.getIILoadViewState(), mView);
                } else {
                    LoadViewResultHelper.loadIsEmpty(mInfos, tmpPageInfo.getIsLastPage(), adapterHelp
                            , mView.getIILoadViewState(), mView);
                }
            }
        }

        @Override
        public void uiDataError(VolleyError error) {
            // With a working network the error is shown as an empty result using the stored
            // last-page flag (0 before any page arrives); without one it is shown as a failed
            // load.
            if (NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
                LoadViewResultHelper.loadIsEmpty(null, mPageInfo == null ? 0 : mPageInfo.getIsLastPage(),
                        mView.getAdapter(), mView.getIILoadViewState(), mView);
            } else {
                LoadViewResultHelper.loadIsFailed(mView.getAdapter(), mView.getIILoadViewState(), mView);
            }
        }
    };
}
