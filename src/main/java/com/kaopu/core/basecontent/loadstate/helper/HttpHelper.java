package com.kaopu.core.basecontent.loadstate.helper;

import com.kaopu.core.basecontent.loadstate.inf.ILoadData;
import com.kaopu.core.basecontent.loadstate.inf.ILoadState;

/**
 * 页面加载的流程：记当前页，调 ILoadData 加载，并按结果切换内容视图和加载中、失败、空视图
 */
public class HttpHelper implements ILoadState {

    /** showLoadHelper 的状态 */
    public static final int LOAD_SUCCESS = 0;
    public static final int LOAD_START = 1;
    public static final int LOAD_FAILED = 2;
    public static final int LOAD_EMPTY = 3;

    private LoadViewHelper mLoadViewHelper;

    private ILoadData mILoadData;

    /** 最近一次加载的页 */
    private int mPage = 1;

    public HttpHelper(LoadViewHelper.ILoadHelper loadHelper, ILoadData loadData) {
        this.mLoadViewHelper = new LoadViewHelper(loadHelper);
        this.mILoadData = loadData;
    }

    /**
     * 第一次加载：显示加载中，加载第一页
     */
    public void firstdata() {
        onLoadStart();
        load(1);
    }

    /**
     * 重新加载（无数据、无网络页面上的刷新）：同第一次加载
     */
    public void refreshData() {
        firstdata();
    }

    /**
     * 下拉刷新：加载第一页，不显示加载中
     */
    public void lundata() {
        load(1);
    }

    /**
     * 加载下一页
     */
    public void loadData() {
        load(mPage + 1);
    }

    /**
     * 上拉到底时加载下一页
     */
    public void preparData() {
        loadData();
    }

    private void load(int page) {
        mPage = page;
        if (mILoadData != null) {
            mILoadData.loadData(page);
        }
    }

    /**
     * 按状态切换视图：LOAD_SUCCESS、LOAD_START、LOAD_FAILED、LOAD_EMPTY
     */
    public void showLoadHelper(int state) {
        switch (state) {
            case LOAD_SUCCESS:
                onLoadSuccess();
                break;
            case LOAD_START:
                onLoadStart();
                break;
            case LOAD_FAILED:
                onLoadFailed();
                break;
            case LOAD_EMPTY:
                onLoadEmpty();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadStart() {
        mLoadViewHelper.showLoading();
    }

    @Override
    public void onLoadSuccess() {
        mLoadViewHelper.showSuccess();
    }

    @Override
    public void onLoadFailed() {
        mLoadViewHelper.showFailed();
    }

    @Override
    public void onLoadEmpty() {
        mLoadViewHelper.showEmpty();
    }
}
