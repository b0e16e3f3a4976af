/*
 * Loads a list of assistant packages for a choose-games screen and drives its floating section
 * title. loadData first requests hot keywords, and that listener then asks the model for local
 * packages whatever the hot-key request returned. The model's Callback appends the packages to
 * mSourceDateList and refreshes the adapter and header. The SectionIndexer methods read the same
 * list, treating the first character of each item's letter as its section. onScroll uses them to
 * set the title text and to push the title upward when the next section reaches the top.
 */
package com.zalrezo.gundam.fengwo.presenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.SectionIndexer;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.fengwo.bean.AssistantLibItemInfo;
import com.zalrezo.gundam.fengwo.model.AssistantLibModel;
import com.zalrezo.gundam.fengwo.model.inf.IChooseLocalGamesModel;
import com.zalrezo.gundam.fengwo.ui.inf.IChooseLocalGamesActivity;
import com.zalrezo.gundam.model.HotWorldResultInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.kaopu.core.basecontent.adapter.IAdapterHelp;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import java.util.ArrayList;
import java.util.List;

public class AssistantLibPresenter implements SectionIndexer {
    private IChooseLocalGamesActivity mView;
    /**
     * Only the Callback appends to this list, and nothing in this class clears it.
     */
    private List<AssistantLibItemInfo> mSourceDateList   = new ArrayList<AssistantLibItemInfo>();
    /**
     * Starts at -1, so the first onScroll call always updates the title.
     */
    private int                        lastFirstVisibleItem = -1;
    private IChooseLocalGamesModel  model;
    private IUIDataListener     mHotKeyListener;

    public AssistantLibPresenter(IChooseLocalGamesActivity mView) {
        this.mView = mView;
        initlisent();
        // mCallback is a field initialiser, so it already exists when the constructor body hands
        // it to the model.
        model = new AssistantLibModel(mCallback);
    }

    private void initlisent() {
        mHotKeyListener      =     new IUIDataListener() {

            @Override
            public void uiDataSuccess(Object object) {
                try {
                    ResultWrapper<HotWorldResultInfo> hotWorldInfoResultInfoWrapper = (ResultWrapper<HotWorldResultInfo>) object;
                    // Local packages load after every hot-key response, whatever its code or
                    // data, and also after a network error.
                    if (hotWorldInfoResultInfoWrapper != null && hotWorldInfoResultInfoWrapper.getCode() == 1) {
                        if (hotWorldInfoResultInfoWrapper.getData() != null) {
                            HotWorldResultInfo info = (HotWorldResultInfo) ((Object) hotWorldInfoResultInfoWrapper.getData());
                            List<HotWorldResultInfo> hotList = info.getRdata();
                            mView.setHotList(hotList);
                            mView.getHotKeyAdapter().notifyDataSetChanged(hotList);
                        }
                    }
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
                // Placed outside the try, so local packages still load when the cast or view
                // update throws.
                model.getLocalPackageInfo();
            }

            @Override
            public void uiDataError(VolleyError error) {
                model.getLocalPackageInfo();
            }
        };
    }

    public void loadData() {
        // onLoadStart shows the loading state before the hot-key request; onLoadSuccess or
        // onLoadEmpty, called from mCallback, ends it.
        mView.onLoadStart();
        model.gethotKey(mHotKeyListener);
    }

    /**
     * 根据列表滚动位置更新悬浮标题的内容，并在下一分类到达时把标题向上推出
     */
    public void onScroll(AbsListView view, int firstVisibleItem) {
        // The section is the character code of the item's first letter, so 'B' gives 66; a
        // position past the end of the list gives 0.
        int section = getSectionForPosition(firstVisibleItem);
        // The title text and margin are reset only when the first visible row changes, not on
        // every scroll event.
        if (firstVisibleItem != lastFirstVisibleItem) {
            ViewGroup.MarginLayoutParams params = mView.getTitleParames();
            params.topMargin = 0;
            mView.setTitleLayoutParams(params);
            // Shows the letter of the first row that belongs to the current section.
            mView.setTitleContent(mSourceDateList.get(getPositionForSection(section)).letter);
        }
        lastFirstVisibleItem = firstVisibleItem;
        int nextSection = getSectionForPosition(firstVisibleItem + 1);
        int nextSecPosition = getPositionForSection(nextSection);
        // Holds only when the row just below the first visible one opens a new section, so the
        // title is pushed only at a section boundary.
        if (nextSecPosition == firstVisibleItem + 1) {
            View childView = view.getChildAt(0);
            if (childView != null) {
                int titleHeight = mView.getTitleHeight();
                int bottom = childView.getBottom();
                ViewGroup.MarginLayoutParams params = mView.getTitleParames();
                if (bottom < titleHeight) {
                    // For example, titleHeight 60 and bottom 45 give a top margin of -15, which
                    // slides the title up by 15 pixels as the next header arrives.
                    float pushedDistance = bottom - titleHeight;
                    params.topMargin = (int) pushedDistance;
                    mView.setTitleLayoutParams(params);
                } else {
                    // The margin is reset only when it is non-zero, so no layout update is issued
                    // when nothing changed.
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
        // No section array is provided; the other two lookups do all the indexing.
        return null;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Uses the raw first character, while getPositionForSection compares upper-cased
        // characters.
        return position < mSourceDateList.size() ? mSourceDateList.get(position).letter.charAt(0) : 0;
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan that returns the first index whose upper-cased first letter equals the
        // section, or -1 when none does.
        for (int i = 0; i < mSourceDateList.size(); i++) {
            String sortStr = mSourceDateList.get(i).letter;
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 完成加载数据的过程
     */
    private AssistantLibModel.Callback mCallback = new AssistantLibModel.Callback() {
        @Override
        public void loadThirdPackageSuccess(List<AssistantLibItemInfo> sourceDateList, List<AssistantLibItemInfo> topicInfos) {
            // New rows are added after existing ones in the model's order, which onScroll then
            // reads by index.
            mSourceDateList.addAll(sourceDateList);
            mView.updateHeadView(topicInfos);
            IAdapterHelp adapter = mView.getAdapter();
            adapter.notifyDataSetChanged(mSourceDateList);
            mView.onLoadSuccess();
        }

        @Override
        public void loadThirdPackageFail() {
            // On failure the list and adapter are left as they were, and the empty state is shown.
            mView.onLoadEmpty();
        }
    };
}
