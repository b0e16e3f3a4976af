/*
 * Shows a non-cancelable small loading dialog while it resolves a topic by id. It first uses
 * AuxiliaryManager's lookup and, when that result is null or lacks Package2, falls back to a local
 * match. The check starts in the constructor, so it runs once per instance. Its outcome goes to
 * the caller's RunScriptCheckCallback, as repairSuccess with the topic or as repairFail, after
 * which the dialog closes itself through dismissDialog.
 */
package com.zalrezo.gundam.fengwo.pxkj.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.pxkj.core.util.VUiKit;
import com.zalrezo.gundam.fengwo.ui.dialog.CommonDialog;
import com.zalrezo.gundam.manager.AuxiliaryManager;
import com.zalrezo.gundam.model.TopicInfo;

import java.util.concurrent.Callable;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

/**
 * 脚本文件修复的对话框
 */
public class RunScriptCheckDialog extends CommonDialog {
	private static RunScriptCheckDialog dialog;
	private Activity mParentActivity;
	private RunScriptCheckCallback iCallback;
	private long topicId;

	public RunScriptCheckDialog(Context context, long topicId, RunScriptCheckCallback iCallback) {
		super(context, R.style.NoTitleDialog);
		// The context must be an Activity or this cast throws; dismiss uses it to skip closing
		// while the activity is finishing.
		mParentActivity = (Activity) context;
		this.iCallback = iCallback;
		this.topicId = topicId;
		startCheck();
	}

	public static void showDialog(Context context, long topicId, RunScriptCheckCallback iCallback) {
		if (dialog == null) {
			dialog = new RunScriptCheckDialog(context, topicId, iCallback);
		} else {
			// An existing dialog is closed and replaced, so only the newest check holds the static
			// reference.
			dismissDialog();
			dialog = new RunScriptCheckDialog(context, topicId, iCallback);
		}
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	public static void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
			// The reference is cleared even when dismiss skipped closing because the activity was
			// finishing.
			dialog = null;
		}
	}

	@Override
	public void dismiss() {
		// Activity 为空或正在结束时不关闭
		if (mParentActivity != null && !mParentActivity.isFinishing()) {
			super.dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Back presses and outside touches cannot close it; only the check's callbacks end it.
		setCancelable(false);
	}

	@Override
	public void initView() {
		setContentView(R.layout.dialog_comm_small_loading_layout);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initListener() {

	}

	private void startCheck() {
		VUiKit.defer().when(new Callable<TopicInfo>() {
			@Override
			public TopicInfo call() throws Exception {
				TopicInfo data = AuxiliaryManager.getInstance().getTopicForId(topicId);
				if (data == null || TextUtils.isEmpty(data.Package2))
				{
					// 在本地再匹配一遍
					data = AuxiliaryManager.getInstance().matchSingleTopicInfoForLocal(data);
					// 还是找不到
					if (data == null || TextUtils.isEmpty(data.Package2)) {
						// Throwing here sends control to the fail callback instead of done.
						throw new IllegalAccessException("无法找到类");
					}
				}
				return data;
			}
		}).fail(new FailCallback<Throwable>() {
			@Override
			public void onFail(Throwable result) {
				iCallback.repairFail();
				dismissDialog();
			}
		}).done(new DoneCallback<TopicInfo>() {
			@Override
			public void onDone(TopicInfo result) {
				iCallback.repairSuccess(result);
				dismissDialog();
			}
		});
	}

	public interface RunScriptCheckCallback {
		public void repairSuccess(TopicInfo topicInfo);

		public void repairFail();
	}
}
