/*
 * Header for the activities and notices list that turns cached ads of one type into topic entries
 * shown in a vertical RecyclerView. init must run once to inflate the layout and find the list
 * before initData fills it; initData can be called again later and reuses the adapter.
 */
package com.zalrezo.gundam.fengwo.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.adapter.ActNoticeHeadAdapter;
import com.zalrezo.gundam.manager.ADManager;
import com.zalrezo.gundam.model.AdResultInfoItem;
import com.zalrezo.gundam.model.TopicsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动与公告head
 */
public class ActNoticeHeadView extends LinearLayout {

    private RecyclerView recyclerView;
    private ActNoticeHeadAdapter adapter;
    private Context context;

    public ActNoticeHeadView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Views come first because initData calls setAdapter on the RecyclerView.
     */
    public void init() {
        initViews();
        initData();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.act_notice_head_view_layout, this);
        recyclerView = (RecyclerView) findViewById(R.id.notice_head_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(BaseApplication.getInstance()));
    }

    public void initData() {
        List<TopicsInfo> data = new ArrayList<>();
        List<AdResultInfoItem> adResultInfoItems = ADManager.getInstance().readAdInfo();
        for (AdResultInfoItem adResultInfoItem : adResultInfoItems) {
            // Only ads whose type is 5 become entries; all others are dropped, so with none of
            // them the list is empty.
            if (adResultInfoItem.getAdType() == 5) {
                TopicsInfo topicsInfo = new TopicsInfo();
                topicsInfo.setAdTag(adResultInfoItem.getAdTag());
                topicsInfo.setTagColor(adResultInfoItem.getTagColor());
                // Marks each entry as an ad; the ad name also fills the title, and the ad URL
                // fills both the ad link and the plain URL.
                topicsInfo.setIsAd(1);
                topicsInfo.setAdAddUrl(adResultInfoItem.getAdUrl());
                topicsInfo.setAdImgUrl(adResultInfoItem.getAdImg());
                topicsInfo.setAdName(adResultInfoItem.getAdName());
                topicsInfo.setAdObject(adResultInfoItem.getAdObject());
                topicsInfo.setSTID(adResultInfoItem.getSTID());
                topicsInfo.setSTitle(adResultInfoItem.getAdName());
                topicsInfo.setUrl(adResultInfoItem.getAdUrl());
                topicsInfo.setIfBrower(adResultInfoItem.getIfBrower());
                topicsInfo.TopicID = adResultInfoItem.getTopicId();
                data.add(topicsInfo);
            }
        }
        // The first call builds the adapter and later calls refresh it with the new list;
        // setAdapter runs either way.
        if (adapter == null) {
            adapter = new ActNoticeHeadAdapter(context, data);
        } else {
            adapter.refreshData(data);
        }
        recyclerView.setAdapter(adapter);
    }
}
