package com.zalrezo.gundam.view.statistics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.adapter.ScriptStatisticsAdapter;
import com.zalrezo.gundam.loadstate.BaseLoadStateRelativityLayout;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.model.ResultForPageLWrapper;
import com.zalrezo.gundam.model.ResultLWrapper;
import com.zalrezo.gundam.model.ScriptStatisticsInfo;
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
 * 作者统计的脚本页：今日、昨日活跃人数，以及每个脚本的日活（分页）。
 */
public class ScriptStatisticsView extends BaseLoadStateRelativityLayout {

    private static final int PAGE_SIZE = 20;

    private View mContent;
    private TextView mTodayTv;
    private TextView mYesterdayTv;
    private RefreshListView mListView;
    private ScriptStatisticsAdapter mAdapter;
    private final List<ScriptStatisticsInfo> mInfos = new ArrayList<ScriptStatisticsInfo>();
    private PageInfo mPageInfo;

    public ScriptStatisticsView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.statistics_view_layout, this);
        mContent = findViewById(R.id.statistics_content_ly);
        mTodayTv = (TextView) findViewById(R.id.statistics_today_tv);
        mYesterdayTv = (TextView) findViewById(R.id.statistics_yesterday_tv);
        mListView = (RefreshListView) findViewById(R.id.statistics_list_view);
        ((TextView) findViewById(R.id.statistics_name_title_tv)).setText(R.string.statistics_script_name);
        ((TextView) findViewById(R.id.statistics_count_title_tv)).setText(R.string.statistics_day_living);
        mListView.addBaseFootView(new FootView(context));
        mAdapter = new ScriptStatisticsAdapter(context, mInfos);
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
        return mContent;
    }

    @Override
    public void loadData(int page) {
        try {
            DailyLivingRequestInfo info = new DailyLivingRequestInfo();
            info.setAuthorID(LoginManager.getInstance().getUid());
            info.setCurrentPage(page);
            info.setPageSize(PAGE_SIZE);
            mActivityHttpHelper.sendGetRequest(this, "http://stats.example/api/ScriptLiving?" + info.toPrames(),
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
        return HttpUtil.dataSwitch(json, new TypeToken<ResultLWrapper<ScriptStatisticsInfo[]>>() {
        });
    }

    @Override
    public void uiDataSuccess(Object object) {
        ResultLWrapper<ScriptStatisticsInfo[]> wrapper = (ResultLWrapper<ScriptStatisticsInfo[]>) object;
        if (wrapper == null || wrapper.getCode() != 1 || wrapper.getData() == null) {
            onPageFailed();
            return;
        }
        ResultForPageLWrapper<ScriptStatisticsInfo[]> data = wrapper.getData();
        StatisticsDataResultInfo dataInfo = data.getDataInfo();
        if (dataInfo != null) {
            mTodayTv.setText(getContext().getString(R.string.statistics_today_living, dataInfo.getTodayLiving()));
            mYesterdayTv.setText(getContext().getString(R.string.statistics_yesterday_living, dataInfo.getYesterdayLiving()));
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
}
