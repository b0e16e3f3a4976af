/*
 * Picks one of three layouts at construction: an emulator notice, a fallback panel for devices
 * below API 21, or a presenter-driven strategy list. The constructor inflates and wires the views,
 * lets FreeRootViewPresenter register itself through setPresenter, then has initData choose the
 * branch. Only the list branch creates mHttpHelper and starts the presenter, which can reach the
 * RecyclerView through getStrategyRecycler. A guide image covering the content stays visible until
 * it is tapped once, and shared preferences remember that tap. Clicks on the three fallback links
 * open a web page or another view.
 */
package com.zalrezo.gundam.fengwo.rootview;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.pxkj.tools.loadstate.helper.HttpHelper;
import com.zalrezo.gundam.fengwo.pxkj.tools.loadstate.helper.PXKJLocalLoadHelper;
import com.zalrezo.gundam.fengwo.pxkj.ui.contract.FreeRootViewContract;
import com.zalrezo.gundam.fengwo.pxkj.ui.presenter.FreeRootViewPresenter;
import com.zalrezo.gundam.fengwo.ui.widget.YDLhookView;
import com.zalrezo.gundam.fengwoscript.util.CocUtil;
import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.SharepreferenceUtils;

public class FreeRootView extends RelativeLayout implements View.OnClickListener,
        FreeRootViewContract.IFreeRootViewView {

    private RecyclerView strategyRecycler;
    private LinearLayout mFlaiLayout;
    private TextView mSimulator;
    private TextView mTowebview;
    private TextView mYDLView;
    private ImageView mBgimg;
    private HttpHelper mHttpHelper;
    private FreeRootViewContract.IFreeRootViewPresenter iPresenter;

    /**
     * Delegates to the two-argument constructor, so the log line runs after full initialization,
     * initData included.
     */
    public FreeRootView(Context context) {
        this(context, null);
        CLog.i(FreeRootView.class.getSimpleName(), "contruct:" + hashCode());
    }

    public FreeRootView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: views must be inflated before the presenter is created, and the presenter
     * must be set before initData calls start.
     */
    public FreeRootView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initListener();
        new FreeRootViewPresenter(this);
        initData();
    }

    public void initData() {
        CLog.i(FreeRootView.class.getSimpleName(), "initData --- contruct:" + hashCode());
        // The emulator check wins over the API level. For example, an emulator on API 19 takes
        // this branch and shows only the tutorial link.
        if (CocUtil.isEmulator1(getContext())) {
            strategyRecycler.setVisibility(GONE);
            mFlaiLayout.setVisibility(VISIBLE);
            mSimulator.setVisibility(VISIBLE);
            mTowebview.setVisibility(GONE);
            mYDLView.setVisibility(GONE);
        } else if (Build.VERSION.SDK_INT < 21) {
            strategyRecycler.setVisibility(GONE);
            mFlaiLayout.setVisibility(VISIBLE);
            mSimulator.setVisibility(GONE);
            mTowebview.setVisibility(VISIBLE);
            mYDLView.setVisibility(VISIBLE);
        } else {
            strategyRecycler.setVisibility(VISIBLE);
            mFlaiLayout.setVisibility(GONE);
            // The helper manages load states around strategyRecycler, using the loading view from
            // getLoadLoadingView. Its click callback has no body, so tapping a state view does
            // nothing.
            mHttpHelper = new HttpHelper(new PXKJLocalLoadHelper(getContext(), strategyRecycler,
                    getLoadLoadingView(), null, null, v -> {
            }));
            // start runs only in this branch, so the presenter never loads on emulators or on
            // devices below API 21.
            iPresenter.start();
        }
    }

    private void initListener() {
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_free_rootview, this);
        strategyRecycler = (RecyclerView) findViewById(R.id.id_linear_recycler);
        mFlaiLayout = (LinearLayout) findViewById(R.id.fail_layoutl);
        mSimulator = (TextView) findViewById(R.id.simulator);
        mTowebview = (TextView) findViewById(R.id.towebview);
        mYDLView = (TextView) findViewById(R.id.ydl_view);
        mBgimg = (ImageView) findViewById(R.id.fist_image);
        mBgimg.setOnClickListener(this);
        mSimulator.setOnClickListener(this);
        mTowebview.setOnClickListener(this);
        mYDLView.setOnClickListener(this);
        // A fixed size lets the RecyclerView skip re-measuring itself when the adapter contents
        // change.
        strategyRecycler.setHasFixedSize(true);
        strategyRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Runs during construction, so the guide image's visibility is settled before any click.
        isShowBgimage();
    }

    private void isShowBgimage() {
        // The flag defaults to false, so the guide image shows until the first tap on it stores
        // true.
        boolean fist = SharepreferenceUtils.getSharedPreferencesToBoolean("IS_FIST_LODA_FROOT", false);
        if (fist) {
            mBgimg.setVisibility(GONE);
        } else {
            mBgimg.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setPresenter(FreeRootViewContract.IFreeRootViewPresenter presenter) {
        iPresenter = presenter;
    }

    @Override
    public Context getCurrentContext() {
        return getContext();
    }

    /**
     * close has no body, so calls from the presenter have no effect.
     */
    @Override
    public void close() {

    }

    @Override
    public RecyclerView getStrategyRecycler() {
        return strategyRecycler;
    }

    @Override
    public void onClick(View v) {
        // Each of the four views' ids is checked in turn against the clicked id with separate ifs.
        int id = v.getId();
        if (id == mSimulator.getId()) {
            // The simulator link and the web view link open the same in-app web page activity with
            // the same title; only the address differs.
            IntentUtil.toSimpleWebViewActivity(v.getContext(), "https://docs.example/note/674215", "挂机教程");
        }
        if (id == mTowebview.getId()) {
            IntentUtil.toSimpleWebViewActivity(v.getContext(), "http://key.example/", "挂机教程");
        }
        if (id == mYDLView.getId()) {
            // The target view is passed to toGunDamMainActivity as its class name string.
            String toViewName = YDLhookView.class.getName();
            IntentUtil.toGunDamMainActivity(v.getContext(), toViewName);
        }
        if (id == mBgimg.getId()) {
            mBgimg.setVisibility(GONE);
            // Storing true makes isShowBgimage hide the guide image on every later construction of
            // this view.
            SharepreferenceUtils.setSharePreferencesToBoolean("IS_FIST_LODA_FROOT", true);
        }
    }

    /**
     * These forwarders use mHttpHelper, which only the list branch of initData creates; they are
     * reached through the presenter that the same branch starts.
     */
    @Override
    public void showLoading() {
        mHttpHelper.onLoadStart();
    }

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
        // Completion maps to the same success state as showSuccess.
        mHttpHelper.onLoadSuccess();
    }

    /**
     * Builds the loading view with strategyRecycler as its reference view, for the helper in the
     * list branch.
     */
    private View getLoadLoadingView() {
        return LoadstatueViewFactory.getLoadLoadingView(getContext(), strategyRecycler);
    }
}
