/*
 * Shows a paged list of per-game statistics rows for the game whose id and name arrive in the
 * launching Intent. loadData builds a request with the game id, the logged-in user id and a page
 * number, then sends it through the inherited HTTP helper. The response is parsed by getData and
 * handed to uiDataSuccess or uiDataError. setInfo appends or resets the shared row list and stores
 * the server's paging info. That paging info then decides the footer state and the next page to
 * fetch.
 */
package com.zalrezo.gundam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.adapter.GameStatisticsDetailAdapter;
import com.zalrezo.gundam.loadstate.BaseLoadStateActivity;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.model.ResultForPageLWrapper;
import com.zalrezo.gundam.model.ResultLWrapper;
import com.zalrezo.gundam.model.ScriptStatisticsInfo;
import com.zalrezo.gundam.model.request.DailyLivingRequestInfo;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.gundam.view.loadview.listview.RefreshListView;
import com.zalrezo.gundam.view.loadview.swiperefresh.ReDefaultSwipeRefreshLayout;
import com.zalrezo.util.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GameStatisticsDetailActivity extends BaseLoadStateActivity {

	/**
	 * Rows from every page loaded so far; the adapter is built on this same list.
	 */
	private List<ScriptStatisticsInfo> mInfos;
	private ReDefaultSwipeRefreshLayout mRefreshLayout;
	private GameStatisticsDetailAdapter mAdapter;
	private String mGameID;
	private String mGameName;
	/**
	 * Paging state from the last successful response; load-more reads its current page to pick the
	 * next one.
	 */
	private PageInfo mPageInfo;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.game_statistics_detail_activity);
		firstdata();
	}

	@Override
	public void initDataBeforView() {
		super.initDataBeforView();
		mGameName = getResources().getString(R.string.scrpit_name);
		Intent intent = getIntent();
		   // loadData needs mGameID to be a non-empty numeric string.
		   mGameID = intent.getStringExtra("gameid");
		   mGameName = intent.getStringExtra("gamename");
	}

	@Override
	public void initListener() {
		mRefreshLayout
				.setUpAndDownRefresh(new RefreshListView.IListViewCallBack() {
					@Override
					public void onUpLoad() {
					 // Load-more asks for the page after the last one loaded, e.g. current page 3
					 // requests page 4.
					 loadData(mPageInfo.getCurrentPage()+1);
					}
				}, new SwipeRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						// Pull-to-refresh restarts at page 1, which setInfo treats as a list
						// reset.
						loadData(1);
					}
				});
	}

	@Override
	public void initView() {
		mRefreshLayout = (ReDefaultSwipeRefreshLayout) findViewById(R.id.comm_swipe_refresh_ly);
		mRefreshLayout.init();
		mRefreshLayout.getmListView().setDividerHeight(1);
		TextView statistics_num =(TextView) findViewById(R.id.statistics_num);
		statistics_num.setText(getString(R.string.active_user_num));
		TextView scrpit_tv =(TextView) findViewById(R.id.scrpit_tv);
		scrpit_tv.setText(getResources().getString(R.string.scrpit_date));
	}

	@Override
	public void loadData(int pageIndex) {
		// Created here so the page size can be set before any response has arrived.
		if(null == mPageInfo){
			mPageInfo = new PageInfo();
		}
		DailyLivingRequestInfo dailyLivingRequestInfo =new DailyLivingRequestInfo();
		// With an empty game id no request is sent; the activity shows a toast and closes.
		if(mGameID.equals("")){
			ToastUtil.showToast(this, getResources().getString(R.string.scrpit_err_msg));
			finish();
			}else
			{
		dailyLivingRequestInfo.setGameID(Integer.parseInt(mGameID));
		long userid = LoginManager.getInstance().getUid();
		dailyLivingRequestInfo.setAuthorID(userid);
		// Page size is fixed at 20 and copied into the request.
		this.mPageInfo.setPageSize(20);
		dailyLivingRequestInfo.setCurrentPage(pageIndex);
		dailyLivingRequestInfo.setPageSize(mPageInfo.getPageSize());
			try {
				String param = dailyLivingRequestInfo.toPrames();
				String url = "http://stats.example/api/GameDownDetail?" + param;
				CLog.sysout("获取游戏日活详情URL=" + url);
				// The reply comes back later through getData and then uiDataSuccess or
				// uiDataError.
				mActivityHttpHelper.sendGetRequest(this, url,
						MyValues.getInstance().TIME_OUT);
			} catch (Exception e) {
				e.printStackTrace();
				// A failure while building the request is shown as a load failure.
				onLoadFailed();
			}
			}
	}

	@Override
	public View getContentView() {
		return mRefreshLayout;
	}

	@Override
	public void initData() {
	}

	@Override
	public void invalidateViews() {
	}

	@Override
	public void initActionBar() {
		new ActionBarFactory().initActionbarForStatistics(this, mGameName, null);
	}

	private void setInfo(ResultForPageLWrapper<ScriptStatisticsInfo[]> mScrpitData) {
		PageInfo tempPageInfo = mScrpitData.getPages();
		// A server-reported page 1 starts a new list, so a refresh replaces rows. After pages 1
		// and 2 (40 rows), a refresh leaves 20.
		if (mInfos == null || tempPageInfo.getCurrentPage() == 1) {
			mInfos = new ArrayList<ScriptStatisticsInfo>();
		}
		mInfos.addAll(Arrays.asList(mScrpitData.getRdata()));
		// The adapter is created once; later pages only notify it of the grown list.
		if (mAdapter == null) {
			mAdapter = new GameStatisticsDetailAdapter(this,mInfos);
		    mRefreshLayout.setAdapter(mAdapter);
		} else {
			mAdapter.notifyDataSetChanged(mInfos);
		}
		// Stored only after the rows are merged, so the next load-more uses the server's page
		// number.
		mPageInfo = tempPageInfo;
	}

	@Override
	public Object getData(String arg0) {
     // Parses the raw reply into a wrapper holding a row array, which uiDataSuccess casts back.
     Object obj=HttpUtil.dataSwitch( arg0, new TypeToken<ResultLWrapper<ScriptStatisticsInfo[]>>(){});
		return obj;
	}

	@Override
	public void uiDataError(VolleyError arg0) {
		// With no rows yet the whole screen shows failure; otherwise the list stays and only its
		// footer reports the failure.
		if (mInfos == null || mInfos.isEmpty()) {
			onLoadFailed();
		} else {
			mRefreshLayout.onLoadFailed();
			mRefreshLayout.setRefreshing(false);
			arg0.printStackTrace();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void uiDataSuccess(Object result) {
		boolean isEmpty = false;
		try {
			ResultLWrapper<ScriptStatisticsInfo[]> logInResultInfo =(ResultLWrapper<ScriptStatisticsInfo[]>) result;
			// Any code other than 1 is a server-side failure: its message is toasted and the list
			// is left unchanged.
			if (logInResultInfo.getCode() != 1) {
				isEmpty = true;
				ToastUtil.showMidToast(GameStatisticsDetailActivity.this, logInResultInfo.getMsg());
			} else {
				setInfo(logInResultInfo.getData());
				
				onLoadSuccess();
			}
		} catch (Exception e) {
			e.printStackTrace();
			isEmpty = true;
		} finally {
			// Runs after success, server error or exception alike, and picks the state from all
			// accumulated rows rather than just this reply.
			if (mInfos == null || mInfos.isEmpty()) {
				onLoadEmpty();
			} else {
				// On page 0 or 1 the footer is reset; on later pages it reports whether this reply
				// failed.
				if (mPageInfo.getCurrentPage() == 0
						|| mPageInfo.getCurrentPage() == 1) {
					mRefreshLayout.onLoadStart();
				} else {
					if (isEmpty) {
						mRefreshLayout.onLoadEmpty();
					} else {
						mRefreshLayout.onLoadSuccess();
					}
				}
				// An isLastPage value of 1 ends further load-more.
				if (mPageInfo.getIsLastPage() == 1)
					mRefreshLayout.onLoadComplete();
			}
		}
	}

}
