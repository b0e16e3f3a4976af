/*
 * Drives a cloud-app streaming session over HTTP from one Android activity. A singleton holds the
 * Register set up by init and asks a server to start or attach a session. It then connects a
 * QIAgent_Http control channel to the returned agent address and a SurfacePlayer to a randomly
 * chosen stream address. Call order matters: init must succeed before startApp_http, and
 * createPlayer runs inside start or attach before any reply, so the overlay exists when video
 * arrives. Session state lives in instance fields and in the DataCenter singleton, and later calls
 * such as closeApp_http, detach_http, setVideoQuality and sendClientMsg read one or the other.
 * Overlay touches are forwarded as control events once the second video frame has arrived.
 */
package garvalix;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import garvalix.LiveShow.ScriptData;

import com.qicloud.sdk.common.Common;
import com.qicloud.sdk.common.DataCenter;
import com.qicloud.sdk.common.DeviceInfo;
import com.qicloud.sdk.common.NetInfoList;
import com.qicloud.sdk.common.Network;
import com.qicloud.sdk.common.SharedPreferencesUtil;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * getInstance hands out one shared object, and start and attach reset its fields one by one rather
 * than building a new object, so any field they do not reassign keeps its value from the previous
 * session.
 */
public class QICloud_Http {
	/**
	 * Static and public, so calling setDebug on the instance changes the value for all code that
	 * reads QICloud_Http.DEBUG.
	 */
	public static boolean DEBUG = false;

	private Activity context;
	private Register register;
	/**
	 * Set from session_id on a successful start, or from the argument to attachApp_http. appCrash
	 * sets it back to null, and the agent's netError and socketClose handlers read null as the
	 * signal not to reconnect.
	 */
	private String sessionId = null;
	private String userId = null;
	private String videoHost = null;
	private int videoPort;
	/**
	 * Set to 1 when the stream address came from streamer_addr and 2 when it came from
	 * streamer_tcp_addr, then passed to SurfacePlayer.play; it is 0 before any reply.
	 */
	private int mVideoType = 0;
	private String mPackageName;
	private String mUrl;
	private JSONObject mStartParams;
	private SurfacePlayer player;
	private CallbackEvent callbackEvent;
	private String app_key = "";
	private String pkgN;
	private long startTime = 0;
	/**
	 * Counts video frames of the current stream. Start and attach reset it to 0; the first three
	 * frames record timing marks, and the second also unlocks control.
	 */
	private int videoCount = 0;

	private QIAgent_Http agent_http;
	private LayoutInflater mInflater;
	private RelativeLayout vk;
	private RelativeLayout operationView;
	private boolean isVirtureKeyMove = false;
	private boolean isShowVK = false;
	/**
	 * Becomes true on the second video frame; until then overlay touches are logged instead of
	 * sent to the agent.
	 */
	private boolean canSendControl = false;
	/**
	 * True after closeApp_http or detach_http asked for a stop, so the player's connectedFail is
	 * not reported as an unexpected disconnect.
	 */
	private boolean isPlayerCallStop = false;
	private static QICloud_Http instance;
	/**
	 * Server timestamp and local clock time of the previous video frame; -1 means no frame has
	 * been seen yet.
	 */
	private long mLastTagTime = -1;
	private long mLastCurTime = -1;

	private JSONObject statinfo;

	/**
	 * Created with no Looper argument, so it posts to the looper of the thread that first calls
	 * getInstance. Agent creation on start, playback start and reconnect retries all run there.
	 */
	private Handler handler = new Handler();

	/**
	 * Creates the instance on the first call and returns the same object afterward, until uninit
	 * clears the static reference.
	 */
	public static QICloud_Http getInstance() {
		if (instance == null) {
			instance = new QICloud_Http();
		}
		return instance;
	}

	/**
	 * Only drops the static reference; the agent connection, player and views of this object stay
	 * as they are, and the next getInstance builds a new object.
	 */
	public void uninit() {
		instance = null;
	}

	public void setDebug(boolean debug) {
		DEBUG = debug;
	}

	/**
	 * If keyID, chanel or context is null, the call fails at once through the listener; otherwise
	 * a new Register replaces any previous one and receives the listener in its own init.
	 */
	public void init(String keyID, String chanel, Context context,
			final QCIListener qciListener) {
		if (keyID == null || chanel == null || context == null) {

			if (qciListener != null) {
				qciListener.initResult(QCIErr.QCIErr_INITFAILED, "参数错误", "");
				// The failure is reported only when a listener exists, because the report sits
				// inside the listener check.
				ReportStatus.getInstance().reportHttpInfo(context,
						keyID, -1010,
						"params_err", 0);
			}
		} else {
			register = new Register();
			app_key = keyID;
			// The key is kept both in app_key, which start requests send, and in DataCenter.
			DataCenter.getInstance().setAppkey(app_key);
			register.init(keyID, chanel, context, qciListener);
		}
	}

	public void stop_speedTest() {
		if (register != null) {
			register.stop_speedTest();
		}
	}

	/**
	 * Returns 0 when init has not created a Register yet.
	 */
	public double getReceiveRate() {
		if (register != null) {
			return register.getReceiveRate();
		}
		return 0;
	}

	/**
	 * Needs both a Register and a player from createPlayer; otherwise it does nothing.
	 */
	public void reSetUDTFlag() {
		if (register != null && player != null) {
			register.reSetUDTFlag(player);
		}
	}

	/**
	 * Works on the Register's own player_speed rather than the session player.
	 */
	public void reSetUDTFlagForTestSpeed() {
		if (register != null && register.player_speed != null) {
			register.reSetUDTFlag(register.player_speed);
		}
	}

	public void speedTest(SpeedTest speedTest, Activity context) {
		Log.v("QC", "开始 speedTest--");
		if (register != null) {
			Log.v("QC", "开始 speedTest");
			register.speedTest(speedTest, context);
		}
	}

	/**
	 * Each argument is optional: a null string or a port of 0 leaves the Register's current value
	 * unchanged.
	 */
	public void setSpeedTestInfo(String speedId, int speedPort, String speedName) {
		Log.d("QC", "手动设置 speedTest信息");
		if (register != null) {
			if (speedId != null) {
				register.setSpeedIp(speedId);
			}
			if (speedPort != 0) {
				register.setSpeedPort(speedPort);
			}
			if (speedName != null) {
				register.setSpeedName(speedName);
			}
		}
	}

	/**
	 * Maps a definition to the server's quality string: High gives "high", Standard gives
	 * "medium", and any other value, null included, gives "low".
	 */
	private String getQuality(QCIDefinition qciDefinition) {
		String quality;
		if (qciDefinition == QCIDefinition.QCIDefinition_High) {
			quality = "high";
		} else if (qciDefinition == QCIDefinition.QCIDefinition_Standard) {
			quality = "medium";
		} else {
			quality = "low";
		}
		return quality;
	}

	/**
	 * Any exception stops filling and returns what was added so far. A refused subscriber id is
	 * sent as "none". The field context is cast to Activity here.
	 */
	private JSONObject createStartAppParams(boolean shortVideo,
			String client_id, String package_name, FengWooPlugin fengwooPlugin,
			String str, QCIDefinition qciDefinition, String key, boolean root) {
		JSONObject param = new JSONObject();
		try {
			param.put("client_id", client_id);
			param.put("target", package_name);

			// Add Device Info
			DeviceInfo deviceInfo = DeviceInfo.getDeviceInfo(
					(Activity) context, context.getPackageName(), ""
							+ context.getPackageManager().getPackageInfo(
									context.getPackageName(), 0).versionCode);

			JSONObject clientInfo = new JSONObject();
			clientInfo.put("imei", deviceInfo.imei);
			clientInfo.put("android_id", deviceInfo.android_id);
			clientInfo.put("mac", deviceInfo.mac);
			clientInfo.put("platform", deviceInfo.platform);
			clientInfo.put("app", deviceInfo.app);
			clientInfo.put("ver", deviceInfo.ver);
			clientInfo.put("model", deviceInfo.model);
			clientInfo.put("os", deviceInfo.os);
			clientInfo.put("osv", deviceInfo.osv);
			clientInfo.put("android_ver", deviceInfo.android_ver);
			clientInfo.put("net", deviceInfo.net);
			// shortVideo receives isTryPlay from startApp_http. Only then is the device's real
			// resolution sent; otherwise a fixed portrait size is sent.
			if (shortVideo) {
				clientInfo.put("resolution", deviceInfo.resolution);
			} else {
				clientInfo.put("resolution", "720x1280");
			}
			clientInfo.put("via", str);

			TelephonyManager mTelephonyMgr = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String imsi = null;
			// getSubscriberId can throw SecurityException without the phone-state permission. The
			// empty catch lets the outer try keep filling the parameters.
			try {
				imsi = mTelephonyMgr.getSubscriberId();
			} catch (Exception e) {
			}
			if (imsi == null || imsi.length() <= 0) {
				imsi = "none";
			}

			String serialno;
			serialno = Build.SERIAL;
			// Build.VERSION.SDK is the API level in string form.
			String sdk_ver = Build.VERSION.SDK;

			clientInfo.put("serial", serialno);
			clientInfo.put("sdk_ver", sdk_ver);
			clientInfo.put("imsi", imsi);
			param.put("client_info", clientInfo);

			// Add quality
			param.put("quality", getQuality(qciDefinition));

			// Add app_key
			param.put("app_key", key);

			// Add System root
			param.put("root", root);
			param.put("device_id",DataCenter.getInstance().getDeviceId());

			// Add FengwooPlugin
			if (fengwooPlugin != null) {
				JSONObject jsfengwooPlugin = new JSONObject();
				jsfengwooPlugin.put("pack_name", fengwooPlugin.packName);
				jsfengwooPlugin.put("service_name", fengwooPlugin.serviceName);
				jsfengwooPlugin.put("params", fengwooPlugin.pluginParams);
				param.put("fengwoo_plugin", jsfengwooPlugin);
			}
		} catch (Exception e) {
		}
		Log.v("QC", param.toString());
		return param;
	}

	/**
	 * Delegates to Register for the session player; returns 0 before createPlayer or init.
	 */
	public int getVideoWidth() {
		if (player != null && register != null) {
			return register.getVideoWidth(player);
		}
		return 0;
	}

	public int getVideoHeight() {
		if (player != null && register != null) {
			return register.getVideoHeight(player);
		}
		return 0;
	}

	private int xDelta;
	private int yDelta;

	/**
	 * Drag handler for the virtual key. DOWN stores the finger's offset from the key's margins,
	 * MOVE repositions the key inside operationView, and UP either counts as a tap or settles the
	 * key with an animation.
	 */
	private View.OnTouchListener onTouch() {
		View.OnTouchListener onTouch = new View.OnTouchListener() {
			@Override
			public boolean onTouch(final View view, MotionEvent event) {
				final int X = (int) event.getRawX();
				final int Y = (int) event.getRawY();
				final RelativeLayout.LayoutParams newparams;
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view
							.getLayoutParams();
					// xDelta and yDelta are fields shared by all events of one gesture, so MOVE
					// can keep the same offset between the finger and the key's corner.
					xDelta = X - lParams.leftMargin;
					yDelta = Y - lParams.topMargin;
					isVirtureKeyMove = false;
					break;
				case MotionEvent.ACTION_UP:
					// A gesture that never moved the key by more than 5 px is treated as a tap and
					// passed to the host along with the key view.
					if (!isVirtureKeyMove) {
						if (callbackEvent != null) {
							callbackEvent.onQIKeyClick(vk);
						}
					} else {
						// Common.getLayoutParams works out the final position relative to
						// operationView. The animation runs from the old params, and the new
						// params are applied only in onAnimationEnd, after clearAnimation.
						newparams = Common.getLayoutParams(view,
								operationView);
						RelativeLayout.LayoutParams oldparams = (RelativeLayout.LayoutParams) view
								.getLayoutParams();
						TranslateAnimation animation = Common
								.getDisplayAnimation(newparams, oldparams,
										new Animation.AnimationListener() {
											@Override
											public void onAnimationStart(
													Animation animation) {
											}

											@Override
											public void onAnimationRepeat(
													Animation animation) {
											}

											@Override
											public void onAnimationEnd(
													Animation animation) {
												view.clearAnimation();
												view.setLayoutParams(newparams);
											}
										});
						view.startAnimation(animation);
					}
					break;
				case MotionEvent.ACTION_POINTER_DOWN:

					break;
				case MotionEvent.ACTION_POINTER_UP:
					break;
				case MotionEvent.ACTION_MOVE:
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view
							.getLayoutParams();
					// Example: operationView is 1080 wide, the key is 200 wide and the finger
					// gives ml 950; the right-edge check clamps it to 880. Negative values are
					// clamped to 0 before that check.
					int ml = (X - xDelta);
					int mt = (Y - yDelta);
					if (ml < 0) {
						ml = 0;
					}
					if (mt < 0) {
						mt = 0;
					}
					if (view.getWidth() + ml > operationView.getWidth()) {
						ml = operationView.getWidth() - view.getWidth();
					}
					if (view.getHeight() + mt > operationView.getHeight()) {
						mt = operationView.getHeight() - view.getHeight();
					}
					// wl and wt are the absolute distances from the current margins. Only a change
					// above 5 px on either axis moves the key and marks the gesture as a drag, so
					// small finger jitter is ignored.
					int wl = ((RelativeLayout.LayoutParams) view
							.getLayoutParams()).leftMargin - ml;
					int wt = ((RelativeLayout.LayoutParams) view
							.getLayoutParams()).topMargin - mt;
					if (wl < 0) {
						wl = -wl;
					}
					if (wt < 0) {
						wt = -wt;
					}
					if (wt > 5 || wl > 5) {
						layoutParams.leftMargin = ml;
						layoutParams.topMargin = mt;
						isVirtureKeyMove = true;
						view.setLayoutParams(layoutParams);
					}
					break;
				}
				// The event is always consumed, so operationView's own touch listener does not
				// also receive touches that land on the key.
				return true;
			}
		};
		return onTouch;
	}

	/**
	 * createPlayer must have run first, because the key is added to operationView. The layout is
	 * looked up by name through Common.getLayoutId and placed at the top, 120 px from the left.
	 */
	private void addVK() {
		mInflater = LayoutInflater.from(context);
		vk = (RelativeLayout) mInflater.inflate(context.getResources()
				.getLayout(Common.getLayoutId(context, "virtualkey")), null);
		RelativeLayout.LayoutParams vkP = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		vkP.topMargin = 0;
		vkP.leftMargin = 120;
		vk.setLayoutParams(vkP);
		vk.setOnTouchListener(onTouch());
		operationView.addView(vk);
	}

	/**
	 * Checks that init succeeded and resets the per-session flags. It builds the overlay with
	 * createPlayer and sends the start request. On success it picks stream and agent addresses,
	 * then connects the agent and starts playback on the handler thread.
	 */
	public void startApp_http(boolean root, String packageName,
			FengWooPlugin fengwooPlugin, QCIDefinition qciDefinition,
			final String userId, boolean isShowVK, boolean isTryPlay,
			final Activity context, final CallbackEvent callbackEvent) {
		this.mPackageName = packageName;
		// The three guard branches are checked in order: no Register, init still running, init
		// failed. Only the last one is also reported.
		if (register == null) {
			if (callbackEvent != null) {
				callbackEvent.onStartAppResult(QCIErr.QCIErr_INITING,
						"请先初始化--init_http");
			}
		} else if (register.getisInitIng()) {
			if (callbackEvent != null) {
				callbackEvent.onStartAppResult(QCIErr.QCIErr_INITING,
						"正在初始化--init_http");
			}
		} else if (!register.getisInitSuccsee()) {
			if (callbackEvent != null) {
				callbackEvent.onStartAppResult(QCIErr.QCIErr_INITFAILED,
						"初始化失败--init_http");
				ReportStatus.getInstance().reportHttpInfo((Activity) context,
						app_key, -1010, "init_http_fail", 0);
			}
		} else {
			// action 0 marks a start; attachApp_http writes 1 to the same key.
			SharedPreferencesUtil.putInt(context,
					"action",
					0);
			this.userId = userId;
			this.context = context;
			this.isPlayerCallStop = false;
			this.isShowVK = false;
			this.pkgN = packageName;
			videoCount = 0;
			this.isCrash = false;
			this.isVideoCome = false;
			// isStartFail stays true until the server answers with rtn 0, so closeApp_http can
			// tell a failed start from a session that never showed video.
			this.isStartFail = true;
			DataCenter.getInstance().setClientId(userId);
			DataCenter.getInstance().setTouchActionTime(
					System.currentTimeMillis());
			SharedPreferencesUtil
					.putLong(context,
							"call_start_method_time",
							System.currentTimeMillis());
			this.callbackEvent = callbackEvent;
			// The player and overlay are created before the request, using the Activity just
			// stored in this.context.
			createPlayer();
			final JSONObject startParams = createStartAppParams(isTryPlay,
					userId, packageName, fengwooPlugin, "QICloud",
					qciDefinition, app_key, root);

			final String url;
			// isTryPlay chooses the ephemeral start address here and also chooses the
			// real-resolution branch in createStartAppParams.
			if (isTryPlay) {
				url = Network.getInstance().getStartAppEphemeralAddressHttps();
			} else {
				url = Network.getInstance().getStartAppAddressHttps();
			}
			DataCenter.getInstance().setStartTime(packageName,
					System.currentTimeMillis());
			Log.d("devlog", "url = " + url + "    startParams = "
					+ startParams.toString());
			this.mUrl = url;
			this.mStartParams = startParams;
			// The reply comes back through the response or error method of this RequestResult.
			Network.getInstance().startApp(mUrl, "QICloud", mStartParams,
					new Network.RequestResult() {

						@Override
						public void response(String res) {
							Log.v("QC", res);
							SharedPreferencesUtil
									.putLong(
											context,
											"start_resp_time",
											System.currentTimeMillis());
							try {
								JSONObject result = new JSONObject(res);
								Log.d("devlog",
										"startApp_http result = "
												+ result.toString());
								SharedPreferencesUtil
										.putInt(context,
												"start_resp_rtn",
												result.getInt("rtn"));
								// rtn 0 means success; every other value goes to getError.
								if (result.getInt("rtn") == 0) {// 成功
									startTime = System.currentTimeMillis();
									isStartFail = false;
									sessionId = result.getString("session_id");
									if (callbackEvent != null) {
										callbackEvent
												.onStartAppResult(
														QCIErr.QCIErr_START_APP_SUCCESS,
														sessionId);
									}
									DataCenter.getInstance().setKey(sessionId,
											mPackageName);
									String streamAddr = null;
									int videoType = 0;
									// TCP stream addresses are preferred over streamer_addr when
									// both exist. getRandomIpAndPort is called again to get the
									// value, so the address used is a second random pick from the
									// same array.
									if (getRandomIpAndPort(result,
											"streamer_tcp_addr") != null) {// tcp地向拿到了。
										streamAddr = getRandomIpAndPort(result,
												"streamer_tcp_addr");
										videoType = 2;
									} else if (getRandomIpAndPort(result,
											"streamer_addr") != null) {
										streamAddr = getRandomIpAndPort(result,
												"streamer_addr");
										videoType = 1;
									} else {
										// Returning here means no agent or playback is started;
										// the host receives this error after the success result
										// already sent above.
										callbackEvent
												.onStartAppResult(
														QCIErr.QCIErr_STREAM_ADDR_ERROR,
														"streamer addr is null");
										return;
									}

									// Addresses are host:port strings, so "h:9000" gives host "h"
									// and port 9000. A value without a colon, or with a
									// non-numeric port, throws, and the outer catch turns that
									// into onCrash.
									videoHost = streamAddr.split(":")[0];
									videoPort = Integer.parseInt(streamAddr
											.split(":")[1]);

									mVideoType = videoType;
									String agentAddr = getRandomIpAndPort(
											result, "agent_addr");
									if (agentAddr == null) {
										callbackEvent
												.onStartAppResult(
														QCIErr.QCIErr_AGENT_ADDR_ERROR,
														"agentAddr is null");
										return;
									}
									String server = agentAddr.split(":")[0];
									int port = Integer.parseInt(agentAddr
											.split(":")[1]);
									// session_status is required; if the key is missing, the
									// JSONException goes to the same catch.
									int sess = result.getInt("session_status");
									DataCenter
											.getInstance()
											.setData(sessionId, videoHost,videoPort ,sess,videoType);
									// Agent creation and playback are posted to the handler
									// thread, while the success report below is sent immediately
									// from this callback.
									handler.post(new Runnable() {
										@Override
										public void run() {
											agent_http = new QIAgent_Http(
													server,
													port,
													userId,
													"QICLOUD",
													context,
													new QIAgent_Http.QIAgentEvent() {
														@Override
														public void appCrash() {
															// On a crash the player stops and sessionId is
															// cleared, which also stops reconnects in netError
															// and socketClose; closeApp_http later reads isCrash
															// to pick the end reason.
															player.stop();
															Log.v("QC","appCrash");
															sessionId = null;
															if (callbackEvent != null) {
																callbackEvent
																		.onCrash();
															}
															isCrash = true;
														}

														@Override
														public void clientExit() {
														}

														@Override
														public void netError(
																int failTime) {
															if (sessionId != null) {
																// Up to 5 failures each schedule a reconnect 1 s
																// later. From the sixth failure on, the host gets
																// QCIErr_INTERRUPTED and the disconnect is reported
																// with type 1; the attach path uses 2.
																if (failTime <= 5) {
																	handler.postDelayed(
																					new Runnable() {
																						@Override
																						public void run() {
																							agent_http.connect(true);
																						}
																					},
																					1000);
																} else {
																	if (callbackEvent != null) {
																		callbackEvent
																				.onDisconnect(QCIErr.QCIErr_INTERRUPTED);
																		ReportStatus.getInstance().reportDisconnect(
																				context,
																				app_key,
																				DataCenter
																						.getInstance()
																						.getClientId(),
																				sessionId,
																				"interrupted",
																				1);
																	}
																}
															} else {
																Log.v("QC","close_http");
															}
														}
														@Override
														public void socketClose() {
															if (sessionId != null) {
																// A dropped socket reconnects at once while the
																// session is alive, with no retry limit, unlike
																// netError.
																agent_http
																		.connect(true);
																handler.post(new Runnable() {
																			@Override
																			public void run() {
																				Log.v("QC","连接断开，重连,有网");
																			}
																		});
															} else {
																handler.post(new Runnable() {
																			@Override
																			public void run() {
																				Log.v("QC","close 不重连");
																			}
																		});
															}
														}
														@Override
														public void topActivity(String pkg) {
														}

														@Override
														public void sendClientMsg(Object obj) {
															callbackEvent.sendClientMsg(obj);
														}
													});
											// connect(false) opens the first connection; the
											// retries above pass true.
											agent_http.connect(false);
											createPlayerAndPlay(callbackEvent);
											// The socket start time is keyed by the sessionId
											// field that this callback set above.
											DataCenter
													.getInstance()
													.setSorketStartTime(
															sessionId,
															System.currentTimeMillis());
										}
									});
									ReportStatus
											.getInstance()
											.reportHttpInfo(
													context,
													app_key,
													0,
													"start_success",
													0);
								} else {// 失败的原因
									// The code is kept in startFailCode so closeApp_http can
									// include it in the end reason.
									isStartFail = true;
									startFailCode = result.getInt("rtn");
									Object[] obj = getError(startFailCode,
											callbackEvent);
									callbackEvent.onStartAppResult(
											(QCIErr) obj[0], obj[1].toString());
									// A failed start does not assign sessionId, so this reports
									// with whatever the field already held, possibly null.
									reportStat(sessionId);
									ReportStatus
											.getInstance()
											.reportHttpInfo(
													context,
													app_key,
													startFailCode,
													"start_fail",
													0);
								}
							} catch (Exception e) {
								// Parse errors, missing keys and bad ports all end here and reach
								// the host as a crash.
								e.printStackTrace();
								callbackEvent.onCrash();
								Log.v("QC","异常");
							}
						}

						@Override
						public void error(int err, String msg) {
							Log.v("QC", msg);
							// The response time is stored even when the transport fails, the same
							// as on the success path.
							SharedPreferencesUtil
									.putLong(
											context,
											"start_resp_time",
											System.currentTimeMillis());
							callbackEvent
									.onStartAppResult(
											QCIErr.QCIErr_START_HTTP_REQUEST_ERROR,
											"code = " + err + " message ="
													+ msg);
							ReportStatus.getInstance().reportHttpInfo(context,
									app_key, 0,
									"start_err",
									err);
						}
					});
		}
	}

	/**
	 * Turns a server rtn code into a QCIErr and a message for the host, and returns null instead
	 * of an array when callbackEvent is null. Codes 2002 to 2005 and -1 all map to QCIErr_STORAGE
	 * and differ only in the message. Any code not listed, for example 9999, gives QCIErr_UNKNOWN
	 * with "unkown errcode:9999".
	 */
	private Object[] getError(int errcode, CallbackEvent callbackEvent) {
		Object[] obj;
		if (callbackEvent == null) {
			obj = null;
		} else {
			obj = new Object[2];
			if (errcode == -4) {
				obj[0] = QCIErr.QCIErr_INVALID_PARAM;
				obj[1] = "参数错误";
			} else if (errcode == -2) {
				obj[0] = QCIErr.QCIErr_NETWORK;
				obj[1] = "网络错误";
			} else if (errcode == 1001) {
				obj[0] = QCIErr.QCIErr_NO_IDLE_DEVICE;
				obj[1] = "暂时无空闲设备";
			} else if (errcode == -3) {
				obj[0] = QCIErr.QCIErr_TIMEOUT;
				obj[1] = "超时";
			} else if (errcode == 701) {
				obj[0] = QCIErr.QCIErr_STREAM_ADDR_ERROR;
				obj[1] = "stream_addr 非法";
			} else if (errcode == 702) {
				obj[0] = QCIErr.QCIErr_START_APP_ERROR_SESSIONID;
				obj[1] = "can not parse sessionId";
			} else if (errcode == 1003) {
				obj[0] = QCIErr.QCIErr_VM_HANGUP;
				obj[1] = "vm hangUp";
			} else if (errcode == 1002) {
				obj[0] = QCIErr.QCIErr_SESSION_NOT_FOUND;
				obj[1] = "找不到的session";
			} else if (errcode == 2001) {
				obj[0] = QCIErr.QCIErr_DEVICE_BUSY;
				obj[1] = "设备忙";
			} else if (errcode == 2002) {
				obj[0] = QCIErr.QCIErr_STORAGE;
				obj[1] = "NFS";
			} else if (errcode == 2003) {
				obj[0] = QCIErr.QCIErr_STORAGE;
				obj[1] = "2003";
			} else if (errcode == 2004) {
				obj[0] = QCIErr.QCIErr_STORAGE;
				obj[1] = "2004";
			} else if (errcode == 2005) {
				obj[0] = QCIErr.QCIErr_STORAGE;
				obj[1] = "2005";
			} else if (errcode == -1) {
				obj[0] = QCIErr.QCIErr_STORAGE;
				obj[1] = "-1";
			} else if (errcode == 1004) {
				obj[0] = QCIErr.QCIErr_SESSION_EXISTS;
				obj[1] = "1004";
			} else if (errcode == 2006) {
				obj[0] = QCIErr.QCIErr_PACK_NOT_FOUND;
				obj[1] = "未找到安装包";
			} else if (errcode == 2007) {
				obj[0] = QCIErr.QCIErr_INSTALL_FAIL;
				obj[1] = "安装失败";
			} else if (errcode == 2008) {
				obj[0] = QCIErr.QCIErr_RUN_FAIL;
				obj[1] = "运行失败";
			} else if (errcode == 2009) {
				obj[0] = QCIErr.QCIErr_APP_UPDATING;
				obj[1] = "应用更新中";
			} else if (errcode == -5) {
				obj[0] = QCIErr.QCIErr_FORBIDDEN;
				obj[1] = "启动权限问题";
			} else if (errcode == 1005) {
				obj[0] = QCIErr.QCIErr_DEVICE_LIMIT;
				obj[1] = "设备上限限制";
			} else {
				obj[0] = QCIErr.QCIErr_UNKNOWN;
				obj[1] = "unkown errcode:" + errcode;
			}
		}
		return obj;

	}

	/**
	 * Returns one random entry of the named JSON array. It returns null when the array is empty,
	 * or when the key is missing or not an array, since the JSONException is caught and logged.
	 * With three entries, nextInt(3) picks index 0, 1 or 2, so repeated calls can return different
	 * entries.
	 */
	private String getRandomIpAndPort(JSONObject jsonObject, String keystr) {
		String retstr = null;
		try {
			int len = jsonObject.getJSONArray(keystr).length();
			if (len == 0) {
				retstr = null;
			} else {
				Random r = new Random();
				int randomIndex = r.nextInt(len);
				retstr = jsonObject.getJSONArray(keystr).getString(randomIndex);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return retstr;
	}

	/**
	 * Each session stat getter below returns 0 until both a Register and the session player exist.
	 * The ForTestSpeed variants read the speed-test player held by Register instead.
	 */
	public int getFps() {
		int count = 0;
		if (player != null && register != null) {
			count = register.getFps(player);
		}
		return count;
	}

	public double getRtt() {
		double rtt = 0;
		if (player != null && register != null) {
			rtt = register.getRtt(player);
		}
		return rtt;
	}

	public double getRttForTestSpeed() {
		double rtt = 0;
		if (register != null && register.player_speed != null) {
			rtt = register.getRtt(register.player_speed);
		}
		return rtt;
	}

	public double getRate() {
		double rate = 0;
		if (player != null && register != null) {
			rate = register.getRate(player);
		}
		return rate;
	}

	public double getRateForTestSpeed() {
		double rate = 0;
		if (register != null && register.player_speed != null) {
			rate = register.getRate(register.player_speed);
		}
		return rate;
	}

	public int getPktLos() {
		int pkt = 0;
		if (player != null && register != null) {
			pkt = register.getPktLos(player);
		}
		return pkt;
	}

	public int getPktLosForTestSpeed() {
		int pkt = 0;
		if (register != null && register.player_speed != null) {
			pkt = register.getPktLos(register.player_speed);
		}
		return pkt;
	}

	public long getPktRecv() {
		long pkt = 0;
		if (player != null && register != null) {
			pkt = register.getPktRecv(player);
		}
		return pkt;
	}

	public long getPktRecvForTestSpeed() {
		long pkt = 0;
		if (register != null && register.player_speed != null) {
			pkt = register.getPktRecv(register.player_speed);
		}
		return pkt;
	}

	public int getSendAck() {
		int count = 0;
		if (player != null && register != null) {
			count = register.getSendAck(player);
		}
		return count;
	}

	public int getPktRecvBuffer() {
		int count = 0;
		if (player != null && register != null) {
			count = register.getPktRecvBuffer(player);
		}
		return count;
	}

	public void clearUDTInfo() {
		if (player != null && register != null) {
			register.clearUDTInfo(player);
		}
	}

	/**
	 * Stops the agent and the player first, then asks the server to close the session.
	 * isPlayerCallStop is set before player.stop, so the connectedFail that follows counts as an
	 * intended stop.
	 */
	public void closeApp_http(String session_id, String client_id,
			final String ip, final CallbackEvent callbackEvent) {
		isPlayerCallStop = true;
		if (agent_http != null) {
			agent_http.close();
		}
		// The try swallows errors from stopping or hiding the player, including the case where no
		// player was ever created.
		try {
			player.stop();
			player.setVisibility(View.GONE);
		} catch (Exception e) {
		}

		// The stored session and client ids are used only when all three arguments are null. If
		// just some are null, the fallback is skipped, and a null id leads to
		// QCIErr_CLOSE_APP_FAIL.
		if (ip == null && client_id == null && session_id == null) {
			session_id = DataCenter.getInstance().session_id;
			client_id = DataCenter.getInstance().getClientId();
		}
		if (session_id != null && client_id != null) {
			JSONObject param = new JSONObject();
			try {
				param.put("session_id", session_id);
				param.put("client_id", client_id);
			} catch (Exception e) {
			}

			final String url;
			// When the ip matches a known NetInfoList entry, Network is pointed at that entry's
			// http host before the close URL is read.
			QINetInfo mQINetInfo = NetInfoList.getInstance().getNetInfo(ip);
			if (mQINetInfo != null) {
				Network.getInstance().update(mQINetInfo.http_host);
			}
			url = Network.getInstance().getcloseAppAddressHttps();
			DataCenter.getInstance().setCloseAppTime(session_id,
					System.currentTimeMillis());
			Log.d("devlog", "close app ...");
			Network.getInstance().closeApp(url, "QICLOUD", param,
					new Network.RequestResult() {

						@Override
						public void response(String res) {
							try {
								JSONObject result = new JSONObject(res);
								Log.d("devlog",
										"closeApp app response result = "
												+ result.toString());
								// Only a successful close clears DataCenter's data; an error rtn
								// is mapped through getError.
								if (result.getInt("rtn") == 0) {// 成功
									callbackEvent
											.onCloseResult(
													QCIErr.QCIErr_CLOSE_APP_SUCCESS,
													"ok");
									DataCenter.getInstance().resetData();
								} else {
									int errcode = result.getInt("rtn");
									Object[] obj = getError(errcode,
											callbackEvent);
									callbackEvent.onCloseResult((QCIErr) obj[0],
											obj[1].toString());
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void error(int err, String msg) {
							Log.v("QC", "close_app = " + msg);
							callbackEvent.onCloseResult(
									QCIErr.QCIErr_CLOSE_HTTP_REQUEST_ERROR,
									"code = " + err + " message = " + msg);
							DataCenter.getInstance().setEndError(
									"close code " + err + " err " + msg);
						}
					});
			// The end reason is chosen right after the request is sent, not after the reply, in
			// this priority: crash, video seen, start failed, otherwise no video. A transport
			// error that arrives later calls setEndError again with its own message.
			if (isCrash) {
				DataCenter.getInstance().setEndError("appCrash");
			} else if (isVideoCome) {
				DataCenter.getInstance().setEndError("close");
			} else if (isStartFail) {
				DataCenter.getInstance().setEndError(
						"start_fail code=" + startFailCode);
			} else {
				DataCenter.getInstance().setEndError("no video");
			}
			// The stat report uses the session id resolved for this call.
			reportStat(session_id);
		} else {
			callbackEvent.onCloseResult(QCIErr.QCIErr_CLOSE_APP_FAIL,
					"connot get parameters");
		}
	}

	/**
	 * Like closeApp_http, this stops the agent and player first, but it sends ttl as max_ttl so
	 * the server keeps the session for attachApp_http. It uses the sessionId and userId fields; if
	 * either is null, nothing is sent and the callback is never called.
	 */
	public void detach_http(final long ttl,
			final CallbackEvent callbackEvent) {
		isPlayerCallStop = true;
		if (agent_http != null) {
			agent_http.close();
		}
		try {
			if (player != null) {
				player.stop();
			}
			player.setVisibility(View.GONE);
		} catch (Exception e) {
		}
		if (sessionId != null && userId != null) {
			JSONObject param = new JSONObject();
			try {
				param.put("session_id", sessionId);
				param.put("client_id", userId);
				param.put("max_ttl", ttl);
			} catch (Exception e) {
			}

			String url = Network.getInstance().getDetachAppAddressHttps();
			Log.d("devlog", "url : " + url + " detach params : "
					+ param);
			Network.getInstance().detachApp(url, "qicloud", param,
					new Network.RequestResult() {

						@Override
						public void response(String res) {

							Log.v("QC", res);
							try {
								JSONObject result = new JSONObject(res);
								if (result.getInt("rtn") == 0) {// 成功
									// Every outcome, success or failure, arrives as
									// QCIErr_DETACHED; only the message tells them apart.
									callbackEvent.onDetachResult(
											QCIErr.QCIErr_DETACHED, "success");
									ReportStatus.getInstance().reportHttpInfo(
											context, app_key, 0,
											"detach_success", 0);
								} else {
									callbackEvent.onDetachResult(
											QCIErr.QCIErr_DETACHED,
											"rtn :" + result.getInt("rtn"));
									ReportStatus.getInstance().reportHttpInfo(
											context, app_key,
											result.getInt("rtn"),
											"detach_fail", 0);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								callbackEvent.onDetachResult(
										QCIErr.QCIErr_DETACHED, "JSONException");
							}
						}

						@Override
						public void error(int err, String msg) {
							Log.v("QC", msg);
							callbackEvent.onDetachResult(QCIErr.QCIErr_DETACHED,
									"code:" + err + " message:" + msg);
							ReportStatus.getInstance().reportHttpInfo(context,
									app_key, 0, "detach_err", err);
						}
					});
		}
	}

	/**
	 * Resumes an existing session; if either id is null the call does nothing. Unlike
	 * startApp_http it does not check the Register, and it creates the agent directly in the
	 * response callback instead of through the handler.
	 */
	public void attachApp_http(String client_id, String session_id,
			QCIDefinition qciDefinition, String ip, final Activity context,
			final CallbackEvent callbackEvent) {
		if (session_id != null && client_id != null) {
			// action 1 marks an attach, versus 0 for a start.
			SharedPreferencesUtil.putInt(context,
					"action",
					1);
			DataCenter.getInstance().setTouchActionTime(
					System.currentTimeMillis());
			SharedPreferencesUtil
					.putLong(context,
							"call_start_method_time",
							System.currentTimeMillis());
			// sessionId is set before the request, so play and the agent handlers already have it
			// when the reply arrives.
			this.sessionId = session_id;
			this.isPlayerCallStop = false;
			this.userId = client_id;
			this.context = context;
			this.callbackEvent = callbackEvent;
			videoCount = 0;
			DataCenter.getInstance().setClientId(client_id);
			JSONObject param = new JSONObject();
			try {
				param.put("session_id", session_id);
				param.put("client_id", client_id);
				param.put("quality", getQuality(qciDefinition));
			} catch (Exception e) {
			}

			// As in closeApp_http, a known ip redirects Network to its http host before the attach
			// URL is read.
			QINetInfo mQINetInfo = NetInfoList.getInstance().getNetInfo(ip);
			if (mQINetInfo != null) {
				Network.getInstance().update(mQINetInfo.http_host);
			}
			// createPlayer runs before the request and uses the Activity stored just above.
			createPlayer();

			String url = Network.getInstance().getAttachAppAddressHttps();
			Log.d("devlog", "url = " + url + "    attachParams = "
					+ param.toString());
			Network.getInstance().attachApp(url, "qicloud", param,
					new Network.RequestResult() {

						@Override
						public void response(String res) {
							Log.v("QC", res);
							SharedPreferencesUtil
									.putLong(
											context,
											"start_resp_time",
											System.currentTimeMillis());
							try {
								JSONObject result = new JSONObject(res);
								Log.d("devlog",
										"attach app response result = "
												+ result.toString());
								SharedPreferencesUtil
										.putInt(context,
												"start_resp_rtn",
												result.getInt("rtn"));
								if (result.getInt("rtn") == 0) {// 成功
									if (callbackEvent != null) {
										callbackEvent.onAttachResult(
												QCIErr.QCIErr_RESUME_SUCCESS,
												"ok");
									}
									// The session id reaches DataCenter only after success;
									// closeApp_http, setVideoQuality, sendBackKey and
									// sendClientMsg read it from there.
									DataCenter.getInstance().session_id = session_id;
									String streamAddr = null;
									int videoType = 0;
									if (getRandomIpAndPort(result,
											"streamer_tcp_addr") != null) {// tcp地向拿到了。
										streamAddr = getRandomIpAndPort(result,
												"streamer_tcp_addr");
										videoType = 2;
									} else if (getRandomIpAndPort(result,
											"streamer_addr") != null) {
										streamAddr = getRandomIpAndPort(result,
												"streamer_addr");
										videoType = 1;
									} else {
										// A missing stream address is reported through
										// onStartAppResult, while the other attach outcomes use
										// onAttachResult.
										callbackEvent
												.onStartAppResult(
														QCIErr.QCIErr_STREAM_ADDR_ERROR,
														"streamer addr is null");
										return;
									}

									videoHost = streamAddr.split(":")[0];
									videoPort = Integer.parseInt(streamAddr
											.split(":")[1]);
									mVideoType = videoType;
									String agentAddr = getRandomIpAndPort(
											result, "agent_addr");

									if (agentAddr == null) {
										if (callbackEvent != null) {
											callbackEvent
													.onAttachResult(
															QCIErr.QCIErr_ATTACH_AGENT_ERROR,
															"agentAddr is null");
										}
										return;
									}
									String server = agentAddr.split(":")[0];
									int port = Integer.parseInt(agentAddr
											.split(":")[1]);
									// The agent is built and connected on the network callback's
									// thread. appCrash here guards player.stop with a try and does
									// not set isCrash.
									agent_http = new QIAgent_Http(
											server,
											port,
											client_id,
											"QICLOUD",
											context,
											new QIAgent_Http.QIAgentEvent() {
												@Override
												public void appCrash() {
													try {
														player.stop();
													} catch (Exception e) {
													}
													Log.v("QC","appCrash");
													sessionId = null;
													if (callbackEvent != null) {
														callbackEvent
																.onCrash();
													}
												}

												@Override
												public void clientExit() {
												}

												@Override
												public void netError(
														int failTime) {
													// These handlers read the sessionId field, which
													// appCrash clears, not the session_id argument.
													if (sessionId != null) {
														if (failTime <= 5) {
															handler.postDelayed(
																			new Runnable() {
																				@Override
																				public void run() {
																					agent_http.connect(true);
																				}
																			},
																			1000);
														} else {
															if (callbackEvent != null) {
																callbackEvent
																		.onDisconnect(QCIErr.QCIErr_INTERRUPTED);
																ReportStatus.getInstance().reportDisconnect(
																		context,
																		app_key,
																		DataCenter
																				.getInstance()
																				.getClientId(),
																		session_id,
																		"interrupted",
																		2);
															}
														}
													} else {
														Log.v("QC","close_http");
													}
												}

												@Override
												public void socketClose() {
													if (sessionId != null) {
														agent_http
																.connect(true);
														handler.post(new Runnable() {
																			@Override
																			public void run() {
																				Log.v("QC","连接断开，重连,有网");
																			}
																		});
													} else {
														handler.post(new Runnable() {
																			@Override
																			public void run() {
																				Log.v("QC","close 不重连");
																			}
																		});
														// After a crash has cleared sessionId, a closed
														// socket is reported to the host as
														// QCIErr_SERVICE_NETWORK_ERROR; the start path only
														// logs it.
														callbackEvent
																.onAttachResult(
																		QCIErr.QCIErr_SERVICE_NETWORK_ERROR,
																		"socket close sessionid is null");
													}
												}
												@Override
												public void topActivity(String pkg) {
												}
												@Override
												public void sendClientMsg(Object obj) {
													callbackEvent.sendClientMsg(obj);
												}
											});
									agent_http.connect(false);
									createPlayerAndPlay(callbackEvent);
									ReportStatus
											.getInstance()
											.reportHttpInfo(
													context,
													app_key,
													0,
													"attach_success",
													0);
								} else {// 失败的原因
									// getError maps the code the same way it does for a failed
									// start.
									int errcode = result.getInt("rtn");
									Object[] obj = getError(errcode,
											callbackEvent);
									callbackEvent.onAttachResult(
											(QCIErr) obj[0], obj[1].toString());
									reportStat(session_id);
									ReportStatus
											.getInstance()
											.reportHttpInfo(
													context,
													app_key,
													errcode,
													"attach_fail",
													0);
								}
							} catch (JSONException e) {
								// JSON errors are only logged, and the host gets no attach result
								// in that case.
								Log.v("QC", "异常" + e.toString());
							}
						}

						@Override
						public void error(int err, String msg) {
							SharedPreferencesUtil.putLong(context,
									"start_resp_time",
									System.currentTimeMillis());
							callbackEvent.onAttachResult(
									QCIErr.QCIErr_ATTACH_HTTP_REQUEST_ERROR,
									"code : " + err + " message : " + msg);
							ReportStatus.getInstance().reportHttpInfo(context,
									app_key, 0,
									"attach_err",
									err);
							Log.v("QC", "" + msg);
						}
					});
		}

	}

	/**
	 * Reads the session and client ids from DataCenter, not from the fields, and sends the switch
	 * on a new thread. true only means the request was dispatched; the outcome is not reported,
	 * because the callback argument is null.
	 */
	public boolean setVideoQuality(QCIDefinition qciDefinition) {
		if (agent_http != null) {
			final String sess = DataCenter.getInstance().session_id;
			String client_id = DataCenter.getInstance().getClientId();
			final String quali = getQuality(qciDefinition);
			if (sess != null && client_id != null) {
				Thread thread = new Thread(new Runnable() {
					@Override
					public void run() {
						agent_http.switchResolution(sess, client_id, quali,
								null);
					}
				});
				thread.start();
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Follows the same pattern as setVideoQuality: false when there is no agent or no stored ids,
	 * otherwise true once the thread has started.
	 */
	public boolean sendBackKey() {
		if (agent_http != null) {
			final String sess = DataCenter.getInstance().session_id;
			String client_id = DataCenter.getInstance().getClientId();
			if (sess != null && client_id != null) {
				Thread thread = new Thread(new Runnable() {
					@Override
					public void run() {
						agent_http.keyback(sess, client_id);
					}
				});
				thread.start();
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Does nothing, without any report, when there is no agent or no stored ids. Each message
	 * carries a sequence number kept in SharedPreferences under "sequece".
	 */
	public void sendClientMsg(String msg, int timeOut,
			SendMsgCallback callback) {
		if (agent_http != null) {
			final String sess = DataCenter.getInstance().session_id;
			String client_id = DataCenter.getInstance().getClientId();
			if (sess != null && client_id != null) {
				JSONObject mObject = new JSONObject();
				try {
					mObject.put("type", "fengwoo");
					int sequece = SharedPreferencesUtil.getInt(context, "sequece", 0);
					// 0 means no number has been stored yet, so numbering starts at 1. Example: a
					// stored 0 sends 1 and stores 2; the next call sends 2 and stores 3.
					if (sequece == 0) {
						sequece = 1;
					}
					mObject.put("sequence", sequece);
					SharedPreferencesUtil.putInt(context, "sequece", ++sequece);
					mObject.put("content", msg);
					agent_http.sendClientMsg(sess, client_id, mObject.toString(), timeOut, callback);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Draws four 1 px black lines as a frame: top at y 20, left at x 20, right at the screen width
	 * and bottom at the screen height. Each line is added to the Activity's content on top of
	 * earlier views.
	 */
	public static void addTest(final Activity context) {
		// topLayout
		RelativeLayout topLayout = new RelativeLayout(context);
		topLayout.setBackgroundColor(Color.BLACK);
		RelativeLayout.LayoutParams paramsTop = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, 1);
		paramsTop.topMargin = 20;
		context.addContentView(topLayout, paramsTop);

		// rightLayout
		RelativeLayout rightLayout = new RelativeLayout(context);
		rightLayout.setBackgroundColor(Color.BLACK);
		RelativeLayout.LayoutParams paramsRight = new RelativeLayout.LayoutParams(
				1, RelativeLayout.LayoutParams.MATCH_PARENT);
		paramsRight.leftMargin = Common.getScreenWidth(context);
		context.addContentView(rightLayout, paramsRight);

		// bottomLayout
		RelativeLayout bottomLayout = new RelativeLayout(context);
		bottomLayout.setBackgroundColor(Color.BLACK);
		RelativeLayout.LayoutParams paramsBottom = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, 1);
		paramsBottom.topMargin = Common.getScreenHeight(context);
		context.addContentView(bottomLayout, paramsBottom);

		// leftLayout
		RelativeLayout leftLayout = new RelativeLayout(context);
		leftLayout.setBackgroundColor(Color.BLACK);
		RelativeLayout.LayoutParams paramsLeft = new RelativeLayout.LayoutParams(
				1, RelativeLayout.LayoutParams.MATCH_PARENT);
		paramsLeft.leftMargin = 20;
		context.addContentView(leftLayout, paramsLeft);
	}

	/**
	 * Per-session outcome flags that startApp_http resets and closeApp_http reads to pick the end
	 * reason. isStartFail starts true, so a session closed before any reply counts as failed.
	 */
	private boolean isCrash = false;
	private boolean isVideoCome = false;
	private boolean isStartFail = true;
	private int startFailCode = 0;

	/**
	 * Runs on the handler thread, and adds the virtual key and test frame only when isShowVK is
	 * set.
	 */
	private void createPlayerAndPlay(final CallbackEvent callbackEvent) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (isShowVK) {
					addVK();
					addTest(QICloud_Http.this.context);
				}
				play(sessionId, callbackEvent);
			}
		});
	}

	/**
	 * Asks the player for 1920x1080 in telecontrol mode, using the host, port and type from the
	 * last start or attach reply.
	 */
	private void play(String session_id, final CallbackEvent callbackEvent) {
		player.play(SurfacePlayer.PlayMode.PlayMode_Telecontrol, videoHost,
				videoPort, mVideoType, session_id, 1920, 1080, false,
				callBack(callbackEvent));
		SharedPreferencesUtil.putLong(context,
				"connect_stream_time",
				System.currentTimeMillis());
	}

	private SurfacePlayer.DataCallBack callBack(
			final CallbackEvent callbackEvent) {
		SurfacePlayer.DataCallBack mDataCallBack = new SurfacePlayer.DataCallBack() {
			@Override
			public void receiveVideoData(byte[] data, int time) {
				long latency = player.getOffSet() - time;
				if (latency < 0) {
				}
				// The first frame seeds both clocks, so its own difference is 0.
				if (mLastTagTime == -1) {
					mLastTagTime = time;
					mLastCurTime = System.currentTimeMillis();
				}
				long timeDiff = time - mLastTagTime;
				long netTimeDiff = System.currentTimeMillis() - mLastCurTime;
				// timeSub compares how far the server timestamps advanced with how much local time
				// passed. Example: frames tagged 1000 and 1040 that arrive 100 ms apart give
				// timeDiff 40, netTimeDiff 100 and timeSub -60. The resulting delay of 60 is
				// logged because it is over 50, but not stored because it is not over 150.
				long timeSub = timeDiff - netTimeDiff;
				mLastTagTime = time;
				mLastCurTime = System.currentTimeMillis();
				if (timeSub > 100 || timeSub < -100) {
					Log.d("PlayStreamT", "time=" + time + "服务端时间差 = "
							+ timeDiff + " 本地时间差 = " + netTimeDiff
							+ " 两者时间差的差 =" + timeSub);
				}
				long delay = Math.abs(timeSub);
				if (callbackEvent != null) {
					callbackEvent.getVideoDelay(delay);
				}
				if (delay > 50) {
					Log.d("PlayStreamT", " offset = " + player.getOffSet()
							+ " ts =" + time + "  delay = " + delay);
				}
				if (delay > 150) {
					DataCenter.getInstance().setTotalDelayTime(delay);
				}
				// The count keeps going past 3, but only the first three frames record anything.
				videoCount++;
				if (videoCount == 1) {
					SharedPreferencesUtil.putLong(context,
							"video_data_one",
							System.currentTimeMillis());
				} else if (videoCount == 2) {
					// The second frame, not the first, hands the overlay to the host, enables
					// control and sets isVideoCome for closeApp_http.
					if (callbackEvent != null) {
						callbackEvent.getView(operationView);
						SharedPreferencesUtil.putLong(context,
								"get_view_time",
								System.currentTimeMillis());
					}
					DataCenter.getInstance().setShowVideoTime(sessionId,
							System.currentTimeMillis());
					canSendControl = true;
					isVideoCome = true;
					SharedPreferencesUtil.putLong(context,
							"video_data_two",
							System.currentTimeMillis());
				} else if (videoCount == 3) {
					SharedPreferencesUtil.putLong(context,
							"video_data_three",
							System.currentTimeMillis());
				}
			}

			@Override
			public void receiveAudioData(byte[] data, int time) {
				// The audio delay is the player offset minus the packet time, minus a fixed 50.
				// For offset 5200 and time 5000 this reports 150.
				long latency = player.getOffSet() - time;
				long delay = latency - 50;
				if (callbackEvent != null) {
					callbackEvent.getAudioDelay(delay);
				}
			}

			@Override
			public void reveiveScriptData(ScriptData data) {
			}

			@Override
			public void connectedFail(int connecttype) {
				SharedPreferencesUtil.putLong(context,
						"end_time",
						System.currentTimeMillis());
				// The disconnect is reported 500 ms later. isPlayerCallStop is read both when the
				// failure arrives and when the delayed task runs. closeApp_http and detach_http
				// set it to true.
				final boolean callStop = isPlayerCallStop;
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (callbackEvent != null && !callStop && !isPlayerCallStop) {
							Log.v("QC","视频中断");
							callbackEvent
									.onDisconnect(QCIErr.QCIErr_DISCONNECT);
							ReportStatus.getInstance().reportDisconnect(
									context, app_key, DataCenter.getInstance()
											.getClientId(), sessionId,
									"disconnect", connecttype);
						} else {
							Log.v("QC","视频正常切断");
						}
					}
				}, 500);
				// The connection status report is sent at once, not after the 500 ms delay.
				ReportStatus.getInstance().reportConnectStatus(context);
				// This is cleared right after scheduling; the value at the failure is kept in
				// callStop for the delayed check.
				isPlayerCallStop = false;
			}

			@Override
			public void onVideoSizeChanged(int width, int height) {
				if (callbackEvent != null) {
					callbackEvent.onVideoSizeChanged(width, height);
				}
			}
		};
		return mDataCallBack;
	}

	/**
	 * Sends the status report keyed by the given session id; both outcomes are only logged.
	 */
	private void reportStat(String key) {
		Network.RequestResult requestResult = new Network.RequestResult() {
			@Override
			public void response(String res) {
				Log.v("QC", "statusReport =  " + res);
			}

			@Override
			public void error(int err, String msg) {
				Log.v("QC", "statusReport err code=  " + err
						+ " message = " + msg);
			}
		};
		ReportStatus.getInstance().statusReport(context, requestResult, key);
	}

	/**
	 * Returns a new array that holds only the last element of list, which itself is left
	 * unchanged. A null or empty array is returned as is. For three objects the loop runs once,
	 * with i = 2.
	 */
	private JSONArray removeLast(JSONArray list) {
		JSONArray tmp = list;
		if (list != null && list.length() >= 1) {
			tmp = new JSONArray();
			for (int i = list.length() - 1; i != list.length(); i++) {
				try {
					tmp.put(list.getJSONObject(i));
				} catch (Exception e) {

				}
			}
		}
		return tmp;
	}

	/**
	 * Replaces statinfo with a one-record list: type 1, count 1, the key, and under "json" the
	 * current time and network type.
	 */
	private void startStat(String key) {
		statinfo = new JSONObject();
		try {
			JSONArray arr = new JSONArray();
			JSONObject stat = new JSONObject();
			stat.put("type", 1);
			stat.put("key", key);
			stat.put("count", 1);
			JSONObject jj = new JSONObject();
			jj.put("starttime", System.currentTimeMillis());
			jj.put("start_net_type", Common.getNetWorkType(context));
			stat.put("json", jj);
			arr.put(stat);
			statinfo.put(Common.STAT_LIST, arr);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void destoryPlayer() {
		context.getLayoutInflater();
	}

	/**
	 * Adds two full-screen views to the Activity: the SurfacePlayer first, then operationView on
	 * top, so touches reach the overlay. The host gets the overlay through loading before any
	 * video arrives.
	 */
	public void createPlayer() {
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		player = new SurfacePlayer(context);
		context.addContentView(player, lp);

		operationView = new RelativeLayout(context);
		context.addContentView(operationView, lp);
		operationView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A DOWN event refreshes DataCenter's touch time before the event is forwarded.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					DataCenter.getInstance().setTouchActionTime(
							System.currentTimeMillis());
				}
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					// Moves are thinned out: a move is sent only when it lies more than 3 px from
					// the last recorded point, that is, when the squared distance is over 9. A
					// recorded coordinate of 0 counts as unset, so that move only records its
					// position.
					if (oldRawX == 0 || oldRawY == 0) {
						oldRawX = event.getRawX();
						oldRawY = event.getRawY();
					} else {
						double d = Math.pow(oldRawX - event.getRawX(), 2)
								+ Math.pow(oldRawY - event.getRawY(), 2);
						if (d > 9) {
							if (canSendControl) {
								agent_http.sendControl(context, event, userId,
										operationView.getWidth(),
										operationView.getHeight());
							} else {
								Log.v("QC","canSendControl = false");
							}
						}
						oldRawX = event.getRawX();
						oldRawY = event.getRawY();
					}
				} else {
					// Every action other than MOVE, such as DOWN and UP, is sent without thinning
					// once control is enabled.
					if (canSendControl) {
						agent_http.sendControl(context, event, userId,
								operationView.getWidth(),
								operationView.getHeight());
						}else{
						Log.v("QC","canSendControl = false");
					}
				}
				// The host sees every event, whether it was sent to the agent or not.
				if (callbackEvent != null) {
					callbackEvent.onVideoTouchEvent(event);
				}
				return true;
			}
		});
		if (callbackEvent != null) {
			callbackEvent.loading(operationView);
		}
	}

	private float xP = 0;
	private float yP = 0;
	private long lastTime = 0;
	/**
	 * Last recorded move position; 0 means no move has been recorded yet.
	 */
	private float oldRawX = 0;
	private float oldRawY = 0;
}
