/*
 * Shows a guide pager of ad images. With a network connection, initView binds the ViewPager, skip
 * text and dot row, wires the listeners and builds pages from ADManager's page list. Without one,
 * it goes straight to the main activity on the IndexListView item and finishes. The activity is
 * registered on EventBus from onCreate to onDestroy, and each Event.AdUpdate rebuilds the pages.
 * mImageViews holds one ImageView per ad item and is shared by the adapter and setDots, whose dot
 * count follows its size; setCurDot then highlights the dot for the selected page.
 */
package com.zalrezo.gundam.fengwo.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.adapter.YDLGuideVpgApdater;
import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.manager.ADManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.view.index.IndexListView;
import com.zalrezo.util.NetworkUtils;
import com.kaopu.core.basecontent.base.BaseActionbarActivity;
import com.kaopu.core.utils.ScreenUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class YDLGuideActivity extends BaseActionbarActivity{

	private ViewPager mViewPager;
	private TextView mTxtSkip;
	private LinearLayout mLlaPagDot;
	/**
	 * Filled by setDots only when there are at least two pages; setCurDot indexes into it.
	 */
	private ImageView[] mDots;
	private List<ImageView> mImageViews = new ArrayList<ImageView>();
	private YDLGuideVpgApdater mYDLGuideVpgApdater;
	private List<String> UrlList = new ArrayList<String>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// EventBus finds onEventMainThread by its name and calls it on the main thread; the
		// unregister in onDestroy stops that.
		EventBus.getDefault().register(this);
		setContentView(R.layout.activity_ydl_guide);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void initActionBar() {
	}

	@Override
	public void initView() {
		if(NetworkUtils.isNetworkAvailable(this)){
			mViewPager = (ViewPager)findViewById(R.id.activity_ydl_guide_vpg);
			mTxtSkip = (TextView)findViewById(R.id.activity_ydl_guide_txt_skip);
			mLlaPagDot = (LinearLayout)findViewById(R.id.activity_ydl_guide_lla_pag_dot);
			initListeners();
			initDatas();
		}else{
			// Offline, the guide is skipped entirely and none of the pager views are bound.
			String itemName = IndexListView.class.getName();
			IntentUtil.toGunDamMainActivity(this, itemName);
			finish();
		}



	}

	@Override
	public void initData() {

	}

	@Override
	public void initListener() {

	}
	public void onEventMainThread(Event.AdUpdate event) {
		initDatas();
	}
	public void initDatas(){
		// The dot row is hidden first; setDots shows it again only when more than one page
		// results.
		mLlaPagDot.setVisibility(View.GONE);
		if (mImageViews!=null){
			mImageViews.clear();
		}
		List<SearchTopInfo> items	= ADManager.getInstance().getmIPage();
		// The if governs only the for loop. The adapter and dots below are set up on every call,
		// with an empty image list when there are no items.
		if (items!=null&&items.size()>0)

		for (SearchTopInfo info:items){
			ImageView imageView = new ImageView(this);
			mImageViews.add(imageView);
		}
			// The adapter receives the same mImageViews list that was cleared and refilled above,
			// along with the raw items.
			mYDLGuideVpgApdater = new YDLGuideVpgApdater(mImageViews,this,items);
			mViewPager.setAdapter(mYDLGuideVpgApdater);
			setDots();

	}
	public void initListeners(){
		mTxtSkip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the list and then calling setDots removes every dot view before leaving
				// for the main activity.
				if (mImageViews!=null){
					mImageViews.clear();
				}
				setDots();
				mLlaPagDot.setVisibility(View.GONE);
				String itemName = IndexListView.class.getName();
				IntentUtil.toGunDamMainActivity(YDLGuideActivity.this, itemName);
				finish();
			}
		});
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}

			@Override
			public void onPageSelected(int position) {
				setCurDot(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}
	/**
	 * Rebuilds the dot row from mImageViews. For example, 3 images give three 10dp dots with 3px
	 * side margins, an mDots array of length 3 and dot 0 drawn as on. With 1 image, one dot view
	 * is added but the row stays hidden and mDots keeps its earlier value.
	 */
	private void setDots(){
		mLlaPagDot.removeAllViews();
		for (int i = 0;i<mImageViews.size();i++) {
			ImageView image = new ImageView(this);

			//设置小圆点左右之间的间隔
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
					(ScreenUtil.dip2px(this,10),ScreenUtil.dip2px(this,10));
			params.setMargins(3, 0, 3, 0);
			image.setBackgroundResource(R.drawable.fw_icon_circle);
			mLlaPagDot.addView(image, params);
		}
		if (mImageViews.size()>1) {
			mLlaPagDot.setVisibility(View.VISIBLE);
			mDots = new ImageView[mImageViews.size()];
			for (int i = 0; i < mImageViews.size(); i++) {
				mDots[i] = (ImageView) mLlaPagDot.getChildAt(i);
			}
			mDots[0].setBackgroundResource(R.drawable.fw_icon_circle_on);
		}else{
			mLlaPagDot.setVisibility(View.GONE);
		}
	}
	public void setCurDot(int positon){
		// Resets every dot to the off drawable, then marks only the one at the selected index; the
		// index comes from onPageSelected, so it ranges over the adapter's pages.
		for (int i = 0;i<mDots.length;i++){
			mDots[i].setBackgroundResource(R.drawable.fw_icon_circle);
		}mDots[positon].setBackgroundResource(R.drawable.fw_icon_circle_on);
	}
}
