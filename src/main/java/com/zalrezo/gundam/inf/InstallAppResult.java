/*
 * Callback that receives a DownloadApkInfo through installAppResult; returns nothing.
 */
package com.zalrezo.gundam.inf;

import com.zalrezo.gundam.model.DownloadApkInfo;

public interface InstallAppResult {
    public void installAppResult(DownloadApkInfo mApkInfo);
}
