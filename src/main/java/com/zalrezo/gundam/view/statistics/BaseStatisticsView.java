package com.zalrezo.gundam.view.statistics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultForPageLWrapper;
import com.zalrezo.gundam.model.ResultLWrapper;
import com.zalrezo.gundam.model.StatisticsDataResultInfo;
import com.zalrezo.gundam.model.request.DailyLivingRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.view.loadview.listview.BasePageListView;
import com.zalrezo.gundam.view.loadview.listview.RefreshListView;

import java.util.Arrays;

/**
 * 作者统计页的公共部分：顶部今日、昨日两项统计，下面按作者分页的列表。
 */
public abstract class BaseStatisticsView<T> extends BasePageListView<T> {

    private static final int PAGE_SIZE = 20;

    private View mContent;
    protected TextView mTodayTv;
    protected TextView mYesterdayTv;
    private String mUrl;

    /**
     * @param url        统计接口地址（带“?”，后接请求参数）
     * @param nameTitle  列表名称列的标题
     * @param countTitle 列表数量列的标题
     */
    public BaseStatisticsView(Context context, String url, int nameTitle, int countTitle) {
        super(context);
        mUrl = url;
        LayoutInflater.from(context).inflate(R.layout.statistics_view_layout, this);
        mContent = findViewById(R.id.statistics_content_ly);
        mTodayTv = (TextView) findViewById(R.id.statistics_today_tv);
        mYesterdayTv = (TextView) findViewById(R.id.statistics_yesterday_tv);
        ((TextView) findViewById(R.id.statistics_name_title_tv)).setText(nameTitle);
        ((TextView) findViewById(R.id.statistics_count_title_tv)).setText(countTitle);
        initListView((RefreshListView) findViewById(R.id.statistics_list_view));
    }

    /**
     * 显示今日、昨日的统计
     */
    protected abstract void showDataInfo(StatisticsDataResultInfo dataInfo);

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
            mActivityHttpHelper.sendGetRequest(this, mUrl + info.toPrames(), MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void uiDataSuccess(Object object) {
        ResultLWrapper<T[]> wrapper = (ResultLWrapper<T[]>) object;
        if (wrapper == null || wrapper.getCode() != 1 || wrapper.getData() == null) {
            onPageFailed();
            return;
        }
        ResultForPageLWrapper<T[]> data = wrapper.getData();
        if (data.getDataInfo() != null) {
            showDataInfo(data.getDataInfo());
        }
        onPageLoaded(data.getPages(), data.getRdata() == null ? null : Arrays.asList(data.getRdata()));
    }
}
