package com.lody.virtual.client.hook.delegate;

import android.app.ActivityManager;

/**
 * Stand-in for VirtualApp's com.lody.virtual.client.hook.delegate.TaskDescriptionDelegate: lets
 * the host change the task description (recents label) of a virtual app's activity.
 */
public interface TaskDescriptionDelegate {

    ActivityManager.TaskDescription getTaskDescription(ActivityManager.TaskDescription oldTaskDescription);
}
