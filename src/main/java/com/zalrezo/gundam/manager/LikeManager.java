/*
 * Collects like actions and uploads them in batches. saveLikeInfo records an action in mTempInfos
 * and restarts a 10 s main-thread timer. Each tick moves new actions into mSubmitInfos and posts
 * the whole batch as JSON, and a reply with code 1 empties the batch. After seven ticks with no
 * new action the timer stops. destory writes the unsent batch to preferences and the constructor
 * reloads it; init must run before actions are saved because it creates the HTTP helper and starts
 * the timer.
 */
package com.zalrezo.gundam.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.model.request.LikeRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.util.SharepreferenceUtil;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.kaopu.core.utils.jsons.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LikeManager {
	private static LikeManager manager;
	/**
	 * Actions taken since the last tick; one entry per post/reply pair, where later taps only
	 * change its opType.
	 */
	private List<LikeRequestInfo> mTempInfos = new ArrayList<LikeRequestInfo>();
	/**
	 * The batch sent on every tick until a successful reply clears it.
	 */
	private List<LikeRequestInfo> mSubmitInfos = new ArrayList<LikeRequestInfo>();
	private Handler mHandler;
	private final int SEND_COMMENT_TIME = 10 * 1000;
	private ActivityHttpHelper mActivityHttpHelper;

	private LikeManager() {
		// Each message 1 is one tick: it submits, then reschedules itself unless this was the
		// seventh tick since the counter was reset. Ticks 1 to 6 reschedule; tick 7 resets
		// submitNum to 0 and stops.
		mHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				submitNum++;
				submit();
				if (submitNum > 6) {
					submitNum = 0;
					if (mHandler.hasMessages(1)) {
						mHandler.removeMessages(1);
					}
				} else {
					mHandler.sendEmptyMessageDelayed(1, SEND_COMMENT_TIME);
				}
				super.handleMessage(msg);
			}
		};
		// Restores a batch saved by destory; when one exists it is posted at once.
		String strInfos = SharepreferenceUtil
				.getSharePreString(BaseApplication.getInstance(),
						"data_file",
						"save_likes_info", "");
		if (strInfos == null || strInfos.equals("")) {
			return;
		}
		List<LikeRequestInfo> oldLikeInfos = SharepreferenceUtil
				.jsonToList(strInfos);
		if (oldLikeInfos != null && oldLikeInfos.size() > 0) {
			mSubmitInfos = oldLikeInfos;
			loadData();
		}
	}

	public static LikeManager getInstance() {
		if (manager == null) {
			manager = new LikeManager();
		}
		return manager;
	}

	public void destory() {
		saveLikeInfos();
		if (mActivityHttpHelper != null) {
			mActivityHttpHelper.stopRequest(this);
		}
		if (mHandler != null) {
			mHandler.removeMessages(1);
		}
		// With the handler gone, init has to run again before saveLikeInfo or clearData, both of
		// which use mHandler.
		mHandler = null;
	}

	public void init() {
		if (mHandler == null) {
			mHandler = new Handler(Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					submitNum++;
					submit();
					if (submitNum > 6) {
						submitNum = 0;
						if (mHandler.hasMessages(1)) {
							mHandler.removeMessages(1);
						}
					} else {
						mHandler.sendEmptyMessageDelayed(1, SEND_COMMENT_TIME);
					}
					super.handleMessage(msg);
				}
			};
		}
		// Starts the tick cycle; a new helper is built on every call.
		mHandler.sendEmptyMessageDelayed(1, SEND_COMMENT_TIME);
		mActivityHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
			@Override
			public void uiDataSuccess(Object result) {
				try {
					ResultWrapper rw = (ResultWrapper) result;
					// Only code 1 clears the batch; other codes keep it for the next tick.
					if (rw.getCode() == 1) {
						clearData();
					}
				} catch (Exception e) {
					ThrowableExtension.printStackTrace(e);
				}
			}

			@Override
			public void uiDataError(VolleyError error) {
				ThrowableExtension.printStackTrace(error);
			}
		}, new IAnalysisJson() {
			@Override
			public Object getData(String obj) {
				return HttpUtil.dataSwitch(obj);
			}
		});
	}

	/**
	 * On success the stored and in-memory batch is emptied and the timer stops unless actions wait
	 * in mTempInfos. Actions still in mTempInfos are kept.
	 */
	private void clearData() {
		SharepreferenceUtil.saveArray(BaseApplication.getInstance(),
				"data_file", "save_likes_info",
				null);
		if (mSubmitInfos != null && mSubmitInfos.size() > 0) {
			mSubmitInfos.clear();
			mSubmitInfos = null;
			mSubmitInfos = new ArrayList<LikeRequestInfo>();
		}
		submitNum = 0;
		if (mTempInfos.isEmpty() && mHandler.hasMessages(1)) {
			mHandler.removeMessages(1);
		}
	}

	/**
	 * Ticks since the last new action or successful upload, read by the handler to stop after
	 * seven.
	 */
	int submitNum = 0;

	public void submit() {
		List<LikeRequestInfo> addInfos = new ArrayList<LikeRequestInfo>();
		// Entries equal, by LikeRequestInfo.equals, to one already in the batch are dropped, so
		// repeated ticks do not duplicate them.
		for (LikeRequestInfo info : mTempInfos) {
			if (isAdd(info)) {
				addInfos.add(info);
			}
		}
		mSubmitInfos.addAll(addInfos);
		mTempInfos = new ArrayList<LikeRequestInfo>();
		// An empty batch sends nothing, but the tick still counts toward the stop limit.
		if (!mSubmitInfos.isEmpty()) {
			loadData();
		}
	}

	private void loadData() {
		try {
			Map<String, String> params = new HashMap<String, String>();
			// The whole batch goes in one form field named Data.
			String infoStr = JsonUtil.objectToString(mSubmitInfos);
			params.put("Data", infoStr);

			String url = "http://likes.example/api/Likes?"
					+ new BaseRequestInfo().toPrames();
			// The request is tagged with this manager, which destory passes to stopRequest to
			// cancel it.
			mActivityHttpHelper.sendPostRequest(this, url, params,
					MyValues.getInstance().TIME_OUT);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	private boolean isAdd(LikeRequestInfo info) {
		for (LikeRequestInfo info2 : mSubmitInfos) {
			if (info.equals(info2)) {
				return false;
			}
		}
		return true;
	}

	public void saveLikeInfo(long twitterID, long replyID, int opType) {
		// Updating a waiting entry neither resets the counter nor restarts the timer.
		for (LikeRequestInfo info : mTempInfos) {
			if (info.getTwitterID() == twitterID
					&& info.getReplyID() == replyID) {
				info.setOpType(opType);

				// Pending actions are kept under save_likes_info_current_time, apart from the
				// batch under save_likes_info.
				SharepreferenceUtil.saveArray(BaseApplication.getInstance(),
						"data_file",
						"save_likes_info_current_time",
						mTempInfos);

				return;
			}
		}
		mTempInfos.add(createLikeRequestInfo(twitterID, replyID, opType));

		SharepreferenceUtil.saveArray(BaseApplication.getInstance(),
				"data_file",
				"save_likes_info_current_time", mTempInfos);

		// A new action resets the counter and pushes the next tick 10 s out from now, so uploads
		// wait until actions pause for 10 s.
		submitNum = 0;
		if (!mHandler.hasMessages(1)) {
			mHandler.sendEmptyMessageDelayed(1, SEND_COMMENT_TIME);
		} else {
			mHandler.removeMessages(1);
			mHandler.sendEmptyMessageDelayed(1, SEND_COMMENT_TIME);
		}
	}

	private LikeRequestInfo createLikeRequestInfo(long twitterID,
			long replyID, int opType) {
		LikeRequestInfo info = new LikeRequestInfo();

		info.setUserID(LoginManager.getInstance().getUid());

		info.setTwitterID(twitterID);
		info.setReplyID(replyID);
		info.setOpType(opType);

		// a reply id of -1 marks a like on the post itself
		if (replyID == -1) {
			info.setLikeType(1);
		} else {
			info.setLikeType(2);
		}
		return info;
	}

	private void saveLikeInfos() {
		for (LikeRequestInfo info : mTempInfos) {
			if (isAdd(info)) {
				mSubmitInfos.add(info);
			}
		}
		mTempInfos = new ArrayList<LikeRequestInfo>();
		// Only a non-empty batch is written, so an empty one leaves the stored value as it was.
		if (mSubmitInfos != null && mSubmitInfos.size() > 0) {
			SharepreferenceUtil.saveArray(BaseApplication.getInstance(),
					"data_file",
					"save_likes_info", mSubmitInfos);
		}
	}

}
