/*
 * Shows a topic page with a title, a header image and a list of games, all loaded for the TagId
 * passed in the Intent. An HttpHelper drives the load states shown over the page layout. Its
 * ILoadData callback asks the presenter to send the request. The presenter reports back through
 * onLoadStart, onLoadSuccess, onLoadFailed, onLoadEmpty and onLoadComplete, which forward to the
 * helper. It also calls setHeadViewData and loadsuccess, which fill the title, the header and the
 * list. The list mInfos is shared by the activity and the adapter, so updates change it in place.
 */
package com.zalrezo.gundam.fengwo.ydl.ui.activity;

import android.app.ActionBar;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.adapter.WrapAdapter;
import com.zalrezo.gundam.fengwo.ydl.bean.YDLTopicPageGameInfo;
import com.zalrezo.gundam.fengwo.ydl.bean.YDLTopicPageTitleInfo;
import com.zalrezo.gundam.fengwo.ydl.inf.YDLTopicPageActivityContract;
import com.zalrezo.gundam.fengwo.ydl.presenter.YDLTopicPageActivityPresenter;
import com.zalrezo.gundam.fengwo.ydl.ui.adapter.YDLTopicPageActivityAdapter;
import com.zalrezo.gundam.fengwo.ydl.ui.view.YDLTopicPageHeadView;
import com.zalrezo.gundam.fengwoscript.ui.local.FwScriptLocalLoadHelper;
import com.zalrezo.gundam.fengwoscript.ui.local.LocalDefaultSwipeRefreshLayout;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.kaopu.core.basecontent.loadstate.helper.HttpHelper;
import com.kaopu.core.basecontent.loadstate.inf.ILoadData;

import java.util.ArrayList;
import java.util.List;

/**
 * TopicPageActivity
 */

public class YDLTopicPageActivity extends BaseLocalActionbarActivity implements View.OnClickListener, YDLTopicPageActivityContract.IView {
    private RecyclerView mRcy;
    private ImageView mImgBack;
    private TextView mTxtTitle;
    private WrapAdapter<YDLTopicPageActivityAdapter> mWrapAdapter;
    private YDLTopicPageActivityAdapter mAdapter;
    private YDLTopicPageActivityPresenter mPresenter;
    private List<YDLTopicPageGameInfo> mInfos;
    private YDLTopicPageHeadView mHeadView;
    private LocalDefaultSwipeRefreshLayout mSrfly;
    private LinearLayout mLlaAllLayout;
    private HttpHelper mHttpHelper;
    private android.view.View.OnClickListener onClickListener;
    /**
     * Topic id from the Intent, which is 0 when the "TagId" extra is missing; it is passed to the
     * presenter.
     */
    private int TagId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ydl_topic_page);

        try {
            if (Build.VERSION.SDK_INT < 19) {
                ActionBar actionBar = getActionBar();
                actionBar.hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        mSrfly = (LocalDefaultSwipeRefreshLayout) findViewById(R.id.activity_ydl_topic_page_swrf_ly);
        mLlaAllLayout = (LinearLayout) findViewById(R.id.activity_ydl_topic_page_lla_parent);
        mRcy = (RecyclerView) findViewById(R.id.activity_ydl_topic_page_rcy);
        mImgBack = (ImageView) findViewById(R.id.activity_ydl_topic_page_img_back);
        mTxtTitle = (TextView) findViewById(R.id.activity_ydl_topic_page_txt_title);
    }

    @Override
    public void initData() {
        TagId = getIntent().getIntExtra("TagId", 0);
        mPresenter = new YDLTopicPageActivityPresenter(this, this, TagId);
        mInfos = new ArrayList<>();

        // This listener must exist before getLoadEmpty is called below, because the no-data view
        // is built with it; otherwise that view would get a null listener. It reads mHttpHelper
        // only when clicked, after the helper is assigned.
        onClickListener = new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // A retry tap on the empty or error view starts the whole load again through
                // firstdata.
                mHttpHelper.firstdata();
            }
        };

        // The page argument is ignored. The first load and every retry call sendRequest.
        mHttpHelper = new HttpHelper(new FwScriptLocalLoadHelper(BaseApplication.getInstance(), mLlaAllLayout, null, getLoadEmpty(), null, onClickListener), new ILoadData() {
            @Override
            public void loadData(int page) {
                mPresenter.sendRequest();
            }
        });

        // firstdata starts the first load, which reaches mPresenter.sendRequest through the
        // ILoadData callback above.
        mHttpHelper.firstdata();


        mRcy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter holds the same mInfos instance, so loadsuccess must change this list rather
        // than replace it.
        mAdapter = new YDLTopicPageActivityAdapter(this, mInfos);
        mAdapter.setOnItemClickListener(mPresenter.itemOnclickListener());
        mWrapAdapter = new WrapAdapter<YDLTopicPageActivityAdapter>(mAdapter);

        mWrapAdapter.adjustSpanSize(mRcy);
        mRcy.setAdapter(mWrapAdapter);

        // The header is added to the wrapper adapter, so it is shown above the game rows.
        // mHeadView must exist before setHeadViewData can use it.
        addHeadView();

    }

    private void addHeadView() {
        //添加头部
        mHeadView = new YDLTopicPageHeadView(this);
        mWrapAdapter.addHeaderView(mHeadView);
    }

    private android.view.View getLoadEmpty() {

        return LoadstatueViewFactory.getNoDataView2(this, mLlaAllLayout,onClickListener);

    }

    @Override
    public void initListener() {
        mSrfly.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.sendRequest();
            }
        });
        // The refresh listener is set, but the layout starts disabled, so pull to refresh does
        // nothing until something enables it, for example through getSrfly.
        mSrfly.setEnabled(false);
        mImgBack.setOnClickListener(this);
    }

    @Override
    public void initActionBar() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_ydl_topic_page_img_back:
                finish();
                break;
        }
    }

    @Override
    public void onLoadFailed() {
        mHttpHelper.onLoadFailed();
    }

    @Override
    public void onLoadSuccess() {
        mHttpHelper.onLoadSuccess();
    }

    @Override
    public void onLoadComplete() {
        // Completion is forwarded to the same helper call as onLoadSuccess.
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
    public void setHeadViewData(YDLTopicPageTitleInfo info) {
        // The page title goes to the top bar and the image URL goes to the header view.
        mTxtTitle.setText(info.PageTitle);
        mHeadView.setData(info.ImgUrl);

    }

    @Override
    public void loadsuccess(List<YDLTopicPageGameInfo> infos) {
        // Clearing and refilling keeps the list instance the adapter reads. For example, 3 old
        // games and 5 new ones leave 5 rows after notifyDataSetChanged.
        mInfos.clear();
        mInfos.addAll(infos);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public LocalDefaultSwipeRefreshLayout getSrfly() {
        return mSrfly;
    }
}
