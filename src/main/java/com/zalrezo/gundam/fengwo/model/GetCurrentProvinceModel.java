/*
 * Looks up the device's province and city from its public IP on a background thread and stores the
 * result in shared preferences under CURRENT_PROVINCE_BY_IP. doInBackground fetches the reply with
 * getInputStream, parses the JSON, and writes "region-city" only when code is 0. The task itself
 * returns an empty string on every path, so the stored preference is the real output.
 * getInputStream is a static helper that returns the body of a 200 reply, or an empty string.
 */
package com.zalrezo.gundam.fengwo.model;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.http.HttpConstants;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCurrentProvinceModel extends AsyncTask<String, Void, String> {

    @Override
    protected String doInBackground(String... params) {
        // The URL is the constant base plus "myip"; the params passed to execute are ignored.
        String urlStr = HttpConstants.GET_TAOBAOIP_PROVINCE + "myip";
        String resultStr = getInputStream(urlStr);
        if (!TextUtils.isEmpty(resultStr)) {
            try {
                JSONObject json = new JSONObject(resultStr);
                // A missing or non-integer "code" throws JSONException, which is caught below, and
                // the stored preference is left unchanged.
                int status = json.getInt("code");
                //判断code情况，code==0拿定位信息
                if (status == 0) {
                    JSONObject detailInfo = json.getJSONObject("data");
                    String province = detailInfo.getString("region");
                    String city = detailInfo.getString("city");

                    // For example, region "Hubei" and city "Wuhan" give "Hubei-Wuhan". If either
                    // part is empty, an empty string is stored instead of a half value such as
                    // "Hubei-".
                    String resultData = province + "-" + city;
                    if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
                        resultData = "";
                    }
                    // When code is nonzero this write is skipped, so any value stored earlier
                    // stays.
                    SharepreferenceUtils.setSharedPreferencesToString("CURRENT_PROVINCE_BY_IP", resultData);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Uses a 3-second connect timeout. A non-200 status or any exception gives an empty string
     * instead of an error, so callers only need an isEmpty check.
     */
    public static String getInputStream(String urlStr) {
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
                // Line breaks are dropped while joining, which leaves a JSON body's meaning
                // unchanged.
                while ((line = rd.readLine()) != null) {
                    response.append(line);
                }
                return response.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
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
