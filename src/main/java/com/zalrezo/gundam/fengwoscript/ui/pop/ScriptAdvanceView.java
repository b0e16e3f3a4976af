/*
 * Builds the pop-up page for the advanced script version. It inflates the page, then picks which
 * texts and buttons to show from two inputs: the current topic's SportXBY/SportYGJ flags and the
 * login VIP flag. Clicks are routed to other script pages by posting EventBus ScriptFuncCallBack
 * events. While attached to a window, it listens for broadcasts whose "cancel" extra carries a
 * download status, and updates the progress bar and button label from them. The receiver is
 * registered in onAttachedToWindow and removed in onDetachedFromWindow through the context given
 * to the constructor.
 */
package com.zalrezo.gundam.fengwoscript.ui.pop;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwoscript.bean.ScriptGameInfo;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.fengwoscript.model.manager.CurrOpenAppManager;
import com.zalrezo.gundam.fengwoscript.model.manager.HeartAndPermManager;
import com.zalrezo.gundam.fengwoscript.ui.BindPhoneView;
import com.zalrezo.gundam.fengwoscript.ui.CustomProgressButton;
import com.zalrezo.gundam.fengwoscript.ui.ReceiveCardView;
import com.zalrezo.gundam.fengwoscript.ui.ScriptFuncDialog;
import com.zalrezo.gundam.fengwoscript.ui.ScriptInfoView;
import com.zalrezo.gundam.fengwoscript.ui.ScriptListView;
import com.zalrezo.gundam.fengwoscript.ui.ScriptRaqView;
import com.zalrezo.gundam.fengwoscript.ui.help.ScriptTopViewHelp;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.tools.cloudhook.CloudHookJumpManager;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.view.UpdateProgress;
import com.zalrezo.gundam.vip.bean.VipAdResultInfo;
import com.zalrezo.gundam.wight.base.ui.BaseView;
import com.zalrezo.gundam.wight.base.ui.MyToast;
import com.kaopu.core.basecontent.receiver.BroadcastReceiver;

import de.greenrobot.event.EventBus;

public class ScriptAdvanceView extends BaseView {


    /**
     * Main constructor. It forwards the receive-card flag to the top helper only when the info is
     * non-null, and shows exactly one of the two YDL texts. mTopHelp and both text views are used
     * right after super returns, so they must already be non-null at that point.
     */
    public ScriptAdvanceView(Context context, VipAdResultInfo vipAdResultInfo) {
        super(context);
        this.context = context;
        this.mVipAdResultInfo = vipAdResultInfo;
        if (mVipAdResultInfo != null) {
            mTopHelp.setRreceiveCard(vipAdResultInfo.IsReceiveCard);
        }
        if (CurrOpenAppManager.getInstance().getTopicInfo().SportXBY || CurrOpenAppManager.getInstance().getTopicInfo().SportYGJ) {
            mTxtHasYDL.setVisibility(VISIBLE);
            mTxtNoYDL.setVisibility(GONE);
        } else {
            mTxtHasYDL.setVisibility(GONE);
            mTxtNoYDL.setVisibility(VISIBLE);
        }
        // The 200 ms post runs after the constructor returns. When the current float type is 1, it
        // asks for ScriptInfoView to be shown and posts a run-permission check carrying the
        // constructor's info, which may be null.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (CurrOpenAppManager.getInstance().getCurrFloatType() == 1){
                    EventBus.getDefault().post(new Event.ScriptFuncCallBack(1,
                            ScriptInfoView.class.getName(),false,true));
                    EventBus.getDefault().post(new Event.CheckRunPerm(mVipAdResultInfo));
                }
            }
        },200);
    }

    /**
     * Layout-inflation constructor. It leaves mVipAdResultInfo null and posts none of the delayed
     * events.
     */
    public ScriptAdvanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private TextView mGoVipTv;
    private UpdateProgress mDownLoadProgress;
    private RelativeLayout mDonvipLay;
    private CustomProgressButton mGoVipOrDownApk;
    private RelativeLayout mAdvanceLL;
    private LinearLayout mHavaYdl;
    private ImageView mCloseYdl;
    private VipAdResultInfo mVipAdResultInfo;
    /**
     * Used to register and unregister myReceiver. It stays null until a constructor body assigns
     * it.
     */
    private Context context;
    private TextView mTxtHasYDL;
    private TextView mTxtNoYDL;
    private LinearLayout mLLFloatVipDown;

    @Override
    public void initView() {
        // Inflates into this view itself, so each findViewById below searches the inflated
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.pop_script_advance, this);
        mHavaYdl = (LinearLayout) findViewById(R.id.haveYdl);
        mCloseYdl = (ImageView) findViewById(R.id.close_ydl);
        mGoVipTv = (TextView) findViewById(R.id.open_vip);
        mDonvipLay = (RelativeLayout) findViewById(R.id.down_vip_lay);
        // The constructor, initData and initListener all call methods on this helper, so it must
        // be created before any of them.
        this.mTopHelp = new ScriptTopViewHelp(findViewById(R.id.script_top_view));
        mDownLoadProgress = (UpdateProgress) findViewById(R.id.updateProgress);
        mGoVipOrDownApk = (CustomProgressButton) findViewById(R.id.updateBtn);
        mAdvanceLL = (RelativeLayout) findViewById(R.id.advanceBtnLL);
        mTxtHasYDL = (TextView) findViewById(R.id.psa_txt_has_ydl);
        mTxtNoYDL = (TextView) findViewById(R.id.psa_txt_no_ydl);
        mLLFloatVipDown = (LinearLayout)findViewById(R.id.ll_float_vip_down_layout);
    }

    @Override
    public void initData() {

        // On the top bar, FAQ opens a new ScriptRaqView through a type 2 event, and the
        // receive-card item goes through toReceiveCard. Clicks on any other id are ignored.
        mTopHelp.setDataForInfo(getContext(), new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.pop_faq) {
                    EventBus.getDefault().post(new Event.ScriptFuncCallBack(2,
                            new ScriptRaqView(getContext())));
                } else if (view.getId() == R.id.pop_receive_card) {
                    toReceiveCard();
                }
            }
        });
        // The advance button row is hidden when the app already runs as the advanced version.
        mAdvanceLL.setVisibility(Util.isAdvanceVersion() ? GONE : VISIBLE);
        mHavaYdl.setVisibility(CurrOpenAppManager.getInstance().getTopicInfo().SportXBY || CurrOpenAppManager.getInstance()
                .getTopicInfo().SportYGJ ? VISIBLE : GONE);
        // Only a vip value of exactly 1 counts as VIP. For example, 0 gets the open-VIP label,
        // shows open_vip and hides down_vip_lay.
        mGoVipOrDownApk.setText(LoginManager.getInstance().isVip() == 1 ? BaseApplication.getInstance().getString(R
                .string.pop_download_advanced_btn) : BaseApplication.getInstance().getString(R.string
                .pop_open_vip_download_advanced));
        if (LoginManager.getInstance().isVip() == 1) {
            mDonvipLay.setVisibility(VISIBLE);
            mGoVipTv.setVisibility(GONE);
        } else {
            mGoVipTv.setVisibility(VISIBLE);
            mDonvipLay.setVisibility(GONE);
        }
        // Concatenating with the empty string turns a null topic name into the text "null" instead
        // of passing null on.
        CollectDataManager.getInstance().onEvent(getContext(), "" + CurrOpenAppManager.getInstance().getTopicName(),
                "" + CurrOpenAppManager.getInstance().getTopId(), "1067");
    }

    /**
     * Reads the info held by HeartAndPermManager, not the constructor's copy. It does nothing when
     * that is null; otherwise it shows ReceiveCardView when IsBindPhone is true and BindPhoneView
     * when it is false.
     */
    public void toReceiveCard() {
        VipAdResultInfo vipAdResultInfo = HeartAndPermManager.getInstance().getVipAdResultInfo();
        if (vipAdResultInfo != null) {
            BaseView view;
            if (vipAdResultInfo.IsBindPhone) {
                view = new ReceiveCardView(getContext());
            } else {
                view = new BindPhoneView(getContext());
            }
            EventBus.getDefault().post(new Event.ScriptFuncCallBack(2, view));
        }
    }

    @Override
    public void initListener() {
        // Closing only hides the YDL panel in this view instance; nothing is stored.
        mCloseYdl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mHavaYdl.setVisibility(GONE);
            }
        });
        mGoVipTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                openVipFun();
            }
        });
        // The top bar's other click goes back to the script list, using a type 1 event with the
        // ScriptListView class name.
        mTopHelp.setDataForRaq(getContext(), new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new Event.ScriptFuncCallBack(1,
                        ScriptListView.class.getName(), true, true));
            }
        });
        mHavaYdl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request takes the game id, image path and topic name from the topic info.
                // Both sport flags come from CurrOpenAppManager getters instead.
                CloudHookJumpManager.CloudJumpClass clazz = new CloudHookJumpManager.CloudJumpClass();
                ScriptGameInfo scriptInfo = CurrOpenAppManager.getInstance().getTopicInfo();
                clazz.GameID = scriptInfo.GameID;
                clazz.SportXBY = CurrOpenAppManager.getInstance().getSportXBY();
                clazz.SportYGJ = CurrOpenAppManager.getInstance().getSportYGJ();
                clazz.fromString = "脚本设置页";
                clazz.ImgPath = scriptInfo.ImgPath;
                clazz.TopicName = scriptInfo.TopicName;
                CloudHookJumpManager.getInstance(getContext()).jumpCloudHook(3, clazz, "YGJ_EVENT_ENTRY_SCRIPT_SETTING");
                // The script dialog is closed once the jump has been requested.
                ScriptFuncDialog.dismissDialog();
            }
        });
    }

    /**
     * Logs the open-VIP click before opening the VIP pay page. An exception from either step is
     * printed and swallowed, so a failed launch leaves this page unchanged.
     */
    private void openVipFun() {
        try {
            CollectDataManager.getInstance().onEvent(getContext(), "" + CurrOpenAppManager.getInstance().getTopicName(),
                    "" + CurrOpenAppManager.getInstance().getTopId(), "1068");
            IntentUtil.toVipHomeResultPayActivity(getContext(), BaseApplication.getInstance().getString(R.string
                    .vip_pay_open_title));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The receiver is live only between attach and detach.
        this.registerBroadcastReceiver();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Android throws IllegalArgumentException when unregistering a receiver that is not
        // registered. Catching it keeps a detach from crashing when registration had failed.
        try {
            context.unregisterReceiver(myReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Top-bar helper, assigned in initView.
     */
    private ScriptTopViewHelp mTopHelp;

    /**
     * 广播接收类
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The status travels in the extra named "cancel", even for states other than cancel. A
            // missing or empty value stops handling at once.
            String statusStr = intent.getStringExtra("cancel");
            if (TextUtils.isEmpty(statusStr)) {
                return;
            }
            // Matching is case-insensitive. A status matching no branch changes nothing.
            if (statusStr.equalsIgnoreCase("cancel")) {
                Log.e(context.getPackageName(), "cancel_download广播");
                if (mGoVipOrDownApk != null) {
                    mGoVipOrDownApk.setText("继续");
                }
                // Progress defaults to 0 when the extra is absent. For example, numProgress 40
                // leaves the bar at 40 with the normal drawable and the button showing the resume
                // label.
                int num = intent.getIntExtra("numProgress", 0);
                if (mDownLoadProgress != null) {
                    // The drawable is set again on every update so that a bar switched to the
                    // failed drawable goes back to the normal one.
                    mDownLoadProgress.setProgressDrawable(BaseApplication.getInstance().getResources().getDrawable(R
                            .drawable.progressbar_update_new));
                    mDownLoadProgress.setProgress(num);
                }
            } else if (statusStr.equalsIgnoreCase("loading")) {
                Log.e(context.getPackageName(), "start_download广播");
                // A loading update moves the bar but leaves the button label as it was.
                int num = intent.getIntExtra("numProgress", 0);
                if (mDownLoadProgress != null) {
                    mDownLoadProgress.setProgressDrawable(BaseApplication.getInstance().getResources().getDrawable(R
                            .drawable.progressbar_update_new));
                    mDownLoadProgress.setProgress(num);
                }
            } else if (statusStr.equalsIgnoreCase("install")) {
                Log.e(context.getPackageName(), "install_download广播");
            } else if (statusStr.equalsIgnoreCase("failed")) {
                // On failure, a network toast is shown and the failed drawable is set, but the
                // progress value and button text stay as they were.
                MyToast.showToast(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string
                        .network_connect_failure));
                Log.e(context.getPackageName(), "failed_download广播");
                if (mDownLoadProgress != null) {
                    mDownLoadProgress.setProgressDrawable(BaseApplication.getInstance().getResources().getDrawable(R
                            .drawable.progressbar_update_failed));
                }
            } else if (statusStr.equalsIgnoreCase("canceling")) {
                Log.e(context.getPackageName(), "canceling广播");
            } else if (statusStr.equalsIgnoreCase("open")) {
                // The open and down_gjb statuses only relabel the button; the bar is untouched.
                if (mGoVipOrDownApk != null) {
                    mGoVipOrDownApk.setText("打开");
                }
            } else if (statusStr.equalsIgnoreCase("down_gjb")) {
                if (mGoVipOrDownApk != null) {
                    mGoVipOrDownApk.setText("下载【游戏蜂窝高级版】");
                }
            }
        }
    };

    /**
     * 注册广播接收类
     */
    public void registerBroadcastReceiver() {
        try {
            IntentFilter myIntentFilter = new IntentFilter();
            // Only the UPLOAD_PROGRESS action from MyValues is accepted. If registration throws,
            // the error is printed and the view simply gets no status updates.
            myIntentFilter.addAction(MyValues.getInstance().UPLOAD_PROGRESS);
            context.registerReceiver(myReceiver, myIntentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解除广播
     */
    public void unregisterReceiver() {
        // Unlike onDetachedFromWindow, this does not catch the exception thrown for an
        // unregistered receiver. A call here must therefore follow a successful registration and
        // not repeat the detach-time removal.
        context.unregisterReceiver(myReceiver);
    }
}
