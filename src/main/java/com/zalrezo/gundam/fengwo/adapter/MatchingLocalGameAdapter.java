package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.gundam.fengwo.bean.GroupMemberBean;

import java.util.List;

/**
 * 匹配本地游戏列表：按拼音首字母分组，每组第一行显示字母。右侧显示匹配状态：
 * 没有辅助的游戏（TopicID为-1）、已添加到首页、可添加。
 */
public class MatchingLocalGameAdapter extends SortGroupMemberAdapter {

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
        convertView = super.getView(position, convertView, parent);
        TextView tvState = ((ViewHolder) convertView.getTag()).tvState;
        GroupMemberBean mContent = mData.get(position);
        tvState.setVisibility(View.VISIBLE);
        if (mContent.TopicID == -1L) {
            tvState.setText("暂无辅助");
            tvState.setEnabled(false);
        } else if (mContent.isAdd == 1) {
            tvState.setText("已添加");
            tvState.setEnabled(false);
        } else {
            tvState.setText("添加");
            tvState.setEnabled(true);
        }
        return convertView;
    }
}
