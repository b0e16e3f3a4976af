/*
 * Drives a search screen with two parts: a hot-keyword list mixed with locally stored history, and
 * a paged keyword search. The first page of a search also fills topic, game and user header views
 * above the post list. loadSearchKey saves the keyword to history, clears the headers and requests
 * page 1; load then asks for further pages with the stored key until the last-page flag is 1.
 * mListener rebuilds state on page 1, appends posts on every page and reports a 1 or 0 tracking
 * value through the model. It always ends in loadFinshSearch, which chooses success or empty from
 * whatever lists are held. register must be called for onEventMainThread to receive refresh
 * events, and unRegister pairs with it.
 */
package com.zalrezo.gundam.fengwo.presenter;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.respone.AppMarketGameList;
import com.zalrezo.gundam.fengwo.event.IndexListViewEvent;
import com.zalrezo.gundam.fengwo.model.SearchModel;
import com.zalrezo.gundam.fengwo.model.inf.ISearchModel;
import com.zalrezo.gundam.fengwo.ui.inf.ISearchView;
import com.zalrezo.gundam.fengwo.ui.view.searchview.SearchKeyGameView;
import com.zalrezo.gundam.fengwo.ui.view.searchview.SearchKeyPeopleView;
import com.zalrezo.gundam.fengwo.ui.view.searchview.SearchKeyTopicsView;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.AuthorSendGameResultInfo;
import com.zalrezo.gundam.model.HotWorldResultInfo;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.SearchResultTotalInfo;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.model.UserInfo;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.util.ToastUtil;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索presenter
 *
 */
public class SearchPresenter {
    /**
     * Posts gathered across pages of the current search; replaced on each page-1 response.
     */
    private ISearchView mView;
    private List<TwitterInfo> mInfos;
    private List<TopicInfo> mTopicInfos;
    private List<UserInfo> mUserInfos;
    private List<AuthorSendGameResultInfo> mAutoPlayGameResultInfos;
    private List<AppMarketGameList> mGameInfos;
    /**
     * Page info of the latest search response; null until the first one, and read by load to pick
     * the next page.
     */
    private PageInfo mPageInfo;
    /**
     * Keyword of the current search, reused by load for later pages.
     */
    private String mKey;
    private ISearchModel model;

    public SearchPresenter(ISearchView view) {
        mView = view;
        model = new SearchModel();
        // Both listeners are built in the constructor, so they exist before any load call uses
        // them.
        iniIUIDataListener();
    }

    private IUIDataListener mHotKeyListener;
    private IUIDataListener mListener;

    private void iniIUIDataListener() {
        mHotKeyListener = new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object object) {
                try {
                    ResultWrapper<?> wrapper = (ResultWrapper<?>) object;
                    // Only a code-1 response with data updates the hot list; anything else, and
                    // any network error, leaves it unchanged without notice.
                    if (wrapper != null && wrapper.getCode() == 1 && wrapper.getData() != null) {
                        HotWorldResultInfo info = (HotWorldResultInfo) wrapper.getData();
                        List<HotWorldResultInfo> hotWorldResultInfos = info.getRdata();
                        mView.setDataInfo(info.getDataInfo());
                        // History entries, each marked "History", are added after the server's hot
                        // keywords, so one adapter shows both kinds.
                        hotWorldResultInfos.addAll(getLatestHistorySearchData());
                        mView.getHotKeyAdapter().notifyDataSetChanged(hotWorldResultInfos);
                        mView.updateLocalAdapter();
                    }
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }

            @Override
            public void uiDataError(VolleyError error) {

            }
        };

        mListener = new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object object) {
                try {
                    ResultWrapper<SearchResultTotalInfo> resultwrapper = (ResultWrapper<SearchResultTotalInfo>) object;
                    SearchResultTotalInfo searchResultInfos = resultwrapper.getData();
                    // On a non-1 code, the finally block still calls loadFinshSearch, which judges
                    // by lists kept from earlier responses.
                    if (resultwrapper.getCode() != 1) {
                        ToastUtil.showToast(BaseApplication.getInstance(), resultwrapper.getMsg());
                        return;
                    }
                    PageInfo pageInfo = resultwrapper.getData().getPages();
                    // Only the first page carries the header sections: posts are reset, the
                    // adapter cleared, and each non-empty topic, game and user list is added as a
                    // header in that order.
                    if (pageInfo.getCurrentPage() == 1) {
                        mInfos = new ArrayList<>();
                        mView.clearAdapter();
                        mTopicInfos = searchResultInfos.getTopicList();
                        if (!Util.isCollectionEmpty(mTopicInfos)) {
                            SearchKeyTopicsView topicsView = (SearchKeyTopicsView) mView.getTopicInfoHeadView();
                            topicsView.initData(mTopicInfos);
                            mView.addHeadView(topicsView);
                        }
                        mGameInfos = searchResultInfos.getGameList();
                        if (!Util.isCollectionEmpty(mGameInfos)) {
                            SearchKeyGameView autoPlayHf = (SearchKeyGameView) mView.getGameInfoHeadView();
                            autoPlayHf.initData(mGameInfos);
                            mView.addHeadView(autoPlayHf);
                        }
                        mUserInfos = searchResultInfos.getUserList();
                        if (!Util.isCollectionEmpty(mUserInfos)) {
                            SearchKeyPeopleView peopleHf = (SearchKeyPeopleView) mView.getUserInfoHeadView();
                            peopleHf.initData(mUserInfos);
                            mView.addHeadView(peopleHf);
                        }
                    }

                    // 数据埋点：有搜索结果上报1，否则上报0
                    if (mInfos != null && mTopicInfos != null && mUserInfos != null) {
                        // Reports 1 when any users were found, or when topics and posts are both
                        // non-empty; otherwise 0. This page's posts are not yet added here, so on
                        // page 1 mInfos is still the empty list just created. Example: 0 users and
                        // 2 topics on page 1 reports 0.
                        if (mUserInfos.size() > 0 || (mTopicInfos.size() > 0 && mInfos.size() > 0)) {
                            model.shuJuMaiDian(1);
                        } else {
                            model.shuJuMaiDian(0);
                        }
                    } else {
                        model.shuJuMaiDian(0);
                    }

                    // Rows are appended only after the tracking value is sent.
                    mInfos.addAll(searchResultInfos.getRdata());
                    mView.getAdapter().notifyDataSetChanged(mInfos);
                    mView.updateLocalAdapter();
                    // Stored last, so load moves forward only after a page was fully handled.
                    mPageInfo = pageInfo;
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                } finally {
                    // Runs on every outcome, including exceptions caught above.
                    loadFinshSearch();
                }
            }

            @Override
            public void uiDataError(VolleyError error) {
                loadFinshSearch();
            }
        };
    }

    public void register() {
        // EventBus finds onEventMainThread by its name and delivers those events on the main
        // thread.
        EventBus.getDefault().register(this);
    }

    public void unRegister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Success if any held list is non-empty, checked in this order. Lists from earlier responses
     * count: a topic header from page 1 keeps the screen in success even if a later page brings no
     * posts.
     */
    public void loadFinshSearch() {
        if (!Util.isCollectionEmpty(mInfos)) {
            mView.onLoadSuccess();
        } else if (!Util.isCollectionEmpty(mTopicInfos)) {
            mView.onLoadSuccess();
        } else if (!Util.isCollectionEmpty(mUserInfos)) {
            mView.onLoadSuccess();
        } else if (!Util.isCollectionEmpty(mAutoPlayGameResultInfos)) {
            mView.onLoadSuccess();
        } else if (!Util.isCollectionEmpty(mGameInfos)) {
            mView.onLoadSuccess();
        } else {
            mView.onLoadEmpty();
        }
    }

    /**
     * 加载热门搜索关键字
     */
    public void loadHotKey() {
        model.loadDataHotKey(mHotKeyListener);
    }

    /**
     * 按照关键字搜索动态
     */
    public void loadSearchKey(String key) {
        // Topic and user lists are cleared before the request so the previous search's headers are
        // not counted by loadFinshSearch or the tracking check. mInfos and mGameInfos are replaced
        // only when page 1 arrives.
        mTopicInfos = null;
        mUserInfos = null;
        mView.clearHeadView();
        mKey = key;
        // Saved before any response, so a keyword enters history even if the search then fails.
        saveHistorySearchData(key);
        mView.onLoadStart();
        // mPageInfo is not reset here; it changes when the page-1 response arrives.
        model.loadData(1, mListener, mKey);
    }

    /**
     * 保存历史搜索记录
     */
    private void saveHistorySearchData(String key) {
        if (!TextUtils.isEmpty(key)) {
            // History is stored as JSON in a shared-preferences file under a fixed key, the same
            // key getLatestHistorySearchData reads.
            ArrayList<String> historySearchList = (ArrayList<String>) SharepreferenceUtils.jsonToClass(BaseApplication.getInstance(), "share_name_file",
                    "HOT_SEARCH_WORLD");
            if (historySearchList != null) {
                // A repeated keyword is skipped without reordering, and the list holds at most 3
                // entries, dropping the oldest. Example: [a,b,c] plus d gives [b,c,d]; plus b
                // leaves it unchanged.
                if (!historySearchList.contains(key)) {
                    if (historySearchList.size() == 3) {
                        historySearchList.remove(0);
                    }
                    historySearchList.add(key);
                }
            } else {
                historySearchList = new ArrayList<>();
                historySearchList.add(key);
            }
            SharepreferenceUtils.saveClass(BaseApplication.getInstance(), "share_name_file",
                    "HOT_SEARCH_WORLD", historySearchList);
        }
    }

    /**
     * 获取最新历史搜索数据
     */
    public ArrayList<HotWorldResultInfo> getLatestHistorySearchData() {
        // Returns an empty list rather than null when nothing is stored, so the hot-key listener
        // can add it directly.
        ArrayList<HotWorldResultInfo> hotWorldResultInfos = new ArrayList<>();
        ArrayList<String> historySearchList = (ArrayList<String>) SharepreferenceUtils.jsonToClass(BaseApplication.getInstance(), "share_name_file",
                "HOT_SEARCH_WORLD");
        if (historySearchList != null) {
            for (String key : historySearchList) {
                HotWorldResultInfo hotWorldResultInfo = new HotWorldResultInfo();
                hotWorldResultInfo.setKeyTitle(key);
                hotWorldResultInfo.setMark("History");
                hotWorldResultInfos.add(hotWorldResultInfo);
            }
        }
        return hotWorldResultInfos;
    }


    public void load() {
        int page;
        if (mPageInfo == null) {
            page = 1;
        } else {
            // A last-page flag of 1 means no further request is sent.
            if (mPageInfo.getIsLastPage() == 1) {
                return;
            } else {
                page = mPageInfo.getCurrentPage() + 1;
            }
        }
        model.loadData(page, mListener, mKey);
    }

    public void onItemClick(int position) {
        try {
            // Users who are not logged in are sent to login instead of the post.
            if (!LoginManager.getInstance().isLogin()) {
                IntentUtil.toLoginChangeActivity(mView.getActivity());
            } else {
                TwitterInfo info = (TwitterInfo) mView.getAdapter().getData().get(position);
                IntentUtil.toTwitterContentActivity(mView.getActivity(), info.getTwitterID(), info.getShowType(), false);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public void onClickHotKey(int position) {
        try {
            HotWorldResultInfo hotWorldResultInfo = (HotWorldResultInfo) mView.getHotKeyAdapter().getData().get(position);
            searchByHot(hotWorldResultInfo.getKeyTitle());
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public void onClickTopicHead(int position) {
        try {
            // Logs the topic click through the data collector before opening the topic's result
            // screen.
            CollectDataManager.getInstance().onEvent(mView.getActivity(), "TopicId", mTopicInfos.get(position).getTopicID() + "", "1013");
            IntentUtil.toSearchForTopicResultActivity(mView.getActivity(), mTopicInfos.get(position).getTopicID(), 2);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public void onClickUserHead(int position) {
        try {
            IntentUtil.toTwitterListActivity(mView.getActivity(), mUserInfos.get(position));
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public void onClickGameHead() {
    }

    /**
     * 通过热搜键点击搜索关键字
     */
    public void searchByHot(String keywords) {
        // The keyword is trimmed and a blank one is ignored; this only fills the input field and
        // puts the cursor at its end, and does not call loadSearchKey itself.
        String keStry = keywords.trim();
        if (!keStry.equals("")) {
            mView.getInputEt().setText(keStry);
            mView.getInputEt().setSelection(keStry.length());
        }
    }

    public void onEventMainThread(final IndexListViewEvent.RefreshSearchEvent event) {
        // Marks every loaded post as opened from search with attention set to 1, then redraws the
        // list.
        for (TwitterInfo twitterInfo : mInfos) {
            twitterInfo.fromSearchActivity = true;
            twitterInfo.setAttention(1);
        }
        mView.getAdapter().notifyDataSetChanged(mInfos);
    }
}
