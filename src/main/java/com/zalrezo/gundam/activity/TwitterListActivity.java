/*
 * Shows one user's list of posts in a pull-to-refresh list, with a header that carries that user's
 * avatar, name, follow and fan counts, post total and author badge. The base load-state activity's
 * hooks are overridden here: the target user comes from the intent, loadData builds a paged GET
 * request, getData parses the JSON, and uiDataSuccess or uiDataError update the list, header and
 * footer. mInfos and mPageInfo are the shared paging state. A pull-down clears them and requests
 * page 1, and a pull-up asks for the page after the last one received. Two broadcast receivers are
 * registered during setup and unregistered in onDestroy.
 */
package com.zalrezo.gundam.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.adapter.TwitterAdapter;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.pxkj.tools.manager.PXKJScriptBtnRunManager;
import com.zalrezo.gundam.loadstate.BaseLoadStateActivity;
import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.gundam.manager.ImageLoaderManager;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.model.ResultForPageWrapper;
import com.zalrezo.gundam.model.ResultForPageWrapperInfo;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.model.TwitterUserInfo;
import com.zalrezo.gundam.model.UserInfo;
import com.zalrezo.gundam.model.request.TwitterListRequestInfo;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.view.attention.AttentionPersonView;
import com.zalrezo.gundam.view.centre.AuthorLogoImg;
import com.zalrezo.gundam.view.index.IndexListView;
import com.zalrezo.gundam.view.loadview.footview.FootTopicView;
import com.zalrezo.gundam.view.loadview.listview.RefreshListView;
import com.zalrezo.gundam.view.loadview.swiperefresh.ReDefaultSwipeRefreshLayout;
import com.zalrezo.util.ScreenUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.receiver.BroadcastReceiver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @Desc 我的动态
 */

public class TwitterListActivity extends BaseLoadStateActivity implements
        View.OnClickListener {
    /**
     * Posts gathered across every page loaded so far. It is set to null by a pull-down refresh and
     * recreated when the next page-1 response arrives, so code that reads it must allow for null.
     */
    private List<TwitterInfo> mInfos = new ArrayList<TwitterInfo>();
    private TwitterAdapter mAdapter;
    /**
     * Paging state. loadData creates it empty when it is missing, and each successful response
     * replaces it, so pull-up uses the current page from the last response.
     */
    private PageInfo mPageInfo;
    private ReDefaultSwipeRefreshLayout mRefreshLy;
    private FootTopicView mTopicFootView;
    /**
     * The user whose posts are requested. It is set only from the "user_info_key" extra and stays
     * null if that extra was never supplied.
     */
    private UserInfo mRequestUserInfo;
    private TwitterUserInfo mUserInfo;
    private View mHeadView;
    private ImageView mUserPicIv;
    private TextView twitterName;
    private TextView attentionNum;
    private TextView fanNum;
    private TextView twitterAllNum;
    private AttentionPersonView mAddAttention;
    private LinearLayout mLlayWriteBg;
    private AuthorLogoImg mWriteLogo;
    private TextView mWriteTitle;

    private ImageView mBack;// 返回

    /**
     * Read from the "FROM_WHERE" extra with a default of 0. exit() uses it to choose where Back
     * leads.
     */
    private int mFromWhere;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.twitter_list_view);
        // A non-null bundle means the activity is being recreated, so the application-wide
        // parameters are initialised again before any data is loaded.
        if (savedInstanceState != null) {
            BaseApplication.getInstance().initParams();
        }
        // 未登录时记录当前Intent
        if (!LoginManager.getInstance().isLoginV70()) {
            // When no user is logged in, this intent is stored in IntentUtil so it can be used
            // again after login.
            IntentUtil.mLoginIntent = getIntent();
        }
        firstdata();/*首先加载 */
        installReceiver.registerReceiver(this,
                new IntentFilter(MyValues.getInstance().INSTALL_APP_RESULT));
        mFromWhere = getIntent().getIntExtra("FROM_WHERE", 0);
    }

    @Override
    public void initDataBeforView() {
        // The old user is replaced only when the extra is present, so an onNewIntent without the
        // extra keeps showing the previous user.
        UserInfo tempInfo = (UserInfo) getIntent().getSerializableExtra("user_info_key");
        if (tempInfo != null) {
            mRequestUserInfo = tempInfo;
        }
        super.initDataBeforView();
    }

    @Override
    public View getContentView() {
        // This swipe layout is the view the base class treats as content, and the load-state views
        // are swapped around it.
        return mRefreshLy;
    }

    @Override
    public void initData() {
        // The catch also covers a null mRequestUserInfo. In that case the header keeps its layout
        // defaults and nothing is thrown.
        try {
            twitterName.setText(mRequestUserInfo.getNickName());
            com.nostra13.universalimageloader.core.ImageLoader
                    .getInstance()
                    .displayImage(
                            mRequestUserInfo.getHeadImgPath(),
                            mUserPicIv,
                            ImageLoaderManager
                                    .getDisplayImageOptions(R.drawable.default_user_img));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        mRefreshLy.setUpAndDownRefresh(new RefreshListView.IListViewCallBack() {
            @Override
            public void onUpLoad() {
                // The pending request is cancelled first so that an earlier response cannot arrive
                // after the next-page response and append out of order.
                mActivityHttpHelper.stopNetRequest();
                loadData(mPageInfo.getCurrentPage() + 1);
            }
        }, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mActivityHttpHelper.stopNetRequest();
                mRefreshLy.smoothScrollToIndex(0);
                // Nulling the list makes uiDataSuccess start a fresh list and redraw the header.
                // It also makes uiDataError show the full-page failure state until data arrives.
                mInfos = null;
                if (mPageInfo != null) {
                    mPageInfo.setCurrentPage(1);
                }
                loadData(1);
            }
        });
        mUserPicIv.setOnClickListener(this);
        mBack.setOnClickListener(this);
    }

    @SuppressLint("InflateParams") @Override
    public void initView() {
        mRefreshLy = (ReDefaultSwipeRefreshLayout) findViewById(R.id.comm_swipe_refresh_ly);
        mHeadView = LayoutInflater.from(this).inflate(
                R.layout.common_user_head_default_swipe_refresh_ly, null);
        mUserPicIv = (ImageView) mHeadView.findViewById(R.id.user_ico);
        twitterName = (TextView) mHeadView.findViewById(R.id.user_name);
        attentionNum = (TextView) mHeadView.findViewById(R.id.attention_num);
        fanNum = (TextView) mHeadView.findViewById(R.id.fan_num);
        twitterAllNum = (TextView) mHeadView.findViewById(R.id.twitter_num);
        mAddAttention = (AttentionPersonView) mHeadView
                .findViewById(R.id.add_attention);
        mLlayWriteBg = (LinearLayout) mHeadView
                .findViewById(R.id.llay_write_bg);
        mWriteLogo = (AuthorLogoImg) mHeadView.findViewById(R.id.write_logo);
        mWriteTitle = (TextView) mHeadView.findViewById(R.id.user_vip_tv);
        mBack = (ImageView) findViewById(R.id.topic_back_tv);
        mRefreshLy.init();
        brRefreshFans.registerReceiver(this,
                new IntentFilter("send_attention_action"));// 注册需要刷新这个页面的广播处理
    }

    @Override
    public void invalidateViews() {
        if (mAdapter == null) {
            // The adapter and header are created only once, on the first call. The header is added
            // after setAdapter, so later calls must not add it again.
            mAdapter = new TwitterAdapter(this, mInfos, mRefreshLy);
            mRefreshLy.setAdapter(mAdapter);
            mRefreshLy.getmListView().addHeaderView(mHeadView);
        } else {
            // The list is passed in again because mInfos may now be a different list object from
            // the one the adapter was built with.
            mAdapter.notifyDataSetChanged(mInfos);
        }
    }

    /**
     * Fills the header from the user returned with a page. It also saves whether this user is an
     * authenticated author in shared preferences, as 1 or 0.
     */
    private void setTwitterHeadInfo(TwitterUserInfo userInfo,
                                    PageInfo tempPageInfo) {

        // A temporary TwitterInfo copies the user's fields so the follow button can be set up with
        // the same model type the list items use.
        TwitterInfo info = new TwitterInfo();
        info.setHeadImgPath(userInfo.getHeadImgPath());// 用户头像
        info.setNickName(userInfo.getNickName());// 微博作者名
        info.setAttention(userInfo.getAttention());// 是否关注
        info.setFansNum(userInfo.getFansNum());// 粉丝数
        info.setFriendsNum(userInfo.getFriendsNum());// 关注数
        info.setUserID(userInfo.getUserID());

        twitterName.setText(info.getNickName());
        com.nostra13.universalimageloader.core.ImageLoader
                .getInstance()
                .displayImage(
                        info.getHeadImgPath(),
                        mUserPicIv,
                        ImageLoaderManager
                                .getDisplayImageOptions(R.drawable.default_user_img));
        attentionNum.setText(String.format(
                getString(R.string.attention_num),
                String.valueOf(info.getFriendsNum())));
        fanNum.setText(String.format(getString(R.string.fans_num),
                String.valueOf(info.getFansNum())));
        // The post total shown here is the server's overall data count, not the number of posts
        // loaded so far.
        twitterAllNum.setText(String.format(
                getString(R.string.twitter_all_num), "" + tempPageInfo.getDataCount()));
        mAddAttention.initAddAttention(info,
                getString(R.string.add_my_attention));
        mWriteLogo.init(userInfo.getIco(), userInfo.getAuthorTitle());//头像
        mWriteTitle.setText(userInfo.getAuthorTitle());//作者的称号
        // The author bar is shown only when the user is authenticated and has a non-blank title.
        // For example, an ifAuthentic of 1 with the title "  " trims to an empty string, so the
        // bar is GONE while the preference is still set to 1.
        if (userInfo.getIfAuthentic() == 1) {
            // 是否是作者认证
            if (userInfo.getAuthorTitle() != null
                    && userInfo.getAuthorTitle().trim().length() > 0) {
                mLlayWriteBg.setVisibility(View.VISIBLE);
            } else {
                mLlayWriteBg.setVisibility(View.GONE);
            }
            SharepreferenceUtils.setSharePreferencesToInt(
                    MyValues.getInstance().IF_IS_AUTHOR, 1);
        } else {
            mLlayWriteBg.setVisibility(View.GONE);
            SharepreferenceUtils.setSharePreferencesToInt(
                    MyValues.getInstance().IF_IS_AUTHOR, 0);
        }
    }

    @Override
    public void initActionBar() {
        // 隐藏
        getActionBar().hide();
    }

    // 点击事件监听
    @Override
    public void onClick(View v) {
        // The back arrow leaves through exit(). Tapping the avatar scrolls the list back to the
        // top.
        if (v.getId() == mBack.getId()) {
            exit();
        } else if (v.getId() == R.id.user_ico) {
            mRefreshLy.smoothScrollToIndex(0);
        }

    }

    /**
     * 局部刷新加关注/取消关注的监听处理
     */
    BroadcastReceiver brRefreshFans = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }

    };
    private BroadcastReceiver installReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // When an app-install result arrives with its extra, only the adapter is redrawn. No
            // new request is sent.
            Object objValue = intent.getSerializableExtra(MyValues.getInstance().INSTALL_APP_RESULT);
            if (objValue != null) {
                // 刷新脚本数据
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 解绑局部 注册 广播
        brRefreshFans.unregisterReceiver();
        if (installReceiver != null) {
            installReceiver.unregisterReceiver();
        }
    }

    @Override
    public void uiDataError(VolleyError error) {
        // With nothing shown yet, the whole page switches to the failure state. Otherwise the
        // posts stay in place, and only the list footer shows the failure and the refresh spinner
        // stops.
        if (mInfos == null || mInfos.isEmpty()) {
            onLoadFailed();
        } else {
            mRefreshLy.onLoadFailed();
            mRefreshLy.setRefreshing(false);
            error.printStackTrace();
        }
    }

    @Override
    public void uiDataSuccess(Object result) {
        boolean isEmpty = false;
        try {
            @SuppressWarnings({"unchecked", "rawtypes"})
            ResultForPageWrapper<TwitterInfo[]> tempInfo = (ResultForPageWrapper) result;
            // Only a code of 1 counts as success. Any other code, like a parse or cast exception,
            // goes to the empty state in the finally block.
            if (tempInfo.getCode() == 1) {
                ResultForPageWrapperInfo<TwitterInfo[]> rDataInfo = tempInfo
                        .getData();
                mUserInfo = tempInfo.getData().getUserInfo();
                com.nostra13.universalimageloader.core.ImageLoader
                        .getInstance()
                        .displayImage(
                                mUserInfo.getHeadImgPath(),
                                mUserPicIv,
                                ImageLoaderManager
                                        .getDisplayImageOptions(R.drawable.default_user_img));
                twitterName.setText(mUserInfo.getNickName());

                PageInfo tempPageInfo = rDataInfo.getPages();
                // Page 1, or a list cleared by pull-down, starts a new list and redraws the
                // header. Later pages are appended to the existing list.
                if (mInfos == null || tempPageInfo.getCurrentPage() == 1) {
                    mInfos = new ArrayList<TwitterInfo>();
                    // 显示头部动态用户详情
                    this.setTwitterHeadInfo(mUserInfo, tempPageInfo);
                }
                List<TwitterInfo> tempInfos = Arrays.asList(rDataInfo
                        .getRdata());
                for (TwitterInfo weiBoInfo : tempInfos) {
                    // Each post is given the page owner's id, name and avatar, so the adapter can
                    // draw every row from the item alone.
                    weiBoInfo.setTwitterList(true);
                    weiBoInfo.setUserID(mUserInfo.getUserID());
                    weiBoInfo.setNickName(mUserInfo.getNickName());
                    weiBoInfo.setAttention(2);
                    weiBoInfo.setHeadImgPath(mUserInfo.getHeadImgPath());
                    // 带分享游戏ID的动态标记为转发类型3
                    if (weiBoInfo.getAuthorShareGameID() > 0) {
                        weiBoInfo.setIfReTrans(3);
                    }
                }
                mInfos.addAll(tempInfos);
                this.onLoadSuccess();
                // The paging info is stored only after the items are appended. The finally block
                // reads it to tell whether this was the last page.
                mPageInfo = rDataInfo.getPages();
            } else {
                isEmpty = true;
            }
        } catch (final Exception e) {
            e.printStackTrace();
            isEmpty = true;
        } finally {
            // There are three outcomes. A failed request shows the page empty state. A successful
            // request with zero posts shows an in-list empty footer, so the header stays visible.
            // Otherwise the list footer is set to loaded-more or to no-more.
            if (isEmpty) {
                onLoadEmpty();
            } else if (mInfos != null && mInfos.size() == 0) {
                // The first time the list is empty, the list's default footer is swapped for an
                // empty-state footer. Tapping that footer reloads page 1.
                if (mTopicFootView == null) {
                    RefreshListView list = mRefreshLy
                            .getmListView();
                    list.removeFooterView();
                    mTopicFootView = new FootTopicView(this,
                            getResources().getString(R.string.common_load_empty));
                    mTopicFootView
                            .setIFootTopicCallBack(new FootTopicView.IFootTopicCallBack() {
                                @Override
                                public void emptyOnClickCallBack() {
                                    TwitterListActivity.this.loadData(1);
                                }
                            });
                    int windowHeight = ScreenUtil.getCurrentScreenHeight(this);
                    // The footer fills about two thirds of the screen. For example, a screen
                    // height of 1000 gives 1000/3 = 333 in integer division, then 333*2 = 666,
                    // minus 60 = 606.
                    int height = ((windowHeight / 3) * 2) - 60;
                    AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                            ScreenUtil.getCurrentScreenWidth(this), height);

                    mTopicFootView.setLayoutParams(params);
                    list.addFooterView(mTopicFootView);
                } else {
                    // Once the empty footer exists, later empty responses reuse it and switch its
                    // state instead of creating a new one.
                    mTopicFootView.ShowView(2);
                }
            } else {
                // Once posts exist, the empty footer is removed and the field is cleared, so a
                // later empty page builds a new one.
                if (mTopicFootView != null) {
                    mRefreshLy.getmListView().removeFooterView(mTopicFootView);
                    mTopicFootView = null;
                }
                // An isLastPage of 1 tells the list there is nothing more to load. Any other value
                // lets the next pull-up request the following page.
                if (mPageInfo.getIsLastPage() == 1) {
                    mRefreshLy.onLoadComplete();
                } else {
                    mRefreshLy.onLoadSuccess();
                }
            }
        }
    }

    @Override
    public void loadData(int page) {
        try {
            // Before any response has arrived, a default PageInfo supplies the page size.
            if (mPageInfo == null) {
                mPageInfo = new PageInfo();
            }
            TwitterListRequestInfo info = new TwitterListRequestInfo();
            info.setLoginUserID(LoginManager.getInstance().getUid());
            // If no target user was supplied, this line throws. The catch then prints the error
            // and no request is sent.
            info.setTwitterUserID(mRequestUserInfo.getUserID());
            info.setCurrentPage(page);
            info.setPageSize(mPageInfo.getPageSize());

            String prames = info.toPrames();
            String baseUrl = "http://app.example/api/TwitterListV7?";
            String url = baseUrl + prames;
            CLog.sysout("获取个人首页URL=" + url);
            mActivityHttpHelper.sendGetRequest(this, url,
                    MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object getData(String json) {
        // The TypeToken keeps the generic type so the JSON is parsed into a page wrapper of a
        // TwitterInfo array, which is the type uiDataSuccess casts to.
        TypeToken<ResultForPageWrapper<TwitterInfo[]>> typeToken = new TypeToken<ResultForPageWrapper<TwitterInfo[]>>() {
        };
        return HttpUtil.dataSwitch(json, typeToken);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The intent is replaced first so that initDataBeforView reads the new extras. The header
        // is then refilled, the loading state is shown, and the list is scrolled to the top before
        // the reload.
        this.setIntent(intent);
        initDataBeforView();
        initData();
        this.onLoadStart();
        mRefreshLy.smoothScrollToIndex(0);
        this.loadData();
    }

    @Override
    public View getEmptyView() {
        // Without a content view there is nowhere to attach the empty view, so null is returned.
        // The retry button reloads page 1.
        if (mContentView != null) {
            return LoadstatueViewFactory.getEmptyViewReleased(this,
                    mContentView, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TwitterListActivity.this.loadData(1);
                        }
                    });
        }
        return null;
    }

    /**
     * 按键侦听 :点击手机Back按键,退出本页
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bKeyEvent = false;
        // 点击back机器按键，返回.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.exit();
            bKeyEvent = true;
        } else {
            bKeyEvent = super.onKeyDown(keyCode, event);
        }
        return bKeyEvent;
    }

    public void exit() {
        // FROM_WHERE 为 1 时返回首页，否则直接关闭本页
        if (mFromWhere == 1) {
            String toViewName = IndexListView.class.getName();
            IntentUtil.toGunDamMainActivity(this, toViewName);
            this.finish();
        } else {
            this.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 2 launches the topic app through the script
        // manager.
        if (resultCode == RESULT_OK && requestCode == 2) {
            PXKJScriptBtnRunManager.getInstance().launchTopicApp();
        }
    }
}
