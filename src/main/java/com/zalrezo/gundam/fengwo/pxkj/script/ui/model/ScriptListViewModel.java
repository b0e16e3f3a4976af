package com.zalrezo.gundam.fengwo.pxkj.script.ui.model;

import com.zalrezo.gundam.fengwo.pxkj.bean.base.BaseResultWrapper;
import com.zalrezo.gundam.fengwo.pxkj.bean.reponse.GameScriptsReponseInfo;
import com.zalrezo.gundam.fengwo.pxkj.bean.request.SZScriptListRequestInfo;
import com.zalrezo.gundam.fengwo.pxkj.script.manager.CurrOpenAppManager;
import com.zalrezo.gundam.fengwo.pxkj.tools.http.HttpUtils;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

/**
 * 当前打开的游戏的脚本列表，回复为BaseResultWrapper<GameScriptsReponseInfo>
 */
public class ScriptListViewModel
{
    private ActivityHttpHelper mActivityHttpHelper;
    private IAnalysisJson      mJson = new IAnalysisJson()
    {
        @Override
        public Object getData(String json)
        {
            return HttpUtils.dataSwitch(json, new TypeToken<BaseResultWrapper<GameScriptsReponseInfo>>()
            {
            });
        }
    };

    /**
     * 一次取完（每页999条），page从1开始
     */
    public void loadData(int page, IUIDataListener mListener)
    {
        if (mActivityHttpHelper == null)
        {
            mActivityHttpHelper = new ActivityHttpHelper(mListener, mJson);
        }
        try
        {
            SZScriptListRequestInfo mInfo = new SZScriptListRequestInfo();
            mInfo.TopicId = CurrOpenAppManager.getInstance().getTopId();
            mInfo.CurrentPage = page;
            mInfo.PageSize = 999;
            mInfo.UserId = LoginManager.getInstance().getUid();
            mActivityHttpHelper.sendPostRequest(this, "http://api.gamehub.example/api/GameScripts?", mInfo.getMapParams(), 30000);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
