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

	/**
	 * 设备回复的指令交给云手机页面处理时的消息：search 279，start 280，connectVC 281，stop 4368，
	 * 退到后台 background 4369，heart 4371，quit 4373；其他指令为 0，不处理
	 */
	public int replyWhat(String command) {
		String[] commands = {"search", "start", "connectVC", "stop", "background", "heart", "quit"};
		int[] whats = {279, 280, 281, 4368, 4369, 4371, 4373};
		for (int i = 0; i < commands.length; i++) {
			if (commands[i].equals(command)) {
				return whats[i];
			}
		}
		return 0;
	}
}
