/*
 * Keeps one shared progress dialog for the whole app, with static methods to open and close it.
 */
package com.zalrezo.gundam.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;

public class DialogUtils {
	public static AlertDialog mProDialog = null;

	/**
	 * 初始化Dialog
	 * 
	 * @param mContext
	 */
	public static void initProDialog(final Context mContext, String msg) {

		// A dialog whose activity is finishing or being recreated is closed first, so a new one
		// can be attached to the current context.
		if (mProDialog != null && isOwnerGone(mProDialog)) {
			closeProDialog();
		}
		if (mProDialog == null) {
			mProDialog = ProgressDialog.show(mContext, null, msg);
			mProDialog.setCanceledOnTouchOutside(false);
		}
	}

	/**
	 * 关闭dialog
	 */
	public static void closeProDialog() {
		if (mProDialog != null) {
			try {
				// Dismissing after the activity's window is gone throws. The exception is
				// swallowed and the field is still cleared.
				mProDialog.dismiss();
			} catch (IllegalArgumentException e) {
				// window already detached from its activity
			}
			mProDialog = null;
		}
	}

	private static boolean isOwnerGone(AlertDialog dialog) {
		Context c = dialog.getContext();
		// Unwraps ContextWrapper layers until an Activity is found. A context chain without an
		// Activity returns false, so the existing dialog is kept.
		while (c instanceof ContextWrapper && !(c instanceof Activity)) {
			c = ((ContextWrapper) c).getBaseContext();
		}
		return c instanceof Activity
				&& (((Activity) c).isFinishing() || ((Activity) c).isChangingConfigurations());
	}

}
