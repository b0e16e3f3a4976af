package com.zalrezo.gundam.manager.ydl;

import android.os.Handler;
import android.os.Message;

import com.zalrezo.gundam.fengwo.bean.respone.YDLCommandXYBResponeInfo;
import com.kaopu.core.utils.jsons.JsonUtil;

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
	 * 设备的回复（JSON 的指令结果，或退到后台时的 "background"）交给云手机页面处理时的消息，obj 为
	 * YDLCommandXYBResponeInfo：search 279，start 280，connectVC 281，stop 4368，background 4369，
	 * heart 4371，quit 4373；其他回复为 null，不处理
	 */
	public Message replyMessage(Handler handler, Object reply) {
		YDLCommandXYBResponeInfo responeInfo = "background".equals(reply) ? new YDLCommandXYBResponeInfo()
				: JsonUtil.parsData(String.valueOf(reply), YDLCommandXYBResponeInfo.class);
		if (responeInfo == null) {
			return null;
		}
		if ("background".equals(reply)) {
			responeInfo.command = "background";
		}
		String[] commands = {"search", "start", "connectVC", "stop", "background", "heart", "quit"};
		int[] whats = {279, 280, 281, 4368, 4369, 4371, 4373};
		for (int i = 0; i < commands.length; i++) {
			if (commands[i].equals(responeInfo.command)) {
				return handler.obtainMessage(whats[i], responeInfo);
			}
		}
		return null;
	}
}
