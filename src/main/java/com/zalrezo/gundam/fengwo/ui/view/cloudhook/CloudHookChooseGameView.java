/*
 * Shows a three-column grid of games for the cloud hook feature, with a header view above it that
 * holds a recent-game list, and creates an order for a game when one is tapped. The constructor
 * runs initView, initListener and initData in that order. initView creates the header view and the
 * presenter, and initData then wires them into the adapters and an HttpHelper before it starts the
 * first load. The presenter reports load progress through the four onLoad callbacks and delivers
 * results through addDataToAdapter, which fills both the grid and the header.
 */
package com.zalrezo.gundam.fengwo.ui.view.cloudhook;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalrezo.core.widget.load.inf.ILoadViewState;
import com.zalrezo.core.widget.recyclerview.LoadRecyclerView;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.adapter.CloudHookChooseGameAdapter;
import com.zalrezo.gundam.fengwo.adapter.WrapAdapter;
import com.zalrezo.gundam.fengwo.bean.CloudHookChooseGameInfo;
import com.zalrezo.gundam.fengwo.presenter.cloud.CloudHookChooseGamePresenter;
import com.zalrezo.gundam.fengwo.ui.inf.ICloudHookChooseGameView;
import com.zalrezo.gundam.fengwo.ui.inf.IYDLChooseGameHeadView;
import com.zalrezo.gundam.tools.mobclick.MobClickManager;
import com.zalrezo.gundam.wight.base.presenter.inf.IHttpPresenter;
import com.zalrezo.gundam.wight.help.LocalLoadHelper;
import com.kaopu.core.basecontent.adapter.IAdapterHelp;
import com.kaopu.core.basecontent.loadstate.helper.HttpHelper;
import com.kaopu.core.basecontent.loadstate.inf.ILoadData;

import java.util.HashMap;
import java.util.List;

/**
 * 云控宝-选择游戏-单个推荐页
 */
public class CloudHookChooseGameView extends LinearLayout implements ICloudHookChooseGameView {

	private IYDLChooseGameHeadView iYDLChooseGameHeadView;
	private CloudHookChooseGamePresenter presenter;
	private LoadRecyclerView mRecyclerView;
	private WrapAdapter<RecyclerView.Adapter> mWrapAdapter;
	private IAdapterHelp ydlGameAdapter;
	protected HttpHelper mHttpHelper;

	private RelativeLayout rootLayout;
	/**
	 * Passed as the analytics event id when a game is tapped, so each entry page is counted under
	 * its own id.
	 */
	private String from;   //统计从哪个页面跳转进来的


	public CloudHookChooseGameView(Context context, String from) {
		super(context);
		this.from = from;
		// initView must run first, because initData dereferences the presenter and recycler view
		// it creates and also starts the first load.
		initView();
		initListener();
		initData();

	}


	/**
	 * Wraps rootLayout in a load-state helper whose retry click restarts the first-page load. The
	 * listener reads mHttpHelper only when clicked, so it does not matter that mHttpHelper is
	 * assigned after this method returns inside initData.
	 */
	public LocalLoadHelper getLocalLoadHelper() {
		return new LocalLoadHelper(getContext(), rootLayout, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mHttpHelper.firstdata();
			}
		});
	}


	/** 初始化布局*/
	public void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.cloud_hook_choose_recycler_view, this);
		iYDLChooseGameHeadView = new YDLChooseGameHeadView(getContext());
		rootLayout = (RelativeLayout) findViewById(R.id.root);
		mRecyclerView = (LoadRecyclerView) findViewById(R.id.recycler_view_list);
		GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
		layoutManager.getSpanCount();
		mRecyclerView.setLayoutManager(layoutManager);
		// The presenter gets both this view and the header view, and it must exist before
		// initData, whose click and load listeners call it.
		presenter = new CloudHookChooseGamePresenter(this, iYDLChooseGameHeadView);
	}

	/** 初始化事件*/
	public void initListener() {
	}

	/** 初始化数据*/
	public void initData() {
		ydlGameAdapter = new CloudHookChooseGameAdapter(getContext(), new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each grid item carries its CloudHookChooseGameInfo as the view tag. A click on a
				// view without a tag records nothing and creates no order.
				CloudHookChooseGameInfo topicInfo = (CloudHookChooseGameInfo) v.getTag();
				if (topicInfo != null) {
					HashMap<String, String> hashMap = new HashMap<>();
					hashMap.put("game", topicInfo.TopicName);
					MobClickManager.onEvent(v.getContext(), from, hashMap);     //点击按钮的时候才进行统计
					presenter.loadDataYGJCreateOrder(v.getContext(), topicInfo);
				}
			}
		});
		// The game adapter is wrapped so that addHeaderView can place the header above the game
		// items, and adjustSpanSize runs before the wrapper is set on the recycler view.
		mWrapAdapter = new WrapAdapter<RecyclerView.Adapter>((RecyclerView.Adapter) ydlGameAdapter);
		mWrapAdapter.adjustSpanSize(mRecyclerView);
		mRecyclerView.setAdapter(mWrapAdapter);
		mWrapAdapter.addHeaderView((View) iYDLChooseGameHeadView);
		// HttpHelper drives the load states through the LocalLoadHelper and asks the presenter for
		// data; the page number it supplies is dropped because presenter.load takes no arguments.
		mHttpHelper = new HttpHelper(getLocalLoadHelper(), new ILoadData() {
			@Override
			public void loadData(int currentPage) {
				presenter.load();
			}
		});
		// firdata uses mHttpHelper, so it can only run once mHttpHelper has been assigned just
		// above.
		firdata();
	}

	@Override
	public IAdapterHelp getAdapter() {
		return null;
	}

	public IHttpPresenter getIHttpPresenter() {
		return presenter;
	}

	@Override
	public ILoadViewState getIILoadViewState() {
		return mRecyclerView;
	}

	@Override
	public void addDataToAdapter(List<CloudHookChooseGameInfo> topicInfos, List<CloudHookChooseGameInfo> cloudHookChooseGameInfos) {
		// The inner adapter gets the new list first, and then the wrapper is notified so the
		// header and the items redraw together. The second list goes only to the header.
		ydlGameAdapter.notifyDataSetChanged(topicInfos);
		mWrapAdapter.notifyDataSetChanged();
		iYDLChooseGameHeadView.updateRecentlyGameAdapter(cloudHookChooseGameInfos);
	}

	@Override
	public void firdata() {
		mHttpHelper.firstdata();
	}

	/**
	 * Calls the presenter directly, skipping the HttpHelper path that firdata uses.
	 */
	public void fishFistData() {
		presenter.load();
	}


	@Override
	public void onLoadStart() {
		// These callbacks only forward to HttpHelper so that the shown load state follows the
		// presenter's progress.
		mHttpHelper.onLoadStart();
	}

	@Override
	public void onLoadFailed() {
		mHttpHelper.onLoadFailed();
	}

	@Override
	public void onLoadEmpty() {
		mHttpHelper.onLoadEmpty();
	}

	@Override
	public void onLoadSuccess() {
		mHttpHelper.onLoadSuccess();
	}
}
