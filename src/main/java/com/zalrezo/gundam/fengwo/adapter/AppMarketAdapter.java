/*
 * Renders an app market list that mixes AppMarketHearInfo header entries and AppMarketGameList
 * entries in one Object list, choosing layout and holder per entry by its runtime class. addData
 * replaces the list and appData appends to it; both redraw everything. The type given at
 * construction is passed into every normal-item holder. While the list is empty the adapter still
 * reports twelve rows of the normal type and binds no data into them.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.AppMarketHearInfo;
import com.zalrezo.gundam.fengwo.bean.respone.AppMarketGameList;
import com.zalrezo.gundam.fengwo.viewholder.AppMarkRecyclerHoderTwo;
import com.zalrezo.gundam.fengwo.viewholder.AppMarkRecyclerHolderOne;

import java.util.ArrayList;
import java.util.List;

public class AppMarketAdapter extends RecyclerView.Adapter {

    private Context mContext;

    public static final int VIEW_TYPE_SINGLE_APP = 1;

    public static final int VIEW_TYPE_NOMAL_ITEM = 2;

    private AppMarketHearInfo info = null;

    private int type = 1 ;

    private List<Object> lists = new ArrayList<>();

    public AppMarketAdapter(Context contenxt, int types) {
        this.mContext = contenxt;
        this.type = types;
    }

    /**
     * Takes the caller's list as is; a later appData appends to that same list object.
     */
    public void addData(List<Object> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    /**
     * Appends to whatever list is current, so that list must accept additions.
     */
    public void appData(List<AppMarketGameList> datas) {
        lists.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case VIEW_TYPE_SINGLE_APP:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.appmarketbutton_recycleview, parent, false);
                holder = new AppMarkRecyclerHoderTwo(view1);
                break;
            case VIEW_TYPE_NOMAL_ITEM:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_apmark_two, parent, false);
                holder = new AppMarkRecyclerHolderOne(view, type);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case VIEW_TYPE_SINGLE_APP:
                // An empty list means the placeholder rows from getItemCount, which get no data.
                if (lists != null && lists.size() > 0) {
                    ((AppMarkRecyclerHoderTwo)holder).setData(position, (AppMarketHearInfo) lists.get(position));
                }
                break;
            case VIEW_TYPE_NOMAL_ITEM:
                if (lists != null && lists.size() > 0) {
                    ((AppMarkRecyclerHolderOne)holder).setData(position, (AppMarketGameList) lists.get(position));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // AppMarketHearInfo entries get the header layout; anything else, and every placeholder
        // row, gets the normal layout.
        if (lists != null && lists.size() > 0) {
            if (lists.get(position) instanceof  AppMarketHearInfo) {
                return VIEW_TYPE_SINGLE_APP;
            } else {
                return VIEW_TYPE_NOMAL_ITEM;
            }
        }
        return VIEW_TYPE_NOMAL_ITEM;
    }

    @Override
    public int getItemCount() {
        // Zero entries yields 12 blank normal rows; e.g. an empty list gives 12, a list of 5 gives
        // 5.
        return lists.size() == 0 ? 12 : lists.size();
    }
}
