/*
 * Plain Serializable bean for one module's on/off record: its name, icon, version in use, an int
 * open flag and a last-update time kept as a string.
 */
package com.zalrezo.gundam.model;

import java.io.Serializable;

public class OnOffSetResult implements Serializable {
	private String ModuleName;
	private String ModuleIco;
	private String UseVersion;
	/**
	 * Held as an int rather than a boolean, so callers compare it against numeric codes; it is 0
	 * until set.
	 */
	private int IfOpen;
	private String LastUpdateTime;
	public String getModuleName() {
		return ModuleName;
	}
	public void setModuleName(String moduleName) {
		ModuleName = moduleName;
	}
	public String getModuleIco() {
		return ModuleIco;
	}
	public void setModuleIco(String moduleIco) {
		ModuleIco = moduleIco;
	}
	public String getUseVersion() {
		return UseVersion;
	}
	public void setUseVersion(String useVersion) {
		UseVersion = useVersion;
	}
	public int getIfOpen() {
		return IfOpen;
	}
	public void setIfOpen(int ifOpen) {
		IfOpen = ifOpen;
	}
	public String getLastUpdateTime() {
		return LastUpdateTime;
	}
	public void setLastUpdateTime(String lastUpdateTime) {
		LastUpdateTime = lastUpdateTime;
	}
	

}
