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
 * 选择本地游戏列表：按拼音首字母分组，每组第一行显示字母，每行是已安装应用的图标和名称
 */
public class SortGroupMemberAdapter extends BasicAdapter<GroupMemberBean> implements SectionIndexer {

    public SortGroupMemberAdapter(Context context) {
        super(context);
    }

    public SortGroupMemberAdapter(Context context, List<GroupMemberBean> datas) {
        super(context, datas);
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
        return convertView;
    }

    static final class ViewHolder {
        TextView tvLetter;
        ImageView image;
        TextView tvTitle;
        // 只有MatchingLocalGameAdapter显示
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
