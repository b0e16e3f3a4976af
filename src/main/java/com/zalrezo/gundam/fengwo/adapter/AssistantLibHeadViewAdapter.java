/*
 * Renders AssistantLibItemInfo entries as header cards through the CYJHRecyclerAdapter hooks.
 * onCreateView inflates the card, createViewHolder wraps it and looks up its child views once, and
 * onMyBindViewHolder fills them from the data list it is given. The card matches the rows in
 * AssistantItemAdapter without the letter header: title, icon, script count and VIP icon chosen by
 * the global script mode, a match-type label and a rebuilt set of tags.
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
import com.zalrezo.gundam.fengwo.bean.AssistantLibItemInfo;
import com.zalrezo.gundam.fengwo.index.tool.manager.ScriptModeManager;
import com.zalrezo.gundam.tools.common.view.FlowLayout;
import com.zalrezo.gundam.tools.glide.GlideManager;

import java.util.List;

public class AssistantLibHeadViewAdapter extends CYJHRecyclerAdapter<AssistantLibItemInfo> {

    public AssistantLibHeadViewAdapter(Context context, IOnItemCilick itemClick) {
        super(context, itemClick);
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_assistant_lib_headview_layout, parent, false);
        return view;
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder v, int position, List<AssistantLibItemInfo> datas) {
        AssistantLibItemInfo topicInfo = datas.get(position);
        AssistantLisHeadViewAdapterHolder holder = (AssistantLisHeadViewAdapterHolder) v;
        holder.assistantLibHeadTitle.setText(topicInfo.topicInfo.getTopicName());
        GlideManager.glide(mContext, holder.assitantLibHeadIcon, topicInfo.topicInfo.getImgPath(), R.drawable.top_mr);
        int scriptRunModel = ScriptModeManager.getInstance().getmScriptModel();

        // Mode 1 shows isVip and getScriptCount and mode 2 shows isVaVip and VaScriptCount; other
        // modes leave both views untouched.
        if (scriptRunModel == 1) {
            holder.isVip.setVisibility(topicInfo.topicInfo.isVip == 1 ? View.VISIBLE : View.GONE);
            holder.num.setText("" + topicInfo.topicInfo.getScriptCount());
        } else if (scriptRunModel == 2) {
            holder.isVip.setVisibility(topicInfo.topicInfo.isVaVip == 1 ? View.VISIBLE : View.GONE);
            holder.num.setText("" + topicInfo.topicInfo.VaScriptCount);
        }

        // Other MatchType values keep whatever label the view already shows.
        if (topicInfo.topicInfo.MatchType == 1) {
            holder.tvNumTips.setText("辅助：");
        } else if (topicInfo.topicInfo.MatchType == 2) {
            holder.tvNumTips.setText("游戏：");
        }

        // Removing old tags first stops a reused card piling up earlier items' tags; a null Tags
        // array leaves the card with none.
        holder.mFlowLayout.removeAllViews();
        if(topicInfo.topicInfo.Tags!= null){
            for (int i = 0; i < topicInfo.topicInfo.Tags.length; i++) {
                TextView tvTags = (TextView) LayoutInflater.from(mContext).inflate(
                        R.layout.view_nomal_tag, holder.mFlowLayout, false);
                tvTags.setText(topicInfo.topicInfo.Tags[i]);
                holder.mFlowLayout.addView(tvTags);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int arg1) {
        AssistantLisHeadViewAdapterHolder holder = new AssistantLisHeadViewAdapterHolder(view);
        holder.assistantLibHeadTitle = (TextView) view.findViewById(R.id.ialhl_title);
        holder.assitantLibHeadIcon = (ImageView) view.findViewById(R.id.ialhl_icon_iv);
        holder.num = (TextView) view.findViewById(R.id.tv_script_number);
        holder.isVip = (ImageView) view.findViewById(R.id.iv_vip);
        holder.mFlowLayout = (FlowLayout)view.findViewById(R.id.id_flowlayout);
        holder.tvNumTips = (TextView)view.findViewById(R.id.tv_num_tips);

        return holder;
    }

    /**
     * Fields are assigned by createViewHolder, not the constructor, so a holder built elsewhere
     * has them null.
     */
    class AssistantLisHeadViewAdapterHolder extends
            RecyclerView.ViewHolder {

        public TextView assistantLibHeadTitle;

        public ImageView assitantLibHeadIcon;

        public TextView num;

        public TextView tvNumTips;

        public ImageView isVip;

        public FlowLayout mFlowLayout;

        public AssistantLisHeadViewAdapterHolder(View itemView) {
            super(itemView);
        }
    }

}
