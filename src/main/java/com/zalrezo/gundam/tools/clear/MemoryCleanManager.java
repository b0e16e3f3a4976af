package com.zalrezo.gundam.tools.clear;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 内存清理：结束后台进程，白名单中的应用和本应用除外
 */
public class MemoryCleanManager {

    private MemoryCleanManager() {
    }

    public static MemoryCleanManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * @param whitePackageList 不清理的包名
     * @return 结束的进程数
     */
    public int runClearMemory(Context context, List<String> whitePackageList) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return 0;
        }
        int count = 0;
        String self = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // 前台和可见的进程不清理
            if (process.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
                    || process.pkgList == null) {
                continue;
            }
            for (String packageName : process.pkgList) {
                if (packageName.equals(self) || whitePackageList.contains(packageName)) {
                    continue;
                }
                am.killBackgroundProcesses(packageName);
                count++;
            }
        }
        return count;
    }

    private static class LazyHolder {
        private static final MemoryCleanManager INSTANCE = new MemoryCleanManager();
    }
}
