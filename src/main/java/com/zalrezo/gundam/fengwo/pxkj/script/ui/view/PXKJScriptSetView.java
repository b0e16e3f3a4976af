/*
 * Floating panel that shows a script's settings and a start/stop button, with all decisions handed
 * to a presenter built during construction. The constructor chain inflates the layout, builds the
 * presenter and then wires the click listeners, so the presenter exists before any listener fires.
 * The presenter calls back through the interface methods. The load-state callbacks swap the remind
 * icon and text, refreshScriptView replaces the whole child tree, and showStartScript and
 * showStopScript store a run-state code in the presenter while relabelling the button. Attaching
 * to a window registers the presenter and detaching unregisters it, so registration follows window
 * attachment, not construction.
 */
package com.zalrezo.gundam.fengwo.pxkj.script.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.pxkj.script.ui.presenter.PXLJScriptSetViewPresenter;
import com.zalrezo.gundam.fengwo.ui.inf.IYDLCloudVisualizationScriptSetView;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.zalrezo.gundam.manager.ydl.YDLHelper;
import com.zalrezo.gundam.manager.ydl.YDLManager;
import com.zalrezo.gundam.utils.CLog;

public class PXKJScriptSetView extends RelativeLayout implements IYDLCloudVisualizationScriptSetView {

    private LinearLayout mScriptContainer;
    private TextView mNotStopTips;
    private TextView mHandleScript;
    private TextView mRemindText;
    private ImageView mRemindIcon;
    private ImageView mBackBtn;
    private PXLJScriptSetViewPresenter mPresenter;


    public PXKJScriptSetView(Context context) {
        this(context, null);
    }

    public PXKJScriptSetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so every instance inflates its layout and gets a
     * presenter. initView must run before initListener because the listeners dereference mBackBtn,
     * mHandleScript and mPresenter, which are assigned only in initView.
     */
    public PXKJScriptSetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initListener();
    }

    private void initListener() {
        mBackBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.backClickEvent();
            }
        });
        mHandleScript.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.handlerScriptClickEvent();
            }
        });
        // The empty handler still makes the panel clickable, so taps on blank areas are consumed
        // here instead of reaching views underneath.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    private void initView() {
        // With attachToRoot set to true, the layout's children go directly under this
        // RelativeLayout, so the findViewById calls below search this view's own hierarchy.
        LayoutInflater.from(getContext()).inflate(R.layout.ydl_float_script_info_view_container, this, true);
        mScriptContainer = (LinearLayout) findViewById(R.id.scriptContainer);
        mNotStopTips = (TextView) findViewById(R.id.notStopTips);
        mHandleScript = (TextView) findViewById(R.id.handleScript);
        mRemindText = (TextView) findViewById(R.id.remindText);
        mRemindIcon = (ImageView) findViewById(R.id.remindIcon);
        mBackBtn = (ImageView) findViewById(R.id.backBtn);
        // The touch tip starts hidden; showScriptRunTouchTips only reveals it briefly.
        mNotStopTips.setVisibility(View.GONE);
        mPresenter = new PXLJScriptSetViewPresenter(this);
    }


    @Override
    public void onLoadStart() {
        showLoadingView();
    }

    @Override
    public void onLoadFailed() {

    }

    /**
     * Only forwards the script, its settings string and the order ID; the view keeps no copy of
     * them.
     */
    public void setScriptInfo(final SZScriptInfo scriptInfo, final String scriptSettingInfo, long orderID) {
        mPresenter.setScriptInfo(scriptInfo, scriptSettingInfo, orderID);
    }

    @Override
    public void onLoadEmpty() {
        showEmptyView();
    }

    @Override
    public void onLoadSuccess() {
        showWhiteView();
    }

    @Override
    public void refreshScriptView(LinearLayout mUily) {
        // Every current child is removed, including the remind icon, remind text and button
        // inflated in initView, and the supplied layout becomes the sole child.
        removeAllViews();
        addView(mUily);
    }

    @Override
    public View getScriptContainerView() {
        return mScriptContainer;
    }


    @Override
    public void showLoadingView() {
        mRemindIcon.setImageResource(R.drawable.kaola_game_loading);
        mRemindText.setText(getContext().getString(R.string.kaola_loading_down));
    }

    @Override
    public void showEmptyView() {
        mRemindIcon.setImageResource(R.drawable.pop_nodata_bg);
        mRemindText.setText("无需设置，请直接开始挂机");
    }

    @Override
    public void showWhiteView() {
        // Resource ID 0 clears the drawable and the empty string clears the text, leaving a blank
        // area once loading has succeeded.
        mRemindIcon.setImageResource(0);
        mRemindText.setText("");
    }

    @Override
    public void showStartScript() {
        // Stores run-state code 274 in the presenter before the label changes to the start text;
        // showStopScript does the same with code 273 and the stop text.
        mPresenter.setScriptRunState(274);
        mHandleScript.setText(YDLHelper.getStartRunScript());
    }

    @Override
    public void showStopScript() {
        mPresenter.setScriptRunState(273);
        mHandleScript.setText(YDLHelper.getStopRunScript());
    }

    @Override
    public Context getCurrentContext() {
        return getContext();
    }

    @Override
    public TextView getHandlerScriptTv() {
        return mHandleScript;
    }

    @Override
    public void showScriptRunTouchTips() {
        // While the tip is already on screen, further calls do nothing, so repeated touches inside
        // the 800 ms window do not queue extra hide tasks. Each reveal posts one Runnable that
        // sets the tip back to GONE 800 ms later.
        if (!mNotStopTips.isShown()) {
            mNotStopTips.setVisibility(View.VISIBLE);
            mNotStopTips.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mNotStopTips.setVisibility(View.GONE);
                }
            }, 800);
        }
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public OnTouchListener getOnToucListener() {
        // A new listener is built on each call. Every touch event returns the presenter's current
        // intercept flag as the consumed result, so true swallows the event and false lets it
        // continue.
        return new OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                return mPresenter.getInteceptTouchListener();
            }
        };
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        CLog.i(YDLManager.class.getSimpleName(), "onAttachedToWindow -- mPresenter.register()");
        // Each attach registers again and onDetachedFromWindow unregisters, so repeated attach and
        // detach cycles stay paired.
        mPresenter.register();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        CLog.i(YDLManager.class.getSimpleName(), "onDetachedFromWindow -- mPresenter.unregister()");
        mPresenter.unregister();
    }
}
