/*
 * Binds one StrategyInfo guide to a list row. SetData shows its image and title, and a tap
 * anywhere on the item's outer layout runs the guide's command through AdOnClick with a fixed From
 * label.
 */
package com.zalrezo.gundam.fengwo.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.pxkj.bean.StrategyInfo;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.gundam.tools.glide.GlideManager;

public class YdlHookRecyclerHolder extends RecyclerView.ViewHolder {

    private ImageView mGameImg;
    private TextView mAbstract;
    private RelativeLayout mAllLay;

    /**
     * Context of the inflated row, reused for image loading and for the click handler.
     */
    private Context mContext;

    public YdlHookRecyclerHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mGameImg = (ImageView) itemView.findViewById(R.id.game_image);
        mAbstract = (TextView) itemView.findViewById(R.id.game_abstract);
        mAllLay=(RelativeLayout) itemView.findViewById(R.id.all_layout_item);
    }

    public YdlHookRecyclerHolder(LayoutInflater inflater, ViewGroup root) {

        this(inflater.inflate(R.layout.item_ydlhookview, root, false));
    }

    public void SetData(final int position, final StrategyInfo info) {


        // info must be non-null, because its fields are read straight away.
        GlideManager.glide(mContext, mGameImg, info.ImgUrl, R.drawable.default_logo_m);
        mAbstract.setText(info.Title);
        // The listener goes on mAllLay, the item layout, rather than on itemView, and captures
        // info from this call.
        mAllLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdBaseInfo adInfo = new AdBaseInfo();
                adInfo.Command = info.ExecCommand;
                adInfo.Title = info.Title;
                adInfo.CommandArgs = info.ExecArgs;
                // Passes the same From label and 3 to AdOnClick as the ad holder does.
                adInfo.From="免root_攻略";
                new AdOnClick().adonClick(mContext, adInfo, 3);
            }
        });
    }

}
