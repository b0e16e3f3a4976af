/*
 * Lists a topic's items in a vertical recycler view and forwards load-state changes to an
 * HttpHelper that switches between loading, empty, failed and content states. initView must run
 * before initData, because the helper is built around the recycler view. refreshDataView builds
 * the stored title, download URL, package and download flag once and then hands them and the
 * stored topic list to a lazily created adapter.
 */
package com.zalrezo.gundam.fengwo.index.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.zalrezo.core.widget.recyclerview.LoadRecyclerView;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.index.bean.TopicCollInfo;
import com.zalrezo.gundam.fengwo.index.ui.adapter.TopicCollRunItemAdapter;
import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.wight.base.ui.BaseView;
import com.zalrezo.gundam.wight.help.LocalLoadHelper;
import com.zalrezo.gundam.wight.help.OnClickListenerWrapper;
import com.kaopu.core.basecontent.loadstate.helper.HttpHelper;
import com.kaopu.core.basecontent.loadstate.inf.ILoadData;

import java.util.List;

public class TopicCollRunView extends BaseView {

    private LoadRecyclerView mRecyclerView;
    private TopicCollRunItemAdapter mAdapter;
    /**
     * Built on the first refreshDataView call and never replaced.
     */
    private TopicCollInfo.OpenTypeList openTypeList;
    private HttpHelper mHttpHelper;

    public TopicCollRunView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.base_recycler_view, this);
        mRecyclerView = (LoadRecyclerView) this.findViewById(R.id.recycler_view_list);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void initData() {
        // The retry click on the load-state views restarts loading through firstdata; the
        // ILoadData callback does nothing, so paging requests have no effect.
        mHttpHelper = new HttpHelper(new LocalLoadHelper(getContext(), mRecyclerView, null, getEmptyView(), null, new OnClickListener() {
            @Override
            public void onClick(View v) {
                mHttpHelper.firstdata();
            }
        }), new ILoadData() {
            @Override
            public void loadData(int i) {

            }
        });
    }

    @Override
    public void initListener() {

    }

    public void refreshDataView(List<TopicInfo> list, String... args) {
        boolean isColl = false;
        if (this.openTypeList == null) {
            openTypeList = new TopicCollInfo.OpenTypeList();
            // Needs at least four args; with fewer, the fields stay unset while the list is still
            // stored.
            if (args != null && args.length > 3) {
                openTypeList.Title = args[0];
                openTypeList.DownUrl = args[1];
                openTypeList.Package = args[2];
                // Only the exact string "0" gives isDown 0; any other value gives 1, so ("T",
                // "url", "pkg", "2") sets isDown to 1.
                if (args[3].equals("0")) {
                    openTypeList.isDown = 0;
                } else {
                    openTypeList.isDown = 1;
                }
                // isColl is true only on a first call that has all four args. Later calls pass false while
                // reusing the stored values.
                isColl = true;
            }
            // Later calls skip this block, so their list argument is ignored and the first call's
            // list is passed again.
            this.openTypeList.TopicList = list;
        }

        if (mAdapter == null) {
            mAdapter = new TopicCollRunItemAdapter(getContext());
            mRecyclerView.setAdapter(mAdapter);
        }

        // Each call hands the adapter the full stored list again rather than only new items.
        mAdapter.addData(this.openTypeList.TopicList, isColl, this.openTypeList.DownUrl, this.openTypeList.Package, this.openTypeList.Title, this.openTypeList.isDown);
    }

    /**
     * Like the other load methods below, this needs initData to have created mHttpHelper.
     */
    public void firdata() {
        mHttpHelper.firstdata();
    }

    public void onLoadStart() {
        mHttpHelper.onLoadStart();
    }

    public void onLoadFailed() {
        mHttpHelper.onLoadFailed();
    }

    public void onLoadEmpty() {
        mHttpHelper.onLoadEmpty();
    }

    public void onLoadSuccess() {
        mHttpHelper.onLoadSuccess();
    }

    public View getEmptyView() {
        // The empty view's click listener does nothing.
        return LoadstatueViewFactory.getEmptyViewNewRun(getContext(), mRecyclerView, OnClickListenerWrapper.getLoadViewOnClick(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }));
    }
}
