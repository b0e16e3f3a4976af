/*
 * Shows two statistics pages in a swipeable ViewPager with a pair of custom tab headers above it,
 * and loads each page's data lazily the first time it is shown. Tab clicks move the pager, and the
 * pager's page-change listener then updates mIndex, recolours the tabs and asks the current page
 * to load through the Handler. mIndex is the shared state. It is saved with the instance state,
 * restored in onCreate and read in initView to choose the first page to load and show.
 */
package com.zalrezo.gundam.activity;

import android.annotation.SuppressLint;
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
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.gundam.view.statistics.GameStatisticsView;
import com.zalrezo.gundam.view.statistics.ScriptStatisticsView;
import com.kaopu.core.basecontent.loadstate.inf.ILazyLoad;

import java.util.ArrayList;
import java.util.List;

/**
 * 流水记录
 * */
@SuppressLint("HandlerLeak")
public class StatisticsActivity extends BaseLocalActionbarActivity {

	private ViewPager mViewPager;
	private String[] mTabs;
	private TextView tvLeftTab, tvRightTab;
	private List<View> mViews = new ArrayList<>();
	/**
	 * Index of the visible page: 0 is the script view and 1 is the game view, matching the order
	 * in mViews.
	 */
	private int mIndex = 0;
	private LinearLayout llayTabBox;
	private RelativeLayout rlayLertBorder, rlayRightBorder, rlayLeftBox,
			rlayRightBox;
	private static final String INDEX_KEY = "index_key";

	// 切换页面后加载当前页的数据
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			((ILazyLoad) mViews.get(mIndex)).firstdata();
		}
	};

	@Override
	public void initDataBeforView() {
		int size = Constants.attention_array.size();
		String[] _strArray = Constants.statistics_array.toArray(new String[size]);
		mTabs = _strArray;
		super.initDataBeforView();
	}

	/**
	 * Only 0 or 1 change anything. Any other value leaves both tabs as they are.
	 */
	private void setSelectTab(int action) {
		if (action == 0) {
			tvLeftTab.setTextColor(getResources().getColor(R.color.yellow));
			rlayLertBorder.setBackgroundColor(getResources().getColor(
					R.color.yellow));
			tvRightTab.setTextColor(0xc8808080);
			rlayRightBorder.setBackgroundColor(0x789b9b9b);
		} else if (action == 1) {
			tvLeftTab.setTextColor(0xc8808080);
			rlayLertBorder.setBackgroundColor(0x789b9b9b);
			tvRightTab.setTextColor(getResources().getColor(R.color.yellow));
			rlayRightBorder.setBackgroundColor(getResources().getColor(
					R.color.yellow));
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
		// Always starts with the left tab highlighted, even when a restored mIndex points at the
		// right page.
		setSelectTab(0);

		tvLeftTab.setText("\u811a\u672c");
		tvRightTab.setText("\u6e38\u620f");
		rlayLeftBox.setOnClickListener(tabClick);
		rlayRightBox.setOnClickListener(tabClick);
		mViews.add(new ScriptStatisticsView(this));
		mViews.add(new GameStatisticsView(this));
		CommonViewPagerAdapter adapter = new CommonViewPagerAdapter(mViews,mTabs);
		mViewPager.setAdapter(adapter);
		((ILazyLoad) mViews.get(mIndex)).firstdata();
		mViewPager.setOnPageChangeListener(new PageOnPageChangeListener());
		mViewPager.setCurrentItem(mIndex);
		llayTabBox.setVisibility(View.VISIBLE);
	}

	private View.OnClickListener tabClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Only moves the pager. mIndex, the tab colours and loading are updated by
			// PageOnPageChangeListener when the page actually changes.
			switch (v.getId()) {
			case R.id.rlay_left_tab_item:
				mViewPager.setCurrentItem(0);
				break;
			case R.id.rlay_right_tab_item:
				mViewPager.setCurrentItem(1);
				break;
			}
		}
	};

	@Override
	public void initActionBar() {
		ActionBarFactory _factory = new ActionBarFactory();
		_factory.initActionbarForUnRight(this, getString(R.string.statistics_name),new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public class PageOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int position) {
			// Stored before the message is sent so that handleMessage reads the new page.
			mIndex = position;
			setSelectTab(position);
			handler.sendEmptyMessage(0);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float arg1, int arg2) {
		}
	}

	@Override
	public void initData() {
	}

	@Override
	public void initListener() {
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Written before calling the superclass so the selected page survives recreation and can
		// be read back in onCreate.
		outState.putInt(INDEX_KEY, mIndex);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onCreate(Bundle bundle) {
		// 恢复上次选中的页
		if (bundle != null) {
			// Falls back to 0, the first page, when the key is absent. It is restored before
			// super.onCreate so the index is already set when setup code reads it.
			mIndex = bundle.getInt(INDEX_KEY, 0);
		}
		super.onCreate(bundle);
		setContentView(R.layout.common_tab_viewpager_layout);
	}

}
