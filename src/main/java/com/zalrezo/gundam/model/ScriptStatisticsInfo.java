/*
 * Serializable statistics row for one script in one game: user, script and game ids and names, an
 * id string, three long activity counts, a day count, a time string and the script version. Every
 * field has a plain getter and setter.
 */
package com.zalrezo.gundam.model;

import java.io.Serializable;

public class ScriptStatisticsInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	private long UserID;
	private long ScriptID;
	private String ScriptName;
	private long GameID;
	private String GameName;
	private String OnlyID;
	/**
	 * The three Living counters are long, so large totals fit without int overflow; each is 0
	 * until set.
	 */
	private long AllLiving;
	private long NewLiving;
	private long DayLiving;
	private int DayCount;
	private String DTime;
	private String ScriptVersion;
	public long getDayLiving() {
		return DayLiving;
	}
	public void setDayLiving(long dayLiving) {
		DayLiving = dayLiving;
	}
	public long getUserID() {
		return UserID;
	}
	public void setUserID(long userID) {
		UserID = userID;
	}
	public long getScriptID() {
		return ScriptID;
	}
	public void setScriptID(long scriptID) {
		ScriptID = scriptID;
	}
	public String getScriptName() {
		return ScriptName;
	}
	public void setScriptName(String scriptName) {
		ScriptName = scriptName;
	}
	public String getOnlyID() {
		return OnlyID;
	}
	public void setOnlyID(String onlyID) {
		OnlyID = onlyID;
	}
	public long getAllLiving() {
		return AllLiving;
	}
	public void setAllLiving(long allLiving) {
		AllLiving = allLiving;
	}
	public long getNewLiving() {
		return NewLiving;
	}
	public void setNewLiving(long newLiving) {
		NewLiving = newLiving;
	}
	public String getDTime() {
		return DTime;
	}
	public void setDTime(String dTime) {
		DTime = dTime;
	}
	/**
	 * Static accessor for the fixed serialVersionUID, 1L. Keeping that value unchanged lets
	 * instances serialised earlier still deserialise.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getScriptVersion() {
		return ScriptVersion;
	}
	public void setScriptVersion(String scriptVersion) {
		ScriptVersion = scriptVersion;
	}
	public long getGameID() {
		return GameID;
	}
	public void setGameID(long gameID) {
		GameID = gameID;
	}
	public String getGameName() {
		return GameName;
	}
	public void setGameName(String gameName) {
		GameName = gameName;
	}
	public int getDayCount() {
		return DayCount;
	}
	/**
	 * Stores the parameter DCount into DayCount; the different name has no effect.
	 */
	public void setDayCount(int DCount) {
		this.DayCount = DCount;
	}

}
