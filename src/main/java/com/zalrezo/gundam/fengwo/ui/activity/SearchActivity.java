/*
 * Runs the combined search screen. Typed text, hot keywords, the history row and search-key
 * presses each send a keyword to SearchPresenter, which fills the results list and its header
 * views through the ISearchView methods here. While the input is blank, a scroll view with the hot
 * keyword grid and the recommendation list is shown; once the input has text, the results
 * container replaces it. Loading is tracked by an HttpHelper whose loadData starts a new search
 * when the results adapter is null and otherwise loads the next page, so clearAdapter resets
 * paging. initData creates and registers the presenter, and onDestroy unregisters it.
 */
package com.zalrezo.gundam.fengwo.ui.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalrezo.core.widget.load.inf.ILoadViewState;
import com.zalrezo.core.widget.recyclerview.LoadRecyclerView;
import com.zalrezo.core.widget.recyclerview.adapter.CYJHRecyclerAdapter;
import com.zalrezo.core.widget.recyclerview.inf.INextLoadCallBack;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.adapter.SearchHotWorldAdapter;
import com.zalrezo.gundam.fengwo.adapter.SearchRecommentAdapter;
import com.zalrezo.gundam.fengwo.adapter.TwitterAdapter;
import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;
import com.zalrezo.gundam.fengwo.presenter.SearchPresenter;
import com.zalrezo.gundam.fengwo.pxkj.tools.manager.PXKJScriptBtnRunManager;
import com.zalrezo.gundam.fengwo.ui.inf.ISearchView;
import com.zalrezo.gundam.fengwo.ui.inf.ITopicScriptInfoConent;
import com.zalrezo.gundam.fengwo.ui.view.searchview.HotKeyGridView;
import com.zalrezo.gundam.fengwo.ui.view.searchview.SearchKeyGameView;
import com.zalrezo.gundam.fengwo.ui.view.searchview.SearchKeyPeopleView;
import com.zalrezo.gundam.fengwo.ui.view.searchview.SearchKeyTopicsView;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.tools.preparadata.PreparaLoadManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.wight.help.LocalLoadHelper;
import com.zalrezo.util.ScreenUtil;
import com.kaopu.core.basecontent.adapter.BasicAdapter;
import com.kaopu.core.basecontent.adapter.IAdapterHelp;
import com.kaopu.core.basecontent.loadstate.helper.HttpHelper;
import com.kaopu.core.basecontent.loadstate.inf.ILoadData;

import java.util.List;
import java.util.regex.Pattern;

/**
 * @des 综合搜索界面
 */
public class SearchActivity extends BaseLocalActionbarActivity implements TextWatcher, View.OnClickListener, View.OnKeyListener, View.OnTouchListener, ISearchView {

    private TextView mLocalGmae;

    private EditText mKeyEt;

    private TextView maybeSearchTextView;

    private HotKeyGridView mHotKeyView;

    private ImageView mKeyClearIv;

    private View mCancelTv;

    private View mHotKeyLy;

    private View mSearchResultContainer;

    private LoadRecyclerView mRecyclerView;

    private SearchPresenter mp;

    private TwitterAdapter mAdapter;

    private SearchHotWorldAdapter mHotKeyAdapter;

    private TextView mHistoryTv;

    private View backBtn;

    private LinearLayout mHistory;

    private HttpHelper mHttpHelper;

    /**
     * Holds the keyword from the intent or the last hot keyword clicked; it starts as an empty
     * string.
     */
    private String mHotKey = "";

    private View.OnClickListener mClick;

    /**
     * Click listeners for the topic, user and game header views. They are assigned in initData and
     * captured when those views are built.
     */
    private View.OnClickListener mTopicHeadClick, mUserInfoHeadClick, mGameInfoClick;

    /**
     * A container inflated without a parent. Each added header view goes into it, and it is set as
     * the header of the results list.
     */
    private LinearLayout mHeadView;

    private SearchRecommentAdapter searchTopAdapter;

    private RecyclerView mRecommentRecyclerView;

    private ScrollView scrollView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.search_view_activity);

        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                ActionBar actionBar = this.getActionBar();
                actionBar.hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // mp is assigned only in initData, so initData must have run before this point or the
        // calls below throw.
        mHotKey = this.getIntent().getStringExtra("hotkey");

        //没有传入热词时加载热词列表，否则直接按热词搜索
        if (mHotKey == null || mHotKey.equals("")) {
            mp.loadHotKey();
        } else {
            mp.searchByHot(mHotKey);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the scroll listener added to mRecyclerView in initView and undoes the presenter
        // registration made in initData.
        mRecyclerView.removeOnScrollListener(scrollListener);
        mp.unRegister();
    }

    @Override
    public void initActionBar() {
    }

    @Override
    public void initView() {
        scrollView = (ScrollView) this.findViewById(R.id.search_scrollview);
        mRecyclerView = (LoadRecyclerView) this.findViewById(R.id.recycler_view_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The same scroll listener is shared by the results list and the recommendation list.
        // scrollListener is a field initializer, so it already exists when initView runs.
        mRecyclerView.addOnScrollListener(scrollListener);
        mRecyclerView.setOnTouchListener(this);
        mLocalGmae = (TextView) this.findViewById(R.id.search_view_local_gameassice);
        maybeSearchTextView = (TextView) this.findViewById(R.id.maybeSearch);
        mRecommentRecyclerView = (RecyclerView) this.findViewById(R.id.recyclerView);
        // The recommendation list does not take focus and has a fixed size. Its adapter is created
        // here once and is fed only through setDataInfo.
        mRecommentRecyclerView.setFocusable(false);
        mRecommentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecommentRecyclerView.setHasFixedSize(true);
        searchTopAdapter = new SearchRecommentAdapter(this);
        mRecommentRecyclerView.setAdapter(searchTopAdapter);
        mRecommentRecyclerView.addOnScrollListener(scrollListener);
        mHotKeyView = (HotKeyGridView) this.findViewById(R.id.gv_my_search_history);
        mSearchResultContainer = this.findViewById(R.id.searchResultContainer);
        mHotKeyLy = this.findViewById(R.id.llay_search_history);
        mHistoryTv = (TextView) this.findViewById(R.id.tv_search_last);
        mHistory = (LinearLayout) this.findViewById(R.id.llay_last_search);
        mKeyEt = (EditText) this.findViewById(R.id.search_key_fuzzy_et);
        mKeyClearIv = (ImageView) this.findViewById(R.id.search_key_clear_iv);
        mCancelTv = this.findViewById(R.id.search_cancel_tv);
        backBtn = this.findViewById(R.id.btn_back);
        mHeadView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.linearlayout, null);
    }

    /**
     * 列表滚动监听,根据滚动状态控制图片和联想词的加载
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The recommendation count is the boundary. For example, with 10: going idle at last
            // visible 12 starts suggestion loading, dragging at 7 stops it, and dragging at 12
            // leaves it running.
            int mLastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    //未滑动时更新图片
                    PreparaLoadManager.getInstance().loadImageStart();
                    //联想词开始加载
                    if (mLastVisibleItemPosition >= searchTopAdapter.getItemCount()) {
                        PreparaLoadManager.getInstance().beginLoadSearch();
                    }
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    //滑动时取消加载图片
                    PreparaLoadManager.getInstance().loadImageStop();
                    //联想词取消加载
                    if (mLastVisibleItemPosition < searchTopAdapter.getItemCount()) {
                        PreparaLoadManager.getInstance().stopLoadSearch();
                    }
                    break;

            }
        }

    };

    @Override
    public BasicAdapter getHotKeyAdapter() {
        // Created and bound to the grid on the first call. It captures mClick at that moment, so
        // initData must have assigned mClick first.
        if (mHotKeyAdapter == null) {
            mHotKeyAdapter = new SearchHotWorldAdapter(this, mClick);
            mHotKeyView.setAdapter(mHotKeyAdapter);
        }
        return mHotKeyAdapter;
    }

    /**
     * 创建话题相关的头部视图
     */
    @Override
    public View getTopicInfoHeadView() {
        // Each call builds a new header view wired to the topic click listener; the user and game
        // builders below do the same with their own listeners.
        return new SearchKeyTopicsView(this, mTopicHeadClick);
    }

    /**
     * 创建用户相关的头部视图
     */
    @Override
    public View getUserInfoHeadView() {
        return new SearchKeyPeopleView(this, mUserInfoHeadClick);
    }

    /**
     * 创建游戏相关的头部视图
     */
    @Override
    public View getGameInfoHeadView() {
        return new SearchKeyGameView(this, mGameInfoClick);
    }

    @Override
    public View getAuthorSendGameHeadView() {
        return null;
    }

    @Override
    public void clearHeadView() {
        mHeadView.removeAllViews();
    }

    @Override
    public void addHeadView(View headView) {
        // The header spans the current screen width and wraps its height. mHeadView is then set as
        // the results list header, holding every header added since the last clearHeadView.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.getCurrentScreenWidth1(BaseApplication.getInstance()), LinearLayout.LayoutParams.WRAP_CONTENT);
        mHeadView.addView(headView, layoutParams);
        mRecyclerView.addHeaderView(mHeadView);
    }

    @Override
    public EditText getInputEt() {
        return mKeyEt;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public TextView getHistoryTextView() {
        return mHistoryTv;
    }

    @Override
    public View getHistory() {
        return mHistory;
    }

    @Override
    public void clearAdapter() {
        // With the adapter dropped, the next loadData is treated as a new search through
        // loadSearchKey. The next getAdapter call then builds and attaches a fresh TwitterAdapter.
        this.mAdapter = null;
    }

    @Override
    public void setDataInfo(List<SearchTopInfo> info) {
        // The "maybe search" label shows only for a non-empty list. A null or empty list hides it
        // and leaves the recommendation adapter untouched.
        if (info != null && info.size() > 0) {
            maybeSearchTextView.setVisibility(View.VISIBLE);
        } else {
            maybeSearchTextView.setVisibility(View.GONE);
        }
        if (info != null && info.size() > 0) {
            searchTopAdapter.addData(info);
        }
    }

    @Override
    public void addDataToAdapter(List<TwitterInfo> infos) {
    }

    /**
     * 刷新搜索结果列表
     */
    @Override
    public void updateLocalAdapter() {
        // Guards against a call that arrives before initView has found the list.
        if (mRecyclerView != null) {
            mRecyclerView.notifyDataSetChanged();
        }
    }

    @Override
    public IAdapterHelp getAdapter() {
        if (mAdapter == null) {
            // Built on the first call with an item click handler and attached to the results list.
            // It stays in place until clearAdapter drops it.
            mAdapter = new TwitterAdapter(this, new CYJHRecyclerAdapter.IOnItemCilick() {
                @Override
                public void onItemClick(View v, int position) {
                    // The clicked position is mapped through TwitterAdapter.getRealIndex, and the
                    // presenter receives that mapped index.
                    int realIndex = TwitterAdapter.getRealIndex(position);
                    TwitterInfo info = (TwitterInfo) SearchActivity.this.getAdapter().getItem(realIndex);
                    mp.onItemClick(realIndex);

                }
            });
            mRecyclerView.setAdapter(mAdapter);
        }
        return mAdapter;
    }

    @Override
    public ILoadViewState getIILoadViewState() {
        return mRecyclerView;
    }


    @Override
    public void initData() {
        // The hint comes from PreparaLoadManager. The filter drops inserted text that is made of a
        // single special character.
        mKeyEt.setHint(PreparaLoadManager.getInstance().getSearchHint());
        mKeyEt.setFilters(new InputFilter[]{filter});

        // Registered here and unregistered in onDestroy.
        mp = new SearchPresenter(this);
        mp.register();
        // LocalLoadHelper is given the results list and the no-result view built by getEmptyView.
        mHttpHelper = new HttpHelper(new LocalLoadHelper(this, mRecyclerView, null, getEmptyView(), null, null), new ILoadData() {

            @Override
            public void loadData(int page) {
                // A null adapter marks the first request for a keyword, searched with the trimmed
                // input. Later pages go through load, which takes the next page after the last
                // one loaded.
                if (SearchActivity.this.mAdapter == null) {
                    mp.loadSearchKey(mKeyEt.getText().toString().trim());
                } else {
                    mp.load();
                }
            }
        });
        //热词点击监听
        mClick = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hot keyword views are taken to be TextViews. Their trimmed text becomes mHotKey
                // and is searched.
                TextView textView = (TextView) v;
                mHotKey = textView.getText().toString().trim();

                mp.searchByHot(mHotKey);
            }
        };
        //话题点击监听
        mTopicHeadClick = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The clicked view's tag holds its row index, which is passed on.
                int id = (Integer) v.getTag();
                mp.onClickTopicHead(id);

            }
        };
        //用户点击监听
        mUserInfoHeadClick = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // For user headers, the value passed on is the clicked view's id, not a tag.
                int id = v.getId();
                mp.onClickUserHead(id);
            }
        };
        //游戏点击监听
        mGameInfoClick = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Game header items must implement ITopicScriptInfoConent, or this cast throws.
                // The click runs that item's own onExecute.
                ITopicScriptInfoConent topicScriptInfoConent = (ITopicScriptInfoConent) v;
                topicScriptInfoConent.onExecute();
            }
        };

    }


    @Override
    public void initListener() {
        mKeyEt.addTextChangedListener(this);
        mKeyEt.setOnKeyListener(this);
        //搜索框的清除按钮
        mKeyClearIv.setOnClickListener(this);

        mCancelTv.setOnClickListener(this);

        backBtn.setOnClickListener(this);

        mHistory.setOnClickListener(this);
        //设置点击匹配本地游戏监听事件
        mLocalGmae.setOnClickListener(this);

        // Reaching the end of the list asks the presenter for the next page.
        mRecyclerView.preparaLoad(new INextLoadCallBack() {

            @Override
            public void loadNextPage() {
                mp.load();
            }
        }, 5);
        this.scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the hot keyword area hides the keyboard. Returning false lets the
                // scroll view still handle the touch.
                Util.keyboardHide(SearchActivity.this, mKeyEt);
                return false;
            }
        });
    }


    @Override
    public void firdata() {

    }

    @Override
    public void onLoadStart() {
        // Each load state goes both to the HttpHelper and directly to the results list's own
        // load-state view.
        mHttpHelper.onLoadStart();
        getIILoadViewState().onLoadStart();
    }

    @Override
    public void onLoadFailed() {
        mHttpHelper.onLoadFailed();
        getIILoadViewState().onLoadFailed();
    }

    @Override
    public void onLoadEmpty() {
        mHttpHelper.onLoadEmpty();
        getIILoadViewState().onLoadEmpty();
    }

    @Override
    public void onLoadSuccess() {
        mHttpHelper.onLoadSuccess();
        getIILoadViewState().onLoadSuccess();
    }

    @Override
    public void onClick(View v) {
        // Cancel and back both close the screen. The history row searches its displayed text as a
        // hot keyword without trimming it. Clearing the field relies on afterTextChanged to hide
        // the results.
        if (v.getId() == mCancelTv.getId() || v.getId() == backBtn.getId()) {
            this.finish();
        } else if (v.getId() == mHistory.getId()) { //历史记录
            mp.searchByHot(mHistoryTv.getText().toString());
        } else if (v.getId() == mKeyClearIv.getId()) {
            mKeyEt.setText("");
        } else if (v.getId() == mLocalGmae.getId()) {
            IntentUtil.toMatchingLocalGameActivity(this);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the search key starts a search with the trimmed input and hides the keyboard.
        // Returning false leaves the event unconsumed.
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            mp.loadSearchKey(mKeyEt.getText().toString().trim());
            Util.keyboardHide(this);
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Used for the results list and the empty view. A press or a move there hides the
        // keyboard, and returning false keeps scrolling working.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            Util.keyboardHide(this, mKeyEt);
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The check uses the trimmed text. Input of only spaces counts as empty: it shows the hot
        // keyword scroll view and hides the clear button and the results. "ab " searches for "ab".
        // Each non-blank edit starts a new search.
        String key = s.toString().trim();
        if (key.equals("")) {
            mKeyClearIv.setVisibility(View.GONE);
            mSearchResultContainer.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        } else {
            //输入框有内容时显示“X”按钮，否则隐藏
            mKeyClearIv.setVisibility(View.VISIBLE);
            mSearchResultContainer.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);

            mp.loadSearchKey(key);
        }
    }

    /*
       * 过滤输入字符串中特殊字符的过滤器
       */
    private InputFilter filter = new InputFilter() {
        // filterPattern is declared below, but it is read only when filter runs, after
        // construction has set it.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // matches() needs the whole inserted text to be one listed character. Typing "?" alone
            // is dropped by returning an empty string, while pasting "a?b" is kept. Returning null
            // accepts the input unchanged.
            if (source != null && filterPattern.matcher(source).matches()) {
                return "";
            }
            return null;
        }
    };

    /*
     * 特殊字符过滤正则表达式规则
     */
    private Pattern filterPattern = Pattern.compile("[/:*?<>\"|\\\\]");

    /**
     * @Des 获取无搜索结果提示view
     */
    public View getEmptyView() {
        // Touches on the no-result view also go to onTouch, so they hide the keyboard.
        View mNoFind = LoadstatueViewFactory.getLoadSearchEmpty(this, mRecyclerView, null);
        mNoFind.setOnTouchListener(this);
        return mNoFind;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 2 launches the topic app through
        // PXKJScriptBtnRunManager.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            PXKJScriptBtnRunManager.getInstance().launchTopicApp();
        }
    }

}
