package com.zalrezo.gundam.fengwo.bean;

import com.zalrezo.gundam.model.TopicInfo;

/**
 * 消息过滤话题实体
 */
public class MsgFilterTopicInfo extends TopicInfo {
}
