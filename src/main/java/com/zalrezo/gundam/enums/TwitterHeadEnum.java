/*
 * Lists the head-bar modes a screen can take: covering a topic, search or releasing bar, a game
 * circle bar, or none.
 */
package com.zalrezo.gundam.enums;

public enum TwitterHeadEnum {
    /**
     * 覆盖主题顶部栏
     */
    TOPIC_HEAD,
    /**
     * 默认
     */
    NONE,
    /**
     * 覆盖搜索顶部栏
     */
    SEARCH_HEAD,
    /**
     * 覆盖发布中顶部栏
     */
    RELEASED_HEAD,
    /**
     * 游戏圈
     */
    GAME_HEAD
}
