package com.zalrezo.gundam.fengwo.pxkj.core.util;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.pxkj.core.models.PackageAppData;
import com.zalrezo.gundam.fengwo.pxkj.core.repo.PackageAppDataStorage;
import com.zalrezo.gundam.fengwo.pxkj.ui.dialog.FloatLoadingAppDialog;
import com.zalrezo.gundam.utils.CLog;

public class PXKJCoreUtils {

    /**
     * Does nothing when the storage has no entry for the package. isFirstOpen is cleared before
     * the dialog is shown, so the dialog never treats this as a first open.
     */
    public static void launchApp(String PackageName, int userId) {
        PackageAppData appData = PackageAppDataStorage.get().acquire(PackageName);
        if (appData != null) {
            appData.isFirstOpen = false;
            CLog.i(PXKJCoreUtils.class.getSimpleName(),"launchApp");
            FloatLoadingAppDialog.showDialog(BaseApplication.getInstance(),userId,appData.packageName,appData);
        }
    }

}
