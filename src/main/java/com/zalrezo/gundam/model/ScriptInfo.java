/*
 * Serializable record describing one script: a long id, name, int status, path and icon, each with
 * a plain getter and setter.
 */
package com.zalrezo.gundam.model;

import java.io.Serializable;

public class ScriptInfo implements Serializable {
	/**
	 * The fields are package-private, so classes in this package can read them directly as well as
	 * through the accessors.
	 */
	long ScriptID;
	String ScriptName;
	int Status;
	String ScriptPath;
	String ScriptIco;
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
 
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public String getScriptPath() {
		return ScriptPath;
	}
	public void setScriptPath(String scriptPath) {
		ScriptPath = scriptPath;
	}
	public String getScriptIco() {
		return ScriptIco;
	}
	public void setScriptIco(String scriptIco) {
		ScriptIco = scriptIco;
	}
	

}
