package garvalix;

import android.app.Activity;
import android.content.Context;

import com.qicloud.sdk.common.DataCenter;
import com.qicloud.sdk.common.SharedPreferencesUtil;

/**
 * Facade over the QICloud_Http singleton; getLastActionTime and storeVideo are the only methods
 * that bypass it.
 */
public class QCInterface {

	private static QCInterface instance;

	/**
	 * Created on the first call and reused afterwards.
	 */
	public static QCInterface getInstance() {
		if (instance == null) {
			instance = new QCInterface();
		}
		return instance;
	}

	/**
	 * 设置调试模式
	 */
	public void setDebug(boolean isDebug){
		QICloud_Http.getInstance().setDebug(isDebug);
	}
	
	/**
	 * 初始化
	 * @param callback 初始化结果回调
	 */
	public void init(String keyID, String UID, Context act,QCIListener callback) {
		// The result arrives through callback.initResult, whose session id is what closeApp and
		// attachApp expect.
		QICloud_Http.getInstance().init(keyID,UID,act,callback);
	}

	/**
	 * Start your application.
	 * 
	 * @param packageName
	 *            The package name of your application.
	 * @param QCIDefinition_
	 *            Video definition.
	 * @param callbackEvnet
	 *            The callback to get notified about the event about f.ex
	 *            audio/video delay.
	 * 
	 */
	public void startApp(boolean isTV, String packageName, FengWooPlugin plugin,QCIDefinition QCIDefinition_, String callback,
			boolean isUP,boolean play,Activity mAct,CallbackEvent callbackEvnet) {
		QICloud_Http.getInstance().startApp_http(isTV, packageName, plugin,QCIDefinition_, callback,  isUP,play, mAct, callbackEvnet);
	}

	/**
	 * Stop the application.
	 * 
	 * @param sessionId  See {@link QCIListener#initResult}. The session ID which identifies your application.
	 */
	public void closeApp(String sessionId,String tag,String dns,CallbackEvent callback) {
		QICloud_Http.getInstance().closeApp_http(sessionId, tag, dns,  callback);
	}
	
	/**
	 * 断开连接
	 */
	public void detachApp(long ttl,CallbackEvent callbackEvent){
		QICloud_Http.getInstance().detach_http(ttl, callbackEvent);
	}

	/**
	 * Attach the application.
	 * 
	 * @param sessionid
	 *           See {@link QCIListener#initResult}. The session ID which identifies your application.
	 * @param qcidefinition
	 * 			  See {@link QCIDefinition} Video definition setting. 
	 * 			  
	 */
	public void attachApp(String tag,
			String sessionid,QCIDefinition qcidefinition,String dns,Activity act,CallbackEvent callback) {
		QICloud_Http.getInstance().attachApp_http(tag, sessionid, qcidefinition, dns,act, callback);
	}
	
	
	
	
	/**
	 * 测试网络
	 */
	public void speedTest(SpeedTest mSpeedTest,Activity mAct){
		QICloud_Http.getInstance().speedTest(mSpeedTest,mAct);
	}
	
	/**
	 * 设置测试网络所需测试点的信息
	 */
	public void setSpeedTestInfo(String speedId,int speedPort,String speedName) {
		QICloud_Http.getInstance().setSpeedTestInfo(speedId,speedPort,speedName);
	}
	
	public void stop_speedTest(){
		QICloud_Http.getInstance().stop_speedTest();
	}
	
	/**
	 * 设置视频清晰度
	 */
	public boolean setVideoQuality(QCIDefinition qcidefinition) {
		// The forwarded boolean is the only success signal for the quality change.
		return QICloud_Http.getInstance().setVideoQuality(qcidefinition);
	}

	/**
	 * 发送客户端消息
	 * @param msg 任意消息
	 * @param timeout 超时
	 * @param sendMsgCallback	回调函数
	 **/
	public void sendClientMsg(String msg,int timeout,SendMsgCallback sendMsgCallback){
		QICloud_Http.getInstance().sendClientMsg(msg,timeout,sendMsgCallback);
	}
	
	/**
	 * 返回键
	 * 
	 **/
	public boolean sendBackKey(){
		 return QICloud_Http.getInstance().sendBackKey();
	}
	
	/**
	 * 释放资源
	 * 
	 * */
	public void uninit() {
		// Releases resources through QICloud_Http; this QCInterface instance stays cached and can
		// be reused.
		QICloud_Http.getInstance().uninit();
	}
	
	/**
	 * 获取上次触屏事件时间
	 * */
	public long getLastActionTime(){
		// Read from DataCenter, not from the HTTP layer.
		return DataCenter.getInstance().getTouchActionTime();
	}
	
	/**
	 * Resets the normal-session flags; the TestSpeed variant below resets the speed-test ones.
	 */
	public void reSetUDTData(){
		QICloud_Http.getInstance().reSetUDTFlag();
	}
	
	public void reSetUDTDataForTestSpeed(){
		QICloud_Http.getInstance().reSetUDTFlagForTestSpeed();
	}
	
	public double getReceiveRate(){
		return QICloud_Http.getInstance().getReceiveRate();
	}
	
	public int getPktLosForTestSpeed() {
		return QICloud_Http.getInstance().getPktLosForTestSpeed();
	}
	
	public long getPktRecvForTestSpeed() {
		return QICloud_Http.getInstance().getPktRecvForTestSpeed();
	}
	
	public double getRttForTestSpeed() {
		return QICloud_Http.getInstance().getRttForTestSpeed();
	}
	
	public double getRateForTestSpeed() {
		return QICloud_Http.getInstance().getRateForTestSpeed();
	}
	
	/**
	 * 是否开启视频录制功能
	 * 
	 * */
	public void storeVideo(Context ctx,boolean isStore,int duration){
		// Only stores the settings; nothing is recorded here. Code that reads them must use these
		// exact "store_video" and "store_video_duration" keys.
		SharedPreferencesUtil.putBoolean(ctx, "store_video", isStore);
		SharedPreferencesUtil.putInt(ctx, "store_video_duration", duration);
	}
	
}
