/*
 * Loads a topic's bulletin for a dialog view and drives the view through its loading, success,
 * empty and error states. The constructor registers this object as the view's presenter. start()
 * must run before load(), because load() builds its single HTTP helper from the listener and JSON
 * parser that start() creates. A successful response is parsed into a BaseResultWrapper of
 * TopicBulletinInfo, stored through TopicBulletinInfoDao, and then handed to the view. destory()
 * stops any pending request and drops the helper and both callbacks, so start() is needed again
 * before another load().
 */
package com.zalrezo.gundam.fengwo.index.presenter;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.fengwo.index.bean.TopicBulletinInfo;
import com.zalrezo.gundam.fengwo.index.bean.request.TopicBulletinRequestInfo;
import com.zalrezo.gundam.fengwo.index.contract.ITopicRunNoticeDialogContract;
import com.zalrezo.gundam.fengwo.pxkj.bean.base.BaseResultWrapper;
import com.zalrezo.gundam.fengwo.pxkj.tools.http.HttpUtils;
import com.zalrezo.gundam.tools.db.dao.TopicBulletinInfoDao;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public class TopicRunNoticeDialogPresenter implements ITopicRunNoticeDialogContract.ITopicRunNoticeDialogPresenter {


    private ITopicRunNoticeDialogContract.ITopicRunNoticeDialogView iView;

    private IUIDataListener iuiDataListener;
    private IAnalysisJson iAnalysisJson;
    private ActivityHttpHelper topicNoticHelper;

    public TopicRunNoticeDialogPresenter(ITopicRunNoticeDialogContract.ITopicRunNoticeDialogView iView) {
        this.iView = iView;
        this.iView.setPresenter(this);
    }

    @Override
    public void start() {
        iuiDataListener = new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object o) {
                BaseResultWrapper<TopicBulletinInfo> baseResultWrapper = (BaseResultWrapper) o;
                // Only code 1 with a non-null data body counts as success; a null wrapper, any
                // other code or missing data shows the empty state instead.
                if (baseResultWrapper != null && baseResultWrapper.code == 1 && baseResultWrapper.data != null) {
                    iView.showSuccess();
                    TopicBulletinInfo topicBulletinInfo = baseResultWrapper.data;
                    // The bulletin is written to the local store before the view is updated with
                    // it.
                    TopicBulletinInfoDao.getInstance().insertOrUpdate(topicBulletinInfo);
                    iView.update(topicBulletinInfo);
                } else {
                    iView.showEmpty();
                }
            }

            @Override
            public void uiDataError(VolleyError volleyError) {
                iView.showErr();
            }
        };
        iAnalysisJson= json -> HttpUtils.dataSwitch(json, new TypeToken<BaseResultWrapper<TopicBulletinInfo>>(){});
    }

    @Override
    public void load(long topicId) {
        iView.showLoading();
        try {
            // The helper is created once and reused for later loads, keeping the listener and
            // parser it was first built with.
            if (topicNoticHelper == null) {
                topicNoticHelper = new ActivityHttpHelper(iuiDataListener, iAnalysisJson);
            }

            TopicBulletinRequestInfo requestInfo = new TopicBulletinRequestInfo();
            requestInfo.TopicID = topicId;

            topicNoticHelper.sendPostRequest(this, "http://app.example/api/TopicBulletin?", requestInfo.getParams(), 30 * 1000);
        } catch (Exception e) {
            iView.showErr();
        }
    }

    @Override
    public void destory() {
        if (topicNoticHelper != null) {
            topicNoticHelper.stopRequest();
            topicNoticHelper = null;
        }
        iuiDataListener = null;
        iAnalysisJson = null;
    }
}
