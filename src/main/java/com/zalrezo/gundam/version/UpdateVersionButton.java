package com.zalrezo.gundam.version;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.tools.downloads.ui.BaseApkDownloadButton;
import com.zalrezo.gundam.utils.MyValues;

/**
 * 更新弹窗里的下载按钮：显示下载进度，并用广播 MyValues.UPLOAD_PROGRESS（extra cancel 为
 * loading / install / failed / cancel，loading 时带 numProgress）告诉弹窗当前状态
 */
public class UpdateVersionButton extends BaseApkDownloadButton {

	public UpdateVersionButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		mDisplayHelper = new DisplayHelper();
		mClickHelper = new UpdateVersionDownApkClickHelper(this);
	}

	@Override
	public void onClick(View v) {
		if (mInfo != null) {
			mInfo.onClick(mClickHelper);
		}
	}

	private void sendStatus(String status, int progress) {
		Intent intent = new Intent(MyValues.getInstance().UPLOAD_PROGRESS);
		intent.putExtra("cancel", status);
		intent.putExtra("numProgress", progress);
		getContext().sendBroadcast(intent);
	}

	private int getProgress() {
		return mInfo.getfSize() > 0 ? (int) (mInfo.getdSize() * 100 / mInfo.getfSize()) : 0;
	}

	private class DisplayHelper extends InfoDisplayHelper {

		@Override
		public void onDownloadNewDisplay() {
			setText(R.string.l8_update_now);
		}

		@Override
		public void onDownloadWaitDisplay() {
			setText(R.string.down_wait);
			sendStatus("loading", getProgress());
		}

		@Override
		public void onDownloadConnectDisplay() {
			setText(R.string.down_wait);
			sendStatus("loading", getProgress());
		}

		@Override
		public void onDownloadingDisplay() {
			int progress = getProgress();
			setText(progress + "%");
			sendStatus("loading", progress);
		}

		@Override
		public void onDownloadPausingDisplay() {
			setText(R.string.down_pauseing);
		}

		@Override
		public void onDownloadPausedDisplay() {
			setText(R.string.down_resume);
			sendStatus("cancel", getProgress());
		}

		@Override
		public void onDownloadCancelingDisplay() {
			setText(R.string.down_canceling);
		}

		@Override
		public void onDownloadFailedDisplay() {
			setText(R.string.l8_update_retry);
			sendStatus("failed", getProgress());
		}

		@Override
		public void onDownloadedDisplay() {
			setText(R.string.install_now);
			sendStatus("install", 100);
		}

		@Override
		public void onDownloadNoneDisplay() {
			setText(R.string.l8_update_now);
		}
	}
}
