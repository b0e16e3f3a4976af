package com.kaopu.core.basecontent.adapter;

import java.util.List;

/**
 * 列表适配器的公共操作，加载结果的判断（LoadViewResultHelper）也靠它知道列表里有没有数据
 */
public interface IAdapterHelp<T> {

    /**
     * 换成新的数据并刷新
     */
    void notifyDataSetChanged(List<T> data);

    Object getItem(int position);

    /**
     * 当前的数据
     */
    List<T> getData();

    /**
     * 当前数据条数
     */
    int getCount();
}
