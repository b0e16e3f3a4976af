/*
 * Search result panel that shows either a list of matching games or a no-data layout. The
 * presenter owns the result list. setData asks the presenter to match a keyword, then shows the
 * RecyclerView when the list is non-empty and the no-data layout otherwise. At construction the
 * panel builds the adapter right away only if YDLManager's game cache has entries; otherwise the
 * adapter is built on the first setData that finds matches. Touches on the panel hide the soft
 * keyboard.
 */
package com.zalrezo.gundam.fengwo.ydl.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.ydl.inf.YDLSearchGameHasDataViewContract;
import com.zalrezo.gundam.fengwo.ydl.presenter.YDLSearchGameHasDataPresenter;
import com.zalrezo.gundam.fengwo.ydl.ui.activity.YDLSearchGameActivity;
import com.zalrezo.gundam.fengwo.ydl.ui.adapter.YDLSearchGameHasDataRcyAdapter;
import com.zalrezo.gundam.fengwo.ydl.widget.SoftInputUtil;
import com.zalrezo.gundam.manager.ydl.YDLManager;
import com.zalrezo.gundam.utils.CLog;

public class YDLSearchGameHasDataView extends RelativeLayout implements
        YDLSearchGameHasDataViewContract.IView {

    private RecyclerView mRecyclerView;
    private LinearLayout mLlaNotData;

    /**
     * This context is used for inflation, for the adapter and for hiding the keyboard.
     * onTouchEvent casts it to YDLSearchGameActivity, so the view must be created with that
     * Activity.
     */
    private Context mContext;
    private YDLSearchGameHasDataRcyAdapter mAdapter;
    private YDLSearchGameHasDataPresenter mPresenter;

    public YDLSearchGameHasDataView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public YDLSearchGameHasDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public YDLSearchGameHasDataView(Context context, AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    /**
     * If the cache was empty at construction, mAdapter is created here on the first non-empty match.
     */
    public void setData(String keyword) {
        // Both the size check below and the adapter read mPresenter.getInfos() after this call.
        mPresenter.matchSearchData(keyword);

        // Example: with 5 cached games, a keyword matching none shows the no-data layout and keeps
        // the adapter. A later keyword matching 2 notifies the adapter and shows the list again.
        if (mPresenter.getInfos().size() > 0) {
            if (mAdapter == null) {
                initAdapter();
            }
            mAdapter.notifyDataSetChanged();
            mLlaNotData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mLlaNotData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(
                R.layout.view_ydl_search_game_has_data, this);
        mRecyclerView = (RecyclerView) findViewById(R.id.ydl_search_game_has_view_rcy);
        mLlaNotData = (LinearLayout) findViewById(R.id.ydl_search_game_has_view_lla_no_data);

        mPresenter = new YDLSearchGameHasDataPresenter(this);
        // The layout manager, adapter and click listener are created in this branch; a cache
        // filled after construction is picked up by setData on its first match.
        if (YDLManager.getInstance().mCloudHookChooseGameInfos != null && YDLManager.getInstance().mCloudHookChooseGameInfos.size() > 0) {

            // These logs only report the cache size and topic names before any matching.
            CLog.d(YDLSearchGameHasDataView.class.getSimpleName(), "未匹配前的缓存数据 infos:size->" + YDLManager.getInstance().mCloudHookChooseGameInfos.size());
            for (int i = 0; i < YDLManager.getInstance().mCloudHookChooseGameInfos.size(); i++) {
                CLog.d(YDLSearchGameHasDataView.class.getSimpleName(), "未匹配前的缓存数据 info:" + YDLManager.getInstance().mCloudHookChooseGameInfos.get(i).TopicName);
            }

            initAdapter();

            mLlaNotData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);

        } else {
            mLlaNotData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    private void initAdapter() {
        // A vertical list, one game per row.
        LinearLayoutManager llamg_introduction = new LinearLayoutManager(mContext);
        llamg_introduction.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llamg_introduction);
        // 设置固定大小
        mRecyclerView.setHasFixedSize(true);
        // 创建Adapter，并指定数据集
        mAdapter = new YDLSearchGameHasDataRcyAdapter(mContext,mPresenter.getInfos());
        // The item click listener comes from the presenter, which handles what a tapped result
        // does.
        mAdapter.setOnItemClickListener(mPresenter.onItemClick());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public Context getMyContext() {
        return mContext;
    }

    /**
     * Called when the user touches the screen in touch mode.
     *
     * @param ev The motion event.
     * @return True if the event was handled, false otherwise.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 触摸时隐藏软键盘
        SoftInputUtil.hideInputMethod(((YDLSearchGameActivity) mContext));
        // Returning false leaves the touch unconsumed, so it keeps going to the parents, and the
        // keyboard is hidden for every event that reaches this view.
        return false;
    }
}
