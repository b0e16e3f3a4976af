/*
 * Builds the app's storage paths under a fengwo folder at the external storage root. The script,
 * zip, UI-config and APK folders end with a separator, so file names can be appended directly.
 */
package com.zalrezo.gundam.fengwo.pxkj.tools.constans;

import android.os.Environment;

import java.io.File;

public class FileConfig {

	public static final String VA_DIR = "fengwo";
	/**
	 * Both log paths are relative and do not include the external storage root.
	 */
	public static final String VA_ERROR_LOG = VA_DIR+"/VACrash";
	public static final String ERROR_LOG = VA_DIR+"/Crash";
	public static final String SCRIPT_DIR = Environment.getExternalStorageDirectory().getPath()+File.separator+VA_DIR;
	public static final String SCRIPT_PATH = SCRIPT_DIR+File.separatorChar+"pxkjscript"+File.separatorChar;
	public static final String SCRIPT_FILE_PATH = SCRIPT_PATH+"file"+File.separatorChar;
	public static final String SCRIPT_ZIP_PATH = SCRIPT_PATH+"zip"+File.separatorChar;

	public static final String SCRIPT_UICONFIG_SUFFIX = ".uicfg";
	public static final String SCRIPT_UICONFIG_PATH = SCRIPT_PATH+"uiconfig"+File.separatorChar;
	/**
	 * Resolves to the file name a.uicfg.
	 */
	public static final String SCRIPT_UICONFIG_UNZIP="a"+SCRIPT_UICONFIG_SUFFIX;

	public static final String APK_DOWN_PATH = SCRIPT_DIR+File.separatorChar+"apk"+File.separatorChar;
}
