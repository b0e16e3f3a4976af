/*
 * Loads the topic collection whose ID arrives in the launching Intent and lays it out in the view,
 * with up to two tabs. start reads topicID, requestTopicColl shows loading and sends the request,
 * and iuiDataListener handles the reply. The listener removes shielded topics in a task run
 * through VUiKit.defer, then fills the view in that task's done callback. The reply is kept in
 * mTopicCollInfo, which adTopBgClick later reads to run the header's jump command. destory stops
 * the request and clears iView, and each callback checks iView for null, so replies that arrive
 * after teardown are ignored.
 */
package com.zalrezo.gundam.fengwo.index.presenter;

import android.view.View;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.fengwo.index.bean.TopicCollInfo;
import com.zalrezo.gundam.fengwo.index.contract.TopicCollActivityContract;
import com.zalrezo.gundam.fengwo.index.model.TopicCollModel;
import com.zalrezo.gundam.fengwo.pxkj.core.util.VUiKit;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import java.util.Iterator;

import org.jdeferred.DoneCallback;

public class TopicCollActivityPresenter implements TopicCollActivityContract.ITopicCollActivityPresenter
{

    private TopicCollActivityContract.ITopicCollActivityView iView;

    private TopicCollModel mModel = new TopicCollModel();

    /**
     * Set by each successful reply and read by adTopBgClick; it stays null until then.
     */
    private TopicCollInfo mTopicCollInfo; //返回的合集bean

    /**
     * -1 when the Intent has no topicID extra, and it is sent in that case as it is.
     */
    private long topicID;


    private IUIDataListener iuiDataListener = new IUIDataListener()
    {
        @Override
        public void uiDataSuccess(Object object)
        {
            // iView is null after destory, so a reply that arrives after teardown is dropped.
            if (iView != null)
            {
                ResultWrapper<TopicCollInfo> wrapper = (ResultWrapper<TopicCollInfo>) object;
                // Only code 1 with non-null data counts as success; any other reply shows the
                // error state.
                if (wrapper != null
                        && wrapper.getCode() == 1
                        && wrapper.getData() != null)
                {
                    mTopicCollInfo = wrapper.getData();
                    // The flat list takes priority: the groups in OpenTypeList are used only when
                    // NormalTopicList is null or empty.
                    if (mTopicCollInfo != null && mTopicCollInfo.NormalTopicList != null && !mTopicCollInfo.NormalTopicList.isEmpty())
                    {
                        //首先删除带审核功能的item
                        VUiKit.defer().when(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // Topics with isShield equal to 1 are removed in place through the
                                // iterator, which avoids the ConcurrentModificationException that
                                // removing from the list inside a for-each loop would raise; for
                                // example, [A(0), B(1), C(0)] becomes [A, C].
                                Iterator<TopicInfo> iterator = mTopicCollInfo.NormalTopicList.iterator();
                                while (iterator.hasNext())
                                {
                                    TopicInfo info = iterator.next();
                                    if (info.isShield == 1)
                                    {
                                        iterator.remove();
                                    }
                                }
                            }
                        }).done(new DoneCallback<Void>()
                        {
                            @Override
                            public void onDone(Void result)
                            {
                                // The view may have been destroyed while the filter task ran.
                                if (iView == null) return;
                                iView.showSuccess();
                                iView.setImageViewBg(mTopicCollInfo.BgImg);
                                iView.setDesText(mTopicCollInfo.STDesc);
                                iView.setTitleText(mTopicCollInfo.Title);
                                // A flat list has no tabs, so the selector is hidden and
                                // horizontal scrolling is turned off.
                                iView.setSelectLayoutVisible(View.GONE);
                                // Called without extra params, so this list gets none of the
                                // download details that the group lists pass.
                                iView.setFirstListData(mTopicCollInfo.NormalTopicList);
                                iView.setHorizontalScroll(false);
                            }
                        });

                    }
                    else if (mTopicCollInfo != null && mTopicCollInfo.OpenTypeList != null && mTopicCollInfo.OpenTypeList.size() > 0)
                    {
                        VUiKit.defer().when(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                for (int i = 0; i < mTopicCollInfo.OpenTypeList.size(); i++)
                                {
                                    // Each group's TopicList is filtered in place the same way as
                                    // the flat list.
                                    Iterator<TopicInfo> iterator = mTopicCollInfo.OpenTypeList.get(i).TopicList.iterator();
                                    while (iterator.hasNext())
                                    {
                                        TopicInfo info = iterator.next();
                                        if (info.isShield == 1)
                                        {
                                            iterator.remove();
                                        }
                                    }
                                }
                            }
                        }).done(new DoneCallback<Void>()
                        {
                            @Override
                            public void onDone(Void result)
                            {
                                if (iView == null) return;
                                iView.showSuccess();
                                iView.setImageViewBg(mTopicCollInfo.BgImg);
                                iView.setDesText(mTopicCollInfo.STDesc);
                                iView.setTitleText(mTopicCollInfo.Title);
                                // Scrolling is turned on here and turned off again below when
                                // there is only one group.
                                iView.setHorizontalScroll(true);

                                // Only the first two groups reach the view; any further groups are
                                // filtered but never shown.
                                TopicCollInfo.OpenTypeList openTypeList = mTopicCollInfo.OpenTypeList.get(0);
                                iView.setFirstText(openTypeList.Title);
                                // The group's Title, DownUrl, Package and isDown go to the view as
                                // strings in that order; isDown becomes its decimal text, so 1 is
                                // passed as "1".
                                iView.setFirstListData(openTypeList.TopicList, openTypeList.Title, openTypeList.DownUrl, openTypeList.Package, openTypeList.isDown + "");

                                //不止一个才显示切换Tab
                                if (mTopicCollInfo.OpenTypeList.size() > 1)
                                {
                                    // With two or more groups the selector is shown, and the
                                    // second group's title and list fill the second tab.
                                    iView.setSelectLayoutVisible(View.VISIBLE);
                                    TopicCollInfo.OpenTypeList openTypeListSecond = mTopicCollInfo.OpenTypeList.get(1);
                                    iView.setSecondText(openTypeListSecond.Title);
                                    iView.setSecondListData(openTypeListSecond.TopicList, openTypeListSecond.Title, openTypeListSecond.DownUrl, openTypeListSecond.Package, openTypeListSecond.isDown + "");
                                }
                                else
                                { //否则不可滚动并隐藏切换Tab
                                    iView.setHorizontalScroll(false);
                                    iView.setSelectLayoutVisible(View.GONE);
                                }
                            }
                        });
                    }
                    else
                    {
                        // Neither list has content, so the page shows success with the selector
                        // hidden, and no header text or lists are set.
                        iView.showSuccess();
                        iView.setSelectLayoutVisible(View.GONE);
                    }
                }
                else
                {
                    iView.showErr();
                }
            }
        }

        @Override
        public void uiDataError(VolleyError error)
        {
            if (iView != null)
            {
                // Network failures show the error state unless the view has already been
                // destroyed.
                iView.showErr();
            }
        }
    };

    public TopicCollActivityPresenter(TopicCollActivityContract.ITopicCollActivityView iView)
    {
        this.iView = iView;
        this.iView.setPresenter(this);
    }

    @Override
    public void start()
    {
        // Must run before requestTopicColl, which sends whatever topicID holds at that point.
        topicID = iView.getCurrentIntent().getLongExtra("topicID", -1);
    }

    @Override
    public void destory()
    {
        if (mModel != null)
        {
            // Stops the pending request; mModel and iView are then set to null, so the presenter
            // keeps no reference to the view after teardown.
            mModel.destory();
            mModel = null;
        }
        iView = null;
    }


    @Override
    public void requestTopicColl()
    {
        iView.showLoading();
        mModel.loadData(iuiDataListener, topicID);
    }

    /**
     * 点击广告条
     */
    @Override
    public void adTopBgClick()
    {
        // Nothing happens until a successful reply has set mTopicCollInfo.
        if (mTopicCollInfo != null)
        {
            // Copies the header's jump command and its arguments into an AdBaseInfo and hands it
            // to AdOnClick with the view's Context.
            AdBaseInfo adBaseInfo = new AdBaseInfo();
            adBaseInfo.Command = mTopicCollInfo.ExecCommand;
            adBaseInfo.CommandArgs = mTopicCollInfo.ExecArgs;
            adBaseInfo.Title = mTopicCollInfo.Title;
            adBaseInfo.From = "专题合集列表页面";
            new AdOnClick().adonClick(iView.getCurrentContext(), adBaseInfo, 3);
        }
    }
}
