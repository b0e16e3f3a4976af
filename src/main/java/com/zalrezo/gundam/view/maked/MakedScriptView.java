package com.zalrezo.gundam.view.maked;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.zalrezo.gundam.adapter.MakedListAdapter;
import com.zalrezo.gundam.fengwo.bean.respone.MyPublicMakedResultInfo;
import com.zalrezo.gundam.fengwoscript.bean.respone.result.ResultRdataWrapper;
import com.zalrezo.gundam.loadstate.BaseLoadStateRelativityLayout;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.model.request.BaseIndexRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.view.loadview.footview.FootView;
import com.zalrezo.gundam.view.loadview.listview.RefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * “我制作的”里的脚本页：分页列出自己发布的脚本，可运行、删除、分享。
 */
public class MakedScriptView extends BaseLoadStateRelativityLayout {

    private RefreshListView mListView;
    private MakedListAdapter mAdapter;
    private final List<TwitterInfo> mInfos = new ArrayList<TwitterInfo>();
    private PageInfo mPageInfo;

    public MakedScriptView(Context context) {
        super(context);
        mListView = new RefreshListView(context);
        mListView.setDividerHeight(1);
        mListView.addBaseFootView(new FootView(context));
        addView(mListView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mAdapter = new MakedListAdapter(context, mInfos);
        mListView.setAdapter(mAdapter);
        mListView.setIListViewCallBack(new RefreshListView.IListViewCallBack() {
            @Override
            public void onUpLoad() {
                loadData(mPageInfo == null ? 1 : mPageInfo.getCurrentPage() + 1);
            }
        });
    }

    @Override
    public View getContentView() {
        return mListView;
    }

    @Override
    public void loadData(int page) {
        try {
            BaseIndexRequestInfo requestInfo = new BaseIndexRequestInfo();
            requestInfo.setCurrentPage(page);
            requestInfo.setUserID(LoginManager.getInstance().getUid());
            mActivityHttpHelper.sendGetRequest(this,
                    "http://app.service.example/api/MyScriptListV1?" + requestInfo.toPrames(),
                    MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void invalidateViews() {
        mAdapter.setData(mInfos);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public Object getData(String json) {
        return HttpUtil.dataSwitch(json, new TypeToken<ResultRdataWrapper<MyPublicMakedResultInfo>>() {
        });
    }

    @Override
    public void uiDataSuccess(Object object) {
        ResultRdataWrapper<MyPublicMakedResultInfo> wrapper = (ResultRdataWrapper<MyPublicMakedResultInfo>) object;
        if (wrapper == null || wrapper.getCode() != 1 || wrapper.data == null) {
            onPageFailed();
            return;
        }
        PageInfo pageInfo = wrapper.data.pages;
        if (pageInfo == null || pageInfo.getCurrentPage() <= 1) {
            mInfos.clear();
        }
        if (wrapper.data.rdata != null) {
            mInfos.addAll(wrapper.data.rdata);
        }
        mPageInfo = pageInfo;
        if (mInfos.isEmpty()) {
            onLoadEmpty();
            return;
        }
        onLoadSuccess();
        if (pageInfo == null || pageInfo.getIsLastPage() == 1) {
            mListView.onLoadComplete();
        } else {
            mListView.onLoadSuccess();
        }
    }

    @Override
    public void uiDataError(VolleyError error) {
        error.printStackTrace();
        onPageFailed();
    }

    /**
     * 已有数据时只在列表底部提示失败
     */
    private void onPageFailed() {
        if (mInfos.isEmpty()) {
            onLoadFailed();
        } else {
            mListView.onLoadFailed();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mEmptyReceiver.registerReceiver(getContext(), new IntentFilter("action_load_maked_empty_page"));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mEmptyReceiver.unregisterReceiver();
    }

    /**
     * 删光最后一个脚本后显示空页面
     */
    private final com.kaopu.core.basecontent.receiver.BroadcastReceiver mEmptyReceiver =
            new com.kaopu.core.basecontent.receiver.BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    onLoadEmpty();
                }
            };
}
