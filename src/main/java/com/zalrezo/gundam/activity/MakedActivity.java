/*
 * Shows two swipeable pages, a script list under the left tab and a game list under the right,
 * inside one ViewPager with a custom two-item tab strip. Tab clicks and page swipes both end in
 * setSelectTab, which recolours the pair. Page selection also records mIndex and starts that
 * page's lazy first load through ILazyLoad. mIndex is kept in the saved-state bundle and decides
 * which page is loaded and shown first in initView. Separately, an install broadcast or a
 * successful result for request code 2 asks PXKJScriptBtnRunManager to launch the topic app.
 */
package com.zalrezo.gundam.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.adapter.CommonViewPagerAdapter;
import com.zalrezo.gundam.constants.Constants;
import com.zalrezo.gundam.fengwo.pxkj.tools.manager.PXKJScriptBtnRunManager;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.gundam.view.maked.MakedGameView;
import com.zalrezo.gundam.view.maked.MakedScriptView;
import com.zalrezo.gundam.view.user.BadgeView;
import com.kaopu.core.basecontent.loadstate.inf.ILazyLoad;
import com.kaopu.core.basecontent.receiver.BroadcastReceiver;

import java.util.ArrayList;
import java.util.List;

public class MakedActivity extends BaseLocalActionbarActivity {
	private static final String INDEX_KEY = "index_key";

	private List<View> mViews = new ArrayList<View>();
	private LinearLayout llayTabBox;
	private RelativeLayout rlayLeftBox, rlayRightBox;
	private RelativeLayout rlayLertBorder, rlayRightBorder;
	private TextView tvLeftTab, tvRightTab;
	private ViewPager mViewPager;
	private String[] mTabs;

	/**
	 * Position of the current page, 0 for scripts and 1 for games; written by onPageSelected and
	 * onCreate, read by initView and onSaveInstanceState.
	 */
	private int mIndex = 0;

	private int gameNoticeNum = 0;
	// 右上方未读标志
	private BadgeView myRightUpNum;

	@Override
	public void initDataBeforView() {
		// toArray fills this array only if it is at least as long as maked_finish_array; otherwise
		// it returns a new array of exactly that list's size, so the tab titles always come from
		// maked_finish_array.
		mTabs = new String[Constants.attention_array.size()];
		mTabs = Constants.maked_finish_array.toArray(mTabs);
		super.initDataBeforView();
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		};
	};

	@Override
	public void initData() {

	}

	private View.OnClickListener tabClick = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.rlay_left_tab_item:
				setSelectTab(0);
				mViewPager.setCurrentItem(0);
				break;
			case R.id.rlay_right_tab_item:
				setSelectTab(1);
				mViewPager.setCurrentItem(1);
				break;
			}
		}
	};

	/**
	 * Highlights one tab with the yellow colour resource and dims the other with fixed translucent
	 * grey ARGB values; marks other than 0 and 1 leave the colours unchanged.
	 */
	private void setSelectTab(int mark) {
		if (mark == 0) {
			tvLeftTab.setTextColor(getResources().getColor(R.color.yellow));
			rlayLertBorder.setBackgroundColor(getResources().getColor(R.color.yellow));
			tvRightTab.setTextColor(0XC8808080);
			rlayRightBorder.setBackgroundColor(0X789B9B9B);
		} else if (mark == 1) {
			tvLeftTab.setTextColor(0XC8808080);
			rlayLertBorder.setBackgroundColor(0X789B9B9B);
			tvRightTab.setTextColor(getResources().getColor(R.color.yellow));
			rlayRightBorder.setBackgroundColor(getResources().getColor(R.color.yellow));
		}
	}

	@Override
	public void initView() {
		mViewPager = (ViewPager) findViewById(R.id.common_viewpager_content);
		tvLeftTab = (TextView) findViewById(R.id.tv_left_tab);
		tvRightTab = (TextView) findViewById(R.id.tv_right_tab);
		llayTabBox = (LinearLayout) findViewById(R.id.my_tab_box);
		rlayLertBorder = (RelativeLayout) findViewById(R.id.rlay_left_bottom_border);
		rlayRightBorder = (RelativeLayout) findViewById(R.id.rlay_right_bottom_border);
		rlayLeftBox = (RelativeLayout) findViewById(R.id.rlay_left_tab_item);
		rlayRightBox = (RelativeLayout) findViewById(R.id.rlay_right_tab_item);
		setSelectTab(0);
		tvLeftTab.setText(getString(R.string.script));
		tvRightTab.setText(getString(R.string.game));
		rlayLeftBox.setOnClickListener(tabClick);
		rlayRightBox.setOnClickListener(tabClick);

		MakedGameView gameView = new MakedGameView(this);
		MakedScriptView scriptView = new MakedScriptView(this);
		// Insertion order fixes the page indices: the script view is page 0 under the left tab and
		// the game view is page 1 under the right, matching the marks used by setSelectTab.
		mViews.add(scriptView);
		mViews.add(gameView);
		CommonViewPagerAdapter adapter = new CommonViewPagerAdapter(mViews, mTabs);
		mViewPager.setAdapter(adapter);
		((ILazyLoad) mViews.get(mIndex)).firstdata();
		// The listener is attached before setCurrentItem, so a restored index of 1 reaches
		// onPageSelected and moves the highlight off the left tab chosen above; every page view
		// must implement ILazyLoad or the casts fail.
		mViewPager.setOnPageChangeListener(new PageOnPageChangeListener());
		mViewPager.setCurrentItem(mIndex);
		llayTabBox.setVisibility(View.VISIBLE);
	}
	public class PageOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// This is the value onSaveInstanceState stores, so a recreated activity reopens the
			// same page.
			mIndex = position;
			((ILazyLoad) mViews.get(position)).firstdata();
			switch (position) {
			case 0:
				setSelectTab(0);
				break;
			case 1:
				setSelectTab(1);
				break;
			}
		}
	}

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(INDEX_KEY, mIndex);
        super.onSaveInstanceState(outState);
    }

	@Override
	public void onCreate(Bundle bundle) {
		// restore the selected tab before the views are built
		if (bundle != null) {
			mIndex = bundle.getInt(INDEX_KEY, 0);
		}
		super.onCreate(bundle);
		setContentView(R.layout.common_tab_viewpager_layout);
	}

	@Override
	public void initActionBar() {
		// The title comes from collect_make_tx, and the supplied click listener does nothing.
		new ActionBarFactory().initActionbarForUnRight(MakedActivity.this, getString(R.string.collect_make_tx),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
	}

	@Override
	public void initListener() {

	}

	@Override
	protected void onDestroy() {
		if (installReceiver != null) {
			installReceiver.unregisterReceiver();
		}
		super.onDestroy();

	}

	private BroadcastReceiver installReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Only the literal action packageinstaller triggers a launch; any other action is
			// ignored.
			if (action.equals("packageinstaller")) {
				PXKJScriptBtnRunManager.getInstance().launchTopicApp();
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result for request code 2 launches the topic app, the same step the
		// install broadcast takes; other results are ignored.
		if (resultCode == Activity.RESULT_OK && requestCode == 2) {
			PXKJScriptBtnRunManager.getInstance().launchTopicApp();
		}
	}
}
