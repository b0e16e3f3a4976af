/*
 * Advert entry with a name, an image URL, a command and its arguments, an ID and an int position;
 * each string field has a getter and a setter.
 */
package com.zalrezo.gundam.fengwo.bean.respone;

public class AppMarketTopInfo {
	private String AdName;
	private String ImgUrl;
	private String ExecCommand;
	private String ExecArgs;
	private String Id;
	/**
	 * AdPosition has no getter or setter, so it can only be set or read by reflection.
	 */
	private int AdPosition;
	public String getAdName() {
		return AdName;
	}
	public void setAdName(String adName) {
		AdName = adName;
	}
	public String getImgUrl() {
		return ImgUrl;
	}
	public void setImgUrl(String imgUrl) {
		ImgUrl = imgUrl;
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
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
}
