/*
 * Lists scan-code records in a plain RecyclerView with no pull-to-refresh or paging, loading them
 * through SweepCodeRecordPresenter. As in the other views, the onLoad* callbacks are forwarded to
 * an HttpHelper, but here the RecyclerView itself is the load-state view. initData builds the
 * helper without loading anything, so the list stays empty until firdata is called. Row clicks
 * come back to this view's onClick, which hands the chosen record's path to the presenter.
 */
package com.zalrezo.gundam.fengwo.ui.view.index;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.zalrezo.core.widget.load.inf.ILoadViewState;
import com.zalrezo.core.widget.recyclerview.LoadRecyclerView;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.adapter.SweepCodeRecordAdapter;
import com.zalrezo.gundam.fengwo.bean.SweepCodeScriptInfo;
import com.zalrezo.gundam.fengwo.presenter.SweepCodeRecordPresenter;
import com.zalrezo.gundam.fengwo.ui.inf.ISweepCodeRecordView;
import com.zalrezo.gundam.wight.base.ui.BaseView;
import com.zalrezo.gundam.wight.help.LocalLoadHelper;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.kaopu.core.basecontent.adapter.IAdapterHelp;
import com.kaopu.core.basecontent.loadstate.helper.HttpHelper;
import com.kaopu.core.basecontent.loadstate.inf.ILoadData;

/**
 * 扫码记录
 */
public class SweepCodeRecordView extends BaseView implements  View.OnClickListener,  ISweepCodeRecordView {

	private LoadRecyclerView mRecyclerView;
	private SweepCodeRecordAdapter mAdapter;
	private SweepCodeRecordPresenter mp;
	private HttpHelper mHttpHelper;
	public SweepCodeRecordView(Context context) {
		super(context);
	}


	@Override
	public void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.base_recycler_view, this);
		mRecyclerView=(LoadRecyclerView)findViewById(R.id.recycler_view_list);
		RecyclerView.LayoutManager manager = new LinearLayoutManager(getContext());
		mRecyclerView.setLayoutManager(manager);
	}


	@Override
	public void initData() {
		mp=new SweepCodeRecordPresenter(this);
		// The retry listener restarts the first load. The meaning of the trailing false flag
		// belongs to LocalLoadHelper.
		mHttpHelper = new HttpHelper(new LocalLoadHelper(getContext(),mRecyclerView, new OnClickListener() {
			@Override
			public void onClick(View v) {
				mHttpHelper.firstdata();
			}
		},false), new ILoadData() {
			@Override
			public void loadData(int index) {
				// The index is ignored; the presenter's load() decides what to fetch.
				mp.load();
			}
		});
	}


	/**
	 * Intentionally empty: there is no refresh or next-page trigger, and row clicks are wired
	 * through the adapter.
	 */
	@Override
	public void initListener() {

	}


	@Override
	public IAdapterHelp getAdapter() {
		if(mAdapter==null){
			// This view is passed as the adapter's click listener, which is what routes row taps
			// to onClick below.
			mAdapter=new SweepCodeRecordAdapter(getContext(),this);
			mRecyclerView.setAdapter(mAdapter);
		}
		return mAdapter;
	}


	@Override
	public ILoadViewState getIILoadViewState() {
		return mRecyclerView;
	}


	@Override
	public void firdata() {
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


	@Override
	public void onClick(View v) {
		// Any failure here is printed and swallowed, so a bad click silently does nothing.
		// Failures include a missing or non-Integer tag, an out-of-range position, or data of the
		// wrong type.
		try {
			// The row's position is expected to be stored in the clicked view's tag. For example,
			// a tag of 2 selects the third record in the adapter's data.
			int pisition = (int) v.getTag();
			SweepCodeScriptInfo script = (SweepCodeScriptInfo) mAdapter.getData().get(pisition);
			mp.sweepCodeResult(script.SweepCodePath);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}


	@Override
	public Activity getActivity() {
		// Casts the context, so this throws ClassCastException if the view was created with a
		// non-Activity context.
		Activity activity=(Activity) getContext();
		return activity;
	}


}
