/*
 * Fetches one topic collection by ID with a GET request and parses the reply into a ResultWrapper
 * of TopicCollInfo for the caller's listener. The helper is created on the first loadData call and
 * reused after that, and destory stops any request it still has running.
 */
package com.zalrezo.gundam.fengwo.index.model;

import com.zalrezo.gundam.fengwo.index.bean.TopicCollInfo;
import com.zalrezo.gundam.fengwo.index.bean.request.TopicCollRequestInfo;
import com.zalrezo.gundam.fengwo.pxkj.tools.http.HttpUtils;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

/**
 * Describe: 专题合集的数据model
 */

public class TopicCollModel
{
    /**
     * 请求Helper
     */
    private ActivityHttpHelper mActivityHttpHelper;

    private IAnalysisJson mJson = new IAnalysisJson()
    {
        @Override
        public Object getData(String json)
        {
            return HttpUtils.dataSwitch(json, new TypeToken<ResultWrapper<TopicCollInfo>>()
            {
            });
        }
    };

    /**
     * listener  id
     *
     * @param listener listener
     * @param id       id
     */
    public void loadData(IUIDataListener listener, long id)
    {

        // Created only once, so the listener from the first call keeps receiving the results of
        // later calls.
        if (mActivityHttpHelper == null)
        {
            mActivityHttpHelper = new ActivityHttpHelper(listener, mJson);

        }

        try
        {
            TopicCollRequestInfo requestInfo = new TopicCollRequestInfo();
            requestInfo.TopicCollectionID = id;
            // The collection ID travels in the query string that toPrames builds, not in a request
            // body.
            String RequestUrl = "https://topic.service.example/api/GetTopicCollectionDetail?" + requestInfo.toPrames();
            mActivityHttpHelper.sendGetRequest(null, RequestUrl,30000);
        }
        catch (Exception e)
        {
            // A failure while building or sending is only printed, so the listener is never called
            // and the view stays in its loading state.
            e.printStackTrace();
        }
    }

    public void destory()
    {
        // Guards against destory being called before any loadData, when no helper exists yet.
        if (mActivityHttpHelper != null)
        {
            mActivityHttpHelper.stopRequest();
        }
    }

}
