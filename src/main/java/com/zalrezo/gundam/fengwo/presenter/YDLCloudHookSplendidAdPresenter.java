/*
 * Loads a paged list of recommended cloud-hook ads and opens a tapped ad's page. load requests the
 * page after the last one received, or page 1 when nothing has arrived yet, and does nothing after
 * the server flags the last page. refreshLoad always requests page 1. The shared listener appends
 * each page to mInfos, or restarts the list on page 1, and refreshes the adapter. It then records
 * the page info that drives the next load and hands the final state to LoadViewResultHelper.
 */
package com.zalrezo.gundam.fengwo.presenter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.appmarket.respone.YDLCloudHookSplendidAdInfo;
import com.zalrezo.gundam.fengwo.appmarket.respone.YDLCloudHookSplendidAdResponeInfo;
import com.zalrezo.gundam.fengwo.model.YDLCloudHookSplendidAdModel;
import com.zalrezo.gundam.fengwo.ui.inf.IYDLCloudHookSplendidAdActivity;
import com.zalrezo.gundam.fengwoscript.bean.respone.result.ResultRdataWrapper;
import com.zalrezo.gundam.model.AdResultInfoItem;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.util.NetworkUtils;
import com.zalrezo.util.ToastUtil;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.kaopu.core.basecontent.adapter.IAdapterHelp;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.kaopu.core.basecontent.loadstate.helper.LoadViewResultHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 云挂机-精品推荐控制层
 */

public class YDLCloudHookSplendidAdPresenter {

    private IYDLCloudHookSplendidAdActivity mView;
    private YDLCloudHookSplendidAdModel mModel;

    /**
     * Stays null until a reply succeeds; it decides both the next page number and the last-page
     * flag used on errors.
     */
    private PageInfo mPageInfo;
    private List<YDLCloudHookSplendidAdInfo> mInfos;
    private Context mContext;

    public YDLCloudHookSplendidAdPresenter(Context context, IYDLCloudHookSplendidAdActivity view) {
        mContext = context;
        mView = view;
        mModel = new YDLCloudHookSplendidAdModel();
    }

    /**
     * Example: with current page 4 and isLastPage 0 the next request is page 5; with isLastPage 1
     * no request is made.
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
     * mPageInfo is left alone here and is replaced when the page-1 reply arrives, which also
     * resets mInfos.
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
        // Only non-negative positions are handled; the position is looked up directly in mInfos,
        // so it must follow the adapter's row order.
        if (item >= 0) {
            // Only the title and content URL are copied; IntentUtil.toTemporary opens the page
            // from this item, with 3 passed through unchanged.
            AdResultInfoItem _ritem = new AdResultInfoItem();
            _ritem.setAdName(mInfos.get(item).Title);
            _ritem.setAdUrl(mInfos.get(item).ContentUrl);
            IntentUtil.toTemporary(mContext, _ritem, 3);
        }
    }

    private IUIDataListener mListener = new IUIDataListener() {

        @Override
        public void uiDataSuccess(Object object) {
            PageInfo tmpPageInfo = null;
            IAdapterHelp adapterHelp = null;
            try {
                // If the cast or a field access throws, the catch block prints the error and the
                // finally block reports the empty state with last-page flag 0.
                ResultRdataWrapper<YDLCloudHookSplendidAdResponeInfo> resultRdataWrapper = (ResultRdataWrapper<YDLCloudHookSplendidAdResponeInfo>) object;
                tmpPageInfo = resultRdataWrapper.data.pages;
                List<YDLCloudHookSplendidAdInfo> clist = resultRdataWrapper.data.rdata;
                adapterHelp = mView.getAdapter();
                // A code other than 1 shows the server's message and keeps the current rows, and
                // the finally block still sets the load state.
                if (resultRdataWrapper.getCode() != 1) {
                    ToastUtil.showToast(BaseApplication.getInstance(), resultRdataWrapper.getMsg());
                    return;
                }
                // A page-1 reply drops earlier rows, so both the first load and a refresh start
                // from an empty list.
                if (tmpPageInfo.getCurrentPage() == 1) {
                    mInfos = new ArrayList<>();
                }
                mInfos.addAll(clist);
                adapterHelp.notifyDataSetChanged(mInfos);
                // Set last, only after the rows are in the adapter, so a reply that fails earlier
                // does not advance paging.
                mPageInfo = tmpPageInfo;
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            } finally {
                // Executes after the return and after exceptions as well, so the view is never
                // left showing its loading state.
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
            // A reachable network turns the error into an empty-result state using the stored
            // last-page flag; no network gives the failed state instead.
            if (NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
                LoadViewResultHelper.loadIsEmpty(null, mPageInfo == null ? 0 : mPageInfo.getIsLastPage(),
                        mView.getAdapter(), mView.getIILoadViewState(), mView);
            } else {
                LoadViewResultHelper.loadIsFailed(mView.getAdapter(), mView.getIILoadViewState(), mView);
            }
        }
    };

}
