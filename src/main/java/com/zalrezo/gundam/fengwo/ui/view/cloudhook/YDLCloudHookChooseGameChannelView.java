/*
 * Pull-to-refresh grid of game channels for the cloud hook flow, driven by a presenter that is
 * given this view and reads the request info stored at construction. initView builds the
 * presenter, a three-column channel adapter and the WrapAdapter around it that the RecyclerView
 * actually uses. The presenter reports back through addDataToAdapter, setGameInfo and
 * showGameGuide. Item taps go to the presenter by position, and a swipe refresh calls refreshLoad
 * on mP. The constructor's context is kept for the guide dialog, which is dismissed when the view
 * leaves the window.
 */
package com.zalrezo.gundam.fengwo.ui.view.cloudhook;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.core.widget.recyclerview.LoadRecyclerView;
import com.zalrezo.core.widget.recyclerview.adapter.CYJHRecyclerAdapter;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.adapter.WrapAdapter;
import com.zalrezo.gundam.fengwo.adapter.YDLCloudHookChooseGameChannelAdapter;
import com.zalrezo.gundam.fengwo.bean.CloudHookChooseGameInfo;
import com.zalrezo.gundam.fengwo.bean.YDLChannelsInfo;
import com.zalrezo.gundam.fengwo.bean.request.YDLChannelsRequestInfo;
import com.zalrezo.gundam.fengwo.bean.respone.HookTutorial;
import com.zalrezo.gundam.fengwo.presenter.cloud.YDLCloudHookChooseGameChannelPresenter;
import com.zalrezo.gundam.fengwo.ui.inf.IYDLCloudHookChooseGameChannelView;
import com.zalrezo.gundam.fengwo.ui.view.dialog.CloudGameGuideDialog;
import com.zalrezo.gundam.fengwoscript.ui.local.LocalDefaultSwipeRefreshLayout;
import com.zalrezo.gundam.manager.ydl.YDLManager;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.wight.base.presenter.inf.IHttpPresenter;
import com.zalrezo.gundam.wight.base.ui.DefaultRecyclerView;
import com.zalrezo.gundam.wight.base.ui.inf.IRecyclerLoadView;
import com.kaopu.core.basecontent.adapter.IAdapterHelp;

import java.util.List;

/**
 * 云挂机-选择游戏类型列表UI
 */
public class YDLCloudHookChooseGameChannelView extends DefaultRecyclerView implements
        IYDLCloudHookChooseGameChannelView {

    /**
     * This wrapper is the adapter attached to the RecyclerView, so data changes must be signalled
     * to it as well as to the inner channel adapter.
     */
    private WrapAdapter<RecyclerView.Adapter> mWrapAdapter;
    /**
     * Kept apart from getContext() because showGameGuide casts it to Activity.
     */
    private Context context;
    //请求参数
    private YDLChannelsRequestInfo mRequestInfo;
    private IAdapterHelp ydlChooseGameChannelAdapter;
    /**
     * Owned by the caller; setGameInfo only toggles its visibility.
     */
    private TextView xthPattern;
    private YDLCloudHookChooseGameChannelPresenter mPresenter;


    /**
     * @param context     上下文
     * @param requestInfo 请求参数
     * @param xthPattern  按游戏信息显示或隐藏的提示控件
     */
    public YDLCloudHookChooseGameChannelView(Context context, YDLChannelsRequestInfo requestInfo,
                                             TextView xthPattern) {
        super(context);
        CLog.i(YDLCloudHookChooseGameChannelView.class.getSimpleName(),"YDLCloudHookChooseGameChannelView() - 1");
        this.context = context;
        mRequestInfo = requestInfo;
        this.xthPattern = xthPattern;
        firdata();

    }


    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.base_list_refresh_view,
                this);

        mSrfly = (LocalDefaultSwipeRefreshLayout) this.findViewById(R.id.swrf_ly);
        mRecyclerView = (LoadRecyclerView) this.findViewById(R.id.recycler_view_list);

        // The presenter takes this view as its callback target and is also returned by
        // getIHttpPresenter.
        mPresenter = new YDLCloudHookChooseGameChannelPresenter(this);
        //设置临时下单方式
        YDLManager.getInstance().setMethodTypeTemp(2);


        // Three channels per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
        ydlChooseGameChannelAdapter = new YDLCloudHookChooseGameChannelAdapter(getContext(), new CYJHRecyclerAdapter.IOnItemCilick() {
            @Override
            public void onItemClick(View v, int position) {
                // Only the item position is passed to the presenter.
                mPresenter.onItemClick(position);
            }
        });
        mWrapAdapter = new WrapAdapter<RecyclerView.Adapter>(
                (RecyclerView.Adapter) ydlChooseGameChannelAdapter);
        // 适配GridLayoutManager
        mWrapAdapter.adjustSpanSize(mRecyclerView);
        mRecyclerView.setAdapter(mWrapAdapter);
    }

    @Override
    public IHttpPresenter getIHttpPresenter() {
        return mPresenter;
    }

    @Override
    public void initListener() {
        mSrfly.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mP.refreshLoad();
            }
        });
    }

    @Override
    public IAdapterHelp getRecyclerViewAdapter() {
        return null;
    }

    @Override
    public YDLChannelsRequestInfo getRequestInfo() {
        return mRequestInfo;
    }

    @Override
    public IRecyclerLoadView getIRecyclerLoadView() {
        return this;
    }

    @Override
    public Context getCurrContext() {
        return getContext();
    }

    @Override
    public void showGameGuide(HookTutorial hookTutorial) {
        // The guide is skipped when there is no tutorial or the host activity is finishing; a
        // non-Activity context makes this cast throw ClassCastException.
        if (hookTutorial != null && !((Activity) context).isFinishing()) {
            // The key joins the tutorial's create time and id, so each tutorial keeps its own
            // remind flag, for example create time T and id 5 give "GAME_GUID_REMIND_T_5"; with
            // nothing stored the default true shows the dialog.
            boolean isRemind = SharepreferenceUtils.getSharedPreferencesToBoolean("GAME_GUID_REMIND_" + hookTutorial.CreateTime + "_" + hookTutorial.Id, true);
            if (isRemind) {
                CloudGameGuideDialog.showDialog(context, hookTutorial);
            }
        }

    }

    @Override
    public void setGameInfo(CloudHookChooseGameInfo info) {
        //判断云悬浮按钮是否显示
        if (info != null && info.SportYGJ) {
            xthPattern.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the hint's space in the layout so nearby views do
            // not shift.
            xthPattern.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void addDataToAdapter(List<YDLChannelsInfo> list) {
        // Marks the load as successful and stops the refresh spinner before filling the grid; the
        // list must be non-null because size() is read for the log.
        onLoadSuccess();
        mSrfly.setRefreshing(false);
        CLog.i(YDLCloudHookChooseGameChannelView.class.getSimpleName(),"addDataToAdapter:"+list.size());
        // The inner adapter takes the new list, and the wrapper is notified too since it is what
        // the RecyclerView observes.
        ydlChooseGameChannelAdapter.notifyDataSetChanged(list);
        mWrapAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Closes the guide dialog when the view is detached so it does not stay on screen after
        // the view is gone.
        CloudGameGuideDialog.dismissDialog();
    }

}
