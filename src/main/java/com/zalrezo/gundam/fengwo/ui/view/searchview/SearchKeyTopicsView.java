/*
 * Lists topic search results as vertically stacked rows built by hand, without a RecyclerView. For
 * each topic, initData inflates a row, loads the topic image with GlideManager using the top_mr
 * drawable as the placeholder, and sets the topic name. It shows the rlay_flag_02 view only on the
 * first row. Every row is tagged with its index and shares the listener given to the constructor.
 * Each call appends rows and does not remove the ones added before.
 */
package com.zalrezo.gundam.fengwo.ui.view.searchview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.util.ScreenUtil;

import java.util.List;

public class SearchKeyTopicsView extends LinearLayout {

    private View.OnClickListener mClick;
    public SearchKeyTopicsView(Context context, View.OnClickListener click) {
        super(context);
        setOrientation(VERTICAL);
        mClick = click;
    }

    public void initData( List<TopicInfo> topicInfo) {
        // A null or empty list adds no rows.
        if(!Util.isCollectionEmpty(topicInfo)){
            // Every row gets the same params: as wide as the current screen and as tall as its
            // content.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtil.getCurrentScreenWidth1(BaseApplication.getInstance()),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            for (int i = 0;  i < topicInfo.size(); i++) {
                TopicInfo info = topicInfo.get(i);
                View view =
                        LayoutInflater.from(getContext()).inflate(R.layout.search_key_view_item_topic, null);
                ImageView mIvHead = (ImageView) view.findViewById(R.id.fw_game_img3);
                TextView mTvName = (TextView) view.findViewById(R.id.fw_game3);
                TextView mRlayFlag02 =(TextView) view.findViewById(R.id.rlay_flag_02);
                GlideManager.glide(BaseApplication.getInstance(),
                        mIvHead,
                        info.getImgPath(),
                        R.drawable.top_mr);
                mTvName.setText(info.getTopicName());
                // With three topics, only row 0 shows the flag view; rows 1 and 2 hide it and take
                // no space.
                if (i == 0) {
                    mRlayFlag02.setVisibility(View.VISIBLE);
                } else {
                    mRlayFlag02.setVisibility(View.GONE);
                }
                // The tag is the topic's index in the list, so the shared listener can find the
                // topic that was tapped from the clicked view.
                view.setTag(i);
                view.setOnClickListener(mClick);
                addView(view, params);
            }
        }

    }

}
