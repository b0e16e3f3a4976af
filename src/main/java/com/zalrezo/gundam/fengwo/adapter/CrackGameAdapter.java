/*
 * Renders CrackGameInfo entries as rows from fw_crack_game. Each row has an icon, a name, brief
 * text, a horizontal list of tags and a download button. Binding splits the comma-separated Tags
 * string into a new CrackGameTagAdapter for the row's nested RecyclerView. It also builds a
 * DownloadModel download info for the button from the entry's URL, name, package, icon and id.
 * Views are looked up once in createViewHolder and reused on each bind.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.core.widget.recyclerview.adapter.CYJHRecyclerAdapter;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.CrackGameInfo;
import com.zalrezo.gundam.fengwo.ui.view.CrackGamesDownloadBtn;
import com.zalrezo.gundam.tools.downloads.DownloadModel;
import com.zalrezo.gundam.tools.glide.GlideManager;

import java.util.Arrays;
import java.util.List;

/**
 * 描述：破解专区RecyclerView继承CYJHRecyclerAdapter
 */
public class CrackGameAdapter extends CYJHRecyclerAdapter {

    /**
     * Overwritten on every bind, so it only ever refers to the tag adapter of the row bound last.
     */
    private CrackGameTagAdapter adapter;

    public CrackGameAdapter(Context context) {
        super(context);
    }

    public CrackGameAdapter(Context mContext, IOnItemCilick mItemCilick) {
        super(mContext, mItemCilick);
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(mContext).inflate(R.layout.fw_crack_game, parent,
                false);
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder v, int position,
                                   List datas) {
        ViewHolder holder = (ViewHolder) v;
        CrackGameInfo info = (CrackGameInfo) mData.get(position);
        // Tags is split on commas, so "a,b,c" gives three tags and a string without a comma gives
        // one; Tags must not be null here. A new adapter and layout manager are set on each bind,
        // so a recycled row never keeps the previous entry's tags.
        adapter = new CrackGameTagAdapter(mContext, Arrays.asList(info.Tags.split(",")));
        holder.tagRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        holder.tagRecyclerView.setAdapter(adapter);
        holder.titleName.setText(info.APPName);
        holder.content.setText(info.Brief);
        // The button gets both the built download info and the raw entry.
        holder.crackGamesDownloadBtn.setInfo(
                DownloadModel.createCrackGameDownloadInfo(info.DownUrl, info.APPName, info.PackageName, info.IconUrl, info.Id),
                info);
        GlideManager.glide(mContext, holder.icon, info.IconUrl, R.drawable.top_mr);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        ViewHolder holder = new ViewHolder(view);
        holder.icon = (ImageView) view.findViewById(R.id.fw_game_img2);
        holder.titleName = (TextView) view.findViewById(R.id.fw_game2);
        holder.content = (TextView) view.findViewById(R.id.fw_game_content);
        holder.tagRecyclerView = (RecyclerView) view.findViewById(R.id.crackGamesTags);
        holder.crackGamesDownloadBtn = (CrackGamesDownloadBtn) view.findViewById(R.id.crackGamesDownloadBtn);
        return holder;
    }

    /**
     * Row views found once in createViewHolder and filled in on each bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView titleName;
        TextView content;
        RecyclerView tagRecyclerView;
        CrackGamesDownloadBtn crackGamesDownloadBtn;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
