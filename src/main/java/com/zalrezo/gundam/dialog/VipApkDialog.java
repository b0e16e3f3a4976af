/*
 * Hosts a BaseView supplied by the caller in a dialog that outside touches cannot cancel, and
 * hands its events to a VipApkDialogPresenter. A static reference lets showDialog open only one at
 * a time and lets isShow report whether one is open; dismiss clears that reference. The presenter
 * is registered when the window attaches and unregistered when it detaches, so initData must have
 * created it by then.
 */
package com.zalrezo.gundam.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.presenter.VipApkDialogPresenter;
import com.zalrezo.gundam.fengwo.ui.dialog.CommonDialog;
import com.zalrezo.gundam.fengwoscript.ui.inf.IScriptFuncView;
import com.zalrezo.gundam.wight.base.ui.BaseView;

public class VipApkDialog extends CommonDialog implements IScriptFuncView {

	public static boolean isShow(){
		return mDialog!=null;
	}
	private static VipApkDialog mDialog;
	
	private RelativeLayout mContentLy;
	
    private VipApkDialogPresenter mP;

    public VipApkDialog(Context context,BaseView baseView) {
    	super(context, R.style.Theme_Dialog);
    	setCanceledOnTouchOutside(false);
    	this.baseView = baseView;
    }
    
    public static void showDialog(Context con,BaseView baseView){
    	if(mDialog==null){
    		mDialog = new VipApkDialog(con, baseView);
    		mDialog.show();
    	}
    	
    }
    
    public static void dismissDialog(){
    	if(mDialog!=null){
    		mDialog.dismiss();
    	}
    }
    
    @Override
    public void dismiss() {
    	// Removing the hosted views before closing detaches the BaseView from this parent, so it
    	// can later be added to another container without addView throwing IllegalStateException.
    	mContentLy.removeAllViews();
    	super.dismiss();
    	mDialog = null;
    }
    
	private BaseView baseView;
    
    @Override
    public void initView() {
	setContentView(R.layout.float_vip_ly);
	mContentLy = (RelativeLayout) findViewById(R.id.conntent_ly);
	setContent(baseView);
    }  

    @Override
    public void initData() {
	mP = new VipApkDialogPresenter(this);
    }

    @Override
    public void initListener() {
	
    }
    
    @Override
    public void setContent(BaseView view) {
    	// Clearing first leaves the container holding only the newest view.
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
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        mP.register();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mP.unregister();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

	// Every key is reported as handled, so the back key never closes the dialog by itself; back is
	// passed to the presenter instead.
	if(keyCode == KeyEvent.KEYCODE_BACK){
	    mP.backEvent();
	}
	return true ;

    }

}
