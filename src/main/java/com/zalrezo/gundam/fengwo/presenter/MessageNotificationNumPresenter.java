/*
 * Queries notifications using the message id saved under share_config_msg_max_id, which
 * MessageNotificationPresenter writes from its first page. The listener records how many came back
 * under MsgNum and posts HomeTitleReceiveRedEvent so the home title can show a red dot.
 */
package com.zalrezo.gundam.fengwo.presenter;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.respone.MessageNotificationInfo;
import com.zalrezo.gundam.fengwo.model.MessageNotificationModel;
import com.zalrezo.gundam.model.ResultForPageListWrapper;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.vip.event.VipEvent;
import com.zalrezo.util.SharepreferenceUtil;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MessageNotificationNumPresenter {

    private MessageNotificationModel myMessageModel;

    public MessageNotificationNumPresenter() {
        myMessageModel = new MessageNotificationModel();
    }



    /**
     * 按已保存的最大消息id查询新通知
     */
    public void load() {
        // Defaults to 0 when no id has been stored yet.
        int share_config_msg_max_id = SharepreferenceUtil.getSharePreInt(BaseApplication.getInstance(), "share_config_file", "share_config_msg_max_id", 0);
        myMessageModel.loadDataForMaxId(share_config_msg_max_id, mListener);
    }

    /**
     * callback函数
     */
    private IUIDataListener mListener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object object) {
            try {
                ResultForPageListWrapper<MessageNotificationInfo> resp = (ResultForPageListWrapper<MessageNotificationInfo>) object;
                List<MessageNotificationInfo> currInfos = resp.data.rdata;
                // With results, the first item's Id goes to MyValues.msg_notification_id and the
                // count is saved as text, for example "3" for three items. A null or empty list
                // saves an empty string and posts no event.
                if (currInfos != null && !currInfos.isEmpty()) {
                    MyValues.msg_notification_id = currInfos.get(0).Id;
                    SharepreferenceUtils.setSharedPreferencesToString("MsgNum", String.valueOf(currInfos.size()));
                    EventBus.getDefault().post(new VipEvent.HomeTitleReceiveRedEvent());
                } else {
                    SharepreferenceUtils.setSharedPreferencesToString("MsgNum", "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Request errors leave the saved count and the event state unchanged.
        @Override
        public void uiDataError(VolleyError error) {

        }
    };

}
