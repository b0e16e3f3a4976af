package com.kaopu.download.kernel;

import android.os.Parcel;
import android.os.Parcelable;

import com.kaopu.download.BaseDownloadClickHelper;
import com.kaopu.download.BaseDownloadStateFactory;
import com.kaopu.download.BaseDownloadWorker;
import com.kaopu.download.abst.ADownloadDisplayHelper;
import com.kaopu.download.intf.IDownloadState;

/**
 * 一个下载：标识、地址、保存位置、大小、状态和回调。下载进度的广播里带着它（Parcelable）。
 * 子类加自己的字段时，writeToParcel 和 Parcel 构造都先调父类的。
 */
public class BaseDownloadInfo implements Parcelable {

    /** 下载的标识，同一标识同时只有一个下载 */
    private String identification;

    private String url;

    /** 保存目录，以分隔符结尾 */
    private String saveDir;

    private String saveName;

    /** 文件总大小 */
    private long fSize;

    /** 已下载的大小 */
    private long dSize;

    private IDownloadState state = BaseDownloadStateFactory.getDownloadNewState();

    private BaseDownloadWorker.DownloadCallBack callBack;

    public BaseDownloadInfo() {
    }

    protected BaseDownloadInfo(Parcel in) {
        this.identification = in.readString();
        this.url = in.readString();
        this.saveDir = in.readString();
        this.saveName = in.readString();
        this.fSize = in.readLong();
        this.dSize = in.readLong();
        this.state = BaseDownloadStateFactory.getState(in.readInt());
        this.callBack = in.readParcelable(BaseDownloadInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.identification);
        dest.writeString(this.url);
        dest.writeString(this.saveDir);
        dest.writeString(this.saveName);
        dest.writeLong(this.fSize);
        dest.writeLong(this.dSize);
        dest.writeInt(this.state.getState().getIntValue());
        dest.writeParcelable(this.callBack, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BaseDownloadInfo> CREATOR = new Creator<BaseDownloadInfo>() {
        @Override
        public BaseDownloadInfo createFromParcel(Parcel source) {
            return new BaseDownloadInfo(source);
        }

        @Override
        public BaseDownloadInfo[] newArray(int size) {
            return new BaseDownloadInfo[size];
        }
    };

    /**
     * 按当前状态显示
     */
    public void display(ADownloadDisplayHelper displayHelper) {
        state.display(displayHelper);
    }

    /**
     * 按当前状态处理点击
     */
    public void onClick(BaseDownloadClickHelper clickHelper) {
        state.onClick(clickHelper);
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSaveDir() {
        return saveDir;
    }

    public void setSaveDir(String saveDir) {
        this.saveDir = saveDir;
    }

    public String getSaveName() {
        return saveName;
    }

    public void setSaveName(String saveName) {
        this.saveName = saveName;
    }

    public long getfSize() {
        return fSize;
    }

    public void setfSize(long fSize) {
        this.fSize = fSize;
    }

    public long getdSize() {
        return dSize;
    }

    public void setdSize(long dSize) {
        this.dSize = dSize;
    }

    public IDownloadState getState() {
        return state;
    }

    public void setState(IDownloadState state) {
        this.state = state;
    }

    public BaseDownloadWorker.DownloadCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(BaseDownloadWorker.DownloadCallBack callBack) {
        this.callBack = callBack;
    }
}
