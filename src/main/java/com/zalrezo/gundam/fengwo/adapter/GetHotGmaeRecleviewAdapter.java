/*
 * Feeds a vertical list of app-market entries, and each entry is shown either as a horizontal
 * strip of topic games or as a single-app card. Every row view holds both layouts, and
 * onBindViewHolder picks one per entry and hides the other. Each holder owns its own
 * ItemHeardViewAdapter, created empty in onCreateViewHolder and filled on bind with the topic's
 * game list and name.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.AppMarketHearInfo;
import com.zalrezo.gundam.fengwo.bean.SingleAPP;
import com.zalrezo.gundam.tools.downloads.ui.SingleGmaeDownLoadBtn;
import com.zalrezo.gundam.tools.glide.GlideManager;

import java.util.List;

public class GetHotGmaeRecleviewAdapter extends RecyclerView.Adapter<GetHotGmaeRecleviewAdapter.ViewHolder> {
    private Context mContext;
    private List<AppMarketHearInfo> list;

    /**
     * Caches the views looked up in onCreateViewHolder. The adapter reads and writes these fields
     * directly, so a holder is only usable after that method has run.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mName;
        private TextView mGameAction;
        private TextView mActionContent;
        private ImageView mGameiamge;
        private ImageView mActionImage;
        private SingleGmaeDownLoadBtn mBtn;
        private LinearLayout mSingleLayout;
        private RecyclerView mRecyclerView;
        private ItemHeardViewAdapter madapter;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Replaces the whole list by reference and redraws every row. Passing null brings back the
     * placeholder count from getItemCount.
     */
    public void setData(List<AppMarketHearInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public GetHotGmaeRecleviewAdapter(List<AppMarketHearInfo> list, Context context) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.appmarketbutton_recycleview, null);
        ViewHolder vh = new ViewHolder(view);
        // The constructor's context is replaced here by the parent's context, and image loads and
        // nested layout managers then use that context.
        mContext = parent.getContext();
        vh.mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_one);
        vh.mName = (TextView) view.findViewById(R.id.fw_game3);
        vh.mActionContent = (TextView) view.findViewById(R.id.action_context);
        vh.mActionImage = (ImageView) view.findViewById(R.id.action_image);
        vh.mBtn = (SingleGmaeDownLoadBtn) view.findViewById(R.id.go_to_pop);
        vh.mGameAction = (TextView) view.findViewById(R.id.fw_game_name_ico);
        vh.mGameiamge = (ImageView) view.findViewById(R.id.fw_w_game_img);
        vh.mSingleLayout = (LinearLayout) view.findViewById(R.id.single_app_layout);
        // Starts with a null list, which the nested adapter reports as zero items until setdata is
        // called during bind.
        vh.madapter = new ItemHeardViewAdapter(null, mContext);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A special topic takes priority: an entry that has both a topic and a single app shows
        // only the topic strip.
        if (null != list && null != list.get(position).getGameSpecialTopics()) {

            // A fresh horizontal layout manager is set on each bind, replacing whatever the
            // recycled row had.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.mRecyclerView.setLayoutManager(linearLayoutManager);
            holder.mSingleLayout.setVisibility(View.GONE);
            holder.mRecyclerView.setVisibility(View.VISIBLE);
            holder.madapter.setdata(list.get(position).getGameSpecialTopics().getGameList(), list.get(position).getGameSpecialTopics().getSTName(), 1);
            holder.mRecyclerView.setAdapter(holder.madapter);

        } else if (null != list && null != list.get(position).getSingleAPP()) {

            final SingleAPP info = list.get(position).getSingleAPP();
            holder.mSingleLayout.setVisibility(View.VISIBLE);
            holder.mRecyclerView.setVisibility(View.GONE);//recyclerView  隐藏
            holder.mName.setText(info.getAppName());
            GlideManager.glide(mContext, holder.mGameiamge, info.getAppIcon(), R.drawable.game_image_default_9);
            holder.mActionContent.setText(info.getAppSlogan());
        } else {
            holder.mSingleLayout.setVisibility(View.VISIBLE);
            holder.mRecyclerView.setVisibility(View.GONE);//recyclerView  隐藏
        }

    }

    @Override
    public int getItemCount() {
        // A null list reports 10 rows. Each of them is bound through the final branch of
        // onBindViewHolder and shows the single-app layout unfilled.
        return list == null ? 10 : list.size();
    }

}
