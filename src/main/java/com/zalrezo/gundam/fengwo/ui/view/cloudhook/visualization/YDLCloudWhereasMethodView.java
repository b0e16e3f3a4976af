/*
 * A recycler list for choosing a cloud hook mode, built on DefaultRecyclerView. It holds the
 * request info, a from flag and the chosen game info from the constructor and hands them to its
 * presenter: the request info through getRequestInfo, and the other two with each item click.
 * Pull-to-refresh is forwarded to mP.refreshLoad().
 */
package com.zalrezo.gundam.fengwo.ui.view.cloudhook.visualization;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.zalrezo.core.widget.recyclerview.adapter.CYJHRecyclerAdapter;
import com.zalrezo.gundam.fengwo.adapter.YDLCloudWhereasMethodAdapter;
import com.zalrezo.gundam.fengwo.bean.CloudHookChooseGameInfo;
import com.zalrezo.gundam.fengwo.bean.request.YDLHookModeRequestInfo;
import com.zalrezo.gundam.fengwo.presenter.cloud.YDLCloudWhereasMethodPresenter;
import com.zalrezo.gundam.fengwo.ui.inf.IYDLCloudWhereasMethodView;
import com.zalrezo.gundam.wight.base.presenter.inf.IHttpPresenter;
import com.zalrezo.gundam.wight.base.ui.DefaultRecyclerView;
import com.zalrezo.gundam.wight.base.ui.inf.IRecyclerLoadView;
import com.kaopu.core.basecontent.adapter.IAdapterHelp;

public class YDLCloudWhereasMethodView extends DefaultRecyclerView implements IYDLCloudWhereasMethodView {

    private YDLHookModeRequestInfo mInfo;
    private YDLCloudWhereasMethodPresenter mPresenter;

    /**
     * 标志
     */
    private int mFrom;
    private CloudHookChooseGameInfo chooseGameInfo;

    /**
     * Takes the request info, a from flag and the chosen game info; all three are stored before
     * firdata() is called.
     */
    public YDLCloudWhereasMethodView(Context context, YDLHookModeRequestInfo info, int from, CloudHookChooseGameInfo gameInfo) {
        super(context);
        this.mInfo = info;
        this.mFrom = from;
        this.chooseGameInfo = gameInfo;
        this.firdata();
    }

    @Override
    public void initDataBeforView() {
        // The presenter built here is returned by getIHttpPresenter and receives every item click.
        mPresenter = new YDLCloudWhereasMethodPresenter(this);
    }

    @Override
    public IHttpPresenter getIHttpPresenter() {
        return mPresenter;
    }

    @Override
    public IAdapterHelp getRecyclerViewAdapter() {
        // A new adapter is built on each call, each with its own click listener.
        YDLCloudWhereasMethodAdapter adapter = new YDLCloudWhereasMethodAdapter(getContext());

        adapter.setOnItemClick(new CYJHRecyclerAdapter.IOnItemCilick() {
            @Override
            public void onItemClick(View itemview, int position) {
                // Each click passes the row position with mFrom and chooseGameInfo, so the
                // presenter sees which row was tapped and the context it was opened from.
                mPresenter.onItemClick(position, mFrom, chooseGameInfo);
            }
        });
        return adapter;
    }

    @Override
    public void initListener() {
        // mSrfly and mP are inherited fields; the pull-to-refresh gesture is routed to
        // mP.refreshLoad().
        mSrfly.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mP.refreshLoad();
            }
        });
    }

    @Override
    public YDLHookModeRequestInfo getRequestInfo() {
        // Returns the info passed to the constructor; it stays null if read before the
        // constructor's assignment runs.
        return mInfo;
    }

    @Override
    public IRecyclerLoadView getIRecyclerLoadView() {
        return this;
    }

    @Override
    public Context getCurrContext() {
        return getContext();
    }

}
