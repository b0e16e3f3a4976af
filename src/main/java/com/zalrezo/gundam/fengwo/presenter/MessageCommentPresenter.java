/*
 * Loads the user's comment messages page by page for a recycler view. refreshLoad asks the model
 * for page 1, load asks for the page after the last one received, and the shared listener merges
 * each reply into the adapter. mPageInfo is set only from successful replies, and it decides which
 * page comes next and when to stop.
 */
package com.zalrezo.gundam.fengwo.presenter;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.model.MessageCommentModel;
import com.zalrezo.gundam.fengwo.ui.widget.MyToast;
import com.zalrezo.gundam.model.MyMessageResultInfo;
import com.zalrezo.gundam.model.MyMsgBoxResultInfo;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.wight.base.ui.inf.IRecyclerLoadView;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.kaopu.core.basecontent.loadstate.helper.LoadViewResultHelper;

import java.util.ArrayList;
import java.util.List;

public class MessageCommentPresenter {

	private IRecyclerLoadView		mView;
	private PageInfo				mPageInfo;
	private List<MyMessageResultInfo>		mInfos;
	private MessageCommentModel myMessageModel;

	public MessageCommentPresenter(IRecyclerLoadView payRecordUIInf) {
		mView = payRecordUIInf;
		myMessageModel = new MessageCommentModel();
	}

	/**
	 * 刷新
	 */
	public void refreshLoad() {
		myMessageModel.loadData(1, mListener);
	}

	/**
	 * 加載更多
	 */
	public void load() {
		// With no page loaded yet, this asks for page 1. With currentPage 2 and isLastPage 0 it
		// asks for page 3, and once isLastPage is 1 it sends nothing.
		int page = 1;
		if (mPageInfo == null) {
			page = 1;
		} else {
			if (mPageInfo.getIsLastPage() == 1) {
				return;// 表示已经是最后一页了不需要请求了
			}
			page = mPageInfo.getCurrentPage() + 1;
		}
		myMessageModel.loadData(page, mListener);
	}

	/**
	 * callback函数
	 */
	private IUIDataListener		mListener	= new IUIDataListener() {
		@Override
		public void uiDataSuccess(Object object) {
			List<MyMessageResultInfo> currInfos = null;
			PageInfo pageInfo = null;
			try {
				ResultWrapper<MyMsgBoxResultInfo> resp = (ResultWrapper<MyMsgBoxResultInfo>) object;
				currInfos = resp.getData().getRdata();
				pageInfo = resp.getData().getPages();
				if (resp.getCode() == 1) {
					// A page-1 reply, whether from refresh or a first load, replaces the list;
					// later pages are appended to it.
					if (pageInfo.getCurrentPage() == 1) {
						mInfos = new ArrayList<MyMessageResultInfo>();
					}
					mInfos.addAll(currInfos);
					mView.getAdapter().notifyDataSetChanged(mInfos);
					mPageInfo = pageInfo;
				} else {
					MyToast.showToast(BaseApplication.getInstance(), resp.getMsg());
				}

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Runs on every outcome, including a failed cast or missing data, so loadFinsh is
				// always called. isLastPage falls back to 0 when no page info was read.
				int isLastPage = 0;
				if (pageInfo != null) {
					isLastPage = pageInfo.getIsLastPage();
				}
				LoadViewResultHelper.loadFinsh(BaseApplication.getInstance(), currInfos, isLastPage, mView.getAdapter(), mView.getIILoadViewState(), mView);
			}

		}

		@Override
		public void uiDataError(VolleyError error) {
			int isLastPage = 0;
			// Errors report no new items and keep the last known end-of-list flag.
			if (mPageInfo != null) {
				isLastPage = mPageInfo.getIsLastPage();
			}
			LoadViewResultHelper.loadFinsh(BaseApplication.getInstance(), null, isLastPage, mView.getAdapter(), mView.getIILoadViewState(), mView);
		}
	};
}
