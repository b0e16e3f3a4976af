/*
 * Plain public fields for a flash item's titles, image URL, command and arguments.
 */
package com.zalrezo.gundam.model;

public class TopicNewsFlash {
	
	public String Title;
	
    public String SubTitle;
	
	public String ImgUrl;
	
	public String ExecCommand;
	
	public String ExecArgs;

}
