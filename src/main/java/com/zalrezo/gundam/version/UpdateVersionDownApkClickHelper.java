package com.zalrezo.gundam.version;

import com.zalrezo.gundam.tools.downloads.DownloadModel;
import com.zalrezo.gundam.tools.downloads.bean.ApkDownloadInfo;
import com.zalrezo.util.FileUtils;
import com.zalrezo.util.PackageUtil;
import com.kaopu.download.BaseDownloadClickHelper;
import com.kaopu.download.BaseDownloadOperate;
import com.kaopu.download.intf.IDownloadView;

/**
 * 新版本安装包下载按钮的点击：未下载、暂停、失败时下载，下载中时暂停，下载完成时安装（文件不在了就重新下载）
 */
public class UpdateVersionDownApkClickHelper extends BaseDownloadClickHelper<ApkDownloadInfo> {

	public UpdateVersionDownApkClickHelper(IDownloadView<ApkDownloadInfo> downloadView) {
		super(downloadView);
	}

	@Override
	public void onDownloadNoneClick() {
		DownloadModel.addNewDownloadTask(mContext, mDownloadInfo);
	}

	@Override
	public void onDownloadNewClick() {
		DownloadModel.addNewDownloadTask(mContext, mDownloadInfo);
	}

	@Override
	public void onDownloadWaitClick() {
		BaseDownloadOperate.pauseDownloadTask(mContext, mDownloadInfo);
	}

	@Override
	public void onDownloadConnectingClick() {
		BaseDownloadOperate.pauseDownloadTask(mContext, mDownloadInfo);
	}

	@Override
	public void onDownloadingClick() {
		BaseDownloadOperate.pauseDownloadTask(mContext, mDownloadInfo);
	}

	@Override
	public void onDownloadPausingClick() {
	}

	@Override
	public void onDownloadPausedClick() {
		DownloadModel.addNewDownloadTask(mContext, mDownloadInfo);
	}

	@Override
	public void onDownloadCancelingClick() {
	}

	@Override
	public void onDownloadFailedClick() {
		DownloadModel.addNewDownloadTask(mContext, mDownloadInfo);
	}

	@Override
	public void onDownloadedClick() {
		String path = mDownloadInfo.getSaveDir() + mDownloadInfo.getSaveName();
		if (FileUtils.isFileExits(path)) {
			PackageUtil.installApplicationNormal(mContext, path);
		} else {
			DownloadModel.addNewDownloadTask(mContext, mDownloadInfo);
		}
	}
}
