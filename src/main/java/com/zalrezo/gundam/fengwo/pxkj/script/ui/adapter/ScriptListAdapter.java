package com.zalrezo.gundam.fengwo.pxkj.script.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.pxkj.bean.GameScriptInfo;
import com.zalrezo.gundam.fengwo.pxkj.script.manager.CurrOpenAppManager;
import com.zalrezo.gundam.fengwo.pxkj.tools.common.IntentUtil;
import com.zalrezo.gundam.tools.glide.GlideManager;

import java.util.List;

/**
 * 悬浮窗里当前游戏的脚本列表。点一行记下该脚本为当前脚本，并广播（0x1_float_script，类型2）打开脚本详情。
 * 列表由presenter持有并原地刷新。
 */
public class ScriptListAdapter extends RecyclerView.Adapter<ScriptListAdapter.ViewHolder> {

    /**
     * 0x1_float_script广播里"打开脚本详情"的类型；类型1是返回（标题栏返回按钮发出）
     */
    public static final int TYPE_SHOW_SCRIPT_INFO = 2;

    private List<GameScriptInfo> mDatas;
    private Context mContext;

    public ScriptListAdapter(List<GameScriptInfo> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pxkj_item_float_script_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GameScriptInfo info = mDatas.get(position);
        holder.tvName.setText(info.ScriptName);
        holder.tvVersion.setText(info.ScriptVersion);
        GlideManager.glide(mContext, holder.ivIcon, info.ScriptIco, R.drawable.top_mr);
        holder.itemView.setOnClickListener(v -> {
            CurrOpenAppManager.getInstance().setScriptInfo(info);
            IntentUtil.toLocalBradcastForScriptList(TYPE_SHOW_SCRIPT_INFO);
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        TextView tvVersion;

        ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.pifs_icon_iv);
            tvName = itemView.findViewById(R.id.pifs_name_tv);
            tvVersion = itemView.findViewById(R.id.pifs_version_tv);
        }
    }
}
