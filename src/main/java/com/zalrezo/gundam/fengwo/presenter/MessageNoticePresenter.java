/*
 * Fills a message detail view from the MessageNotificationInfo passed in the launching intent
 * under the key "info", and offers a jump from it. The FilterConfig JSON is parsed into a
 * MessageNotificationItemInfo when the view is filled and again in lookNow. lookNow then hands
 * that item and the message to IntentUtil.messageJump.
 */
package com.zalrezo.gundam.fengwo.presenter;

import android.content.Context;
import android.content.Intent;

import com.zalrezo.gundam.fengwo.bean.respone.MessageNotificationInfo;
import com.zalrezo.gundam.fengwo.bean.respone.MessageNotificationItemInfo;
import com.zalrezo.gundam.fengwo.ui.inf.IMessageNoticeView;
import com.zalrezo.gundam.utils.IntentUtil;
import com.kaopu.core.utils.jsons.JsonUtil;

public class MessageNoticePresenter {

    private MessageNotificationInfo  info;
    private IMessageNoticeView iMessageNoticeView;

    public MessageNoticePresenter(IMessageNoticeView iMessageNoticeView) {
        this.iMessageNoticeView = iMessageNoticeView;
    }

    public void initDataFromIntent(Intent intent) {
        info = intent.getParcelableExtra("info");
        iMessageNoticeView.setTime(info.AddTime);
        iMessageNoticeView.setTitle(info.Title);
        iMessageNoticeView.setWebViewLoadData(info.Content);
        MessageNotificationItemInfo itemInfo = JsonUtil.parsData(info.FilterConfig, MessageNotificationItemInfo.class);
        // The look-now button appears only for message type 5 whose parsed config has jump type 2.
        iMessageNoticeView.setLookNowBtn(info != null && info.MsgType == 5 && itemInfo != null && itemInfo.JumpType == 2);
    }

    public void lookNow() {
        if (info != null) {
            Context mContext = iMessageNoticeView.getContext();
            MessageNotificationItemInfo itemInfo = JsonUtil.parsData(info.FilterConfig, MessageNotificationItemInfo.class);
            IntentUtil.messageJump(mContext, itemInfo, info);
        }

    }


}
