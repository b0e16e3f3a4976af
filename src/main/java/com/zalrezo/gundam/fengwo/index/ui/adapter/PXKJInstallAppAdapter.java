/*
 * Binds a list of AppData items to RecyclerView rows, creating each row holder from the context
 * given at construction and letting the holder fill itself through swapData with the item and its
 * position.
 */
package com.zalrezo.gundam.fengwo.index.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalrezo.gundam.fengwo.index.ui.adapter.holder.PXKJInstallAppHolder;
import com.zalrezo.gundam.fengwo.pxkj.core.models.AppData;

import java.util.ArrayList;
import java.util.List;

public class PXKJInstallAppAdapter extends RecyclerView.Adapter<PXKJInstallAppHolder> {
	private List<AppData> items = new ArrayList<AppData>();
	private Context mContext;

	/**
	 * 构造函数
	 */
	public PXKJInstallAppAdapter(Context mContext) {
		super();
		this.mContext = mContext;
	}

	/**
	 * 创建每个item条目返回的View
	 */
	@Override
	public PXKJInstallAppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		PXKJInstallAppHolder holder = new PXKJInstallAppHolder(LayoutInflater.from(mContext), parent);
		return holder;
	}

	/**
	 * 刷新数据
	 */
	@Override
	public void onBindViewHolder(PXKJInstallAppHolder holder, int position) {
		holder.swapData(items.get(position), position);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	/**
	 * Replaces the whole list rather than appending, then refreshes every row; a null list makes
	 * addAll throw NullPointerException.
	 */
	public void addData(List<AppData> AppDatas) {
		items.clear();
		items.addAll(AppDatas);
		notifyDataSetChanged();
	}

}
