/*
 * Adapter for a strip of app-market top entries, where each cell takes an equal share of the
 * screen width. Until setData supplies a non-empty list, it reports five cells that keep their
 * empty layout. Once data is set, each cell shows the entry's name and image, and a click records
 * a collect-data event and hands an AdBaseInfo built from the entry to AdOnClick.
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

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.respone.AppMarketTopInfo;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class GetAppTopRecycleviewAdapter extends RecyclerView.Adapter<GetAppTopRecycleviewAdapter.ViewHolder> {

    private List<AppMarketTopInfo> list = new ArrayList<>();
    private Context mContext;
    private int width;

    public GetAppTopRecycleviewAdapter(Context context) {
        this.mContext = context;
        // Starts at a fifth of the screen to match the five placeholder cells that getItemCount
        // reports while the list is empty.
        this.width = ScreenUtil.getCurrentScreenWidth1(mContext) / 5;
    }

    public void setData(List<AppMarketTopInfo> AdList) {
        // A null or empty list keeps the previous list and width, though the view is still
        // refreshed. Otherwise, for example, four entries on a 1080-pixel screen give cells 270
        // pixels wide.
        if (AdList != null && AdList.size() > 0) {
            this.width = ScreenUtil.getCurrentScreenWidth1(mContext) / AdList.size();
            this.list = AdList;
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.appmarkettop_recycleview, null);
        final ViewHolder vh = new ViewHolder(view);
        // From here on, clicks and image loads use the RecyclerView's context instead of the one
        // given to the constructor.
        mContext = parent.getContext();
        vh.name = (TextView) view.findViewById(R.id.appmarkertop_name);
        vh.mImage = (ImageView) view.findViewById(R.id.appmaertop_image);
        vh.linearLayout = (LinearLayout) view.findViewById(R.id.tgrl_go_to_new_act);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.linearLayout.getLayoutParams();
        params.width = width;
        // With no data, the placeholder cell is left without text, image or click listener.
        if (list != null && list.size() > 0) {
            holder.linearLayout.setLayoutParams(params);
            holder.name.setText(list.get(position).getAdName());
            GlideManager.glide(mContext, holder.mImage, list.get(position).getImgUrl(), R.drawable.game_image_default_9);
            //点击进行跳转
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMarketTopInfo info = list.get(position);
                    CollectDataManager.getInstance().onEvent(mContext, info.getAdName(), info.getId(), "5003");
                    AdBaseInfo adBaseInfo = new AdBaseInfo();
                    adBaseInfo.Command = info.getExecCommand();
                    adBaseInfo.Title = info.getAdName();
                    adBaseInfo.CommandArgs = info.getExecArgs();
                    // The source label is the fixed prefix, then the 1-based position, then the ad
                    // name, so a first entry named X gives the prefix followed by "1X".
                    adBaseInfo.From = "福利游戏-宫格专题" + (position + 1) + info.getAdName();
                    new AdOnClick().adonClick(mContext, adBaseInfo, 3);
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        if (list.size() <= 0) {
            return 5;
        } else {
            return list.size();
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private ImageView mImage;
        private LinearLayout linearLayout;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
