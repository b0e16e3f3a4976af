/*
 * Keeps a single floating dialog whose content area is swapped among script views that
 * ScriptFuncPresenter supplies through the IScriptFuncView callbacks. A static reference tracks
 * the live instance, so showDialog, dismissDialog and isShow work from anywhere. dismiss clears
 * that reference and posts a ScriptFuncClose event. The presenter is built in initData, registered
 * only while the window is attached, and receives the back key.
 */
package com.zalrezo.gundam.fengwoscript.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.fengwoscript.model.manager.CurrOpenAppManager;
import com.zalrezo.gundam.fengwoscript.presenter.ScriptFuncPresenter;
import com.zalrezo.gundam.fengwoscript.ui.inf.IScriptFuncView;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.wight.base.ui.BaseView;
import com.zalrezo.gundam.wight.base.ui.dialog.floatview.BaseSizeDialog;

import de.greenrobot.event.EventBus;

/**
 * @Description功能描述:脚本功能入口
 */
public class ScriptFuncDialog extends BaseSizeDialog implements IScriptFuncView {

    private RelativeLayout mContentLy;
    private static ScriptFuncDialog mDialog = null;
    private ScriptFuncPresenter mP;

    public ScriptFuncDialog(Context context) {
        super(context, R.style.Theme_Dialog);
    }


    public static ScriptFuncDialog createDialog(Context context) {
        // Returns the new dialog only when none is tracked; if one already exists the local stays
        // null, so the call returns null and shows nothing.
        ScriptFuncDialog mDialog = null;
        if (ScriptFuncDialog.mDialog == null) {
            ScriptFuncDialog.mDialog = new ScriptFuncDialog(context);
            mDialog = ScriptFuncDialog.mDialog;
        }
        return mDialog;
    }

    public static void showDialog(Context context) {
        // Dismissing first clears mDialog through dismiss, so the null check below always passes
        // and every call shows a fresh dialog with the given context.
        dismissDialog();
        if (mDialog == null) {
            mDialog = new ScriptFuncDialog(context);
            mDialog.show();
        }
    }

    public static void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Content views are removed before the window goes away, and mDialog is reset only after
        // the close event is posted.
        mContentLy.removeAllViews();
        super.dismiss();
        EventBus.getDefault().post(new Event.ScriptFuncClose());
        mDialog = null;
    }

    @Override
    public void initView() {
        setContentView(R.layout.float_script_ly);
        mContentLy = (RelativeLayout) findViewById(R.id.conntent_ly);
    }

    @Override
    public void initData() {
        mP = new ScriptFuncPresenter(this);
        mP.show();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void setContent(BaseView view) {
        mContentLy.removeAllViews();
        mContentLy.addView(view);
        // Compares class names, so only a ScriptListView records analytics event 1009 with the
        // current topic and script ids.
        if (view.getClass().getName().equals(ScriptListView.class.getName()))
            CollectDataManager.getInstance().onEvent(getContext(), CurrOpenAppManager.getInstance().getTopId() + "", CurrOpenAppManager.getInstance().getScriptId() + "", "1009");
    }

    @Override
    public Context myContext() {
        return getContext();
    }

    @Override
    public void mydismiss() {
        dismiss();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // mP is created in initData, so this needs initData to have run before the window
        // attaches.
        mP.register();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mP.unregister();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mP.backKey();
        }
        // Returning true consumes every key; only back is passed on to the presenter.
        return true;
    }

    public static boolean isShow() {
        if (mDialog != null) {
            return true;
        } else {
            return false;
        }
    }
}
