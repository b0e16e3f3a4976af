/*
 * Shows the empty-search panel: a three-column grid of hot words fetched by the presenter, wrapped
 * in an HttpHelper that switches the parent layout between loading, failure and empty states.
 * Every constructor inflates the layout before wiring data, because the helper and the grid need
 * the views found in initView. Retry clicks and the helper's loadData callback both mark loading
 * and call the presenter's sendRequest. Results come back through the contract methods:
 * loadSucessed replaces the grid contents, and the onLoad methods forward to the helper. Touching
 * the panel hides the soft keyboard.
 */
package com.zalrezo.gundam.fengwo.ydl.ui.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalrezo.core.widget.load.inf.ILoadViewState;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.ydl.bean.YDLSearchHotWordInfo;
import com.zalrezo.gundam.fengwo.ydl.inf.YDLSearchGameNotDataViewContract;
import com.zalrezo.gundam.fengwo.ydl.presenter.YDLSearchGameNotDataPresenter;
import com.zalrezo.gundam.fengwo.ydl.ui.activity.YDLSearchGameActivity;
import com.zalrezo.gundam.fengwo.ydl.ui.adapter.YDLSearchGameNotDataViewRcyAdapter;
import com.zalrezo.gundam.fengwo.ydl.widget.SoftInputUtil;
import com.zalrezo.gundam.fengwoscript.ui.local.FwScriptLocalLoadHelper;
import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.kaopu.core.basecontent.adapter.IAdapterHelp;
import com.kaopu.core.basecontent.loadstate.helper.HttpHelper;
import com.kaopu.core.basecontent.loadstate.inf.ILoadData;

import java.util.ArrayList;
import java.util.List;

public class YDLSearchGameNotDataView extends RelativeLayout implements YDLSearchGameNotDataViewContract.IView {
    private Context mContext;
    private YDLSearchGameNotDataPresenter mPresenter;
    private LinearLayout mLlaParent;
    private List<YDLSearchHotWordInfo> mResponeList;
    private RecyclerView mRcy;
    private YDLSearchGameNotDataViewRcyAdapter mAdapter;

    private HttpHelper mHttpHelper;
    private View.OnClickListener onClickListener;

    public YDLSearchGameNotDataView(Context context) {
        super(context);
        mContext = context;
        initView();
        initData();

    }

    public YDLSearchGameNotDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
        initData();
    }

    public YDLSearchGameNotDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
        initData();
    }

    public void initData() {
        mPresenter = new YDLSearchGameNotDataPresenter(this);

        // Built before the helper below because getLoadEmpty passes this listener to the empty
        // view; mHttpHelper is read only when a click happens, and by then it has been assigned.
        onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                mHttpHelper.onLoadStart();
                mPresenter.sendRequest();
            }
        };
        mHttpHelper = new HttpHelper(new FwScriptLocalLoadHelper(BaseApplication.getInstance(), mLlaParent, null, getLoadEmpty(), null, onClickListener), new ILoadData() {
            @Override
            public void loadData(int page) {
                mHttpHelper.onLoadStart();
                mPresenter.sendRequest();
            }
        });

        // The list and adapter are created after this call, so loadSucessed must not run before
        // initData returns, or it would find them null.
        mHttpHelper.firstdata();

        mResponeList = new ArrayList<>();
        // Three hot words per row.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        mRcy.setLayoutManager(manager);


        mAdapter = new YDLSearchGameNotDataViewRcyAdapter(mContext, mResponeList);
        // Item taps are handled by the presenter, not by this view.
        mAdapter.setOnItemClickListener(mPresenter.onItemClick());
        mRcy.setAdapter(mAdapter);
    }

    public void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_ydl_search_game_not_data, this);
        mLlaParent = (LinearLayout) findViewById(R.id.parent_lla);
        mRcy = (RecyclerView) findViewById(R.id.view_search_game_not_data_rcy);
    }

    @Override
    public void firdata() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Requires the view's context to be a YDLSearchGameActivity; any other context makes this
        // cast throw. Returning false leaves the touch unconsumed, so it still reaches the parent
        // after the keyboard is hidden.
        YDLSearchGameActivity searchGameActivity = (YDLSearchGameActivity) mContext;
        SoftInputUtil.hideInputMethod(searchGameActivity);
        return false;
    }

    private View getLoadEmpty() {
        return LoadstatueViewFactory.getNoDataView2(mContext, mLlaParent, onClickListener);
    }

    @Override
    public Context getMyContent() {
        return mContext;
    }

    @Override
    public void loadSucessed(List<YDLSearchHotWordInfo> ydlSearchHotWordInfos) {
        // Switches the helper to its success state first. It then replaces the contents of the
        // same list instance given to the adapter, rather than assigning a new list, and redraws
        // the grid.
        onLoadSuccess();
        mResponeList.clear();
        mResponeList.addAll(ydlSearchHotWordInfos);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public IAdapterHelp getAdapter() {
        return null;
    }

    @Override
    public ILoadViewState getIILoadViewState() {
        return null;
    }

    @Override
    public void onLoadStart() {
        mHttpHelper.onLoadStart();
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
    public void onLoadEmpty() {
        mHttpHelper.onLoadEmpty();
    }
}
