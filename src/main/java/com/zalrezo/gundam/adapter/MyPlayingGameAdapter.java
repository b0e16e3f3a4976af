/*
 * Shows a list of TopicInfo entries, each with an image, topic name and script count, in one of
 * two row layouts chosen by the flag given at construction. A second flag, changeable after
 * construction, shows or hides the name and info box each time a row is bound. Tapping a row logs
 * an analytics event and opens the topic search-result screen for that topic's ID.
 */
package com.zalrezo.gundam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.manager.ImageLoaderManager;
import com.zalrezo.gundam.model.SearchKeyInfo;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.tools.umeng.UMManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyPlayingGameAdapter extends BaseAdapter {

	private Context mContext;
	private List<TopicInfo> mInfoList;
	/**
	 * 1 selects the touming row layout and any other value the plain one. It is read only when a
	 * new row is inflated.
	 */
	private int mFlag;

	/**
	 * 1, the default, shows the name and info box. Any other value makes them INVISIBLE, which
	 * keeps their space in the row.
	 */
	private int mFlag2 = 1;

	public MyPlayingGameAdapter(Context mComtext, List<TopicInfo> mInfo,
			int flag) {
		this.mContext = mComtext;
		this.mInfoList = mInfo;
		this.mFlag = flag;

	}

	/**
	 * The list passed to the constructor must not be null, because its size is read directly.
	 */
	@Override
	public int getCount() {
		return mInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return mInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			holder = new Holder();
			if (mFlag == 1) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.my_playing_game_view_item_touming, null);

			} else {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.my_playing_game_view_item, null);
			}
			holder.gameLogo = (ImageView) convertView
					.findViewById(R.id.iv_my_playing_01);
			holder.gameName = (TextView) convertView
					.findViewById(R.id.tv_my_playing_01);
			holder.gamePlayNum = (TextView) convertView
					.findViewById(R.id.tv_my_playing_02);
			holder.linearLayout = (LinearLayout) convertView
					.findViewById(R.id.llay_my_playing_01);
			holder.llayBox=(LinearLayout) convertView
					.findViewById(R.id.llay_info_box);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		TopicInfo info = mInfoList.get(position);

		ImageLoader.getInstance().displayImage(info.getImgPath(),
				holder.gameLogo,
				ImageLoaderManager.getDisplayImageOptions(R.drawable.top_mr));
		holder.gameName.setText(info.getTopicName());
		holder.gamePlayNum.setText(info.getScriptCount() + "");
		// The position is stored under a key, and mClickListener reads it back with the same key.
		holder.linearLayout.setTag(R.id.llay_my_playing_01, position);
		holder.linearLayout.setOnClickListener(mClickListener);

		if (mFlag2 == 1) {
			holder.gameName.setVisibility(View.VISIBLE);
			holder.llayBox.setVisibility(View.VISIBLE);
		} else {
			holder.gameName.setVisibility(View.INVISIBLE);
			holder.llayBox.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	private View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			UMManager.getInstance().onEvent(mContext, "发现页话题图标");
			// Reads the row index that getView saved under this key. The topic ID passed on comes
			// from the SearchKeyInfo filled from that row's TopicInfo.
			int position = (Integer) v.getTag(R.id.llay_my_playing_01);
			SearchKeyInfo info = new SearchKeyInfo();
			TopicInfo topicInfo = mInfoList.get(position);
			info.setTopicID(topicInfo.getTopicID());
			info.setTopicName(topicInfo.getTopicName());
			IntentUtil.toSearchForTopicResultActivity(mContext,
					info.getTopicID(), 2);
		}
	};

	private class Holder {
		ImageView gameLogo;
		TextView gameName;
		TextView gamePlayNum;
		LinearLayout llayBox;
		LinearLayout linearLayout;
	}

	public int getmFlag2() {
		return mFlag2;
	}

	/**
	 * Does not refresh the list. Rows already shown keep their old visibility until getView binds
	 * them again.
	 */
	public void setmFlag2(int mFlag2) {
		this.mFlag2 = mFlag2;
	}

}
