/*
 * Base RecyclerView adapter that shows one no-data row in place of an empty list. When the list is
 * empty, getItemCount reports one item and getItemViewType marks it NO_DATA_TYPE. For that type,
 * onCreateViewHolder builds a NoDataViewHolder with the shared click listener, and
 * onBindViewHolder leaves it unbound. Otherwise, subclasses create and bind NORMAL_TYPE rows from
 * the held list.
 */
package com.zalrezo.gundam.fengwo.appmarket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrezo.gundam.fengwo.appmarket.viewholder.NoDataViewHolder;

import java.util.ArrayList;
import java.util.List;

// 无数据时显示一个无数据条目
public abstract class BaseAdapterWithNoData<T> extends RecyclerView.Adapter {

    /**
     * View-type codes. Only the single placeholder row of an empty list uses NO_DATA_TYPE.
     */
    private static final int NO_DATA_TYPE = 2;
    private static final int NORMAL_TYPE = 1;
    private List<T> mDataList;
    private View.OnClickListener onClickListener;
    public Context context;

    public BaseAdapterWithNoData(Context context, View.OnClickListener onClickListener) {
        this.context = context;
        this.onClickListener = onClickListener;
        mDataList = new ArrayList<>();
    }

    public void addData(List<T> mData) {
        // Keeps the caller's list reference instead of copying it, so later changes to that list
        // show up here.
        this.mDataList = mData;
        notifyDataSetChanged();
    }

    /**
     * 追加数据
     *
     * @param dataList
     */
    public void appendData(List<T> dataList) {
        // Adds to whichever list is held, which after addData is the caller's own list.
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == NORMAL_TYPE) {
            return onCreateNormalViewHolder(parent, viewType);
        } else {
            return new NoDataViewHolder(LayoutInflater.from(context), parent, onClickListener, 0);
        }
    }

    public abstract RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Placeholder rows are not bound; only normal rows receive an item.
        if (getItemViewType(position) == NORMAL_TYPE) {
            onBindNormalViewHolder(holder, position, getItemData(position));
        }
    }

    public abstract void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position, T item);

    public T getItemData(int position) {
        return mDataList == null ? null : mDataList.get(position);
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one row: 0 items gives a count of 1, and 3 items gives 3.
        return mDataList.size() == 0 ? 1 : mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, never on position.
        return mDataList.size() == 0 ? NO_DATA_TYPE : NORMAL_TYPE;
    }
}
