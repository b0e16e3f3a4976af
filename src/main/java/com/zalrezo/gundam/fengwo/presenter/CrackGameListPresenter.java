/*
 * Pages through a server list of games into a recycler view. load works out the next page from the
 * last successful PageInfo and skips the request once the last page has been reached, while
 * refreshLoad always asks for page 1. The shared listener starts a new mInfos when page 1 arrives,
 * appends later pages and stores a max game time in shared preferences. Whether the request
 * succeeds, fails or throws, it then hands the outcome to LoadViewResultHelper to finish the load
 * state.
 */
package com.zalrezo.gundam.fengwo.presenter;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.CrackGameInfo;
import com.zalrezo.gundam.fengwo.model.CrackGamesModel;
import com.zalrezo.gundam.fengwo.ui.widget.MyToast;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.model.ResultForPageWrapper;
import com.zalrezo.gundam.model.ResultForPageWrapperInfo;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.wight.base.model.inf.IHttpPageModel;
import com.zalrezo.gundam.wight.base.presenter.inf.IHttpPresenter;
import com.zalrezo.gundam.wight.base.ui.inf.IRecyclerLoadView;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.kaopu.core.basecontent.adapter.IAdapterHelp;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.kaopu.core.basecontent.loadstate.helper.LoadViewResultHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CrackGameListPresenter implements IHttpPresenter {
    private IHttpPageModel model;
    private IRecyclerLoadView mView;

    public CrackGameListPresenter(IRecyclerLoadView iRecyclerLoadView) {
        this.mView = iRecyclerLoadView;
        model = new CrackGamesModel();
    }

    @Override
    public void load() {
        int page = getPage(mPageInfo);
        // getPage returns 0 after the last page, so no request is made then.
        if (page != 0) {
            model.loadData(page, mListener);
        }
    }

    @Override
    public void refreshLoad() {
        model.loadData(1, mListener);
    }

    private IUIDataListener mListener = new IUIDataListener() {

        @Override
        public void uiDataSuccess(Object object) {
            List<CrackGameInfo> infos = null;
            PageInfo  pageInfo = null;
            IAdapterHelp adapter = null;
            try {
                ResultForPageWrapper<CrackGameInfo[]> wapper = (ResultForPageWrapper<CrackGameInfo[]>) object;
                ResultForPageWrapperInfo<CrackGameInfo[]> rDataInfo = wapper.getData();
                // Saved before the reply code is checked, so the value is stored even when the
                // code is not 1.
                SharepreferenceUtils.setSharedPreferencesToString("crack_game_max_time", rDataInfo.getNotices().MaxGameTime);
                infos = Arrays.asList(wapper.getData().getRdata());
                pageInfo = rDataInfo.getPages();
                adapter = mView.getAdapter();
                if (wapper.getCode() == 1) {
                    // Page 1, as requested by refreshLoad, starts a new list; later pages are
                    // appended to the existing one.
                    if (rDataInfo.getPages().getCurrentPage() == 1) {
                        mInfos = new ArrayList<CrackGameInfo>();
                    }
                    mInfos.addAll(infos);
                    adapter.notifyDataSetChanged(mInfos);
                    // mPageInfo advances only on code 1, so after any other code the next load
                    // asks for the same page again.
                    mPageInfo = pageInfo;
                } else {
                    MyToast.showToast(BaseApplication.getInstance(), wapper.getMsg());
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            } finally {
                // Runs even after an exception; infos, pageInfo and adapter stay null if the cast
                // or parse failed before they were set.
                int isLastPage = 0;
                if (pageInfo != null) {
                    isLastPage = pageInfo.getIsLastPage();
                }
                LoadViewResultHelper.loadFinsh(BaseApplication.getInstance(), infos, isLastPage, adapter, mView.getIILoadViewState(), mView);
            }
        }

        @Override
        public void uiDataError(VolleyError error) {
            IAdapterHelp adapter = mView.getAdapter();
            int isLastPage = 0;
            // Falls back on the last good page info, so an error on a middle page does not report
            // the list as finished.
            if (mPageInfo != null) {
                isLastPage = mPageInfo.getIsLastPage();
            }
            LoadViewResultHelper.loadFinsh(BaseApplication.getInstance(), null, isLastPage, adapter, mView.getIILoadViewState(), mView);
        }
    };

    private List<CrackGameInfo> mInfos;
    private PageInfo            mPageInfo;

    /**
     * Page 3 that is not the last gives 4; no page info yet gives 1; isLastPage == 1 gives 0,
     * which load treats as nothing left to fetch.
     */
    public int getPage(PageInfo pageInfo) {
        if (pageInfo == null) {
            return 1;
        } else {
            if (pageInfo.getIsLastPage() == 1) {
                return 0;
            }
        }
        return pageInfo.getCurrentPage() + 1;
    }

}
