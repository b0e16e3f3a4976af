package com.zalrezo.gundam.vip.event;

import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.model.UserInfo;
import com.zalrezo.gundam.vip.bean.LoginResultV1Info;

import java.util.List;

/**
 * 账号与会员相关的 EventBus 事件, 每个内部类是一种事件
 */
public class VipEvent {

    /**
     * 登录状态变化。mType: 1 登录成功, 2 登录失败, 3 退出登录, 4 在别处登录被挤下线, 5 登录超时,
     * 6、9 由界面发出(关闭验证界面等), 7、8 登录返回类型 -1、-2。mInfo 是登录结果, 可能为 null
     */
    public static class LoginStatueEvent {
        public LoginResultV1Info mInfo;
        public int mType;
        /**
         * 是否是启动时的自动登录
         */
        public boolean isAutoLogin;

        public LoginStatueEvent(LoginResultV1Info mInfo, int mType) {
            this.mInfo = mInfo;
            this.mType = mType;
        }

        public LoginStatueEvent(LoginResultV1Info mInfo, int mType, boolean isAutoLogin) {
            this(mInfo, mType);
            this.isAutoLogin = isAutoLogin;
        }
    }

    /**
     * 登录状态或数据变化后, 通知各界面刷新
     */
    public static class RefreshEvent {
    }

    /**
     * 用户信息(会员状态)更新, info 是新的用户信息
     */
    public static class VipViewRefreshEvent {
        public UserInfo info;

        public VipViewRefreshEvent(UserInfo info) {
            this.info = info;
        }
    }

    /**
     * 首页标题的消息红点需要刷新
     */
    public static class HomeTitleReceiveRedEvent {
    }

    /**
     * 云挂机首页数据需要刷新
     */
    public static class HomeRefreshData {
    }

    /**
     * 专区(话题)列表更新, topicInfos 为 null 表示重新读取本地列表
     */
    public static class RefreshTopicEvent {
        private List<TopicInfo> topicInfos;

        public RefreshTopicEvent(List<TopicInfo> topicInfos) {
            this.topicInfos = topicInfos;
        }

        public List<TopicInfo> getTopicInfos() {
            return topicInfos;
        }
    }

    /**
     * 红点状态变化, type 指哪一处红点
     */
    public static class RedPointEvent {
        public int type;

        public RedPointEvent(int type) {
            this.type = type;
        }
    }
}
