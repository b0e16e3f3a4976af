/*
 * Binds TopicInfo items to RecyclerView rows, along with a download address, package name, title,
 * collection flag and download state that every row shares. addData sets all of these at once and
 * refreshes the list, and each bind hands them to the row holder's swapData.
 */
package com.zalrezo.gundam.fengwo.index.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalrezo.gundam.fengwo.index.ui.adapter.holder.TopicCollRunItemHolder;
import com.zalrezo.gundam.model.TopicInfo;

import java.util.ArrayList;
import java.util.List;

public class TopicCollRunItemAdapter extends RecyclerView.Adapter<TopicCollRunItemHolder> {
    private Context mContext;
    private List<TopicInfo> items = new ArrayList<TopicInfo>();
    private boolean isColl;
    // 下载地址
    private String downUrl;
    // 包名
    private String packageName;
    // 名字
    private String title;
    // 状态
    private int isDown;

    public TopicCollRunItemAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public TopicCollRunItemHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        TopicCollRunItemHolder holder = new TopicCollRunItemHolder(LayoutInflater.from(this.mContext), viewGroup);
        return holder;
    }

    @Override
    public void onBindViewHolder(TopicCollRunItemHolder holder, int position) {
        // isDown is turned into a boolean: 0 passes false and any other value, such as 1 or -1,
        // passes true.
        if (isDown == 0){
            holder.swapData(items.get(position), position, isColl, downUrl, packageName, title, false);
        }else{
            holder.swapData(items.get(position), position, isColl, downUrl, packageName, title, true);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Clears and refills the items and replaces the shared fields before notifyDataSetChanged, so
     * rows that rebind see all the new values together.
     */
    public void addData(List<TopicInfo> infos, boolean isColl, String downUrl, String pkg, String title, int isDown) {
        this.isColl = isColl;
        items.clear();
        items.addAll(infos);
        this.downUrl = downUrl;
        this.packageName = pkg;
        this.title = title;
        this.isDown = isDown;
        notifyDataSetChanged();
    }
}
