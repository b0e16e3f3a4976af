package com.zalrezo.gundam.model;

import java.io.Serializable;

/**
 * 动态下的一条回复
 */
public class ReplyInfo implements Serializable {

	private static final long serialVersionUID = 1L;
}
