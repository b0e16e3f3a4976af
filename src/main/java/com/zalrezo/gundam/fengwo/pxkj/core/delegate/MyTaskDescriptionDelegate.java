package com.zalrezo.gundam.fengwo.pxkj.core.delegate;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.os.Build;

import com.lody.virtual.client.hook.delegate.TaskDescriptionDelegate;
import com.lody.virtual.os.VUserManager;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class MyTaskDescriptionDelegate implements TaskDescriptionDelegate {

    @Override
    public ActivityManager.TaskDescription getTaskDescription(ActivityManager.TaskDescription oldTaskDescription) {
        if (oldTaskDescription == null) {
            return null;
        }
        String prefix = "[" + VUserManager.get().getUserName() + "] ";
        // A missing label becomes "" so the result is just the prefix.
        String label = oldTaskDescription.getLabel() != null ? oldTaskDescription.getLabel() : "";
        if (!label.startsWith(prefix)) {
            label = prefix + label;
            oldTaskDescription = new ActivityManager.TaskDescription(label, oldTaskDescription.getIcon(), oldTaskDescription.getPrimaryColor());
        }

        return oldTaskDescription;
    }
}
