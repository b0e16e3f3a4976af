/*
 * Drives the page shown when a game search has no results. The constructor builds a response
 * listener and a JSON parser and gives both to a model that requests hot search words. Parsed
 * replies reach the view as loaded or empty, and errors as failed. Tapping a hot word posts it in
 * a SearchEdtGetData event.
 */
package com.zalrezo.gundam.fengwo.ydl.presenter;

import android.view.View;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.fengwo.ydl.bean.YDLSearchHotWordInfo;
import com.zalrezo.gundam.fengwo.ydl.bean.respone.YDLSearchHotWordRespone;
import com.zalrezo.gundam.fengwo.ydl.inf.YDLSearchGameNotDataViewContract;
import com.zalrezo.gundam.fengwo.ydl.model.YDLSearchGameNotDataViewModel;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.inf.OnRecyclerViewItemClickListener;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 搜索游戏页面
 */
public class YDLSearchGameNotDataPresenter implements YDLSearchGameNotDataViewContract.IPresenter {

    //跟ui交换数据和调用ui方法的实例。
    private YDLSearchGameNotDataViewContract.IView mIView;
    //热搜词的网络请求
    private YDLSearchGameNotDataViewModel mModel;
    //解析JSon数据的对象
    private IAnalysisJson mAnalysisJson;
    //UI返回的监听
    private IUIDataListener mDataListener;


    /**
     * 构造方法
     *
     * @param IView ui实例
     */
    public YDLSearchGameNotDataPresenter(YDLSearchGameNotDataViewContract.IView IView) {
        this.mIView = IView;
        // The model must exist before sendRequest is called, so it is built here.
        initData();
    }

    /**
     * The listener and parser are created first because the model constructor takes them;
     * reassigning these fields later would not reach the model.
     */
    private void initData() {

        mDataListener = new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object object) {
                CLog.i(YDLSearchGameNotDataPresenter.class.getSimpleName(),"解析成功");
                // Unchecked cast that relies on the parser below producing this wrapper type.
                ResultWrapper<YDLSearchHotWordRespone> wrapper= (ResultWrapper<YDLSearchHotWordRespone>) object;
                // Any code other than 1 shows the empty state with no message; only code 1 reads
                // rdata from the payload.
                if (wrapper.getCode()!=1){
                    mIView.onLoadEmpty();
                }else {
                    List<YDLSearchHotWordInfo> infos=wrapper.getData().rdata;
                    mIView.loadSucessed(infos);
                }
            }

            @Override
            public void uiDataError(VolleyError error) {
                CLog.i(YDLSearchGameNotDataPresenter.class.getSimpleName(),"解析失败");
                // Network or parse errors reach the view as a failure, separate from the empty
                // case above.
                mIView.onLoadFailed();
            }
        };

        mAnalysisJson = new IAnalysisJson() {
            @Override
            public Object getData(String json) {
                CLog.i(YDLSearchGameNotDataPresenter.class.getSimpleName(), "返回成功-------" + json);
                // Turns the raw JSON string into the typed wrapper; the anonymous TypeToken
                // subclass keeps the generic type for Gson.
                ResultWrapper<YDLSearchHotWordRespone> resultWrapper = HttpUtil.dataSwitch(json, new TypeToken<ResultWrapper<YDLSearchHotWordRespone>>() {
                });
                return resultWrapper;
            }
        };
        mModel = new YDLSearchGameNotDataViewModel(mDataListener, mAnalysisJson);
    }

    /**
     * 请求网络数据
     */
    @Override
    public void sendRequest() {
        // Each call starts a new request; the result arrives later through mDataListener.
        mModel.sendGetRequest(mIView.getMyContent());
    }

    OnRecyclerViewItemClickListener mItemClickListener = new OnRecyclerViewItemClickListener() {
        @Override
        public void onItemClick(View v, String position) {
            // The string argument is forwarded as the search text; the three-argument variant
            // below does nothing.
            EventBus.getDefault().post(new Event.SearchEdtGetData(position));
        }

        @Override
        public void onItemClick(View v, String position, int index) {

        }
    };

    @Override
    public OnRecyclerViewItemClickListener onItemClick() {
        return mItemClickListener;
    }

}
