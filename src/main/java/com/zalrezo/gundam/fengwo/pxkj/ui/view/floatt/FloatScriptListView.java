/*
 * Shows a floating list of scripts under a header with a game icon and name, driven by a presenter
 * through the list view contract. The constructor inflates the views, wires the help button, then
 * creates the presenter and the load-state helper. The presenter's load is reached only through
 * the helper's loadData callback, which firstdata triggers on every attach. The show methods
 * forward the presenter's results to the helper, which switches between loading, error, empty and
 * content states around the swipe refresh layout.
 */
package com.zalrezo.gundam.fengwo.pxkj.ui.view.floatt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.core.widget.recyclerview.LoadRecyclerView;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.pxkj.ui.contract.FloatScriptListViewContract;
import com.zalrezo.gundam.fengwo.pxkj.ui.presenter.FloatScriptListViewPresenter;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.fengwoscript.ui.ScriptFeedBackView;
import com.zalrezo.gundam.fengwoscript.ui.adapter.ScriptRecyclerAdapter;
import com.zalrezo.gundam.fengwoscript.ui.local.FwScriptLocalLoadHelper;
import com.zalrezo.gundam.fengwoscript.ui.local.LocalDefaultSwipeRefreshLayout;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.kaopu.core.basecontent.loadstate.helper.HttpHelper;
import com.kaopu.core.basecontent.loadstate.inf.ILoadData;

import de.greenrobot.event.EventBus;

import patch.Floating.FloatingViewManager;

public class FloatScriptListView extends LinearLayout implements FloatScriptListViewContract.IFloatScriptListViewView {

    /**
     * Assigned by setPresenter while FloatScriptListViewPresenter is being constructed in
     * initData; it is null before that.
     */
    private FloatScriptListViewContract.IFloatScriptListViewPresenter iPresenter;

    private ScriptRecyclerAdapter adapter;
    private LoadRecyclerView mRecyclerView;
    private ImageView ivPopfaq;
    private LocalDefaultSwipeRefreshLayout mSrfly;
    private HttpHelper mHttpHelper;

    private ImageView ivTitleIcon;
    private TextView tvTitle;

    public FloatScriptListView(Context context) {
        super(context);
        initView();
        initListener();
        initData();
    }

    /**
     * Must run after initView, because the load helper wraps mSrfly, which initView finds.
     */
    private void initData() {
        // the presenter registers itself through setPresenter
        new FloatScriptListViewPresenter(this);
        iPresenter.start();

        mHttpHelper = new HttpHelper(new FwScriptLocalLoadHelper(getContext(), mSrfly,
                v -> {
                    if (v.getId() == R.id.go_feedback_tv) {
                        EventBus.getDefault().post(new Event.ScriptFuncCallBack(2, new ScriptFeedBackView(getContext())));
                    } else {
                        mHttpHelper.firstdata();
                    }
                }
        ), new ILoadData() {
            @Override
            public void loadData(int actionType) {
                // actionType is ignored; the first load and every retry reach the same presenter
                // load.
                iPresenter.load();
            }
        });

    }

    private void initListener() {
        ivPopfaq.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The help icon shows the floating button through FloatingViewManager rather than
                // changing anything in this list.
                FloatingViewManager.getInstance().showFloatingButton();
            }
        });
    }


    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.float_script_list, this);
        mSrfly = (LocalDefaultSwipeRefreshLayout) findViewById(R.id.swrf_ly);
        ivPopfaq = (ImageView) findViewById(R.id.pop_faq);
        ivTitleIcon = (ImageView) findViewById(R.id.game_image);
        tvTitle = (TextView) findViewById(R.id.game_name);
    }

    @Override
    public Context getCurrentContext() {
        return getContext();
    }

    @Override
    public void updateTitleCotnent(String title, String icon) {
        // pop_float_game_img is passed as the default image for the icon load.
        GlideManager.glide(getContext(), ivTitleIcon, icon, R.drawable.pop_float_game_img);
        tvTitle.setText(title);
    }

    @Override
    public void showLoading() {
        mHttpHelper.onLoadStart();
    }

    /**
     * No body. The helper leaves the loading state when a success, failure or empty call arrives.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showErr() {
        mHttpHelper.onLoadFailed();
    }

    @Override
    public void showEmpty() {
        mHttpHelper.onLoadEmpty();
    }

    @Override
    public void showSuccess() {
        mHttpHelper.onLoadSuccess();
    }

    @Override
    public void showComplete() {
        // Completion is shown the same way as success.
        mHttpHelper.onLoadSuccess();
    }

    @Override
    public void setPresenter(FloatScriptListViewContract.IFloatScriptListViewPresenter presenter) {
        iPresenter = presenter;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach starts a fresh first load, so reattaching the view reloads the list.
        mHttpHelper.firstdata();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The presenter's destory is called here, but the field keeps its reference, so a later
        // attach loads through the same presenter object.
        iPresenter.destory();
    }
}
