/*
 * Binds one row of game search results. swapData stores the game info, loads its image through
 * GlideManager with a default drawable, writes the topic name and wires the row click to the
 * listener. refresh shows the row only when data is bound, and getData returns the bound item to
 * the row's owner.
 */
package com.zalrezo.gundam.fengwo.ydl.ui.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.CloudHookChooseGameInfo;
import com.zalrezo.gundam.inf.OnRecyclerViewItemClickListener;
import com.zalrezo.gundam.tools.glide.GlideManager;

public class ItemYDLSearchGameHasDataViewRcy extends RecyclerView.ViewHolder
{


    private LinearLayout mLlaParent;
    private ImageView mImg;
    private TextView mTxtGameName;

    public ItemYDLSearchGameHasDataViewRcy(LayoutInflater inflater, ViewGroup parent)
    {
        this(inflater.inflate(R.layout.item_ydl_search_game_has_data_view_rcy, parent, false));
    }

    public ItemYDLSearchGameHasDataViewRcy(View view)
    {
        super(view);

        mLlaParent = (LinearLayout) itemView.findViewById(R.id.iysghdvr_lla);
        mImg = (ImageView) itemView.findViewById(R.id.fw_game_img);
        mTxtGameName = (TextView) itemView.findViewById(R.id.fw_person);

    }

    /**
     * 游戏数据
     */
    private CloudHookChooseGameInfo mInfo;

    public CloudHookChooseGameInfo getData() {
        return mInfo;
    }

    public void refresh()
    {

        if (mInfo != null)
        {
            itemView.setVisibility(View.VISIBLE);
        }
        else
        {
            itemView.setVisibility(View.GONE);
        }
    }

    public void swapData(final CloudHookChooseGameInfo data, final OnRecyclerViewItemClickListener onRecyclerViewItemClickListener, final int postion)
    {
        //游戏数据的赋值
        this.mInfo = data;

        // The load uses the ImageView's own context, with fw_new_game_default as the default
        // drawable.
        GlideManager.glide(mImg.getContext(), mImg, mInfo.ImgPath, R.drawable.fw_new_game_default);

        mTxtGameName.setText(data.TopicName);

        // With a null listener no handler is set, and a handler from an earlier bind remains on
        // the recycled row.
        if (onRecyclerViewItemClickListener != null)
        {
            mLlaParent.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The listener's second argument is the image path, not the topic name, taken
                    // from the data captured at bind time.
                    onRecyclerViewItemClickListener.onItemClick(v, data.ImgPath, postion);
                }
            });
        }
        //数据刷新
        refresh();
    }
}
