/*
 * Acts as a gate: on API 23 and above it requests the important permission set through
 * PermissionsHelp and moves on to WelcomeActivity only once that set is granted, while older
 * versions go straight there. A plain denial kills the process. A denial with don't-ask-again
 * instead shows a dialog that opens this app's system settings page and then kills the process.
 * onRequestPermissionsResult forwards the system's answer to PermissionsHelp, which drives the
 * three callbacks.
 */
package com.zalrezo.gundam.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.ui.activity.WelcomeActivity;
import com.zalrezo.gundam.permission.PermissionCallback;
import com.zalrezo.gundam.permission.PermissionContants;
import com.zalrezo.gundam.permission.PermissionsHelp;

/**
 * 关于权限的处理Activity
 */
public class PermissionHandleActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_permissions);
		if (Build.VERSION.SDK_INT >= 23) {
			PermissionsHelp permissionsHelp = new PermissionsHelp();
			permissionsHelp.requestPermission(PermissionHandleActivity.this, 0, new PermissionCallback() {
				@Override
				public void grantPermission(@NonNull String[] permission) {
					toWelcome();
				}

				@Override
				public void denyPermission(@NonNull String[] permission) {
					BaseApplication.getInstance().onKillProcess();
					finish();
				}

				@Override
				public void denyNotRemindPermission(@NonNull String[] permission) {
					 AlertDialog.Builder mSimpleDialog = new AlertDialog.Builder(
					 		PermissionHandleActivity.this);
					 mSimpleDialog.setTitle("");
					 mSimpleDialog.setMessage("游戏蜂窝需要开启相关权限，否则无法正常使用，请前往设置页面开启");
					 mSimpleDialog.setPositiveButton("确定", new
					 DialogInterface.OnClickListener() {
					
					 @Override
					 public void onClick(DialogInterface dialog, int which) {
						 // The package: scheme tells the details-settings action which app's page
						 // to open.
						 Uri packageURI = Uri.parse("package:" + getPackageName());
						 Intent intent = new Intent(
						 "android.settings.APPLICATION_DETAILS_SETTINGS",
						 packageURI);
						 startActivity(intent);
						 // The process is killed right after settings is started, so the user must
						 // relaunch the app after changing permissions.
						 BaseApplication.getInstance().onKillProcess();
					 }
					 });
					 // Not cancelable, so the button is the only way out of the dialog.
					 mSimpleDialog.setCancelable(false);
					 mSimpleDialog.show();
				}
			}, PermissionContants.IMPORTANT_PERMISSION);
		} else {
			toWelcome();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		PermissionsHelp.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}

	private void toWelcome() {
		Intent intent = new Intent(PermissionHandleActivity.this, WelcomeActivity.class);
		startActivity(intent);
		// finish removes this screen, so pressing back from the welcome screen does not return
		// here.
		finish();
	}

}
