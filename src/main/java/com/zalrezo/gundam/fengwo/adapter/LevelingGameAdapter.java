/*
 * Binds a list of LevelingGameInfo entries to rows inflated from fw_vs_index_list, showing each
 * game's name, logo and title text. CYJHRecyclerAdapter calls onCreateView and createViewHolder to
 * build a row and its holder, then onMyBindViewHolder to fill it from mData. Tapping either the
 * row or its button opens the one-key hook screen for the entry's SolutionID and posts an
 * OpenLevelingGameEvent carrying the row position on the default EventBus.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.core.widget.recyclerview.adapter.CYJHRecyclerAdapter;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.LevelingGameInfo;
import com.zalrezo.gundam.fengwo.event.IndexListViewEvent;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.utils.IntentUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public class LevelingGameAdapter extends CYJHRecyclerAdapter {
    public LevelingGameAdapter(Context context, List datats) {
        super(context, datats);
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewTyp) {
        return LayoutInflater.from(mContext).inflate(R.layout.fw_vs_index_list, null);
    }

    @Override

    public void onMyBindViewHolder(RecyclerView.ViewHolder v, final int position, List datas) {
        ViewHolder holder = (ViewHolder)v;
        final LevelingGameInfo info = (LevelingGameInfo) mData.get(position);
        holder.name.setText(info.AutoPlayGameName);
        GlideManager.glide(mContext,holder.icon,info.GameLogo,R.drawable.top_mr);
        // Empty text is the fallback when Titles is null, so a row reused from an earlier entry
        // never keeps that entry's description.
        String titles = "";
        if(info.Titles != null)
        {
            // Windows line breaks become single newlines, so "a\r\nb" shows as two lines with no
            // stray carriage return.
            titles = info.Titles.replaceAll("\r\n","\n");
        }
        holder.description.setText(titles);

        // The button and the whole row run the same action, and both use the position captured
        // when this row was bound.
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.toOneKeyHookActivityByTaskPId(mContext, info.SolutionID, 1);
                EventBus.getDefault().post(new IndexListViewEvent.OpenLevelingGameEvent(position,null));
            }
        });

        v.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.toOneKeyHookActivityByTaskPId(mContext, info.SolutionID, 1);
                EventBus.getDefault().post(new IndexListViewEvent.OpenLevelingGameEvent(position,null));
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        ViewHolder holder = new ViewHolder(view);
        holder.name =  view.findViewById(R.id.fw_vs_game3);
        holder.icon = view.findViewById(R.id.fw_game_vs_img3);
        holder.button = view.findViewById(R.id.go_to_vs_game);
        holder.description = view.findViewById(R.id.fw_game_vs_description);
        return holder;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView description;
        public TextView button;
        public ImageView icon;
        public TextView name;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
