/*
 * Holds the network request timeout of 30 000 milliseconds and a data key.
 */
package com.zalrezo.gundam.fengwo.pxkj.tools.constans;

/**
 * 常量
 */

public class Constans {
	/**
	 * 网络请求超时时间
	 */
	public static final int TIME_OUT = 30*1000;
	public final static String DATA_KEY = "data_key";

}
