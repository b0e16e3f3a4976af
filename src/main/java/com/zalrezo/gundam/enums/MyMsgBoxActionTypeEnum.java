package com.zalrezo.gundam.enums;

/**
 * 我的消息里的动作类型，消息的 MsgType 从 1 开始按声明顺序对应，显示时用常量名
 */
public enum MyMsgBoxActionTypeEnum {
	评论了你,
	回复了你,
	赞了你,
	回复了你的评论,
	转发了你
}
