/*
 * Shows TopicsInfo ads as notice rows, each with a tag label and the ad name. refreshData swaps
 * the whole list and redraws. Each bound row carries its item as the view tag, so one shared click
 * listener can read the item back. On a tap it logs an analytics event and a click record, then
 * hands the item to AdOnClick with the argument 2.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.model.TopicsInfo;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.tools.umeng.UMManager;

import java.util.List;

public class ActNoticeHeadAdapter extends RecyclerView.Adapter<ActNoticeHeadAdapter.ViewHolder>{

    private Context context;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<TopicsInfo> list;

    public ActNoticeHeadAdapter(Context context, List<TopicsInfo> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes to that list show on the
     * next redraw.
     */
    public void refreshData(List<TopicsInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.act_notice_head_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TopicsInfo info = list.get(position);
        String AdTag = info.getAdTag();
        // Falls back to the app's default notice text when the item has no tag.
        if (TextUtils.isEmpty(AdTag)) {
            holder.img.setText(BaseApplication.getInstance().getString(R.string.fw_notice_text));
        } else {
            holder.img.setText(AdTag);
        }
        // The colour is hex without the leading #, e.g. "FF0000" becomes "#FF0000"; when it is
        // empty, setBackgroundColor is skipped.
        if (!TextUtils.isEmpty(info.getTagColor())) {
            holder.img.setBackgroundColor(Color.parseColor("#" + info.getTagColor()));
        }
        holder.adContent.setText(info.getAdName());
        // Stores the item on the row so mClick, shared by all rows, can tell which one was tapped.
        holder.itemView.setTag(list.get(holder.getAdapterPosition()));
        holder.itemView.setOnClickListener(mClick);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * One listener serves every row and depends on onBindViewHolder having set the item as the
     * view's tag.
     */
    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UMManager.getInstance().onEvent(context, "广告点击统计");
            TopicsInfo item = (TopicsInfo)v.getTag();
            CollectDataManager.getInstance().requestClickHotActNote(context, item.getAdName(),
                    item.getID() + "", "2005");
            new AdOnClick().adonClick(context,item,2);
        }
    };

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView img;
        TextView adContent;
        public ViewHolder(View itemView) {
            super(itemView);
            img = (TextView) itemView.findViewById(R.id.noticeTitle);
            adContent = (TextView) itemView.findViewById(R.id.noticeContent);
        }
    }
}
