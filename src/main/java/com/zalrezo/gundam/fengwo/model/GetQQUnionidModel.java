/*
 * Completes a QQ third-party login by fetching the account's unionid on a background thread.
 * doInBackground builds the request from the access token in the QQUserInfo given to the
 * constructor and fetches the text with getInputStream. It then strips the callback wrapper around
 * the JSON and parses a QQUnionidInfo. When a non-empty unionid comes back, it copies unionid and
 * client_id into that same QQUserInfo and reports it through getInfoSuccess; an empty reply, a
 * missing unionid or an exception calls getInfoFail. The callbacks run on the worker thread, not
 * the UI thread.
 */
package com.zalrezo.gundam.fengwo.model;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.zalrezo.gundam.tools.umeng.bean.QQUnionidInfo;
import com.zalrezo.gundam.tools.umeng.bean.QQUserInfo;
import com.zalrezo.gundam.tools.umeng.inf.ThirdLoginCallback;
import com.zalrezo.gundam.utils.http.HttpConstants;
import com.kaopu.core.utils.jsons.JsonUtil;
import com.kaopu.download.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class GetQQUnionidModel extends AsyncTask<String, String, String> {

    /**
     * Filled in place with unionid and client_id, and then handed back through the callback.
     */
    private QQUserInfo mQqUserInfo;
    private ThirdLoginCallback mCallback;

    public GetQQUnionidModel(QQUserInfo qqUserInfo, ThirdLoginCallback loginCallback) {
        mQqUserInfo = qqUserInfo;
        mCallback = loginCallback;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(HttpConstants.GET_QQ_UNIONID);
            sb.append("access_token=" + mQqUserInfo.access_token);
            sb.append("&unionid=1");
            String resultStr = getInputStream(sb.toString(), mCallback);
            if (!TextUtils.isEmpty(resultStr)) {
                //QQ返回的json格式为    callback( {"client_id":"YOUR_APPID","openid":"YOUR_OPENID","unionid":"YOUR_UNIONID"} );
                String unionidJson = resultStr.substring(resultStr.indexOf("(") + 1, resultStr.lastIndexOf(")"));
                Log.i(GetQQUnionidModel.class.getSimpleName(), "unionidJson:" + unionidJson);
                QQUnionidInfo qqUnionidInfo = JsonUtil.parsData(unionidJson, QQUnionidInfo.class);
                // A null parse result or an empty unionid counts as failure, so success always
                // carries a unionid.
                if (qqUnionidInfo != null && !TextUtils.isEmpty(qqUnionidInfo.unionid)) {
                    mQqUserInfo.unionid = qqUnionidInfo.unionid;
                    mQqUserInfo.client_id = qqUnionidInfo.client_id;
                    mCallback.getInfoSuccess(mQqUserInfo);
                } else {
                    mCallback.getInfoFail();
                }
            } else {
                mCallback.getInfoFail();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // This also catches exceptions thrown from inside getInfoSuccess itself.
            mCallback.getInfoFail();
        }
        return "";
    }

    /**
     * Reads the reply with a 3-second connect timeout and joins the lines without separators. A
     * non-200 status returns an empty string without a callback. An exception calls
     * callback.getInfoFail before returning an empty string.
     */
    public static String getInputStream(String urlStr, ThirdLoginCallback callback) {
        InputStream in = null;
        try {
            URL url = new URL(urlStr);
            HttpURLConnection http;
            http = (HttpURLConnection) url.openConnection();
            http.setConnectTimeout(3 * 1000);
            http.setRequestMethod("GET");
            http.setRequestProperty("Charset", "UTF-8");
            http.setDoInput(true);
            // 判断请求Url是否成功
            if (http.getResponseCode() == HttpURLConnection.HTTP_OK) {
                in = http.getInputStream();
                BufferedReader rd = new BufferedReader(new InputStreamReader(
                        in));
                StringBuilder response = new StringBuilder();
                String line;
                while ((line = rd.readLine()) != null) {
                    response.append(line);
                }
                return response.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.getInfoFail();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }
}
