/*
 * Handles taps on the title strip of the add-game header. The tapped title becomes selected and
 * the others are cleared, then the list redraws and scrolls to it. An EventBus event carries the
 * title string to other subscribers.
 */
package com.zalrezo.gundam.fengwo.ydl.presenter;

import android.view.View;

import com.zalrezo.gundam.fengwo.ydl.bean.YDLAddGameHeadViewTitleInfo;
import com.zalrezo.gundam.fengwo.ydl.inf.YDLAddGameHeadViewNewContract;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.inf.OnRecyclerViewItemClickListener;

import java.util.List;

import de.greenrobot.event.EventBus;

public class YDLAddGameHeadViewNewPresenter implements YDLAddGameHeadViewNewContract.IPresenter {

    private YDLAddGameHeadViewNewContract.IView mView;

    public YDLAddGameHeadViewNewPresenter(YDLAddGameHeadViewNewContract.IView ydlAddGameHeadViewNew) {
        this.mView = ydlAddGameHeadViewNew;
    }

    public OnRecyclerViewItemClickListener mOnRecyclerViewItemClickListener = new OnRecyclerViewItemClickListener() {
        // The two-argument variant is left empty; only the indexed variant reacts.
        @Override
        public void onItemClick(View v, String position) {

        }

        @Override
        public void onItemClick(View v, String position, int index) {
            // Selection is matched by name, not by index: every entry is cleared, and each whose
            // mName equals the tapped string is set, so duplicate names would all end up selected.
            List<YDLAddGameHeadViewTitleInfo> lists=mView.getLists();
            for (YDLAddGameHeadViewTitleInfo lt:lists){
                lt.isClick=false;
                if (lt.mName.equals(position)){
                    lt.isClick=true;
                }
            }
            // Redraw first so the new selected state shows, then scroll the list to the tapped
            // index.
            mView.getAdapter().notifyDataSetChanged();
            mView.getRcy().scrollToPosition(index);
            EventBus.getDefault().post(new Event.YDLChoiceGameRefreshViewEvent(position));
        }
    };

    @Override
    public OnRecyclerViewItemClickListener onItemClick() {
        return mOnRecyclerViewItemClickListener;
    }
}
