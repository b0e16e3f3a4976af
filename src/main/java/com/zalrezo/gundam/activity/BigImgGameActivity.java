package com.zalrezo.gundam.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.imgAttacher.PhotoView;
import com.zalrezo.gundam.utils.imgAttacher.PhotoViewAttacher;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏动态的大图浏览：左右滑动切换，可缩放，单击关闭。
 * extra SHOW_GEMA_BIG_IMAGES 为图片地址列表，SHOW_GEMA_BIG_IMAGES_SELECT 为先显示的序号。
 */
public class BigImgGameActivity extends Activity {

	private List<String> mImgList;
	private TextView mIndexTv;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.l8_activity_big_img_game);
		mImgList = (List<String>) getIntent().getSerializableExtra(MyValues.getInstance().SHOW_GEMA_BIG_IMAGES);
		if (mImgList == null) {
			mImgList = new ArrayList<String>();
		}
		int select = getIntent().getIntExtra(MyValues.getInstance().SHOW_GEMA_BIG_IMAGES_SELECT, 0);
		mIndexTv = (TextView) findViewById(R.id.l8_big_img_index);
		ViewPager pager = (ViewPager) findViewById(R.id.l8_big_img_pager);
		pager.setAdapter(new ImgAdapter());
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showIndex(position);
			}
		});
		if (select >= 0 && select < mImgList.size()) {
			pager.setCurrentItem(select);
		}
		showIndex(pager.getCurrentItem());
	}

	private void showIndex(int position) {
		mIndexTv.setText(mImgList.isEmpty() ? "" : (position + 1) + "/" + mImgList.size());
	}

	private class ImgAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mImgList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			PhotoView photoView = new PhotoView(container.getContext());
			photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
				@Override
				public void onPhotoTap(View view, float x, float y) {
					finish();
				}
			});
			ImageLoader.getInstance().displayImage(mImgList.get(position), photoView);
			container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return photoView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
