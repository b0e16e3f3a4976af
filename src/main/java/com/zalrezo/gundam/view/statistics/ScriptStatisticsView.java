package com.zalrezo.gundam.view.statistics;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.adapter.ScriptStatisticsAdapter;
import com.zalrezo.gundam.model.ResultLWrapper;
import com.zalrezo.gundam.model.ScriptStatisticsInfo;
import com.zalrezo.gundam.model.StatisticsDataResultInfo;
import com.zalrezo.gundam.utils.http.HttpUtil;

/**
 * 作者统计的脚本页：今日、昨日活跃人数，以及每个脚本的日活（分页）。
 */
public class ScriptStatisticsView extends BaseStatisticsView<ScriptStatisticsInfo> {

    private ScriptStatisticsAdapter mAdapter;

    public ScriptStatisticsView(Context context) {
        super(context, "http://stats.example/api/ScriptLiving?", R.string.statistics_script_name, R.string.statistics_day_living);
        mAdapter = new ScriptStatisticsAdapter(context, mInfos);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void invalidateViews() {
        mAdapter.notifyDataSetChanged(mInfos);
    }

    @Override
    public Object getData(String json) {
        return HttpUtil.dataSwitch(json, new TypeToken<ResultLWrapper<ScriptStatisticsInfo[]>>() {
        });
    }

    @Override
    protected void showDataInfo(StatisticsDataResultInfo dataInfo) {
        mTodayTv.setText(getContext().getString(R.string.statistics_today_living, dataInfo.getTodayLiving()));
        mYesterdayTv.setText(getContext().getString(R.string.statistics_yesterday_living, dataInfo.getYesterdayLiving()));
    }
}
