package com.zalrezo.gundam.fengwo.pxkj.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.core.widget.recyclerview.adapter.CYJHRecyclerAdapter;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.pxkj.bean.GameInfo;
import com.zalrezo.gundam.tools.glide.GlideManager;

import java.util.List;

/**
 * 支持的游戏（本机未安装）：图标和名称，点击由setOnItemClick处理
 */
public class AddGameAdapter extends CYJHRecyclerAdapter<GameInfo> {

    public AddGameAdapter(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(mContext).inflate(R.layout.pxkj_item_add_game_layout, parent, false);
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder v, int position, List<GameInfo> datas) {
        GameInfo info = datas.get(position);
        ViewHolder holder = (ViewHolder) v;
        holder.name.setText(info.GameName);
        GlideManager.glide(mContext, holder.icon, info.GameIco, R.drawable.pxkj_game_image_default);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        ViewHolder holder = new ViewHolder(view);
        holder.icon = (ImageView) view.findViewById(R.id.piag_icon_iv);
        holder.name = (TextView) view.findViewById(R.id.piag_name_tv);
        return holder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
