/*
 * Loads bulletin notices page by page over HTTP and feeds them to an IYGJ3NoticeMsgView. loadData
 * picks the next page from the last PageInfo, and loadDataByPage sends a GET request through a
 * lazily created ActivityHttpHelper. analysisJson parses the reply into a ResultWrapper, and
 * dataListener appends the new items to the shared noticeInfos list, then tells the view whether
 * to show the empty view and whether another page exists. The list and mPageInfo live as long as
 * the presenter, so each call continues from where the previous reply left off.
 */
package com.zalrezo.gundam.cloudhook.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.cloudhook.inf.IYGJ3NoticeMsgView;
import com.zalrezo.gundam.fengwo.bean.YGJ3NoticeInfo;
import com.zalrezo.gundam.fengwo.bean.request.YGJ3NoticeReqInfo;
import com.zalrezo.gundam.fengwo.bean.respone.YGJ3ResInfo;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import java.util.ArrayList;
import java.util.List;

public class YGJ3NoticeMsgPresenter {

    private final Context mContext;
    private final IYGJ3NoticeMsgView iView;
    private ActivityHttpHelper mHttpHelper;
    private PageInfo mPageInfo;
    /**
     * Grows with every successful page and is never cleared here, so a fresh load from page 1
     * needs a new presenter.
     */
    private List<YGJ3NoticeInfo> noticeInfos;

    public YGJ3NoticeMsgPresenter(Context context, IYGJ3NoticeMsgView view) {
        this.mContext = context;
        this.iView = view;
        noticeInfos = new ArrayList<YGJ3NoticeInfo>();
    }

    private IAnalysisJson analysisJson = new IAnalysisJson() {

        @Override
        public Object getData(String json) {
            ResultWrapper<YGJ3ResInfo> data = HttpUtil.dataSwitch(json,
                    new TypeToken<ResultWrapper<YGJ3ResInfo>>() {
                    });
            return data;
        }
    };
    private IUIDataListener dataListener = new IUIDataListener() {

        @Override
        public void uiDataSuccess(Object object) {
            // Success is reported before the body is checked, so a reply with a code other than 1
            // reports success and then empty.
            iView.onLoadSuccess();
            try {
                @SuppressWarnings("unchecked")
                ResultWrapper<YGJ3ResInfo> d = (ResultWrapper<YGJ3ResInfo>) object;
                if (null != d) {
                    int code = d.getCode();
                    YGJ3ResInfo noticedata = d.getData();

                    if (code == 1 && null != noticedata) {
                        // Page info is stored before the items are checked, so an empty page still
                        // advances or ends paging.
                        mPageInfo = noticedata.pages;
                        if (null != noticedata.notices && !TextUtils.isEmpty(noticedata.notices.LastTime)) {
                            // 保存公告的最后时间
                            String LastTime = noticedata.notices.LastTime;
                            SharepreferenceUtils.setSharedPreferencesToString("notices.LastTime", LastTime);
                        }
                        List<YGJ3NoticeInfo> rdata = noticedata.rdata;
                        // Only a non-empty page calls setNoticeAdapter, and it passes the whole
                        // accumulated list.
                        if (null != rdata && !rdata.isEmpty()) {
                            noticeInfos.addAll(rdata);
                            iView.setNoticeAdapter(noticeInfos);
                        }
                    } else {
                        iView.onLoadEmpty();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                iView.onLoadEmpty();
            } finally {
                // Runs after a parsed reply, a caught exception or a null reply alike, so the
                // empty view follows the accumulated list rather than the latest page.
                if (noticeInfos.isEmpty()) {
                    iView.setNoDataView(View.VISIBLE);
                } else {
                    iView.setNoDataView(View.GONE);
                    // If no page info has been received yet, neither paging callback fires.
                    if (null != mPageInfo) {
                        if (mPageInfo.getIsLastPage() != 1) {
                            iView.loadNextPageDataView();
                        } else {
                            iView.setLoadViewText();
                        }
                    }
                }
            }
        }

        @Override
        public void uiDataError(VolleyError error) {
            // Errors only report failure and leave mPageInfo unchanged, so calling loadData again
            // retries the same page.
            error.printStackTrace();
            iView.onLoadFailed();
        }
    };

    /**
     * 加载下一页数据
     *
     */
    public void loadData() {
        // Example: after a reply with current page 2 and isLastPage 0, this requests page 3; when
        // isLastPage is 1 it returns without a request.
        int page = 1;
        if (null == mPageInfo) {
            page = 1;
        } else {
            if (mPageInfo.getIsLastPage() == 1) {
                return;
            } else {
                page = mPageInfo.getCurrentPage() + 1;
            }
        }
        loadDataByPage(page);
    }

    /**
     * 请求公告数据
     */
    private void loadDataByPage(int page) {
        if (null == mHttpHelper) {
            // Created on the first request and reused afterwards, bound to the parser and listener
            // above.
            mHttpHelper = new ActivityHttpHelper(dataListener, analysisJson);
        }
        YGJ3NoticeReqInfo info = new YGJ3NoticeReqInfo();
        try {
            info.UserId = LoginManager.getInstance().getUid();
            info.UserName = LoginManager.getInstance().getUserName();
            info.CurrentPage = page;
            // Each request asks for 20 items.
            info.PageSize = 20;
            String url = "http://api.example/api/YGJBulletins";
            // The query string comes from toPrames on the request object, appended after a
            // question mark.
            String path = url + "?" + info.toPrames();

            int timeout = MyValues.getInstance().TIME_OUT;
            mHttpHelper.sendGetRequest(mContext, path, timeout);
        } catch (Exception e) {
            // Exceptions while building or sending are only printed, so the view gets no callback
            // in that case.
            e.printStackTrace();
        }
    }

}
