/*
 * Pages through a list of TwitterInfo posts for a recycler view and keeps every page received in
 * memory. load asks the model for the page after the last one received, or page 1 if none has
 * arrived yet, and refreshLoad always asks for page 1. The listener appends each page's rows to
 * mInfos, starts the list over whenever the server reports current page 1, and stores the returned
 * PageInfo that the next load call reads. Every success callback ends in
 * LoadViewResultHelper.loadFinsh with that response's rows and last-page flag, even when parsing
 * threw.
 */
package com.zalrezo.gundam.fengwo.presenter;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.model.ScriptNewRunModel;
import com.zalrezo.gundam.fengwo.model.inf.IScripttNewRunModel;
import com.zalrezo.gundam.fengwo.ui.widget.MyToast;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.model.ResultForPageWrapper;
import com.zalrezo.gundam.model.ResultForPageWrapperInfo;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.wight.base.ui.inf.IRecyclerLoadView;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.kaopu.core.basecontent.adapter.IAdapterHelp;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.kaopu.core.basecontent.loadstate.helper.LoadViewResultHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScripttNewRunPresenter {

    /**
     * 数据处理层实例
     */
    private IScripttNewRunModel model;
    private IRecyclerLoadView mView;
    /**
     * Rows gathered across pages; recreated whenever a page-1 response arrives.
     */
    private List<TwitterInfo> mInfos;
    /**
     * Page info of the last successful response; null until one arrives, which makes load ask for
     * page 1.
     */
    private PageInfo mPageInfo;

    public ScripttNewRunPresenter(IRecyclerLoadView view) {
        this.mView = view;
        model=new ScriptNewRunModel();
    }

    private IUIDataListener mListener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object object) {
            List<TwitterInfo> tempInfos = null;
            PageInfo pageInfo = null;
            IAdapterHelp adapter = null;
            try {
                ResultForPageWrapper<?> wrapper = (ResultForPageWrapper<?>) object;
                ResultForPageWrapperInfo<TwitterInfo> rDataInfo = (ResultForPageWrapperInfo<TwitterInfo>) wrapper.getData();
                // Rows arrive as an array and are wrapped as a fixed-size list, so only mInfos is
                // ever grown.
                tempInfos = Arrays.asList((TwitterInfo[]) wrapper.getData().getRdata());
                pageInfo = rDataInfo.getPages();
                adapter = mView.getAdapter();
                if (wrapper.getCode() != 1) {
                    MyToast.showToast(BaseApplication.getInstance(), wrapper.getMsg());
                    // Returning here still runs the finally block, so loadFinsh gets the rows and
                    // page flag parsed above even though the adapter was not updated.
                    return;
                }
                // Example: after pages 1 and 2 are shown, a refresh returns currentPage 1, so
                // mInfos is replaced and only the new page-1 rows remain.
                if (rDataInfo.getPages().getCurrentPage() == 1) {
                    mInfos = new ArrayList<>();
                }
                mInfos.addAll(tempInfos);
                adapter.notifyDataSetChanged(mInfos);
                // Stored only after the adapter update, so a response that throws earlier leaves
                // the previous page position in place.
                mPageInfo = pageInfo;
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            } finally {
                // Runs for every outcome; if parsing failed before the page info was read,
                // pageInfo is null and the last-page flag falls back to 0.
                LoadViewResultHelper.loadFinsh(BaseApplication.getInstance(), tempInfos, pageInfo != null ? pageInfo.getIsLastPage() : 0, adapter,
                        mView.getIILoadViewState(), mView);
            }
        }

        @Override
        public void uiDataError(VolleyError error) {
            IAdapterHelp adapterHelp = mView.getAdapter();
            // On error the last stored last-page flag is reused so the list footer keeps its
            // state; it is 0 when nothing has loaded yet.
            int lastPage = 0;
            if (mPageInfo != null) {
                lastPage = mPageInfo.getIsLastPage();
            }
            LoadViewResultHelper.loadFinsh(BaseApplication.getInstance(), null, lastPage, adapterHelp,
                    mView.getIILoadViewState(), mView);
        }
    };

    public void refreshLoad() {
        // mPageInfo is left alone here; it changes only when the page-1 response arrives.
        model.loadData(1,mListener);
    }

    public void load() {
        int page;
        if (mPageInfo == null) {
            page = 1;
        } else {
            // Example: the last response had currentPage 3, so page 4 is requested; the last-page
            // flag is not checked before asking.
            page = mPageInfo.getCurrentPage() + 1;
        }
        model.loadData(page,mListener);
    }
}
