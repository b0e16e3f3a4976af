/*
 * Binds a list of TopicsInfo items that mixes normal activity rows with ad images, choosing the
 * layout for each item from its getIsAd value. The base adapter calls onCreateView and
 * createViewHolder with that type, so both must handle the same type numbers. Binding stores each
 * item in its view's tag, and two shared click listeners read it back to log a collect event and
 * hand the item to AdOnClick.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.core.widget.recyclerview.adapter.CYJHRecyclerAdapter;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.model.TopicsInfo;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.tools.umeng.UMManager;

import java.util.List;

public class HotActivityAdapter extends CYJHRecyclerAdapter {
    public HotActivityAdapter(Context context, IOnItemCilick itemClick) {
        super(context, itemClick);
    }

    @Override
    public TopicsInfo getItem(int position) {
        // Casts the base class's data entry, so every element of mData must be a TopicsInfo.
        return (TopicsInfo) mData.get(position);
    }

    @Override
    public View onCreateView(ViewGroup parent, int type) {
        // Only types 0 and 1 get a layout; any other isAd value leaves the view null.
        View view = null;
        switch (type) {
            case 0:
                view = LayoutInflater.from(mContext).inflate(R.layout.hot_activity_list_adapter_layout, parent, false);
                break;
            case 1:
                view = LayoutInflater.from(mContext).inflate(R.layout.ad_in_list_of_four, parent, false);
                break;
            default:
                break;
        }
        return view;
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List datas) {
        // Reads the item through getItem rather than the datas argument. Fields not filled for
        // this type in createViewHolder stay null, so the type switches here and there must match.
        ViewHolder holder = (ViewHolder) viewHolder;
        TopicsInfo info = getItem(position);
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                holder.title.setText(info.getSTitle());
                holder.recommendReason.setText(info.getReason());
                // This untagged setTag is what hotItemClick reads back with getTag().
                holder.itemLayout.setTag(info);
                holder.itemLayout.setOnClickListener(hotItemClick);
                GlideManager.glide(mContext, holder.showImage, info.getSImg(), R.drawable.normal);
                break;
            case 1:
                GlideManager.glide(mContext, holder.adImage, info.getAdImgUrl(), R.drawable.normal);
                // The item is stored under a key, so adImageClickListener must read it back with
                // that same key.
                holder.adImage.setTag(R.id.iv_ad_in_list, info);
                holder.adImage.setOnClickListener(adImageClickListener);
                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int type) {
        // One holder class serves both types, and only the fields of the matching layout are
        // filled.
        ViewHolder holder = new ViewHolder(view);
        switch (type) {
            case 0:
                holder.itemLayout = (LinearLayout) view.findViewById(R.id.hot_item_parent_layout);
                holder.title = (TextView) view.findViewById(R.id.hot_item_title);
                holder.recommendReason = (TextView) view.findViewById(R.id.hot_item_recommend_reason);
                holder.showImage = (ImageView) view.findViewById(R.id.hot_item_show_image);
                break;
            case 1:
                holder.adImage = (ImageView) view.findViewById(R.id.iv_ad_in_list);
                break;
            default:
                break;
        }
        return holder;
    }

    /**
     * Shared by all normal rows. The clicked row's item comes from the view tag, so the listener
     * holds no per-row state.
     */
    private View.OnClickListener hotItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TopicsInfo topicsInfo = (TopicsInfo) v.getTag();
            CollectDataManager.getInstance().onEvent(mContext, topicsInfo.getID() + "", topicsInfo.getSTitle(), "1088");
            AdOnClick.HotActivityAdapterClick(mContext, topicsInfo);
        }
    };
    /**
     * Fires a generic ad-click analytics event, then the collect event, then the AdOnClick
     * dispatch with mode 2. The id check ignores clicks from any other view.
     */
    private View.OnClickListener adImageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_ad_in_list:
                    UMManager.getInstance().onEvent(mContext, "广告点击统计");
                    TopicsInfo topicsInfo = (TopicsInfo) v.getTag(R.id.iv_ad_in_list);
                    CollectDataManager.getInstance().onEvent(mContext, topicsInfo.getID() + "", topicsInfo.getSTitle(), "1088");
                    new AdOnClick().adonClick(mContext, topicsInfo, 2);
                    break;
            }
        }
    };

    @Override
    public int getItemViewType(int position) {
        // The isAd flag doubles as the view type: 0 for a normal activity row and 1 for an ad.
        return getItem(position).getIsAd();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        TextView title;
        TextView recommendReason;
        ImageView showImage;
        ImageView adImage;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
