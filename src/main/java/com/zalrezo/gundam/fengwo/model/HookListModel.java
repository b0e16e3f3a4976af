/*
 * Appends a signature to a request URL. loadUrl adds the logged-in user's id and name.
 * getSigerBody reduces the URL and those parameters to a sorted string of values. getAllMsgSigner
 * URL-decodes that string, and getSign encrypts it through EncryptJni with a random index that is
 * also sent as R. No state is kept between calls.
 */
package com.zalrezo.gundam.fengwo.model;

import android.text.TextUtils;

import com.zalrezo.cjencrypt.CJEncrypt;
import com.zalrezo.cjencrypt.EncryptJni;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.request.OneKeyHookInfo;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

public class HookListModel {


    public String loadUrl(String url) {

        OneKeyHookInfo info = new OneKeyHookInfo();

        try {
            info.setUserId(LoginManager.getInstance().getUid());
            info.setUserName(LoginManager.getInstance().getUserName());
            int r = getRandomInt();
            // The signature covers the URL plus the user parameters, and the same random index
            // goes out as R. If anything throws, url is never reassigned and the input URL comes
            // back unsigned.
            url = url + "&Sign=" + getAllMsgSigner(url + info.toPrames(), r) + "&R=" + r + "&" + info.toPrames();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return url;
    }

    public int getRandomInt() {
        // Returns 0 to 7 inclusive.
        return new Random().nextInt(8);
    }

    /**
     * 得到签名
     */
    public String getAllMsgSigner(String urlBody, int R) {
        String strFinally = "";
        try {
            strFinally = getSigerBody(urlBody, strFinally);
            strFinally = URLDecoder.decode(strFinally, "UTF-8");
            strFinally = getSign(strFinally, R);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return strFinally;
    }

    /**
     * 加密签名.
     */
    protected String getSign(String s, int randomint) throws Exception {
        // The random index and the fixed crypt type travel with the source text; a null or empty
        // result becomes an empty string.
        CJEncrypt cjEncrypt = new CJEncrypt();
        cjEncrypt.setSource(s);
        cjEncrypt.setIndex(randomint);
        cjEncrypt.setCryptType(6);
        EncryptJni encryptJni = EncryptJni.getInstance();
        String result = encryptJni.Encrypt(cjEncrypt, BaseApplication.getInstance());
        if (TextUtils.isEmpty(result)) {
            result = "";
        }
        return result;
    }

    public class HttpSignerComparator implements Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {
            String key1 = (String) lhs;
            String key2 = (String) rhs;
            return key1.compareTo(key2);
        }
    }

    /**
     * 得到Body信息.
     */
    private String getSigerBody(String urlBody,
                                String strFinally) {
        List<String> list = new ArrayList<String>();
        String[] strs = urlBody.split("&");
        for (String mString : strs) {
            String[] str = mString.split("=");
            // Only pieces with exactly one '=' and a non-empty value count: "k=" splits to one
            // element and "k=a=b" to three, so both are dropped.
            if (str.length == 2) {
                String skey = str[0];
                skey = skey.toLowerCase();
                list.add(skey + "&" + str[1]);
            }
        }
        if (list.size() > 0) {
            // 去掉第一项中 '?' 之前的地址部分
            String s1 = list.get(0);
            // Example: "/api?B=2&a=1" yields "/api?b&2" and "a&1". The first becomes "b&2",
            // sorting gives "a&1" then "b&2", and the result is "12".
            String[] s1arr = s1.split("\\?");
            if (s1arr.length == 2) {
                list.remove(0);
                s1 = s1arr[1];
            }
            list.add(0, s1);
        }

        Comparator comparator = new HttpSignerComparator();
        Collections.sort(list, comparator);
        for (String mString : list) {
            String[] fArr = mString.split("&");
            if (fArr.length == 2) {
                strFinally += fArr[1];
            }
        }
        return strFinally;
    }

}
