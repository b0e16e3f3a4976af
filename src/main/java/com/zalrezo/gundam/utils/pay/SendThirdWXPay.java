/*
 * Sends payment parameters to a server as a signed form POST and keeps the server's answer.
 * Callers create one instance per request and call handlePay off the UI thread, because it blocks
 * on network I/O. They then read getResultMap, which is non-null only when the server replied with
 * code 1 and data; otherwise getErro holds a message to show. toMap turns the web page's JSON
 * parameter string into a map.
 */
package com.zalrezo.gundam.utils.pay;

import com.google.gson.reflect.TypeToken;
import com.kaopu.core.utils.jsons.JsonUtil;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.HookSignUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.HttpUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 处理微信，支付宝支付
 */
public class SendThirdWXPay {

    private Map<String, String> mResultMap;
    /**
     * Raw response body, used only inside handlePay.
     */
    private String mResult;
    private String mErro;



    public Map<String, String> getResultMap() {
        return mResultMap;
    }

    public String getErro() {
        return mErro;
    }

    /**
     * 网页传来的支付参数（JSON 对象）
     */
    static Map<String, String> toMap(String paraMap) {
        // Whatever JsonUtil returns for unparseable input is passed through; ThirdWXPay replaces a
        // null result with an empty map.
        return JsonUtil.parsData(paraMap, new TypeToken<HashMap<String, String>>() {
        });
    }

    /**
     * 同步向服务器提交支付参数（带签名的 POST），成功时 getResultMap 为服务器回传的支付数据，
     * 失败时为 null，getErro 为原因
     */
    public void handlePay(String reqUrl, Map<String, String> paraMap) {
        HttpURLConnection http = null;
        try {
            // The signature text starts with the request URL and appends each pair as &key=value
            // without encoding, while the form body carries URL-encoded values. For example,
            // reqUrl u and map {a=1} give signed text "u&a=1" and a body "a=1&Sign=…&R=n". The
            // pairs follow the map's iteration order.
            StringBuilder signed = new StringBuilder(reqUrl);
            StringBuilder form = new StringBuilder();
            if (paraMap != null) {
                for (Map.Entry<String, String> entry : paraMap.entrySet()) {
                    // Null values are left out of both the signature text and the body, so the two
                    // list the same keys.
                    if (entry.getValue() != null) {
                        signed.append('&').append(entry.getKey()).append('=').append(entry.getValue());
                        form.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8")).append('&');
                    }
                }
            }
            // The same random number feeds the signer and is sent as R next to the signature.
            int r = HookSignUtil.getRandomInt();
            form.append("Sign=").append(HookSignUtil.getAllMsgSigner(signed.toString(), r)).append("&R=").append(r);
            http = (HttpURLConnection) new URL(reqUrl).openConnection();
            http.setConnectTimeout(MyValues.getInstance().TIME_OUT);
            http.setReadTimeout(MyValues.getInstance().TIME_OUT);
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = http.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            InputStream in = http.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            // Bytes are copied until read returns -1 (or 0), and the whole body is collected
            // before decoding it as UTF-8.
            while ((n = in.read(buffer)) > 0) {
                body.write(buffer, 0, n);
            }
            in.close();
            mResult = body.toString("UTF-8");
            ResultWrapper<HashMap<String, String>> wrapper = HttpUtil.dataSwitch(mResult,
                    new TypeToken<ResultWrapper<HashMap<String, String>>>() {
                    });
            // Success requires code 1 and a non-null data map; anything else leaves mResultMap
            // null.
            if (wrapper != null && wrapper.getCode() == 1 && wrapper.getData() != null) {
                mResultMap = wrapper.getData();
            } else {
                // A null wrapper means the body was empty or could not be parsed, so a fixed
                // message is used instead of the server's.
                mErro = wrapper == null ? "支付信息获取失败" : wrapper.getMsg();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception ends up here, including HTTP error statuses, because
            // HttpURLConnection.getInputStream throws an IOException for those.
            mErro = "网络异常，请稍后再试";
        } finally {
            if (http != null) {
                // The connection is released whether the request succeeded or failed.
                http.disconnect();
            }
        }
    }

}
