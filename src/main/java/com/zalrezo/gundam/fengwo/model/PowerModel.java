/*
 * Requests default page content from the task service and also supplies a fixed advert and three
 * fixed task plans. Unlike the other models, the caller provides the listener and parser through
 * the constructor, and sendRequest builds the helper from them on first use. getAdvertBean and
 * getTaskPlanList make no request and build new constant beans on each call.
 */
package com.zalrezo.gundam.fengwo.model;

import android.content.Context;

import com.zalrezo.gundam.fengwo.model.inf.IPowerModel;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.AdvertBean;
import com.zalrezo.gundam.model.PowerRequestInfo;
import com.zalrezo.gundam.model.TaskPlansBean;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import java.util.ArrayList;
import java.util.List;

public class PowerModel implements IPowerModel {

    private final IUIDataListener dataListener;
    private final IAnalysisJson analysisJson;
    private ActivityHttpHelper mActivityHttpHelper;

    /**
     * Both values are final, so every request from this instance reports through the same listener
     * and parser.
     */
    public PowerModel(IUIDataListener iuiDataListener, IAnalysisJson iAnalysisJson){
        this.dataListener = iuiDataListener;
        this.analysisJson = iAnalysisJson;
    }

    /**
     * Sends a timestamp in seconds, Platform 1 and the login UCID; any exception is printed and
     * swallowed.
     */
    @Override
    public void sendRequest(Context context) {
        if (null == mActivityHttpHelper) {
            mActivityHttpHelper = new ActivityHttpHelper(this.dataListener, this.analysisJson);
        }
        try {
            PowerRequestInfo requestInfo = new PowerRequestInfo();
            // Converts milliseconds to whole seconds, for example 1,700,000,000,123 ms becomes
            // 1,700,000,000.
            requestInfo.TimeStamp = System.currentTimeMillis() / 1000;
            requestInfo.Platform = 1;
            requestInfo.Ucid = LoginManager.getInstance().getUCID();
            String url = "http://task.service.example/AppApi/GetDefaultPageContent?" + requestInfo.toPrames();
            mActivityHttpHelper.sendGetRequest(context, url, MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new AdvertBean on every call, so a caller can modify it without affecting other
     * callers.
     */
    @Override
    public AdvertBean getAdvertBean() {
        AdvertBean mAdvertBean = new AdvertBean();
        mAdvertBean.Id = 1;
        mAdvertBean.Title = "一键代练";
        mAdvertBean.Keyword = "代练,升级";
        mAdvertBean.Description = "轻松升级";
        mAdvertBean.ImageUrl = "http://img0.bdstatic.com/img/image/shouye/xiaoxiao/%E5%A4%B4%E5%83%8F%E6%95%AC%E7%A4%BC.jpg";
        mAdvertBean.LinkUrl = "https://www.baidu.com/";
        mAdvertBean.OpenMethod = 1;
        mAdvertBean.Sequence = 1;
        return mAdvertBean;
    }

    /**
     * Builds three entries that share every field except BaseCompletedOrders (1000, 1001, 1002)
     * and GameIconUrl; all three have Id 1 and Sequence 1.
     */
    @Override
    public List<TaskPlansBean> getTaskPlanList() {
        List<TaskPlansBean> mList = new ArrayList<>();
        TaskPlansBean mTaskPlansBean = new TaskPlansBean();
        mTaskPlansBean.Id = 1;
        mTaskPlansBean.Name = "皇室战争";
        mTaskPlansBean.Description = "日常任务、组队任务";
        mTaskPlansBean.Specification = "特殊说明";
        mTaskPlansBean.GameId = 1;
        mTaskPlansBean.BaseCompletedOrders = 1000;
        mTaskPlansBean.Sequence = 1;
        mTaskPlansBean.GameIconUrl = "http://img0.bdstatic.com/img/image/shouye/xiaoxiao/%E5%8A%A8%E6%BC%AB71.jpg";
        mList.add(mTaskPlansBean);
        // Copies before changing fields so the entry already in the list keeps its values; without
        // the copy, the list would hold the same object three times, all showing the last values.
        mTaskPlansBean = copyOf(mTaskPlansBean);
        mTaskPlansBean.BaseCompletedOrders = 1001;
        mTaskPlansBean.GameIconUrl = "http://img0.bdstatic.com/img/image/shouye/xiaoxiao/%E6%91%84%E5%BD%B171.jpg";
        mList.add(mTaskPlansBean);
        mTaskPlansBean = copyOf(mTaskPlansBean);
        mTaskPlansBean.BaseCompletedOrders = 1002;
        mTaskPlansBean.GameIconUrl = "http://img0.bdstatic.com/img/image/shouye/xiaoxiao/%E5%B0%8F%E6%B8%85%E6%96%B071.jpg";
        mList.add(mTaskPlansBean);

        return mList;
    }

    /**
     * Copies field by field, so any field added to TaskPlansBean must also be copied here or the
     * copies will lose it.
     */
    private static TaskPlansBean copyOf(TaskPlansBean src) {
        TaskPlansBean copy = new TaskPlansBean();
        copy.Id = src.Id;
        copy.Name = src.Name;
        copy.Description = src.Description;
        copy.Specification = src.Specification;
        copy.GameId = src.GameId;
        copy.BaseCompletedOrders = src.BaseCompletedOrders;
        copy.Sequence = src.Sequence;
        copy.GameIconUrl = src.GameIconUrl;
        return copy;
    }
}
