/*
 * Download callback that runs when an APK download finishes. It looks up the ApkDownloadInfo by
 * URL, passes it to the download notification receiver through IntentUtil, and then deletes that
 * record from ApkDownloadao. It holds no state, so its Parcelable side writes and reads nothing.
 */
package com.zalrezo.gundam.fengwo.index.tool.helper;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.tools.db.ApkDownloadao;
import com.zalrezo.gundam.tools.downloads.back.ApkDownloadCallBackImpl;
import com.zalrezo.gundam.tools.downloads.bean.ApkDownloadInfo;
import com.zalrezo.gundam.utils.IntentUtil;
import com.kaopu.download.BaseDownloadOperate;

public class TopicCollApkDownCallbackImpl extends ApkDownloadCallBackImpl {

    @Override
    public void onDownloadCompleted(String url, String taskId, long TotalSize) {
        ApkDownloadInfo apkDownloadInfo = (ApkDownloadInfo) BaseDownloadOperate.getDownloadInfo(BaseApplication.getInstance(), url);
        IntentUtil.toDownNotificationReceiver1(apkDownloadInfo);
        // The delete comes after the notification call, so the looked-up record is used before its
        // stored copy is removed.
        ApkDownloadao.getInstance().delete(apkDownloadInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public TopicCollApkDownCallbackImpl() {
    }

    protected TopicCollApkDownCallbackImpl(Parcel in) {
    }

    /**
     * Because nothing is written to the parcel, unparcelling always yields a fresh instance that
     * behaves the same way.
     */
    public static final Parcelable.Creator<TopicCollApkDownCallbackImpl> CREATOR = new Parcelable.Creator<TopicCollApkDownCallbackImpl>() {
        @Override
        public TopicCollApkDownCallbackImpl createFromParcel(Parcel source) {
            return new TopicCollApkDownCallbackImpl(source);
        }

        @Override
        public TopicCollApkDownCallbackImpl[] newArray(int size) {
            return new TopicCollApkDownCallbackImpl[size];
        }
    };

}
