/*
 * Feeds one RecyclerView from two lists: CardOrderInfo rows first, then CloudHookManageGameInfo
 * rows, or a single no-data row when both are empty. getItemViewType picks the section from the
 * position and the two list sizes, and onCreateViewHolder builds the matching holder.
 * onBindViewHolder maps the adapter position back into an index in the right list before handing
 * that entry to the holder's swapData.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrezo.gundam.fengwo.appmarket.viewholder.NoDataViewHolder;
import com.zalrezo.gundam.fengwo.appmarket.viewholder.YDLhookManagerSpecialDeviceViewHolder;
import com.zalrezo.gundam.fengwo.appmarket.viewholder.YDLhookManagerViewHolder;
import com.zalrezo.gundam.fengwo.bean.CloudHookManageGameInfo;
import com.zalrezo.gundam.fengwo.bean.respone.CardOrderInfo;
import com.zalrezo.gundam.fengwo.ui.activity.cloud.YDLHooKManagerActivity;
import com.zalrezo.gundam.inf.IGunDamCallBack;

import java.util.List;

public class YDLHookManagerAdapters extends RecyclerView.Adapter {


    /**
     * View type codes; type 1 is produced only when both lists are empty.
     */
    private static final int NO_DATA_TYPE = 1;
    private static final int NORMAL_TYPE1 = 2;
    private static final int NORMAL_TYPE2 = 3;

    private YDLHooKManagerActivity activity;
    private List<CloudHookManageGameInfo> manageGameInfosLists;
    private List<CardOrderInfo> cardlist;
    /**
     * Given only to the no-data holder.
     */
    private final View.OnClickListener onClickListener;

    public YDLHookManagerAdapters(YDLHooKManagerActivity activity, List<CloudHookManageGameInfo> manageGameInfosLists, List<CardOrderInfo> cardlist, View.OnClickListener onClickListener) {
        this.activity = activity;
        this.manageGameInfosLists = manageGameInfosLists;
        this.cardlist = cardlist;
        this.onClickListener = onClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (NO_DATA_TYPE == viewType) {
            return new NoDataViewHolder(LayoutInflater.from(activity), parent, onClickListener, 0);
        } else if (NORMAL_TYPE1 == viewType) {
            return new YDLhookManagerSpecialDeviceViewHolder(LayoutInflater.from(activity), parent);
        } else if (NORMAL_TYPE2 == viewType) {
            return new YDLhookManagerViewHolder(LayoutInflater.from(activity), parent);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == NORMAL_TYPE1) {
            final YDLhookManagerSpecialDeviceViewHolder ydLhookManagerSpecialDeviceViewHolder = (YDLhookManagerSpecialDeviceViewHolder) holder;
            // Card positions index cardlist directly, and the callback passed to this holder does
            // nothing.
            ydLhookManagerSpecialDeviceViewHolder.swapData(cardlist.get(position), getItemCount1(), position, new IGunDamCallBack() {
                @Override
                public void skipCollectItem(int position) {

                }
            });
        } else if (getItemViewType(position) == NORMAL_TYPE2) {
            final YDLhookManagerViewHolder ydLhookManagerViewHolder = (YDLhookManagerViewHolder) holder;
            // Game rows come after all cards, so the card count is subtracted: with 2 cards,
            // adapter position 3 is game index 1. A callback from the game holder redraws the
            // whole list.
            int realPostion=position-getItemCount1();
            ydLhookManagerViewHolder.swapData(manageGameInfosLists.get(realPostion), getItemCount2(), realPostion, new IGunDamCallBack() {
                @Override
                public void skipCollectItem(int position) {
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // An empty adapter still reports one item, the no-data row: 0 cards and 0 games give 1,
        // while 2 cards and 3 games give 5.
        return (getItemCount1() + getItemCount2()) == 0 ? 1 : getItemCount1() + getItemCount2();
    }

    public int getItemCount1() {
        // A null list counts as empty, here and in getItemCount2.
        return cardlist == null ? 0 : cardlist.size();
    }

    public int getItemCount2() {
        return manageGameInfosLists == null ? 0 : manageGameInfosLists.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= 0 && position < getItemCount()) {
            // With 2 cards and 3 games, positions 0 and 1 are type 2 (cards) and positions 2 to 4
            // are type 3 (games). With both lists empty, position 0 is type 1.
            return getItemCount1() + getItemCount2() == 0 ? NO_DATA_TYPE : getItemCount1() > 0 && position < getItemCount1() ? NORMAL_TYPE1 : NORMAL_TYPE2;
        } else {
            // A position outside the current count falls back to the base class's view type.
            return super.getItemViewType(position);
        }

    }

    public void addData(List<CloudHookManageGameInfo> manageGameInfosList) {
        // Replaces only the game list reference, and cardlist stays as given to the constructor.
        // The whole list is then redrawn.
        this.manageGameInfosLists = manageGameInfosList;
        this.notifyDataSetChanged();
    }
}
