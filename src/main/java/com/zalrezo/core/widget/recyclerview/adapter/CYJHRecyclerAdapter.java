package com.zalrezo.core.widget.recyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.kaopu.core.basecontent.adapter.IAdapterHelp;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器基类: 持有数据列表 mData, 子类只管建 View(onCreateView)、
 * 建 ViewHolder(createViewHolder) 和绑定(onMyBindViewHolder)。
 * 传入 IOnItemCilick 时整行可点, 回调的位置是该行在本适配器数据中的位置。
 */
public abstract class CYJHRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IAdapterHelp<T> {

    /**
     * 列表项点击回调
     */
    public interface IOnItemCilick {
        void onItemClick(View v, int position);
    }

    protected Context mContext;

    protected List<T> mData;

    protected IOnItemCilick mItemCilick;

    public CYJHRecyclerAdapter(Context context) {
        this(context, (List<T>) null);
    }

    public CYJHRecyclerAdapter(Context context, List<T> datas) {
        this.mContext = context;
        this.mData = datas == null ? new ArrayList<T>() : datas;
    }

    public CYJHRecyclerAdapter(Context context, IOnItemCilick itemCilick) {
        this(context, (List<T>) null);
        this.mItemCilick = itemCilick;
    }

    /**
     * 点击位置换成数据下标。点击回调给的已是本适配器的数据位置(外层包装加的头部不计入), 不需再减
     */
    public static int getRealIndex(int position) {
        return position;
    }

    public void setOnItemClick(IOnItemCilick itemCilick) {
        this.mItemCilick = itemCilick;
    }

    /**
     * 创建一行的 View
     */
    public abstract View onCreateView(ViewGroup parent, int viewType);

    /**
     * 为 onCreateView 建好的 View 创建 ViewHolder
     */
    public abstract RecyclerView.ViewHolder createViewHolder(View view, int viewType);

    /**
     * 绑定第 position 行, datas 即 mData
     */
    public abstract void onMyBindViewHolder(RecyclerView.ViewHolder holder, int position, List<T> datas);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = onCreateView(parent, viewType);
        return createViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (mItemCilick != null) {
            // 外层包装加的头部数: 绑定时外层位置与本适配器位置之差
            final int bindAdapterPos = holder.getAdapterPosition();
            final int offset = bindAdapterPos == RecyclerView.NO_POSITION ? 0 : bindAdapterPos - position;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPos = holder.getAdapterPosition();
                    if (mItemCilick != null && adapterPos != RecyclerView.NO_POSITION) {
                        mItemCilick.onItemClick(v, adapterPos - offset);
                    }
                }
            });
        }
        onMyBindViewHolder(holder, position, mData);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getCount() {
        return getItemCount();
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * 设置数据并刷新; null 时清空
     */
    public void setData(List<T> datas) {
        notifyDataSetChanged(datas);
    }

    /**
     * 用新列表替换数据并刷新; null 时清空
     */
    @Override
    public void notifyDataSetChanged(List<T> datas) {
        mData = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }
}
