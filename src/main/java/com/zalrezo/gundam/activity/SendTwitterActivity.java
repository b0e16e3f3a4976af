/*
 * Hosts SendTwitterView. onCreate sets the layout, initializes the view with a flag telling
 * whether saved state exists, then reads the optional intent extras and passes them to the view in
 * one initIntentExtra call.
 */
package com.zalrezo.gundam.activity;

import android.os.Bundle;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.loadstate.BaseLocalActivity;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.model.WeiBoContentInfo;
import com.zalrezo.gundam.view.sendtwitter.SendTwitterView;

public class SendTwitterActivity extends BaseLocalActivity
{
    private long scriptId = -1;
    private String scriptName;
    private String scriptIcoPath;
    private SendTwitterView mView;
    private TopicInfo topicInfo;
    private WeiBoContentInfo weiBoInfo;
    private boolean isShare = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_twitter);
        mView = (SendTwitterView) this.findViewById(R.id.send_twitter_webview);
        // The flag is true only when the activity is recreated with saved state. init runs before
        // initIntentExtra is called.
        mView.init(savedInstanceState != null);
        this.initExtra();
    }

    private void initExtra()
    {
        // Each extra is read only when present, so missing ones keep their defaults: scriptId -1,
        // isShare false and the rest null.
        if (getIntent().hasExtra("script_id_key"))
        {
            scriptId = getIntent().getExtras().getLong("script_id_key");
        }
        if (getIntent().hasExtra("script_name_key"))
        {
            scriptName = getIntent().getExtras().getString("script_name_key");
        }
        if (getIntent().hasExtra("script_ico_path_key"))
        {
            scriptIcoPath = getIntent().getExtras().getString("script_ico_path_key");
        }

        if (getIntent().hasExtra("topic_info_key"))
        {
            topicInfo = (TopicInfo) getIntent().getSerializableExtra("topic_info_key");
        }
        if (getIntent().hasExtra("is_share_key"))
        {
            isShare = getIntent().getBooleanExtra("is_share_key", false);
        }
        if(getIntent().hasExtra("weibo_content_info_key")){
        	weiBoInfo=(WeiBoContentInfo) getIntent().getSerializableExtra("weibo_content_info_key");
        }
        mView.initIntentExtra(scriptId, scriptName, scriptIcoPath,topicInfo,weiBoInfo, isShare);

    }
}
