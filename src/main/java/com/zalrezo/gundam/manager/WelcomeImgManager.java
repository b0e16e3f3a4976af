/*
 * Fetches the welcome-screen image list from the server and keeps one chosen image on external
 * storage. getWelcomeImg builds a fresh HTTP helper whose listener handles the parsed reply. It
 * rotates through the returned images using a counter in shared preferences. It downloads the
 * chosen image when Util.isUploadWelcomeImg reports it should, or when no file exists yet, and
 * deletes the stored path when the list is empty. getWelcomeImgPath supplies the single target
 * file used for every download.
 */
package com.zalrezo.gundam.manager;

import android.content.Context;
import android.os.Environment;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.download.DownloadManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.WelcomeImgInfo;
import com.zalrezo.gundam.model.request.WelcomeRequestInfo;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import java.io.File;

public class WelcomeImgManager
{

	private ActivityHttpHelper mGetWelcomeImg;

	private WelcomeImgInfo mWelcomeImgInfo;

	private Context mContext;

	public WelcomeImgManager(Context context)
	{
		mContext = context;
	}

	/**
	 * 获取最新的欢迎图
	 */
	public void getWelcomeImg()
	{
		try
		{
			// initData must run first because it replaces mGetWelcomeImg, so stopRequest acts on
			// the new helper; on a first call the field would otherwise still be null.
			this.initData();
			final WelcomeRequestInfo mWelcomeRequestInfo = new WelcomeRequestInfo();
			mGetWelcomeImg.stopRequest();
			mWelcomeRequestInfo.setUserID(-1L);
			final String mURL = "http://api.gamehub.example/api/GetWelcomeV6?" + mWelcomeRequestInfo.toPrames();
			CLog.sysout("欢迎页MURL=" + mURL);
			// Any exception while building or sending the request is printed and swallowed, so the
			// caller sees neither a result nor an error.
			mGetWelcomeImg.sendGetRequest(this, mURL, MyValues.getInstance().TIME_OUT);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void initData()
	{
		this.mGetWelcomeImg = new ActivityHttpHelper(new IUIDataListener()
		{
			@Override
			public void uiDataSuccess(final Object arg0)
			{
				final ResultWrapper<?> mResultWrapper = (ResultWrapper<?>) arg0;
				// Only a reply with code 1 and non-null data is handled; any other reply leaves
				// the stored image as it is.
				if ((mResultWrapper != null) && (mResultWrapper.getCode() == 1) && (mResultWrapper.getData() != null))
				{
					WelcomeImgManager.this.mWelcomeImgInfo = (WelcomeImgInfo) mResultWrapper.getData();
					WelcomeImgInfo info = null;
					if ((WelcomeImgManager.this.mWelcomeImgInfo.getImgList() != null) && !WelcomeImgManager.this.mWelcomeImgInfo.getImgList().isEmpty())
					{
						int len = WelcomeImgManager.this.mWelcomeImgInfo.getImgList().size();
						// The stored counter picks the images in turn. For example, with 3 images
						// and a stored 4, the index is 4 % 3 = 1 and 2 is written back, so the
						// next reply picks image 2.
						int index = SharepreferenceUtils.getSharedPreferencesToInt("GetWelcomeV6", 0);
						index = index % len;
						info = WelcomeImgManager.this.mWelcomeImgInfo.getImgList().get(index);
						SharepreferenceUtils.setSharePreferencesToInt("GetWelcomeV6", index + 1);
					}
					CLog.sysout("欢迎页MURL获取结束SUCCESS");
					if (info != null)
					{
						// The image is downloaded again when the update-time check says so;
						// otherwise it is fetched only if no file exists at the path yet.
						final boolean mIsUploadImgIng = Util.isUploadWelcomeImg(info.getUpdateTime());
						// 更新欢迎图
						if (mIsUploadImgIng)
						{
							final DownloadManager imgdown = new DownloadManager(WelcomeImgManager.this.mContext, WelcomeImgManager.this.getWelcomeImgPath(WelcomeImgManager.this.mContext), info.getImgPath(), info);
							imgdown.uploadWelcomeIng();
						}
						else
						{
							final String mPath = WelcomeImgManager.this.getWelcomeImgPath(WelcomeImgManager.this.mContext);
							final File mFile = new File(mPath);
							if (!mFile.exists())
							{
								final DownloadManager imgdown = new DownloadManager(WelcomeImgManager.this.mContext, WelcomeImgManager.this.getWelcomeImgPath(WelcomeImgManager.this.mContext), info.getImgPath(), info);
								imgdown.uploadWelcomeIng();
							}
						}
					}
					else
					{
						// An empty or missing image list clears the welcome image path instead of
						// keeping an old image.
						Util.DeleteFolder(WelcomeImgManager.this.getWelcomeImgPath(WelcomeImgManager.this.mContext));
					}
				}
			}

			@Override
			public void uiDataError(final VolleyError arg0)
			{
				CLog.sysout("欢迎页MURL获取结束FAILER");
				arg0.printStackTrace();
			}
		}, new IAnalysisJson()
		{
			@Override
			public Object getData(final String arg0)
			{
				// Turns the raw response text into a ResultWrapper<WelcomeImgInfo>, which
				// uiDataSuccess then casts.
				return HttpUtil.dataSwitch(arg0, new TypeToken<ResultWrapper<WelcomeImgInfo>>()
				{
				});
			}
		});
	}

	/**
	 * 欢迎页面获取下载路径
	 */
	public String getWelcomeImgPath(final Context context)
	{
		// The directory is created here as a side effect, so callers can hand the returned path
		// straight to a download.
		final File mWelDir = new File(Environment.getExternalStorageDirectory() + MyValues.getInstance().IMG_WELCOME);
		if (!mWelDir.exists())
		{
			mWelDir.mkdirs();
		}
		// The file name comes from a string resource plus a .9.png suffix, so every image in the
		// list shares this one path.
		final String apkName = context.getString(R.string.wel_img_name) + ".9.png";
		final String apkPath = Environment.getExternalStorageDirectory() + MyValues.getInstance().IMG_WELCOME + "/" + apkName;
		return apkPath;
	}
}
