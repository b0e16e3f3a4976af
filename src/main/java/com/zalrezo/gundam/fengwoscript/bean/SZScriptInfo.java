/*
 * Holds one script's data as it moves between JSON, an ORMLite table and Android parcels. Gson
 * fills the public fields, with TwitterID also accepting several alternate key spellings. ORMLite
 * stores only the @DatabaseField members, keyed by ScriptID. writeToParcel and the Parcel
 * constructor move every field across activities or services in one fixed order.
 */
package com.zalrezo.gundam.fengwoscript.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

import java.util.List;

public class SZScriptInfo implements Parcelable {

    public String          LikesStr;

    public int             Likes      = 0;
    public int             IfLike     = 0;
    public int             IfTread    = 0;

    public float           ScriptScort;

    public List<String>    Tags;

    public String          ScriptAuthorName = "";
    /** 脚本的ID */
    @DatabaseField(id = true)
    public long            ScriptID;
    @DatabaseField
    public String          ScriptName;      // 脚本名称
    @DatabaseField
    public int             Status;         // 脚本校验结果标志
    @DatabaseField
    public String          ScriptPath;          // 脚本下载保存地址
    @DatabaseField
    public String          ScriptIco;         // 脚本图标
    @DatabaseField
    public String          UpdateTime;         // 更新时间
    @DatabaseField
    public int             IsEncrypt;        // 是否加密
    @DatabaseField
    public String          EncryptKey;      // 加密密钥
    @DatabaseField
    public int               IsVip;    //是否是VIP脚本
    /**
     * 星级
     */
    @DatabaseField
    public float           StarLevel;
    @DatabaseField
    public int IsRunLast;
    /**
     * 脚本全局唯一ID
     */
    @DatabaseField
    public String          OnlyID;
    /**
     * 脚本的作者ID
     */
    @DatabaseField
    public long            ScriptAuthor;

    @DatabaseField
    public String          ScriptVersion;
    public String          ScriptSetting;

    @DatabaseField
    public boolean         SportYGJ;
    @DatabaseField
    public boolean         SportXBY;


    /**
     * Gson reads any of the listed spellings into this field but always writes it under the key
     * TwitterID.
     */
    @DatabaseField
    @SerializedName(value = "TwitterID", alternate = { "TwitterId", "Twitterid", "twitterid" })
    public long            TwitterID;

    /**
     * ORMLite builds rows through this no-argument constructor, so it must remain even though it
     * does nothing.
     */
    public SZScriptInfo() {
    }

    /**
     * IsPurchased and NewEncryptKey are not columns, so they survive parcelling but not a save and
     * reload through the database.
     */
    public boolean IsPurchased;

    public String NewEncryptKey;

    /**
     * Fields are read in exactly the order writeToParcel writes them, which is not declaration
     * order; a field added to one method must be added at the same position in the other, or every
     * later value is read from the wrong bytes.
     */
    protected SZScriptInfo(Parcel in) {
        this.LikesStr = in.readString();
        this.Likes = in.readInt();
        this.IfLike = in.readInt();
        this.IfTread = in.readInt();
        this.ScriptScort = in.readFloat();
        this.ScriptAuthorName = in.readString();
        // A null Tags list is written as a null marker and comes back null, not as an empty list.
        this.Tags = in.createStringArrayList();
        this.ScriptID = in.readLong();
        this.ScriptName = in.readString();
        this.Status = in.readInt();
        this.ScriptPath = in.readString();
        this.ScriptIco = in.readString();
        this.IsEncrypt = in.readInt();
        this.EncryptKey = in.readString();
        this.IsVip = in.readInt();
        this.StarLevel = in.readFloat();
        this.IsRunLast = in.readInt();
        this.OnlyID = in.readString();
        this.ScriptAuthor = in.readLong();
        this.ScriptVersion = in.readString();
        this.UpdateTime = in.readString();
        // Booleans travel as one byte, 1 for true and 0 for false, and any non-zero byte reads as
        // true.
        this.SportYGJ = in.readByte() != 0;
        this.SportXBY = in.readByte() != 0;
        this.TwitterID = in.readLong();
        this.ScriptSetting = in.readString();
        this.NewEncryptKey = in.readString();
        this.IsPurchased = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.LikesStr);
        dest.writeInt(this.Likes);
        dest.writeInt(this.IfLike);
        dest.writeInt(this.IfTread);
        dest.writeFloat(this.ScriptScort);
        dest.writeString(this.ScriptAuthorName);
        dest.writeStringList(this.Tags);
        dest.writeLong(this.ScriptID);
        dest.writeString(this.ScriptName);
        dest.writeInt(this.Status);
        dest.writeString(this.ScriptPath);
        dest.writeString(this.ScriptIco);
        dest.writeInt(this.IsEncrypt);
        dest.writeString(this.EncryptKey);
        dest.writeInt(this.IsVip);
        dest.writeFloat(this.StarLevel);
        dest.writeInt(this.IsRunLast);
        dest.writeString(this.OnlyID);
        dest.writeLong(this.ScriptAuthor);
        dest.writeString(this.ScriptVersion);
        dest.writeString(this.UpdateTime);
        dest.writeByte(this.SportYGJ ? (byte) 1 : (byte) 0);
        dest.writeByte(this.SportXBY ? (byte) 1 : (byte) 0);
        dest.writeLong(this.TwitterID);
        dest.writeString(this.ScriptSetting);
        dest.writeString(this.NewEncryptKey);
        dest.writeByte(this.IsPurchased ? (byte) 1 : (byte) 0);
    }

    /**
     * The framework finds this static CREATOR by name to rebuild instances; newArray only
     * allocates an array of null slots.
     */
    public static final Parcelable.Creator<SZScriptInfo> CREATOR = new Parcelable.Creator<SZScriptInfo>() {
        @Override
        public SZScriptInfo createFromParcel(Parcel source) {
            return new SZScriptInfo(source);
        }

        @Override
        public SZScriptInfo[] newArray(int size) {
            return new SZScriptInfo[size];
        }
    };
}
