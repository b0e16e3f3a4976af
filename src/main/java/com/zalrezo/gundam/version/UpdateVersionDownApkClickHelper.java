package com.zalrezo.gundam.version;

import com.zalrezo.gundam.tools.downloads.DownloadModel;
import com.zalrezo.gundam.tools.downloads.bean.ApkDownloadInfo;
import com.zalrezo.gundam.tools.downloads.help.ApkDownloadClickHelper;
import com.zalrezo.util.FileUtils;
import com.zalrezo.util.PackageUtil;
import com.kaopu.download.intf.IDownloadView;

/**
 * 新版本安装包下载按钮的点击：同 ApkDownloadClickHelper，只是下载完成时安装（文件不在了就重新下载）
 */
public class UpdateVersionDownApkClickHelper extends ApkDownloadClickHelper {

	public UpdateVersionDownApkClickHelper(IDownloadView<ApkDownloadInfo> downloadView) {
		super(downloadView);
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
