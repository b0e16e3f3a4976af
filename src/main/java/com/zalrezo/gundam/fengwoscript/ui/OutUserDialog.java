package com.zalrezo.gundam.fengwoscript.ui;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.login.LoginPhoneActivity;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.vip.bean.LoginResultV1Info;
import com.zalrezo.gundam.vip.event.VipEvent;
import com.zalrezo.gundam.wight.base.ui.dialog.floatview.BaseSizeDialog;
import com.zalrezo.util.ScreenUtil;

import de.greenrobot.event.EventBus;

public class OutUserDialog extends BaseSizeDialog implements View.OnClickListener{

    /**
     * 弹出窗口
     */
    public static void showDialog(Context context, LoginResultV1Info resultLoginInfo) {
        if (mDialog == null) {
            mDialog = new OutUserDialog(context,resultLoginInfo);
            mDialog.show();
        }
    }

    public static void dismissDialog(){
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    private OutUserView mView;
    private static OutUserDialog mDialog;

    public OutUserDialog(Context context,LoginResultV1Info resultLoginInfo) {
        super(context, R.style.my_dialog);
        mView = new OutUserView(getContext(),resultLoginInfo, this);
    }


    @Override
    public void dismiss() {
    	super.dismiss();
    	mDialog = null;
    }
    @Override
    public void onAttachedToWindow() {
    	super.onAttachedToWindow();
    	 EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
    	super.onDetachedFromWindow();
    	 EventBus.getDefault().unregister(this);
    }
    
    public void onEventMainThread(VipEvent.LoginStatueEvent event) {
        if (event.mType == 1) {
            dismissDialog();
        } else if (event.mType == 2) {
            IntentUtil.toHomeResutActivity(getContext(), LoginPhoneActivity.class);
            dismissDialog();
        }else if (event.mType == 5) {
        }
    }
    
    @Override
    public void onClick(View v) {
    	dismissDialog();
    }


	@Override
	public void setDialogSize() {
        WindowManager.LayoutParams param = getWindow().getAttributes();
        param.width  = ScreenUtil.dip2px(getContext(), 298);
        param.height = ScreenUtil.dip2px(getContext(), 256);
        getWindow().setAttributes(param);
	}

	@Override
	public void initView() {
		setContentView(mView);
	}

	@Override
	public void initData() {
		setCancelable(false);
		 LoginManager.getInstance().clearUserInfo();
	}

	@Override
	public void initListener() {
	}

}
