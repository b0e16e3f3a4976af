/*
 * Loads the scripts for the current app's topic and records favorites, each through its own
 * ActivityHttpHelper. loadData fills a SZScriptListRequestInfo from CurrOpenAppManager and
 * LoginManager, appends its query string to the GetScriptsByTopic URL and sends a GET. mJson
 * parses the reply into a ResultRdataWrapper of SZScriptListInfo. saveScriptToLike sends a GET to
 * AddFavorite, and destory stops and drops both helpers.
 */
package com.zalrezo.gundam.fengwo.pxkj.ui.model;

import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.zalrezo.gundam.fengwoscript.bean.request.SZScriptListRequestInfo;
import com.zalrezo.gundam.fengwoscript.bean.respone.SZScriptListInfo;
import com.zalrezo.gundam.fengwoscript.bean.respone.result.ResultRdataWrapper;
import com.zalrezo.gundam.fengwoscript.model.manager.CurrOpenAppManager;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.request.BaseIndexRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public class FloatScriptListViewModel
{
    private ActivityHttpHelper mHttpHelper;
    private ActivityHttpHelper mActivityHttpHelper;
    private IAnalysisJson      mJson = new IAnalysisJson()
    {
        @Override
        public Object getData(String json)
        {
            return HttpUtil.dataSwitch(json, new TypeToken<ResultRdataWrapper<SZScriptListInfo>>()
            {
            });
        }
    };

    public void loadData(int page, IUIDataListener mListener)
    {
        SZScriptListRequestInfo mInfo = new SZScriptListRequestInfo();
        mInfo.TopicId = CurrOpenAppManager.getInstance().getTopId();
        mInfo.CurrentPage = page;
        // The page size is fixed at 999 here rather than taken from the caller, while the page
        // number comes from the argument.
        mInfo.PageSize = 999;
        mInfo.UserId = LoginManager.getInstance().getUid();
        mInfo.isVa = CurrOpenAppManager.getInstance().getCurrFloatType();
        // The helper is created once and reused, so the listener from the first call stays bound
        // until destory resets the field.
        if (mActivityHttpHelper == null)
        {
            mActivityHttpHelper = new ActivityHttpHelper(mListener, mJson);
        }
        try
        {
            mActivityHttpHelper.sendGetRequest(this, "http://api.gamehub.example/api/GetScriptsByTopic?" + mInfo.toPrames(), MyValues.getInstance().TIME_OUT);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void saveScriptToLike(final SZScriptInfo mInfo)
    {
        if (mHttpHelper == null)
        {
            // The helper gets no listener or parser, so this model passes the favorite request's
            // result back to no caller.
            mHttpHelper = new ActivityHttpHelper(null, null);
        }
        try
        {
            String method = "http://api.gamehub.example/api/AddFavorite?";
            final BaseIndexRequestInfo mRequestInfo = new BaseIndexRequestInfo();
            mRequestInfo.setUserID(LoginManager.getInstance().getUid());
            mRequestInfo.setTwitterID(mInfo.TwitterID);
            mRequestInfo.setOnlyId(mInfo.OnlyID);
            method += mRequestInfo.toPrames();
            // This request is tied to the open app's context and uses the TIME_OUT3 timeout
            // instead of TIME_OUT.
            mHttpHelper.sendGetRequest(CurrOpenAppManager.getInstance().getContext(),method, MyValues.getInstance().TIME_OUT3);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void destory()
    {
        if (mActivityHttpHelper != null)
        {
            mActivityHttpHelper.stopRequest();
            // Setting the field to null after stopping means the next loadData builds a new helper
            // with its own listener.
            mActivityHttpHelper = null;
        }
        if (mHttpHelper != null)
        {
            mHttpHelper.stopRequest();
            mHttpHelper = null;
        }
    }
}
