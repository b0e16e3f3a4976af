/*
 * Two-tab message screen showing notifications and comments in a ViewPager, wired together by
 * ViewPageViewHelp. initView builds the pages and the matching tab header views in the same order,
 * then gives the helper the starting tab from the "key_index" extra, which defaults to 0. The
 * helper calls back setSelected to highlight tabs and load to start a page's first fetch. Each
 * page must implement IRecyclerLoadView, because load casts to it.
 */
package com.zalrezo.gundam.fengwo.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.ui.view.leftmenu.MessageCommentView;
import com.zalrezo.gundam.fengwo.ui.view.leftmenu.MessageNotificationView;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.gundam.wight.base.ui.inf.IRecyclerLoadView;
import com.zalrezo.gundam.wight.help.ViewPageViewHelp;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseLocalActionbarActivity implements
        ViewPageViewHelp.IViewpageViewHelpCallBack {

    @Override
    public void initActionBar() {
        ActionBarFactory factory = new ActionBarFactory();
        factory.initActionbarForUnRight(this, getString(R.string.message),null);
    }

    @Override
    public void initView() {
        ViewPager pageView = (ViewPager) findViewById(R.id.adl_viewpager);
        TextView title1 = (TextView) findViewById(R.id.tab_title1_tv);
        TextView title2 = (TextView) findViewById(R.id.tab_title2_tv);
        title1.setText(R.string.m_inform);
        title2.setText(R.string.m_comment);
        // Page order must match tab order: index 0 is notifications under tab 1, and index 1 is
        // comments under tab 2.
        List<View> views = new ArrayList<View>();
        views.add(new MessageNotificationView(this));
        views.add(new MessageCommentView(this));
        List<View> tabviews = new ArrayList<View>();
        tabviews.add(findViewById(R.id.adl_data_statistcs_layout));
        tabviews.add(findViewById(R.id.adl_my_public_layout));
        ViewPageViewHelp help = new ViewPageViewHelp();
        // Picks the opening page: 0 opens notifications, 1 opens comments.
        int index = getIntent().getIntExtra("key_index", 0);
        help.setData(pageView, views, tabviews, index, this);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void setSelected(View v, boolean isSelected) {
        if (isSelected) {
            v.setBackgroundResource(R.drawable.tab_select_bg);
        } else {
            // Resource 0 removes the background, which clears the highlight from an unselected
            // tab.
            v.setBackgroundResource(0);
        }

    }

    @Override
    public void load(View v) {
        // The cast fails for any page that is not an IRecyclerLoadView.
        IRecyclerLoadView view = (IRecyclerLoadView) v;
        view.firdata();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_tab_pager);
    }
}
