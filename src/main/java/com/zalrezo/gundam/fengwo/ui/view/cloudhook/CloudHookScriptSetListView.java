/*
 * Lists the scripts for one game and hook type in a pull-to-refresh recycler view. A tapped row's
 * position goes to CloudHookScriptListPresenter. The game id and hook type passed at construction
 * are exposed through getGameId and getHookType.
 */
package com.zalrezo.gundam.fengwo.ui.view.cloudhook;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.zalrezo.core.widget.recyclerview.adapter.CYJHRecyclerAdapter;
import com.zalrezo.gundam.fengwo.adapter.YDLScriptListRecyclerAdapter;
import com.zalrezo.gundam.fengwo.presenter.cloud.CloudHookScriptListPresenter;
import com.zalrezo.gundam.fengwo.ui.inf.ICloudHookScriptSetListView;
import com.zalrezo.gundam.wight.base.presenter.inf.IHttpPresenter;
import com.zalrezo.gundam.wight.base.ui.DefaultRecyclerView;
import com.zalrezo.gundam.wight.base.ui.inf.IRecyclerLoadView;
import com.kaopu.core.basecontent.adapter.IAdapterHelp;

public class CloudHookScriptSetListView extends DefaultRecyclerView implements ICloudHookScriptSetListView {

	private CloudHookScriptListPresenter mPresenter;

	private long GameId;

	private String HookType;


	public CloudHookScriptSetListView(Context context, long GameId, String HookType) {
		super(context);
		this.GameId = GameId;
		this.HookType = HookType;
		// mPresenter is assigned only in initDataBeforView, so this call depends on that hook
		// having run during super(context). GameId and HookType are set first, so getGameId and
		// getHookType return them once the presenter initializes and the first load starts. Any
		// call made during super would see 0 and null.
		mPresenter.initData();
		firdata();
	}

	@Override
	public void initDataBeforView() {
		mPresenter = new CloudHookScriptListPresenter(this);
	}

	@Override
	public IHttpPresenter getIHttpPresenter() {
		return mPresenter;
	}

	@Override
	public IAdapterHelp getRecyclerViewAdapter() {
		// A new adapter is built on each call, and its item clicks pass only the position to the
		// presenter.
		YDLScriptListRecyclerAdapter ydlScriptListRecyclerAdapter = new YDLScriptListRecyclerAdapter(getContext());
		ydlScriptListRecyclerAdapter.setOnItemClick(new CYJHRecyclerAdapter.IOnItemCilick() {
			@Override
			public void onItemClick(View v, int position) {
				mPresenter.onItemClick(position);
			}
		});
		return ydlScriptListRecyclerAdapter;
	}

	@Override
	public void initListener() {
		mSrfly.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Pull-to-refresh goes through the inherited mP, not through mPresenter.
				mP.refreshLoad();
			}
		});
	}

	@Override
	public IRecyclerLoadView getIRecyclerLoadView() {
		return this;
	}

	@Override
	public Context getCurrentContext() {
		return getContext();
	}

	@Override
	public long getGameId() {
		return GameId;
	}

	@Override
	public String getHookType() {
		return HookType;
	}
}
