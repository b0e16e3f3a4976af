/*
 * Shows the posts of one topic under a header built from the topic's own info, fetched page by
 * page by topic id (the STID extra). loadData builds the request URL and sends it through
 * mActivityHttpHelper. getData parses the reply into a ResultWrapper of TopicListResultInfo, and
 * uiDataSuccess hands that to setData. setData replaces mListInfo, the list the adapter shows,
 * rebuilds the header, and adds or removes a full-height empty-state footer. The back button and
 * the back key both end in exit, which picks where to go by fromWhere and restores the image width
 * that initData changed.
 */
package com.zalrezo.gundam.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.adapter.TopicListAdapter;
import com.zalrezo.gundam.fengwo.pxkj.tools.manager.PXKJScriptBtnRunManager;
import com.zalrezo.gundam.loadstate.BaseLoadStateActivity;
import com.zalrezo.gundam.manager.ImageLoaderManager;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.TopicListInfoResultInfo;
import com.zalrezo.gundam.model.TopicListResultInfo;
import com.zalrezo.gundam.model.TopicsInfo;
import com.zalrezo.gundam.model.request.TopicDetailRequestInfo;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.view.index.IndexListView;
import com.zalrezo.gundam.view.loadview.footview.FootTopicView;
import com.zalrezo.gundam.view.loadview.listview.RefreshListView;
import com.zalrezo.gundam.view.search.TopicListHeadView;
import com.zalrezo.util.ScreenUtil;
import com.zalrezo.util.ToastUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.receiver.BroadcastReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题搜索界面
 */
public class TopicSearchInfoActivity extends BaseLoadStateActivity implements
		View.OnClickListener {

	private RefreshListView mRefreshLayout;
	private ImageView mBack;

	/**
	 * 底部listview
	 */
	private FootTopicView mTopicFootView;

	private List<TopicListInfoResultInfo> mListInfo;
	private PageInfo mPageInfo;
	private TopicListAdapter mAdapter;

	private TopicListHeadView mHeadView;
	private TopicsInfo mTitleInfo;
	/**
	 * 从哪跳转过来的
	 */
	private int fromWhere = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topic_search_info_activity);
		// The layout has its own back button in place of the action bar.
		getActionBar().hide();
	}

	@Override
	public void initView() {
		mRefreshLayout = (RefreshListView) findViewById(R.id.comm_refresh_lv);
		mBack = (ImageView) findViewById(R.id.topic_back_tv);
	}

	@Override
	public void initData() {
		firstdata();
		// Defaults to 3 when the extra is missing; exit acts only on 1 and 2, so any other value
		// just finishes the activity.
		fromWhere = getIntent().getIntExtra(
				MyValues.getInstance().TO_AD_FROM_WHERE, 3);
		// Image loading uses the 480 width while this screen is open; exit switches it back to
		// 720.
		new ImageLoaderManager().initImageConfiguration(this,
				MyValues.getInstance().IMAGELODER_WIDTH_480);
		// Each install-result broadcast makes the adapter redraw; onDestroy unregisters the
		// receiver.
		installReceiver.registerReceiver(this, new IntentFilter(
				MyValues.getInstance().INSTALL_APP_RESULT));
	}

	@Override
	public void initListener() {
		mBack.setOnClickListener(this);
	}

	@Override
	public void invalidateViews() {
		// The adapter is created on the first call and only refreshed after that, so the list
		// keeps a single adapter.
		if (mAdapter == null) {
			mAdapter = new TopicListAdapter(this, mListInfo);
			mRefreshLayout.setAdapter(mAdapter);
		} else {
			mAdapter.notifyDataSetChanged(mListInfo);
		}
	}

	@Override
	public void initActionBar() {

	}

	@Override
	public View getContentView() {
		return mRefreshLayout;
	}

	@Override
	public void loadData(final int page) {
		if (mPageInfo == null) {
			mPageInfo = new PageInfo();
		}
		// The id is 0 when the extra is absent, and it is written to shared preferences under the
		// same key on every load.
		long stid=getIntent().getLongExtra("STID", 0);
		SharepreferenceUtils.setSharedPreferencesToLong("STID", stid);
		TopicDetailRequestInfo info=new TopicDetailRequestInfo();
		info.setCurrentPage(page);
		info.setUserID(LoginManager.getInstance().getUid());
		info.setSTID(stid);
		// If building the query string throws, the error is only printed and no request is sent.
		try {
			String URL = "http://app.example/api/GetSTDetailV7?"+info.toPrames();
			CLog.sysout("专题列表详情URL="+URL);
			mActivityHttpHelper.sendGetRequest(this, URL,
					MyValues.getInstance().TIME_OUT);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void uiDataError(VolleyError error) {
		// With nothing listed yet, the whole page switches to its failed state; once rows exist,
		// only the list's loading indicator reports the failure, so the rows stay visible.
		if (mListInfo == null || mListInfo.isEmpty()) {
			this.onLoadFailed();
		} else {
			mRefreshLayout.onLoadFailed();
			error.printStackTrace();
		}
	}

	@Override
	public void uiDataSuccess(Object result) {
		// This unchecked cast relies on getData having produced this exact wrapper type.
		ResultWrapper<TopicListResultInfo> data = (ResultWrapper<TopicListResultInfo>)result;
		setData(data);
	}

	private void setData(ResultWrapper<TopicListResultInfo> data) {
		try {
			// Code 1 means success; any other code shows the server message as a toast and fails
			// the same way uiDataError does.
			if (data.getCode() == 1) {
				// The same list object is cleared and refilled, so each successful reply replaces
				// every row rather than appending.
				if (mListInfo == null) {
					mListInfo = new ArrayList<TopicListInfoResultInfo>();
				} else {
					mListInfo.clear();
				}
				List<TopicListInfoResultInfo> dataInfo = data.getData().getRdata();
				mListInfo.addAll(dataInfo);
				mTitleInfo=data.getData().getDataInfo();
				// The header is rebuilt from the new topic info; removing the old one first keeps
				// exactly one header in the list.
				if(mHeadView!=null){
					mRefreshLayout.removeHeaderView(mHeadView);
				}
				mHeadView = new TopicListHeadView(this,mTitleInfo);
				mRefreshLayout.addHeaderView(mHeadView);
				
				if (mAdapter == null) {
					mAdapter = new TopicListAdapter(this, mListInfo);
					mRefreshLayout.setAdapter(mAdapter);
				} else {
					mAdapter.notifyDataSetChanged(mListInfo);
				}
				this.onLoadSuccess();
				mRefreshLayout.onLoadComplete();
				
			} else {
				ToastUtil.showMidToast(this, data.getMsg());
				if (mListInfo == null || mListInfo.isEmpty()) {
					this.onLoadFailed();
				} else {
					mRefreshLayout.onLoadFailed();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Only a non-null but empty list gets the empty-state footer; in every other case an
			// existing footer is removed.
			if (mListInfo != null && mListInfo.size() == 0) {
				if (mTopicFootView == null) {
					mRefreshLayout.removeFooterView();
					mTopicFootView = new FootTopicView(this);
					mTopicFootView
							.setIFootTopicCallBack(new FootTopicView.IFootTopicCallBack() {
								@Override
								public void emptyOnClickCallBack() {
									// Tapping the empty footer reloads the first page.
									loadData(1);
								}
							});
					// A size of 0 with UNSPECIFIED lets the header report its natural height.
					int w = View.MeasureSpec.makeMeasureSpec(0,
							View.MeasureSpec.UNSPECIFIED);
					int h = View.MeasureSpec.makeMeasureSpec(0,
							View.MeasureSpec.UNSPECIFIED);
					int headviewh = 0;
					if (mHeadView != null) {
						mHeadView.measure(w, h);
						headviewh = mHeadView.getMeasuredHeight();
					}
					// The footer fills the screen below the header plus 50 pixels: a 1920-pixel
					// screen with a 300-pixel header gives 1920 - 350 = 1570.
					headviewh = headviewh + 50;
					int show_h = ScreenUtil.getCurrentScreenHeight(this);
					int show_w = ScreenUtil.getCurrentScreenWidth(this);
					show_h = show_h - headviewh;
					AbsListView.LayoutParams param = new AbsListView.LayoutParams(show_w, show_h);
					mTopicFootView.setLayoutParams(param);
					mRefreshLayout.addFooterView(mTopicFootView);
				} else {
					// On a later empty result the existing footer is reused and only its state is
					// set.
					mTopicFootView.ShowView(2);
				}
			} else {
				if (mTopicFootView != null) {
					// Clearing the field lets a later empty result build a fresh footer.
					mRefreshLayout.removeFooterView(mTopicFootView);
					mTopicFootView = null;
				}
			}
		}
	}

	@Override
	public Object getData(String data) {
		// The Gson type token keeps the generic result type through parsing.
		return HttpUtil.dataSwitch(data,
				new TypeToken<ResultWrapper<TopicListResultInfo>>() {
				});
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == mBack.getId()) {
			exit();
		}
	}

	/**
	 * 返回退出处理
	 */
	public void exit() {
		// A value of 1 goes back through IntentUtil, 2 opens the main activity on the index list,
		// and any other value only finishes.
		if (fromWhere == 1) {
			IntentUtil.handleBackEvent(this);
		} else if (fromWhere == 2) {
			IntentUtil.toGunDamMainActivity(this,
					IndexListView.class.getName());
		}
		new ImageLoaderManager().initImageConfiguration(this,
				MyValues.getInstance().IMAGELODER_WIDTH_720);
		this.finish();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Returning true after exit stops the default back handling from running as well.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private BroadcastReceiver installReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// 刷新listView
			if (mAdapter != null) {
				mAdapter.notifyDataSetChanged(mListInfo);
			}
		}
	};

	@Override
	protected void onDestroy() {
		// Pending requests are stopped and the install receiver is unregistered before the base
		// teardown.
		if (mActivityHttpHelper != null) {
			mActivityHttpHelper.stopRequest();
		}
		if (installReceiver != null) 
		{
			installReceiver.unregisterReceiver();
		}
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// After setIntent, initData and loadData read fromWhere and STID from the new intent.
		setIntent(intent);
		int where = getIntent().getIntExtra("where", 0);
		// Only where == 1 reloads the first page; other values keep the current list.
		if (where == 1) {
			initData();
			loadData(1);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK 
				&& requestCode == 2) {
			PXKJScriptBtnRunManager.getInstance().launchTopicApp();
		}
	}
}
