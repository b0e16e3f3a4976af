/*
 * Loads the voucher list page by page, keeps the batch info of each response, and runs the receive
 * and download-notify flows for the list screen. load asks for the page after the one in pageInfo,
 * while refreshLoad asks for page 1. The listener starts a new list when the response is page 1
 * and appends to it otherwise, posts whether the list is empty and passes the result to
 * LoadViewResultHelper. Receiving is started by ReceiveGameVoucherEvent and needs the batchInfo of
 * a finished load. Notify requests here handle only events that did not come from the detail
 * screen.
 */
package com.zalrezo.gundam.fengwo.presenter;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.GameVoucherReceiveInfo;
import com.zalrezo.gundam.fengwo.bean.VoucherListBatchInfo;
import com.zalrezo.gundam.fengwo.bean.VoucherListInfo;
import com.zalrezo.gundam.fengwo.bean.request.GameVoucherRequestInfo;
import com.zalrezo.gundam.fengwo.event.GameVoucherEvent;
import com.zalrezo.gundam.fengwo.model.GameVoucherDownloadedModel;
import com.zalrezo.gundam.fengwo.model.GameVoucherListModel;
import com.zalrezo.gundam.fengwo.model.GameVoucherReceiveModel;
import com.zalrezo.gundam.fengwo.ui.view.dialog.GameVoucherReceiveDialog;
import com.zalrezo.gundam.fengwo.ui.view.gamevoucher.GameVoucherListView;
import com.zalrezo.gundam.fengwo.ui.widget.MyToast;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.model.ResultForPageWrapper;
import com.zalrezo.gundam.model.ResultForPageWrapperInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.wight.base.model.inf.IHttpPageModel;
import com.zalrezo.gundam.wight.base.presenter.inf.IHttpPresenter;
import com.zalrezo.gundam.wight.base.ui.inf.IRecyclerLoadView;
import com.kaopu.core.basecontent.adapter.IAdapterHelp;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.kaopu.core.basecontent.loadstate.helper.LoadViewResultHelper;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GameVoucherListPresenter implements IHttpPresenter {

	/**
	 * Page info of the last successful response; null before the first one, so getPage then
	 * returns 1.
	 */
	private PageInfo pageInfo;
	/**
	 * Holds items from every page loaded so far; a new list is made whenever a response reports
	 * current page 1.
	 */
	private List<VoucherListInfo> voucherListInfos;
	private IRecyclerLoadView iRecyclerLoadView;
	private IHttpPageModel httpModel;
	/**
	 * Taken from each list response, not from a caller; null until the first response is parsed.
	 */
	private VoucherListBatchInfo batchInfo;
	private boolean isReceiverClickable = true;
	private boolean canRequestNotify = true;

	public GameVoucherListPresenter(IRecyclerLoadView iRecyclerLoadView) {
		this.iRecyclerLoadView = iRecyclerLoadView;
		httpModel = new GameVoucherListModel();
	}

	@Override
	public void load() {
		int page = getPage(pageInfo);
		// A page of 0 means the last page was reached, so no request is sent.
		if (page != 0) {
			httpModel.loadData(page, listener);
		}
	}

	@Override
	public void refreshLoad() {
		// Asks for page 1; the old items are dropped later, in the listener, when the response
		// reports page 1.
		httpModel.loadData(1, listener);
	}

	/**
	 * Example: current page 2 with isLastPage 0 gives 3, isLastPage 1 gives 0, and a null info
	 * gives 1.
	 */
	public int getPage(PageInfo info) {
		if (info != null) {
			if (info.getIsLastPage() == 1) {
				return 0;
			}
			return info.getCurrentPage() + 1;
		}
		return 1;
	}

	private IUIDataListener listener = new IUIDataListener() {

		@SuppressWarnings("unchecked")
		@Override
		public void uiDataSuccess(Object object) {
			List<VoucherListInfo> voucherListInfoList = null;
			PageInfo info = null;
			IAdapterHelp adapter = null;
			try {
				ResultForPageWrapper<?> wrapper = (ResultForPageWrapper<?>) object;
				ResultForPageWrapperInfo<VoucherListInfo> rDataInfo = (ResultForPageWrapperInfo<VoucherListInfo>) wrapper
						.getData();

				// batchInfo is read and stored before the code is checked, so a response with an
				// error code still replaces it.
				batchInfo = rDataInfo.getBatchInfo();
				// Stored under a key made from the prefix and the user id, e.g. uid 7 gives
				// "gameVoucherBatchId7", with the batch id as a string value.
				SharepreferenceUtils.setSharedPreferencesToString("gameVoucherBatchId"
						+ LoginManager.getInstance().getUid(), batchInfo.BatchID + "");
				// Arrays.asList gives a fixed-size view of the array; addAll below copies its
				// items into the list this presenter owns.
				voucherListInfoList = Arrays
						.asList((VoucherListInfo[]) wrapper.getData().getRdata());
				info = rDataInfo.getPages();
				adapter = iRecyclerLoadView.getAdapter();

				// A code other than 1 only shows a toast; the items in the response are still
				// added.
				if (wrapper.getCode() != 1) {
					MyToast.showToast(BaseApplication.getInstance(), wrapper.getMsg());
				}

				if (rDataInfo.getPages().getCurrentPage() == 1) {
					voucherListInfos = new ArrayList<VoucherListInfo>();
				}
				voucherListInfos.addAll(voucherListInfoList);
				pageInfo = info;
				adapter.notifyDataSetChanged(voucherListInfos);

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Runs after a parse error too; the empty flag comes from all items gathered so
				// far, not just this page.
				if (voucherListInfos == null || voucherListInfos.size() == 0) {
					EventBus.getDefault().post(
							new GameVoucherEvent.GameVoucherListIsEmptyEvent(true));
				} else {
					EventBus.getDefault().post(
							new GameVoucherEvent.GameVoucherListIsEmptyEvent(false));
				}

				// Gets only this page's items, null if parsing failed before they were read, and
				// isLastPage 0 when no page info was parsed.
				LoadViewResultHelper.loadFinsh(
						BaseApplication.getInstance(),
						voucherListInfoList,
						info == null ? 0 : info.getIsLastPage(),
						adapter,
						iRecyclerLoadView.getIILoadViewState(),
						iRecyclerLoadView);

			}
		}

		@Override
		public void uiDataError(VolleyError volleyError) {
			volleyError.printStackTrace();
			IAdapterHelp adapter = iRecyclerLoadView.getAdapter();
			// On a network error no items are passed, and the last-page flag comes from the last
			// successful page.
			LoadViewResultHelper.loadFinsh(
					BaseApplication.getInstance(),
					null,
					pageInfo == null ? 0 : pageInfo.getIsLastPage(),
					adapter,
					iRecyclerLoadView.getIILoadViewState(),
					iRecyclerLoadView);
		}

	};

	/**
	 * Handles the answer to the download notify request; same logic as in the detail presenter,
	 * acting on this list's batchInfo.
	 */
	private IUIDataListener downloadedListener = new IUIDataListener() {
		@Override
		public void uiDataSuccess(Object object) {
			try {
				ResultWrapper<?> wrapper = (ResultWrapper<?>) object;
				if (wrapper.getCode() != 1) {
					MyToast.showToast(BaseApplication.getInstance(), wrapper.getMsg());
				} else {
					batchInfo.Downloaded = true;
					EventBus.getDefault().post(new GameVoucherEvent.GameDownloadedEvent(1));
					CLog.e(getClass().getName(), "下载游戏完成后通知接口成功");
				}
			} catch (Exception e) {
				CLog.e(getClass().getName(), e.getMessage());
			} finally {
				canRequestNotify = true;
			}
		}

		@Override
		public void uiDataError(VolleyError volleyError) {
			canRequestNotify = true;
			volleyError.printStackTrace();
		}
	};

	public void register() {
		// The preference flag is true from register until unRegister, so other code can see
		// whether the list screen is listening.
		SharepreferenceUtils.setSharePreferencesToBoolean("gameVoucherListActivityExist",
				true);
		EventBus.getDefault().register(this);
	}

	public void unRegister() {
		SharepreferenceUtils.setSharePreferencesToBoolean("gameVoucherListActivityExist",
				false);
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Handles only events where isDetailActivity is false, the opposite of the detail presenter,
	 * so when both are registered only one of them sends the notify request. An isDownloaded of 1
	 * always just marks the batch.
	 */
	public void onEventMainThread(GameVoucherEvent.GameDownloadedEvent event) {
		if (batchInfo == null) {
			return;
		}

		if (event.isDownloaded == 1) {
			batchInfo.Downloaded = true;
		} else if (!event.isDetailActivity && !batchInfo.Downloaded && canRequestNotify) {
			GameVoucherDownloadedModel downloadedModel = new GameVoucherDownloadedModel();
			GameVoucherRequestInfo requestInfo = new GameVoucherRequestInfo();
			requestInfo.UserID = LoginManager.getInstance().getUid();
			requestInfo.UserName = LoginManager.getInstance().getUserName();
			requestInfo.GameId = event.GameId;
			requestInfo.BatchId = batchInfo.BatchID + "";
			try {
				requestInfo.DeviceCode = URLEncoder.encode(Util.getUUID(), "UTF-8");
				downloadedModel.loadData(downloadedListener, requestInfo);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				canRequestNotify = false;
			}
		}
	}

	/**
	 * Unlike the detail flow, no view callback is made; the result is only shown in a dialog that
	 * uses the list view's context.
	 */
	private IUIDataListener receiveListener = new IUIDataListener() {
		@SuppressWarnings("unchecked")
		@Override
		public void uiDataSuccess(Object object) {
			try {
				ResultWrapper<GameVoucherReceiveInfo> wrapper = (ResultWrapper<GameVoucherReceiveInfo>) object;
				if (wrapper.getCode() != 1) {
					GameVoucherReceiveDialog.showDialog(
							((GameVoucherListView) iRecyclerLoadView).getContext(),
							2,
							wrapper.getMsg());
				} else {
					CLog.e(getClass().getName(), "领取代金券成功");
					GameVoucherReceiveDialog.showDialog(
							((GameVoucherListView) iRecyclerLoadView).getContext(),
							3,
							wrapper.getData().VoucherCode);
				}
			} catch (Exception e) {
				CLog.e(getClass().getName(), e.getMessage());
			} finally {
				isReceiverClickable = true;
			}
		}

		@Override
		public void uiDataError(VolleyError volleyError) {
			volleyError.printStackTrace();
			isReceiverClickable = true;
		}
	};

	/**
	 * Same order of checks and dialog types as the detail presenter's requestReceiverVoucher. Once
	 * the user is logged in and a VIP, it reads batchInfo, so the list must have loaded by then.
	 */
	public void onEventMainThread(GameVoucherEvent.ReceiveGameVoucherEvent event) {
		CollectDataManager.getInstance().onEvent(BaseApplication.getInstance(), "-1", "-1",
				"1057");// 点击领取代金券统计
		if (isReceiverClickable) {
			// Taps are blocked until a dialog branch or receiveListener sets this back to true.
			isReceiverClickable = false;
			if (LoginManager.getInstance().isLoginV70()) {
				if (LoginManager.getInstance().isVip() == 1) {
					if (!batchInfo.Downloaded) {
						GameVoucherReceiveDialog.showDialog(
								((GameVoucherListView) iRecyclerLoadView).getContext(),
								1,
								null);
						isReceiverClickable = true;
					} else if (batchInfo.Received) {
						GameVoucherReceiveDialog.showDialog(
								((GameVoucherListView) iRecyclerLoadView).getContext(),
								5,
								null);
						isReceiverClickable = true;
					} else {
						// A new model is made for each receive request instead of being kept in a
						// field.
						GameVoucherReceiveModel model = new GameVoucherReceiveModel();
						GameVoucherRequestInfo requestInfo = new GameVoucherRequestInfo();
						requestInfo.UserID = LoginManager.getInstance().getUid();
						requestInfo.UserName = LoginManager.getInstance().getUserName();
						requestInfo.BatchId = batchInfo.BatchID + "";
						model.loadData(receiveListener, requestInfo);
					}
				} else {
					GameVoucherReceiveDialog.showDialog(
							((GameVoucherListView) iRecyclerLoadView).getContext(),
							4,
							null);
					isReceiverClickable = true;
				}
			} else {
				IntentUtil.toLoginChangeActivity(((GameVoucherListView) iRecyclerLoadView)
						.getContext());
				isReceiverClickable = true;
			}
		}
	}

	/**
	 * The position indexes the items from all loaded pages; the detail screen gets the list's
	 * shared batchInfo and "GameVoucher" as its last argument.
	 */
	public void onItemClick(int position) {
		IntentUtil.toGameVoucherDetailActivity(
				((GameVoucherListView) iRecyclerLoadView).getContext(),
				voucherListInfos.get(position),
				batchInfo,
				"GameVoucher");
	}
}
