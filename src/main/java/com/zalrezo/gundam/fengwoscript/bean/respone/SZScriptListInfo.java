/*
 * Parcelable page of a script list: the script entries, the paging info, a notices object and a
 * topic news-flash object. writeToParcel and the Parcel constructor move the four fields in one
 * fixed order. Each nested object is rebuilt through its own CREATOR or class loader.
 */
package com.zalrezo.gundam.fengwoscript.bean.respone;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.gundam.fengwo.bean.ScriptListSportYgjInfo;
import com.zalrezo.gundam.fengwo.bean.respone.ScriptListAdinfo;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.zalrezo.gundam.model.PageInfo;

import java.util.List;

public class SZScriptListInfo implements Parcelable {

    /**
     * 脚本集合
     */
    public List<SZScriptInfo> rdata;

    /**
     * 页码
     */
    public PageInfo pages;

    public ScriptListSportYgjInfo notices;

    public ScriptListAdinfo TopicNewsFlash;

    public SZScriptListInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must stay list, pages, notices, TopicNewsFlash to match the Parcel
        // constructor. A null list is written as a marker that createTypedArrayList reads back as
        // null.
        dest.writeTypedList(this.rdata);
        dest.writeParcelable(this.pages, flags);
        dest.writeParcelable(this.notices, flags);
        dest.writeParcelable(this.TopicNewsFlash, flags);
    }

    protected SZScriptListInfo(Parcel in) {
        this.rdata = in.createTypedArrayList(SZScriptInfo.CREATOR);
        // Each readParcelable gets the class loader of the expected type so the nested class can
        // be found while unparcelling. The list entries are rebuilt through SZScriptInfo.CREATOR.
        this.pages = in.readParcelable(PageInfo.class.getClassLoader());
        this.notices = in.readParcelable(ScriptListSportYgjInfo.class.getClassLoader());
        this.TopicNewsFlash = in.readParcelable(ScriptListAdinfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<SZScriptListInfo> CREATOR = new Parcelable.Creator<SZScriptListInfo>() {
        @Override
        public SZScriptListInfo createFromParcel(Parcel source) {
            return new SZScriptListInfo(source);
        }

        @Override
        public SZScriptListInfo[] newArray(int size) {
            return new SZScriptListInfo[size];
        }
    };
}
