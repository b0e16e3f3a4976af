/*
 * Runs when an alarm set by AlarmTaskManager fires: it reads the task-type extra, using 0 when the
 * intent or extra is missing, and asks the manager to show the matching notification.
 */
package com.zalrezo.gundam.manager.alarmtask;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

/**
 * 定时提醒服务
 */
public class AlarmTaskService extends IntentService
{

	public AlarmTaskService()
	{
		super("AlarmTaskService");
	}

	@Override
	protected void onHandleIntent(@Nullable Intent intent)
	{
		int extraType = 0;
		if (intent != null)
		{
			extraType = intent.getIntExtra(AlarmTaskManager.EXTRA_TASK_TYPE, 0);
		}
		AlarmTaskManager.getInstance().showNotificationByExtraType(getApplication(), extraType);
	}

}
