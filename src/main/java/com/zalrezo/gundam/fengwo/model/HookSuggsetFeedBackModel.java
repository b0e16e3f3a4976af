/*
 * Builds the signed URL for a feedback request with the same steps as HookListModel. The user's id
 * and name are added, and the URL and parameters are reduced to values sorted by lower-cased key.
 * That string is URL-decoded and encrypted with a random index through EncryptJni. Sign, R and the
 * user parameters are then appended in that order.
 */
package com.zalrezo.gundam.fengwo.model;

import android.text.TextUtils;

import com.zalrezo.cjencrypt.CJEncrypt;
import com.zalrezo.cjencrypt.EncryptJni;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.request.HookSuggestFeedBackInfo;
import com.zalrezo.gundam.manager.LoginManager;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

public class HookSuggsetFeedBackModel {


    public String loadUrl(String url) {

        HookSuggestFeedBackInfo info = new HookSuggestFeedBackInfo();

        try {
            info.setUserId(LoginManager.getInstance().getUid());
            info.setUserName(LoginManager.getInstance().getUserName());
            int r = getRandomInt();
            // R must match the index used for Sign; on any exception the unchanged input URL is
            // returned.
            url = url + "&Sign=" + getAllMsgSigner(url + info.toPrames(), r) + "&R=" + r + "&" + info.toPrames();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    public int getRandomInt() {
        return new Random().nextInt(8);
    }

    /**
     * 得到签名
     */
    public String getAllMsgSigner(String urlBody, int R) {
        // Exceptions are printed, not thrown, so a failure yields whatever string had been built
        // up to that step.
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
        CJEncrypt cjEncrypt = new CJEncrypt();
        cjEncrypt.setSource(s);
        cjEncrypt.setIndex(randomint);
        cjEncrypt.setCryptType(6);
        EncryptJni encryptJni = EncryptJni.getInstance();
        String result = encryptJni.Encrypt(cjEncrypt, BaseApplication.getInstance());
        // TextUtils.isEmpty covers both null and empty, so callers never get null from this
        // method.
        if (TextUtils.isEmpty(result)) {
            result = "";
        }
        return result;
    }

    public class HttpSignerComparator implements Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {
            // This is a raw Comparator, so a non-String element would throw ClassCastException.
            // Strings compare by UTF-16 code units, so uppercase would sort before lowercase,
            // though the keys were lower-cased already.
            String key1 = (String) lhs;
            String key2 = (String) rhs;
            return key1.compareTo(key2);
        }
    }

    /**
     * 得到Body信息.
     */
    private String getSigerBody(String urlBody, String strFinally) {
        List<String> list = new ArrayList<String>();
        String[] strs = urlBody.split("&");
        for (String mString : strs) {
            String[] str = mString.split("=");
            if (str.length == 2) {
                String skey = str[0];
                skey = skey.toLowerCase();
                list.add(skey + "&" + str[1]);
            }
        }
        if (list.size() > 0) {
            // 去掉第一项中 '?' 之前的地址部分
            String s1 = list.get(0);
            // When the first item splits on '?' into exactly two parts, the address before the '?'
            // is cut off, leaving the bare key&value.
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
                // Keys only decide the order; the values are joined with no separator.
                strFinally += fArr[1];
            }
        }
        return strFinally;
    }

}
