/*
 * Binds a topic to a row with its icon, name and tags. The open button starts the topic's script
 * through StartScriptPresenter when the user is logged in, and otherwise opens the login screen.
 * Tapping the rest of the row opens search results for the topic id.
 */
package com.zalrezo.gundam.fengwo.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.presenter.StartScriptPresenter;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.SearchKeyInfo;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.utils.IntentUtil;

/**
 * 普通类型 ViewHolder
 *
 */
public class RecyclerHolderOne extends RecyclerView.ViewHolder {
    private ImageView itemIcon;
    private TextView itemTitle;
    private TextView itemDetail;
    private TextView itemOpenBtn;
    /**
     * Set by swapData; both listeners capture the value bound at that time, so each bind replaces
     * both of them.
     */
    private TopicInfo data;

    public RecyclerHolderOne(LayoutInflater inflater, ViewGroup viewGroup) {
        this(inflater.inflate(R.layout.recycler_item_type_one, viewGroup, false));
    }

    public RecyclerHolderOne(View itemView) {
        super(itemView);
        this.itemIcon = (ImageView) itemView.findViewById(R.id.itemIcon);
        this.itemTitle = (TextView) itemView.findViewById(R.id.itemTitle);
        this.itemDetail = (TextView) itemView.findViewById(R.id.itemDetail);
        this.itemOpenBtn = (TextView) itemView.findViewById(R.id.itemOpenBtn);
    }

    public TopicInfo getData() {
        return data;
    }

    public void refresh() {
        if (data != null) {
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

    public void swapData(final TopicInfo data) {
        this.data = data;
        GlideManager.glide(BaseApplication.getInstance(), itemIcon, this.data.getImgPath(),R.drawable.fw_new_game_default);
        itemTitle.setText(data.getTopicName());
        itemDetail.setText(data.getFnTags());
        itemOpenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked at tap time, not at bind time, so logging in after the row was
                // shown takes effect on the next tap. The presenter receives the topic, a null
                // argument and the code 1001.
                if(LoginManager.getInstance().isLoginV70()){
                    new StartScriptPresenter().onClick(itemTitle.getContext(),data,null,1001);
                }else{
                    IntentUtil.toLoginChangeActivity(itemView.getContext());
                }
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The SearchKeyInfo is filled with the id and name, but only the id read back from
                // it reaches the results screen, with 1 as the last argument.
                SearchKeyInfo info = new SearchKeyInfo();
                info.setTopicID(data.getTopicID());
                info.setTopicName(data.getTopicName());
                IntentUtil.toSearchForTopicResultActivity(itemView.getContext(), info.getTopicID(),1);
            }
        });
        refresh();
    }
}
