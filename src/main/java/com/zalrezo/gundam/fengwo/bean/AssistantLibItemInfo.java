/*
 * Pairs a letter string with a TopicInfo as one item. Both fields are public and null until
 * assigned.
 */
package com.zalrezo.gundam.fengwo.bean;

import com.zalrezo.gundam.model.TopicInfo;

public class AssistantLibItemInfo {

    public String letter;
    public TopicInfo topicInfo;

}
