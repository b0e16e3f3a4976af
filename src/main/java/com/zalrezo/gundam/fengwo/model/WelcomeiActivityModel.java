/*
 * Fetches the welcome-image list and syncs a local image cache to it while parsing the reply.
 * requestWelcomeImg sends a GET. On a success reply, getWelcomeJson downloads each listed image
 * missing on disk, deletes cached files no longer listed and saves the list to shared preferences.
 * The parsed wrapper is returned whether or not caching succeeds, so the listener still receives
 * it.
 */
package com.zalrezo.gundam.fengwo.model;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.model.inf.IWelcomeiActivityModel;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.WelcomeImgInfo;
import com.zalrezo.gundam.model.request.WelcomeRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.YXFWFileUtils;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.util.BitmapUtil;
import com.zalrezo.util.FileUtils;
import com.zalrezo.util.MD5Util;
import com.zalrezo.util.SharepreferenceUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WelcomeiActivityModel implements IWelcomeiActivityModel {

	private ActivityHttpHelper		mGetWelcomeImg;

	/**
	 * All cache work runs inside parsing, so the result only reaches the listener after downloads
	 * and deletions finish.
	 */
	private IAnalysisJson			getWelcomeJson	= new IAnalysisJson() {
														@Override
														public Object getData(String json) {
															ResultWrapper<WelcomeImgInfo> wrapper = (ResultWrapper<WelcomeImgInfo>) HttpUtil
																	.dataSwitch(
																			json,
																			new TypeToken<ResultWrapper<WelcomeImgInfo>>() {
																			});
															// Caching runs only for code 1 with non-null data.
															// Other replies are returned untouched.
															if (wrapper != null && wrapper.getCode() == 1
																	&& wrapper.getData() != null) {
																WelcomeImgInfo data = wrapper.getData();
																try {
																	List<WelcomeImgInfo> ImgList = data.getImgList();
																	if (ImgList != null) {
																		List<String> loadPathList = new ArrayList<String>();
																		// The directory is listed before downloading, so
																		// files written in this pass are not deletion
																		// candidates. list() gives null if the directory is
																		// missing; the null check below covers that.
																		String[] localPathList = new File(
																				YXFWFileUtils.FILE_DIR_IMG_WELCOME).list();
																		for (int i = 0; i < ImgList.size(); i++) {
																			WelcomeImgInfo welcomeImgInfo = ImgList
																					.get(i);
																			// The file name is the MD5 of the image URL, so one
																			// URL always maps to one file and is fetched only
																			// while that file is absent.
																			String path = YXFWFileUtils.FILE_DIR_IMG_WELCOME
																					+ MD5Util.MD5(welcomeImgInfo
																							.getImgPath());
																			loadPathList.add(path);
																			File file = new File(path);
																			if (!file.exists()) {
																				// get() blocks until the bitmap loads at original
																				// size. If it fails, the exception skips the
																				// remaining downloads, the cleanup and the
																				// preference save, and is caught below.
																				Bitmap bitmap = Glide
																						.with(BaseApplication
																								.getInstance())
																						.load(welcomeImgInfo
																								.getImgPath())
																						.asBitmap()
																						.into(Target.SIZE_ORIGINAL,
																								Target.SIZE_ORIGINAL)
																						.get();
																				FileUtils.createFile(path);
																				boolean isSucess = BitmapUtil
																						.saveBitmap2file(bitmap, path);
																				if (isSucess) {
																				}
																			}
																		}
																		// 删除本地已不在列表中的欢迎图
																		if (localPathList != null) {
																			// A local file is kept when any listed path contains
																			// its name. For example, a file named h survives
																			// when FILE_DIR_IMG_WELCOME + h is in loadPathList.
																			for (int i = 0; i < localPathList.length; i++) {
																				boolean isDelete = true;
																				for (String pathStr : loadPathList) {
																					if (pathStr.contains(localPathList[i])) {
																						isDelete = false;
																						break;
																					}
																				}
																				if (isDelete) {
																					FileUtils.delFile(YXFWFileUtils.FILE_DIR_IMG_WELCOME
																							+ localPathList[i]);
																				}
																			}
																		}

																		// Reached only when all downloads and deletions
																		// finished without an exception.
																		SharepreferenceUtil.saveArray(
																				BaseApplication.getInstance(),
																				"SHARE_FILE_NAME_FOR_WELCOME_FILE",
																				"SHARE_FILE_NAME_FOR_WELCOME_FILE_NODE",
																				ImgList);
																	}
																} catch (Exception e) {
																	e.printStackTrace();
																}
															}
															return wrapper;
														}
													};

	@Override
	public void requestWelcomeImg(WelcomeRequestInfo info, IUIDataListener iuiDataListener) {
		try {
			if (mGetWelcomeImg == null) {
				mGetWelcomeImg = new ActivityHttpHelper(iuiDataListener, getWelcomeJson);
			}
			mGetWelcomeImg.sendGetRequest(this, "http://api.example/api/GetWelcomeV6?" + info.toPrames(),
					MyValues.getInstance().TIME_OUT);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
