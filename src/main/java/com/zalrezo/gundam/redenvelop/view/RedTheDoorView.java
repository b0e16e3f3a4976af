package com.zalrezo.gundam.redenvelop.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.redenvelop.model.RedRequestResultInfoItem;
import com.zalrezo.gundam.utils.IntentUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 话题页顶部的红包入口：显示活动图标和标题，点击打开活动页（未登录先登录）
 */
public class RedTheDoorView extends LinearLayout {

	public RedTheDoorView(Context context, final RedRequestResultInfoItem info) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.l8_view_red_the_door, this, true);
		ImageView img = (ImageView) findViewById(R.id.l8_red_door_img);
		TextView title = (TextView) findViewById(R.id.l8_red_door_title);
		title.setText(info.Title);
		if (!TextUtils.isEmpty(info.ImgUrl)) {
			ImageLoader.getInstance().displayImage(info.ImgUrl, img);
		}
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!LoginManager.getInstance().isLoginV70()) {
					IntentUtil.toLoginChangeActivity(getContext());
				} else if (!TextUtils.isEmpty(info.Url)) {
					IntentUtil.toSimpleWebViewActivity(getContext(), info.Url, info.Title);
				} else {
					IntentUtil.toActivity(getContext(), 2);
				}
			}
		});
	}
}
