package com.zalrezo.gundam.vip.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.gundam.fengwo.bean.TipInfo;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;

import java.util.List;

/**
 * 脚本运行权限的查询结果(GetRunPerm): 运行权限、脚本信息、会员提示和脚本详情页的广告
 */
public class VipAdResultInfo implements Parcelable {

    /**
     * 运行权限
     */
    public VipRunPermInfo RunPerm;

    /**
     * 脚本的最新信息
     */
    public SZScriptInfo ScriptInfo;

    /**
     * 引导图提示, 可为 null
     */
    public TipInfo TipInfo;

    /**
     * 是否显示会员按钮文字, 文字由 BtnType 决定
     */
    public boolean IsShowMsg;

    public int BtnType;

    /**
     * 每次可试用的秒数, 0 表示不能试用
     */
    public int EachTryTime;

    public boolean IsBindPhone;

    public boolean IsTmpAccount;

    /**
     * 是否已领过体验卡
     */
    public boolean IsReceiveCard;

    /**
     * 给用户看的提示(如被踢时的原因)
     */
    public String Msg;

    /**
     * 脚本详情页的广告
     */
    public List<AdInfoEntity> AdInfo;

    public VipAdResultInfo() {
    }

    protected VipAdResultInfo(Parcel in) {
        this.RunPerm = in.readParcelable(VipRunPermInfo.class.getClassLoader());
        this.ScriptInfo = in.readParcelable(SZScriptInfo.class.getClassLoader());
        this.TipInfo = in.readParcelable(com.zalrezo.gundam.fengwo.bean.TipInfo.class.getClassLoader());
        this.IsShowMsg = in.readByte() != 0;
        this.BtnType = in.readInt();
        this.EachTryTime = in.readInt();
        this.IsBindPhone = in.readByte() != 0;
        this.IsTmpAccount = in.readByte() != 0;
        this.IsReceiveCard = in.readByte() != 0;
        this.Msg = in.readString();
        this.AdInfo = in.createTypedArrayList(AdInfoEntity.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.RunPerm, flags);
        dest.writeParcelable(this.ScriptInfo, flags);
        dest.writeParcelable(this.TipInfo, flags);
        dest.writeByte(this.IsShowMsg ? (byte) 1 : (byte) 0);
        dest.writeInt(this.BtnType);
        dest.writeInt(this.EachTryTime);
        dest.writeByte(this.IsBindPhone ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsTmpAccount ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsReceiveCard ? (byte) 1 : (byte) 0);
        dest.writeString(this.Msg);
        dest.writeTypedList(this.AdInfo);
    }

    public static final Parcelable.Creator<VipAdResultInfo> CREATOR = new Parcelable.Creator<VipAdResultInfo>() {
        @Override
        public VipAdResultInfo createFromParcel(Parcel source) {
            return new VipAdResultInfo(source);
        }

        @Override
        public VipAdResultInfo[] newArray(int size) {
            return new VipAdResultInfo[size];
        }
    };

    /**
     * 一条广告: 图片和点击时执行的命令(与 AdBaseInfo 的 Command、CommandArgs 相同)
     */
    public static class AdInfoEntity implements Parcelable {

        public String Title;

        public String ImgUrl;

        public String Command;

        public String CommandArgs;

        public AdInfoEntity() {
        }

        protected AdInfoEntity(Parcel in) {
            this.Title = in.readString();
            this.ImgUrl = in.readString();
            this.Command = in.readString();
            this.CommandArgs = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.Title);
            dest.writeString(this.ImgUrl);
            dest.writeString(this.Command);
            dest.writeString(this.CommandArgs);
        }

        public static final Parcelable.Creator<AdInfoEntity> CREATOR = new Parcelable.Creator<AdInfoEntity>() {
            @Override
            public AdInfoEntity createFromParcel(Parcel source) {
                return new AdInfoEntity(source);
            }

            @Override
            public AdInfoEntity[] newArray(int size) {
                return new AdInfoEntity[size];
            }
        };
    }
}
