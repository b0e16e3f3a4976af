/*
 * Shows a paged list of notices. initView builds a RecyclerView and wraps its adapter in
 * WrapAdapter so a footer can be appended. initData creates an HttpHelper that manages load states
 * and hands each load to the presenter. The presenter reports back through the IYGJ3NoticeMsgView
 * callbacks. The load-state methods forward to the helper, setNoticeAdapter adds rows,
 * loadNextPageDataView adds the tap-to-load footer, and setLoadViewText marks the end of the list.
 */
package com.zalrezo.gundam.cloudhook.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.cloudhook.adapter.YGJ3NoticeMsgAdapter;
import com.zalrezo.gundam.cloudhook.inf.IYGJ3NoticeMsgView;
import com.zalrezo.gundam.cloudhook.presenter.YGJ3NoticeMsgPresenter;
import com.zalrezo.gundam.fengwo.adapter.WrapAdapter;
import com.zalrezo.gundam.fengwo.bean.YGJ3NoticeInfo;
import com.zalrezo.gundam.fengwoscript.ui.local.FwScriptLocalLoadHelper;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.kaopu.core.basecontent.loadstate.helper.HttpHelper;
import com.kaopu.core.basecontent.loadstate.inf.ILoadData;

import java.util.List;

/**
 * 通知列表
 */
public class YGJ3NoticeMsgActivity extends BaseLocalActionbarActivity implements View.OnClickListener, IYGJ3NoticeMsgView {

    private View backBtn;
    private RecyclerView mRecyclerView;
    private TextView mLoadMoreText;
    private View mEmptyView;
    private YGJ3NoticeMsgAdapter mAdapter;
    private WrapAdapter<YGJ3NoticeMsgAdapter> wrapAdapter;
    private YGJ3NoticeMsgPresenter mPresenter;
    private HttpHelper mHttpHelper;
    /**
     * Set once the footer has been added, so later calls to loadNextPageDataView for further pages
     * do not append a second footer.
     */
    boolean isShowMore = false;

    @Override
    public void initActionBar() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set here, before the findViewById lookups in initView, or those
        // lookups return null.
        setContentView(R.layout.activity_ygj3_notice_msg);
    }

    @Override
    public void initView() {
        this.backBtn = findViewById(R.id.btn_back);
        this.mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        this.mEmptyView = findViewById(R.id.emptyView);

        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.mRecyclerView.setHasFixedSize(true);
        this.mAdapter = new YGJ3NoticeMsgAdapter(this);
        // Rows are held by mAdapter, but the RecyclerView is given the wrapper, so the wrapper is
        // the adapter that must be notified of changes.
        wrapAdapter = new WrapAdapter<YGJ3NoticeMsgAdapter>(mAdapter);
        this.mRecyclerView.setAdapter(wrapAdapter);
        mPresenter = new YGJ3NoticeMsgPresenter(this, this);
    }

    @Override
    public void initData() {
        // The retry listener reads mHttpHelper only when clicked, and by then the assignment below
        // has completed.
        mHttpHelper = new HttpHelper(new FwScriptLocalLoadHelper(BaseApplication.getInstance(), mRecyclerView, null, null, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHttpHelper.firstdata();
            }
        }), new ILoadData() {
            @Override
            public void loadData(int page) {
                // The page argument is ignored, and the presenter is asked to load without it.
                mPresenter.loadData();
            }
        });
        mHttpHelper.firstdata();
    }

    @Override
    public void initListener() {
        this.backBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadFailed() {
        // Each load-state callback from the presenter forwards to the helper built in initData.
        mHttpHelper.onLoadFailed();
    }

    @Override
    public void onLoadSuccess() {
        mHttpHelper.onLoadSuccess();
    }

    @Override
    public void onLoadComplete() {
        // Completion is reported to the helper in the same way as a success.
        mHttpHelper.onLoadSuccess();
    }

    @Override
    public void onLoadEmpty() {
        mHttpHelper.onLoadEmpty();
    }

    @Override
    public void onLoadStart() {
        mHttpHelper.onLoadStart();
    }

    @Override
    public void loadNextPageDataView() {
        if (!isShowMore) {
            View footerLoadMoreView = LayoutInflater.from(this).inflate(R.layout.ygj3_load_next_page, mRecyclerView, false);
            mLoadMoreText = (TextView) footerLoadMoreView.findViewById(R.id.loadMoreText);
            footerLoadMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each footer tap asks the helper for the next page; the presenter loads the
                    // page after the last one it received.
                    mHttpHelper.loadData();
                }
            });
            // The footer goes through the wrapper rather than mAdapter, so it sits after the
            // notice rows.
            wrapAdapter.addFooterView(footerLoadMoreView);
            isShowMore = true;
        }
    }

    @Override
    public void setNoticeAdapter(List<YGJ3NoticeInfo> ygj3NoticeInfos) {
        mAdapter.addData(ygj3NoticeInfos);
        // The notification goes to wrapAdapter because it, not mAdapter, is attached to the
        // RecyclerView.
        wrapAdapter.notifyDataSetChanged();
    }

    @Override
    public void setNoDataView(int len) {
        // len is passed straight to setVisibility, so callers must supply View.VISIBLE,
        // View.INVISIBLE or View.GONE rather than a count.
        this.mEmptyView.setVisibility(len);

    }

    @Override
    public void setLoadViewText() {
        // mLoadMoreText exists only after loadNextPageDataView has inflated the footer. Before
        // that, the end-of-list text is skipped.
        if (mLoadMoreText != null) {
            mLoadMoreText.setText("无更多数据");
        }
    }
}
