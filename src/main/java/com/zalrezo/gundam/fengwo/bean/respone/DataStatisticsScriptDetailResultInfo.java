/*
 * Holds one page of script detail statistics that Gson parses from JSON: a list of
 * DataStatisticsScriptDetailInfo items plus paging data in PageInfo. It also implements Parcelable
 * so the page can move between Android components. writeToParcel writes the list and then the page
 * info, and the Parcel constructor reads them back in that same order, so the two methods must
 * always change together.
 */
package com.zalrezo.gundam.fengwo.bean.respone;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.gundam.fengwo.bean.DataStatisticsScriptDetailInfo;
import com.zalrezo.gundam.model.PageInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataStatisticsScriptDetailResultInfo implements Parcelable {

    /**
     * Gson accepts either the lowercase or the capitalised key when reading, and writes the first
     * name when serialising.
     */
    @SerializedName(value = "rdata", alternate = "RData")
    public List<DataStatisticsScriptDetailInfo> RData;
    @SerializedName(value = "pages", alternate = "Pages")
    public PageInfo Pages;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList stores no class names, so the reader has to supply
        // DataStatisticsScriptDetailInfo.CREATOR. A null list goes out as a marker and is read
        // back as null.
        dest.writeTypedList(RData);
        dest.writeParcelable(this.Pages, flags);
    }

    public DataStatisticsScriptDetailResultInfo() {
    }

    protected DataStatisticsScriptDetailResultInfo(Parcel in) {
        this.RData = in.createTypedArrayList(DataStatisticsScriptDetailInfo.CREATOR);
        this.Pages = in.readParcelable(PageInfo.class.getClassLoader());
    }

    public static final Creator<DataStatisticsScriptDetailResultInfo> CREATOR = new Creator<DataStatisticsScriptDetailResultInfo>() {
        @Override
        public DataStatisticsScriptDetailResultInfo createFromParcel(Parcel source) {
            return new DataStatisticsScriptDetailResultInfo(source);
        }

        @Override
        public DataStatisticsScriptDetailResultInfo[] newArray(int size) {
            return new DataStatisticsScriptDetailResultInfo[size];
        }
    };
}
