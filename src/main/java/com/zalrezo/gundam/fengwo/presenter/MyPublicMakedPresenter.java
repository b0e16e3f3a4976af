/*
 * Loads TwitterInfo entries page by page through MyPublicMakedModel and shows them through an
 * IMyPublicMakedView. load asks for the page after the stored one and refreshLoad asks for page 1,
 * and both share mListener. Its success path replaces or extends mMyPublicScripts and stores the
 * page info. Its error path chooses an empty or a failed state depending on network availability.
 * startLoadData checks the network before letting the view begin loading.
 */
package com.zalrezo.gundam.fengwo.presenter;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.respone.MyPublicMakedResultInfo;
import com.zalrezo.gundam.fengwo.model.MyPublicMakedModel;
import com.zalrezo.gundam.fengwo.ui.inf.IMyPublicMakedView;
import com.zalrezo.gundam.fengwoscript.bean.respone.result.ResultRdataWrapper;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.util.NetworkUtils;
import com.zalrezo.util.ToastUtil;
import com.kaopu.core.basecontent.adapter.IAdapterHelp;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.kaopu.core.basecontent.loadstate.helper.LoadViewResultHelper;

import java.util.ArrayList;
import java.util.List;

public class MyPublicMakedPresenter {
	/* 页面数据 */
	private List<TwitterInfo> mMyPublicScripts = null;

	/* 分页信息 */
	private PageInfo mPageInfo;

	private IMyPublicMakedView mView;
	private MyPublicMakedModel mModel;

	//@formatter:off
	private IUIDataListener mListener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object object) {
            List<TwitterInfo> myPublicScripts = null;
            PageInfo pageinfo = null;
            IAdapterHelp adapter = null;
            // The response is unpacked before the code check, so the finally block has pageinfo
            // even when the code is not 1.
            try {
                ResultRdataWrapper<MyPublicMakedResultInfo> wrapper = (ResultRdataWrapper<MyPublicMakedResultInfo>) object;
                myPublicScripts = wrapper.data.rdata;
                pageinfo = wrapper.data.pages;
                adapter = mView.getAdapter();
                // A non-1 code only shows the message. Returning still runs finally, and the
                // stored list and page info stay unchanged.
                if (wrapper.getCode() != 1) {
	                // 显示错误信息
	                ToastUtil.showToast(BaseApplication.getInstance(), wrapper.getMsg());
		            return;
                }
                if (pageinfo.getCurrentPage() == 1) {
                    /* 第一页清空数据 */
                    mMyPublicScripts = new ArrayList<>();
                }
	            // Later pages append to the list kept since the last page-1 response, with no
	            // sorting, so rows stay in the order the server sent them.
	            mMyPublicScripts.addAll(myPublicScripts);
                adapter.notifyDataSetChanged(mMyPublicScripts);
                // Stored only after the adapter update succeeds; load reads it to choose the next
                // page.
                mPageInfo = pageinfo;
            } catch (Exception e) {
                e.printStackTrace();
            }  finally {
	            // The empty check gets the whole accumulated list rather than the page just
	            // received, so an empty later page does not empty the view; lastPage is 0 when no
	            // page info was parsed.
	            if (pageinfo == null) {
		            LoadViewResultHelper.loadIsEmpty(mMyPublicScripts, 0, adapter, mView.getIILoadViewState(), mView);
	            } else {
		            LoadViewResultHelper.loadIsEmpty(mMyPublicScripts, pageinfo.getIsLastPage(), adapter, mView.getIILoadViewState(), mView);
	            }
            }
        }

        // With a connection, the view gets the empty state using the stored lastPage. Without one,
        // it gets the failed state instead.
        @Override
        public void uiDataError(VolleyError error) {
            boolean networkAvailable = NetworkUtils.isNetworkAvailable(BaseApplication.getInstance());
            if (networkAvailable) {
                 IAdapterHelp adapter = mView.getAdapter();
                 int lastPage = 0 ;
                if (null != mPageInfo) {
                    lastPage = mPageInfo.getIsLastPage();
                }
                /*请求失败时本页面状态转换为空状态*/
                LoadViewResultHelper.loadIsEmpty(null,lastPage, adapter, mView.getIILoadViewState(), mView);
            } else {
                LoadViewResultHelper.loadIsFailed(mView.getAdapter(), mView.getIILoadViewState(), mView);
            }
        }
	};
	//@formatter:on
	public MyPublicMakedPresenter(IMyPublicMakedView view) {
		this.mView = view;
		this.mModel = new MyPublicMakedModel();
	}

	/**
	 * The next page is one past the stored current page with no last-page check, for example page
	 * 4 after page 3; page 1 is used before any success.
	 */
	public void load() {
		int nextPage;
		if (null == mPageInfo) {
			nextPage = 1;
		} else {
			nextPage = mPageInfo.getCurrentPage() + 1;
		}
		mModel.loadData(nextPage, mListener);
	}

	public void refreshLoad() {
		mModel.loadData(1, mListener);
	}

	public void itemOnClick(int position) {
		if (position < 0 || null == mMyPublicScripts) {
			return;
		}
	}

	/**
	 * The network is checked first, so the view only starts loading when online. Offline, the view
	 * goes straight to the failed state through the same helper the error path uses.
	 */
	public void startLoadData() {
		boolean networkAvailable = NetworkUtils.isNetworkAvailable(BaseApplication.getInstance());
		if (networkAvailable) {
			this.mView.startLoadData();
		} else {
			LoadViewResultHelper.loadIsFailed(mView.getAdapter(), mView.getIILoadViewState(), mView);
		}
	}
}
