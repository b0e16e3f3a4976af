/*
 * Shows and hides the soft keyboard through the system InputMethodManager, either for an
 * activity's focused view or for a given EditText. The EditText methods first run fixInputView,
 * which uses reflection to bind the field into the manager's private served-view slots when none
 * is set, then request focus so the call targets that field.
 */
package com.zalrezo.gundam.fengwo.ydl.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.reflect.Field;

/**
 * 输入法控制工具
 */
public class SoftInputUtil {
	/**
	 * 隐藏输入法
	 */
	public static void hideInputMethod(Activity context) {
		// Nothing happens unless the manager reports an active connection and the activity has a
		// focused view, because the window token comes from that view.
		final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			View view = context.getCurrentFocus();
			if (view != null) {
				// The no-argument Handler binds to the calling thread's Looper, so this must run
				// on a thread that has one, normally the main thread.
				imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS,
						new ResultReceiver(new Handler() {
							@Override
							public void handleMessage(Message msg) {
								// Any message whose what is not 3 toggles the soft input; 3 is
								// ignored.
								switch (msg.what) {
									case 3:
										break;
									default:
										imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
										break;
								}
							}
						}));
			}
		}
	}
	/**
	 * 显示输入法
	 *
	 * @param et
	 *            当前内容所在的EditText
	 */
	public static void showInput(EditText et) {
		try {
			InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			fixInputView(imm, et);
			et.requestFocus();
			imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
	/**
	 * 隐藏输入法
	 *
	 * @param et
	 *            当前内容所在的EditText
	 */
	public static void hideInput(EditText et) {
		// Unlike showInput, only Exception is caught here, so Errors propagate.
		try {
			InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			fixInputView(imm, et);
			et.requestFocus();
			imm.hideSoftInputFromWindow(et.getWindowToken(), 2);// InputMethodManager.HIDE_NOT_ALWAYS
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 解决不能输入问题：输入法未绑定View时，通过反射补上当前EditText
	 */
	private static void fixInputView(InputMethodManager imm, EditText et) {
		if (null == et || null == imm) {
			return;
		}
		try {
			// Both lookups use the runtime class's own declared fields; if either is missing, the
			// exception is caught below and the manager stays untouched.
			Field servedViewfield = imm.getClass().getDeclaredField("mServedView");
			Field curRootViewField = imm.getClass().getDeclaredField("mCurRootView");
			if (!servedViewfield.isAccessible()) {
				servedViewfield.setAccessible(true);
			}
			final Object object = servedViewfield.get(imm);
			// Only an empty served view is filled, so an existing binding to another view is never
			// replaced.
			if (null == object) {
				servedViewfield.set(imm, et);
				if (!curRootViewField.isAccessible()) {
					curRootViewField.setAccessible(true);
				}
				curRootViewField.set(imm, et.getRootView());
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
}
