/*
 * Serializable record of a script run id (SID) that also captures a session id.
 */
package com.zalrezo.gundam.model;

import com.zalrezo.gundam.manager.LoginManager;

import java.io.Serializable;

public class ScriptRunResultInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	private long SID;
	private String SessionId;

	/**
	 * Reads the session id from the LoginManager singleton at construction, so each instance keeps
	 * the session that was current when it was created.
	 */
	public ScriptRunResultInfo(){
		SessionId = LoginManager.getInstance().getSessionId();
	}
	public long getSID() {
		return SID;
	}

	public void setSID(long sID) {
		SID = sID;
	}

}
