/*
 * Binds one recommended search entry to a list row. swapData shows the image, title and subtitle
 * from a SearchTopInfo, and a tap on the row runs the entry's command through AdOnClick. The bound
 * entry is kept in data so that refresh can hide the row when nothing is bound.
 */
package com.zalrezo.gundam.fengwo.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.gundam.tools.glide.GlideManager;

public class SearchRecommentViewHolder extends RecyclerView.ViewHolder {
    private ImageView itemImg;
    private TextView itemName;
    private TextView itemInfo;

    /**
     * Null until swapData runs; refresh treats null as an empty row.
     */
    private SearchTopInfo data;

    public SearchRecommentViewHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.search_recomment_item, parent, false));
    }

    public SearchRecommentViewHolder(View view) {
        super(view);
        itemImg = (ImageView) itemView.findViewById(R.id.item_img);
        itemName= (TextView) itemView.findViewById(R.id.item_name);
        itemInfo= (TextView) itemView.findViewById(R.id.item_info);
    }

    public SearchTopInfo getData() {
        return data;
    }
    public void refresh() {
        if (null != data) {
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
        }
    }
    /**
     * Expects a non-null entry, because its fields are read before refresh runs.
     */
    public void swapData(final SearchTopInfo data) {
        this.data = data;
        GlideManager.glide(itemImg.getContext(), itemImg, data.ImgUrl, R.drawable.top_mr);
        itemName.setText(data.Title);
        itemInfo.setText(data.SubTitle);
        // There is no check on ExecArgs here, so every click calls AdOnClick. AdName, not Title,
        // becomes the ad title, and 2 is passed as it stands.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdBaseInfo adInfo = new AdBaseInfo();
                adInfo.Command = data.ExecCommand;
                adInfo.CommandArgs = data.ExecArgs;
                adInfo.Title = data.AdName;
                new AdOnClick().adonClick(view.getContext(), adInfo, 2);
            }
        });
        refresh();
    }
}
