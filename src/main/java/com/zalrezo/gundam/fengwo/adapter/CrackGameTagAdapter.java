/*
 * Displays tag strings as small labels, using a larger layout when built for the detail page and a
 * compact one for lists. Each label's background cycles through three fixed colours by position.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.core.widget.recyclerview.adapter.CYJHRecyclerAdapter;
import com.zalrezo.gundam.R;

import java.util.List;

public class CrackGameTagAdapter extends CYJHRecyclerAdapter<String> {

    // true详情页 false列表
    private boolean isDetailActivity = false;

    public CrackGameTagAdapter(Context $context, List<String> $datas) {
        super($context, $datas);
    }

    /**
     * type true selects the detail-page layout; the two-argument constructor uses the list layout.
     */
    public CrackGameTagAdapter(Context $context, List<String> $datas, boolean type) {
        this($context, $datas);
        this.isDetailActivity = type;
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        View view = null;
        if (isDetailActivity) {
            view = LayoutInflater.from(mContext).inflate(R.layout.crack_games_tags_big_layout, parent, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.crack_games_tags_layout, parent, false);
        }
        return view;
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder v, int position,
                                   List<String> datas) {
        final ViewHolder holder = (ViewHolder) v;
        holder.text.setText(datas.get(position));

        // For a non-negative position the remainder is always 0, 1 or 2, so one case always
        // matches; e.g. positions 0, 3 and 6 share the first colour, 4 gets the second and 5 the
        // third.
        int tagNum = position % 3;

        switch (tagNum) {
            case 0:
                holder.text.setBackgroundColor(Color.parseColor("#82c1ff"));
                break;
            case 1:
                holder.text.setBackgroundColor(Color.parseColor("#ffaa11"));
                break;
            case 2:
                holder.text.setBackgroundColor(Color.parseColor("#8dcb50"));
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {

        ViewHolder holder = new ViewHolder(view);
        holder.text = (TextView) view.findViewById(R.id.tagText);

        return holder;
    }

    /**
     * Holds the one label view found in createViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
