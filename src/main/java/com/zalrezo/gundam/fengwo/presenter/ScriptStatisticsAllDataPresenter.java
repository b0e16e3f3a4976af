/*
 * Shows ScriptDAUItemInfo rows for two channels in one list, fetching them page by page through
 * ScriptDAUAllDataModel with the channel as an extra argument. Each channel keeps its own
 * accumulated list and page info, and mInfos is the copy of the active channel's list that is
 * handed to the adapter. changeTab switches the channel and refills mInfos from that channel's
 * cache. load and refreshLoad request pages for the active channel. itemOnClick opens a detail
 * screen for the tapped row.
 */
package com.zalrezo.gundam.fengwo.presenter;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.ScriptDAUItemInfo;
import com.zalrezo.gundam.fengwo.bean.request.ScriptDAUDetailListRequestInfo;
import com.zalrezo.gundam.fengwo.model.ScriptDAUAllDataModel;
import com.zalrezo.gundam.fengwo.ui.inf.IScrpitStatisticsDetailActivity;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.model.ResultForPageListWrapper;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.wight.base.model.inf.IHttpPageModel;
import com.zalrezo.util.ToastUtil;
import com.kaopu.core.basecontent.adapter.IAdapterHelp;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.kaopu.core.basecontent.loadstate.helper.LoadViewResultHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 日活数据统计Presenter
 */
public class ScriptStatisticsAllDataPresenter {
    /* 页面数据 */
    private List<ScriptDAUItemInfo> mInfos = new ArrayList<ScriptDAUItemInfo>();

    /**
     * Holds every row received for its channel since that channel's last page-1 response. It stays
     * null until the channel's first response, and refreshLoad and changeTab treat null as having
     * no data.
     */
    private List<ScriptDAUItemInfo> androidList;//for安卓
    private List<ScriptDAUItemInfo> iOSList;//for的iOS

    /* 分页信息 */
    private PageInfo mPageInfo;

    /**
     * Page info for channel 2; mPageInfo holds channel 1's, so each channel pages on its own.
     */
    private PageInfo mIosPageInfo;

    private IScrpitStatisticsDetailActivity mView;
    private IHttpPageModel model;

    private int channel = 1;// 1代表Andriod 2代表ios

    //@formatter:off
    private IUIDataListener listener = new IUIDataListener() {
        // channel is read when the response arrives, not when the request was sent, so the channel
        // active at that moment decides which list and page info the data goes to.
        @Override
        public void uiDataSuccess(Object object) {
            List<ScriptDAUItemInfo> scriptDAUList = null;
            PageInfo info = null;
            IAdapterHelp adapter = null;
            try {
                ResultForPageListWrapper<ScriptDAUItemInfo> wrapper = (ResultForPageListWrapper<ScriptDAUItemInfo>) object;
                scriptDAUList = wrapper.data.rdata;
                info = wrapper.data.Pages;
                adapter = mView.getAdapter();
                if (wrapper.getCode() != 1) {
                    // 显示错误信息
                    ToastUtil.showToast(BaseApplication.getInstance(), wrapper.getMsg());
                    return;
                }
                // A missing Pages also counts as the first page. mInfos is replaced here, and the
                // active channel's list is started anew.
                if (wrapper.data.Pages == null || wrapper.data.Pages.getCurrentPage() == 1) {
                    /* 第一页清空数据 */
                    mInfos = new ArrayList<ScriptDAUItemInfo>();
                    if (channel == 1) {
                        androidList = new ArrayList<ScriptDAUItemInfo>();

                    }
                    if (channel == 2) {
                        iOSList = new ArrayList<ScriptDAUItemInfo>();
                    }
                }

                /* 根据当前选择的渠道加载不同的数据 */
                mInfos.clear();
                if (channel == 1) {
                    if (scriptDAUList != null && scriptDAUList.size() > 0) {
                        androidList.addAll(scriptDAUList);
                    }
                    mInfos.addAll(androidList);
                } else {
                    if (scriptDAUList != null && scriptDAUList.size() > 0) {
                        iOSList.addAll(scriptDAUList);
                    }
                    mInfos.addAll(iOSList);
                }

                adapter.notifyDataSetChanged(mInfos);

                // Page info is stored only for the active channel and only after the adapter
                // update, so an exception earlier leaves the next load on the same page.
                if (channel == 1) {
                    mPageInfo = info;
                } else {
                    mIosPageInfo = info;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs after success, after a non-1 code or after a caught exception; the helper
                // gets the page just received, not the whole list.
                int lastPage = 0;
                if (null != info) {
                    lastPage = info.getIsLastPage();
                }
                LoadViewResultHelper.loadFinsh(BaseApplication.getInstance(), scriptDAUList, lastPage, adapter,
                        mView.getIILoadViewState(), mView);
            }
        }

        // lastPage comes from the active channel's stored page info, or 0 if that channel has none
        // yet.
        @Override
        public void uiDataError(VolleyError error) {
            IAdapterHelp adapter = mView.getAdapter();
            int lastPage = 0;
            if (channel == 1) {
                if (null != mPageInfo) {
                    lastPage = mPageInfo.getIsLastPage();
                }
            } else {
                if (null != mIosPageInfo) {
                    lastPage = mIosPageInfo.getIsLastPage();
                }
            }
            LoadViewResultHelper.loadFinsh(BaseApplication.getInstance(), null, lastPage, adapter,
                    mView.getIILoadViewState(), mView);
        }
    };
    //@formatter:on

    public ScriptStatisticsAllDataPresenter(IScrpitStatisticsDetailActivity view) {
        this.mView = view;
        this.model = new ScriptDAUAllDataModel();
    }

    /**
     * 切换ios、android频道
     *
     * @param isAndroid true字段渠道为安卓，false代表ios
     */
    public void changeTab(boolean isAndroid) {
        // mInfos exists from the start, so a switch may come before the first response. The view
        // shows the cached list of the chosen channel.
        channel = isAndroid ? 1 : 2;
        mView.changeTab(isAndroid);
        mInfos.clear();
        if (isAndroid) {
            if (androidList != null) {
                mInfos.addAll(androidList);
            }
        } else {
            if (iOSList != null) {
                mInfos.addAll(iOSList);
            }
        }

        // The adapter is notified before any request, so the cached rows show at once.
        mView.getAdapter().notifyDataSetChanged(mInfos);

        // Only the iOS tab fetches automatically on its first visit; with mIosPageInfo still null,
        // load asks for page 1. Switching to Android triggers no request here.
        if (iOSList == null && channel == 2) {
            load();
        }

        // The cached list is passed with lastPage 0, so the load state follows what was just
        // shown.
        LoadViewResultHelper.loadFinsh(BaseApplication.getInstance(), mInfos, 0, mView.getAdapter(),
                mView.getIILoadViewState(), mView);
    }

    /**
     * Uses page 1 before the active channel's first success, otherwise that channel's current page
     * plus one, with no last-page check.
     */
    public void load() {
        int nextPage = 0;
        if (channel == 1) {
            if (null == mPageInfo) {
                nextPage = 1;
            } else {
                nextPage = mPageInfo.getCurrentPage() + 1;
            }
        } else {
            if (null == mIosPageInfo) {
                nextPage = 1;
            } else {
                nextPage = mIosPageInfo.getCurrentPage() + 1;
            }
        }
        model.loadData(nextPage, listener, channel);
    }

    /**
     * When the active channel already has rows, a refresh only reports success to the load state
     * and sends no request, so cached rows are not refetched. Page 1 is requested only when that
     * channel has nothing.
     */
    public void refreshLoad() {
        if (channel == 1) {
            //如果有数据 则不再去请求
            if (androidList != null && androidList.size() > 0) {
                mView.getIILoadViewState().onLoadSuccess();
            } else {
                model.loadData(1, listener, channel);
            }
        } else {
            //如果有数据 则不再去请求
            if (iOSList != null && iOSList.size() > 0) {
                mView.getIILoadViewState().onLoadSuccess();
            } else {
                model.loadData(1, listener, channel);
            }
        }
    }

    /**
     * position indexes mInfos, the active channel's rows as shown.
     */
    public void itemOnClick(int position) {
        if (position < 0 || null == mInfos) {
            return;
        }
        ScriptDAUDetailListRequestInfo requestInfo = new ScriptDAUDetailListRequestInfo();
        ScriptDAUItemInfo itemInfo = mInfos.get(position);
        requestInfo.DateInfo = itemInfo.DateInfo;
        // The request carries the row's date, the logged-in user id and the active channel.
        requestInfo.UserID = LoginManager.getInstance().getUid();
        requestInfo.DAUChannel = channel;
        // mView has to be an Activity here, or the cast throws ClassCastException.
        IntentUtil.toScriptStatisticsDetailActivity((Activity) mView, requestInfo);
    }
}
