package com.kaopu.core.basecontent.loadstate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.kaopu.core.basecontent.loadstate.helper.LoadViewHelper;
import com.kaopu.core.basecontent.loadstate.inf.ILazyLoad;
import com.kaopu.core.basecontent.loadstate.inf.ILoadData;
import com.kaopu.core.basecontent.loadstate.inf.ILoadState;

/**
 * 带加载状态的布局：getContentView 给出的内容视图旁边放加载中、加载失败、空视图，
 * 按加载结果只显示其中一个。第一次切换状态时才取这些视图；firstdata 开始第一次加载。
 */
public abstract class LoadstateHttpRelativityLayout extends RelativeLayout implements ILoadData, ILoadState,
        ILazyLoad {

    protected Context mContext;

    protected View mContentView;

    protected View mLoadingView;

    protected View mLoadFailedView;

    protected View mEmptyView;

    private boolean isLoadViewInit;

    public LoadstateHttpRelativityLayout(Context context) {
        super(context);
        mContext = context;
    }

    public LoadstateHttpRelativityLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public LoadstateHttpRelativityLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    /**
     * 要切换显示的内容视图
     */
    public abstract View getContentView();

    public abstract View getLoadingView();

    public abstract View getLoadFailedView();

    public abstract View getEmptyView();

    /**
     * 加载数据
     */
    public abstract void loadData();

    /**
     * 加载成功后用新数据刷新视图
     */
    public abstract void invalidateViews();

    @Override
    public void firstdata() {
        onLoadStart();
        loadData();
    }

    private void initLoadView() {
        if (isLoadViewInit) {
            return;
        }
        isLoadViewInit = true;
        mContentView = getContentView();
        mLoadingView = getLoadingView();
        mLoadFailedView = getLoadFailedView();
        mEmptyView = getEmptyView();
    }

    @Override
    public void onLoadStart() {
        initLoadView();
        showLoadStart();
    }

    @Override
    public void onLoadSuccess() {
        initLoadView();
        showLoadSuccess();
        invalidateViews();
    }

    @Override
    public void onLoadFailed() {
        initLoadView();
        showLoadFailed();
    }

    @Override
    public void onLoadEmpty() {
        initLoadView();
        showLoadEmpty();
    }

    public void showLoadStart() {
        initLoadView();
        show(mLoadingView);
    }

    public void showLoadSuccess() {
        initLoadView();
        show(mContentView);
    }

    public void showLoadFailed() {
        initLoadView();
        show(mLoadFailedView);
    }

    public void showLoadEmpty() {
        initLoadView();
        show(mEmptyView);
    }

    private void show(View view) {
        LoadViewHelper.showOnly(view, mContentView, mLoadingView, mLoadFailedView, mEmptyView);
    }
}
