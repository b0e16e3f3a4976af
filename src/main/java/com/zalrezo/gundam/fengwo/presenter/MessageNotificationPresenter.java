/*
 * Loads system notifications page by page into a recycler view and remembers the id of the first
 * item on page 1. refreshLoad requests page 1, load requests the page after mPageInfo, and the
 * listener merges each reply into mInfos and the adapter. It then reports the outcome through
 * LoadViewResultHelper. The saved id is the value MessageNotificationNumPresenter later sends to
 * its model.
 */
package com.zalrezo.gundam.fengwo.presenter;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.respone.MessageNotificationInfo;
import com.zalrezo.gundam.fengwo.model.MessageNotificationModel;
import com.zalrezo.gundam.fengwo.ui.widget.MyToast;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.model.ResultForPageListWrapper;
import com.zalrezo.gundam.wight.base.ui.inf.IRecyclerLoadView;
import com.zalrezo.util.SharepreferenceUtil;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.kaopu.core.basecontent.loadstate.helper.LoadViewResultHelper;

import java.util.ArrayList;
import java.util.List;

public class MessageNotificationPresenter {

    private IRecyclerLoadView       mView;
    private PageInfo                mPageInfo;
    private List<MessageNotificationInfo> mInfos;
    private MessageNotificationModel myMessageModel;

    public MessageNotificationPresenter(IRecyclerLoadView payRecordUIInf) {
        mView = payRecordUIInf;
        myMessageModel = new MessageNotificationModel();
    }

    /**
     * 刷新
     */
    public void refreshLoad() {
        myMessageModel.loadData(1, mListener);
    }

    /**
     * 加載更多
     */
    public void load() {
        // No page info gives page 1, currentPage 4 with isLastPage 0 gives page 5, and isLastPage
        // 1 stops further requests.
        int page = 1;
        if (mPageInfo == null) {
            page = 1;
        } else {
            if (mPageInfo.getIsLastPage() == 1) {
                return;// 表示已经是最后一页了不需要请求了
            }
            page = mPageInfo.getCurrentPage() + 1;
        }
        myMessageModel.loadData(page, mListener);
    }

    /**
     * callback函数
     */
    private IUIDataListener mListener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object object) {
            List<MessageNotificationInfo> currInfos = null;
            PageInfo pageInfo = null;
            try {
                ResultForPageListWrapper<MessageNotificationInfo> resp = (ResultForPageListWrapper<MessageNotificationInfo>) object;
                currInfos = resp.data.rdata;
                pageInfo = resp.data.Pages;
                if (resp.getCode() == 1) {
                    // Page 1 starts a new list and, if it holds items, saves the first item's Id;
                    // a first item with Id 120 stores 120.
                    if (pageInfo.getCurrentPage() == 1) {
                        mInfos = new ArrayList<MessageNotificationInfo>();
                        if (currInfos != null && !currInfos.isEmpty()) {
                            SharepreferenceUtil.putSharePreInt(BaseApplication.getInstance(), "share_config_file", "share_config_msg_max_id", currInfos.get(0).Id);
                        }

                    }
                    mInfos.addAll(currInfos);
                    mView.getAdapter().notifyDataSetChanged(mInfos);
                    // Page info is kept only from successful replies, so a failure code leaves the
                    // next requested page unchanged.
                    mPageInfo = pageInfo;
                } else {
                    MyToast.showToast(BaseApplication.getInstance(), resp.getMsg());
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Executes for success, a failure code and exceptions alike. It passes the items
                // read so far and the end-of-list flag, which is 0 when no page info was parsed.
                int isLastPage = 0;
                if (pageInfo != null) {
                    isLastPage = pageInfo.getIsLastPage();
                }
                LoadViewResultHelper.loadFinsh(BaseApplication.getInstance(), currInfos, isLastPage, mView.getAdapter(), mView.getIILoadViewState(), mView);
            }

        }

        @Override
        public void uiDataError(VolleyError error) {
            // On a network error no items are passed and the last stored end-of-list flag is
            // reused.
            int isLastPage = 0;
            if (mPageInfo != null) {
                isLastPage = mPageInfo.getIsLastPage();
            }
            LoadViewResultHelper.loadFinsh(BaseApplication.getInstance(), null, isLastPage, mView.getAdapter(), mView.getIILoadViewState(), mView);
        }
    };
}
