package com.zalrezo.gundam.utils;

import java.io.File;

/**
 * 文件或目录的大小
 */
public class FileSizeUtil {

	public static final int SIZETYPE_B = 1;// 字节
	public static final int SIZETYPE_KB = 2;// KB
	public static final int SIZETYPE_MB = 3;// MB
	public static final int SIZETYPE_GB = 4;// GB

	/**
	 * 文件或目录（含子目录）的大小，按 sizeType 换算；不存在时为 0
	 *
	 * @param sizeType 1 B，2 KB，3 MB，4 GB
	 */
	public static double getFileOrFilesSize(String filePath, int sizeType) {
		File file = new File(filePath);
		long size = file.exists() ? getSize(file) : 0;
		switch (sizeType) {
			case SIZETYPE_KB:
				return size / 1024d;
			case SIZETYPE_MB:
				return size / 1024d / 1024d;
			case SIZETYPE_GB:
				return size / 1024d / 1024d / 1024d;
			default:
				return size;
		}
	}

	private static long getSize(File file) {
		if (!file.isDirectory()) {
			return file.length();
		}
		long size = 0;
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				size += getSize(f);
			}
		}
		return size;
	}
}
