package com.zalrezo.gundam.utils;

import com.zalrezo.gundam.constants.Constants;

import java.io.File;

/**
 * 应用在 SD 卡上的目录
 */
public class YXFWFileUtils {

	/**
	 * 欢迎页图片，文件名为图片地址的 MD5
	 */
	public static final String FILE_DIR_IMG_WELCOME = Constants.FENGWO_FILE + "welcome" + File.separatorChar;

	/**
	 * 下载的脚本
	 */
	public static final String FILE_DIR_SCRIPT_PATH = Constants.FENGWO_FILE + "script" + File.separatorChar;

	/**
	 * 数据埋点日志
	 */
	public static final String SHUJUMAIDIAN_DIR = Constants.FENGWO_FILE + "actionLL" + File.separatorChar;
}
