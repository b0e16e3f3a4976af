package com.zalrezo.gundam.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.adapter.ReleasedAdapter;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.model.ResultForPageWrapper;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.model.request.TwitterListRequestInfo;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的发布：登录用户自己发的动态，滚到底部加载下一页；删完最后一条时显示空页面
 */
public class ReleasedActivity extends Activity {

	private static final String URL_TWITTER_LIST = "http://app.example/api/TwitterListV7?";

	/**
	 * ReleasedAdapter 删除最后一条动态后发出
	 */
	private static final String ACTION_LOAD_EMPTY = "action_load_empty_release_page";

	private ListView mListView;
	private TextView mEmptyTv;
	private ReleasedAdapter mAdapter;
	private final List<TwitterInfo> mInfos = new ArrayList<TwitterInfo>();
	private ActivityHttpHelper mHttpHelper;
	private PageInfo mPageInfo;
	private boolean isLoading;

	private final BroadcastReceiver mEmptyReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			showEmpty(R.string.l8_released_empty);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.l8_activity_released);
		findViewById(R.id.l8_released_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mListView = (ListView) findViewById(R.id.l8_released_list);
		mEmptyTv = (TextView) findViewById(R.id.l8_released_empty);
		mEmptyTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadData(1);
			}
		});
		mAdapter = new ReleasedAdapter(this, mInfos, mListView);
		mListView.setAdapter(mAdapter);
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// 滚到最后一条时加载下一页
				if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
					loadNextPage();
				}
			}
		});
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(mEmptyReceiver, new IntentFilter(ACTION_LOAD_EMPTY), Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mEmptyReceiver, new IntentFilter(ACTION_LOAD_EMPTY));
		}
		initHttp();
		if (LoginManager.getInstance().isLoginV70()) {
			loadData(1);
		} else {
			showEmpty(R.string.l8_released_empty);
		}
	}

	private void initHttp() {
		mHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
			@Override
			public void uiDataSuccess(Object object) {
				isLoading = false;
				ResultForPageWrapper<TwitterInfo[]> wrapper = (ResultForPageWrapper<TwitterInfo[]>) object;
				if (wrapper == null || wrapper.getCode() != 1 || wrapper.getData() == null) {
					if (mInfos.isEmpty()) {
						showEmpty(R.string.l8_released_failed);
					}
					return;
				}
				PageInfo pageInfo = wrapper.getData().getPages();
				if (pageInfo == null || pageInfo.getCurrentPage() <= 1) {
					mInfos.clear();
				}
				mPageInfo = pageInfo;
				if (wrapper.getData().getRdata() != null) {
					mInfos.addAll(Arrays.asList(wrapper.getData().getRdata()));
				}
				mAdapter.notifyDataSetChanged(mInfos);
				if (mInfos.isEmpty()) {
					showEmpty(R.string.l8_released_empty);
				} else {
					mEmptyTv.setVisibility(View.GONE);
				}
			}

			@Override
			public void uiDataError(VolleyError error) {
				isLoading = false;
				if (mInfos.isEmpty()) {
					showEmpty(R.string.l8_released_failed);
				}
			}
		}, new IAnalysisJson() {
			@Override
			public Object getData(String json) {
				return HttpUtil.dataSwitch(json, new TypeToken<ResultForPageWrapper<TwitterInfo[]>>() {
				});
			}
		});
	}

	private void loadNextPage() {
		if (isLoading || mPageInfo == null || mPageInfo.getIsLastPage() == 1) {
			return;
		}
		loadData(mPageInfo.getCurrentPage() + 1);
	}

	private void loadData(int page) {
		try {
			isLoading = true;
			if (mInfos.isEmpty()) {
				showEmpty(R.string.l8_released_loading);
			}
			TwitterListRequestInfo info = new TwitterListRequestInfo();
			info.setLoginUserID(LoginManager.getInstance().getUid());
			info.setTwitterUserID(LoginManager.getInstance().getUid());
			info.setCurrentPage(page);
			mHttpHelper.sendGetRequest(this, URL_TWITTER_LIST + info.toPrames(), MyValues.getInstance().TIME_OUT);
		} catch (Exception e) {
			isLoading = false;
			CLog.e(ReleasedActivity.class.getSimpleName(), String.valueOf(e.getMessage()));
		}
	}

	private void showEmpty(int resId) {
		mEmptyTv.setText(resId);
		mEmptyTv.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(mEmptyReceiver);
		mHttpHelper.stopRequest();
		super.onDestroy();
	}
}
