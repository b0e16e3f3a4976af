package com.zalrezo.gundam.fengwo.ui.activity.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.CloudHookManageGameInfo;
import com.zalrezo.gundam.fengwo.bean.Notices;
import com.zalrezo.gundam.fengwo.bean.respone.HookLogInfo;
import com.zalrezo.gundam.fengwo.bean.respone.HookLogItem;
import com.zalrezo.gundam.fengwo.event.CloudHookEvent;
import com.zalrezo.gundam.fengwo.presenter.cloud.CloudHookHomePagePresenter;
import com.zalrezo.gundam.fengwo.ui.fragment.CloudHomeLeftMenuFragment;
import com.zalrezo.gundam.fengwo.ui.inf.CloudHookHomePageView;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.zalrezo.gundam.fengwoscript.ui.local.FwScriptLocalLoadHelper;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.kaopu.core.basecontent.loadstate.helper.HttpHelper;
import com.kaopu.core.basecontent.loadstate.inf.ILoadData;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 云挂机订单首页：显示一个订单（游戏截图、状态、订单号、账号、价格、脚本和挂机进度）和按状态变化的操作按钮。
 * 打开时按传入的ID和来源加载订单详情或为游戏创建订单，具体见CloudHookHomePagePresenter.initPresenter。
 * 界面上的点击都交给presenter处理。左侧滑出的订单菜单（CloudHomeLeftMenuFragment）里点的订单在本页打开。
 */
public class CloudHookHomePage extends BaseLocalActionbarActivity implements CloudHookHomePageView, View.OnClickListener,
        CloudHomeLeftMenuFragment.OnListFragmentInteractionListener {

    /**
     * 订单ID或游戏ID（long），由来源决定
     */
    public static final String KEY_ID = "cloud_hook_id";
    /**
     * 来源（int）：1-4、9按订单ID加载，5-8、10为游戏创建订单，其它加载默认订单
     */
    public static final String KEY_FROM_FLAG = "cloud_hook_from_flag";
    /**
     * 订单类型（String）：XTH或XBY，可为空
     */
    public static final String KEY_ORDER_TYPE = "cloud_hook_order_type";
    /**
     * 脚本ID（long），创建订单时用
     */
    public static final String KEY_SCRIPT_ID = "cloud_hook_script_id";
    /**
     * 脚本唯一ID（String），创建订单时用
     */
    public static final String KEY_ONLY_ID = "cloud_hook_only_id";

    private CloudHookHomePagePresenter mPresenter;
    private HttpHelper mHttpHelper;
    private DrawerLayout drawerLayout;

    private View titleLayout;
    private TextView titleTv;
    private TextView hookTimeTv;
    private TextView topStopBtn;
    private ImageView headImg;
    private TextView noShotTv;
    private TextView backVideoBtn;
    private TextView shotBtn;
    private View noUseTv;
    private TextView statusTv;
    private TextView orderNumTv;
    private TextView remarkTv;
    private TextView tryTimeTv;
    private TextView channelTv;
    private TextView accountTv;
    private TextView headLoginBtn;
    private View priceLayout;
    private TextView priceTv;
    private TextView cardOrderTv;
    private View payLayout;
    private TextView sgbTv;
    private TextView sgbPayBtn;
    private CheckBox agreeCb;
    private View loginGameLayout;
    private View loginTipLayout;
    private TextView tabStateTv;
    private TextView tabSettingTv;
    private TextView noticeNumTv;
    private View settingContainer;
    private TextView scriptNameTv;
    private TextView scriptRunTv;
    private TextView hookLogTv;
    private TextView bottomStopBtn;
    private TextView hookBtn;
    private View grayView;

    private int curIndex;
    private boolean isShowScriptDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_hook_home_page_layout);
    }

    @Override
    public void initActionBar() {
    }

    @Override
    public void initView() {
        drawerLayout = (DrawerLayout) findViewById(R.id.chhp_drawer_layout);
        titleLayout = findViewById(R.id.chhp_title_layout);
        titleTv = (TextView) findViewById(R.id.chhp_title_tv);
        hookTimeTv = (TextView) findViewById(R.id.chhp_hook_time_tv);
        topStopBtn = (TextView) findViewById(R.id.chhp_top_stop_btn);
        headImg = (ImageView) findViewById(R.id.chhp_head_img);
        noShotTv = (TextView) findViewById(R.id.chhp_no_shot_tv);
        backVideoBtn = (TextView) findViewById(R.id.chhp_back_video_btn);
        shotBtn = (TextView) findViewById(R.id.chhp_shot_btn);
        noUseTv = findViewById(R.id.chhp_no_use_tv);
        statusTv = (TextView) findViewById(R.id.chhp_status_tv);
        orderNumTv = (TextView) findViewById(R.id.chhp_order_num_tv);
        remarkTv = (TextView) findViewById(R.id.chhp_remark_tv);
        tryTimeTv = (TextView) findViewById(R.id.chhp_try_time_tv);
        channelTv = (TextView) findViewById(R.id.chhp_channel_tv);
        accountTv = (TextView) findViewById(R.id.chhp_account_tv);
        headLoginBtn = (TextView) findViewById(R.id.chhp_head_login_btn);
        priceLayout = findViewById(R.id.chhp_price_layout);
        priceTv = (TextView) findViewById(R.id.chhp_price_tv);
        cardOrderTv = (TextView) findViewById(R.id.chhp_card_order_tv);
        payLayout = findViewById(R.id.chhp_pay_layout);
        sgbTv = (TextView) findViewById(R.id.chhp_sgb_tv);
        sgbPayBtn = (TextView) findViewById(R.id.chhp_sgb_pay_btn);
        agreeCb = (CheckBox) findViewById(R.id.chhp_agree_cb);
        loginGameLayout = findViewById(R.id.chhp_login_game_layout);
        loginTipLayout = findViewById(R.id.chhp_login_tip_layout);
        tabStateTv = (TextView) findViewById(R.id.chhp_tab_state_tv);
        tabSettingTv = (TextView) findViewById(R.id.chhp_tab_setting_tv);
        noticeNumTv = (TextView) findViewById(R.id.chhp_notice_num_tv);
        settingContainer = findViewById(R.id.chhp_setting_container);
        scriptNameTv = (TextView) findViewById(R.id.chhp_script_name_tv);
        scriptRunTv = (TextView) findViewById(R.id.chhp_script_run_tv);
        hookLogTv = (TextView) findViewById(R.id.chhp_hook_log_tv);
        bottomStopBtn = (TextView) findViewById(R.id.chhp_bottom_stop_btn);
        hookBtn = (TextView) findViewById(R.id.chhp_enter_game_btn);
        grayView = findViewById(R.id.chhp_gray_view);
    }

    @Override
    public void initData() {
        mPresenter = new CloudHookHomePagePresenter(this, this);
        // 加载失败点重试时按同样的参数重新加载
        mHttpHelper = new HttpHelper(new FwScriptLocalLoadHelper(this, findViewById(R.id.chhp_scroll_view), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCloudHomeData();
            }
        }), new ILoadData() {
            @Override
            public void loadData(int pageIndex) {
                loadCloudHomeData();
            }
        });
        mPresenter.register();
        getFragmentManager().beginTransaction().replace(R.id.chhp_left_menu, CloudHomeLeftMenuFragment.newInstance(1)).commit();
        initTabViews();
        loadCloudHomeData();
    }

    @Override
    public void initListener() {
        findViewById(R.id.chhp_back_btn).setOnClickListener(this);
        titleLayout.setOnClickListener(this);
        topStopBtn.setOnClickListener(this);
        headImg.setOnClickListener(this);
        noShotTv.setOnClickListener(this);
        backVideoBtn.setOnClickListener(this);
        shotBtn.setOnClickListener(this);
        headLoginBtn.setOnClickListener(this);
        sgbPayBtn.setOnClickListener(this);
        agreeCb.setOnClickListener(this);
        findViewById(R.id.chhp_login_game_btn).setOnClickListener(this);
        findViewById(R.id.chhp_login_tip_btn).setOnClickListener(this);
        tabStateTv.setOnClickListener(this);
        tabSettingTv.setOnClickListener(this);
        bottomStopBtn.setOnClickListener(this);
        hookBtn.setOnClickListener(this);
        // 菜单每次滑开时刷新用户信息和订单列表
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                EventBus.getDefault().post(new CloudHookEvent.OpenedLeftMenu());
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }

    /**
     * 左侧菜单：关闭时item为null，点了订单时换成该订单
     */
    @Override
    public void onListFragmentInteraction(CloudHookManageGameInfo item) {
        drawerLayout.closeDrawers();
        mPresenter.updateOrderByLeftMenu(item);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.chhp_back_btn) {
            finish();
        } else if (id == R.id.chhp_title_layout) {
            mPresenter.manageGame(v);
        } else if (id == R.id.chhp_top_stop_btn || id == R.id.chhp_bottom_stop_btn) {
            mPresenter.stopYunGame();
        } else if (id == R.id.chhp_head_img) {
            mPresenter.showSourceImage();
        } else if (id == R.id.chhp_no_shot_tv) {
            mPresenter.hideShotHintView(v);
        } else if (id == R.id.chhp_back_video_btn) {
            mPresenter.backVideo();
        } else if (id == R.id.chhp_shot_btn) {
            mPresenter.getShot(v);
        } else if (id == R.id.chhp_head_login_btn || id == R.id.chhp_login_game_btn) {
            mPresenter.hookAccount(v);
        } else if (id == R.id.chhp_login_tip_btn) {
            mPresenter.loginGame();
        } else if (id == R.id.chhp_sgb_pay_btn) {
            mPresenter.sgbPay(v);
        } else if (id == R.id.chhp_agree_cb) {
            // 挂机中不能修改，恢复原来的勾选
            if (mPresenter.fmCheckBoxDeal()) {
                agreeCb.setChecked(!agreeCb.isChecked());
            }
        } else if (id == R.id.chhp_tab_state_tv) {
            changeTab(0);
            mPresenter.setTabState(true);
        } else if (id == R.id.chhp_tab_setting_tv) {
            mPresenter.setTabSetting();
        } else if (id == R.id.chhp_enter_game_btn) {
            mPresenter.enterGameBtnEvent(v);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        loadCloudHomeData();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResumeAutoShotScreen();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.removeCountDownHandler();
        mPresenter.hideScriptSetDialog();
        mPresenter.unregister();
    }

    /**
     * 按Intent里的参数加载订单
     */
    @Override
    public void loadCloudHomeData() {
        Intent intent = getIntent();
        mPresenter.initPresenter(intent.getLongExtra(KEY_ID, 0), intent.getIntExtra(KEY_FROM_FLAG, 0),
                intent.getStringExtra(KEY_ORDER_TYPE), intent.getLongExtra(KEY_SCRIPT_ID, 0),
                intent.getStringExtra(KEY_ONLY_ID));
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

    /**
     * 0：挂机进度，1：脚本设置
     */
    @Override
    public void changeTab(int position) {
        curIndex = position;
        int selected = getResources().getColor(android.R.color.holo_blue_dark);
        int normal = 0xff666666;
        tabStateTv.setTextColor(position == 0 ? selected : normal);
        tabSettingTv.setTextColor(position == 1 ? selected : normal);
    }

    @Override
    public void setTabState() {
        changeTab(0);
    }

    @Override
    public void setTabStateText(String text) {
        tabStateTv.setText(text);
    }

    @Override
    public void setTabSetting() {
        changeTab(1);
    }

    @Override
    public void initTabViews() {
        tabStateTv.setText("挂机进度");
        changeTab(0);
    }

    @Override
    public int getCurIndex() {
        return curIndex;
    }

    @Override
    public void showOrHideTabSettingView(int visible) {
        tabSettingTv.setVisibility(visible);
    }

    /**
     * 标题为游戏名，展开订单列表时箭头朝上
     */
    @Override
    public void hookTitleClick(boolean clickAble, String hookTime) {
        titleTv.setText((hookTime == null ? "" : hookTime) + (clickAble ? " ▲" : " ▼"));
    }

    @Override
    public View getTitleView() {
        return titleLayout;
    }

    @Override
    public void setHookBtnText(String hookBtnText) {
        hookBtn.setText(hookBtnText);
    }

    @Override
    public void setHookBtnClick() {
        hookBtn.setEnabled(true);
        hookBtn.setAlpha(1f);
    }

    @Override
    public void setHookBtnDisable() {
        hookBtn.setEnabled(false);
        hookBtn.setAlpha(0.5f);
    }

    @Override
    public void setEnterGameBtnShow(boolean b) {
        hookBtn.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTopStopBtnShow(boolean isShow, boolean clickAble) {
        topStopBtn.setVisibility(isShow ? View.VISIBLE : View.GONE);
        topStopBtn.setEnabled(clickAble);
        topStopBtn.setAlpha(clickAble ? 1f : 0.4f);
    }

    @Override
    public void setBottomStopOrderShow(boolean isShow) {
        bottomStopBtn.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEnableView(boolean b) {
        hookBtn.setEnabled(b);
        topStopBtn.setEnabled(b);
        bottomStopBtn.setEnabled(b);
        shotBtn.setEnabled(b);
        tabSettingTv.setEnabled(b);
    }

    /**
     * 脚本在运行时设置区显示脚本信息
     */
    @Override
    public void addViewOnSettingView() {
        settingContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeViewOnSettingView() {
        settingContainer.setVisibility(View.GONE);
    }

    @Override
    public void refreshSettingView() {
        changeTab(1);
    }

    @Override
    public void setScriptInfo(SZScriptInfo sz, String runtime, long countTime, boolean overClose) {
        scriptNameTv.setText(sz == null ? "" : sz.ScriptName);
        scriptRunTv.setText(overClose ? "" : runtime);
    }

    @Override
    public void setSGBNum(int type, int userSGB) {
        sgbTv.setText("余额：" + type + "币  " + userSGB + "蜂蜜");
    }

    @Override
    public void setPrice(int price) {
        priceTv.setText("价格：" + price);
    }

    @Override
    public void setPrice(String price) {
        priceTv.setText(price);
    }

    @Override
    public void setCardOrder(boolean isPay) {
        cardOrderTv.setVisibility(isPay ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getAgreeSGBPay() {
        return agreeCb.isChecked() ? 1 : 0;
    }

    @Override
    public void setAgreeCheck(boolean ischeck) {
        agreeCb.setChecked(ischeck);
    }

    @Override
    public void showOrHideAgreeCheck(int visible) {
        agreeCb.setVisibility(visible);
    }

    /**
     * 未登录：只显示价格
     */
    @Override
    public void priceView() {
        priceLayout.setVisibility(View.VISIBLE);
        payLayout.setVisibility(View.GONE);
        accountTv.setVisibility(View.GONE);
    }

    /**
     * 已登录、还没有游戏账号：价格和余额
     */
    @Override
    public void pricePayView() {
        priceLayout.setVisibility(View.VISIBLE);
        payLayout.setVisibility(View.VISIBLE);
        accountTv.setVisibility(View.GONE);
    }

    /**
     * 已登录、有游戏账号：价格、余额和账号
     */
    @Override
    public void pricePayAccountView() {
        priceLayout.setVisibility(View.VISIBLE);
        payLayout.setVisibility(View.VISIBLE);
        accountTv.setVisibility(View.VISIBLE);
    }

    /**
     * 订单加载前先隐藏价格、余额和账号
     */
    @Override
    public void initPricePayAccountView() {
        priceLayout.setVisibility(View.GONE);
        accountTv.setVisibility(View.GONE);
    }

    @Override
    public TextView getOrderStatusTextView() {
        return statusTv;
    }

    @Override
    public void setOrderNum(String b) {
        orderNumTv.setText("订单号：" + b);
    }

    @Override
    public void setRemarkContent(String t) {
        remarkTv.setText("备注：" + t);
        remarkTv.setVisibility(TextUtils.isEmpty(t) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setGameChannel(String a) {
        channelTv.setText("渠道：" + (a == null ? "" : a));
    }

    @Override
    public void setAccountAndChannel(String uname, String pid) {
        accountTv.setText("账号：" + uname + "（" + pid + "）");
    }

    @Override
    public void setHookTryTime(boolean canTry, String value) {
        tryTimeTv.setText(value);
        tryTimeTv.setVisibility(canTry && !TextUtils.isEmpty(value) ? View.VISIBLE : View.GONE);
    }

    /**
     * defid为0显示游戏图标，为1显示游戏截图
     */
    @Override
    public void setHeadImg(String url, int defid) {
        GlideManager.glide(this, headImg, url, R.drawable.game_image_default);
    }

    @Override
    public void setShotBtnEnable(boolean b) {
        shotBtn.setEnabled(b);
    }

    @Override
    public void showShotBtnEnabled(boolean b) {
        shotBtn.setAlpha(b ? 1f : 0.5f);
    }

    @Override
    public void showShotScreenBtn(boolean b) {
        shotBtn.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCountDown(String time) {
        shotBtn.setText(time);
    }

    @Override
    public void showNoShotView(boolean b) {
        noShotTv.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showBackVideoBtn(boolean b) {
        backVideoBtn.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoginGameView(boolean b) {
        loginGameLayout.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideLoginTipLayout() {
        loginTipLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLoginTipLayout() {
        loginTipLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void isShowHeadLoginBtn(int visible) {
        headLoginBtn.setVisibility(visible);
    }

    @Override
    public void setShowGrayView(boolean b) {
        grayView.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    public void isShowNoUseView(boolean used) {
        noUseTv.setVisibility(used ? View.VISIBLE : View.GONE);
    }

    /**
     * 未读公告数，0时不显示
     */
    @Override
    public void setNoticeMsgNum(Notices data) {
        if (data != null && data.NoReadBulletinNum > 0) {
            noticeNumTv.setText(String.valueOf(data.NoReadBulletinNum));
            noticeNumTv.setVisibility(View.VISIBLE);
        } else {
            noticeNumTv.setVisibility(View.GONE);
        }
    }

    /**
     * 每组日志显示组名和其中各条
     */
    @Override
    public void setHookLogs(List<HookLogInfo> hookLogs) {
        if (hookLogs == null || hookLogs.isEmpty()) {
            hookLogTv.setVisibility(View.GONE);
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (HookLogInfo info : hookLogs) {
            sb.append(info.GroupName).append('\n');
            if (info.Log != null) {
                for (HookLogItem item : info.Log) {
                    sb.append("  ").append(item.ActionTime).append(" ").append(item.LogContent).append('\n');
                }
            }
        }
        hookLogTv.setText(sb.toString().trim());
        hookLogTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideScriptDialog() {
        isShowScriptDialog = false;
        mPresenter.hideScriptSetDialog();
    }

    @Override
    public void showScriptDialog() {
        isShowScriptDialog = true;
        mPresenter.setTabSetting();
    }

    @Override
    public boolean isShowScriptDialog() {
        return isShowScriptDialog;
    }
}
