/*
 * Requests one page of strategy entries. loadData posts a StrategyRequestInfo with the given page
 * and a page size of 10 to the GameStrategy endpoint, with a 30-second timeout. mJson parses the
 * reply into a BaseResultWrapper holding StrategyResponeInfo for the listener.
 */
package com.zalrezo.gundam.fengwo.pxkj.ui.model;

import com.zalrezo.gundam.fengwo.pxkj.bean.base.BaseResultWrapper;
import com.zalrezo.gundam.fengwo.pxkj.bean.reponse.StrategyResponeInfo;
import com.zalrezo.gundam.fengwo.pxkj.bean.request.StrategyRequestInfo;
import com.zalrezo.gundam.fengwo.pxkj.tools.http.HttpUtils;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public class FreeRootViewModel
{
    private IAnalysisJson      mJson = new IAnalysisJson()
    {
        @Override
        public Object getData(String json)
        {
            return HttpUtils.dataSwitch(json, new TypeToken<BaseResultWrapper<StrategyResponeInfo>>()
            {
            });
        }
    };
    private ActivityHttpHelper mActivityHttpHelper;

    public void loadData(int page, IUIDataListener mListener)
    {
        // The helper is created on the first call only, so it stays bound to that call's listener
        // even though the page number changes per call.
        if (mActivityHttpHelper == null)
        {
            mActivityHttpHelper = new ActivityHttpHelper(mListener, mJson);
        }
        try
        {
            StrategyRequestInfo mInfo = new StrategyRequestInfo();
            mInfo.CurrentPage = page;
            mInfo.PageSize = 10;
            mActivityHttpHelper.sendPostRequest(this, "http://guide.appsite.example/fwapp/GameStrategy?", mInfo.getMapParams(), 30000);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
