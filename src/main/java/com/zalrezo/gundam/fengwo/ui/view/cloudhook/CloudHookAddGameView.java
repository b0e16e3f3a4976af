/*
 * Lists games to add to cloud hooking in a four-column grid, with a header view wrapped around the
 * game adapter. The presenter is created in initView and handles item clicks and loads.
 * addDataToAdapter matches the loaded list against local games through YDLGameManager before
 * refreshing the grid. EventBus registration follows window attach and detach, and a title refresh
 * event reloads data through the presenter.
 */
package com.zalrezo.gundam.fengwo.ui.view.cloudhook;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zalrezo.core.widget.load.inf.ILoadViewState;
import com.zalrezo.core.widget.recyclerview.LoadRecyclerView;
import com.zalrezo.core.widget.recyclerview.adapter.CYJHRecyclerAdapter;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.adapter.CloudHookAddGameAdapter;
import com.zalrezo.gundam.fengwo.adapter.WrapAdapter;
import com.zalrezo.gundam.fengwo.bean.CloudHookChooseGameInfo;
import com.zalrezo.gundam.fengwo.presenter.cloud.CloudHookAddGamePresenter;
import com.zalrezo.gundam.fengwo.ui.inf.ICloudHookAddGameView;
import com.zalrezo.gundam.fengwo.ui.view.CustomView.CloudHomeFooterView;
import com.zalrezo.gundam.fengwo.ydl.ui.view.YDLAddGameHeadViewNew;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.manager.ydl.YDLGameManager;
import com.zalrezo.gundam.wight.base.presenter.inf.IHttpPresenter;
import com.zalrezo.gundam.wight.base.ui.DefaultRecyclerView;
import com.zalrezo.gundam.wight.help.LocalLoadHelper;
import com.kaopu.core.basecontent.adapter.IAdapterHelp;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class CloudHookAddGameView extends DefaultRecyclerView implements ICloudHookAddGameView {

    private CloudHookAddGamePresenter presenter;
    private WrapAdapter<RecyclerView.Adapter> mWrapAdapter;
    private IAdapterHelp ydlAddGameAdapter;
    private YDLAddGameHeadView ydlAddGameHeadView;
    private YDLAddGameHeadViewNew ydlAddGameHeadViewNew;

    /**
     * presenter is assigned in initView, so this call needs initView to have run during the
     * superclass construction.
     */
    public CloudHookAddGameView(Context context, CloudHookAddItemClickInf addItemClickInf) {
        super(context);
        presenter.setmClickInf(addItemClickInf);
        firdata();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this handler on the main thread because of its onEventMainThread name; the
     * event's title goes to the presenter to reload data.
     */
    public void onEventMainThread(Event.YDLChoiceGameRefreshViewEvent event) {
        presenter.baseTitleGuideRefreshData(event.TitleName);
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_cloud_hook_add_game_layout, this);
        mRecyclerView = (LoadRecyclerView) findViewById(R.id.recycler_view_list);

        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        CloudHomeFooterView footerView = new CloudHomeFooterView(getContext(), "LinearLayoutManager");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        footerView.setLayoutParams(layoutParams);

        presenter = new CloudHookAddGamePresenter(this);
        // Item taps forward only the position to the presenter.
        ydlAddGameAdapter = new CloudHookAddGameAdapter(getContext(), new CYJHRecyclerAdapter.IOnItemCilick() {
            @Override
            public void onItemClick(View v, int position) {
                presenter.onItemClick(position);
            }
        });
        ydlAddGameHeadView = new YDLAddGameHeadView(getContext());
        // The game adapter is wrapped so the header view can sit above the grid; adjustSpanSize is
        // given the recycler view before the adapter is set.
        mWrapAdapter = new WrapAdapter<>((RecyclerView.Adapter) ydlAddGameAdapter);
        mWrapAdapter.adjustSpanSize(mRecyclerView);
        mRecyclerView.setAdapter(mWrapAdapter);
        ydlAddGameHeadViewNew = new YDLAddGameHeadViewNew(getContext());
        mWrapAdapter.addHeaderView(ydlAddGameHeadViewNew);
    }

    @Override
    public void initListener() {
    }

    @Override
    public ILoadViewState getIILoadViewState() {
        return mRecyclerView;
    }

    @Override
    public IHttpPresenter getIHttpPresenter() {
        return presenter;
    }

    @Override
    public IAdapterHelp getRecyclerViewAdapter() {
        return null;
    }

    @Override
    public LocalLoadHelper getLocalLoadHelper() {
        // The retry action reruns the first load through the inherited mHttpHelper.
        return new LocalLoadHelper(getContext(), mRecyclerView, new OnClickListener() {
            @Override
            public void onClick(View view) {
                mHttpHelper.firstdata();
            }
        });
    }

    public void addDataToAdapter(final List<CloudHookChooseGameInfo> gameInfos) {
        // gameInfos goes both to the matcher and, being final, into the callbacks. On success the
        // grid gets the full list, while matched games go only to ydlAddGameHeadView.
        YDLGameManager.YDLMatchLocalGameMethod(new Observer<List<CloudHookChooseGameInfo>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull List<CloudHookChooseGameInfo> matchGameInfos) {
                // onNext and onComplete each mark the load successful and refresh both the inner
                // adapter with the full list and the wrapper that holds the header.
                onLoadSuccess();
                ydlAddGameAdapter.notifyDataSetChanged(gameInfos);
                mWrapAdapter.notifyDataSetChanged();
                ydlAddGameHeadView.updateRecentlyGameAdapter(matchGameInfos);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A failed match shows the empty state even when gameInfos itself has items.
                onLoadEmpty();
            }

            @Override
            public void onComplete() {
                onLoadSuccess();
                ydlAddGameAdapter.notifyDataSetChanged(gameInfos);
                mWrapAdapter.notifyDataSetChanged();
            }
        }, gameInfos);
    }


    /**
     * Callback for a chosen game, handed to the presenter in the constructor.
     */
    public interface CloudHookAddItemClickInf {
        void itemClickCall(CloudHookChooseGameInfo cloudHookChooseGameInfo);
    }

}
