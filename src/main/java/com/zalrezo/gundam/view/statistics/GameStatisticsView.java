package com.zalrezo.gundam.view.statistics;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.GameStatisticsDetailActivity;
import com.zalrezo.gundam.adapter.StatisticsGameAdapter;
import com.zalrezo.gundam.model.GameStatisticsInfo;
import com.zalrezo.gundam.model.ResultLWrapper;
import com.zalrezo.gundam.model.StatisticsDataResultInfo;
import com.zalrezo.gundam.utils.http.HttpUtil;

/**
 * 作者统计的游戏页：今日、昨日下载数，以及每个游戏的下载数（分页），点击进入该游戏的每日详情。
 */
public class GameStatisticsView extends BaseStatisticsView<GameStatisticsInfo> implements AdapterView.OnItemClickListener {

    private StatisticsGameAdapter mAdapter;

    public GameStatisticsView(Context context) {
        super(context, "http://stats.example/api/GameDownList?", R.string.statistics_game_name, R.string.statistics_day_down);
        mAdapter = new StatisticsGameAdapter(context, mInfos);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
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
    protected void showDataInfo(StatisticsDataResultInfo dataInfo) {
        mTodayTv.setText(getContext().getString(R.string.statistics_today_down, dataInfo.getTodayDownCount()));
        mYesterdayTv.setText(getContext().getString(R.string.statistics_yesterday_down, dataInfo.getYesterdayDownCount()));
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
