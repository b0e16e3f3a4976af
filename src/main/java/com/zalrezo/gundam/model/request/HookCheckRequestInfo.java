/*
 * Public fields added to the map that getParams builds. AgreeSGBPay starts at 1, and IsPersistence
 * goes out as true or false.
 */
package com.zalrezo.gundam.model.request;

public class HookCheckRequestInfo extends BaseMapRequestInfo {
	public int AgreeSGBPay = 1;
	
	public long UserId;
	
	public String UserName;
	
	public long ScriptID;
	
	public long OrderId;
	
	public String OnlyID;

	/**脚本参数*/
	public String ScriptSettingInfo;

	public String CardNum;

	public boolean IsPersistence;


}
