/*
 * Response holder grouping a HookTutorial, a list of YDLChannelsInfo entries and a
 * CloudHookChooseGameInfo, passable between Android components as a Parcelable. The three values
 * are written and read back in the same order: tutorial, list, game.
 */
package com.zalrezo.gundam.fengwo.bean.respone;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.gundam.fengwo.bean.CloudHookChooseGameInfo;
import com.zalrezo.gundam.fengwo.bean.YDLChannelsInfo;

import java.util.ArrayList;
import java.util.List;

public class ChannelsV2Info implements Parcelable {


   public HookTutorial HookTutorial;
    public List<YDLChannelsInfo> RData;
    public CloudHookChooseGameInfo GameInfo;





    public ChannelsV2Info() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.HookTutorial, flags);
        dest.writeList(this.RData);
        dest.writeParcelable(this.GameInfo, flags);
    }

    protected ChannelsV2Info(Parcel in) {
        // The class name is written out in full because the field called HookTutorial hides the
        // type of the same name inside this class.
        this.HookTutorial = in.readParcelable(com.zalrezo.gundam.fengwo.bean.respone.HookTutorial.class.getClassLoader());
        // readList adds into an existing list, so a fresh ArrayList is created first; a null list
        // written by writeList therefore comes back empty, not null.
        this.RData = new ArrayList<>();
        in.readList(this.RData, YDLChannelsInfo.class.getClassLoader());
        this.GameInfo = in.readParcelable(CloudHookChooseGameInfo.class.getClassLoader());
    }

    public static final Creator<ChannelsV2Info> CREATOR = new Creator<ChannelsV2Info>() {
        @Override
        public ChannelsV2Info createFromParcel(Parcel source) {
            return new ChannelsV2Info(source);
        }

        @Override
        public ChannelsV2Info[] newArray(int size) {
            return new ChannelsV2Info[size];
        }
    };
}
