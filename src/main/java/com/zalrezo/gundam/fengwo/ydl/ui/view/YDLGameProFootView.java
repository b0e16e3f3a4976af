/*
 * Footer that reacts to a tap anywhere on it. It builds an AdBaseInfo with command "NL", a fixed
 * title and the URL given at construction, and hands it to AdOnClick.adonClick together with the
 * value 3.
 */
package com.zalrezo.gundam.fengwo.ydl.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;

public class YDLGameProFootView extends LinearLayout {

    private String url;

    public YDLGameProFootView(Context context, String url) {
        super(context);
        this.url = url;
        initView();
        initListener();
    }

    private void initListener() {

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a fresh AdBaseInfo, always using the url captured in the
                // constructor.
                AdBaseInfo item = new AdBaseInfo();
                item.Command = "NL";
                item.Title = "问卷调查";
                item.CommandArgs = url;
                new AdOnClick().adonClick(v.getContext(), item, 3);
            }
        });
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.ydl_layout_game_pro_footview, this);
    }
}
