package com.zalrezo.gundam.fengwo.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.core.widget.load.inf.ILoadViewState;
import com.zalrezo.core.widget.recyclerview.LoadRecyclerView;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.adapter.WrapAdapter;
import com.zalrezo.gundam.fengwo.bean.CloudHookChooseGameInfo;
import com.zalrezo.gundam.fengwo.bean.NavInfo;
import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;
import com.zalrezo.gundam.fengwo.presenter.YDLhookviewPresenter;
import com.zalrezo.gundam.fengwo.pxkj.bean.StrategyInfo;
import com.zalrezo.gundam.fengwo.ui.inf.IYDLhookview;
import com.zalrezo.gundam.fengwo.ydl.ui.adapter.YDLhookRecyclerAdapter;
import com.zalrezo.gundam.fengwo.ydl.ui.view.YdlHookHeardView;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.fengwoscript.ui.local.FwScriptLocalLoadHelper;
import com.zalrezo.gundam.js.BaseJsCallAndroid;
import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.gundam.manager.ADManager;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.view.vip.VipView;
import com.zalrezo.gundam.vip.event.VipEvent;
import com.zalrezo.util.SharepreferenceUtil;
import com.kaopu.core.basecontent.adapter.IAdapterHelp;
import com.kaopu.core.basecontent.loadstate.helper.HttpHelper;
import com.kaopu.core.basecontent.loadstate.inf.ILoadData;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class YDLhookView extends RelativeLayout implements View.OnClickListener, IYDLhookview {

    public YDLhookView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public YDLhookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private Context mContext;
    private LoadRecyclerView mRecyclerView;
    private ImageView mClose, mAdImage, mNoticeImage, hearImg;
    private TextView mEdit;
    private RelativeLayout mLoingLyout, mSearchLy, mAdlay;

    private HttpHelper         mHttpHelper;
    private View.OnClickListener   onClickListener;
    private YdlHookHeardView homeHeaderView;
    private List<CloudHookChooseGameInfo> listDatas = null;
    private List<StrategyInfo> mGameStrategy = null;
    public List<NavInfo> TopNav = null;//首页顶部导航数据
    public List<NavInfo> BottomNav = null;//首页底部导航数据
    private YDLhookRecyclerAdapter mRecyclerAdapter;
    private WrapAdapter<RecyclerView.Adapter> mWrapAdapter;

    private YDLhookviewPresenter ydLhookviewPresenter;
    private List<SearchTopInfo> YdlBigImageAd = null;
    public static final String SHARE_FILE = "ydl_hook_ad_show";
    public static final String SHARE_GUI_DIALOG_ISSHOW = "ydl_dialo_isshow";
    public static final String SHARE_GUI_DIALOG_NODE = "ydl_dialog_node";

    /**
     * Handler() binds to the looper of the constructing thread. Message 1 refreshes mWrapAdapter,
     * which is non-null only after addHeaderView has run.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //刷新adapter
            if (msg.what == 1)
                mWrapAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Events are delivered only while the view is attached, and each register is paired with
        // this unregister.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    public void initView() {
        // Both flags are reset to true on every construction, so an ad closed with mClose stays
        // hidden only until this view is built again.
        SharepreferenceUtil.putSharePreBoolean(mContext, YDLhookView.SHARE_FILE, YDLhookView.SHARE_GUI_DIALOG_NODE, true);
        //显示我是否显示广告
        SharepreferenceUtil.putSharePreBoolean(mContext, YDLhookView.SHARE_FILE, YDLhookView.SHARE_GUI_DIALOG_ISSHOW, true);

        LayoutInflater.from(getContext()).inflate(R.layout.fw_ygj_new_index, this);
        mRecyclerView = (LoadRecyclerView) findViewById(R.id.recycler_view_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        mLoingLyout = (RelativeLayout) findViewById(R.id.Have_data_layout);
        mAdImage = (ImageView) findViewById(R.id.ad_image);
        mClose = (ImageView) findViewById(R.id.close_adimge);
        mAdlay = (RelativeLayout) findViewById(R.id.ad_layout);


        mLoingLyout.setVisibility(GONE);

        mSearchLy = (RelativeLayout) findViewById(R.id.search_lay);
        mEdit = (TextView) findViewById(R.id.editext_btn);

        mNoticeImage = (ImageView) findViewById(R.id.notice_iamge);
        hearImg = (ImageView) findViewById(R.id.homeAvatar);

        // This must be assigned before line 140, because getLoadEmpty hands onClickListener to the
        // failed view. It reads mHttpHelper and ydLhookviewPresenter only when clicked, by which
        // time both are set.
        onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                mHttpHelper.onLoadStart();
                ydLhookviewPresenter.load();
            }
        };

        mHttpHelper = new HttpHelper(new FwScriptLocalLoadHelper(BaseApplication.getInstance(), mLoingLyout, null, getLoadEmpty(), null, onClickListener), new ILoadData() {
            @Override
            public void loadData(int Page) {
                ydLhookviewPresenter.load();

            }
        });

        listDatas = new ArrayList<>();
        // listDatas starts empty rather than null so initData can pass it before the first load
        // completes.
        ydLhookviewPresenter = new YDLhookviewPresenter(this);
        ydLhookviewPresenter.initHeaderView();
    }


    @SuppressWarnings("unused")
    public void onEventMainThread(VipEvent.LoginStatueEvent event) {
        // 判断是否登录
        if (event.mType == 1) {

            // Login (mType 1) reloads the whole page only when the main activity is on page 4. The
            // avatar is refreshed either way.
            if (GunDamMainActivity.nowPage == 4) {
                fishFistData();
            } else {
                userInfoShow();
            }
            userInfoShow();
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(Event.AdUpdate event) {

        showAD();
    }

    /**
     * 获取空页面
     */
    private View getLoadEmpty() {
        // The failed view doubles as the empty view, and its click restarts loading.
        View loadEmpty = LoadstatueViewFactory.getLoadDefaultFailedView(mContext, mLoingLyout, onClickListener);
        return loadEmpty;
    }

    /**
     * 初始化数据, 在view初始化完成以后调用
     */
    public void initData() {
        //广告位数据显示
        showAD();

        //广告数据和游戏中心数据显示
        homeHeaderView.setData(BottomNav, listDatas);
        //攻略数据显示与隐藏
        if (mGameStrategy == null || mGameStrategy.size() == 0) {
            // The strategy section is hidden when the list is null or empty.
            homeHeaderView.goneStrategy(false);
        } else {
            homeHeaderView.goneStrategy(true);
        }

        //活动与游戏攻略数据显示
        if (mRecyclerAdapter != null) {
            // mRecyclerAdapter and mWrapAdapter are created together, so this null check also
            // covers the handler's refresh.
            mRecyclerAdapter.addData(mGameStrategy);
            mHandler.sendEmptyMessage(1);
        }
    }

    /**
     * 初始化监听事件, 在view初始化完成以后调用
     */
    public void initListener() {
        mNoticeImage.setOnClickListener(this);
        mSearchLy.setOnClickListener(this);
        mAdImage.setOnClickListener(this);
        mClose.setOnClickListener(this);
        hearImg.setOnClickListener(this);
        mEdit.setOnClickListener(this);
    }

    //每次进入首页请求数据
    public void fishFistData() {
        // Calling initListener on every entry is harmless, because setOnClickListener replaces
        // rather than adds.
        ydLhookviewPresenter.load();
        mHttpHelper.onLoadStart();
        userInfoShow();
        initListener();
    }

    //用户信息显示
    public void userInfoShow() {
        // The placeholder image follows the login state.
        GlideManager.glide(mContext, hearImg, LoginManager.getInstance().getHeadImgPath(), LoginManager.getInstance().isLogin() ? R.drawable.fw_nav_left_login_img : R.drawable.fw_nav_left_nologin_img);
    }

    @Override
    public void addDataToAdapter(List<StrategyInfo> Strategy, List<CloudHookChooseGameInfo> cloudHookChooseGameInfos, List<NavInfo> topNav, List<NavInfo> bottomNav) {
        listDatas = cloudHookChooseGameInfos;
        mGameStrategy = Strategy;
        TopNav = topNav;
        BottomNav = bottomNav;
        initData();
    }

    /**
     * 跳转逻辑
     *
     * @param Navigationlists 首页导航数据
     * @param type            要匹配的导航命令
     */
    private void NavigationAction(List<NavInfo> Navigationlists, String type) {
        // Only the first entry whose ExecCommand equals type is run. A null list does nothing.
        if (Navigationlists != null)
            for (NavInfo info : Navigationlists) {
                if (info.ExecCommand.equals(type)) {
                    AdBaseInfo mInfo = new AdBaseInfo();
                    mInfo.Command = info.ExecCommand;
                    mInfo.Title = info.Name;
                    // Arguments are signed through getAppSigner with mode 2 before dispatch.
                    mInfo.CommandArgs = addBaseRequest(info.ExecArgs);
                    mInfo.From = "云挂机_首页导航";
                    AdOnClick mAd = new AdOnClick();
                    mAd.adonClick(mContext, mInfo, 3);
                    return;
                }
            }
    }

    private boolean Sizsjudge() {
        // This is true only when TopNav holds at least 4 entries. The null check guards the size
        // call.
        return TopNav != null && !TopNav.isEmpty() && TopNav.size() >= 4;
    }

    private String addBaseRequest(String url) {
        url = new BaseJsCallAndroid().getAppSigner(url, 2);
        return url;
    }


    @Override
    public Context getCurrentContext() {
        return getContext();
    }

    @Override
    public void showOrHideNoticeRedPoint(int code) {
        if (code == 1) {
            mNoticeImage.setImageResource(R.drawable.fw_ygj_newest_head_message_red);
        } else {
            mNoticeImage.setImageResource(R.drawable.fw_ygj_newest_head_message);
        }
    }

    @Override
    public void showDataView() {
        mLoingLyout.setVisibility(VISIBLE);
    }

    @Override
    public void showTime(String time) {

    }


    @Override
    public void addHeaderView() {
        mRecyclerAdapter = new YDLhookRecyclerAdapter(getContext());
        mWrapAdapter = new WrapAdapter<RecyclerView.Adapter>(mRecyclerAdapter);
        mWrapAdapter.adjustSpanSize(mRecyclerView);
        mRecyclerView.setAdapter(mWrapAdapter);
        homeHeaderView = new YdlHookHeardView(getContext());
        mWrapAdapter.addHeaderView(homeHeaderView);
    }

    @Override
    public boolean showAD() {
        boolean is = false;
        YdlBigImageAd = ADManager.getInstance().getRighteAd();
        // The ad shows only when the list is non-empty and the flag is true (default true when
        // unset). Only the first entry is used.
        if (YdlBigImageAd != null && !YdlBigImageAd.isEmpty() && SharepreferenceUtil.getSharePreBoolean(mContext, SHARE_FILE, SHARE_GUI_DIALOG_NODE, true)) {
            mAdlay.setVisibility(VISIBLE);
            GlideManager.glide(mContext, mAdImage, YdlBigImageAd.get(0).ImgUrl);
            is = true;
        } else {
            mAdlay.setVisibility(GONE);
        }
        return is;
    }

    @Override
    public IAdapterHelp getAdapter() {
        return null;
    }

    @Override
    public ILoadViewState getIILoadViewState() {
        return null;
    }

    @Override
    public void firdata() {

    }

    @Override
    public void onLoadStart() {
        mHttpHelper.onLoadStart();
    }

    @Override
    public void onLoadFailed() {
        mHttpHelper.onLoadFailed();
    }

    @Override
    public void onLoadEmpty() {
        mHttpHelper.onLoadEmpty();
    }

    @Override
    public void onLoadSuccess() {
        mHttpHelper.onLoadSuccess();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // These are independent ifs, not else-ifs. The search box and its text both open search.
        if (id == mNoticeImage.getId()) {//点击消息按钮
            // The red-point icon is cleared locally before the notice screen opens.
            mNoticeImage.setImageResource(R.drawable.fw_ygj_newest_head_message);
            IntentUtil.toYGJNoticeMsgActivity(this.getContext());
        }// 用户头像
        if (id == hearImg.getId()) {
            String name = VipView.class.getName();
            IntentUtil.toGunDamMainActivity(mContext, name);
        }
        if (id == mSearchLy.getId() || id == mEdit.getId()) {//点击搜索按钮
            IntentUtil.toYDLSearchGameActivity(this.getContext());
        }
        if (id == mClose.getId()) {//广告关闭按钮
            // Storing false makes later showAD calls, for example on Event.AdUpdate, keep the ad
            // hidden.
            SharepreferenceUtil.putSharePreBoolean(mContext, SHARE_FILE, SHARE_GUI_DIALOG_NODE, false);
            mAdlay.setVisibility(GONE);
        }
        if (id == mAdImage.getId()) {//广告点击按钮

            // This uses the list cached by the last showAD. ExecArgs goes through unsigned, unlike
            // the navigation path.
            if (YdlBigImageAd != null && !YdlBigImageAd.isEmpty()) {
                AdBaseInfo mInfo = new AdBaseInfo();
                mInfo.Command = YdlBigImageAd.get(0).ExecCommand;
                mInfo.Title = YdlBigImageAd.get(0).AdName;
                mInfo.CommandArgs = YdlBigImageAd.get(0).ExecArgs;
                mInfo.From = "云挂机首页——右侧悬浮窗";
                AdOnClick mAd = new AdOnClick();
                mAd.adonClick(v.getContext(), mInfo, 3);
            }
        }

    }
}
