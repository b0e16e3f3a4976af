/*
 * Builds and sends the GET request for one game's details. The constructor stores the listener,
 * JSON parser, game id and type. sendGetRequest creates one HTTP helper from the listener and
 * parser, picks an endpoint by type, appends the game id parameters and sends the request. Results
 * therefore arrive through the listener rather than as a return value.
 */
package com.zalrezo.gundam.fengwo.appmarket.model;

import android.content.Context;

import com.zalrezo.gundam.fengwo.appmarket.inf.IAppMarketGameDetailModel;
import com.zalrezo.gundam.fengwo.appmarket.request.AppMarketGameDetailRequestInfo;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpConstants;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public class AppMarketGameDetailModel implements IAppMarketGameDetailModel {
    private IUIDataListener mDataListener;
    private IAnalysisJson mAnalysisJson;
    private ActivityHttpHelper mActivityHttpHelper;
    private int mGameId;
    private int mType;

    public AppMarketGameDetailModel(IUIDataListener pageLoadViewLinstener,
                                    IAnalysisJson mIAnalysisJson, int mGameId, int mType) {
        this.mDataListener = pageLoadViewLinstener;
        this.mAnalysisJson = mIAnalysisJson;
        this.mGameId = mGameId;
        this.mType = mType;
    }

    @Override
    public void sendGetRequest(Context mContext) {
        // The helper is created on the first call and reused afterwards, so the listener and
        // parser given to the constructor stay bound for every later request.
        if (mActivityHttpHelper == null)
            mActivityHttpHelper = new ActivityHttpHelper(mDataListener, mAnalysisJson);
        try {
            AppMarketGameDetailRequestInfo infoRequestInfo = new AppMarketGameDetailRequestInfo();
            infoRequestInfo.GameId = mGameId;
            CLog.d(AppMarketGameDetailModel.class.getSimpleName(), "接口type：" + mType);
            String resultUrl;
            // Type 2 selects the alternate endpoint, and every other value, including 0, uses the
            // default one.
            if (mType == 2) {
                resultUrl = HttpConstants.FL_GAMES_INFO_YDL + infoRequestInfo.toPrames();
            } else {
                resultUrl = HttpConstants.FL_GAMES_INFO + infoRequestInfo.toPrames();
            }
            mActivityHttpHelper.sendGetRequest(mContext, resultUrl,
                    MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            // Failures while building or sending are only printed; nothing here notifies the
            // listener.
            e.printStackTrace();
        }
    }
}
