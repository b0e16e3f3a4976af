/*
 * A floating panel that shows the current order's game name, icon, order code and countdown, and
 * passes each button tap to a presenter it creates during construction. The presenter reads back
 * through the interface methods here: game id, hook type, the lazily built list adapter and the
 * script info set by the caller. The constructor runs initView, initData and then initListener, so
 * the views exist before the presenter and the click handlers use them. loadData must be called
 * after construction, since it fills the order code, starts the presenter and, unless isBackVideo
 * is set, resumes the countdown kept in YDLManager.
 */
package com.zalrezo.gundam.fengwo.ui.view.cloudhook.visualization;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.adapter.ItemYDLCloudVisualizationControlScriptViewAdapter;
import com.zalrezo.gundam.fengwo.bean.respone.YGJOrderInfo;
import com.zalrezo.gundam.fengwo.presenter.cloud.YDLCloudVisualizationControlScriptViewPresenter;
import com.zalrezo.gundam.fengwo.ui.inf.IYDLCloudVisualizationControlScriptView;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.zalrezo.gundam.manager.ydl.YDLHelper;
import com.zalrezo.gundam.manager.ydl.YDLManager;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.kaopu.core.basecontent.adapter.IAdapterHelp;

public class YDLCloudVisualizationControlScriptView extends RelativeLayout implements IYDLCloudVisualizationControlScriptView {

    private Context mContext;

    // view
    private LinearLayout mLlaVs;
    private RecyclerView mRcyVs;
    private View closeViewBtn;
    private TextView feedBackTv;
    private TextView timerTv;
    private TextView orderCodeTv;
    private TextView cancleYDLTv;
    private TextView gameName;
    private ImageView gameIco;
    private TextView currentScriptTitleTv;
    private TextView currentScriptDetailTv;
    public TextView currentScriptSwitchTv;
    public TextView currentScriptStartTv;

    // adapter
    private ItemYDLCloudVisualizationControlScriptViewAdapter mAdapter;

    // presenter
    private YDLCloudVisualizationControlScriptViewPresenter mPresenter;

    // data
    private SZScriptInfo szScriptInfo;

    // param
    private int mType;

    /**
     * GameId and OrderId are set only by the six-argument constructor, after the chained
     * constructor has finished, so they stay 0 when the other constructors are used.
     */
    private long GameId;
    private long OrderId;

    /**
     * When true, loadData skips the countdown, so the timer text keeps whatever the layout
     * provides.
     */
    private boolean isBackVideo = false;

    /**
     * Created on the first setTime call and set back to null when the view is detached, so a
     * re-attached panel builds a fresh timer.
     */
    private CountDownTimer timer;

    /**
     * Read during initView for the game name and icon, so a null value fails during construction.
     */
    private YGJOrderInfo ydjOrderInfo;
    /**
     * initView and the other setup run inside the chained constructor before Type, GameId and
     * OrderId are assigned here, so only later calls such as loadData and getGameId see these ids.
     */
    public YDLCloudVisualizationControlScriptView(Context context, int Type, long GameId, long OrderId, boolean isBackVideo, YGJOrderInfo ydjOrderInfo) {
        this(context, null, isBackVideo, ydjOrderInfo);

        this.mType = Type;
        this.GameId = GameId;
        this.OrderId = OrderId;
    }

    public YDLCloudVisualizationControlScriptView(Context context, AttributeSet attrs, boolean isBackVideo, YGJOrderInfo ydjOrderInfo) {
        this(context, attrs, 0, isBackVideo, ydjOrderInfo);
    }

    public YDLCloudVisualizationControlScriptView(Context context, AttributeSet attrs, int defStyleAttr, boolean isBackVideo, YGJOrderInfo ydjOrderInfo) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        this.isBackVideo = isBackVideo;
        this.ydjOrderInfo = ydjOrderInfo;
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        this.closeViewBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.closeEvent();
            }
        });

        this.cancleYDLTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.cancleYDLEvent();
            }
        });

        this.feedBackTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.feedbackEvent();
            }
        });

        this.currentScriptDetailTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.scriptDetailEvent();
            }
        });

        this.currentScriptSwitchTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.stopScriptEvent();
            }
        });

        this.currentScriptStartTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.startScriptEvent();
            }
        });

        // Swallow clicks so they don't reach views underneath
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void initData() {
        this.mPresenter = new YDLCloudVisualizationControlScriptViewPresenter(this);
    }

    private void initView() {
        // Inflating with attachToRoot true makes this RelativeLayout the parent, so every
        // findViewById below searches the inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_ydl_cloud_visualization_cntrol_script_layout, this, true);
        this.mLlaVs = (LinearLayout) findViewById(R.id.vycvcsl_vs_lla);
        this.mRcyVs = (RecyclerView) findViewById(R.id.vycvcsl_vs_rcy);
        this.closeViewBtn = findViewById(R.id.kaola_dl_bg_close);
        this.feedBackTv = (TextView) findViewById(R.id.tv_vycvcsl_feedback);
        this.timerTv = (TextView) findViewById(R.id.tv_vycvcsl_timer);
        this.orderCodeTv = (TextView) findViewById(R.id.tv_vycvcsl_order_code);
        this.gameName = (TextView) findViewById(R.id.gameName);
        this.gameIco = (ImageView) findViewById(R.id.gameIco);
        this.cancleYDLTv = (TextView) findViewById(R.id.tv_vycvcsl_cancle_ydl);
        this.currentScriptTitleTv = (TextView) findViewById(R.id.tv_vycvcsl_script_title);
        this.currentScriptDetailTv = (TextView) findViewById(R.id.tv_vycvcsl_script_detail);
        this.currentScriptSwitchTv = (TextView) findViewById(R.id.tv_vycvcsl_script_update);
        this.currentScriptStartTv = (TextView) findViewById(R.id.tv_vycvcsl_script_start);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcyVs.setLayoutManager(linearLayoutManager);
        switchLayout(mType);

        // The end button's label is set in code, so it replaces whatever text the layout gives it.
        this.cancleYDLTv.setText("结束挂机");

        gameName.setText(ydjOrderInfo.GameName);
        // The icon loads through the application instance rather than this view's context, with a
        // bundled default drawable passed as the fallback image.
        GlideManager.glide(BaseApplication.getInstance(),gameIco,ydjOrderInfo.GameIcon, R.drawable.fw_new_game_default);
    }

    public void switchLayout(int mType) {
        this.mLlaVs.setVisibility(GONE);
        this.mRcyVs.setVisibility(VISIBLE);
    }

    public void loadData() {
        // Appending the empty string turns the long id into the String argument that the format
        // resource expects.
        this.orderCodeTv.setText(getContext().getString(R.string.ydl_visualizationg_order_id, OrderId + ""));
        // The presenter's initData runs before its loadData, and both run before the timer, so the
        // list is requested even when no countdown is shown.
        this.mPresenter.initData();
        this.mPresenter.loadData();
        if (!isBackVideo) {
           // Resuming from the shared remaining time keeps the countdown continuous when a new
           // panel replaces an old one.
           setTime(YDLManager.getInstance().currentOrderTimeOut);
        }
    }

    @Override
    public Context getCurrentContext() {
        return getContext();
    }

    @Override
    public long getGameId() {
        return GameId;
    }

    @Override
    public String getHookType() {
        // The same tag is returned for every order, so the presenter gets one fixed hook type from
        // this view.
        return "XBY";
    }

    @Override
    public IAdapterHelp getAdapter() {
        // The adapter is created and attached to the RecyclerView only on the first call, and
        // later calls return that same instance, so the presenter can call this repeatedly without
        // resetting the list.
        if (null == mAdapter) {
            mAdapter = new ItemYDLCloudVisualizationControlScriptViewAdapter(getContext());
            mRcyVs.setAdapter(mAdapter);
        }
        return mAdapter;
    }

    public void setSzScriptInfo(SZScriptInfo szScriptInfo) {
        this.szScriptInfo = szScriptInfo;
    }

    @Override
    public SZScriptInfo getSZScriptInfo() {
        return this.szScriptInfo;
    }

    /**
     * The value is in milliseconds. Each tick, about once a second, shows whole seconds (90500 ms
     * left shows 00:01:30) and writes the remainder back to YDLManager for the next panel.
     */
    public void setTime(long secondMillons) {
        timerTv.setText(YDLHelper.getTimerFormat(secondMillons));
        // If a timer already exists, only the label is updated from the new value and the existing
        // timer is started again.
        if(null ==timer) {
            timer = new CountDownTimer(secondMillons, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                   timerTv.setText(YDLHelper.getTimerFormat(millisUntilFinished));
                   YDLManager.getInstance().currentOrderTimeOut = millisUntilFinished;
                }
                @Override
                public void onFinish() {
                }
            };
        }
        timer.start();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops onTick from writing to the label and to YDLManager after the panel
        // leaves the screen, and nulling the field lets the next setTime build a timer with the
        // newest remaining time.
        if(timer != null){
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void updateState(int scriptType,SZScriptInfo szScriptInfo) {
        // 273: a script is currently running
        if (scriptType == 273) {
            switchLayout(1);
            currentScriptTitleTv.setText(szScriptInfo.ScriptName);
        } else {
            switchLayout(2);
        }
    }
}
