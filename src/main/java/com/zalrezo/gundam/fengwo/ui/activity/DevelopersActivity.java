/*
 * Shows the script developer page: two tabs over a two-page ViewPager, one for data statistics and
 * one for the user's published scripts. initData creates a DevelopersPresenter with this activity
 * and asks it whether the user is a developer. showNoLoginLayout and hideNoLoginLayout are
 * IDevelopersActivity callbacks. Only hideNoLoginLayout looks up the tabs and pager and builds the
 * pages, so the tab, pager and style methods here need it to have run first. Tab taps and page
 * changes go to the presenter's check methods, and the check and uncheck callbacks restyle the
 * tabs.
 */
package com.zalrezo.gundam.fengwo.ui.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.adapter.ViewPagerAdapter;
import com.zalrezo.gundam.fengwo.presenter.DevelopersPresenter;
import com.zalrezo.gundam.fengwo.pxkj.tools.manager.PXKJScriptBtnRunManager;
import com.zalrezo.gundam.fengwo.ui.inf.IDevelopersActivity;
import com.zalrezo.gundam.fengwo.ui.widget.DataStatisticsView;
import com.zalrezo.gundam.fengwo.ui.widget.MyPublicMakedView;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：脚本开发者页面
 */
public class DevelopersActivity extends BaseLocalActionbarActivity implements View.OnClickListener, IDevelopersActivity, DataStatisticsView.IStatisticsHelper {

    /**
     * scriptTab, dataTab and viewPager stay null until hideNoLoginLayout assigns them.
     */
    private TextView scriptTab;
    private TextView dataTab;
    private ViewPager viewPager;
    private DataStatisticsView dataStatisticsView;
    private MyPublicMakedView myPublicMakedView;
    /**
     * Filled only by hideNoLoginLayout, which appends to it rather than replacing its contents.
     */
    private List<View> views = new ArrayList<>();
    /**
     * Position of the page last reported by onPageSelected; it starts at 0.
     */
    private int index = 0;
    private DevelopersPresenter presenter;
    private LinearLayout noLoginLayout;
    private TextView backBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fw_activity_developers_layout);
        try {
            // Below KITKAT the framework action bar is hidden. The try also catches the
            // NullPointerException that hide would throw if getActionBar returned null.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                ActionBar actionBar = getActionBar();
                actionBar.hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initActionBar() {
    }

    @Override
    public void initView() {
        noLoginLayout = (LinearLayout) findViewById(R.id.adl_no_login_layout);
        backBtn = (TextView) findViewById(R.id.back);
    }

    @Override
    public void initData() {
        presenter = new DevelopersPresenter(this);
        // The presenter receives this activity as the IDevelopersActivity whose callbacks this
        // class implements.
        presenter.judgeIsDeveloper();
    }

    @Override
    public void initListener() {
        // Only the back button is wired here; the tab listeners are added in hideNoLoginLayout,
        // where the tabs are found.
        findViewById(R.id.back).setOnClickListener(this);
    }

    @Override
    public void checkDataStatisticsTab() {
        // The selected look is an "on" drawable behind blue #0079ff text. The uncheck methods undo
        // it by setting resource 0, which removes the background, and white text.
        dataTab.setBackgroundResource(R.drawable.fw_tab_item_ios_white_on);
        dataTab.setTextColor(Color.parseColor("#0079ff"));
    }

    @Override
    public void checkMyPublicTab() {
        scriptTab.setBackgroundResource(R.drawable.fw_tab_item_android_white_on);
        scriptTab.setTextColor(Color.parseColor("#0079ff"));

    }

    @Override
    public void unCheckDataStaticsTab() {
        dataTab.setBackgroundResource(0);
        dataTab.setTextColor(Color.parseColor("#ffffff"));
    }

    @Override
    public void unCheckMyPublicTab() {
        scriptTab.setBackgroundResource(0);
        scriptTab.setTextColor(Color.parseColor("#ffffff"));
    }

    @Override
    public void showNoLoginLayout() {
        // Hides the tab area and shows the no-login layout; hideNoLoginLayout does the reverse.
        findViewById(R.id.developerTabParentLayout).setVisibility(View.GONE);
        noLoginLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoLoginLayout() {
        findViewById(R.id.developerTabParentLayout).setVisibility(View.VISIBLE);
        noLoginLayout.setVisibility(View.GONE);
        viewPager = (ViewPager) findViewById(R.id.adl_viewpager);
        scriptTab = (TextView) findViewById(R.id.developerScriptTab);
        dataTab = (TextView) findViewById(R.id.developerDataTab);
        scriptTab.setOnClickListener(this);
        dataTab.setOnClickListener(this);
        dataStatisticsView = DataStatisticsView.getInstance(this);
        myPublicMakedView = MyPublicMakedView.getInstance(this);
        // Page 0 is the statistics, page 1 my published scripts, as the two tabs select them.
        views.add(dataStatisticsView);
        views.add(myPublicMakedView);
        ViewPagerAdapter adapter = new ViewPagerAdapter(views);
        viewPager.setAdapter(adapter);
        // setOnPageChangeListener replaces any listener set earlier instead of adding another.
        viewPager.setOnPageChangeListener(new PageChangeListener());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.developerDataTab:
                // The data tab restyles the tabs through the presenter and then moves the pager to
                // page 0.
                presenter.checkDataStatisticsTab();
                viewPager.setCurrentItem(0);
                break;
            case R.id.developerScriptTab:
                // This tab shares makedScriptTool with the interface callback, so both paths
                // restyle the tabs and select page 1.
                makedScriptTool();
                break;
            case R.id.back:
                exit();
            default:
                break;
        }
    }

    private void exit() {
        finish();
    }

    @Override
    public void makedScriptTool() {
        presenter.checkMyPublicTab();
        viewPager.setCurrentItem(1);
    }

    @Override
    public void changeTitleToEmptyStyle(boolean isEmptyStyle) {
        // true gives the white header and false the blue one. Both schemes restyle scriptTab,
        // dataTab and backBtn, so both need hideNoLoginLayout to have run.
        if (isEmptyStyle) {
            changeWhiteBackground();
        } else {
            changeBlueBackground();
        }
    }

    private void changeBlueBackground() {
        findViewById(R.id.adl_tab_root_layout).setBackgroundColor(Color.parseColor("#1685fe"));
        scriptTab.setTextAppearance(this, R.style.fw_tab_item_white);
        dataTab.setTextAppearance(this, R.style.fw_tab_ios_item_white_on);
        backBtn.setTextAppearance(this, R.style.fw_head_kf);
    }

    private void changeWhiteBackground() {
        findViewById(R.id.adl_tab_root_layout).setBackgroundColor(Color.WHITE);
        scriptTab.setTextAppearance(this, R.style.fw_tab_bule);
        dataTab.setTextAppearance(this, R.style.fw_tab_item);
        backBtn.setTextAppearance(this, R.style.fw_look_all_num);
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // 拖动停稳在某一页时，标签跟着这一页
            if (positionOffsetPixels == 0) {
                presenter.checkForIndex(position);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // A swipe to page 1 can report position 1 both here and from a settled onPageScrolled,
            // so checkForIndex must tolerate being called twice for the same position.
            index = position;
            presenter.checkForIndex(position);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 2 launches the topic app through the shared run
        // manager; other codes and any other result do nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2:
                    PXKJScriptBtnRunManager.getInstance().launchTopicApp();
                    break;
            }
        }
    }
}
