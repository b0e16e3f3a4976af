/*
 * Builds and drives the side drawer that shows the user's profile, counters, VIP status and menu
 * list, and turns taps there into navigation, analytics events and profile updates. The fragment
 * is the passive view of a LeftMenuPresenter: the presenter is created in onCreateView, receives
 * the inflated layout, and calls back through the ILeftMenuView methods to fill data (setInfo,
 * setMenuData, visitorView) or to open screens. Avatar and nickname edits go from a dialog through
 * mCallBack into loadUpdateData, which posts them to the server and applies the reply in
 * updateInfo. The presenter's registration is tied to onActivityCreated and onDestroy, and the
 * VIP-payment receiver to initListener and onDetach.
 */
package com.zalrezo.gundam.fengwo.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.activity.ReleasedActivity;
import com.zalrezo.gundam.activity.SettingActivity;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.adapter.SideMenuAdapter;
import com.zalrezo.gundam.fengwo.bean.SideMenuItem;
import com.zalrezo.gundam.fengwo.presenter.LeftMenuPresenter;
import com.zalrezo.gundam.fengwo.ui.activity.DevelopersActivity;
import com.zalrezo.gundam.fengwo.ui.activity.MessageActivity;
import com.zalrezo.gundam.fengwo.ui.inf.ILeftMenuView;
import com.zalrezo.gundam.inf.IUpdateUserCallBack;
import com.zalrezo.gundam.js.BaseJsCallAndroid;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.manager.PopupWindowManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.UserInfo;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.tools.umeng.UMManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.view.DialogFatory;
import com.zalrezo.gundam.view.dialog.WaitPopView;
import com.zalrezo.gundam.vip.event.VipEvent;
import com.zalrezo.util.BitmapUtil;
import com.zalrezo.util.ScreenUtil;
import com.zalrezo.util.SharepreferenceUtil;
import com.zalrezo.util.ToastUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.kaopu.core.basecontent.receiver.BroadcastReceiver;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @desc  : 个人中心siderment界面预览
 */

public class LeftMenuFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, ILeftMenuView {

    /**
     * Created in onCreateView, so every lifecycle and click method below that uses it assumes
     * onCreateView has already run.
     */
    private LeftMenuPresenter mLeftMenuPresenter;

    private RelativeLayout mRedbagLy;
    /**
     * The host activity, stored in onAttach; it serves as the Context for every dialog, toast,
     * request and startActivity call here.
     */
    private Activity mContext;
    private SideMenuAdapter mAdapter;
    private TextView sidePaySgCoinBtn;
    private TextView renew;

    /**
     * Registered at the end of initListener and unregistered in onDetach; each VIP payment result
     * broadcast makes the presenter fetch the user data again.
     */
    private BroadcastReceiver vipPayResultReceiver;

    private ImageView sideAvatar;
    private TextView sideName;
    private TextView sidePost;
    private TextView sideFans;
    private TextView sideWatch;
    private ImageView slideNameVipIv;

    private View sidePostL;
    private View sideFansL;
    private View sideWatchL;
    private View sideSocialPartL;
    private View sideSgCoinContainer;

    private ListView sideMenuList;

    private TextView mSideFMNum;
    private TextView sideSgCoinNum;

    /**
     * The last UserInfo passed to setInfo, including the empty one set for visitors;
     * loadUpdateData, updateInfo, showUserPicDialog and toMakedActivity read it, so it must be set
     * before any of them runs.
     */
    private UserInfo mInfo;

    private View mVipLy;

    //Vip 到期时间
    private TextView mVipTime;

    //用户ID
    private TextView mUcid;

    /**
     * Created lazily on the first loadUpdateData call and then reused, so the wait popup's cancel
     * action in updateName always stops the same helper that sent the request.
     */
    private ActivityHttpHelper mUpdateUserInfoHelper;


    /**
     * Passed to the avatar dialog and the rename dialog; each of its methods ends in
     * loadUpdateData, so picking an image or a name triggers a server update.
     */
    private IUpdateUserCallBack mCallBack = new IUpdateUserCallBack() {
        // Decodes the chosen image file to a 70 dp square bitmap and falls back to the
        // not-logged-in drawable if decoding returns null. It then sends the name currently shown
        // in sideName together with the new bitmap, so only the picture changes.
        @Override
        public void updateUSer(String imgUrl) {

            try {

                Bitmap bm = Util.optionsBitmap(mContext, imgUrl, ScreenUtil.dip2px(mContext, 70), ScreenUtil.dip2px(mContext, 70));
                if (bm == null) {//图片加载失败时使用默认头像
                    bm = BitmapFactory.decodeResource(getResources(), R.drawable.fw_nav_left_nologin_img);
                }
                sideAvatar.setImageBitmap(bm);
                loadUpdateData(sideName.getText().toString().trim(), bm);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Sends the new name with a null bitmap, so no Img parameter is added. It then shows a
        // centred wait popup; cancelling it stops the pending request, and the request's success
        // or error handler dismisses it.
        @Override
        public void updateName(String newName) {

            loadUpdateData(newName, null);

            PopupWindowManager.getInstance().getWaitPopForCenter(mContext, getResources().getString(R.string
                            .user_update_wait)
                    , new WaitPopView.IWaitPopCallBack() {
                        @Override
                        public void waitPopCallBack() {
                            mUpdateUserInfoHelper.stopRequest();
                        }
                    });

        }

        // Same flow as the file-path variant, but the image is decoded from a drawable resource
        // id. There is no try/catch here, so an exception while decoding reaches the dialog that
        // called it.
        @Override
        public void updateUSer(int resource) {
            Bitmap bm = Util.optionsBitmap(mContext, resource, ScreenUtil.dip2px(mContext, 70), ScreenUtil.dip2px
                    (mContext, 70));
            if (bm == null) {//图片加载失败时使用默认头像
                bm = BitmapFactory.decodeResource(getResources(), R.drawable.fw_nav_left_nologin_img);
            }
            sideAvatar.setImageBitmap(bm);
            loadUpdateData(sideName.getText().toString().trim(), bm);
        }
    };


    /**
     * The presenter gets the inflated view for wiring and then the activity; by this point
     * onAttach has already set mContext, which initListener needs for the adapter and the
     * receiver.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fw_new_left_nav, container, false);
        mLeftMenuPresenter = new LeftMenuPresenter(this);
        mLeftMenuPresenter.initViewAndListener(view);
        mLeftMenuPresenter.bindActivity(getActivity());

        return view;
    }

    /**
     * @desc : 初始化View
     */
    public void initView(View view) {

        //我的红包
        mRedbagLy = (RelativeLayout) view.findViewById(R.id.my_redbag_layout);

        // initListener sets click listeners on these views, so it can only run after these
        // lookups; any id missing from the layout leaves its field null and the listener setup
        // then fails.
        sideAvatar = (ImageView) view.findViewById(R.id.sideAvatar);
        sideName = (TextView) view.findViewById(R.id.sideName);
        sidePost = (TextView) view.findViewById(R.id.sidePost);
        sideFans = (TextView) view.findViewById(R.id.sideFans);
        sideWatch = (TextView) view.findViewById(R.id.sideWatch);
        slideNameVipIv = (ImageView) view.findViewById(R.id.side_name_vip_iv);

        sidePostL = view.findViewById(R.id.sidePostL);
        sideFansL = view.findViewById(R.id.sideFansL);
        sideWatchL = view.findViewById(R.id.sideWatchL);

        sideSocialPartL = view.findViewById(R.id.sideSocialPartL);
        sideMenuList = (ListView) view.findViewById(R.id.sideMenuList);
        mSideFMNum = (TextView) view.findViewById(R.id.sideFMNum);
        sideSgCoinNum = (TextView) view.findViewById(R.id.sideSgCoinNum);

        sideSgCoinContainer = view.findViewById(R.id.sideAccountCoinContainer);

        mVipLy = view.findViewById(R.id.vip_layout);

        mUcid = (TextView) view.findViewById(R.id.sideUcid);


        mVipTime = (TextView) view.findViewById(R.id.vip_time);
        renew = (TextView) view.findViewById(R.id.vip_butto);


    }


    /**
     * In the Fragment lifecycle this runs before onCreateView, which guarantees mContext is set
     * before the presenter starts wiring views.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * @desc : 初始化监听
     */
    public void initListener() {
        // Every view registered here shares onClick, which switches on the view id.
        sideAvatar.setOnClickListener(this);
        sideName.setOnClickListener(this);
        sidePostL.setOnClickListener(this);
        sideFansL.setOnClickListener(this);
        sideWatchL.setOnClickListener(this);
        mRedbagLy.setOnClickListener(this);
        renew.setOnClickListener(this);

        sideSgCoinContainer.setOnClickListener(this);


        // setMenuData ignores data until this adapter exists, so menu items pushed before
        // initListener runs are dropped.
        mAdapter = new SideMenuAdapter(mContext.getLayoutInflater());
        sideMenuList.setAdapter(mAdapter);
        sideMenuList.setOnItemClickListener(this);

        vipPayResultReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mLeftMenuPresenter.sendGetRequest();
            }
        };
        vipPayResultReceiver.registerReceiver(mContext, new IntentFilter(MyValues.getInstance()
                .VIP_PAY_RESULT_RECEIVIER));

    }


    /**
     * Nothing happens while the fragment is detached (mContext null). Otherwise each id is handled
     * and the drawer is closed afterwards, including ids that match no case.
     */
    @Override
    public void onClick(View v) {

        if (mContext != null) {
            switch (v.getId()) {
                case R.id.sideAvatar:
                    if (!LoginManager.getInstance().isLogin()) {
                        mLeftMenuPresenter.loginChangeEvent();
                    } else {
                        mLeftMenuPresenter.userPicEvent();
                    }
                    break;
                case R.id.sideName:
                    if (!LoginManager.getInstance().isLogin()) {
                        mLeftMenuPresenter.loginChangeEvent();
                    }
                    break;
                case R.id.vip_butto:

                    // The branch follows the label currently shown on the button, which
                    // setVipState or setNoVipState sets from string resources in setInfo. If the
                    // label matches neither literal, the click only closes the menu.
                    if (renew.getText().toString().trim().equals("续费")) {
                        //友盟统计
                        UMManager.getInstance().onEvent(mContext, "VIP002");
                        //新数据统计
                        CollectDataManager.getInstance().onEvent(mContext, "-1", "-1", "1030");

                        IntentUtil.toVipPayActivity(mContext, mContext.getResources().getString(R.string
                                .vip_pay_renew_title));
                    } else if (renew.getText().toString().trim().equals("开通VIP")) {
                        UMManager.getInstance().onEvent(mContext, "VIP001");
                        //新数据统计
                        CollectDataManager.getInstance().onEvent(mContext, "-1", "-1", "1025");

                        // When the user is not logged in, the early return sends them to login and
                        // skips the closeLeftMenu call at the end of onClick, so the drawer stays
                        // open.
                        if (!LoginManager.getInstance().isLogin()) {
                            IntentUtil.hookToLoginChangeActivity(mContext);
                            return;
                        } else {
                            IntentUtil.toVipHomeResultPayActivity(mContext, mContext.getResources().getString(R
                                            .string.vip_pay_open_title)

                            );
                        }

                    }

                    break;
                // The red-bag page opens through the ad click handler: the NL command carries the
                // red-bag URL from LoginManager after addBaseRequest has run it through the app
                // signer.
                case R.id.my_redbag_layout:
                    if (LoginManager.getInstance().isLogin()) {
                        AdBaseInfo mAdBaseInfo = new AdBaseInfo();
                        mAdBaseInfo.Command = "NL";
                        mAdBaseInfo.Title = "我的红包";

                        mAdBaseInfo.CommandArgs = addBaseRequest(LoginManager.getInstance().getRedurl());
                        new AdOnClick().adonClick(mContext, mAdBaseInfo, 99);
                    } else {
                        mLeftMenuPresenter.loginChangeEvent();
                    }
                    break;
                case R.id.sideAccountCoinContainer:
                    if (LoginManager.getInstance().isLogin()) {
                        UMManager.getInstance().onEvent(v.getContext(), "GRZX001");
                        mLeftMenuPresenter.payEvent();
                    } else {
                        mLeftMenuPresenter.loginChangeEvent();
                    }
                    break;
                case R.id.sidePostL:
                    mLeftMenuPresenter.releaseEvent();
                    break;
                case R.id.sideFansL:
                    mLeftMenuPresenter.fansEvent();
                    break;
                case R.id.sideWatchL:
                    mLeftMenuPresenter.attentionEvent();
                    break;
                default:
                    break;
            }

            // Runs after every handled case except the early return above, so taps that open a new
            // screen also collapse the drawer.
            mLeftMenuPresenter.closeLeftMenu();
        }
    }


    /**
     * Logs the event, posts a red-point event and then opens settings; the event is posted before
     * the activity starts.
     */
    @Override
    public void toSettingActivity() {
        UMManager.getInstance().onEvent(mContext, "我的页面内的设置");
        //发送红点事件
        EventBus.getDefault().post(new VipEvent.RedPointEvent(3));

        mContext.startActivity(new Intent(mContext, SettingActivity.class));
    }

    @Override
    public void toHelpCenterActivity() {
        IntentUtil.toHelpCenterActivity(mContext);
    }

    @Override
    public void toLoginPhoneActivity() {
        UMManager.getInstance().onEvent(mContext, "登陆");
        IntentUtil.toLoginPhoneActivity(mContext, 1);
    }

    @Override
    public void toReleaseActivity() {
        mContext.startActivity(new Intent(mContext, ReleasedActivity.class));

    }

    @Override
    public void toFansActivity() {
        UMManager.getInstance().onEvent(mContext, "我的页面内的粉丝");
        IntentUtil.toFansActivity(mContext);
    }

    @Override
    public void toAttentionListActivity() {
        UMManager.getInstance().onEvent(mContext, "我的页面内的关注");
        IntentUtil.toAttentionListActivity(mContext);
    }

    /**
     * Opening messages clears the stored MsgNum count to "0". When a notification id has been
     * recorded, it is also saved as the highest seen message id, and only after that are the
     * activity and the red-point event started and posted.
     */
    @Override
    public void toMyMessageActivity() {
        //友盟统计
        UMManager.getInstance().onEvent(mContext, "我的页面内的消息");

        //消息
        Intent intent = new Intent(mContext, MessageActivity.class);
        SharepreferenceUtils.setSharedPreferencesToString("MsgNum", "0");

        // A zero id means no notification id has been recorded, so the stored maximum is left as
        // it is.
        if (MyValues.msg_notification_id != 0) {
            SharepreferenceUtil.putSharePreInt(BaseApplication.getInstance(), "share_config_file",
                    "share_config_msg_max_id", MyValues.msg_notification_id);
        }
        mContext.startActivity(intent);


        //发送红点事件
        EventBus.getDefault().post(new VipEvent.RedPointEvent(2));
    }

    @Override
    public void tostatisticsActivity() {
        mContext.startActivity(new Intent(mContext, DevelopersActivity.class));
    }

    /**
     * The dialog gets the current mInfo and mCallBack, so whatever the user picks comes back
     * through updateUSer.
     */
    @Override
    public void showUserPicDialog() {
        UMManager.getInstance().onEvent(mContext, "我的页面内的头像");
        DialogFatory.getInstance().getUserPicDialog(mContext, mInfo, mCallBack).show();
    }

    /**
     * Reads the game notice count from mInfo, which must already have been set through setInfo.
     */
    @Override
    public void toMakedActivity() {
        IntentUtil.toMakedActivity(mContext, mInfo.getGameNoticeNum());
    }

    @Override
    public void toScriptNewRunActivity() {
        UMManager.getInstance().onEvent(mContext, "我的页面最近运行");
        IntentUtil.toMyScriptActivity(mContext, 0);
    }

    @Override
    public void toLoginRegisterActivity() {
        UMManager.getInstance().onEvent(mContext, "注册");
        IntentUtil.toLoginRegisterActivity(mContext, 1);

    }

    @Override
    public void toLoginChangeActivity() {

        //数据统计 请登陆跳转
        CollectDataManager.getInstance().onEvent(mContext, "-1", "-1", "1040");
        IntentUtil.toLoginChangeActivity(mContext);


    }


    /**
     * The cast requires the host activity to be a GunDamMainActivity; any other host throws
     * ClassCastException here and in the other cast-based drawer methods.
     */
    @Override
    public void skipToMainAcitivityTab4View() {
        ((GunDamMainActivity) mContext).SkipToMainAcitivityTab4View();
    }


    /**
     * Applies the server's reply to a profile update; a null reply changes nothing.
     */
    private void updateInfo(UserInfo info) {

        if (info != null) {

            // An IsExistNickName of 0 reopens the rename dialog with the same callback, so the
            // user can retry, and nothing is saved.
            if (info.getIsExistNickName() == 0) {//用户昵称重复或者非法
                //提示输入新用户名
                DialogFatory.getInstance().getUserUpdateNameDialog(mContext, mCallBack).show();

                ToastUtil.showMidToast(mContext, mContext.getString(R.string.user_update_duplica_name));

            } else {
                // Copies only the image path, nickname and personal info into mInfo, then saves
                // the name, user id and image path locally and posts a login status event so other
                // screens can refresh.
                mInfo.setHeadImgPath(info.getHeadImgPath());
                mInfo.setNickName(info.getNickName());
                mInfo.setPersonalInfo(info.getPersonalInfo());

                sideName.setText(info.getNickName());
                //更新数据到本地
                LoginManager.getInstance().updateUserInfo(mContext, mInfo.getNickName(), mInfo.getUserID(), mInfo.getHeadImgPath());
                EventBus.getDefault().post(new VipEvent.LoginStatueEvent(null, 6));

                ToastUtil.showMidToast(mContext, mContext.getString(R.string.user_update_success));

            }
        }
    }

    /**
     * @desc : 更新用户信息
     */
    private void loadUpdateData(String name, Bitmap bm) {

        // The JSON parser turns the response into a ResultWrapper<UserInfo>, and the UI listener
        // then handles it on success.
        if (mUpdateUserInfoHelper == null) {
            mUpdateUserInfoHelper = new ActivityHttpHelper(new IUIDataListener() {
                @Override
                public void uiDataSuccess(Object data) {
                    // Code 1 means accepted and goes to updateInfo; any other code shows the
                    // server's message. Exceptions during handling are caught, and the finally
                    // block still dismisses the wait popup.
                    try {
                        ResultWrapper<UserInfo> Wrapper = (ResultWrapper<UserInfo>) data;
                        if (Wrapper.getCode() == 1) {
                            updateInfo(Wrapper.getData());
                        } else {
                            ToastUtil.showMidToast(mContext, Wrapper.getMsg());
                        }
                    } catch (Exception e) {

                    } finally {
                        PopupWindowManager.getInstance().dismiss();
                    }
                }

                @Override
                public void uiDataError(VolleyError error) {
                    error.printStackTrace();
                    PopupWindowManager.getInstance().dismiss();
                }
            }, new IAnalysisJson() {
                @Override
                public Object getData(String JsonStr) {
                    return HttpUtil.dataSwitch(JsonStr, new TypeToken<ResultWrapper<UserInfo>>() {
                    });
                }
            });
        }


        try {


            // 请求参数
            Map<String, String> params = new HashMap<>();
            // The request always re-sends the stored personal info and user id from mInfo. If
            // mInfo is null, the resulting exception is caught below and no request is sent.
            params.put("UserID", String.valueOf(mInfo.getUserID()));
            params.put("UserInfo", mInfo.getPersonalInfo());
            params.put("NickName", name);
            // Name-only updates pass a null bitmap, so Img is sent only when an image was chosen;
            // the bitmap is converted to a string by BitmapUtil.
            if (bm != null) {
                String img = BitmapUtil.convertIconToString(bm);
                params.put("Img", img);

            }

            String url = "http://api.example/api/UpdateUserInfo?" + new BaseRequestInfo().toPrames();
            mUpdateUserInfoHelper.sendPostRequest(mContext, url, params, MyValues.getInstance().TIME_OUT);


        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * A no-op until initListener has created the adapter.
     */
    @Override
    public void setMenuData(ArrayList<SideMenuItem> Data) {
        if (mAdapter != null) {
            mAdapter.setData(Data);
        }
    }

    /**
     * Hides the account-only sections and resets every displayed field by passing a fresh UserInfo
     * to setInfo, which also replaces mInfo.
     */
    @Override
    public void visitorView() {
        sideSocialPartL.setVisibility(View.GONE);
        sideSgCoinContainer.setVisibility(View.GONE);
        mVipLy.setVisibility(View.GONE);

        mUcid.setVisibility(View.GONE);


        sideAvatar.setImageResource(R.drawable.fw_nav_left_nologin_img);

        // setInfo still checks login state, so the avatar placeholder and name text follow
        // LoginManager, not just this empty object.
        setInfo(new UserInfo());

    }

    /**
     * Only restores visibility; the displayed values come from a separate setInfo call.
     */
    @Override
    public void noVisitorView() {
        sideSgCoinContainer.setVisibility(View.VISIBLE);

        mVipLy.setVisibility(View.VISIBLE);

        mUcid.setVisibility(View.VISIBLE);

        sideSocialPartL.setVisibility(View.VISIBLE);

    }

    /**
     * Stores info as mInfo and writes every counter, the VIP line and the user id into the views;
     * info must not be null.
     */
    @Override
    public void setInfo(UserInfo info) {

        mInfo = info;


        // Glide loads the head image with a placeholder chosen by login state: the logged-in
        // drawable when logged in, the not-logged-in drawable otherwise.
        GlideManager.glide(mContext,
                sideAvatar,
                info.getHeadImgPath(),
                LoginManager.getInstance().isLogin() ? R.drawable.fw_nav_left_login_img : R.drawable
                        .fw_nav_left_nologin_img);


        sideName.setText(info.getNickName());
        sidePost.setText(String.valueOf(info.getReleaseTwitterCount()));
        sideFans.setText(String.valueOf(info.getFansCount()));
        sideWatch.setText(String.valueOf(mInfo.getAttentionCount()));
        mSideFMNum.setText(String.valueOf(mInfo.getHoney()));
        sideSgCoinNum.setText(String.valueOf(mInfo.getSGCoin()));


        final CharSequence surplusTime;    //剩余时间
        // A null expiry date becomes 0000-00-00. For example, a null date gives the dated branch
        // below, which shows 0000-00-00 as the expiry.
        String overdueTime = mInfo.getVIPExpireTime() == null ? "0000-00-00" :
                info.getVIPExpireTime();

        // Only an exact 9999-12-31 counts as lifetime and gets the highlighted HTML text; any
        // other value, including an empty string, is shown as a normal expiry date.
        if (TextUtils.isEmpty(overdueTime) || !TextUtils.equals(overdueTime, "9999-12-31")) {
            //非终身VIP，显示到期时间
            surplusTime = "VIP：" + overdueTime + "到期";
        } else {

            //终生使用
            surplusTime = Html.fromHtml("VIP：" + "<font color='#ffea00'>" + "终身VIP" + "</font>");
        }
        mVipTime.setText(surplusTime);

        mUcid.setText("(" + mInfo.getUCID() + ")");


        // When isLoginV70 is false, the name is replaced by the not-logged-in text and its
        // compound drawables are cleared. The renew button label is not updated in this branch.
        if (!LoginManager.getInstance().isLoginV70()) {
            sideName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            sideName.setText(R.string.fw_nav_left_nologin_text);
            slideNameVipIv.setImageResource(R.drawable.fw_not_vip_ico_member);

        } else if (info.getIsVip() == 1 || info.getVIPType() == 2) {


            // Users with IsVip 1 or VIPType 2 get the lifetime or normal VIP icon, using the same
            // date test as above; both cases set the renew label.
            if (TextUtils.isEmpty(overdueTime) || !TextUtils.equals(overdueTime, "9999-12-31")) {
                //非终身VIP
                slideNameVipIv.setImageResource(R.drawable.fw_vip_ico_member);

                setVipState();

            } else {

                //终生使用
                slideNameVipIv.setImageResource(R.drawable.vip_ico_member_forever);
                setVipState();
            }

        } else {
            // For non-VIP users, the expiry text set above is overwritten with the no-VIP hint,
            // and the button gets the open-VIP label that onClick matches.
            slideNameVipIv.setImageResource(R.drawable.fw_not_vip_ico_member);
            mVipTime.setText(R.string.no_vip_hint);
            setNoVipState();
        }

    }

    /**
     * 设置续费状态状态
     */
    public void setVipState() {
        // The label set here and in setNoVipState decides which branch the vip_butto click takes.
        renew.setText(getResources().getText(R.string.renew_vip));
    }

    /**
     * 设置非Vip 状态
     */
    public void setNoVipState() {
        renew.setText(getResources().getText(R.string.fw_vip_open));

    }

    /**
     * Skipped while detached; otherwise asks the host activity, which must be a
     * GunDamMainActivity, to close its drawer.
     */
    @Override
    public void closeSlidingMenu() {

        if (mContext != null) {
            ((GunDamMainActivity) mContext).closeSlidingMenu();
        }

    }

    /**
     * The presenter's bundle is merged into outState before super, so its keys are saved along
     * with the fragment's own state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        Bundle b = mLeftMenuPresenter.onSaveInstance();
        outState.putAll(b);
        super.onSaveInstanceState(outState);
    }

    /**
     * Restores presenter state before registering it, so the registered presenter starts from the
     * saved values; onDestroy undoes the registration.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mLeftMenuPresenter.onRestoreInstanceState(savedInstanceState);
        mLeftMenuPresenter.register();
    }

    /**
     * Forwards the listener to the host's drawer; this needs a GunDamMainActivity host.
     */
    @Override
    public void setSlidingMenuOpenListener(DrawerLayout.DrawerListener listener) {
        ((GunDamMainActivity) mContext).setSlidingMenuOpenListener(listener);
    }

    /**
     * The presenter receives the adapter's row id, not the list position.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mLeftMenuPresenter.onItemClick(id);
    }


    @Override
    public void toDevelopersActivity() {
        mContext.startActivity(new Intent(mContext, DevelopersActivity.class));

    }

    /**
     * Undoes the registration made in initListener; the null check covers a fragment detached
     * before initListener ran.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        if (vipPayResultReceiver != null) {
            vipPayResultReceiver.unregisterReceiver();
        }

    }

    @Override
    public void toOneKeyHookActivity() {
        IntentUtil.toOneKeyHookActivity(mContext);
    }

    @Override
    public void toHookListActivity() {

    }

    /**
     * Logs the event, then opens the VIP pay screen with the account pay title and the extra
     * argument 2.
     */
    @Override
    public void toPayVipView() {

        CollectDataManager.getInstance().onEvent(mContext, "-1", "-1", "1034");
        IntentUtil.toVipHomeResultPayActivity(mContext, getString(R.string.account_pay_title), 2);


    }

    /**
     * @desc : 添加基本信息
     */
    private String addBaseRequest(String url_) {
        // 添加基本信息
        BaseJsCallAndroid bjca = new BaseJsCallAndroid();
        // The URL is returned with whatever changes getAppSigner makes; the red-bag click uses the
        // result as the command argument.
        url_ = bjca.getAppSigner(url_, 1);
        return url_;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Pairs with register() in onActivityCreated, so the presenter stops receiving events once the
     * fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        mLeftMenuPresenter.unregister();
    }

}
