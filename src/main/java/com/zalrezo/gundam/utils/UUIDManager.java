package com.zalrezo.gundam.utils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * 请求 UUID 管理：每次请求生成一个 UUID 随参数发出，服务端把它放在加密数据的前 36 位返回，
 * 只有本机发出过的 UUID 对应的数据才被接受。
 */
public class UUIDManager {

	private static final UUIDManager INSTANCE = new UUIDManager();

	private final Set<String> mUUIDs = Collections.synchronizedSet(new HashSet<String>());

	private UUIDManager() {
	}

	public static UUIDManager getInstance() {
		return INSTANCE;
	}

	/**
	 * 生成并记录一个新的 UUID（36 位）
	 */
	public String generateUUID() {
		String uuid = UUID.randomUUID().toString();
		mUUIDs.add(uuid);
		return uuid;
	}

	/**
	 * 是否为本机生成过的 UUID
	 */
	public boolean isExist(String uuid) {
		return uuid != null && mUUIDs.contains(uuid);
	}
}
