/*
 * Java front end to a native statistics library. A static block loads the library from the path
 * Common supplies when the class first initializes. A lazily created singleton then forwards each
 * public call to the matching native method and returns its int result unchanged.
 */
package garvalix;

import com.qicloud.sdk.common.Common;

public class QCSTATAgent{
	
	static {
		// Runs once during class initialization; if loading throws, the class cannot be
		// initialized and no method here is usable.
		System.load(Common.getJniLibs_state());
	}
	
	private static QCSTATAgent instance = null;
	
	public static QCSTATAgent getInstance()
	{
		if(instance == null)
		{
			instance =  new QCSTATAgent();
		}
		
		return instance;
	}
	
	public int Init(String deviceid, String productname, 
			String productver,	String platform, int reportinterval)
	{
		return QCSInit(deviceid, productname, productver, platform, reportinterval);
	}
	
	public int UnInit()
	{
		return QCSUninit();
	}
	
	public int TrackEvent(String keyname)
	{
		return QCSTrackEvent(keyname);
	}
	
	/**
	 * jsoninfo is handed to native code as a plain string, with no JSON parsing on the Java side.
	 */
	public int AddStat(String keyname, String jsoninfo)
	{
		return QCSAddStat(keyname, jsoninfo);
	}
	
	private native int QCSInit(String deviceid, String productname, 
								String productver, String platform, int reportinterval);
	private native int QCSUninit();
	
	private native int QCSTrackEvent(String keyname);
	private native int QCSAddStat(String keyname, String jsoninfo);		
}
