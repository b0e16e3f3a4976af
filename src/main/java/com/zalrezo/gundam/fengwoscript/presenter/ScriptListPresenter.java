package com.zalrezo.gundam.fengwoscript.presenter;

import android.view.View;

import com.android.volley.VolleyError;
import com.kaopu.core.basecontent.adapter.IAdapterHelp;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.kaopu.core.basecontent.loadstate.helper.LoadViewResultHelper;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.pxkj.ui.model.FloatScriptListViewModel;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.zalrezo.gundam.fengwoscript.bean.respone.SZScriptListInfo;
import com.zalrezo.gundam.fengwoscript.bean.respone.result.ResultRdataWrapper;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.fengwoscript.model.manager.CurrOpenAppManager;
import com.zalrezo.gundam.fengwoscript.presenter.inf.IBasePresenter;
import com.zalrezo.gundam.fengwoscript.ui.ScriptInfoView;
import com.zalrezo.gundam.fengwoscript.ui.inf.IScriptListView;
import com.zalrezo.gundam.vip.event.VipEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 悬浮窗里当前游戏的脚本列表: 分页加载, 点一个脚本打开它的详情; 登录成功后重新加载
 */
public class ScriptListPresenter implements IBasePresenter {

    private final IScriptListView mView;

    private final FloatScriptListViewModel mModel = new FloatScriptListViewModel();

    /**
     * 下一次要加载的页
     */
    private int mNextPage = 1;

    private boolean isLastPage;

    public ScriptListPresenter(IScriptListView view) {
        this.mView = view;
    }

    /**
     * 界面显示时注册, 之后的加载从第一页开始
     */
    @Override
    public void register() {
        EventBus.getDefault().register(this);
        mNextPage = 1;
        isLastPage = false;
    }

    @Override
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 加载下一页(第一次调用时加载第一页); 已到最后一页时不再请求
     */
    public void load() {
        if (mNextPage > 1 && isLastPage) {
            mView.getIILoadViewState().onLoadComplete();
            return;
        }
        mView.getIILoadViewState().onLoadStart();
        loadPage(mNextPage);
    }

    /**
     * 下拉刷新: 从第一页重新加载
     */
    public void refreshLoad() {
        mNextPage = 1;
        isLastPage = false;
        loadPage(1);
    }

    /**
     * 正在加载的页(模型只用第一次传入的监听, 所以页号放在这里)
     */
    private int mLoadingPage;

    private void loadPage(int page) {
        mLoadingPage = page;
        mModel.loadData(page, mListener);
    }

    private final IUIDataListener mListener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object object) {
            int page = mLoadingPage;
            ResultRdataWrapper<SZScriptListInfo> wrapper = (ResultRdataWrapper<SZScriptListInfo>) object;
            SZScriptListInfo info = wrapper == null || wrapper.getCode() != 1 ? null : wrapper.data;
            IAdapterHelp adapter = mView.getAdapter();
            if (info == null) {
                LoadViewResultHelper.loadIsFailed(adapter, mView.getIILoadViewState(), mView);
                return;
            }
            List<SZScriptInfo> pageList = info.rdata == null ? new ArrayList<SZScriptInfo>() : info.rdata;
            List<SZScriptInfo> all = new ArrayList<SZScriptInfo>();
            if (page > 1 && adapter.getData() != null) {
                all.addAll(adapter.getData());
            }
            all.addAll(pageList);
            adapter.notifyDataSetChanged(all);
            isLastPage = info.pages == null || info.pages.getIsLastPage() == 1;
            mNextPage = page + 1;
            mView.isShowCloudHookEntryView(info.TopicNewsFlash != null, info.TopicNewsFlash);
            LoadViewResultHelper.loadFinsh(BaseApplication.getInstance(), pageList, isLastPage ? 1 : 0,
                    adapter, mView.getIILoadViewState(), mView);
        }

        @Override
        public void uiDataError(VolleyError error) {
            LoadViewResultHelper.loadIsFailed(mView.getAdapter(), mView.getIILoadViewState(), mView);
        }
    };

    /**
     * 打开第 position 个脚本的详情
     */
    public void itemOnClick(int position) {
        IAdapterHelp adapter = mView.getAdapter();
        if (position < 0 || position >= adapter.getCount()) {
            return;
        }
        SZScriptInfo info = (SZScriptInfo) adapter.getItem(position);
        CurrOpenAppManager.getInstance().setScriptInfo(info);
        EventBus.getDefault().post(new Event.ScriptFuncCallBack(Event.ScriptFuncCallBack.GO,
                new ScriptInfoView(((View) mView).getContext(), info)));
    }

    /**
     * 登录成功后重新加载(脚本的购买状态跟着账号变)
     */
    public void onEventMainThread(VipEvent.LoginStatueEvent event) {
        if (event.mType == 1) {
            refreshLoad();
        }
    }
}
