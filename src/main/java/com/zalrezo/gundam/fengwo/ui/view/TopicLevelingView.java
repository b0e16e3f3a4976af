/*
 * Shows one LevelingGameInfo as a card with its logo, name and description; tapping the go button
 * opens a screen for the entry's SolutionID and posts an OpenLevelingGameEvent on the default
 * EventBus. The info-taking constructor inflates the layout, wires the click and binds the data in
 * that order, since binding needs the looked-up views; setData later swaps the entry and rebinds
 * into the same views.
 */
package com.zalrezo.gundam.fengwo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.LevelingGameInfo;
import com.zalrezo.gundam.fengwo.event.IndexListViewEvent;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.utils.IntentUtil;

import de.greenrobot.event.EventBus;

//专题的辅助的view
public class TopicLevelingView extends RelativeLayout implements View.OnClickListener {
    private ImageView gameIcon;
    private TextView gameName, gameDescription;
    private LevelingGameInfo info;

    public TopicLevelingView(Context context, LevelingGameInfo info) {
        super(context);
        this.info = info;
        init();
    }

    public TopicLevelingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void init() {
        initView();
        initListener();
        initData();
    }

    public void setData(LevelingGameInfo info) {
        this.info = info;
        initData();
    }

    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.fw_vs_index_list, this);
        gameIcon = (ImageView) findViewById(R.id.fw_game_vs_img3);
        gameName = (TextView) findViewById(R.id.fw_vs_game3);
        gameDescription = (TextView) findViewById(R.id.fw_game_vs_description);
    }

    public void initListener() {
        findViewById(R.id.go_to_vs_game).setOnClickListener(this);
    }

    public void initData() {
        // A null entry leaves the views as they were.
        if (null != info) {
            GlideManager.glide(getContext(), gameIcon, info.GameLogo, R.drawable.fw_new_game_default);
            gameName.setText(info.AutoPlayGameName);
            String titles = "";
            if (null != info.Titles)
                titles = info.Titles.replaceAll("\r\n", "\n");
            gameDescription.setText(titles);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_to_vs_game:
                // The screen is opened before the event is posted; the constants 2 and -1 are
                // passed on as given.
                IntentUtil.toOneKeyHookActivityByTaskPId(getContext(), info.SolutionID, 2);
                EventBus.getDefault().post(new IndexListViewEvent.OpenLevelingGameEvent(-1, info));
                break;
        }
    }
}
