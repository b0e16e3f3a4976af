/*
 * Declares a view contract that extends IloadViewResult. defaultShow fills it from a
 * UserGameInfoBean, and getYGJUpdateLoginInfo hands a YGJUpdateLoginInfo back to the caller.
 */
package com.zalrezo.gundam.fengwo.ui.inf;

import com.zalrezo.gundam.fengwo.bean.request.YGJUpdateLoginInfo;
import com.zalrezo.gundam.fengwo.bean.respone.UserGameInfoBean;
import com.kaopu.core.basecontent.loadstate.inf.IloadViewResult;

public interface CloudHookAccountSetupView extends IloadViewResult {
    void defaultShow(UserGameInfoBean gameInfo);
    void setVisibility(int visibility);
    YGJUpdateLoginInfo getYGJUpdateLoginInfo();
    void onBackBtnEvent();
    void onSaveBtnEvent();
}
