/*
 * Parcelable search result bundle holding five lists (app market games, twitter items, topics,
 * users and auto-play games) plus paging info. writeToParcel and the Parcel constructor must stay
 * in step, and CREATOR is what Android uses to rebuild an instance from a Parcel.
 */
package com.zalrezo.gundam.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.gundam.fengwo.bean.respone.AppMarketGameList;

import java.util.ArrayList;
import java.util.List;

/**
 * @类描述：推荐帖子，用户，游戏信息
 */
public class SearchResultTotalInfo implements Parcelable {

	private List<AppMarketGameList> wgGameList;
	private List<TwitterInfo> rdata;
	private List<TopicInfo> TopicList;
	private List<UserInfo> UserList;
	public List<AuthorSendGameResultInfo> AutoPlayGames;
	private PageInfo pages;

	/**
	 * getGameList and setGameList map onto the wgGameList field.
	 */
	public List<AppMarketGameList> getGameList() {
		return wgGameList;
	}

	public void setGameList(List<AppMarketGameList> gameList) {
		this.wgGameList = gameList;
	}

	public List<TwitterInfo> getRdata() {
		return rdata;
	}

	public void setRdata(List<TwitterInfo> rdata) {
		this.rdata = rdata;
	}

	public PageInfo getPages() {
		return pages;
	}

	public void setPages(PageInfo pages) {
		this.pages = pages;
	}

	public List<TopicInfo> getTopicList() {
		return TopicList;
	}

	public void setTopicList(List<TopicInfo> topicList) {
		TopicList = topicList;
	}

	public List<UserInfo> getUserList() {
		return UserList;
	}

	public void setUserList(List<UserInfo> userList) {
		UserList = userList;
	}

	public SearchResultTotalInfo() {
		super();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the five lists and then pages. SearchResultTotalInfo(Parcel) must read them in the
	 * same order. List elements must be types writeList can handle, or it throws at runtime.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// rdata is written first even though wgGameList is declared first; the constructor follows
		// this write order, not the field order.
		dest.writeList(this.rdata);
		dest.writeList(this.TopicList);
		dest.writeList(this.UserList);
		dest.writeList(this.AutoPlayGames);
		dest.writeList(this.wgGameList);
		// Needs PageInfo to be Parcelable; a null pages is written as null and read back as null.
		dest.writeParcelable(this.pages, flags);
	}

	/**
	 * Each list is allocated before readList fills it, so a list that was null when written comes
	 * back as an empty ArrayList, not null.
	 */
	protected SearchResultTotalInfo(Parcel in) {
		this.rdata = new ArrayList<TwitterInfo>();
		in.readList(this.rdata, TwitterInfo.class.getClassLoader());
		this.TopicList = new ArrayList<TopicInfo>();
		in.readList(this.TopicList, TopicInfo.class.getClassLoader());
		this.UserList = new ArrayList<UserInfo>();
		in.readList(this.UserList, UserInfo.class.getClassLoader());
		this.AutoPlayGames = new ArrayList<AuthorSendGameResultInfo>();
		in.readList(this.AutoPlayGames, AuthorSendGameResultInfo.class.getClassLoader());
		this.wgGameList = new ArrayList<AppMarketGameList>();
		in.readList(this.wgGameList, AppMarketGameList.class.getClassLoader());
		// Read last because writeToParcel writes it last.
		this.pages = in.readParcelable(PageInfo.class.getClassLoader());
	}

	public static final Creator<SearchResultTotalInfo> CREATOR = new Creator<SearchResultTotalInfo>() {
		@Override
		public SearchResultTotalInfo createFromParcel(Parcel source) {
			return new SearchResultTotalInfo(source);
		}

		@Override
		public SearchResultTotalInfo[] newArray(int size) {
			return new SearchResultTotalInfo[size];
		}
	};
}
