/*
 * Handles the confirm action of a VIP pre-dialog. It listens on the default EventBus and, on a
 * type 1 callback, records a preference flag for temporary accounts that have a phone number, then
 * closes the view. register and unregister must be called in pairs around the view's lifetime.
 */
package com.zalrezo.gundam.fengwo.presenter;

import android.text.TextUtils;

import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.fengwoscript.presenter.inf.IBasePresenter;
import com.zalrezo.gundam.fengwoscript.ui.inf.IScriptFuncView;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.utils.SharepreferenceUtils;

import de.greenrobot.event.EventBus;

/**
 * VIP 前置界面
 */
public class VipApkDialogPresenter implements IBasePresenter {

    private IScriptFuncView mView;

    public VipApkDialogPresenter(IScriptFuncView mView) {
        super();
        this.mView = mView;
    }

    @Override
    public void register() {
        // Subscribes this object, whose onEventMainThread method receives events on the main
        // thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Event.ScriptFuncCallBack event) {
        // Only type 1 is handled; other types are ignored.
        if (event.type == 1) {
            okMethod();
            backEvent();
        }
    }

    public void okMethod() {
        // 检查,点击确定后判断带没带手机号
        String mobileNumber = SharepreferenceUtils.getSharedPreferencesToString("gjb_phone", "");
        boolean isPhoneNumInfo = false;
        if (!TextUtils.isEmpty(mobileNumber)) {
            isPhoneNumInfo = true;
        }

        // Defaults to false, so a missing preference is treated as a regular account.
        boolean isTAct = SharepreferenceUtils.getSharedPreferencesToBoolean("IsTmpAccount", false);
        // 临时账号且已有手机号时，记下该用户的标记
        if (isTAct && isPhoneNumInfo) {
            // The flag key includes the current user ID, so it is kept separately per user.
            SharepreferenceUtils.setSharePreferencesToBoolean("know_find_psw-" + LoginManager.getInstance().getUid(), true);
        }

    }

    public void backEvent() {
        // 退出页面
        mView.mydismiss();
    }
}
