/*
 * Shows a horizontal row of game icons with names for one special topic, and serves as the nested
 * adapter inside GetHotGmaeRecleviewAdapter rows. setdata swaps in a topic's game list and title.
 * Tapping an item logs a collect event and opens the game's detail page with a source label built
 * from that title. Games flagged as top use a separate image view.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.Gameinfo;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.utils.IntentUtil;

import java.util.ArrayList;

public class ItemHeardViewAdapter extends RecyclerView.Adapter<ItemHeardViewAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<Gameinfo> GameList = new ArrayList<>();
    /**
     * Default title, kept until setdata supplies one; it is appended to the detail page's source
     * label.
     */
    private String mTitle = "精选推荐";
    private int frome;

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private ImageView image;
        private ImageView imageTop;
        private RelativeLayout allRelayout;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public ItemHeardViewAdapter(ArrayList<Gameinfo> List, Context context) {
        this.mContext = context;
        this.GameList = List;
    }

    /**
     * Replaces the list, title and frome together. A null list yields zero items.
     */
    public void setdata(ArrayList<Gameinfo> GameList, String title, int frome) {
        this.mTitle = title;
        this.GameList = GameList;
        this.frome = frome;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_appmarket_button_recycleview_toplist, null);
        ViewHolder vh = new ViewHolder(view);
        // Overwrites the constructor's context with the parent's, which the click handler and
        // image loads then use.
        mContext = parent.getContext();
        vh.image = (ImageView) view.findViewById(R.id.image);
        vh.name = (TextView) view.findViewById(R.id.game_name);
        vh.imageTop = (ImageView) view.findViewById(R.id.image_top);
        vh.allRelayout = (RelativeLayout) view.findViewById(R.id.all_layout);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Gameinfo info = GameList.get(position);
        holder.name.setText(info.getAppName());
        holder.allRelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击收集数据
                CollectDataManager.getInstance().onEvent(mContext, info.getAppName(), info.getSTId() + "," + info.getGameID(), "5008");
                // GameID is parsed with Integer.valueOf, so a non-numeric id throws
                // NumberFormatException when the item is tapped. The source label joins a fixed
                // prefix with mTitle.
                IntentUtil.toAppMarketGameDetailActivity(mContext, info.getAppName(), Integer.valueOf(info.getGameID()), "福利游戏—横排专题" + mTitle, 1);
            }
        });
        // Only the exact string "1" shows the top-style image; any other value or null falls back
        // to the normal image. The unused view is hidden so that a recycled row never shows both.
        if (info.getIfTop() != null) {
            if (info.getIfTop().equals("1")) {
                holder.imageTop.setVisibility(View.VISIBLE);
                holder.image.setVisibility(View.GONE);
                GlideManager.glide(mContext, holder.imageTop, info.getAppIcon(), R.drawable.game_image_default_9);
            } else {
                holder.imageTop.setVisibility(View.GONE);
                holder.image.setVisibility(View.VISIBLE);
                GlideManager.glide(mContext, holder.image, info.getAppIcon(), R.drawable.game_image_default_9);
            }
        } else {
            holder.imageTop.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            GlideManager.glide(mContext, holder.image, info.getAppIcon(), R.drawable.game_image_default_9);
        }

    }

    @Override
    public int getItemCount() {
        return GameList == null ? 0 : GameList.size();
    }


}
