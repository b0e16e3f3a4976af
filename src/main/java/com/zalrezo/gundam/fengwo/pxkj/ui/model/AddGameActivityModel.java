/*
 * Fetches the game list for the add-game screen. loadData posts the parameters of a new
 * GameListRequestInfo to the GameList endpoint with a 30-second timeout. mJson parses the reply
 * into a BaseResultWrapper holding GameListResponeInfo before the helper passes it to the
 * listener.
 */
package com.zalrezo.gundam.fengwo.pxkj.ui.model;

import com.zalrezo.gundam.fengwo.pxkj.bean.GameListRequestInfo;
import com.zalrezo.gundam.fengwo.pxkj.bean.base.BaseResultWrapper;
import com.zalrezo.gundam.fengwo.pxkj.bean.reponse.GameListResponeInfo;
import com.zalrezo.gundam.fengwo.pxkj.tools.http.HttpUtils;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public class AddGameActivityModel
{
    private ActivityHttpHelper mActivityHttpHelper;
    /**
     * The empty anonymous TypeToken subclass captures the full generic type, so both the wrapper
     * and its payload are parsed with their real types.
     */
    private IAnalysisJson      mJson = new IAnalysisJson()
    {
        @Override
        public Object getData(String json)
        {
            return HttpUtils.dataSwitch(json, new TypeToken<BaseResultWrapper<GameListResponeInfo>>()
            {
            });
        }
    };

    public void loadData(IUIDataListener mListener)
    {
        // The helper is built on the first call only, so it stays bound to that call's listener,
        // and later listeners are not used.
        if (mActivityHttpHelper == null)
        {
            mActivityHttpHelper = new ActivityHttpHelper(mListener, mJson);
        }
        try
        {
            GameListRequestInfo mInfo = new GameListRequestInfo();
            mActivityHttpHelper.sendPostRequest(null, "http://api.gamehub.example/api/GameList?", mInfo.getMapParams(), 30000);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
