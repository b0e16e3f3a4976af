/*
 * Turns a given URL into a signed one that carries the logged-in user's id and name.
 */
package com.zalrezo.gundam.fengwo.model;

import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.request.OneKeyHookInfo;
import com.zalrezo.gundam.utils.HookSignUtil;

public class OneKeyHookModel {

    /**
     * Signs cgiUrl plus the user query together with a random r, then returns cgiUrl + "&Sign=" +
     * signature + "&R=" + r + "&" + query. The leading "&" expects cgiUrl to already contain a
     * query string. If anything throws, the unsigned cgiUrl is returned unchanged.
     */
    public String loadUrl(final String cgiUrl) {

        String result = cgiUrl;
        OneKeyHookInfo hookinfo = new OneKeyHookInfo();
        try {
            hookinfo.setUserId(LoginManager.getInstance().getUid());
            hookinfo.setUserName(LoginManager.getInstance().getUserName());
            // The same r is included in the signature and sent as the R parameter.
            int r = HookSignUtil.getRandomInt();
            String temp = cgiUrl + "&Sign=" + HookSignUtil.getAllMsgSigner(
                    cgiUrl + hookinfo.toPrames(), r) + "&R=" + r
                    + "&" + hookinfo.toPrames();
            result = temp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
