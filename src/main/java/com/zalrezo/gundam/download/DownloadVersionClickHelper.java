/*
 * Turns clicks on a version download's view into actions based on its current state. New, failed
 * and downloaded clicks all call down(); clicks in every other state do nothing. down() ignores
 * clicks while the download is running. Otherwise it queues a new download when no file exists at
 * saveDir plus saveName, and installs the existing file when one does. mContext and mDownloadInfo
 * come from the base helper.
 */
package com.zalrezo.gundam.download;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.util.FileUtils;
import com.zalrezo.util.NetworkUtils;
import com.zalrezo.util.PackageUtil;
import com.zalrezo.util.ToastUtil;
import com.kaopu.download.BaseDownloadClickHelper;
import com.kaopu.download.BaseDownloadOperate;
import com.kaopu.download.BaseDownloadStateFactory;
import com.kaopu.download.intf.IDownloadView;
import com.kaopu.download.kernel.BaseDownloadInfo;

public class DownloadVersionClickHelper extends BaseDownloadClickHelper<BaseDownloadInfo>
{

	public DownloadVersionClickHelper(IDownloadView<BaseDownloadInfo> downloadView)
	{
		super(downloadView);
	}

	@Override
	public void onDownloadNoneClick()
	{

	}

	@Override
	public void onDownloadNewClick()
	{
		down();
	}

	@Override
	public void onDownloadConnectingClick()
	{

	}

	@Override
	public void onDownloadWaitClick()
	{

	}

	@Override
	public void onDownloadingClick()
	{

	}

	@Override
	public void onDownloadPausingClick()
	{

	}

	@Override
	public void onDownloadCancelingClick()
	{

	}

	@Override
	public void onDownloadFailedClick()
	{
		down();
	}

	@Override
	public void onDownloadedClick()
	{
		down();
	}

	// 添加下载任务
	private void addNewDownloadTask()
	{
		// Without a network connection only a toast is shown and no task is queued.
		if (NetworkUtils.isNetworkAvailable(mContext))
		{
			BaseDownloadOperate.addNewDownloadTask(mContext, mDownloadInfo);
		} else
		{
			ToastUtil.showToast(mContext, BaseApplication.getInstance().getString(R.string.not_network_connect));
		}
	}

	private void down()
	{
		// States are compared by their int values, so only the DOWNLOADING state blocks a new task
		// or install.
		if (mDownloadInfo.getState().getState().getIntValue() != BaseDownloadStateFactory.State.DOWNLOADING.getIntValue())
		{
			if (isDownload(mDownloadInfo))
			{
				addNewDownloadTask();
			} else
			{
				// The path is saveDir and saveName joined with no separator added, the same path
				// isDownload checks.
				PackageUtil.installApplicationNormal(BaseApplication.getInstance(), mDownloadInfo.getSaveDir() + mDownloadInfo.getSaveName());
			}
		}
	}

	/**
	 * 判断文件是否存在
	 * 
	 * @param info
	 * @return true if the file does not exist yet and must be downloaded
	 */
	private boolean isDownload(BaseDownloadInfo info)
	{
		boolean isFileExits = false;
		// Must match the path used for install so a finished file is found and reinstalled instead
		// of downloaded again.
		String filePath = info.getSaveDir() + info.getSaveName();
		isFileExits = FileUtils.isFileExits(filePath);
		if (isFileExits)
			return false;
		else
			return true;
	}
}
