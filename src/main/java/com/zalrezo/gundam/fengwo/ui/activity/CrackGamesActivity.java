/*
 * Hosts a single CrackGameView inside the crackGamesListView container, under an action bar titled
 * from fw_crack_title. The page loads no data and sets no listeners of its own, so everything
 * shown below the bar comes from that view.
 */
package com.zalrezo.gundam.fengwo.ui.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.ui.view.crackgame.CrackGameView;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.view.ActionBarFactory;

/**
 * 功能：破解游戏页面
 */
public class CrackGamesActivity extends BaseLocalActionbarActivity {
    private LinearLayout view;

    @Override
    public void initActionBar() {
        new ActionBarFactory().initActionbarForUnRight(this, getString(R.string.fw_crack_title), null);
    }

    @Override
    public void initView() {
        // findViewById finds this container only once the fw_crack_games_layout content set in
        // onCreate is in place. The cast requires crackGamesListView to be a LinearLayout.
        view = (LinearLayout) findViewById(R.id.crackGamesListView);
        // A new CrackGameView is built and appended each time initView runs.
        CrackGameView crackGameView = new CrackGameView(this);
        view.addView(crackGameView);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.fw_crack_games_layout);
    }
}
