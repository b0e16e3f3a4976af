package com.zalrezo.gundam.manager.ydl;

import java.util.HashMap;
import java.util.Map;

/**
 * 发给云手机的开始/停止脚本指令，以发送时间为键。
 * 等待超时的指令被标记，之后才到的回应按过期处理（getValue 为 true），不再改变页面状态。
 */
public class YDLCommandManager {

	private static final YDLCommandManager INSTANCE = new YDLCommandManager();

	/**
	 * 指令时间 -> 是否已超时
	 */
	private final Map<Long, Boolean> mCommands = new HashMap<Long, Boolean>();

	private YDLCommandManager() {
	}

	public static YDLCommandManager getInstance() {
		return INSTANCE;
	}

	/**
	 * 发送指令前登记
	 */
	public synchronized void putKey(long key) {
		mCommands.put(key, false);
	}

	/**
	 * 指令等待超时
	 */
	public synchronized void handlerKey(long key) {
		mCommands.put(key, true);
	}

	/**
	 * 该指令是否已超时
	 */
	public synchronized boolean getValue(long key) {
		Boolean value = mCommands.get(key);
		return value != null && value;
	}

	public synchronized void removeKey(long key) {
		mCommands.remove(key);
	}
}
