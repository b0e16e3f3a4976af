/*
 * A floating menu layer that lists scripts for the game currently open, with pull-to-refresh,
 * next-page loading, a back-home button, a close button and an optional ad image. All loading goes
 * through ScriptListPresenter: the HttpHelper load callback, the next-page callback and the
 * refresh listener all call into it. The presenter reports back through the onLoad methods, which
 * forward to the same HttpHelper so the refresh layout shows the matching state. initData must
 * build mHttpHelper and mPresenter before the view is attached, because attaching registers the
 * presenter and starts the first load; detaching unregisters it.
 */
package com.zalrezo.gundam.fengwoscript.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.core.widget.load.inf.ILoadViewState;
import com.zalrezo.core.widget.recyclerview.ItemClickRecyclerView;
import com.zalrezo.core.widget.recyclerview.LoadRecyclerView;
import com.zalrezo.core.widget.recyclerview.inf.INextLoadCallBack;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;
import com.zalrezo.gundam.fengwo.bean.respone.ScriptListAdinfo;
import com.zalrezo.gundam.fengwoscript.bean.ScriptGameInfo;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.fengwoscript.model.manager.CurrOpenAppManager;
import com.zalrezo.gundam.fengwoscript.model.manager.HeartAndPermManager;
import com.zalrezo.gundam.fengwoscript.presenter.ScriptListPresenter;
import com.zalrezo.gundam.fengwoscript.ui.adapter.ScriptRecyclerAdapter;
import com.zalrezo.gundam.fengwoscript.ui.inf.IScriptListView;
import com.zalrezo.gundam.fengwoscript.ui.local.FwScriptLocalLoadHelper;
import com.zalrezo.gundam.fengwoscript.ui.local.LocalDefaultSwipeRefreshLayout;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.gundam.tools.cloudhook.CloudHookJumpManager;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.wight.base.ui.BaseView;
import com.kaopu.core.basecontent.adapter.IAdapterHelp;
import com.kaopu.core.basecontent.loadstate.helper.HttpHelper;
import com.kaopu.core.basecontent.loadstate.inf.ILoadData;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 脚本菜单列表层
 */
public class ScriptListView extends BaseView implements View.OnClickListener, IScriptListView {

    private ScriptRecyclerAdapter adapter;
    private HttpHelper mHttpHelper;
    /**
     * 显示刷新状态的控件
     */
    private LocalDefaultSwipeRefreshLayout mSrfly;
    /**
     * 脚本列表显示控件
     */
    private LoadRecyclerView mRecyclerView;

    /**
     * 返回首页
     */
    private TextView mBackHome;
    private ScriptListPresenter mPresenter;
    private ImageView mGmageImage;
    private TextView mGameName;
    private ImageView mAdImage;
    /**
     * 关闭脚本功能弹框
     */
    private ImageView mDismissImg;
    private boolean isShowCloudHookEntryView;
    private ScriptListAdinfo mTopicNewsFlash;
    /**
     * Set to false by a back-home tap and back to true by mHandler one second later. For example,
     * a tap at 0 ms runs homeResut, and a second tap at 400 ms is ignored.
     */
    private boolean isClick = true;
    /**
     * Any message restores isClick; the only message sent to it is the delayed one posted from
     * onClick.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            isClick = true;
            super.handleMessage(msg);
        }
    };

    public ScriptListView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.float_script_list, this);
        mSrfly = (LocalDefaultSwipeRefreshLayout) findViewById(R.id.swrf_ly);
        mRecyclerView = (LoadRecyclerView) findViewById(R.id.recycler_view_list);
        mGmageImage = (ImageView) findViewById(R.id.game_image);
        mDismissImg = (ImageView) findViewById(R.id.pop_faq);
        mGameName = (TextView) findViewById(R.id.game_name);
        mBackHome = (TextView) findViewById(R.id.back_home_tv);
        mAdImage = (ImageView) findViewById(R.id.cloudHookEntryImageView);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        // Links the refresh layout to the list it wraps.
        mSrfly.setChildView(mRecyclerView);
        this.setData();
    }

    private void setData() {
        // The game info must be non-null, since its fields are read directly; if the image cannot
        // be loaded, a placeholder drawable is shown.
        ScriptGameInfo info = CurrOpenAppManager.getInstance().getTopicInfo();
        CLog.i(ScriptListView.class.getSimpleName(), "setData:" + info.ImgPath);
        GlideManager.glide(getContext(), mGmageImage, info.ImgPath, R.drawable.pop_float_game_img);
        mGameName.setText(info.TopicName);
    }

    @Override
    public void initData() {
        // The load helper shows the load state on the refresh layout. Its click handler opens the
        // feedback view through an event-bus post when the feedback button is tapped; any other
        // tap retries the first load.
        mHttpHelper = new HttpHelper(new FwScriptLocalLoadHelper(getContext(), mSrfly, new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.go_feedback_tv) {
                    EventBus.getDefault().post(new Event.ScriptFuncCallBack(2, new ScriptFeedBackView(getContext())));
                } else {
                    mHttpHelper.firstdata();
                }
            }
        }), new ILoadData() {
            @Override
            public void loadData(int page) {
                // The page number is not passed on; every page request goes to the same presenter
                // load.
                mPresenter.load();
            }
        });
        mPresenter = new ScriptListPresenter(this);
    }

    @Override
    public void initListener() {
        mBackHome.setOnClickListener(this);
        mAdImage.setOnClickListener(this);
        mDismissImg.setOnClickListener(this);
        mRecyclerView.setOnItemClick(new ItemClickRecyclerView.IOnItemCilick() {
            @Override
            public void onItemClick(View view, int position) {
                // Hands the tapped position to the presenter, then records a statistics event
                // under the key FR006.
                mPresenter.itemOnClick(position);
                CloudHookJumpManager.getInstance(BaseApplication.getInstance()).UmStatistics("FR006");
            }
        });
        // Next-page requests reuse presenter.load, the same call as the helper's load callback.
        mRecyclerView.preparaLoad(new INextLoadCallBack() {
            @Override
            public void loadNextPage() {
                mPresenter.load();
            }
        }, 10);
        mSrfly.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh uses the presenter's separate refreshLoad instead of load.
                mPresenter.refreshLoad();
            }
        });
    }

    @Override
    public IAdapterHelp getAdapter() {
        // Created on the first call and attached to the list at that moment, so every later call
        // returns the same adapter already bound to the list.
        if (adapter == null) {
            adapter = new ScriptRecyclerAdapter(getContext());
            mRecyclerView.setAdapter(adapter);
        }
        return adapter;
    }

    private List<SearchTopInfo> getRoot() {
        List<SearchTopInfo> datas = (List<SearchTopInfo>) SharepreferenceUtils.jsonToClass(BaseApplication.getInstance(), "share_cache_file", "share_cache_index_page_ad_node_ygj_script_ad");
        if (datas == null) {
            datas = new ArrayList<>();
            SearchTopInfo searchTopInfo;
            searchTopInfo = new SearchTopInfo();
            datas.add(searchTopInfo);

        }
        return datas;
    }


    @Override
    public ILoadViewState getIILoadViewState() {
        // The refresh layout also serves as the load-state view.
        return mSrfly;
    }

    @Override
    public void firdata() {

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
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach registers the presenter and starts a fresh first load, so reopening the
        // layer reloads the list; HeartAndPermManager is cleared afterwards.
        mPresenter.register();
        mHttpHelper.firstdata();
        HeartAndPermManager.getInstance().clear();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the register call in onAttachedToWindow.
        mPresenter.unregister();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_home_tv) {
            if (isClick) {
                isClick = false;
                CurrOpenAppManager.getInstance().homeResut();
                mHandler.sendEmptyMessageDelayed(1,1000);
            }

        } else if (view.getId() == R.id.pop_faq) {
            // The close icon dismisses ScriptFuncDialog rather than acting on this view.
            ScriptFuncDialog.dismissDialog();
        }
        // This check is separate from the if-else above, so it runs on every click. It acts only
        // on the ad image, and only once isShowCloudHookEntryView has stored an ad.
        if (view.getId() == R.id.cloudHookEntryImageView) {
            if (null != mTopicNewsFlash) {
                // Copies the stored ad's command, title and arguments into an AdBaseInfo and hands
                // it to AdOnClick with type 3.
                AdBaseInfo item = new AdBaseInfo();
                item.Command = mTopicNewsFlash.ExecCommand;
                item.Title = mTopicNewsFlash.Title;
                item.CommandArgs = mTopicNewsFlash.ExecArgs;
                AdOnClick ol = new AdOnClick();
                ol.popToNewAd(getContext(), item, 3);
            }
        }
    }

    @Override
    public void isShowCloudHookEntryView(boolean isShow, ScriptListAdinfo topicNewsFlash) {
        isShowCloudHookEntryView = isShow;
        mTopicNewsFlash = topicNewsFlash;
        // When the ad is shown, topicNewsFlash must be non-null because its image URL is read.
        // When hidden, the image is removed from layout, and a null stored ad turns ad clicks into
        // no-ops.
        if (isShow) {
            mAdImage.setVisibility(VISIBLE);
            GlideManager.glide(getContext(), mAdImage, topicNewsFlash.ImgUrl);
        } else {
            mAdImage.setVisibility(GONE);
        }
    }

}
