/*
 * Dialog that hosts one content view at a time; the static helpers keep a single instance in a
 * static field. A ScriptFuncPresenter created in initData supplies content through setContent and
 * receives back presses. The presenter is destroyed in dismiss, which also clears the static field
 * so a later showDialog can build a new dialog.
 */
package com.zalrezo.gundam.fengwo.pxkj.script.ui.view;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.pxkj.script.ui.presenter.ScriptFuncPresenter;
import com.zalrezo.gundam.fengwo.pxkj.script.ui.view.base.BaseSizeDialog;
import com.zalrezo.gundam.fengwo.pxkj.script.ui.view.inf.IScriptFuncView;
import com.zalrezo.gundam.wight.base.ui.BaseView;

public class ScriptFuncDialog extends BaseSizeDialog implements IScriptFuncView {

    private static ScriptFuncDialog mDialog;
    private RelativeLayout mContentLy;
    private ScriptFuncPresenter mP;


    public ScriptFuncDialog(Context context) {
        super(context, R.style.Theme_Dialog);
    }

    /**
     * Returns a new dialog only when none is held; otherwise it returns null, so callers must
     * check the result. The returned dialog is stored but not shown.
     */
    public static ScriptFuncDialog createDialog(Context context) {
        if (mDialog == null) {
            mDialog = new ScriptFuncDialog(context);
            return mDialog;
        }
        return null;
    }


    public static void showDialog(Context context) {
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
        // Views are removed and the presenter is destroyed before the base dismiss. Resetting
        // mDialog afterwards is what makes isShow report false and lets showDialog create a dialog
        // again.
        mContentLy.removeAllViews();
        mP.destory();
        super.dismiss();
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key returns true, so no key reaches the default handling. Back is routed to the
        // presenter instead of closing the dialog directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mP.back();
        }
        return true;
    }

    public static boolean isShow() {
        return mDialog != null;
    }
}
