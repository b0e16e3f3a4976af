/*
 * Binds one topic row showing a game icon, the game name and the topic description. swapData
 * stores the item, loads the icon through GlideManager with the application context and fills both
 * texts. It then gives the whole row and the star-hook text the same click handler, which reports
 * the game name and position. refresh hides the row when no data is bound. The star-hook text
 * itself is left as the layout defines it.
 */
package com.zalrezo.gundam.fengwo.ydl.ui.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.ydl.bean.YDLTopicPageGameInfo;
import com.zalrezo.gundam.inf.OnRecyclerViewItemClickListener;
import com.zalrezo.gundam.tools.glide.GlideManager;

public class ItemYDLTopicPageActivityRcy extends RecyclerView.ViewHolder {

    private YDLTopicPageGameInfo data;
    private TextView mTxtContent;
    private ImageView mImg;
    private TextView mTxtGame;
    private TextView mTxtStarHook;
    private RelativeLayout mRlaAllLayout;

    public ItemYDLTopicPageActivityRcy(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_ydl_topic_page_activity_rcy, parent, false));
    }

    public ItemYDLTopicPageActivityRcy(View view) {
        super(view);

        mRlaAllLayout = (RelativeLayout) itemView.findViewById(R.id.item_ydl_topic_page_activity_rcy_rla_all_layout);
        mImg = (ImageView) itemView.findViewById(R.id.item_ydl_topic_page_activity_rcy_img);
        mTxtGame = (TextView) itemView.findViewById(R.id.item_ydl_topic_page_activity_rcy_txt_game_name);
        mTxtContent = (TextView) itemView.findViewById(R.id.item_ydl_topic_page_activity_rcy_txt_content);
        // Each of these ids must exist in item_ydl_topic_page_activity_rcy for swapData to work.
        mTxtStarHook = (TextView) itemView.findViewById(R.id.item_ydl_topic_page_activity_rcy_txt_star_hook);

    }

    public YDLTopicPageGameInfo getData() {
        return data;
    }


    public void refresh() {

        if (data != null) {
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

    public void swapData(final YDLTopicPageGameInfo ydlTopicPageInfo, final OnRecyclerViewItemClickListener onRecyclerViewItemClickListener, final int position) {
        this.data = ydlTopicPageInfo;

        // The load uses BaseApplication's instance rather than the view's context, with
        // game_image_default_9 as the default drawable.
        GlideManager.glide(BaseApplication.getInstance(), mImg, data.GameIco, R.drawable.game_image_default_9);

        mTxtGame.setText(data.GameName);

        mTxtContent.setText(data.TopicDesc);

        // The listener is called without a null check, so callers must pass a non-null listener.
        mRlaAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field data is read when the click happens, so it reports whichever item is
                // bound then; position is fixed at bind time.
                onRecyclerViewItemClickListener.onItemClick(v, data.GameName, position);
            }
        });

        // The row and the star-hook text send identical arguments, so the listener can tell them
        // apart only through the clicked View v.
        mTxtStarHook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRecyclerViewItemClickListener.onItemClick(v, data.GameName, position);
            }
        });

        //数据刷新
        refresh();
    }
}
