package com.zalrezo.gundam.model;

import java.io.Serializable;

/**
 * 弹窗应用列表返回里的附加记录（DataInfo）
 */
public class GetPopAppListResultItem2 implements Serializable {

	private static final long serialVersionUID = 1L;
}
