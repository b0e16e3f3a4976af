package com.zalrezo.gundam.tools.downloads.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.gundam.tools.collectdata.bean.CollectDownloadInfo;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.kaopu.download.kernel.BaseDownloadInfo;

/**
 * 游戏APK下载信息。未完成的下载记在数据库里（ApkDownloadao），以便下次打开时按暂停状态显示。
 * 下载内核的字段（地址、保存位置、状态）在存库前由 ApkDownloadao 抄到 db 开头的列中。
 */
@DatabaseTable(tableName = "apk_download_info")
public class ApkDownloadInfo extends BaseDownloadInfo implements Parcelable {

    /**
     * 游戏ID，即下载的标识
     */
    @DatabaseField(id = true)
    public String gameId;

    @DatabaseField
    public String packageName;

    @DatabaseField
    public String appName;

    @DatabaseField
    public String iconUrl;

    /**
     * 服务器上的版本号，高于本机安装的版本时可更新
     */
    @DatabaseField
    public String innerVersion;

    @DatabaseField
    public String dbUrl;

    @DatabaseField
    public String dbSaveDir;

    @DatabaseField
    public String dbSaveName;

    @DatabaseField
    public int dbState;

    @DatabaseField
    public long dbDSize;

    @DatabaseField
    public long dbFSize;

    /**
     * 下载统计信息，不存库
     */
    public CollectDownloadInfo collectInfo;

    public ApkDownloadInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 先写父类字段，Parcel 构造时先读父类
        super.writeToParcel(dest, flags);
        dest.writeString(this.gameId);
        dest.writeString(this.packageName);
        dest.writeString(this.appName);
        dest.writeString(this.iconUrl);
        dest.writeString(this.innerVersion);
        dest.writeParcelable(this.collectInfo, flags);
    }

    protected ApkDownloadInfo(Parcel in) {
        super(in);
        this.gameId = in.readString();
        this.packageName = in.readString();
        this.appName = in.readString();
        this.iconUrl = in.readString();
        this.innerVersion = in.readString();
        this.collectInfo = in.readParcelable(CollectDownloadInfo.class.getClassLoader());
    }

    public static final Creator<ApkDownloadInfo> CREATOR = new Creator<ApkDownloadInfo>() {
        @Override
        public ApkDownloadInfo createFromParcel(Parcel source) {
            return new ApkDownloadInfo(source);
        }

        @Override
        public ApkDownloadInfo[] newArray(int size) {
            return new ApkDownloadInfo[size];
        }
    };
}
