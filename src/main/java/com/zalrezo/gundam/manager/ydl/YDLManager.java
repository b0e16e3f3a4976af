package com.zalrezo.gundam.manager.ydl;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.CloudHookChooseGameInfo;
import com.zalrezo.gundam.fengwo.bean.XBYOrderInfo;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.tools.db.dao.XBYOrderInfoDao;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import garvalix.QCIErr;
import garvalix.QCIListener;
import garvalix.QCInterface;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 云挂机（YDL）的当前状态：挂机方式、当前订单、订单计时、云手机服务是否就绪。
 * 方式 1 为 XTH（代练托管），2 为 XBY（云手机）；methodTypeTemp 为正在选择的方式，methodType 为订单实际的方式。
 */
public class YDLManager {

	private static final YDLManager INSTANCE = new YDLManager();

	/**
	 * 订单用游戏币（SGB）支付：更新订单
	 */
	private static final String URL_UPDATE_ORDER_SGB = "http://api.example/XBY/UpdateOrderSGB";

	private static final String KEY_FROM = "ydl_from";

	/**
	 * 正在选择的挂机方式：1 XTH，2 XBY
	 */
	public int methodTypeTemp = 1;
	/**
	 * 当前订单的挂机方式
	 */
	public int methodType = 1;
	/**
	 * 可挂机的游戏列表（添加游戏、搜索用）
	 */
	public List<CloudHookChooseGameInfo> mCloudHookChooseGameInfos;
	/**
	 * 下单入口
	 */
	public int from;
	/**
	 * 选中的游戏渠道
	 */
	public long GameChannelId;
	/**
	 * 当前订单剩余时长(毫秒)
	 */
	public long currentOrderTimeOut;
	/**
	 * 当前订单开始挂机的时间
	 */
	public long currentOrderCreateTime;
	/**
	 * 当前订单ID
	 */
	public long curOrderId;
	/**
	 * 当前订单状态
	 */
	public int currState;
	/**
	 * 当前订单的试用分钟数
	 */
	public int timeTry;
	/**
	 * 云手机画面已开始播放
	 */
	public boolean isPlayFinish;
	/**
	 * 云手机服务已就绪
	 */
	public boolean isInit;
	/**
	 * 当前显示的是订单首页
	 */
	public boolean isCurrentOrderIndexPage;

	private ActivityHttpHelper mSGBHttpHelper;
	/**
	 * 订单时长到时检查订单
	 */
	private final Handler mTimeOutHandler = new Handler(Looper.getMainLooper());

	/**
	 * 云手机服务初始化的结果
	 */
	public interface YDLCallback {
		void callBack(boolean result);
	}

	private YDLManager() {
	}

	public static YDLManager getInstance() {
		return INSTANCE;
	}

	public void setMethodTypeTemp(int methodTypeTemp) {
		this.methodTypeTemp = methodTypeTemp;
	}

	public void setMethodType(int methodType) {
		this.methodType = methodType;
	}

	/**
	 * 记下下单入口，分享等后续页面读取
	 */
	public void setFromToShare(int from) {
		this.from = from;
		SharepreferenceUtils.setSharePreferencesToInt(KEY_FROM, from);
	}

	/**
	 * 初始化云手机服务（以应用包名为 key、用户 ID 为 UID），结果回调；连接在打开画面时建立（QCInterface.attachApp / startApp）
	 */
	public void initXBY(final YDLCallback callback) {
		QCInterface.getInstance().init(BaseApplication.getInstance().getPackageName(), String.valueOf(LoginManager.getInstance().getUid()),
				BaseApplication.getInstance(), new QCIListener() {
					@Override
					public void initResult(QCIErr code, String desc, String sessionId) {
						CLog.i(YDLManager.class.getSimpleName(), "initXBY: " + code + " " + desc);
						isInit = code == QCIErr.QCIErr_INIT_SUCCESS;
						if (callback != null) {
							callback.callBack(isInit);
						}
					}
				});
	}

	/**
	 * 订单提交成功：在本地记下订单（开始时间、时长、是否试用），时长到了由 checkTimeOutOrder 确认订单
	 *
	 * @param timeOutDuration 时长(秒)
	 * @param isTry           1 为试用
	 * @param agreeSGBPay     1 为同意用游戏币支付
	 */
	public void submitOrderEvent(final long orderId, int timeOutDuration, int isTry, int agreeSGBPay, long gameId) {
		curOrderId = orderId;
		currentOrderTimeOut = timeOutDuration * 1000L;
		XBYOrderInfo info = XBYOrderInfoDao.getInstance().query(orderId);
		if (info == null) {
			info = new XBYOrderInfo();
			info.orderId = orderId;
			info.ScriptType = 274;
		}
		info.currentOrderCreateTime = currentOrderCreateTime;
		info.currentOrderTimeOut = currentOrderTimeOut;
		info.UserID = LoginManager.getInstance().getUid();
		info.UserName = LoginManager.getInstance().getUserName();
		info.GameID = gameId;
		info.isTry = isTry;
		info.AgreeSGBPay = agreeSGBPay;
		XBYOrderInfoDao.getInstance().insertOrUpdate(info);
		mTimeOutHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				checkTimeOutOrder(orderId);
			}
		}, currentOrderTimeOut);
	}

	/**
	 * 订单时长到了还没有确认：脚本在运行就转为云挂机，否则结束订单
	 */
	private void checkTimeOutOrder(long orderId) {
		XBYOrderInfo info = XBYOrderInfoDao.getInstance().query(orderId);
		if (info == null) {
			return;
		}
		if (info.ScriptType == 273) {
			new YDLTimerTaskManagerHelper().requestStartYDLOrderReceipt(info);
		} else {
			new YDLTimerTaskManagerHelper().requestOrderReceipt(info);
		}
	}

	/**
	 * 取回订单的开始时间和剩余时长
	 */
	public void restoreOrderTime(long orderId) {
		curOrderId = orderId;
		XBYOrderInfo info = XBYOrderInfoDao.getInstance().query(orderId);
		if (info != null && info.currentOrderCreateTime > 0) {
			currentOrderCreateTime = info.currentOrderCreateTime;
			currentOrderTimeOut = Math.max(0, info.currentOrderCreateTime + info.currentOrderTimeOut - System.currentTimeMillis());
		}
	}

	/**
	 * 订单里脚本的运行状态变化（273 运行，274 停止），记下订单当前的脚本
	 */
	public void updateOrderEvent(long orderId, int scriptState, String onlyId, long scriptId) {
		XBYOrderInfo info = XBYOrderInfoDao.getInstance().query(orderId);
		if (info != null) {
			info.ScriptType = scriptState;
			info.OnlyID = onlyId;
			info.ScriptId = scriptId;
			XBYOrderInfoDao.getInstance().insertOrUpdate(info);
		}
	}

	/**
	 * 勾选用游戏币支付：更新订单
	 */
	public void updateOrderForSGB(long orderId) {
		if (mSGBHttpHelper == null) {
			mSGBHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
				@Override
				public void uiDataSuccess(Object object) {
					CLog.i(YDLManager.class.getSimpleName(), "updateOrderForSGB: " + object);
				}

				@Override
				public void uiDataError(VolleyError error) {
					CLog.e(YDLManager.class.getSimpleName(), "updateOrderForSGB: " + error);
				}
			}, new IAnalysisJson() {
				@Override
				public Object getData(String json) {
					return json;
				}
			});
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("OrderID", String.valueOf(orderId));
		params.put("UserID", String.valueOf(LoginManager.getInstance().getUid()));
		params.put("AgreeSGBPay", "1");
		mSGBHttpHelper.sendPostRequest(BaseApplication.getInstance(), URL_UPDATE_ORDER_SGB, params, MyValues.getInstance().TIME_OUT);
	}
}
