package com.zalrezo.gundam.fengwo.model;

/**
 * 功能：加载游戏列表的model
 * ============================
 */
public class CloudHookAddGameModel extends CloudHookChooseGameModel {}
