/*
 * Shows AssistantLibItemInfo entries in a list adapter, with a letter header on the first row of
 * each letter. getSectionForPosition returns the first char of an item's letter.
 * getPositionForSection scans for the first item whose upper-cased letter starts with that char,
 * and a row shows its header when it is that first match; only one row per letter gets a header,
 * so items should be grouped by letter. Script count and VIP icon follow the global script mode
 * from ScriptModeManager, and tags are rebuilt on every bind.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.AssistantLibItemInfo;
import com.zalrezo.gundam.fengwo.index.tool.manager.ScriptModeManager;
import com.zalrezo.gundam.tools.common.view.FlowLayout;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.kaopu.core.basecontent.adapter.BasicAdapter;

import java.util.List;

public class AssistantItemAdapter extends BasicAdapter<AssistantLibItemInfo> implements
        SectionIndexer {

    public AssistantItemAdapter(Context context) {
        super(context);
    }

    public AssistantItemAdapter(Context context, List<AssistantLibItemInfo> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and caches the child views only for a fresh row; recycled rows reuse the holder
        // kept in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_group_member_item,
                    null);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.ialhl_title);
            holder.tvLetter = (TextView) convertView.findViewById(R.id.catalog);
            holder.image = (ImageView) convertView.findViewById(R.id.ialhl_icon_iv);
            holder.num = (TextView) convertView.findViewById(R.id.tv_script_number);
            holder.iVip = (ImageView)convertView.findViewById(R.id.iv_vip);
            holder.mFlowLayout = (FlowLayout)convertView.findViewById(R.id.id_flowlayout);
            holder.tvNumTips = (TextView)convertView.findViewById(R.id.tv_num_tips);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final AssistantLibItemInfo mContent = mData.get(position);

        // E.g. letter "B" gives section 66, and the row shows the header only if it is the first
        // index whose letter upper-cases to start with 'B'.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(mContent.letter);
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }
        holder.tvTitle.setText(mContent.topicInfo.getTopicName());
        GlideManager.glide(mContext, holder.image, mContent.topicInfo.getImgPath(), R.drawable.top_mr);

        // Mode 1 uses isVip and getScriptCount and mode 2 uses isVaVip and VaScriptCount; any
        // other mode leaves both views as the recycled row had them.
        int scriptRunModel = ScriptModeManager.getInstance().getmScriptModel() ;
        if(scriptRunModel == 1){
            holder.iVip.setVisibility(mContent.topicInfo.isVip == 1 ? View.VISIBLE : View.GONE);
            holder.num.setText("" + mContent.topicInfo.getScriptCount());
        }
        else if(scriptRunModel == 2){
            holder.iVip.setVisibility(mContent.topicInfo.isVaVip == 1 ? View.VISIBLE : View.GONE);
            holder.num.setText("" + mContent.topicInfo.VaScriptCount);
        }

        // A MatchType other than 1 or 2 leaves the label unchanged.
        if (mContent.topicInfo.MatchType == 1) {
            holder.tvNumTips.setText("辅助：");
        } else if (mContent.topicInfo.MatchType == 2) {
            holder.tvNumTips.setText("游戏：");
        }

        // Cleared first because a recycled row still holds the previous item's tags.
        holder.mFlowLayout.removeAllViews();

        if(mContent.topicInfo.Tags!=null){
            for (int i = 0; i < mContent.topicInfo.Tags.length; i++) {
                TextView tvTags = (TextView) LayoutInflater.from(mContext).inflate(
                        R.layout.view_nomal_tag, holder.mFlowLayout, false);
                tvTags.setText(mContent.topicInfo.Tags[i]);
                holder.mFlowLayout.addView(tvTags);
            }
        }

        return convertView;
    }

    static final class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
        ImageView image;
        TextView num;
        TextView tvNumTips;
        ImageView iVip;
        FlowLayout mFlowLayout;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the raw first char of letter, not upper-cased, as the section number; an empty
        // letter throws.
        return mData.get(position).letter.charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan over all items; returns -1 when nothing matches, e.g. for a lowercase
        // section like 'b', because letters are upper-cased before the compare.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = mData.get(i).letter;
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Keeps an A to Z first letter in upper case and maps anything else to "#", e.g. " abc" gives
     * "A".
     */
    private String getAlpha(String str) {
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
