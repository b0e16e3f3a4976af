package com.zalrezo.gundam.utils.http;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.HookSignUtil;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求（Volley）。
 * 返回的文本在网络线程里交给 IAnalysisJson.getData 解析，解析结果在主线程交给
 * IUIDataListener.uiDataSuccess；网络错误或解析异常交给 uiDataError。
 * 带签名的请求在参数后加上 Sign 和 R（见 HookSignUtil）。
 */
public class ActivityHttpHelper {

	private static RequestQueue sRequestQueue;

	private final IUIDataListener mListener;

	private final IAnalysisJson mAnalysisJson;

	/**
	 * 最近一次签名用的随机下标，随 Sign 一起作为 R 参数发出
	 */
	public int R;

	/**
	 * 不解析返回内容，uiDataSuccess 收到原始文本
	 */
	public ActivityHttpHelper(IUIDataListener listener) {
		this(listener, null);
	}

	public ActivityHttpHelper(IUIDataListener listener, IAnalysisJson analysisJson) {
		this.mListener = listener;
		this.mAnalysisJson = analysisJson;
	}

	private static synchronized RequestQueue getRequestQueue() {
		if (sRequestQueue == null) {
			sRequestQueue = Volley.newRequestQueue(BaseApplication.getInstance());
		}
		return sRequestQueue;
	}

	/**
	 * 带签名的 GET 请求
	 *
	 * @param tag     请求标记，stopRequest(tag) 按它取消；为 null 时用本对象
	 * @param url     带参数的完整地址
	 * @param timeOut 超时(毫秒)
	 */
	public void sendGetRequest(Object tag, String url, int timeOut) {
		String sign = getAllMsgSigner(url);
		send(tag, Request.Method.GET, url + "&Sign=" + sign + "&R=" + R, null, timeOut);
	}

	/**
	 * 对带参数的 url 签名，并生成新的 R
	 */
	public String getAllMsgSigner(String url) {
		R = HookSignUtil.getRandomInt();
		return HookSignUtil.getAllMsgSigner(url, R);
	}

	/**
	 * 网页（JS）请求的签名，R 由网页一侧给出
	 */
	public String getAllMsgSigner_js(String url, int r) {
		return HookSignUtil.getAllMsgSigner(url, r);
	}

	/**
	 * 不带签名的 GET 请求，url 原样发出
	 */
	public void sendGetRequestForNotSign(Object tag, String url, int timeOut) {
		send(tag, Request.Method.GET, url, null, timeOut);
	}

	/**
	 * 带签名的 POST 请求，表单参数里加上 Sign 和 R
	 */
	public void sendPostRequest(Object tag, String url, Map<String, String> params, int timeOut) {
		Map<String, String> post = new HashMap<String, String>();
		StringBuilder body = new StringBuilder(url);
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (entry.getValue() != null) {
					post.put(entry.getKey(), entry.getValue());
					body.append('&').append(entry.getKey()).append('=').append(entry.getValue());
				}
			}
		}
		post.put("Sign", getAllMsgSigner(body.toString()));
		post.put("R", String.valueOf(R));
		send(tag, Request.Method.POST, url, post, timeOut);
	}

	private void send(Object tag, int method, String url, Map<String, String> params, int timeOut) {
		CLog.i(ActivityHttpHelper.class.getSimpleName(), "request: " + url);
		HelperRequest request = new HelperRequest(method, url, params);
		request.setTag(tag != null ? tag : this);
		request.setShouldCache(false);
		request.setRetryPolicy(new DefaultRetryPolicy(timeOut, 0, 1f));
		getRequestQueue().add(request);
	}

	/**
	 * 取消本对象发出的所有请求
	 */
	public void stopRequest() {
		cancel(null);
	}

	/**
	 * 取消本对象以 tag 发出的请求
	 */
	public void stopRequest(Object tag) {
		cancel(tag);
	}

	public void stopNetRequest() {
		cancel(null);
	}

	private void cancel(final Object tag) {
		if (sRequestQueue == null) {
			return;
		}
		sRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
			@Override
			public boolean apply(Request<?> request) {
				return request instanceof HelperRequest && ((HelperRequest) request).owner() == ActivityHttpHelper.this
						&& (tag == null || request.getTag() == tag);
			}
		});
	}

	/**
	 * 服务端返回的错误码对应的提示文字
	 */
	public static int getErrorResId(int errorCode) {
		if (errorCode == 0) {
			return com.zalrezo.gundam.R.string.network_connect_fail;
		}
		return com.zalrezo.gundam.R.string.network_fail;
	}

	private class HelperRequest extends Request<Object> {

		private final Map<String, String> mParams;

		HelperRequest(int method, String url, Map<String, String> params) {
			super(method, url, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					if (mListener != null) {
						mListener.uiDataError(error);
					}
				}
			});
			this.mParams = params;
		}

		ActivityHttpHelper owner() {
			return ActivityHttpHelper.this;
		}

		@Override
		protected Map<String, String> getParams() {
			return mParams;
		}

		@Override
		protected Response<Object> parseNetworkResponse(NetworkResponse response) {
			try {
				String json;
				try {
					json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					json = new String(response.data);
				}
				CLog.i(ActivityHttpHelper.class.getSimpleName(), "response: " + json);
				Object data = mAnalysisJson != null ? mAnalysisJson.getData(json) : json;
				return Response.success(data, HttpHeaderParser.parseCacheHeaders(response));
			} catch (Exception e) {
				return Response.error(new ParseError(e));
			}
		}

		@Override
		protected void deliverResponse(Object response) {
			if (mListener != null) {
				mListener.uiDataSuccess(response);
			}
		}
	}
}
