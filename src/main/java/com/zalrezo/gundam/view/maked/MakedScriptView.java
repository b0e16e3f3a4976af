package com.zalrezo.gundam.view.maked;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.reflect.TypeToken;
import com.zalrezo.gundam.adapter.MakedListAdapter;
import com.zalrezo.gundam.fengwo.bean.respone.MyPublicMakedResultInfo;
import com.zalrezo.gundam.fengwoscript.bean.respone.result.ResultRdataWrapper;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.model.request.BaseIndexRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.view.loadview.listview.BasePageListView;
import com.zalrezo.gundam.view.loadview.listview.RefreshListView;

/**
 * “我制作的”里的脚本页：分页列出自己发布的脚本，可运行、删除、分享。
 */
public class MakedScriptView extends BasePageListView<TwitterInfo> {

    private MakedListAdapter mAdapter;

    public MakedScriptView(Context context) {
        super(context);
        initListView(new RefreshListView(context));
        mListView.setDividerHeight(1);
        addView(mListView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mAdapter = new MakedListAdapter(context, mInfos);
        mListView.setAdapter(mAdapter);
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
        onPageLoaded(wrapper.data.pages, wrapper.data.rdata);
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
