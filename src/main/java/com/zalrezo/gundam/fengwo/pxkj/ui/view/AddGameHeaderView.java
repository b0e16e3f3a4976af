package com.zalrezo.gundam.fengwo.pxkj.ui.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.pxkj.core.models.AppInfo;
import com.zalrezo.gundam.fengwo.pxkj.core.models.AppInfoLite;
import com.zalrezo.gundam.fengwo.pxkj.tools.common.IntentUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加游戏列表的头部：本机已安装并匹配到的支持游戏。点一个就广播添加（_VA_0x1_app，类型1），
 * 由首页的游戏格子装进虚拟空间，然后关闭添加页。
 */
public class AddGameHeaderView extends LinearLayout {

    private RecyclerView mRecyclerView;
    private TextView mEmptyTv;
    private RecentlyGameAdapter mAdapter;

    public AddGameHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(R.layout.pxkj_view_add_game_header_layout, this);
        mRecyclerView = (RecyclerView) findViewById(R.id.pvag_recent_recycler);
        mEmptyTv = (TextView) findViewById(R.id.pvag_recent_empty_tv);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        mAdapter = new RecentlyGameAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    public void updateRecentlyGameAdapter(List<AppInfo> list) {
        mAdapter.infos.clear();
        if (list != null) {
            mAdapter.infos.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
        mEmptyTv.setVisibility(mAdapter.infos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void addGame(AppInfo info) {
        IntentUtil.toLocalBroadcastForAppAdd(1, new AppInfoLite(info.packageName, info.path, info.fastOpen, info.gameInfo));
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    private class RecentlyGameAdapter extends RecyclerView.Adapter<RecentlyGameAdapter.Holder> {
        private final List<AppInfo> infos = new ArrayList<AppInfo>();

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pxkj_item_add_game_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final AppInfo info = infos.get(position);
            holder.icon.setImageDrawable(info.icon);
            holder.name.setText(info.gameInfo != null && info.gameInfo.GameName != null ? info.gameInfo.GameName : info.name);
            holder.itemView.setOnClickListener(v -> addGame(info));
        }

        @Override
        public int getItemCount() {
            return infos.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            ImageView icon;
            TextView name;

            Holder(View itemView) {
                super(itemView);
                icon = (ImageView) itemView.findViewById(R.id.piag_icon_iv);
                name = (TextView) itemView.findViewById(R.id.piag_name_tv);
            }
        }
    }
}
