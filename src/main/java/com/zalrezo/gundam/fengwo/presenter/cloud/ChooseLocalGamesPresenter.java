/*
 * Loads the device's local package list and feeds a sectioned list with a pinned header. loadData
 * puts the view into its loading state and asks ChooseLocalGamesModel for packages. The model
 * answers through mCallback, which appends the beans and pushes them to the view's adapter. As a
 * SectionIndexer, a section is the character code of the first letter of an item's sort letters.
 * onScroll uses the two lookups to set the header text and to slide the header up as the next
 * section reaches the top.
 */
package com.zalrezo.gundam.fengwo.presenter.cloud;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.SectionIndexer;

import com.zalrezo.gundam.fengwo.bean.GroupMemberBean;
import com.zalrezo.gundam.fengwo.model.ChooseLocalGamesModel;
import com.zalrezo.gundam.fengwo.model.inf.IChooseLocalGamesModel;
import com.zalrezo.gundam.fengwo.ui.inf.IChooseLocalGamesActivity;
import com.kaopu.core.basecontent.adapter.IAdapterHelp;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择本地应用列表
 */
public class ChooseLocalGamesPresenter implements SectionIndexer {

    private IChooseLocalGamesActivity mView;

    private IChooseLocalGamesModel model;

    /**
     * Each successful load appends to this list rather than replacing it. The same list is handed
     * to the adapter.
     */
    private List<GroupMemberBean> mSourceDateList = new ArrayList<>();

    /**
     * Starts at -1 so the first onScroll call always refreshes the header.
     */
    private int lastFirstVisibleItem = -1;

    public ChooseLocalGamesPresenter(IChooseLocalGamesActivity mView) {
        this.mView = mView;
        model = new ChooseLocalGamesModel(mCallback);
    }

    public void loadData() {
        mView.onLoadStart();
        model.getLocalPackageInfo();
    }

    /**
     * Field initializers run before the constructor body, so this callback already exists when the
     * constructor passes it to the model.
     */
    private ChooseLocalGamesModel.Callback mCallback = new ChooseLocalGamesModel.Callback() {
        @Override
        public void loadThirdPackageSuccess(List<GroupMemberBean> sourceDateList) {
            mSourceDateList.addAll(sourceDateList);
            IAdapterHelp adapter = mView.getAdapter();
            adapter.notifyDataSetChanged(mSourceDateList);
            mView.onLoadSuccess();
        }

        @Override
        public void loadThirdPackageFail() {
            mView.onLoadEmpty();
        }
    };

    public void onScroll(AbsListView view, int firstVisibleItem) {
        // Skips all header work until data has arrived, since every lookup below reads from the
        // list.
        if (mSourceDateList.isEmpty()) {
            return;
        }

        int section = getSectionForPosition(firstVisibleItem);

        // 首个可见项变化时重置标题位置并更新标题内容
        if (firstVisibleItem != lastFirstVisibleItem) {

            ViewGroup.MarginLayoutParams params = mView.getTitleParames();
            params.topMargin = 0;
            mView.setTitleLayoutParams(params);
            mView.setTitleContent(mSourceDateList.get(getPositionForSection(section)).getSortLetters());
        }

        lastFirstVisibleItem = firstVisibleItem;
        // 获取下个section的位置
        int nextSection = getSectionForPosition(firstVisibleItem + 1);
        int nextSecPosition = getPositionForSection(nextSection);
        // The next row starts a new section, so the header may need to be pushed. Example:
        // titleHeight 60 with the top child's bottom at 20 gives topMargin -40, moving the header
        // 40 pixels up; once bottom reaches 60 or more, the margin goes back to 0.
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
                    // Resets only when the margin is not already 0, so an unchanged header does
                    // not get new layout params on every scroll event.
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
        return null;
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan that returns the first index whose upper-cased first sort character equals
        // the section code, or -1 if none matches.
        for (int i = 0; i < mSourceDateList.size(); i++) {
            String sortStr = mSourceDateList.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Positions past the end of the list map to section 0.
        if (position < mSourceDateList.size()) {
            return (int) mSourceDateList.get(position).getSortLetters().charAt(0);
        }
        return 0;
    }
}
