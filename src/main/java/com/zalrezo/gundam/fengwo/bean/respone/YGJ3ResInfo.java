/*
 * Carries a list of notice entries with paging data and a Notices object, so the result can be
 * passed between Android components in a Parcel. Gson fills the fields from JSON. writeToParcel
 * and the protected Parcel constructor handle the fields in one fixed order: list, pages, notices.
 * CREATOR sends every Parcel read to that constructor.
 */
package com.zalrezo.gundam.fengwo.bean.respone;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.gundam.fengwo.bean.Notices;
import com.zalrezo.gundam.fengwo.bean.YGJ3NoticeInfo;
import com.zalrezo.gundam.model.PageInfo;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class YGJ3ResInfo implements Parcelable {


    public YGJ3ResInfo() {
    }

    /**
     * Gson accepts either the lower-case or the capitalised JSON key for each of these fields, and
     * uses the first name when it writes JSON.
     */
    @SerializedName(value = "rdata", alternate = "Rdata")
    public List<YGJ3NoticeInfo> rdata;
    @SerializedName(value = "pages", alternate = "Pages")
    public PageInfo pages;
    @SerializedName(value = "notices", alternate = "Notices")
    public Notices notices;


    public static final Parcelable.Creator<YGJ3ResInfo> CREATOR = new Parcelable.Creator<YGJ3ResInfo>() {
        @Override
        public YGJ3ResInfo createFromParcel(Parcel source) {
            return new YGJ3ResInfo(source);
        }

        @Override
        public YGJ3ResInfo[] newArray(int size) {
            return new YGJ3ResInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.rdata);
        dest.writeParcelable(this.pages, flags);
        dest.writeParcelable(this.notices, flags);
    }

    protected YGJ3ResInfo(Parcel in) {
        // readList adds into an existing list, so one is created first. A null rdata written with
        // writeList therefore comes back as an empty list, not null.
        this.rdata = new ArrayList<YGJ3NoticeInfo>();
        in.readList(this.rdata, YGJ3NoticeInfo.class.getClassLoader());
        this.pages = in.readParcelable(PageInfo.class.getClassLoader());
        this.notices = in.readParcelable(Notices.class.getClassLoader());
    }
}
