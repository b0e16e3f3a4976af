package com.zalrezo.gundam.tempr.manage;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务线程池
 */
public class ThreadPoolManager {

	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(
			Math.max(2, Runtime.getRuntime().availableProcessors()));

	private ThreadPoolManager() {
	}

	/**
	 * 在线程池里执行任务
	 */
	public static void execute(Runnable runnable) {
		EXECUTOR.execute(runnable);
	}
}
