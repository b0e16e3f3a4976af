/*
 * Fetches one page of the user's message box. loadData(page, listener) fills MyMessageRequestInfo
 * with the page and the current uid, then builds the GetMsgBoxV4 URL. It sends the URL through an
 * ActivityHttpHelper whose parser maps the JSON to ResultWrapper<MyMsgBoxResultInfo>.
 */
package com.zalrezo.gundam.fengwo.model;

import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.MyMsgBoxResultInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.MyMessageRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.wight.base.model.inf.IHttpPageModel;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

/**
 * 蜂窝 首页 消息model
 */
public class MessageCommentModel implements IHttpPageModel {

    private ActivityHttpHelper mActivityHttpHelper;
    /**
     * Parses the response into the wrapper type without further processing.
     */
    private IAnalysisJson mJson = new IAnalysisJson() {

        @Override
        public Object getData(String josnStr) {
            return HttpUtil.dataSwitch(josnStr, new TypeToken<ResultWrapper<MyMsgBoxResultInfo>>() {
            });
        }
    };

    @Override
    public void loadData(int page, IUIDataListener mListener, Object arg2) {

    }

    @Override
    public void loadData(int page, IUIDataListener mListener) {
        try {
            // Created on the first call and reused, so later calls keep the first listener even if
            // another is passed.
            if (null == mActivityHttpHelper)
                mActivityHttpHelper = new ActivityHttpHelper(mListener, mJson);
            MyMessageRequestInfo mMyMessageRequestInfo = new MyMessageRequestInfo();
            mMyMessageRequestInfo.setCurrentPage(page);
            mMyMessageRequestInfo.setUserID(LoginManager.getInstance().getUid());
            // The inner catch covers URL building and sending; the outer one covers request setup
            // and the login lookup.
            try {
                String url = "http://host.example/api/GetMsgBoxV4?" + mMyMessageRequestInfo.toPrames();
                mActivityHttpHelper.sendGetRequest(this,
                        url, MyValues.getInstance().TIME_OUT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
