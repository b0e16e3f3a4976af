/*
 * Loads the user's game vouchers page by page through MyGameVoucherModel and shows them in the
 * list of an IRecyclerLoadView. load and refreshLoad ask the model for a page and pass the shared
 * listener. On success, the listener replaces or extends the accumulated list, sorts it, hands it
 * to the adapter and stores the returned PageInfo, which the next load reads to pick the following
 * page. Both callbacks finish by giving the result to LoadViewResultHelper so the view updates its
 * load state.
 */
package com.zalrezo.gundam.fengwo.presenter;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.MyGameVoucherInfo;
import com.zalrezo.gundam.fengwo.model.MyGameVoucherModel;
import com.zalrezo.gundam.fengwo.ui.widget.MyToast;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.model.ResultForPageWrapper;
import com.zalrezo.gundam.model.ResultForPageWrapperInfo;
import com.zalrezo.gundam.wight.base.model.inf.IHttpPageModel;
import com.zalrezo.gundam.wight.base.presenter.inf.IHttpPresenter;
import com.zalrezo.gundam.wight.base.ui.inf.IRecyclerLoadView;
import com.kaopu.core.basecontent.adapter.IAdapterHelp;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.kaopu.core.basecontent.loadstate.helper.LoadViewResultHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MyGameVoucherPresenter implements IHttpPresenter {
	/**
	 * Paging info from the last successful response; while it is null, getPage starts at page 1.
	 */
	private PageInfo pageInfo;
	private IHttpPageModel model;
	/**
	 * Every voucher received since the last page-1 response, re-sorted after each page; this is
	 * the list handed to the adapter.
	 */
	private List<MyGameVoucherInfo> myGameVoucherInfos;
	private IRecyclerLoadView iRecyclerLoadView;

	private IUIDataListener listener = new IUIDataListener() {
		@Override
		public void uiDataSuccess(Object object) {
			List<MyGameVoucherInfo> tempList = null;
			PageInfo tempInfo = null;
			IAdapterHelp adapter = null;
			// The response fields are read before the code check, so a failed response still
			// leaves tempList and tempInfo for the finally block.
			try {
				@SuppressWarnings("unchecked")
				ResultForPageWrapper<MyGameVoucherInfo[]> wrapper = (ResultForPageWrapper<MyGameVoucherInfo[]>) object;
				ResultForPageWrapperInfo<MyGameVoucherInfo[]> rDataInfo = wrapper.getData();
				tempList = Arrays.asList(wrapper.getData().getRdata());
				tempInfo = rDataInfo.getPages();
				adapter = iRecyclerLoadView.getAdapter();
				// A code other than 1 only shows the server message. The return still runs the
				// finally block, but pageInfo and the list stay unchanged.
				if (wrapper.getCode() != 1) {
					MyToast.showToast(BaseApplication.getInstance(), wrapper.getMsg());
					return;
				}
				// Page 1 starts a fresh list, so a refresh drops the old entries; later pages are
				// appended.
				if (rDataInfo.getPages().getCurrentPage() == 1) {
					myGameVoucherInfos = new ArrayList<MyGameVoucherInfo>();
				}
				myGameVoucherInfos.addAll(tempList);
				// The whole accumulated list is re-sorted, so rows from a new page can land above
				// earlier ones.
				sortVoucherList();
				adapter.notifyDataSetChanged(myGameVoucherInfos);
				// pageInfo is advanced only after the adapter update. An exception before this
				// line leaves the next load asking for the same page again.
				pageInfo = tempInfo;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Runs after success, after a non-1 code and after a caught exception; lastPage
				// stays 0 when no page info was parsed.
				int lastPage = 0;
				if (null != tempInfo) {
					lastPage = tempInfo.getIsLastPage();
				}
				LoadViewResultHelper.loadFinsh(BaseApplication.getInstance(), tempList, lastPage, adapter, iRecyclerLoadView.getIILoadViewState(), iRecyclerLoadView);
			}
		}

		// No list is passed on a network error, and lastPage comes from the last successful page.
		@Override
		public void uiDataError(VolleyError error) {
			error.printStackTrace();
			IAdapterHelp adapterHelp = iRecyclerLoadView.getAdapter();
			int lastPage = 0;
			if (null != pageInfo) {
				lastPage = pageInfo.getIsLastPage();
			}
			LoadViewResultHelper.loadFinsh(BaseApplication.getInstance(), null, lastPage, adapterHelp, iRecyclerLoadView.getIILoadViewState(), iRecyclerLoadView);
		}
	};

	public MyGameVoucherPresenter(IRecyclerLoadView iRecyclerLoadView) {
		this.iRecyclerLoadView = iRecyclerLoadView;
		model = new MyGameVoucherModel();
	}

	private void sortVoucherList() {
		if (null != myGameVoucherInfos || myGameVoucherInfos.size() > 0) {
			Collections.sort(myGameVoucherInfos, voucherComparator);
		}
	}

	/**
	 * Orders by VoucherStatus ascending, then by EndTime descending within equal status.
	 * Collections.sort uses only the sign, so 2 and 1 mean "after" and -1 and -2 mean "before".
	 * Example: statuses 1 and 2 put the status-1 voucher first. With equal status, a smaller lhs
	 * EndTime gives 1, so the later EndTime goes first.
	 */
	private static final Comparator<MyGameVoucherInfo> voucherComparator = new Comparator<MyGameVoucherInfo>() {

		@Override
		public int compare(MyGameVoucherInfo lhs, MyGameVoucherInfo rhs) {
			int result = 0;
			int diff = lhs.VoucherStatus - rhs.VoucherStatus;
			if (diff != 0) {
				if (diff > 0) {
					result = 2;
				} else {
					result = -1;
				}
			} else {
				diff = lhs.EndTime.compareTo(rhs.EndTime);
				if (diff != 0) {
					if (diff < 0) {
						result = 1;
					} else {
						result = -2;
					}
				}
			}
			return result;
		}
	};

	/**
	 * When the last page has been reached, getPage returns 0 and load restarts from page 1 instead
	 * of asking for more.
	 */
	@Override
	public void load() {
		int page = getPage(pageInfo);
		if (page == 0) {
			refreshLoad();
		} else {
			model.loadData(page, listener);
		}
	}

	@Override
	public void refreshLoad() {
		model.loadData(1, listener);
	}

	/**
	 * Returns 1 with no info yet, 0 when the stored page was the last one, and otherwise the
	 * current page plus one; for example, currentPage 3 with isLastPage 0 gives 4.
	 */
	public int getPage(PageInfo info) {
		if (info == null) {
			return 1;
		} else {
			if (info.getIsLastPage() == 1) {
				// 已经是最后一页,返回0
				return 0;
			}
			return info.getCurrentPage() + 1;
		}
	}
}
