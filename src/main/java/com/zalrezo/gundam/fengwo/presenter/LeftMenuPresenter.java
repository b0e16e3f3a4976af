/*
 * Drives the left drawer menu: the menu entries, the user-info request and the handling of item
 * clicks. initViewAndListener must run first, because it stores the view's context, which
 * sendGetRequest and the share popup use. When the drawer opens, guests get the visitor menu at
 * once. Logged-in users trigger a request whose response stores the user, updates push tags and
 * saved user info, and posts a VipViewRefreshEvent. The menu is then rebuilt by login state.
 * bindActivity supplies the separate context that onItemClick uses for analytics, the floating
 * window and the card dialog.
 */
package com.zalrezo.gundam.fengwo.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.dialog.ChangeCardDialog;
import com.zalrezo.gundam.fengwo.model.LeftMenuModel;
import com.zalrezo.gundam.fengwo.ui.inf.ILeftMenuView;
import com.zalrezo.gundam.fengwoscript.presenter.inf.IBasePresenter;
import com.zalrezo.gundam.inf.ISaveRstore;
import com.zalrezo.gundam.manager.ADManager;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.ShareItemInfo;
import com.zalrezo.gundam.model.UserInfo;
import com.zalrezo.gundam.tools.preparadata.PreparaLoadManager;
import com.zalrezo.gundam.tools.preparadata.bean.AppShareInfo;
import com.zalrezo.gundam.tools.push.manager.HookPushManager;
import com.zalrezo.gundam.tools.umeng.UMManager;
import com.zalrezo.gundam.utils.FloatWindowManager;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.view.dialog.SharePopupCenterWindow;
import com.zalrezo.gundam.vip.event.VipEvent;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import de.greenrobot.event.EventBus;

public class LeftMenuPresenter implements IBasePresenter, ISaveRstore {
    /**
     * Taken from the drawer view in initViewAndListener; the share item casts it to Activity.
     */
    private Context                   mContext;
    /**
     * Set only through bindActivity and used by onItemClick.
     */
    private Context                   activity;
    /**
     * Latest user returned by the server, or restored from saved state.
     */
    private UserInfo                  mInfo;
    private ILeftMenuView             leftMenuView;
    private LeftMenuModel             mLeftMenuModel;
    private DrawerLayout.DrawerListener openListener;
    private       IUIDataListener dataListener;
    private       IAnalysisJson   analysisJson;

    public LeftMenuPresenter(@NonNull ILeftMenuView leftMenuView) {
        this.leftMenuView = leftMenuView;

        dataListener = new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object object) {
                // The cast and processing are guarded, so a result that is not a ResultWrapper is
                // caught and only logged.
                try {
                    ResultWrapper<UserInfo> wrapper = (ResultWrapper<UserInfo>) object;
                    // Only code 1 with non-null data updates the stored user, the view, push tags
                    // and saved login info, and posts the VIP refresh.
                    if (wrapper.getCode() == 1) {
                        UserInfo info = wrapper.getData();
                        if (info != null) {
                            mInfo = info;
                            leftMenuView.setInfo(mInfo);
                            //设置用户的tag
                            HookPushManager.setUserInfoTags(mInfo);
                            //保存用户信息
                            LoginManager.getInstance().updateUserInfo(BaseApplication.getInstance(), info);
                            //通知刷新VIP状态
                            EventBus.getDefault().post(new VipEvent.VipViewRefreshEvent(mInfo));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    //如果是游客状态,展示未登录的数据
                    if (!LoginManager.getInstance().isLoginV70()) {
                        // Runs from the finally block, so the menu is rebuilt by login state even
                        // after a failed code or an exception.
                        leftMenuView.visitorView();
                        leftMenuView.setMenuData(mLeftMenuModel.setUnLoginMenuData());
                    } else {
                        leftMenuView.noVisitorView();
                        leftMenuView.setMenuData(mLeftMenuModel.setLoginMenuData());
                    }
                }
            }

            // A network error only logs; the menu is not rebuilt on this path.
            @Override
            public void uiDataError(VolleyError error) {
                error.printStackTrace();
            }
        };

        analysisJson = new IAnalysisJson() {
            @Override
            public Object getData(String json) {
                // Decodes the response for the listener above, which expects a ResultWrapper
                // around UserInfo.
                return HttpUtil.dataDecode(json, new TypeToken<UserInfo>() {
                });
            }
        };
        mLeftMenuModel = new LeftMenuModel(dataListener, analysisJson);
    }

    /**
     * Stores the context before the views and listeners are wired, so later requests have a
     * context.
     */
    public void initViewAndListener(View view) {
        mContext = view.getContext();
        leftMenuView.initView(view);
        leftMenuView.initListener();
        setLeftMenuOpenListener();
    }

    public void sendGetRequest() {
        mLeftMenuModel.sendGetRequest(mContext);
    }

    @Override
    public void register() {
    }

    @Override
    public void unregister() {
    }

    /**
     * Saves the current user under the "user_info" key; onRestoreInstanceState reads the same key.
     */
    @Override
    public Bundle onSaveInstance() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("user_info", mInfo);
        return bundle;
    }

    /**
     * A null bundle keeps the current user; restoring does not push the user to the view.
     */
    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        if (bundle != null) {
            mInfo = (UserInfo) bundle.getSerializable("user_info");
        }
    }

    /**
     * 发布
     */
    public void releaseEvent() {
        leftMenuView.toReleaseActivity();
    }

    /**
     * 粉丝
     */
    public void fansEvent() {
        leftMenuView.toFansActivity();
    }

    /**
     * 關注
     */
    public void attentionEvent() {
        leftMenuView.toAttentionListActivity();
    }

    /**
     * 我的消息
     */
    public void myMessageEvent() {
        leftMenuView.toMyMessageActivity();
    }

    /**
     * 支付VIP
     */
    public void payEvent() {
        leftMenuView.toPayVipView();
    }

    /**
     * 隐藏左边菜单
     */
    public void closeLeftMenu() {
        leftMenuView.closeSlidingMenu();
    }

    /**
     * 添加SlidingMenu 的打开事件，在打开事件的中添加 判断是游客的话，就跳转到游客需要显示的菜单目录中
     */
    private void setLeftMenuOpenListener() {
        openListener = new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                Log.i(LeftMenuPresenter.class.getSimpleName(), "slideOffset:" + slideOffset);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                Log.i(LeftMenuPresenter.class.getSimpleName(), "onDrawerOpened");
                if (!LoginManager.getInstance().isLoginV70()) {
                    leftMenuView.visitorView();
                    leftMenuView.setMenuData(mLeftMenuModel.setUnLoginMenuData());
                } else {
                    leftMenuView.noVisitorView();
                    //请求用户数据
                    sendGetRequest();
                }
                //隐藏广告
                ADManager.getInstance().hiddenADPWinBottom();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                Log.i(LeftMenuPresenter.class.getSimpleName(), "onDrawerClosed");
                // Re-runs onResume directly on the main activity when it hosts the drawer; other
                // hosts get no callback.
                if (drawerView.getContext() instanceof GunDamMainActivity) {
                    GunDamMainActivity mainActivity = (GunDamMainActivity) drawerView.getContext();
                    mainActivity.onResume();
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                Log.i(LeftMenuPresenter.class.getSimpleName(), "onDrawerStateChanged:" + newState);
            }
        };

        leftMenuView.setSlidingMenuOpenListener(openListener);
    }


    /**
     * 数据统计
     */
    public void dataCountEvent() {
        leftMenuView.tostatisticsActivity();
    }

    /**
     * 脚本运行
     */
    public void newRunEvent() {
        leftMenuView.toScriptNewRunActivity();
    }

    /**
     * 头像
     */
    public void userPicEvent() {
        leftMenuView.showUserPicDialog();
    }

    /**
     * 制作脚本
     */
    public void makeScriptEvent() {
        leftMenuView.toMakedActivity();
    }

    /**
     * 游客注册
     */
    public void visitorRegisterEvent() {
        leftMenuView.toLoginRegisterActivity();
    }

    /**
     * 跳转到我的界面
     */
    public void skipTab4View() {
        leftMenuView.skipToMainAcitivityTab4View();
    }

    /**
     * 跳转到登录界面
     */
    public void visitorLoginEvent() {
        leftMenuView.toLoginPhoneActivity();
    }
    /**
     * 登录切换账号
     */
    public void loginChangeEvent() {
        leftMenuView.toLoginChangeActivity();
    }

    /**
     * The item id is the entry's icon drawable resource id, so each case matches an entry by its
     * icon; every case, and any unmatched id, ends by closing the menu.
     */
    public void onItemClick(long itemId) {
        switch ((int) itemId) {
            case R.drawable.fw_nav_left_icon_jc: // 悬浮窗设置
                UMManager.getInstance().onEvent(activity, "GRZX003");
                // Four boolean preference flags are reset to false before the floating window is
                // shown.
                SharepreferenceUtils.setSharePreferencesToBoolean("FLOING_SET_OPPO", false);
                SharepreferenceUtils.setSharePreferencesToBoolean("FLOING_SET_VIVO", false);
                SharepreferenceUtils.setSharePreferencesToBoolean("FLOING_SET_OTHER", false);
                SharepreferenceUtils.setSharePreferencesToBoolean("IS_FIST_LODA", false);
                FloatWindowManager.showFloatWindow(activity, true);
                break;
            case R.drawable.fw_nav_left_icon_zy: // 我的作品
                leftMenuView.toScriptNewRunActivity();
                break;
            case android.R.drawable.ic_menu_edit: // 脚本制作
                leftMenuView.toOneKeyHookActivity();
                break;
            case android.R.drawable.ic_menu_agenda://脚本运行
                leftMenuView.toHookListActivity();
                break;
            case R.drawable.fw_nav_left_icon_help: // 帮助中心
                UMManager.getInstance().onEvent(activity, "GRZX004");
                leftMenuView.toHelpCenterActivity();
                break;
            case R.drawable.fw_nav_left_icon_kf: // 开发者
                UMManager.getInstance().onEvent(activity, "GRZX002");
                leftMenuView.toDevelopersActivity();
                break;
            case R.drawable.fw_nav_left_icon_set: // 设置
                UMManager.getInstance().onEvent(activity, "GRZX005");
                leftMenuView.toSettingActivity();
                break;
            // Opens the card-change dialog on the bound activity context.
            case R.drawable.fw_nav_left_icon_dh:
                ChangeCardDialog dialog = new ChangeCardDialog(activity);
                dialog.show();
                break;
            case R.drawable.fw_nav_left_icon_message://我的消息
                // Resets the stored message count to "0" and posts HomeTitleReceiveRedEvent for
                // any subscribers.
                SharepreferenceUtils.setSharedPreferencesToString("MsgNum", "0");
                leftMenuView.toMyMessageActivity();
                EventBus.getDefault().post(new VipEvent.HomeTitleReceiveRedEvent());
                break;
            case R.drawable.fw_nav_left_icon_share:
                AppShareInfo shareInfo;
                try {
                    //取分享数据
                    shareInfo = PreparaLoadManager.getInstance().getAppShareInfo();
                    // Share opens only when share info has been preloaded; any exception,
                    // including a failed Activity cast, is logged and the menu still closes.
                    if (shareInfo != null) {
                        //友盟点击分享app
                        UMManager.getInstance().onEvent(activity, "GRZX006");
                        ShareItemInfo info = new ShareItemInfo(shareInfo.Url, shareInfo.Content, shareInfo.Logo, shareInfo.Title, 2L);
                        //分享的窗口
                        SharePopupCenterWindow popupWindow = new SharePopupCenterWindow((Activity) mContext, info);
                        // The popup is anchored to the bottom of the activity's decor view.
                        popupWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        leftMenuView.closeSlidingMenu();
    }

    /**
     * Must be called before onItemClick, since its analytics, floating-window and dialog calls use
     * this context.
     */
    public void bindActivity(Context activity) {
        this.activity = activity;
    }
}
