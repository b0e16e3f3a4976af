package com.zalrezo.gundam.fengwo.ui.inf;

/**
 * 消息通知接口
 *
 */
public interface IMessageNotificationView
{
}
