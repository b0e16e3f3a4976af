/*
 * Shows the image of one news flash item in the cloud hook page header. Tapping the image hands
 * the item's command and arguments to the shared ad click handler. The item is fixed at
 * construction. Views built from XML attributes have no item, so they load no image and ignore
 * taps.
 */
package com.zalrezo.gundam.fengwo.ui.view.cloudhook;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.model.TopicNewsFlash;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.wight.base.ui.BaseView;

public class CloudHookHeadNewsView extends BaseView {

	private TopicNewsFlash mTopicNewsFlash;

	private Context mContext;
	private LinearLayout mLla;
	private ImageView imageView;


	public CloudHookHeadNewsView(Context context, TopicNewsFlash mTopicNewsFlash) {
		super(context);
		// The context and the item are stored before setImage, which reads both.
		this.mContext = context;
		this.mTopicNewsFlash = mTopicNewsFlash;
		setImage();
	}

	public CloudHookHeadNewsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setImage();
	}

	@Override
	public void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.cloud_hook_head_news_view, this);
		mLla = (LinearLayout) findViewById(R.id.cloud_hook_head_news_view_img_lla);
		imageView = (ImageView) findViewById(R.id.cloud_hook_head_news_view_img);
	}

	/**
	 * 设置图片
	 */
	public void setImage() {
		if (mTopicNewsFlash != null) {
			// Loads ImgUrl into the image view and passes game_image_default_9 as the default
			// drawable.
			GlideManager.glide(mContext, imageView, mTopicNewsFlash.ImgUrl, R.drawable.game_image_default_9);
		}
	}


	@Override
	public void initData() {

	}

	@Override
	public void initListener() {
		mLla.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		imageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mTopicNewsFlash != null) {
					// The news flash fields are copied into an AdBaseInfo so AdOnClick can run the
					// command with its arguments, and From labels the page that issued the click.
					AdBaseInfo adBaseInfo = new AdBaseInfo();
					adBaseInfo.Command = mTopicNewsFlash.ExecCommand;
					adBaseInfo.Title = mTopicNewsFlash.Title;
					adBaseInfo.CommandArgs = mTopicNewsFlash.ExecArgs;
					adBaseInfo.From = "专题页面-蜂窝快讯";
					AdOnClick adOnClick = new AdOnClick();
					adOnClick.adonClick(mContext, adBaseInfo, 3);
				}
			}
		});
	}
}
