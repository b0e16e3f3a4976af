/*
 * Schedules and shows reminder notifications. setAlarmManagerTask registers two wake-up alarms
 * that start AlarmTaskService with a task-type extra; each is delayed by a fixed constant plus the
 * time left until the next midnight. cancelAlarmManagerTask removes both alarms. When the service
 * runs, showNotificationByExtraType picks the text for type 2 or 7, vibrates, plays the default
 * notification sound, posts a light-only notification and then a notification that opens the main
 * activity on the index list view. Callers reach the class through a lazily created shared
 * instance.
 */
package com.zalrezo.gundam.manager.alarmtask;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.widget.RemoteViews;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.view.index.IndexListView;

import java.util.Calendar;

/**
 * 定时任务管理
 */
public class AlarmTaskManager
{

	/**
	 * Distinct request codes keep the two alarms' PendingIntents apart; both target the same
	 * service, so with one code, setting one alarm would replace the other.
	 */
	private static final int REQUEST_CODE_TWO_DAY_ALARM_TASK = 2;// 两天不登录的任务标识
	private static final long TWO_DAY_MILLIS = 249000000L;// 两天延迟提醒

	public static final String EXTRA_TASK_TYPE = "extra_task_type";
	/**
	 * Task-type values carried in the intent extra; showNotificationByExtraType ignores any other
	 * value.
	 */
	private static final int TASK_TYPE_TWO = 2;

	private static final int REQUEST_CODE_SEVEN_DAY_ALARM_TASK = 7;// 七天不登录的请求标识
	private static final long SEVEN_DAY_MILLIS = 681000000L;// 七天延迟提醒
	private static final int TASK_TYPE_SEVEN = 7;// 七天延迟提醒

	private static AlarmTaskManager manager = null;

	public static AlarmTaskManager getInstance()
	{
		// Locking on the class makes concurrent first calls share one instance.
		synchronized (AlarmTaskManager.class)
		{
			if (manager == null)
			{
				manager = new AlarmTaskManager();
			}
			return manager;
		}
	}

	/**
	 * 组装定时硬件服务
	 * 
	 * @param requsetCode
	 *            请求标识
	 */
	private void setAlarmManagerTime(Context context, int requsetCode, long delayMillis, int taskType)
	{
		AlarmManager aManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, AlarmTaskService.class);
		intent.putExtra(EXTRA_TASK_TYPE, taskType);
		// FLAG_CANCEL_CURRENT discards a pending intent with the same request code and service, so
		// calling this again reschedules that alarm rather than adding a second one. RTC_WAKEUP
		// wakes the device at the wall-clock time.
		PendingIntent operation = PendingIntent.getService(context, requsetCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		aManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delayMillis, operation);
	}

	/**
	 * 取消定时服务
	 * 
	 * @param requsetCode
	 *            请求标识
	 */
	private void cancelAlarmManager(Context context, int requsetCode, int taskType)
	{
		AlarmManager aManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, AlarmTaskService.class);
		intent.putExtra(EXTRA_TASK_TYPE, taskType);
		// The PendingIntent is rebuilt with the same request code and component so the alarm
		// manager matches and removes the alarm set earlier; extras play no part in that match.
		PendingIntent operation = PendingIntent.getService(context, requsetCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		aManager.cancel(operation);
	}

	/**
	 * 设置两天后提醒
	 */
	private void setTwoDayTask(Context context, long lastSeconds)
	{
		// lastSeconds holds milliseconds. For example, at 22:00 it is 7,200,000, so this alarm
		// fires 249,000,000 + 7,200,000 = 256,200,000 ms from now.
		setAlarmManagerTime(context, REQUEST_CODE_TWO_DAY_ALARM_TASK, TWO_DAY_MILLIS + lastSeconds, TASK_TYPE_TWO);
	}

	/**
	 * 取消两天后的提醒
	 */
	private void cancelTwoDayTask(Context context)
	{
		cancelAlarmManager(context, REQUEST_CODE_TWO_DAY_ALARM_TASK, TASK_TYPE_TWO);
	}

	/**
	 * 设置七天后提醒
	 */
	private void setSevenDayTask(Context context, long lastSeconds)
	{
		setAlarmManagerTime(context, REQUEST_CODE_SEVEN_DAY_ALARM_TASK, SEVEN_DAY_MILLIS + lastSeconds, TASK_TYPE_SEVEN);
	}

	/**
	 * 取消七天后的提醒
	 */
	private void cancelSevenDayTask(Context context)
	{
		cancelAlarmManager(context, REQUEST_CODE_SEVEN_DAY_ALARM_TASK, TASK_TYPE_SEVEN);
	}

	/**
	 * 设置提醒倒计时时间
	 */
	public void setAlarmManagerTask(Context context)
	{
		// Both alarms share one offset to the coming midnight, so they are anchored to the end of
		// the current day rather than to the moment of the call.
		long lastSeconds = getLastSeconds();
		setTwoDayTask(context, lastSeconds);
		setSevenDayTask(context, lastSeconds);
	}

	/**
	 * 获取当天剩余的时间
	 */
	private long getLastSeconds()
	{
		long currentMillis = System.currentTimeMillis();
		Calendar calendar = Calendar.getInstance();
		// Moving to tomorrow and then zeroing hour, minute and second gives the coming local
		// midnight. For example, at 23:30 the difference below is 1,800,000 ms.
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		long futureMillis = calendar.getTimeInMillis();// 获取到下一天0点的时间戳.
		long lastSeconds = futureMillis - currentMillis;// 获取到当天还剩多少毫秒，用下一天的时间戳减去当前时间.
		return lastSeconds;
	}

	/**
	 * 取消定时任务
	 */
	public void cancelAlarmManagerTask(Context context)
	{
		cancelTwoDayTask(context);
		cancelSevenDayTask(context);
	}

	/**
	 * 显示提醒通知
	 */
	public void showTwoDayTaskNotification(Context context)
	{
		final String mNoticeText = "游戏蜂窝";
		final String mText = "主人，挂上蜂窝，好好睡一觉吧！晚安～";
		final String mNotifiTitle = "游戏蜂窝";
		final Intent intent = getToHomeIntent(context);
		showTaskNotification(context, intent, mNoticeText, mText, mNotifiTitle);
	}

	/**
	 * 显示提醒通知
	 */
	public void showSevenDayTaskNotification(Context context)
	{
		final String mNoticeText = "游戏蜂窝";
		final String mText = "我已经好久没帮您挂机了，说好的一起称霸全服呢？";
		final String mNotifiTitle = "游戏蜂窝";
		showTaskNotification(context, getToHomeIntent(context), mNoticeText, mText, mNotifiTitle);
	}

	private Intent getToHomeIntent(Context context)
	{
		final Intent intent = new Intent(context, GunDamMainActivity.class);
		// Opens GunDamMainActivity with the index list view's class name under
		// main_view_class_key.
		intent.putExtra("main_view_class_key", IndexListView.class.getName());
		return intent;
	}

	/**
	 * 显示提醒通知
	 * 
	 * @param noticeText
	 *            通知标题
	 * @param messageText
	 *            通知内容
	 * @param msgTitle
	 *            状态栏提示文字
	 */
	private void showTaskNotification(Context context, Intent intent, String noticeText, String messageText, String msgTitle)
	{
		// 通知提醒
		showNotificationRemind(context);
		// Vibration, sound and light run before the notification is built, so they happen
		// whichever reminder is shown.
		final NotificationManager mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		@SuppressWarnings("deprecation")
		PendingIntent contextIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification = new Notification(R.drawable.ic_launcher, msgTitle, System.currentTimeMillis());

		RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.notification_layout);
		view.setTextViewText(R.id.notifition_title, noticeText);
		view.setTextViewText(R.id.notifition_msg, messageText);
		notification.contentView = view;
		notification.contentIntent = contextIntent;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// The fixed id 1 makes a later reminder replace one still on screen; FLAG_AUTO_CANCEL
		// removes it once tapped.
		mManager.notify(1, notification);
	}

	/**
	 * 显示通知提醒
	 */
	private void showNotificationRemind(Context context)
	{
		// 震动
		msgVibrator(context);
		// 声音
		msgMediaPlayer(context);
		// 灯光
		msgLights(context);
	}

	/**
	 * 消息提示震动
	 */
	private void msgVibrator(Context context)
	{
		final Vibrator mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		mVibrator.vibrate(500);
	}

	/**
	 * 消息通知音乐提示
	 */
	private void msgMediaPlayer(Context context)
	{
		try
		{
			Uri mUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			// MediaPlayer.create returns null when the sound cannot be prepared; the resulting
			// exception is caught below, so the notification is still posted.
			MediaPlayer mPlayer = MediaPlayer.create(context, mUri);
			mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
			{
				@Override
				public void onCompletion(MediaPlayer mp)
				{
					// No reference to the player is kept, so it is released here once playback
					// ends.
					mp.release();
				}
			});
			mPlayer.start();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * 消息提示灯光闪烁
	 */
	private void msgLights(Context context)
	{
		Notification mNotification;
		NotificationManager mNManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		mNotification = new Notification();
		mNotification.ledARGB = 16777215;
		mNotification.ledOnMS = 200;
		mNotification.ledOffMS = 200;
		mNotification.flags = Notification.FLAG_SHOW_LIGHTS;
		// Posts a notification carrying only LED settings under its own id and cancels it at once,
		// leaving id 1 for the visible reminder.
		mNManager.notify(19871103, mNotification);
		mNManager.cancel(19871103);

	}

	public void showNotificationByExtraType(Application context, int extraType)
	{
		// Any other type, including the service's default of 0, shows nothing.
		if (extraType == TASK_TYPE_TWO)
		{
			showTwoDayTaskNotification(context);
		}
		else if (extraType == TASK_TYPE_SEVEN)
		{
			showSevenDayTaskNotification(context);
		}
	}

	/**
	 * 重新设置定时任务
	 */
	public void resetAlarmTaskTime(Context context)
	{
		// Setting again replaces each pending alarm with the same request code, so this restarts
		// both countdowns from now.
		AlarmTaskManager.getInstance().setAlarmManagerTask(context);
	}

}
