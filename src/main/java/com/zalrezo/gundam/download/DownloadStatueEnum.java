/*
 * Enumerates six download states an item can be in, including failed, paused and open.
 */
package com.zalrezo.gundam.download;

/**
 * 将Item的下载状态分为安装,下载,打开
 */
public enum DownloadStatueEnum {
	DOWNLOAD, NON, FAILED, PAUSE, INSTALL, OPEN
}
