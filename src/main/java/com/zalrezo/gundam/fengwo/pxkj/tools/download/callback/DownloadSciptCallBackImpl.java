/*
 * Download callback that acts only on completion and failure and ignores every other progress
 * event. On completion it looks up the ScriptDownloadInfo stored for the URL and passes it to
 * DownloadModel.downCompleteScript. On failure it calls IntentUtil.toScriptFileComplete with null.
 * It is Parcelable but has no fields, so writing it stores nothing and reading it builds a fresh
 * instance with no state.
 */
package com.zalrezo.gundam.fengwo.pxkj.tools.download.callback;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.gundam.fengwo.pxkj.tools.common.IntentUtil;
import com.zalrezo.gundam.fengwo.pxkj.tools.download.DownloadModel;
import com.zalrezo.gundam.fengwo.pxkj.tools.download.bean.ScriptDownloadInfo;
import com.kaopu.download.BaseDownloadWorker;
import com.kaopu.download.kernel.DownloadWorkerSupervisor;

public class DownloadSciptCallBackImpl implements BaseDownloadWorker.DownloadCallBack {
    @Override
    public void onDownloadPaused(String url) {

    }

    @Override
    public void onDownloadCanceled(String url) {

    }

    @Override
    public void onDownloadWorking(String url, long total, long downloadByte, int speed) {

    }

    @Override
    public void onDownloadCompleted(String url, String path, long total) {
        // The cast assumes the info registered for this URL is a ScriptDownloadInfo; any other
        // type throws ClassCastException here.
        ScriptDownloadInfo downloadInfo = (ScriptDownloadInfo) DownloadWorkerSupervisor.getDownloadInfo(url);
        new DownloadModel();
        DownloadModel.downCompleteScript(downloadInfo);
    }

    @Override
    public void onDownloadStart(String url, long total) {

    }

    @Override
    public void onDownloadWait(String url) {

    }

    @Override
    public void onDownloadPausing(String url) {

    }

    @Override
    public void onDownloadCanceling(String url) {

    }

    @Override
    public void onDownloadFailed(String url) {
        // The failure path passes null where the success path has a download record, so the
        // receiver must accept a missing record.
        IntentUtil.toScriptFileComplete(null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public DownloadSciptCallBackImpl() {
    }

    public DownloadSciptCallBackImpl(Parcel in) {
    }

    public static final Parcelable.Creator<DownloadSciptCallBackImpl> CREATOR = new Parcelable.Creator<DownloadSciptCallBackImpl>() {
        @Override
        public DownloadSciptCallBackImpl createFromParcel(Parcel source) {
            return new DownloadSciptCallBackImpl(source);
        }

        @Override
        public DownloadSciptCallBackImpl[] newArray(int size) {
            return new DownloadSciptCallBackImpl[size];
        }
    };
}
