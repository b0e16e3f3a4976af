/*
 * Shows the latest-run script list in a pull-to-refresh RecyclerView and loads its data through
 * ScripttNewRunPresenter. The presenter reports its progress through the onLoad* callbacks. The
 * view forwards each of these to an HttpHelper, which drives a LocalLoadHelper bound to the
 * refresh layout. initData and initListener both use mSrfly and mRecyclerView, so they only work
 * after initView has inflated the layout. Unlike the other list views here, this one starts its
 * first load as soon as initData runs.
 */
package com.zalrezo.gundam.fengwo.ui.view.index;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.zalrezo.core.widget.load.inf.ILoadViewState;
import com.zalrezo.core.widget.recyclerview.LoadRecyclerView;
import com.zalrezo.core.widget.recyclerview.inf.INextLoadCallBack;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.adapter.CollectListAdapter;
import com.zalrezo.gundam.fengwo.presenter.ScripttNewRunPresenter;
import com.zalrezo.gundam.fengwoscript.ui.local.LocalDefaultSwipeRefreshLayout;
import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.view.index.IndexListView;
import com.zalrezo.gundam.wight.base.ui.BaseView;
import com.zalrezo.gundam.wight.base.ui.inf.IRecyclerLoadView;
import com.zalrezo.gundam.wight.help.LocalLoadHelper;
import com.zalrezo.gundam.wight.help.OnClickListenerWrapper;
import com.kaopu.core.basecontent.adapter.IAdapterHelp;
import com.kaopu.core.basecontent.loadstate.helper.HttpHelper;
import com.kaopu.core.basecontent.loadstate.inf.ILoadData;

/**
 * 最新运行
 */
public class ScriptNewRunView extends BaseView implements IRecyclerLoadView {

	private LocalDefaultSwipeRefreshLayout mSrfly;
	private LoadRecyclerView mRecyclerView;
	private CollectListAdapter mAdapter;
	private ScripttNewRunPresenter mP;
	private HttpHelper mHttpHelper;
	public ScriptNewRunView(Context context) {
		super(context);
	}


	@Override
	public void initListener() {
		// Pull-down calls refreshLoad, a separate presenter entry from the paged load() used by
		// first load and next page.
		mSrfly.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				mP.refreshLoad();
			}
		});
		// Reaching the end of the list asks the presenter for another page with the same load()
		// call, so paging state lives in the presenter, not here.
		mRecyclerView.preparaLoad(new INextLoadCallBack() {
			@Override
			public void loadNextPage() {
				mP.load();
			}
		},5);
	}

	@Override
	public void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.base_list_refresh_view, this);
		mSrfly=(LocalDefaultSwipeRefreshLayout)findViewById(R.id.swrf_ly);
		mRecyclerView = (LoadRecyclerView) findViewById(R.id.recycler_view_list);
		RecyclerView.LayoutManager manager = new LinearLayoutManager(getContext());
		mRecyclerView.setLayoutManager(manager);
		mSrfly.setChildView(mRecyclerView);
	}

	@Override
	public void initData() {
		mP=new ScripttNewRunPresenter(this);
		// The load helper is given the refresh layout and this view's empty view, with nulls in
		// two other slots. Its click listener restarts the whole first load, so tapping it retries
		// from scratch rather than loading the next page.
		mHttpHelper = new HttpHelper(new LocalLoadHelper(getContext(),mSrfly,null,getEmptyView(),null, new OnClickListener() {
			@Override
			public void onClick(View v) {
				mHttpHelper.firstdata();
			}
		}), new ILoadData() {
			@Override
			public void loadData(int index) {
				// The index argument is ignored; the presenter decides which page load() fetches.
				mP.load();
			}
		});
		// Starts the first load immediately. mHttpHelper must already be assigned here, which the
		// line above guarantees.
		mHttpHelper.firstdata();
	}

	public View getEmptyView() {
		// The empty view's action is wrapped by OnClickListenerWrapper and opens the main
		// activity, passing IndexListView's class name so that screen is requested.
		return LoadstatueViewFactory.getEmptyViewNewRun(getContext(),mSrfly, OnClickListenerWrapper.getLoadViewOnClick(new OnClickListener() {
			@Override
			public void onClick(View v) {
				IntentUtil.toGunDamMainActivity(getContext(),IndexListView.class.getName());
			}
		}));
	}

	@Override
	public IAdapterHelp getAdapter() {
		// The adapter is created lazily and attached to the RecyclerView only on the first call.
		// Later calls return the same instance, so the list never gets a second adapter.
		if (mAdapter==null){
			mAdapter=new CollectListAdapter(getContext());
			mRecyclerView.setAdapter(mAdapter);

		}
		return mAdapter;
	}

	@Override
	public ILoadViewState getIILoadViewState() {
		// The refresh layout, not the RecyclerView, is the view whose load state is switched.
		return mSrfly;
	}

	@Override
	public void firdata() {
		// An external trigger for a full first load, the same path as the retry button.
		mHttpHelper.firstdata();
	}

	@Override
	public void onLoadStart() {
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
