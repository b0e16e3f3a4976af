/*
 * Shows one script's detail page inside the script dialog, with a top section, a settings area, an
 * ad view, a tip banner and like and dislike buttons. ScriptInfoPresenter does the loading and
 * reports back through the ISciptInfoView methods, which pass load states to an HttpHelper whose
 * reload callback calls the presenter again. setTipInfo stores the script info that the like and
 * dislike clicks then change. Those clicks update the state locally, repaint through a main-looper
 * handler and post a vote to the server. Other clicks start the script, jump to cloud hosting,
 * open feedback or FAQ, or retry loading.
 */
package com.zalrezo.gundam.fengwoscript.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.TipInfo;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.zalrezo.gundam.fengwoscript.bean.ScriptGameInfo;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.fengwoscript.model.manager.CurrOpenAppManager;
import com.zalrezo.gundam.fengwoscript.presenter.ScriptInfoPresenter;
import com.zalrezo.gundam.fengwoscript.ui.help.ScriptTopViewHelp;
import com.zalrezo.gundam.fengwoscript.ui.help.SzScriptInfoSetHelp;
import com.zalrezo.gundam.fengwoscript.ui.inf.ISciptInfoView;
import com.zalrezo.gundam.fengwoscript.ui.local.FwScriptLocalLoadHelper;
import com.zalrezo.gundam.fengwoscript.ui.widget.BackView;
import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.model.request.LikeRequestInfo;
import com.zalrezo.gundam.tools.cloudhook.CloudHookJumpManager;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.vip.bean.VipAdResultInfo;
import com.zalrezo.gundam.wight.base.ui.BaseView;
import com.zalrezo.gundam.wight.base.ui.MyToast;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.kaopu.core.basecontent.loadstate.helper.HttpHelper;
import com.kaopu.core.basecontent.loadstate.inf.ILoadData;
import com.kaopu.core.utils.jsons.JsonUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScriptInfoView extends BaseView implements View.OnClickListener, ISciptInfoView {
    private BackView mBackBtn;
    private View mSetView;
    private SzScriptInfoSetHelp mSetHelp;

    private View mTopView;
    private ScriptTopViewHelp mTopHelp;

    /**
     * Script info taken from setTipInfo; the like and dislike handlers read and change its IfLike,
     * IfTread and Likes, so they rely on setTipInfo having run first.
     */
    private SZScriptInfo mInfo;

    private HttpHelper mHttpHelper;
    private ScriptInfoPresenter mP;
    /**
     * Sends vote requests from loadData; its listener ignores both success and error.
     */
    private ActivityHttpHelper mActivityHttpHelper;

    public TextView mGoodTv;
    public TextView mBadTv;

    private ScriptAdView mAdView;
    private RelativeLayout mPopTips;

    /**
     * Vote kind sent as OpType by loadData: 1 for like, 2 for dislike. onClick sets it before
     * sending the handler message, because loadData reads it later from the handler.
     */
    private int type = 1;
    private ImageView mHotIcon;
    private TextView mHotTxt;

    public ScriptInfoView(Context context, SZScriptInfo info) {
        super(context);
        mP = new ScriptInfoPresenter(this, info);
        // Records analytics event 1015 for the current topic and script each time a detail view is
        // built.
        CollectDataManager.getInstance().onEvent(context, CurrOpenAppManager.getInstance().getTopId() + "", CurrOpenAppManager.getInstance().getScriptId() + "", "1015");
    }

    @Override
    public void initView() {
        // Inflated without a parent and then attached with addView, so the layout params come from
        // addView rather than from the XML root.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.float_script_info_view_container, null);
        mAdView = (ScriptAdView) v.findViewById(R.id.script_ad_view);
        mSetView = v.findViewById(R.id.script_set_ly);
        mSetHelp = new SzScriptInfoSetHelp(mSetView, this);
        mTopView = v.findViewById(R.id.script_top_view);
        mTopHelp = new ScriptTopViewHelp(mTopView);
        mHotIcon = (ImageView) v.findViewById(R.id.hotIcon);
        mHotTxt = (TextView) v.findViewById(R.id.hotTxt);
        mPopTips = (RelativeLayout) v.findViewById(R.id.pop_tips_hour);
        // Only these three ids are wired here; the other ids handled in onClick reach it through
        // views given this as their listener, such as mSetHelp and the load-state views.
        mPopTips.setOnClickListener(this);
        mBackBtn = (BackView) v.findViewById(R.id.back_iv);
        mGoodTv = (TextView) v.findViewById(R.id.good_image);
        mBadTv = (TextView) v.findViewById(R.id.good_bad);
        mGoodTv.setOnClickListener(this);
        mBadTv.setOnClickListener(this);

        addView(v);
    }

    @Override
    public void initData() {
        // The load-state helper switches the conntent_ly area between loading, empty and content
        // views. The failure slot is null, and this view is passed as their click listener, so
        // taps there land in onClick's final else and retry.
        FwScriptLocalLoadHelper localLoadHelper = new FwScriptLocalLoadHelper(getContext(), findViewById(R.id.conntent_ly),
                getLoading(),
                getLoadEmpty(),
                null,
                this);
        // Whenever HttpHelper asks for data, for the first load or a retry, the page number is
        // ignored and the presenter loads again.
        mHttpHelper = new HttpHelper(localLoadHelper, new ILoadData() {
            @Override
            public void loadData(int page) {
                mP.load();
            }
        });
        mTopHelp.setDataForInfo(getContext(), this);

        mActivityHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object object) {

            }

            @Override
            public void uiDataError(VolleyError error) {

            }
        });
    }

    @Override
    public void initListener() {
        mBackBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back closes nothing here; it posts a ScriptFuncCallBack naming ScriptListView
                // and leaves the switch to that event's subscriber.
                EventBus.getDefault().post(new Event.ScriptFuncCallBack(1, ScriptListView.class.getName(), true, true));
            }
        });
    }

    @Override
    public void onLoadStart() {
        // Each onLoad callback from the presenter is forwarded unchanged to mHttpHelper, which
        // holds the load-state views.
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
    public SzScriptInfoSetHelp getSzScriptInfoSetHelp() {
        return mSetHelp;
    }

    @Override
    public ScriptTopViewHelp getScriptTopViewHelp() {
        return mTopHelp;
    }

    @Override
    public Context getCurrentContext() {
        return getContext();
    }

    @Override
    public ScriptAdView getAdView() {
        return mAdView;
    }

    @Override
    public View getTopView() {
        return mTopView;
    }

    @Override
    public void setTipInfo(VipAdResultInfo info) {
        mPopTips.setVisibility((info != null && info.TipInfo != null) ? View.VISIBLE : View.GONE);
        mPopTips.setVisibility(View.GONE);
        // Stores the script info that the vote buttons later modify; the like label starts as the
        // server's LikesStr.
        this.mInfo = info.ScriptInfo;
        mGoodTv.setText(info.ScriptInfo.LikesStr);
        // A like wins over a dislike: if both flags are 1, only the good icon is highlighted, and
        // with neither set both buttons show unselected.
        if (info.ScriptInfo.IfLike == 1) {
            mGoodTv.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.fw_new_wx_game_btn_good), null, null, null);
            mBadTv.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.fw_new_wx_game_btn_bad_unselect), null, null, null);
        } else if (info.ScriptInfo.IfTread == 1) {
            mGoodTv.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.fw_new_wx_game_btn_good_unselect), null, null, null);
            mBadTv.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.fw_new_wx_game_btn_bad), null, null, null);
        } else {
            mGoodTv.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.fw_new_wx_game_btn_good_unselect), null, null, null);
            mBadTv.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.fw_new_wx_game_btn_bad_unselect), null, null, null);
        }
        if (info != null && info.TipInfo != null) {
            //设置提示数据
            TipInfo mTipInfo = info.TipInfo;
            GlideManager.glide(getContext(), mHotIcon, mTipInfo.AngleMarkImg, 0);
            mHotTxt.setText(mTipInfo.TipSlogan);
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        mP.register();
        Log.e("fff", "onAttachedToWindow");
        // Each attach starts a first load through mHttpHelper and asks the presenter to update, so
        // re-adding this view refreshes its data.
        mHttpHelper.firstdata();
        mP.update();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mP.unregister();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.go_run_script_ly) {
            CollectDataManager.getInstance().onEvent(getContext(), CurrOpenAppManager.getInstance().getTopId() + "", CurrOpenAppManager.getInstance().getScriptId() + "", "1020");
            // Besides event 1020, a second analytics event depends on the current float type: 0
            // records 12003 and any other value records 11009.
            if (CurrOpenAppManager.getInstance().getCurrFloatType() == 0)
                CollectDataManager.getInstance().onEvent(BaseApplication.getInstance(), "蜂窝脚本运行", "蜂窝脚本运行", "12003");
            else
                CollectDataManager.getInstance().onEvent(BaseApplication.getInstance(), "免Root脚本开始", "免Root脚本开始", "11009");
            mP.startScriptOnClick();


        } else if (v.getId() == R.id.go_run_ygj_btn) {

            // Builds the cloud-hosting jump from the current topic's game id, image and name plus
            // the current SportXBY and SportYGJ values, then closes the whole script dialog after
            // jumping.
            CloudHookJumpManager.CloudJumpClass cloudJumpClass = new CloudHookJumpManager.CloudJumpClass();
            ScriptGameInfo topicInfo = CurrOpenAppManager.getInstance().getTopicInfo();
            cloudJumpClass.GameID = topicInfo.GameID;
            cloudJumpClass.SportXBY = CurrOpenAppManager.getInstance().getSportXBY();
            cloudJumpClass.SportYGJ = CurrOpenAppManager.getInstance().getSportYGJ();
            cloudJumpClass.fromString = "脚本设置页";
            cloudJumpClass.ImgPath = topicInfo.ImgPath;
            cloudJumpClass.TopicName = topicInfo.TopicName;
            CloudHookJumpManager.getInstance(getContext()).jumpCloudHook(3, cloudJumpClass, "YGJ_EVENT_ENTRY_SCRIPT_SETTING");
            CollectDataManager.getInstance().onEvent(getContext(), "云挂机_脚本详情页", topicInfo.GameID + "", "1094");
            ScriptFuncDialog.dismissDialog();

        } else if (v.getId() == R.id.good_image) {
            // A script can be voted on only once: if either flag is already set, a toast is shown
            // and nothing is sent.
            if (mInfo.IfTread == 1 || mInfo.IfLike == 1) {
                MyToast.showToast(v.getContext(), "已经评论过");
                return;
            }
            type = 1;
            // The like count changes locally before the request; for example Likes 41 becomes 42
            // and the handler shows "42".
            mInfo.Likes += 1;
            mInfo.IfLike = 1;
            mSideHandler.sendEmptyMessage(1);
        } else if (v.getId() == R.id.good_bad) {
            if (mInfo.IfTread == 1 || mInfo.IfLike == 1) {
                MyToast.showToast(v.getContext(), "已经评论过");
                return;
            }
            type = 2;
            // A dislike sets only IfTread; the like count stays unchanged.
            mInfo.IfTread = 1;
            mSideHandler.sendEmptyMessage(2);
        } else if (v.getId() == R.id.pop_faq) {
            mP.toScriptRaqView();
        } else if (v.getId() == R.id.pop_receive_card) {
            mP.toReceiveCard();
        } else if (v.getId() == R.id.go_feedback_tv) {
            EventBus.getDefault().post(new Event.ScriptFuncCallBack(2, new ScriptFeedBackView(getContext())));
        } else if (v.getId() == R.id.back_home_tv) {
            CurrOpenAppManager.getInstance().homeResut();
        } else if (v.getId() == R.id.go_vip_tv) {
            // 不做处理
        } else if (v.getId() == R.id.pop_tips_hour) {
            mP.toGetTryCard();
        } else {
            // Any other clicked id, such as a retry tap on the load-state views, restarts the
            // first load.
            mHttpHelper.firstdata();
        }
    }

    public void setUpdate(boolean isUpdate) {
        mP.setIsUpdate(isUpdate);
    }

    private View getLoadEmpty() {
        return LoadstatueViewFactory.getLoadEmptyViewNewForScriptInfo(getContext(), findViewById(R.id.conntent_ly), this);

    }

    private View getLoading() {
        return LoadstatueViewFactory.getLoadingViewNewForScriptInfo(getContext(), findViewById(R.id.conntent_ly));
    }

    /**
     * 获取错误View
     */
    private View getFailedView() {
        View notPermissionldView = LoadstatueViewFactory.getRootAndNotPermissionView(getContext(), findViewById(R.id.conntent_ly), new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return notPermissionldView;
    }

    /**
     * 是否运行中
     */
    public boolean isRun() {
        return mP.isRun();
    }

    /**
     * Sends the vote. One LikeRequestInfo with the user id, LikeType 1, OpType from type and the
     * current script's TwitterID is serialized to JSON as the Data form field and posted with the
     * shared timeout. Exceptions are only printed, and the local vote state stays as it was set.
     */
    private void loadData() {
        try {
            List<LikeRequestInfo> addInfos = new ArrayList<>();
            LikeRequestInfo likeRequestInfo = new LikeRequestInfo();
            likeRequestInfo.setUserID(LoginManager.getInstance().getUid());
            likeRequestInfo.setLikeType(1);
            likeRequestInfo.setOpType(type);
            likeRequestInfo.setTwitterID(CurrOpenAppManager.getInstance().getScriptInfo().TwitterID);
            addInfos.add(likeRequestInfo);
            // 实例化参数对
            Map<String, String> params = new HashMap<String, String>();
            String infoStr = JsonUtil.objectToString(addInfos);
            params.put("Data", infoStr);
            String url = "http://app.example/api/Likes?" + new BaseRequestInfo().toPrames();
            mActivityHttpHelper.sendPostRequest(this, url,
                    params, MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main looper. Message 1 repaints the like count and icons for a like, and message
     * 2 repaints the icons for a dislike. Both then call loadData, so the request goes out after
     * the repaint.
     */
    private Handler mSideHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                mGoodTv.setText(getLikeStr(mInfo.Likes));
                mGoodTv.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.fw_new_wx_game_btn_good), null, null, null);
                mBadTv.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.fw_new_wx_game_btn_bad_unselect), null, null, null);
                loadData();
            } else if (msg.what == 2) {
                mGoodTv.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.fw_new_wx_game_btn_good_unselect), null, null, null);
                mBadTv.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.fw_new_wx_game_btn_bad), null, null, null);
                loadData();
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Picks the like label. Above 10000 it keeps LikesStr as last received from setTipInfo,
     * exactly 9999 shows "1.0万", and otherwise it prints mInfo.Likes as a plain number; for
     * example 10000 prints "10000".
     */
    public String getLikeStr(int likes) {
        String likeStr;
        if (likes > 10000) {
            likeStr = mInfo.LikesStr;
        } else {
            if (likes == 9999) {
                likeStr = "1.0万";
            } else {
                likeStr = mInfo.Likes + "";
            }
        }
        return likeStr;
    }

}
