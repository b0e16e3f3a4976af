package com.zalrezo.gundam.view.maked;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.zalrezo.gundam.adapter.MakedGametAdapter;
import com.zalrezo.gundam.loadstate.BaseLoadStateRelativityLayout;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.WriterCanSendGameListRestltInfo;
import com.zalrezo.gundam.model.WriterCanSendGameListRestltItemInfo;
import com.zalrezo.gundam.model.request.BaseIndexRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * “我制作的”里的游戏页：作者可以发布帖子的游戏，可下载、发布或编辑游戏帖子。
 */
public class MakedGameView extends BaseLoadStateRelativityLayout {

    private ListView mListView;
    private MakedGametAdapter mAdapter;
    private final List<WriterCanSendGameListRestltItemInfo> mInfos = new ArrayList<WriterCanSendGameListRestltItemInfo>();

    public MakedGameView(Context context) {
        super(context);
        mListView = new ListView(context);
        mListView.setDividerHeight(1);
        addView(mListView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mAdapter = new MakedGametAdapter(context, mInfos);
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
            requestInfo.setUserID(LoginManager.getInstance().getUid());
            mActivityHttpHelper.sendGetRequest(this,
                    "http://app.example/api/WriterCanSendGameList?" + requestInfo.toPrames(),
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
        return HttpUtil.dataSwitch(json, new TypeToken<ResultWrapper<WriterCanSendGameListRestltInfo>>() {
        });
    }

    @Override
    public void uiDataSuccess(Object object) {
        ResultWrapper<WriterCanSendGameListRestltInfo> wrapper = (ResultWrapper<WriterCanSendGameListRestltInfo>) object;
        if (wrapper == null || wrapper.getCode() != 1 || wrapper.getData() == null) {
            onLoadFailed();
            return;
        }
        mInfos.clear();
        if (wrapper.getData().getGameList() != null) {
            mInfos.addAll(wrapper.getData().getGameList());
        }
        if (mInfos.isEmpty()) {
            onLoadEmpty();
        } else {
            onLoadSuccess();
        }
    }

    @Override
    public void uiDataError(VolleyError error) {
        error.printStackTrace();
        onLoadFailed();
    }
}
