/*
 * Lists help-centre questions by title and opens the detail screen for the tapped question. Both
 * the title text and the surrounding layout carry the item as a tag and share one listener, so a
 * tap on either one opens the same item.
 */
package com.zalrezo.gundam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.HelpCenterActivity;
import com.zalrezo.gundam.model.HelperCenterItemResult;
import com.zalrezo.gundam.utils.IntentUtil;
import com.kaopu.core.basecontent.adapter.BasicAdapter;

import java.util.List;

public class HelperCenterAdapter extends BasicAdapter<HelperCenterItemResult>
{
	public HelperCenterAdapter(Context context)
	{
		super(context);
	}

	public HelperCenterAdapter(Context context, List<HelperCenterItemResult> data)
	{
		super(context, data);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Holder holder = null;
		if (convertView == null)
		{
			holder = new Holder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.helper_center_list_item_layout, null);
			holder.quesTitle = (TextView) convertView.findViewById(R.id.helper_center_ques_title);
			holder.rlayListItem = (RelativeLayout) convertView.findViewById(R.id.helper_center_list_item);
			convertView.setTag(holder);
		}
		else
		{
			holder = (Holder) convertView.getTag();
		}

		// Tags and listeners are set again on every bind, since a recycled row may still hold the
		// previous item.
		HelperCenterItemResult hcItem = mData.get(position);
		
		holder.quesTitle.setText(hcItem.getTitle());
		holder.quesTitle.setTag(hcItem);
		holder.quesTitle.setOnClickListener(onClickListener);
		
		holder.rlayListItem.setTag(hcItem);
		holder.rlayListItem.setOnClickListener(onClickListener);
		
		return convertView;
	}
	
	class Holder
	{
		TextView quesTitle;
		RelativeLayout rlayListItem;
	}
	
	/**
	 * Requires mContext to be a HelpCenterActivity: the cast throws ClassCastException for any
	 * other context. After starting the detail screen it applies the slide-in-from-right
	 * transition animation.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			HelperCenterItemResult hcItem = (HelperCenterItemResult) v.getTag();

			IntentUtil.toHelperConterInfoAct(mContext, hcItem);
			
			((HelpCenterActivity) mContext).overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
		}
	};
}
