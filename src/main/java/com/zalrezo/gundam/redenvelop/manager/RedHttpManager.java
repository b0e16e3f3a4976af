package com.zalrezo.gundam.redenvelop.manager;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.redenvelop.model.RedRequestResultInfoItem;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包活动列表：requestHttp 取回后缓存，getWXTools 按位置和话题取出
 */
public class RedHttpManager {

	private static final String URL_RED_LIST = "http://app.example/api/GetRedPacketList?";

	private static RedHttpManager instance;

	private ActivityHttpHelper mHttpHelper;

	private List<RedRequestResultInfoItem> mRedList = new ArrayList<RedRequestResultInfoItem>();

	private RedHttpManager() {
	}

	public static synchronized RedHttpManager getInstance() {
		if (instance == null) {
			instance = new RedHttpManager();
		}
		return instance;
	}

	/**
	 * 请求红包活动列表，成功后替换缓存
	 */
	public void requestHttp() {
		if (mHttpHelper == null) {
			mHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
				@Override
				public void uiDataSuccess(Object object) {
					ResultWrapper<List<RedRequestResultInfoItem>> wrapper = (ResultWrapper<List<RedRequestResultInfoItem>>) object;
					if (wrapper != null && wrapper.getCode() == 1 && wrapper.getData() != null) {
						mRedList = wrapper.getData();
					}
				}

				@Override
				public void uiDataError(VolleyError error) {
					CLog.e(RedHttpManager.class.getSimpleName(), "requestHttp: " + error);
				}
			}, new IAnalysisJson() {
				@Override
				public Object getData(String json) {
					return HttpUtil.dataSwitch(json, new TypeToken<ResultWrapper<List<RedRequestResultInfoItem>>>() {
					});
				}
			});
		}
		try {
			mHttpHelper.sendGetRequest(BaseApplication.getInstance(), URL_RED_LIST + new BaseRequestInfo().toPrames(),
					MyValues.getInstance().TIME_OUT);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 某个位置、某个话题下的红包活动
	 *
	 * @param type    位置，1 为话题页
	 * @param topicId 话题ID
	 */
	public List<RedRequestResultInfoItem> getWXTools(int type, long topicId) {
		List<RedRequestResultInfoItem> result = new ArrayList<RedRequestResultInfoItem>();
		for (RedRequestResultInfoItem item : mRedList) {
			if (item.Type == type && (item.TopicID == 0 || item.TopicID == topicId)) {
				result.add(item);
			}
		}
		return result;
	}
}
