package com.zalrezo.gundam.view.statistics;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.GameStatisticsDetailActivity;
import com.zalrezo.gundam.adapter.StatisticsGameAdapter;
import com.zalrezo.gundam.loadstate.BaseLoadStateRelativityLayout;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.GameStatisticsInfo;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.model.ResultForPageLWrapper;
import com.zalrezo.gundam.model.ResultLWrapper;
import com.zalrezo.gundam.model.StatisticsDataResultInfo;
import com.zalrezo.gundam.model.request.DailyLivingRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.view.loadview.footview.FootView;
import com.zalrezo.gundam.view.loadview.listview.RefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 作者统计的游戏页：今日、昨日下载数，以及每个游戏的下载数（分页），点击进入该游戏的每日详情。
 */
public class GameStatisticsView extends BaseLoadStateRelativityLayout implements AdapterView.OnItemClickListener {

    private static final int PAGE_SIZE = 20;

    private View mContent;
    private TextView mTodayTv;
    private TextView mYesterdayTv;
    private RefreshListView mListView;
    private StatisticsGameAdapter mAdapter;
    private final List<GameStatisticsInfo> mInfos = new ArrayList<GameStatisticsInfo>();
    private PageInfo mPageInfo;

    public GameStatisticsView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.statistics_view_layout, this);
        mContent = findViewById(R.id.statistics_content_ly);
        mTodayTv = (TextView) findViewById(R.id.statistics_today_tv);
        mYesterdayTv = (TextView) findViewById(R.id.statistics_yesterday_tv);
        mListView = (RefreshListView) findViewById(R.id.statistics_list_view);
        ((TextView) findViewById(R.id.statistics_name_title_tv)).setText(R.string.statistics_game_name);
        ((TextView) findViewById(R.id.statistics_count_title_tv)).setText(R.string.statistics_day_down);
        mListView.addBaseFootView(new FootView(context));
        mAdapter = new StatisticsGameAdapter(context, mInfos);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setIListViewCallBack(new RefreshListView.IListViewCallBack() {
            @Override
            public void onUpLoad() {
                loadData(mPageInfo == null ? 1 : mPageInfo.getCurrentPage() + 1);
            }
        });
    }

    @Override
    public View getContentView() {
        return mContent;
    }

    @Override
    public void loadData(int page) {
        try {
            DailyLivingRequestInfo info = new DailyLivingRequestInfo();
            info.setAuthorID(LoginManager.getInstance().getUid());
            info.setCurrentPage(page);
            info.setPageSize(PAGE_SIZE);
            mActivityHttpHelper.sendGetRequest(this, "http://stats.example/api/GameDownList?" + info.toPrames(),
                    MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void invalidateViews() {
        mAdapter.notifyDataSetChanged(mInfos);
    }

    @Override
    public Object getData(String json) {
        return HttpUtil.dataSwitch(json, new TypeToken<ResultLWrapper<GameStatisticsInfo[]>>() {
        });
    }

    @Override
    public void uiDataSuccess(Object object) {
        ResultLWrapper<GameStatisticsInfo[]> wrapper = (ResultLWrapper<GameStatisticsInfo[]>) object;
        if (wrapper == null || wrapper.getCode() != 1 || wrapper.getData() == null) {
            onPageFailed();
            return;
        }
        ResultForPageLWrapper<GameStatisticsInfo[]> data = wrapper.getData();
        StatisticsDataResultInfo dataInfo = data.getDataInfo();
        if (dataInfo != null) {
            mTodayTv.setText(getContext().getString(R.string.statistics_today_down, dataInfo.getTodayDownCount()));
            mYesterdayTv.setText(getContext().getString(R.string.statistics_yesterday_down, dataInfo.getYesterdayDownCount()));
        }
        mPageInfo = data.getPages();
        if (mPageInfo == null || mPageInfo.getCurrentPage() <= 1) {
            mInfos.clear();
        }
        if (data.getRdata() != null) {
            mInfos.addAll(Arrays.asList(data.getRdata()));
        }
        if (mInfos.isEmpty()) {
            onLoadEmpty();
            return;
        }
        onLoadSuccess();
        if (mPageInfo == null || mPageInfo.getIsLastPage() == 1) {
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

    private void onPageFailed() {
        if (mInfos.isEmpty()) {
            onLoadFailed();
        } else {
            mListView.onLoadFailed();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < 0 || position >= mInfos.size()) {
            return;
        }
        GameStatisticsInfo info = mInfos.get(position);
        Intent intent = new Intent(getContext(), GameStatisticsDetailActivity.class);
        intent.putExtra("gameid", String.valueOf(info.getGameID()));
        intent.putExtra("gamename", info.getGameName());
        getContext().startActivity(intent);
    }
}
