/*
 * Binds a list of TopicInfo items to rows that show the topic image, the topic name and a follow
 * control. getView reuses recycled rows through a ViewHolder kept in each row's tag, then fills
 * that row from the item at the given position; setData swaps the backing list.
 */
package com.zalrezo.gundam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.manager.ImageLoaderManager;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.view.attention.AttentionTopicView;
import com.kaopu.core.basecontent.adapter.BasicAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AttentionAdapter extends BasicAdapter<TopicInfo>
{

	public AttentionAdapter(Context context, List<TopicInfo> data)
	{
		super(context, data);
	}

	/**
	 * Lets the base class handle the new list, then points mData at the caller's list directly; a
	 * null list leaves mData as the base class left it.
	 */
	public void setData(List<TopicInfo> data)
	{
		super.setData(data);
		if (data != null)
		{
			mData = data;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder;

		// Child views are inflated and looked up only once per row; recycled rows bring their
		// holder back through the tag.
		if (convertView == null)
		{
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_attention_topic_layout, null);
			viewHolder.userIco = (ImageView) convertView.findViewById(R.id.user_ico);
			viewHolder.userName = (TextView) convertView.findViewById(R.id.user_name);
			viewHolder.addAttention = (AttentionTopicView) convertView.findViewById(R.id.add_attention);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		TopicInfo mInfo = mData.get(position);

		ImageLoader.getInstance().displayImage(mInfo.getImgPath(), viewHolder.userIco, ImageLoaderManager.getDisplayImageOptions(R.drawable.top_mr));
		
		viewHolder.addAttention.initAddAttention(mInfo, mContext.getString(R.string.add_attention));
		viewHolder.userName.setText(mInfo.getTopicName());

		
		
		return convertView;
	}

	private class ViewHolder
	{
		TextView userName;
		ImageView userIco;
		AttentionTopicView addAttention;
	}
}
