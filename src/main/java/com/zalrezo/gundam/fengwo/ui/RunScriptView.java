package com.zalrezo.gundam.fengwo.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.index.tool.manager.ScriptModeManager;
import com.zalrezo.gundam.fengwo.presenter.StartScriptPresenter;
import com.zalrezo.gundam.fengwo.pxkj.tools.manager.PXKJScriptBtnRunManager;
import com.zalrezo.gundam.fengwo.pxkj.ui.dialog.RunScriptCheckDialog;
import com.zalrezo.gundam.fengwo.ui.activity.ForScreenShotActivity;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.zalrezo.gundam.fengwoscript.model.manager.CurrOpenAppManager;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.util.ToastUtil;

/**
 * Base button that starts the script described by mInfo. Subclasses report where the click came
 * from through where().
 */
public abstract class RunScriptView extends FrameLayout implements View.OnClickListener {
    protected TextView mTextView;

    public RunScriptView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public RunScriptView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RunScriptView(Context context) {
        super(context);
        init();
    }

    /**
     * Adds a white label centred both ways and makes the whole view its own click target. All
     * three constructors call this.
     */
    protected void init() {
        mTextView = new TextView(getContext());
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        mTextView.setTextColor(0xFFFFFFFF);
        this.addView(mTextView, layoutParams);
        setOnClickListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    protected TwitterInfo mInfo;

    @Override
    public void onClick(View v) {
        // Mode 1 starts the script directly. Mode 2 checks the script and repairs it first. Any
        // other mode does nothing on click.
        int model = ScriptModeManager.getInstance().getmScriptModel();
        if (model == 1) {
            // Created on the first click and reused for later ones.
            if (mP == null) {
                mP = new StartScriptPresenter();
            }
            // setInfo must have been called before a click, because mInfo is dereferenced here
            // without a null check.
            mP.onClick(getContext(), null, mInfo, where());
            // Records a copy of the started script's fields as the current script in
            // CurrOpenAppManager.
            SZScriptInfo info = new SZScriptInfo();
            info.SportYGJ = mInfo.SportYGJ;
            info.ScriptIco = mInfo.getScriptIco();
            info.ScriptName = mInfo.getScriptName();
            info.EncryptKey = mInfo.getEncryptKey();
            info.IsEncrypt = mInfo.getIsEncrypt();
            info.OnlyID = mInfo.getOnlyID();
            info.ScriptID = mInfo.getScriptID();
            info.ScriptPath = mInfo.getScriptPath();
            info.ScriptVersion = mInfo.getScriptVersion();
            CurrOpenAppManager.getInstance().setScriptInfo(info);
        } else if (model == 2) {
            // Check the script can run before starting it
            RunScriptCheckDialog.showDialog(getContext(), mInfo.getTopicID(), new RunScriptCheckDialog.RunScriptCheckCallback() {
                /**
                 * 未修复
                 */
                @Override
                public void repairFail() {
                    // Repair failed, so the user only gets a toast and nothing is started.
                    ToastUtil.showToast(BaseApplication.getInstance(), BaseApplication.getInstance().getResources().getString(R.string.fw_pxkj_app_uninstall_tips));
                }

                /**
                 * 脚本自动修复成功
                 */
                @Override
                public void repairSuccess(TopicInfo topicInfo) {
                    PXKJScriptBtnRunManager.getInstance().setmActivity(getContext());
                    PXKJScriptBtnRunManager.getInstance().setmTopicInfo(topicInfo);
                    // The cast requires this view to live in an Activity. Request code 2 is the
                    // code that activity's onActivityResult receives back from the screenshot
                    // screen.
                    Activity activity = (Activity) getContext();
                    activity.startActivityForResult(new Intent(getContext(), ForScreenShotActivity.class), 2);
                }
            });
        }
    }

    private StartScriptPresenter mP;

    /**
     * Origin code passed to the presenter with each start.
     */
    public abstract int where();

    public void setInfo(TwitterInfo info) {
        // Must be set before the first click.
        mInfo = info;
    }
}
