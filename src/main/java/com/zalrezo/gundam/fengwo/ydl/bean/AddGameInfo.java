package com.zalrezo.gundam.fengwo.ydl.bean;

import com.zalrezo.gundam.fengwo.bean.CloudHookChooseGameInfo;

/**
 * 添加游戏实体类
 */
public class AddGameInfo extends CloudHookChooseGameInfo {
}
