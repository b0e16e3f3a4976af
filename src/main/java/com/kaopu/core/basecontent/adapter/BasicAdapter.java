package com.kaopu.core.basecontent.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView 适配器的基类，数据放在 mData 里，子类只写 getView
 */
public abstract class BasicAdapter<T> extends BaseAdapter implements IAdapterHelp<T> {

    protected Context mContext;

    protected List<T> mData;

    public BasicAdapter(Context context) {
        this(context, null);
    }

    public BasicAdapter(Context context, List<T> data) {
        this.mContext = context;
        setData(data);
    }

    /**
     * 设置数据，null 时换成空列表
     */
    public void setData(List<T> data) {
        if (data == null) {
            data = new ArrayList<T>();
        }
        this.mData = data;
    }

    public List<T> getData() {
        return mData;
    }

    @Override
    public void notifyDataSetChanged(List<T> data) {
        setData(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
