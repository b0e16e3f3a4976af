/*
 * Drives an alphabetically indexed list of locally installed games. loadData asks the model for
 * the package list, and the callback appends the result and refreshes the view's adapter. The
 * SectionIndexer methods map rows to sort letters and back, and onScroll uses that mapping to keep
 * a floating section title in step with the list. Tapping a row can restore a matching hidden
 * topic through TopicManager and announce it on the EventBus.
 */
package com.zalrezo.gundam.fengwo.presenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.SectionIndexer;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.GroupMemberBean;
import com.zalrezo.gundam.fengwo.event.IndexListViewEvent;
import com.zalrezo.gundam.fengwo.model.MatchingLocalGameActivityModel;
import com.zalrezo.gundam.fengwo.model.inf.IMatchingLocalGameActivityModel;
import com.zalrezo.gundam.fengwo.ui.inf.IMatchingLocalGameActivity;
import com.zalrezo.gundam.manager.TopicManager;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.util.ToastUtil;
import com.kaopu.core.basecontent.adapter.IAdapterHelp;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MatchingLocalGameActivityPresenter implements SectionIndexer {
    private IMatchingLocalGameActivity                mView;
    private IMatchingLocalGameActivityModel           model;
    private List<GroupMemberBean>                     mSourceDateList = new ArrayList<GroupMemberBean>();
    /**
     * Starts at -1, which no real row index matches, so the first onScroll call always sets the
     * title text.
     */
    private int                                       lastFirstVisibleItem = -1;
    /**
     * callback函数
     */
    private MatchingLocalGameActivityModel.Callback      mCallback          = new MatchingLocalGameActivityModel.Callback() {
        @Override
        public void loadThirdPackageSuccess(List<GroupMemberBean> sourceDateList) {
            mSourceDateList.addAll(sourceDateList);
            IAdapterHelp mAdapter = mView.getAdapter();
            mAdapter.notifyDataSetChanged(mSourceDateList);
            mView.onLoadSuccess();
        }
        

        @Override
        public void loadThirdPackageFail() {
            mView.onLoadEmpty();
        }
    };
    public MatchingLocalGameActivityPresenter(IMatchingLocalGameActivity mView) {
        this.mView = mView;
        model = new MatchingLocalGameActivityModel(mCallback);
    }
    public void loadData(){
        mView.onLoadStart();
        model.getLocalPackageInfo();
    }

    /**
     * 根据列表滚动位置更新悬浮的分类标题
     */
    public void onScroll(AbsListView view, int firstVisibleItem) {
        // Finds the first row of the section that holds the top visible row. On an empty list the
        // section is 0, no row matches it and getPositionForSection returns -1, so nothing is
        // changed.
        int section = getSectionForPosition(firstVisibleItem);
        int sectionPosition = getPositionForSection(section);
        if (sectionPosition < 0) {
            return;
        }
        if (firstVisibleItem != lastFirstVisibleItem) {
            ViewGroup.MarginLayoutParams params = mView.getTitleParames();
            params.topMargin = 0;
            mView.setTitleLayoutParams(params);
            mView.setTitleContent(mSourceDateList.get(sectionPosition).getSortLetters());
        }
        lastFirstVisibleItem = firstVisibleItem;
        int nextSection = getSectionForPosition(firstVisibleItem + 1);
        int nextSecPosition = getPositionForSection(nextSection);
        // When the row just below the top is the first row of a new section, the title is shifted
        // up by the overlap. With a title height of 40 and a top child bottom of 25, topMargin
        // becomes -15; once the child bottom reaches 40 or more, the margin goes back to 0.
        if (nextSecPosition == firstVisibleItem + 1) {
            View childView = view.getChildAt(0);
            if (childView != null) {
                int titleHeight = mView.getTitleHeight();
                int bottom = childView.getBottom();
                ViewGroup.MarginLayoutParams params = mView.getTitleParames();
                if (bottom < titleHeight) {
                    float pushedDistance = bottom - titleHeight;
                    params.topMargin = (int) pushedDistance;
                    mView.setTitleLayoutParams(params);
                } else {
                    if (params.topMargin != 0) {
                        params.topMargin = 0;
                        mView.setTitleLayoutParams(params);
                    }
                }
            }
        }

    }

    @Override
    public Object[] getSections() {
        // Section labels are not provided; the index works only through the two char-code methods
        // below.
        return null;
    }
    /**
     * 根据ListView的当前位置获取分类的首字母的char ascii值
     */
    @Override
    public int getSectionForPosition(int position) {
        // Returns the char code of the upper-cased first sort letter, such as 65 for "A". Positions past the
        // end of the list give 0.
        if (position < mSourceDateList.size()) {
            return mSourceDateList.get(position).getSortLetters().toUpperCase().charAt(0);
        } else {
            return 0;
        }
    }
    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    @Override
    public int getPositionForSection(int section) {
        // A linear scan that compares upper-cased first letters, so a section value of 66 finds
        // the first row whose sort letters start with b or B.
        for (int i = 0; i < mSourceDateList.size(); i++) {
            String sortStr = mSourceDateList.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    public void onItemtClick(int position) {
        GroupMemberBean groupMemberBean = mSourceDateList.get(position);
        // Rows with a TopicID of -1 only show a toast pointing the user to the feedback entry.
        if (groupMemberBean.TopicID != -1L) {
            if (groupMemberBean.isAdd == 0) {//没有添加状态才可以添加
                // The row is marked as added even when no hidden topic matches it, and the adapter
                // is refreshed either way.
                groupMemberBean.isAdd = 1;
                List<TopicInfo> hideInfos = TopicManager.getInstance().getMatchingLocalGameFromSahreForHide();
                if (hideInfos != null && hideInfos.size() > 0) {
                    for (TopicInfo topicInfo : hideInfos) {
                        // Only the first hidden topic with the same ID is unhidden, removed from
                        // TopicManager's hidden list and posted as an AddHideGame event.
                        if (topicInfo.getTopicID() == groupMemberBean.TopicID) {
                            topicInfo.isHidden=1;
                            TopicManager.getInstance().removeHideTipicInfo(topicInfo);
                            EventBus.getDefault().post(new IndexListViewEvent.AddHideGame(topicInfo));
                            ToastUtil.showToast(BaseApplication.getInstance(), "添加成功，请到首页查看");
                            break;
                        }
                    }
                }
                mView.getAdapter().notifyDataSetChanged(mSourceDateList);
            }
        }
        else{
            ToastUtil.showToast(BaseApplication.getInstance(),"该游戏还没有辅助，请到右上角【反馈/许愿】 ");
        }
    }
}
