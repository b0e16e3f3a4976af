/*
 * Shows a horizontal strip of game tag titles. The view inflates its layout and creates a
 * presenter. It then sets up a RecyclerView with a horizontal LinearLayoutManager, 30-unit spacing
 * and an adapter over mTitleChoiceLists, and sends clicks to the presenter's listener. Tag lists
 * arrive as YDLSendRcyHeadData events on EventBus; each event replaces the titles and marks the
 * first one selected. The presenter reaches the list, adapter and RecyclerView through the IView
 * getters.
 */
package com.zalrezo.gundam.fengwo.ydl.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.ydl.bean.YDLAddGameHeadViewTitleInfo;
import com.zalrezo.gundam.fengwo.ydl.inf.YDLAddGameHeadViewNewContract;
import com.zalrezo.gundam.fengwo.ydl.presenter.YDLAddGameHeadViewNewPresenter;
import com.zalrezo.gundam.fengwo.ydl.ui.adapter.YDLAddGameHeadViewNewAdapter;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.SpacesItemDecoration;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class YDLAddGameHeadViewNew extends LinearLayout implements YDLAddGameHeadViewNewContract.IView {


    //    填充数据的RecyclerView
    private RecyclerView mRcyTitleChoice;

    //    填充数据的adapter
    private YDLAddGameHeadViewNewAdapter mYDLTitleChoiceAdapter;
    /**
     * One list instance is shared by the adapter and getLists, so it is cleared and refilled in
     * place and never reassigned.
     */
    private List<YDLAddGameHeadViewTitleInfo> mTitleChoiceLists;

    private YDLAddGameHeadViewNewPresenter mPresenter;


    public YDLAddGameHeadViewNew(Context context) {
        super(context);
        initView();
        initData();
    }

    private void initData() {

    }

    /**
     * EventBus registration happens from the constructor and again on each attach, while
     * onDetachedFromWindow unregisters.
     */
    private void initView() {

        //  注册事件
        EventBus.getDefault().register(this);
        LayoutInflater.from(getContext()).inflate(R.layout.ydl_view_add_game_head_layout_new, this);
        // The presenter must exist before the end of initView, where its click listener is read
        // and handed to the adapter.
        mPresenter = new YDLAddGameHeadViewNewPresenter(this);
        mRcyTitleChoice = (RecyclerView) findViewById(R.id.ydlaghvn_rcy);
        mTitleChoiceLists = new ArrayList<>();
//        线性布局管理器
        mRcyTitleChoice.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
//        初始化
        mYDLTitleChoiceAdapter = new YDLAddGameHeadViewNewAdapter(getContext(), mTitleChoiceLists);
//        适配器
        mRcyTitleChoice.setAdapter(mYDLTitleChoiceAdapter);

        //        每一项之间的间距
        SpacesItemDecoration itemspace_introduction = new SpacesItemDecoration(30);
        // SpacesItemDecoration receives 30 as the gap between neighbouring tabs.
        mRcyTitleChoice.addItemDecoration(itemspace_introduction);

//        给适配器当中的每一项，添加点击事件
        mYDLTitleChoiceAdapter.setOnItemClickListener(mPresenter.mOnRecyclerViewItemClickListener);

    }

    @Override
    public List<YDLAddGameHeadViewTitleInfo> getLists() {
        return mTitleChoiceLists;
    }

    @Override
    public YDLAddGameHeadViewNewAdapter getAdapter() {
        return mYDLTitleChoiceAdapter;
    }

    @Override
    public RecyclerView getRcy() {
        return mRcyTitleChoice;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor's registration is still active on the first attach, so this check avoids
        // a second register; after a detach it registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // After this call the view receives no tag events until it is attached again.
        super.onDetachedFromWindow();
        //  反注册事件
        EventBus.getDefault().unregister(this);
    }

    /**
     * greenrobot EventBus calls onEventMainThread on the main thread, which is why the adapter can
     * be notified directly here.
     */
    public void onEventMainThread(Event.YDLSendRcyHeadData event) {

        CLog.d(YDLAddGameHeadViewNew.class.getSimpleName(), "onEventMainThread...");

        List<String> list = event.gameTags;
        // size() is never negative, so any non-null list passes, and an empty list clears every
        // title.
        if (list != null && list.size() >= 0) {
            mTitleChoiceLists.clear();
            for (int i = 0; i < list.size(); i++) {
                YDLAddGameHeadViewTitleInfo ydlAddGameHeadViewTitleInfo = new YDLAddGameHeadViewTitleInfo();
                ydlAddGameHeadViewTitleInfo.mName = list.get(i);
                // Example: tags [A, B, C] give A selected and B and C unselected.
                if (i == 0) {
                    ydlAddGameHeadViewTitleInfo.isClick = true;
                } else {
                    ydlAddGameHeadViewTitleInfo.isClick = false;
                }
                mTitleChoiceLists.add(ydlAddGameHeadViewTitleInfo);
            }
            // A full rebind redraws every tab, including the new selection and the underline
            // widths.
            mYDLTitleChoiceAdapter.notifyDataSetChanged();
        }
    }
}
