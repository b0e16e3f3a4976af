/*
 * Shows the detail page of one app-market game. It reads the game id, type, title and statistics
 * tag from the launching intent. A presenter, triggered through an HttpHelper load-state wrapper,
 * fetches the detail, and loadsuccess fills the page. The presenter is given this activity as its
 * IAppMarketGameDetailActivity, and each load callback forwards to the HttpHelper, which switches
 * between the loading, empty, failed and content views. One retry listener is shared by the error
 * and empty views and restarts the load. Taps on the open-time line open either today's new-server
 * page or an ad command, depending on what the last response supplied.
 */
package com.zalrezo.gundam.fengwo.appmarket.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.adapter.AppMarketGameDetailIntroductionRcyAdapter;
import com.zalrezo.gundam.fengwo.appmarket.inf.IAppMarketGameDetailActivity;
import com.zalrezo.gundam.fengwo.appmarket.presenter.AppMarketGameDetailPresenter;
import com.zalrezo.gundam.fengwo.appmarket.respone.AppMarketGameDetailResponeInfo;
import com.zalrezo.gundam.fengwo.appmarket.view.ExpandTextView;
import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;
import com.zalrezo.gundam.fengwo.bean.SingleAPP;
import com.zalrezo.gundam.fengwo.ui.view.TagListView;
import com.zalrezo.gundam.fengwoscript.ui.local.FwScriptLocalLoadHelper;
import com.zalrezo.gundam.inf.OnRecyclerViewItemClickListener;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.gundam.manager.ADManager;
import com.zalrezo.gundam.model.ShareItemInfo;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.gundam.tools.collectdata.CollectDataConstant;
import com.zalrezo.gundam.tools.downloads.DownloadModel;
import com.zalrezo.gundam.tools.downloads.bean.ApkDownloadInfo;
import com.zalrezo.gundam.tools.downloads.ui.AppMarketDetailGmaeDownLoadBtn;
import com.zalrezo.gundam.tools.downloads.ui.SingleGmaeDownLoadBtn;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.tools.preparadata.PreparaLoadManager;
import com.zalrezo.gundam.tools.preparadata.bean.AppShareInfo;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.SpacesItemDecoration;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.gundam.view.RippleView;
import com.zalrezo.gundam.view.dialog.SharePopupCenterWindow;
import com.kaopu.core.basecontent.loadstate.helper.HttpHelper;
import com.kaopu.core.basecontent.loadstate.inf.ILoadData;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏详情页面
 */
public class AppMarketGameDetailActivity extends BaseLocalActionbarActivity implements View.OnClickListener, IAppMarketGameDetailActivity {

    private RelativeLayout mRlaParent;// 最外层View
    /**
     * Wraps the load-state views; its ILoadData callback is what calls mPrenester.sendRequest.
     */
    private HttpHelper mHttpHelper;
    private String mTitle;// Actionbar标题
    private String mTagStatistics;// 当前的tag
    private int mGameId;// 游戏ID
    private int mType;// 详情的Type
    /**
     * Retry listener shared by the error and empty views; it must be assigned before getLoadEmpty
     * runs in initData.
     */
    private View.OnClickListener onClickListener;
    private AppMarketGameDetailPresenter mPrenester;
    /**
     * Picture layout direction; it stays 1 until a response with pictures replaces it with
     * info.Direction.
     */
    public int mDirection;
    private ImageView mImgGameIcon;// 游戏图标
    private ImageView mImgGameMark;// 游戏标识
    private TextView mTxtGameName;// 游戏名称
    private TextView mTxtDownLoadNum;// 游戏下载次数
    private TagListView mTagListView;// Tag标签
    private TextView mTxtOpenTime;// 开服时间
    private RecyclerView mRcyIntroduction;// 图片列表
    private LinearLayout mLlaBriefIntroduction;// 简介
    private ExpandTextView mExpandTxtBriefIntroduction;// 简介
    private LinearLayout mLlaGameFeature;// 游戏特色
    private TextView mExpandTxtGameFeature;// 游戏特色
    private LinearLayout mLlaTopUpRebate;// 充值返利
    private TextView mExpandTxtTopUpRebate;// 充值返利
    private TextView mTxtSize;// 尺寸
    private TextView mTxtVersion;// 版本
    private TextView mTxtSystem;// 系统
    private TextView mTxtType;// 类型
    private TextView mTxtLanguage;// 语言
    private TextView mTxtTime;// 时间
    private boolean isNewServiceOrAd;//是否是开服活动 （false 是广告  true是开服活动）

    /**
     * Set only when the response has no NewServiceInfo, and can stay null when ADManager has no
     * ad.
     */
    private SearchTopInfo mSearchTopInfo;// 广告

    private AppMarketGameDetailIntroductionRcyAdapter mIntroductionAdapter;
    /**
     * URLs kept parallel to mIntroductionLists, so one index names the same picture in both;
     * handed to the big-image viewer.
     */
    private List<String> mImgList;//游戏图片列表
    private List<AppMarketGameDetailResponeInfo.ResUr> mIntroductionLists;//游戏简介列表

    private AppMarketDetailGmaeDownLoadBtn mDownLoadBtn;//下载游戏
    private SingleGmaeDownLoadBtn mSgdlDownLoadGame;//单独下载
    private AppMarketGameDetailResponeInfo mInfo;

    private ImageView mImgShare;//分享

    /**
     * Missing string extras become empty strings and a missing int becomes 0, so mGameId is 0 when
     * no id was passed.
     */
    @Override
    public void initDataBeforView() {
        mTitle = !TextUtils.isEmpty(getIntent().getStringExtra("title")) ? getIntent().getStringExtra("title") : "";
        mGameId = getIntent().getIntExtra("gameId", 0);
        mTagStatistics = !TextUtils.isEmpty(getIntent().getStringExtra("tagStatistics")) ? getIntent().getStringExtra("tagStatistics") : "";
        mDirection = 1;

        mType = getIntent().getIntExtra("type", 0); //详情的类型

    }


    /**
     * The back arrow finishes the activity directly, so onBackPressed and its guid reset are not
     * involved on that path.
     */
    @Override
    public void initActionBar() {
        new ActionBarFactory().initActionbarForUnRight(this, new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finish();
            }
        }, mTitle, null);
    }

    @Override
    public void onBackPressed() {
        // 返回时重置guid
        CollectDataConstant.resetGuidNull();
        super.onBackPressed();
    }

    @Override
    public void initView() {
        // All lookups target activity_app_market_game_detail, set in onCreate; the main download
        // button lives under the id go_to_voucher_float.
        mRlaParent = (RelativeLayout) findViewById(R.id.aamgd_rla_parent);

        mImgGameIcon = (ImageView) findViewById(R.id.aamgd_img_title);
        mImgGameMark = (ImageView) findViewById(R.id.aamgd_img_mark);
        mTxtGameName = (TextView) findViewById(R.id.fw_w_recommend_game_name);
        mTxtDownLoadNum = (TextView) findViewById(R.id.aamgd_txt_down_load_numm);
        mTagListView = (TagListView) findViewById(R.id.aamgd_taglsv);
        mTxtOpenTime = (TextView) findViewById(R.id.aamgd_txt_open_tiem);
        mRcyIntroduction = (RecyclerView) findViewById(R.id.aamgd_rcy_introduction);
        mLlaBriefIntroduction = (LinearLayout) findViewById(R.id.aamgd_lla_brief_introduction);
        mExpandTxtBriefIntroduction = (ExpandTextView) findViewById(R.id.aamgd_expandtxt_brief_introduction);
        mLlaGameFeature = (LinearLayout) findViewById(R.id.aamgd_lla_game_feature);
        mExpandTxtGameFeature = (TextView) findViewById(R.id.aamgd_expandtxt_game_feature);
        mLlaTopUpRebate = (LinearLayout) findViewById(R.id.aamgd_lla_top_up_rebate);
        mExpandTxtTopUpRebate = (TextView) findViewById(R.id.aamgd_expandtxt_top_up_rebate);
        mTxtSize = (TextView) findViewById(R.id.aamgd_txt_size);
        mTxtVersion = (TextView) findViewById(R.id.aamgd_txt_version);
        mTxtSystem = (TextView) findViewById(R.id.aamgd_txt_system);
        mTxtType = (TextView) findViewById(R.id.aamgd_txt_type);
        mTxtLanguage = (TextView) findViewById(R.id.aamgd_txt_language);
        mTxtTime = (TextView) findViewById(R.id.aamgd_txt_time);
        mDownLoadBtn = (AppMarketDetailGmaeDownLoadBtn) findViewById(R.id.go_to_voucher_float);
        mImgShare = (ImageView) findViewById(R.id.aamgd_img_share);
        mSgdlDownLoadGame = (SingleGmaeDownLoadBtn) findViewById(R.id.aamgd_sgdl_down_load_game);
    }


    /**
     * Builds the retry listener, presenter and HttpHelper, starts the first load, then sets up the
     * horizontal picture list.
     */
    @Override
    public void initData() {
        // 点击错误页面重新加载
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mHttpHelper != null) {
                    mHttpHelper.firstdata();
                }
            }
        };

        // The presenter receives this activity both as context and as its callback target, plus
        // the id and type read in initDataBeforView.
        mPrenester = new AppMarketGameDetailPresenter(this, this, mGameId, mType);

        mImgList = new ArrayList<>();
        // getLoadEmpty is evaluated here, after onClickListener is assigned, so the empty view
        // receives the retry listener too.
        mHttpHelper = new HttpHelper(new FwScriptLocalLoadHelper(
                BaseApplication.getInstance(), mRlaParent, null, getLoadEmpty(), null, onClickListener), new ILoadData() {

            @Override
            public void loadData(int loadType) {
                mPrenester.sendRequest();
            }
        });

        // Starts the first load, which reaches the presenter through the ILoadData callback above.
        mHttpHelper.firstdata();

        mIntroductionLists = new ArrayList<>();//图片简介
        mIntroductionAdapter = new AppMarketGameDetailIntroductionRcyAdapter(AppMarketGameDetailActivity.this, mIntroductionLists);
        mIntroductionAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data) {

            }

            @Override
            public void onItemClick(View view, String data, int data2) {
                // Opens the full-screen viewer over mImgList; the code subtracts one from data2,
                // so a value of 1 opens the first picture.
                IntentUtil.toSeeBigTuActivity(AppMarketGameDetailActivity.this, mImgList, data2 - 1, false);
            }
        });

        LinearLayoutManager llamg_introduction = new LinearLayoutManager(this);
        llamg_introduction.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRcyIntroduction.setLayoutManager(llamg_introduction);
        SpacesItemDecoration itemspace_introduction = new SpacesItemDecoration(6);
        mRcyIntroduction.addItemDecoration(itemspace_introduction);
        mRcyIntroduction.setAdapter(mIntroductionAdapter);
    }


    /**
     * Only the open-time line and the share icon route their clicks into onClick.
     */
    @Override
    public void initListener() {
        mTxtOpenTime.setOnClickListener(this);
        mImgShare.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The two checks are separate ifs, but the ids differ, so at most one branch runs per
        // click.
        if (v.getId() == R.id.aamgd_txt_open_tiem) {//广告或开服活动

            // Follows the flag set by the last loadsuccess, which is true when the response
            // carried NewServiceInfo.
            if (isNewServiceOrAd) {
                /**新增开服**/
                AdBaseInfo info = new AdBaseInfo();
                // Only the statistics tag is passed on to the new-server page.
                info.From = mTagStatistics;
                IntentUtil.toTodayNewServerActivity(this, info);
            } else {
                /**广告**/
                AdBaseInfo info = new AdBaseInfo();
                info.Title = mSearchTopInfo.Title;
                info.Command = mSearchTopInfo.ExecCommand;
                info.CommandArgs = mSearchTopInfo.ExecArgs;
                // Runs the ad's command through the same dispatcher the navigation grid uses.
                new AdOnClick().adonClick(this, info, 3);

            }
        }

        if (v.getId() == R.id.aamgd_img_share) {
            /**分享**/
            try {
                // Share content comes from preloaded app data, not from this game's response; when
                // nothing was preloaded the tap does nothing.
                AppShareInfo appShareInfo = PreparaLoadManager.getInstance().getAppShareInfo();
                if (appShareInfo != null) {
                    ShareItemInfo shareItemInfo = new ShareItemInfo(appShareInfo.Url, appShareInfo.Content, appShareInfo.Logo, appShareInfo.Title, 2L);
                    SharePopupCenterWindow shareBoard = new SharePopupCenterWindow(this, shareItemInfo);
                    shareBoard.showAtLocation(getWindow().getDecorView(),
                            Gravity.BOTTOM, 0, 0);
                }
            } catch (Exception e) {
                // Any failure while building or showing the share popup is only logged, and the
                // page stays as it is.
                e.printStackTrace();
            }
        }
    }


    /**
     * 获取无数据时的View
     */
    private View getLoadEmpty() {
        // Empty-state view built with the shared retry listener, so tapping it reloads.
        return LoadstatueViewFactory.getNoDataView2(this, mRlaParent, onClickListener);
    }


    @Override
    public void loadsuccess(AppMarketGameDetailResponeInfo info) {
        // Marks the load as successful before touching any view, so the content state is shown
        // even when info is null and nothing below runs.
        mHttpHelper.onLoadSuccess();

        if (info != null) {
            mInfo = info;

            // Replaces the intent-supplied title with the app name, but only when a custom action
            // bar view exists.
            if (getActionBar() != null && getActionBar().getCustomView() != null) {
                TextView mTextTitle = (TextView) getActionBar().getCustomView().findViewById(R.id.actionbar_header_name_tv);
                mTextTitle.setText(!TextUtils.isEmpty(info.AppName) ? info.AppName : "");
            }

            // 图标
            if (!TextUtils.isEmpty(info.AppIcon))
                GlideManager
                        .glide(BaseApplication.getInstance(), mImgGameIcon,
                                info.AppIcon, R.drawable.game_image_default_9);
            else
                mImgGameIcon
                        .setImageResource(R.drawable.game_image_default_9);
            // 游戏标识
            if (!TextUtils.isEmpty(info.SuperScriptTags)) {
                GlideManager
                        .glide(BaseApplication.getInstance(), mImgGameMark,
                                info.SuperScriptTags,
                                R.drawable.fw_w_first_send_icon_red);
                mImgGameMark.setVisibility(View.VISIBLE);
            } else {
                mImgGameMark.setVisibility(View.GONE);
            }
            mTxtGameName.setText(!TextUtils.isEmpty(info.AppName) ? info.AppName : "");
            // The download count text is still filled, but the view is kept hidden.
            mTxtDownLoadNum.setVisibility(View.GONE);
            mTxtDownLoadNum.setText(!TextUtils.isEmpty(info.DownNum) ? info.DownNum : "");

            mTagListView.setTextView(info.FeaturesTags.trim(), info.AppTags.trim(), 4);


            if (!TextUtils.isEmpty(info.NewServiceInfo)) {//开服活动
                isNewServiceOrAd = true;
                // The flag records which mode the line is in so onClick picks the matching action;
                // the open-server text itself is built by the presenter.
                mTxtOpenTime.setText(mPrenester.getTodayServiceTxt(info.NewServiceInfo));
            } else {//广告
                isNewServiceOrAd = false;
                mSearchTopInfo = ADManager.getInstance().getAppMarketDetailAd();
                if (mSearchTopInfo != null) {
                    mTxtOpenTime.setText(!TextUtils.isEmpty(mSearchTopInfo.Title) ? mSearchTopInfo.Title : "");
                } else {
                    // With no ad the line is hidden, so the ad branch in onClick cannot be reached
                    // by tapping it.
                    mTxtOpenTime.setVisibility(View.GONE);
                }
            }


            /**
             * 图片简介
             */
            if (info.ResUrlList.size() > 0) {
                // Both lists are cleared and refilled together to keep their indices aligned,
                // keeping only ResType 1 entries. When ResUrlList is empty, the previous pictures
                // and direction remain.
                mIntroductionLists.clear();
                mImgList.clear();
                for (int i = 0; i < info.ResUrlList.size(); i++) {
                    if (info.ResUrlList.get(i).ResType == 1) {// 1 为图片
                        mIntroductionLists.add(info.ResUrlList.get(i));
                        mImgList.add(info.ResUrlList.get(i).ResUrl);
                    }
                }
                mDirection = info.Direction;
                // A Direction of 0 is treated as 1: Direction 0 gives setType(1), and Direction 2
                // gives setType(2).
                mIntroductionAdapter.setType(mDirection == 0 ? 1 : mDirection);

                mIntroductionAdapter.notifyDataSetChanged();
            }

            /**简介**/
            if (!TextUtils.isEmpty(info.AppBrief)) {
                mExpandTxtBriefIntroduction.setData(info.AppBrief);
            } else {
                // An empty section is hidden as a whole rather than shown blank; the same rule
                // applies to features and rebates below.
                mLlaBriefIntroduction.setVisibility(View.GONE);
            }

            /**游戏特色**/
            if (!TextUtils.isEmpty(info.GameFeatures)) {
                mExpandTxtGameFeature.setText(info.GameFeatures);
            } else {
                mLlaGameFeature.setVisibility(View.GONE);
            }

            /**充值返利**/
            if (!TextUtils.isEmpty(info.RechargeRebate)) {
                mExpandTxtTopUpRebate.setText(info.RechargeRebate);
            } else {
                mLlaTopUpRebate.setVisibility(View.GONE);
            }

            // Each spec field falls back to empty text, so null never reaches setText.
            mTxtSize.setText(!TextUtils.isEmpty(info.FileSize) ? info.FileSize : "");
            mTxtVersion.setText(!TextUtils.isEmpty(info.OfficialVersion) ? info.OfficialVersion : "");
            mTxtSystem.setText(!TextUtils.isEmpty(info.AdaptFirmware) ? info.AdaptFirmware : "");
            mTxtType.setText(!TextUtils.isEmpty(info.CategoryName) ? info.CategoryName : "");
            mTxtLanguage.setText(!TextUtils.isEmpty(info.GameLang) ? info.GameLang : "");
            mTxtTime.setText(!TextUtils.isEmpty(info.DateStr) ? info.DateStr : "");

            //全部下载
            final ApkDownloadInfo defaultApkDownloadInfo = DownloadModel.createAppMarketApkDownloadInfo(info.FileUrl, info.AppName, info.PackageName, info.AppIcon, info.Id + "");
            defaultApkDownloadInfo.innerVersion = info.InnerVersion;
            mDownLoadBtn.setInfo(defaultApkDownloadInfo, info, mTagStatistics, mType);

            //单个下载
            final SingleAPP singleAPP = new SingleAPP() ;
            singleAPP.setAppIcon(info.AppName);
            singleAPP.setGameID(""+info.Id);
            singleAPP.setAppName(info.AppName);
            singleAPP.setAppIcon(info.AppIcon);
            // The single button gets the shared download info plus a SingleAPP with the game's id,
            // name and icon, along with the detail type.
            mSgdlDownLoadGame.setInfo(defaultApkDownloadInfo,singleAPP,3,0,mType);
        }
    }

    /**
     * These callbacks only forward the presenter's states to mHttpHelper, which swaps the visible
     * state view.
     */
    @Override
    public void onLoadFailed() {
        mHttpHelper.onLoadFailed();
    }

    @Override
    public void onLoadSuccess() {
        mHttpHelper.onLoadSuccess();
    }

    @Override
    public void onLoadComplete() {
        // Completion is mapped to the success state as well.
        mHttpHelper.onLoadSuccess();
    }

    @Override
    public void onLoadEmpty() {
        mHttpHelper.onLoadEmpty();
    }

    @Override
    public void onLoadStart() {
        mHttpHelper.onLoadStart();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_app_market_game_detail);
    }
}
