/*
 * Binds one search-top entry to an image in a header list and reports image clicks to a listener
 * supplied by the caller, together with the entry's title and its position.
 */
package com.zalrezo.gundam.fengwo.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;
import com.zalrezo.gundam.inf.OnRecyclerViewItemClickListener;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.utils.CLog;

/**
 * 破解游戏-头部-RecyclerView
 *
 */
public class ItemCrackGamesHeardViewRcy extends RecyclerView.ViewHolder {
    private ImageView mImg;

    private SearchTopInfo data;

    public ItemCrackGamesHeardViewRcy(LayoutInflater inflater, ViewGroup viewGroup) {
        this(inflater.inflate(R.layout.item_crack_games_heard_view_rcy, viewGroup, false));
    }

    public ItemCrackGamesHeardViewRcy(View itemView) {
        super(itemView);
        this.mImg = (ImageView) itemView.findViewById(R.id.item_crack_games_heard_view_rcy_img);
    }

    public SearchTopInfo getData() {
        return data;
    }

    public void refresh() {
        if (data != null) {
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

    /**
     * data must be non-null, since the log line reads its Title before anything else. Each bind
     * attaches a new click listener that replaces the previous one.
     */
    public void swapData(final SearchTopInfo data, final OnRecyclerViewItemClickListener onRecyclerViewItemClickListener, final int position) {
        CLog.d(ItemCrackGamesHeardViewRcy.class.getSimpleName(), "swapData---searchTopInfo" + data.Title);
        this.data = data;
        GlideManager.glide(BaseApplication.getInstance(), mImg, this.data.ImgUrl,R.drawable.game_image_default_9);
        mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is read from the field at click time, but position is the value
                // captured at bind time; if items shift without a rebind, the old position is
                // reported.
                onRecyclerViewItemClickListener.onItemClick(v, ItemCrackGamesHeardViewRcy.this.data.Title, position);
            }
        });
        refresh();
    }
}
