/*
 * Lists hot activities in a vertical LoadRecyclerView. The notice header view sits above the items
 * through a WrapAdapter around HotActivityNewAdapter. initData sends one GET request through an
 * ActivityHttpHelper. The helper parses the response with the analysisJson field and hands the
 * result to the listener field. When the response is a success, its rdata list is appended to the
 * inner adapter and the wrapper is refreshed. Errors and failed parsing leave the list as it is.
 */
package com.zalrezo.gundam.fengwo.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.android.volley.VolleyError;
import com.zalrezo.core.widget.recyclerview.LoadRecyclerView;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.adapter.HotActivityNewAdapter;
import com.zalrezo.gundam.fengwo.adapter.WrapAdapter;
import com.zalrezo.gundam.fengwo.ui.view.ActNoticeHeadView;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.TopicsResultTotalInfo;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.google.gson.Gson;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

/**
 * 热门活动界面
 * 
 */
public class HotActActivity extends BaseLocalActionbarActivity {

    private LoadRecyclerView mRecyclerView;
    private HotActivityNewAdapter mAdapter;
    private WrapAdapter<HotActivityNewAdapter> mWrapAdapter;
    private ActNoticeHeadView actNoticeHeadView;
    private ActivityHttpHelper activityHttpHelper;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_hot_act);
        // Builds the adapters and header. This needs mRecyclerView to be assigned already by
        // initView, because the wrapper is attached to it here.
        addHeaderView();
    }

    /**
     * 添加顶部公告头部
     */
    public void addHeaderView() {
        mAdapter = new HotActivityNewAdapter(this);
        mWrapAdapter = new WrapAdapter<>(mAdapter);
        mWrapAdapter.adjustSpanSize(mRecyclerView);
        mRecyclerView.setAdapter(mWrapAdapter);
        actNoticeHeadView = new ActNoticeHeadView(this);
        actNoticeHeadView.init();
        mWrapAdapter.addHeaderView(actNoticeHeadView);
    }

    @Override
    public void initActionBar() {
        new ActionBarFactory().initActionbarForUnRight(HotActActivity.this, getResources().getString(R.string.fw_index_hot), null);
    }

    @Override
    public void initView() {
        mRecyclerView = (LoadRecyclerView) findViewById(R.id.recycler_hotview_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void initData() {
        // Uses the listener field, which is set during construction, so it already exists here.
        loadData(listener);
    }

    @Override
    public void initListener() {

    }

    /**
     * 请求数据
     */
    public void loadData(final IUIDataListener mListener) {
        String url = null;
        try {
            // If building the request parameters throws, url stays null and the request below is
            // still attempted with it.
            url = "http://service.example/api/GetSTListV1?" + new BaseRequestInfo().toPrames();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Created once and kept. Later calls reuse the listener given on the first call, even if a
        // different one is passed.
        if (activityHttpHelper == null) {
            activityHttpHelper = new ActivityHttpHelper(mListener, analysisJson);
        }
        try {
            activityHttpHelper.sendGetRequest(this, url, MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 数据回调接口
     */
    private IUIDataListener listener = new IUIDataListener() {
        @Override
        public void uiDataError(VolleyError error) {
        }

        @Override
        public void uiDataSuccess(Object data) {
            // The object here is whatever analysisJson returned; null means parsing failed.
            ResultWrapper<TopicsResultTotalInfo> result = (ResultWrapper<TopicsResultTotalInfo>) data;
            // Only a code of 1 with a non-null payload counts as success. New items are added to
            // the existing list, and notify goes through the wrapper that the RecyclerView holds.
            if (result != null && result.getCode() == 1 && result.getData() != null) {
                mAdapter.addData(result.getData().getRdata());
                mWrapAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Parses the raw response into a ResultWrapper. Any parse exception is caught and null is
     * returned, which the listener's null check then skips.
     */
    private IAnalysisJson analysisJson = new IAnalysisJson() {
        @Override
        public Object getData(String json) {
            Object o = null;
            try {
                // The anonymous TypeToken subclass keeps the generic type
                // ResultWrapper<TopicsResultTotalInfo>, so Gson can build the nested data type
                // rather than a raw map.
                ResultWrapper<TopicsResultTotalInfo> resultWrapper = new Gson().fromJson(json,
                        new com.google.gson.reflect.TypeToken<ResultWrapper<TopicsResultTotalInfo>>() {
                        }.getType());
                o = resultWrapper;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return o;
        }
    };

}
