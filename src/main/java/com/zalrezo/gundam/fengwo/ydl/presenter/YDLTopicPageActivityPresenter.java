/*
 * Loads and shows the games of one topic tag. The constructor wires a response listener and JSON
 * parser into a model bound to the tag ID, and sendRequest starts the load. A successful reply
 * fills mGameInfos and the view. A tap converts the chosen entry into a CloudHookChooseGameInfo
 * and starts order creation with it.
 */
package com.zalrezo.gundam.fengwo.ydl.presenter;

import android.content.Context;
import android.view.View;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.CloudHookChooseGameInfo;
import com.zalrezo.gundam.fengwo.ydl.bean.YDLTopicPageGameInfo;
import com.zalrezo.gundam.fengwo.ydl.bean.respone.YDLTopicPageResponeInfo;
import com.zalrezo.gundam.fengwo.ydl.inf.YDLTopicPageActivityContract;
import com.zalrezo.gundam.fengwo.ydl.model.YDLTopicePageActivityModel;
import com.zalrezo.gundam.inf.OnRecyclerViewItemClickListener;
import com.zalrezo.gundam.manager.ydl.YDLHelper;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.util.ToastUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import java.util.List;

/**
 * 游戏专题页面
 */
public class YDLTopicPageActivityPresenter implements YDLTopicPageActivityContract.IPresenter {

    //跟ui交换数据和调用ui方法的实例。
    private YDLTopicPageActivityContract.IView mIView;
    private YDLTopicePageActivityModel mModel;
    //UI返回的监听
    private IUIDataListener mDataListener;
    //解析JSon数据的对象
    private IAnalysisJson mAnalysisJson;

    /**
     * Passed to the model once in the constructor; changing this field later would not change the
     * request.
     */
    private int mTagId;

    /**
     * Null until the first successful reply; the tap handler indexes into it, so taps only work
     * after a load.
     */
    private List<YDLTopicPageGameInfo> mGameInfos;

    /**
     * Used both to send the request and to start the order flow on tap.
     */
    private Context mContext;

    /**
     * @param IView ui实例
     */
    public YDLTopicPageActivityPresenter(Context context, YDLTopicPageActivityContract.IView IView, int tagId) {
        mContext = context;
        this.mIView = IView;
        mTagId = tagId;
        mDataListener = new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object object) {
                CLog.i(YDLTopicPageActivityPresenter.class.getSimpleName(), "解析成功");
                ResultWrapper<YDLTopicPageResponeInfo> wrapper = (ResultWrapper<YDLTopicPageResponeInfo>) object;
                // A code other than 1 shows the empty state and toasts the server message, using
                // the application context.
                if (wrapper.getCode() != 1) {
                    mIView.onLoadEmpty();
                    ToastUtil.showToast(BaseApplication.getInstance(), wrapper.getMsg());
                } else {
                    YDLTopicPageResponeInfo info = wrapper.getData();
                    // Stored before the view receives it, so taps index into the same list the
                    // view was given.
                    mGameInfos = info.rdata;
                    // Ends the pull-to-refresh indicator before the content is shown.
                    mIView.getSrfly().setRefreshing(false);
                    mIView.onLoadSuccess();
                    mIView.loadsuccess(mGameInfos);
                    mIView.setHeadViewData(info.TagInfo);
                }
            }

            @Override
            public void uiDataError(VolleyError error) {
                CLog.i(YDLTopicPageActivityPresenter.class.getSimpleName(), "解析失败");
                mIView.onLoadFailed();
            }
        };

        mAnalysisJson = new IAnalysisJson() {
            @Override
            public Object getData(String json) {
                CLog.i(YDLTopicPageActivityPresenter.class.getSimpleName(), "返回成功-------" + json);
                // Produces the typed wrapper that uiDataSuccess casts back.
                ResultWrapper<YDLTopicPageResponeInfo> resultWrapper = HttpUtil.dataSwitch(json, new TypeToken<ResultWrapper<YDLTopicPageResponeInfo>>() {
                });
                return resultWrapper;
            }
        };
        mModel = new YDLTopicePageActivityModel(mDataListener, mAnalysisJson, mTagId);
    }

    public void sendRequest() {
        mModel.sendGetRequest(mContext);
    }

    OnRecyclerViewItemClickListener mOnRecyclerViewItemClickListener = new OnRecyclerViewItemClickListener() {
        @Override
        public void onItemClick(View v, String position) {

        }

        @Override
        public void onItemClick(View v, String position, int index) {
            // index must be a valid position in mGameInfos, which matches the adapter only while
            // it shows this same list.
            YDLTopicPageGameInfo info=mGameInfos.get(index);
            CloudHookChooseGameInfo gameInf=new CloudHookChooseGameInfo();
            // GameId must be a decimal number string; parseLong throws otherwise, and nothing here
            // catches it.
            gameInf.ID=Long.parseLong(info.GameId);
            gameInf.ImgPath=info.GameIco;
            gameInf.TopicName=info.GameName;
            // Integer flags become booleans: 0 gives false and any other value, such as 2, gives
            // true.
            gameInf.SportYGJ=info.SportYGJ==0?false:true;
            gameInf.YGJScriptNum=info.YGJScriptNum;
            gameInf.SportXBY=info.SportXBY==0?false:true;
            gameInf.XBYScriptNum=info.XBYScriptNum;
            YDLHelper.loadDataYGJCreateOrder(mContext,gameInf);
        }
    };

    @Override
    public OnRecyclerViewItemClickListener itemOnclickListener() {
        return mOnRecyclerViewItemClickListener;
    }
}
