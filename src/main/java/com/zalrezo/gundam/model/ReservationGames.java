/*
 * Parcelable bundle of three lists: reservation entries, TouTiao_2 items and auto-play games. The
 * Parcel constructor reads them back in the order writeToParcel writes them.
 */
package com.zalrezo.gundam.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.gundam.fengwo.bean.LevelingGameInfo;
import com.zalrezo.gundam.fengwo.bean.ReservationInfo;
import com.zalrezo.gundam.fengwo.bean.TouTiao;

import java.util.ArrayList;
import java.util.List;

public class ReservationGames implements Parcelable{

	public List<ReservationInfo> Games;
	public List<TouTiao> TouTiao_2;
	public List<LevelingGameInfo> AutoPlayGames;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(Games);
		// Written as a typed list, so it must be read with createTypedArrayList(TouTiao.CREATOR),
		// as the constructor does.
		dest.writeTypedList(TouTiao_2);
		dest.writeList(AutoPlayGames);
	}

	public static final Parcelable.Creator<ReservationGames> CREATOR = new Parcelable.Creator<ReservationGames>() {
		@Override
		public ReservationGames createFromParcel(Parcel source) {
			return new ReservationGames(source);
		}

		@Override
		public ReservationGames[] newArray(int size) {
			return new ReservationGames[size];
		}
	};

	public ReservationGames() {
	}

	protected ReservationGames(Parcel in) {
		// Allocated before readList fills it, so a Games list written as null comes back as an
		// empty ArrayList, while a null TouTiao_2 comes back null.
		this.Games = new ArrayList<ReservationInfo>();
		in.readList(this.Games, ReservationInfo.class.getClassLoader());
		this.TouTiao_2 = in.createTypedArrayList(TouTiao.CREATOR);
		this.AutoPlayGames = new ArrayList<LevelingGameInfo>();
		in.readList(this.AutoPlayGames, LevelingGameInfo.class.getClassLoader());
	}
}
