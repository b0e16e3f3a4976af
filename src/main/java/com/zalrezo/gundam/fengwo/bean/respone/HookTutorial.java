/*
 * Holds a hook tutorial (title, description, help URL, hook type, ids) and its list of ImgListBean
 * resources, and parcels both. writeToParcel and the constructor start with the two ints and then
 * the strings, an order that differs from the field declarations but is the same on both sides.
 * The image list goes last through the generic list methods. ImgListBean is nested and parcels its
 * own five fields the same way.
 */
package com.zalrezo.gundam.fengwo.bean.respone;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class HookTutorial implements Parcelable {
	public String Title;//标题
	public String Description;//描述
	public String ContentUrl;//内容帮助地址
	public String CreateTime;
	public String HookType;//挂机类型
	public int GameId;
	public int Id;
	/**
	 * Unlike the other fields, this one is lowercase, so Gson maps it from the JSON key "imgList"
	 * exactly.
	 */
	public List<ImgListBean> imgList;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.Id);
		dest.writeInt(this.GameId);
		dest.writeString(this.HookType);
		dest.writeString(this.Title);
		dest.writeString(this.Description);
		dest.writeString(this.ContentUrl);
		dest.writeString(this.CreateTime);
		// writeList records each ImgListBean with its class name, and readList in the constructor
		// resolves that name with the ImgListBean class loader.
		dest.writeList(this.imgList);
	}

	public HookTutorial() {
	}

	protected HookTutorial(Parcel in) {
		this.Id = in.readInt();
		this.GameId = in.readInt();
		this.HookType = in.readString();
		this.Title = in.readString();
		this.Description = in.readString();
		this.ContentUrl = in.readString();
		this.CreateTime = in.readString();
		// readList fills an existing list, so one is created first. A null imgList on the writing
		// side becomes an empty list after reading.
		this.imgList = new ArrayList<ImgListBean>();
		in.readList(this.imgList, ImgListBean.class.getClassLoader());
	}

	public static final Creator<HookTutorial> CREATOR = new Creator<HookTutorial>() {
		@Override
		public HookTutorial createFromParcel(Parcel source) {
			return new HookTutorial(source);
		}

		@Override
		public HookTutorial[] newArray(int size) {
			return new HookTutorial[size];
		}
	};


	/**
	 * One image or resource entry of a tutorial. It is static, so it can be created without an
	 * enclosing HookTutorial, as its own CREATOR does.
	 */
	public static class ImgListBean implements Parcelable {
		public int Id;
		public int ResType;
		public String ResUrl;
		public int ObjId;
		public String CreateTime;

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// The order here is int, int, String, int, String, and the constructor below reads the
			// same sequence. Mixing int and String slots misaligns every later value.
			dest.writeInt(this.Id);
			dest.writeInt(this.ResType);
			dest.writeString(this.ResUrl);
			dest.writeInt(this.ObjId);
			dest.writeString(this.CreateTime);
		}

		public ImgListBean() {
		}

		protected ImgListBean(Parcel in) {
			this.Id = in.readInt();
			this.ResType = in.readInt();
			this.ResUrl = in.readString();
			this.ObjId = in.readInt();
			this.CreateTime = in.readString();
		}

		public static final Creator<ImgListBean> CREATOR = new Creator<ImgListBean>() {
			@Override
			public ImgListBean createFromParcel(Parcel source) {
				return new ImgListBean(source);
			}

			@Override
			public ImgListBean[] newArray(int size) {
				return new ImgListBean[size];
			}
		};
	}
}
