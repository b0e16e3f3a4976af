package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.GroupMemberBean;
import com.kaopu.core.basecontent.adapter.BasicAdapter;

import java.util.List;

/**
 * 匹配本地游戏列表：按拼音首字母分组，每组第一行显示字母。右侧显示匹配状态：
 * 没有辅助的游戏（TopicID为-1）、已添加到首页、可添加。
 */
public class MatchingLocalGameAdapter extends BasicAdapter<GroupMemberBean> implements SectionIndexer {

    public MatchingLocalGameAdapter(Context context) {
        super(context);
    }

    public MatchingLocalGameAdapter(Context context, List<GroupMemberBean> datas) {
        super(context, datas);
    }

    /**
     * 当前列表里的条目，顺序与显示的行一致
     */
    public List<GroupMemberBean> getReals() {
        return mData;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_local_game_sort_layout, parent, false);
            holder.tvLetter = (TextView) convertView.findViewById(R.id.ilgs_letter_tv);
            holder.image = (ImageView) convertView.findViewById(R.id.ilgs_icon_iv);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.ilgs_name_tv);
            holder.tvState = (TextView) convertView.findViewById(R.id.ilgs_state_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GroupMemberBean mContent = mData.get(position);
        // 本组第一行才显示字母
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(mContent.getSortLetters());
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }
        holder.tvTitle.setText(mContent.getName());
        holder.image.setImageDrawable(mContent.getImageUrl());

        holder.tvState.setVisibility(View.VISIBLE);
        if (mContent.TopicID == -1L) {
            holder.tvState.setText("暂无辅助");
            holder.tvState.setEnabled(false);
        } else if (mContent.isAdd == 1) {
            holder.tvState.setText("已添加");
            holder.tvState.setEnabled(false);
        } else {
            holder.tvState.setText("添加");
            holder.tvState.setEnabled(true);
        }
        return convertView;
    }

    static final class ViewHolder {
        TextView tvLetter;
        ImageView image;
        TextView tvTitle;
        TextView tvState;
    }

    @Override
    public int getSectionForPosition(int position) {
        return mData.get(position).getSortLetters().charAt(0);
    }

    /**
     * 该字母首次出现的位置，没有则返回-1
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = mData.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
