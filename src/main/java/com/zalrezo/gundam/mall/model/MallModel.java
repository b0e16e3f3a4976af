/*
 * Appends signing parameters to a mall URL: the current user's id and name, a random number, and a
 * signature computed over the URL plus those parameters.
 */
package com.zalrezo.gundam.mall.model;

import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.request.OneKeyHookInfo;
import com.zalrezo.gundam.utils.HookSignUtil;

public class MallModel {

    /**
     * 返回url
     * @param url mall商城主页
     * @return url
     */
    public String loadUrl(String url) {
        OneKeyHookInfo info = new OneKeyHookInfo();
        try {
            info.setUserId(LoginManager.getInstance().getUid());
            info.setUserName(LoginManager.getInstance().getUserName());
            int random = HookSignUtil.getRandomInt();
            url = url + "&Sign=" + HookSignUtil.getAllMsgSigner(url + info.toPrames(), random) + "&R=" + random + "&" + info.toPrames();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }
}
