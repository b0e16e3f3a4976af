/*
 * Listens for download events from the kaopu downloader and acts only on completion, installing
 * the file at savePath through PackageUtil. All other events are ignored. The class also
 * implements Parcelable: writeToParcel writes nothing and the Parcel constructor reads nothing. A
 * parceled instance therefore rebuilds as a new, empty callback, which matches the class having no
 * fields.
 */
package com.zalrezo.gundam.download;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.util.PackageUtil;
import com.kaopu.download.BaseDownloadWorker;
import com.kaopu.download.kernel.BaseDownloadInfo;

public class DownloadVersionCallBackImpl implements BaseDownloadWorker.DownloadCallBack
{

	@Override
	public void onDownloadStart(String url, long downloadSize) {

	}

	@Override
	public void onDownloadWait(String url) {
	}

	@Override
	public void onDownloadWorking(String url, long totalSize, long downloadSize, int progress) {

	}

	@Override
	public void onDownloadPausing(String url) {

	}

	@Override
	public void onDownloadCanceling(String url) {

	}

	@Override
	public void onDownloadFailed(String url) {

	}

	@Override
	public void onDownloadCompleted(String url, String savePath, long totalSize) {
		// Uses the application context, so the install does not depend on the lifetime of whoever
		// started the download.
		PackageUtil.installApplicationNormal(BaseApplication.getInstance(), savePath);
	}

	@Override
	public void onDownloadCanceled(String url)
	{

	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{

	}

	private void downComplete(BaseDownloadInfo mInfo)
	{
	}

	public DownloadVersionCallBackImpl(Parcel p)
	{

	}

	public DownloadVersionCallBackImpl()
	{
	}

	/**
	 * Required by Parcelable; createFromParcel goes through the Parcel constructor, which reads
	 * nothing back.
	 */
	public static final Parcelable.Creator<DownloadVersionCallBackImpl> CREATOR = new Parcelable.Creator<DownloadVersionCallBackImpl>()
	{
		@Override
		public DownloadVersionCallBackImpl[] newArray(int size)
		{
			return new DownloadVersionCallBackImpl[size];
		}

		@Override
		public DownloadVersionCallBackImpl createFromParcel(Parcel source)
		{
			DownloadVersionCallBackImpl s = new DownloadVersionCallBackImpl(source);
			return s;
		}
	};
}
