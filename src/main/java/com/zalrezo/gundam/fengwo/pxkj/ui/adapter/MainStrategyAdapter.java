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
import com.zalrezo.gundam.fengwo.pxkj.bean.StrategyInfo;
import com.zalrezo.gundam.tools.glide.GlideManager;

import java.util.List;

/**
 * 攻略列表：图片、标题、摘要和发布时间，点击由setOnItemClick处理
 */
public class MainStrategyAdapter extends CYJHRecyclerAdapter<StrategyInfo> {

    public MainStrategyAdapter(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(mContext).inflate(R.layout.pxkj_item_main_strategy_layout, parent, false);
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder v, int position, List<StrategyInfo> datas) {
        StrategyInfo info = datas.get(position);
        ViewHolder holder = (ViewHolder) v;
        holder.title.setText(info.Title);
        holder.brief.setText(info.Beirf);
        holder.time.setText(info.CreateTime);
        GlideManager.glide(mContext, holder.img, info.ImgUrl, R.drawable.top_mr);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        ViewHolder holder = new ViewHolder(view);
        holder.img = (ImageView) view.findViewById(R.id.pims_img_iv);
        holder.title = (TextView) view.findViewById(R.id.pims_title_tv);
        holder.brief = (TextView) view.findViewById(R.id.pims_brief_tv);
        holder.time = (TextView) view.findViewById(R.id.pims_time_tv);
        return holder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView title;
        TextView brief;
        TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
