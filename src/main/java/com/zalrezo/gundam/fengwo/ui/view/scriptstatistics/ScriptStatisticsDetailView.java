/*
 * A recycler list that keeps the request info passed to its constructor. The DefaultRecyclerView
 * base obtains its presenter, adapter and request through the three overrides below.
 */
package com.zalrezo.gundam.fengwo.ui.view.scriptstatistics;

import android.content.Context;

import com.zalrezo.gundam.fengwo.adapter.ScriptStatisticsDetailDataAdapter;
import com.zalrezo.gundam.fengwo.bean.request.ScriptDAUDetailListRequestInfo;
import com.zalrezo.gundam.fengwo.presenter.ScriptStatisticsDetailPresenter;
import com.zalrezo.gundam.fengwo.ui.inf.IScriptStatisticsDetailView;
import com.zalrezo.gundam.wight.base.presenter.inf.IHttpPresenter;
import com.zalrezo.gundam.wight.base.ui.DefaultRecyclerView;
import com.kaopu.core.basecontent.adapter.IAdapterHelp;

/**
 * 脚本统计单个脚本对应的用户列表
 */

public class ScriptStatisticsDetailView extends DefaultRecyclerView implements IScriptStatisticsDetailView {
    private ScriptDAUDetailListRequestInfo requestInfo;

    public ScriptStatisticsDetailView(Context context,ScriptDAUDetailListRequestInfo mrequestInfo ){
        super(context);
        // The request is stored before firdata() runs, so getRequestInfo() already returns it if
        // that call reads it.
        requestInfo=mrequestInfo;
        firdata();
    }

    @Override
    public IHttpPresenter getIHttpPresenter() {
        // Each call builds a new presenter bound to this view as its IScriptStatisticsDetailView.
        ScriptStatisticsDetailPresenter presenter = new ScriptStatisticsDetailPresenter(this);
        return presenter;
    }

    @Override
    public IAdapterHelp getRecyclerViewAdapter() {
        // Each call builds a new adapter from this view's context.
        ScriptStatisticsDetailDataAdapter adapter = new ScriptStatisticsDetailDataAdapter(getContext());
        return adapter;
    }

    @Override
    public ScriptDAUDetailListRequestInfo getRequestInfo() {
        return requestInfo;
    }
}
