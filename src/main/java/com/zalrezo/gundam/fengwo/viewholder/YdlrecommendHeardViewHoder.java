/*
 * Binds a CloudHookChooseGameInfo topic to a header row. SetData shows its image, name and
 * description and switches the labels by LastOrderId. With a previous order (LastOrderId above 0),
 * the history button and the last-order label show and the recommend label hides; otherwise the
 * reverse happens. The history button opens the last order in a web view screen, and the other
 * button starts a new order through YDLHelper.
 */
package com.zalrezo.gundam.fengwo.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.CloudHookChooseGameInfo;
import com.zalrezo.gundam.manager.ydl.YDLHelper;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.utils.IntentUtil;

public class YdlrecommendHeardViewHoder extends RecyclerView.ViewHolder {

    private ImageView mGameImg;
    private TextView mGameName;
    private TextView mLast;
    private TextView mRecommen;
    private TextView mHistroy;
    private TextView mReferral;
    private TextView mYsjBtn;
    /**
     * Context of the inflated row, used for image loading and for both click handlers.
     */
    private Context mContext;


    public YdlrecommendHeardViewHoder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mGameImg = (ImageView) itemView.findViewById(R.id.fw_ygj_newest_game_img);
        mGameName = (TextView) itemView.findViewById(R.id.fw_ygj_newest_game_name);
        mLast = (TextView) itemView.findViewById(R.id.is_last);
        mRecommen = (TextView) itemView.findViewById(R.id.is_recommend);
        mReferral = (TextView) itemView.findViewById(R.id.game_js);
        mYsjBtn = (TextView) itemView.findViewById(R.id.ysj_btn);
        mHistroy = (TextView) itemView.findViewById(R.id.history_btn);
    }

    public YdlrecommendHeardViewHoder(LayoutInflater inflater, ViewGroup root) {

        this(inflater.inflate(R.layout.imte_ydlrecommend_heard_view, root, false));
    }

    public void SetData(final int position, final CloudHookChooseGameInfo info) {


        // info must be non-null, because its fields are read straight away.
        GlideManager.glide(mContext, mGameImg, info.ImgPath, R.drawable.fw_new_game_default);
        mGameName.setText(info.TopicName);
        mReferral.setText(info.TopicDesc);
        // For example, a LastOrderId of 0 or below shows only mRecommen, while 5 shows mHistroy
        // and mLast and hides mRecommen.
        if (info.LastOrderId > 0) {
            mHistroy.setVisibility(View.VISIBLE);
            mLast.setVisibility(View.VISIBLE);
            mRecommen.setVisibility(View.GONE);
        } else {
            mHistroy.setVisibility(View.GONE);
            mLast.setVisibility(View.GONE);
            mRecommen.setVisibility(View.VISIBLE);
        }
        // The history listener is set even when the button is GONE; it can only fire while the
        // button is visible, that is, when a previous order exists.
        mHistroy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               // Passes the last order's ID and type, plus 1, as given.
               IntentUtil.toCloudHookWebViewActivity(mContext, info.LastOrderId, info.LastOrderType, 1);
            }
        });
        mYsjBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the whole bound info to YDLHelper to create the order.
                YDLHelper.loadDataYGJCreateOrder(mContext, info);
            }
        });

    }

}
