/*
 * Holds a topic's ID, name, command and argument strings, plus a list of Gameinfo, behind plain
 * getters and setters.
 */
package com.zalrezo.gundam.fengwo.bean;

import java.util.ArrayList;

public  class GameSpecialTopcs {
	private String Id;
	private String ExecCommand;
	private String ExecArgs;
	private String STName;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	/**
	 * Starts as an empty list, so getGameList returns non-null until setGameList stores another
	 * reference, which it keeps without copying.
	 */
	private ArrayList<Gameinfo> GameList=new ArrayList<>();

	public ArrayList<Gameinfo> getGameList() {
		return GameList;
	}

	public void setGameList(ArrayList<Gameinfo> gameList) {
		GameList = gameList;
	}

	public String getSTName() {
		return STName;
	}

	public void setSTName(String STName) {
		this.STName = STName;
	}

	public String getExecCommand() {
		return ExecCommand;
	}

	public void setExecCommand(String execCommand) {
		ExecCommand = execCommand;
	}

	public String getExecArgs() {
		return ExecArgs;
	}

	public void setExecArgs(String execArgs) {
		ExecArgs = execArgs;
	}
	
}
