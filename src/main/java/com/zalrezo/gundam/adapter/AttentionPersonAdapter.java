/*
 * Binds UserInfo items to rows with a head image, nickname, optional author badge and a follow
 * control. Rows are recycled through a ViewHolder stored in the view tag, and each getView call
 * rebinds the image, name, follow control and badge visibility, so a reused row shows only the
 * current user.
 */
package com.zalrezo.gundam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.manager.ImageLoaderManager;
import com.zalrezo.gundam.model.UserInfo;
import com.zalrezo.gundam.view.attention.AttentionPersonView;
import com.zalrezo.gundam.view.centre.AuthorLogoImg;
import com.zalrezo.gundam.view.imageview.RhombusHeadImageView;
import com.kaopu.core.basecontent.adapter.BasicAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AttentionPersonAdapter extends BasicAdapter<UserInfo>
{

	public AttentionPersonAdapter(Context context, List<UserInfo> data)
	{
		super(context, data);

	}

	/**
	 * Follows the base setData, then sets mData to the given list unless that list is null.
	 */
	public void setData(List<UserInfo> data)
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

		if (convertView == null)
		{
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_add_attention_layout, null);
			viewHolder.userIco = (RhombusHeadImageView) convertView.findViewById(R.id.user_ico);
			viewHolder.userName = (TextView) convertView.findViewById(R.id.user_name);
			viewHolder.addAttention = (AttentionPersonView) convertView.findViewById(R.id.add_attention);
			viewHolder.mWriteLogo = (AuthorLogoImg) convertView.findViewById(R.id.write_logo);

			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		UserInfo mInfo = mData.get(position);
		
		// Only users whose authentic flag is exactly 1 get the badge. Any other value hides it
		// with INVISIBLE, so the badge keeps its space and the row layout does not shift.
		if(mInfo.getIfAuthentic()==1)
		{
			ImageLoader.getInstance().displayImage(mInfo.getIco(), viewHolder.mWriteLogo, ImageLoaderManager.getDisplayImageOptions(R.drawable.touming));
			viewHolder.mWriteLogo.setVisibility(View.VISIBLE);
			viewHolder.mWriteLogo.init(mInfo.getIco(), mInfo.getAuthorTitle());
		}else{
			viewHolder.mWriteLogo.setVisibility(View.INVISIBLE);
		}

		ImageLoader.getInstance().displayImage(mInfo.getHeadImgPath(), viewHolder.userIco, ImageLoaderManager.getDisplayImageOptions(R.drawable.default_user_img));

		// The head view receives the whole user object as well as the loaded image.
		viewHolder.userIco.setInfo(mInfo);

		viewHolder.userName.setText(mInfo.getNickName());

		// The follow control is given the user and the localized label on every bind, because a
		// recycled row may have belonged to another user.
		viewHolder.addAttention.initAddAttention(mInfo, mContext.getString(R.string.add_attention));

		return convertView;
	}

	private class ViewHolder
	{
		TextView userName;
		RhombusHeadImageView userIco;
		AuthorLogoImg mWriteLogo;
		AttentionPersonView addAttention;
	}
}
