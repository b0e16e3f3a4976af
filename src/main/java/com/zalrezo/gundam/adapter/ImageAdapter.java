/*
 * Supplies full-size image views for a Gallery from a list of Drawables. The item count and the
 * contents come only from mDraList, so that list must be non-null before the gallery asks for
 * rows. A Handler created with the adapter can trigger a refresh on its own thread when it
 * receives message 0.
 */
package com.zalrezo.gundam.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.view.search.GameImgShowView;

import java.util.List;

public class ImageAdapter extends BaseAdapter {
	private Context context;
	private ImageAdapter self;
	ImageView imageView;
	private List<String> mImgList;
	Uri uri;
	Intent intent;
	private List<Drawable> mDraList;
	private GameImgShowView mView;
	private int mImgType;
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case 0:
					self.notifyDataSetChanged();
					break;

				default:
					break;
				}

				super.handleMessage(msg);
			} catch (Exception ex) {
			}
		}
	};

	public ImageAdapter(List<String> imageUrls, Context context, GameImgShowView GView, int imgType, List<Drawable> draList) {
		mImgList = imageUrls;
		this.context = context;
		mView = GView;
		self = this;
		mImgType = imgType;
		mDraList = draList;
	}

	public ImageAdapter(Context context, int imgType, List<Drawable> draList) {
		self = this;
		this.context = context;
		mImgType = imgType;
		mDraList = draList;
	}

	@Override
	public int getCount() {
		return mDraList.size();
	}

	@Override
	public Object getItem(int position) {
		return mDraList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {

			convertView = LayoutInflater.from(context).inflate(R.layout.game_view_v_item, null);
			// Gallery.LayoutParams ties these rows to a Gallery parent. Each row fills the parent,
			// and FIT_XY below stretches the drawable to the row bounds.
			Gallery.LayoutParams params = new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			convertView.setLayoutParams(params);
			convertView.setTag(mDraList);

		}

		// Looked up on every call, for new and recycled rows alike, since no holder is cached.
		imageView = (ImageView) convertView.findViewById(R.id.gallery_image);
		imageView.setImageDrawable(mDraList.get(position));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		return convertView;
	}
}
