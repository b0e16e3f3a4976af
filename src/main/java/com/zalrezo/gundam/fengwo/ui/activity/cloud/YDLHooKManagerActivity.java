/*
 * Lists the user's cloud hook game orders in a RecyclerView and keeps that list in step with load
 * states and app events. onCreate registers with EventBus, then builds the views, the presenter
 * and the click listeners, in that order. Each onResume shows the loading state and asks the
 * presenter to load. Results arrive through setData, which builds the adapter, and through the
 * onLoad* callbacks, which drive an HttpHelper that swaps the loading, failure and empty layouts.
 * Order deletions and remark edits arrive as EventBus events that change the cached list and push
 * it back into the adapter.
 */
package com.zalrezo.gundam.fengwo.ui.activity.cloud;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.core.widget.load.inf.ILoadViewState;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.adapter.YDLHookManagerAdapters;
import com.zalrezo.gundam.fengwo.bean.CloudHookManageGameInfo;
import com.zalrezo.gundam.fengwo.bean.respone.CardOrderInfo;
import com.zalrezo.gundam.fengwo.event.CloudHookEvent;
import com.zalrezo.gundam.fengwo.presenter.YDLhookManagerPresenter;
import com.zalrezo.gundam.fengwo.ui.inf.IYDLhookManager;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.fengwoscript.ui.local.FwScriptLocalLoadHelper;
import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.gundam.tools.db.dao.YDLOrderNodeInfoDao;
import com.zalrezo.gundam.utils.IntentUtil;
import com.kaopu.core.basecontent.adapter.IAdapterHelp;
import com.kaopu.core.basecontent.loadstate.helper.HttpHelper;
import com.kaopu.core.basecontent.loadstate.inf.ILoadData;

import de.greenrobot.event.EventBus;

import java.util.List;

public class YDLHooKManagerActivity extends Activity implements View.OnClickListener, IYDLhookManager {
    private RecyclerView mRecyclerView;
    private TextView mAddganem;
    private ImageView mBack;
    private RelativeLayout mLoingLyout;
    private HttpHelper mHttpHelper;
    private View.OnClickListener onClickListener;
    private View.OnClickListener onClickHttpListener;
    private YDLhookManagerPresenter mPresenter;
    private YDLHookManagerAdapters adapter;
    private static boolean isfist = true;
    /**
     * Holds the list as returned by YDLOrderNodeInfoDao.getListData. Both event handlers read and
     * edit it, and it stays null until setData runs.
     */
    private List<CloudHookManageGameInfo> manageGameInfosList;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ydl_hook_manager);
        EventBus.getDefault().register(this);
        initView();
        initData();
        initListener();
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            // Each return to the screen shows the loading layout first and then asks the presenter
            // for fresh orders.
            mHttpHelper.onLoadStart();
            mPresenter.load();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in onCreate, so EventBus stops delivering
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(CloudHookEvent.DelOrderEvent event) {
        // event.position indexes the cached list. For example, deleting position 1 from three
        // orders leaves two, which are passed to the adapter again, while deleting the only
        // remaining order switches to the empty layout.
        manageGameInfosList.remove(event.position);
        if (manageGameInfosList != null && !manageGameInfosList.isEmpty()) {
            adapter.addData(manageGameInfosList);
        } else {
            mHttpHelper.onLoadEmpty();
        }
    }

    public void onEventMainThread(Event.YDLAmendRemarkEvent event) {
        // A remark change runs the DAO over the cached list again and hands the result to the
        // adapter.
        manageGameInfosList = YDLOrderNodeInfoDao.getInstance().getListData(manageGameInfosList);
        adapter.addData(manageGameInfosList);
    }

    public void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.itme_recycler_view_list);
        mAddganem = (TextView) findViewById(R.id.add_game);
        mBack = (ImageView) findViewById(R.id.btn_back);
        mLoingLyout = (RelativeLayout) findViewById(R.id.mach_layout);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 没有订单时去添加游戏
                IntentUtil.toYDLCloudHookAddGameActivity(YDLHooKManagerActivity.this);
            }
        };
        onClickHttpListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHttpHelper.onLoadStart();
                mPresenter.load();
            }

        };

        // The helper owns the loading layout. It is given the empty view, whose button opens the
        // add-game screen, and onClickHttpListener, which restarts loading. Its ILoadData callback
        // also loads through the presenter. mPresenter is still null at this point, but these
        // callbacks only use it later, after initData has run.
        mHttpHelper = new HttpHelper(new FwScriptLocalLoadHelper(BaseApplication.getInstance(), mLoingLyout, null, getLoadEmpty(), null, onClickHttpListener), new ILoadData() {
            @Override
            public void loadData(int state) {
                mPresenter.load();
            }
        });

    }

    public void initData() {

        mPresenter = new YDLhookManagerPresenter(this);
    }


    public void initListener() {
        mAddganem.setOnClickListener(this);
        mBack.setOnClickListener(this);
    }

    /**
     * Needs onClickListener to be assigned already, which is why initView creates the listeners
     * before it constructs the HttpHelper.
     */
    private View getLoadEmpty() {
        return LoadstatueViewFactory.getLoadHookManagerEmptyView(this, mLoingLyout, onClickListener, true);
    }


    @Override
    public IAdapterHelp getAdapter() {
        return null;
    }

    @Override
    public ILoadViewState getIILoadViewState() {
        return null;
    }

    @Override
    public void firdata() {

    }


    @Override
    public void setData(List<CloudHookManageGameInfo> manageGameInfosLists, List<CardOrderInfo> cardlist) {
        // The field keeps the DAO-processed list for later events, while the new adapter is built
        // from the list passed in, together with the card orders and the add-game listener.
        manageGameInfosList = YDLOrderNodeInfoDao.getInstance().getListData(manageGameInfosLists);
        adapter = new YDLHookManagerAdapters(YDLHooKManagerActivity.this, manageGameInfosLists, cardlist, onClickListener);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // The two checks run independently: the add-game text opens the add-game screen, and the
        // back image closes this activity.
        if (id == mAddganem.getId()) {
            IntentUtil.toYDLCloudHookAddGameActivity(YDLHooKManagerActivity.this);
        }

        if (id == mBack.getId()) {
            finish();
        }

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
