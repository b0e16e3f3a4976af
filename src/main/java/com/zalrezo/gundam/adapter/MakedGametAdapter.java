/*
 * Lists a writer's games with an icon, name, size in MB, an upload control and a publish or edit
 * action. getView copies the item's fields into a TopicListInfoResultInfo for the upload view,
 * then picks the action by the release flag: released games open SendGameEditActicity and others
 * open SendGameActicity, each receiving the item as a serializable extra under SEND_GAME_MARK.
 * deleteHelp is the callback that removes a deleted game from the list and sends a broadcast when
 * the list becomes empty.
 */
package com.zalrezo.gundam.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.SendGameActicity;
import com.zalrezo.gundam.activity.SendGameEditActicity;
import com.zalrezo.gundam.inf.DeleteMakedToolCallBack;
import com.zalrezo.gundam.manager.ImageLoaderManager;
import com.zalrezo.gundam.model.TopicListInfoResultInfo;
import com.zalrezo.gundam.model.WriterCanSendGameListRestltItemInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.view.collect.DeleteMakedToolView;
import com.zalrezo.gundam.view.download.WriterGameUploadView;
import com.zalrezo.gundam.view.imageview.CornerHeadImageView;
import com.kaopu.core.basecontent.adapter.BasicAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MakedGametAdapter extends BasicAdapter<WriterCanSendGameListRestltItemInfo> {

	/**
	 * Created in both constructors by initInterFace, so it is never null after construction.
	 */
	DeleteMakedToolCallBack deleteHelp;

	public MakedGametAdapter(Context context) {
		super(context);

		initInterFace();
	}

	public MakedGametAdapter(Context context, List<WriterCanSendGameListRestltItemInfo> data) {
		super(context, data);

		initInterFace();
	}

	private void initInterFace() {
		deleteHelp = new DeleteMakedToolCallBack() {

			@Override
			public void deleteSucceed(int position) {
				if (mData.size() == 1) {
					mData.clear();
					mContext.sendBroadcast(new Intent("action_after_delete_send_game"));
				} else {
					mData.remove(position);
				}
				notifyDataSetChanged();
			}

		};
	}

	public void setData(List<WriterCanSendGameListRestltItemInfo> data) {
		super.setData(data);
		if (data != null) {
			mData = data;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_maked_game_layout, null);
			viewHolder = new ViewHolder();
			viewHolder.mPicIv = (CornerHeadImageView) convertView.findViewById(R.id.item_body_pic_iv);
			viewHolder.mTitleTv = (TextView) convertView.findViewById(R.id.item_body_title_tv);
			viewHolder.mTimeTv = (TextView) convertView.findViewById(R.id.item_body_time_tv);
			viewHolder.releaseLy = (LinearLayout) convertView.findViewById(R.id.release_ly);
			viewHolder.releaseTv = (TextView) convertView.findViewById(R.id.tv_release_ly);
			viewHolder.runLy = (LinearLayout) convertView.findViewById(R.id.run_ly);
			viewHolder.mGameUpload = (WriterGameUploadView) convertView.findViewById(R.id.run_btn);
			viewHolder.deleteMakeTool = (DeleteMakedToolView) convertView.findViewById(R.id.delete_tool_view);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		WriterCanSendGameListRestltItemInfo mInfo = mData.get(position);
		ImageLoader.getInstance().displayImage(mInfo.getICOPath(), viewHolder.mPicIv, ImageLoaderManager.getDisplayImageOptions(R.drawable.game_image_default));
		viewHolder.mTitleTv.setText(mInfo.getGameName());
		// The size is shown with an M suffix, so a size of 12 becomes "12M".
		viewHolder.mTimeTv.setText(mInfo.getGameSize() + "M");
		// The delete control is always hidden in these rows.
		viewHolder.deleteMakeTool.setVisibility(View.INVISIBLE);

		// A new info object on every bind carries the download path, icon, name, size, game ID and
		// package name to the upload view.
		TopicListInfoResultInfo info = new TopicListInfoResultInfo();
		info.setDownPath(mInfo.getDownPath());
		info.setICO(mInfo.getICOPath());
		info.setName(mInfo.getGameName());
		info.setSize(mInfo.getGameSize());
		info.setGameID(mInfo.getGameID());
		info.setPackName(mInfo.getPackageName());
		viewHolder.mGameUpload.setInfo(info);



		// Copies the release flag into the twitter ID before either click listener below can pass
		// the item on.
		mInfo.setTwitterId(mInfo.getIfRelease());

		// A flag above 0 means released and gives the edit icon, the edit label and the edit
		// listener; zero or negative gives the cloud icon, the publish label and the publish
		// listener. The listener is set again on every bind because a recycled row may have held
		// the other state.
		if (mInfo.getIfRelease() > 0) {
			Drawable drawable = mContext.getResources().getDrawable(R.drawable.game_tw_edit);
			// setCompoundDrawables needs explicit bounds; here they are the drawable's minimum
			// size.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			viewHolder.releaseTv.setCompoundDrawables(drawable, null, null, null);
			viewHolder.releaseTv.setText(mContext.getString(R.string.edit));
			viewHolder.releaseLy.setTag(mInfo);
			viewHolder.releaseLy.setOnClickListener(releaseListenerEdit);
		} else {
			Drawable drawable = mContext.getResources().getDrawable(R.drawable.yun_icon);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			viewHolder.releaseTv.setCompoundDrawables(drawable, null, null, null);
			viewHolder.releaseTv.setText(mContext.getString(R.string.publish));
			viewHolder.releaseLy.setTag(mInfo);
			viewHolder.releaseLy.setOnClickListener(releaseListener);
		}
		return convertView;
	}

	private class ViewHolder {
		CornerHeadImageView mPicIv;
		TextView mTitleTv, mTimeTv;
		LinearLayout runLy;
		WriterGameUploadView mGameUpload;
		LinearLayout releaseLy;
		TextView releaseTv;
		DeleteMakedToolView deleteMakeTool;
	}

	View.OnClickListener releaseListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Starts the publish screen with the tapped item taken from the view tag.
			WriterCanSendGameListRestltItemInfo mInfo = (WriterCanSendGameListRestltItemInfo) v.getTag();
			Intent newdIntent = new Intent(mContext, SendGameActicity.class);
			Bundle mBundle = new Bundle();
			mBundle.putSerializable(MyValues.getInstance().SEND_GAME_MARK, mInfo);
			newdIntent.putExtras(mBundle);
			mContext.startActivity(newdIntent);
		}
	};

	View.OnClickListener releaseListenerEdit = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			WriterCanSendGameListRestltItemInfo mInfo = (WriterCanSendGameListRestltItemInfo) v.getTag();
			Intent newdIntent = new Intent(mContext, SendGameEditActicity.class);
			Bundle mBundle = new Bundle();
			mBundle.putSerializable(MyValues.getInstance().SEND_GAME_MARK, mInfo);
			newdIntent.putExtras(mBundle);
			mContext.startActivity(newdIntent);
		}
	};
}
