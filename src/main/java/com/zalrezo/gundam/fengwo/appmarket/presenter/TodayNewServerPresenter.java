/*
 * Loads a paged list of today's new servers for a TodayNewServerContract view, filtered by an
 * integer filter value. loadData chooses the next page from the last PageInfo and calls
 * TodayNewServerModel, and the listener appends each page to todayServerDataList and hands the
 * whole list to the view. A filter value is one less than a position in the view's filter string
 * array, and that position is stored in shared preferences under "choose_filter_position". When
 * the filter popup is dismissed, the stored position is read back, the button text is updated and
 * paging restarts from page 1.
 */
package com.zalrezo.gundam.fengwo.appmarket.presenter;

import android.view.View;
import android.widget.PopupWindow;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.fengwo.appmarket.contract.TodayNewServerContract;
import com.zalrezo.gundam.fengwo.appmarket.model.TodayNewServerModel;
import com.zalrezo.gundam.fengwo.appmarket.view.popupwindow.ChooseFilterPopupView;
import com.zalrezo.gundam.fengwo.bean.TodayServerInfo;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.model.ResultForPageWrapper;
import com.zalrezo.gundam.model.ResultForPageWrapperInfo;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import java.util.ArrayList;
import java.util.List;

public class TodayNewServerPresenter implements TodayNewServerContract.IPresenter {
    private TodayNewServerContract.IView todayNewServerView;
    private final TodayNewServerModel mModel;
    private PageInfo mPageInfo;
    /**
     * Accumulates all pages for the current filter; resetData clears it when the filter changes.
     */
    private List<TodayServerInfo> todayServerDataList = new ArrayList<>();

    public TodayNewServerPresenter(TodayNewServerContract.IView todayNewServerView, int filterValue) {
        this.todayNewServerView = todayNewServerView;
        // Field initializers run before this body, so the -1 set at the filterValue declaration is
        // overwritten here by the argument.
        this.filterValue = filterValue;
        // Called before the model exists, so the view must already be able to supply its filter
        // strings.
        setFilterBtnText(filterValue);
        mModel = new TodayNewServerModel();
    }

    public void register() {

    }

    public void unregister() {

    }

    @Override
    public void loadData() {
        int page = 1;
        // No page info means page 1; otherwise currentPage + 1, e.g. after page 1 the next call
        // asks for page 2. If IsLastPage is 1, it returns without a request.
        if (mPageInfo == null) {
            page = 1;
        } else {
            if (mPageInfo.getIsLastPage() == 1) {
                return;
            }
            page = mPageInfo.getCurrentPage() + 1;
        }
        // onLoadStart fires only when a request is actually sent; the last-page return above skips
        // it.
        todayNewServerView.onLoadStart();
        mModel.loadTodayNewServerData(mListener, page, filterValue);
    }

    private IUIDataListener mListener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object object) {
            try {
                ResultForPageWrapper<List<TodayServerInfo>> wrapper = (ResultForPageWrapper<List<TodayServerInfo>>) object;
                if (wrapper != null && wrapper.getCode() == 1 && wrapper.getData() != null) {
                    // Success is signalled only after the code and data checks pass.
                    todayNewServerView.onLoadSuccess();
                    ResultForPageWrapperInfo<List<TodayServerInfo>> todayServerListInfo = wrapper.getData();
                    List<TodayServerInfo> serverInfoList = todayServerListInfo.getRdata();
                    // The stored page info decides the next page number that loadData requests.
                    mPageInfo = todayServerListInfo.getPages();
                    todayServerDataList.addAll(serverInfoList);
                    todayNewServerView.setData(todayServerDataList);
                } else {
                    todayNewServerView.onLoadEmpty();
                }
            } catch (Exception e) {
                // Exceptions, including a failed cast, are only printed, and the view gets no
                // callback.
                e.printStackTrace();
            }

        }

        @Override
        public void uiDataError(VolleyError error) {
            // mPageInfo is left as it was, so a retry requests the same page.
            todayNewServerView.onLoadFailed();
            error.printStackTrace();
        }
    };

    private int filterValue = -1;

    @Override
    public void handleChooseFilterBtn(View anchorView) {
        ChooseFilterPopupView.show(anchorView, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Reads the position the popup stored (default 0) and subtracts 1, e.g. position 3
                // gives filter 2 and the default gives -1.
                int position = SharepreferenceUtils.getSharedPreferencesToInt("choose_filter_position", 0);
                filterValue = position - 1;
                setFilterBtnText(filterValue);
                // The reset runs after the field is updated, so the fresh page 1 request uses the
                // new filter.
                resetData();
            }
        });
    }

    public void setFilterBtnText(int filterValue) {
        String[] filterStr = todayNewServerView.getFilterStringArray();
        // For example, filter -1 becomes position 0 and filter 2 becomes position 3. The parameter
        // shadows the field, so the field is not changed here.
        filterValue++; // 转换为position
        // A valid position is saved and its text shown.
        if (filterValue >= 0 && filterValue < filterStr.length) {
            SharepreferenceUtils.setSharePreferencesToInt("choose_filter_position", filterValue);
            String filterStr1 = filterStr[filterValue];
            todayNewServerView.setFilterBtnText(filterStr1);
        } else {
            // An out-of-range value resets the field to -1 and retries, which maps to position 0.
            this.filterValue = -1;
            setFilterBtnText(this.filterValue);
        }
    }

    private void resetData() {
        // Clearing the page info and the list makes loadData start again at page 1 and show only
        // the new filter's results.
        mPageInfo = null;
        todayServerDataList.clear();
        loadData();
    }
}
