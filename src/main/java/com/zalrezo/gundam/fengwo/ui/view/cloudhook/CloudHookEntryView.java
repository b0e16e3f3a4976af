/*
 * Shows the entry image for the cloud hook feature. When isPop is set it loads the image of the
 * first cached ad entry; otherwise it uses the bundled fw_ygj_enter_img drawable.
 */
package com.zalrezo.gundam.fengwo.ui.view.cloudhook;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.wight.base.ui.BaseView;

import java.util.ArrayList;
import java.util.List;

public class CloudHookEntryView extends BaseView implements View.OnClickListener {

	/**
	 * Only the constructor that takes a boolean can set this to true, so views built from XML
	 * attributes always show the bundled drawable.
	 */
	private boolean isPop = false;

	public CloudHookEntryView(Context context, boolean isPop) {
		super(context);
		// Must be assigned before setImage, which branches on it.
		this.isPop = isPop;
		setImage();
	}

	public CloudHookEntryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setImage();
	}

	@Override
	public void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.cloud_hook_entry_view, this);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initListener() {

	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * 设置图片
	 */
	private void setImage() {
		/**
		 * 初始化
		 */
		final ImageView imageView = (ImageView) findViewById(R.id.cloudHookEntryImageView);
		if (isPop) {
			List<SearchTopInfo> infos = getRoot();
			/**
			 * 设置图片
			 */
			if (infos.size() > 0) {
				GlideManager.glide(getContext(), imageView, infos.get(0).ImgUrl);
			}
		} else {
			imageView.setImageResource(R.drawable.fw_ygj_enter_img);
		}
	}

	/**
	 * 获取缓存根据key
	 *
	 * @return
	 */
	private List<SearchTopInfo> getRoot() {
		List<SearchTopInfo> list;
		// Reads the cached ad list from the share_cache_file preferences. The unchecked cast
		// assumes the stored value comes back as a list of SearchTopInfo.
		list = (List<SearchTopInfo>) SharepreferenceUtils.jsonToClass(BaseApplication.getInstance(), "share_cache_file", "share_cache_index_page_ad_node_ygj_script_ad");
		// With no cache entry, a list holding one default-constructed SearchTopInfo is returned,
		// so setImage still passes that entry's ImgUrl to Glide instead of skipping the load.
		if (list == null) {
			list = new ArrayList<>();
			SearchTopInfo searchTopInfo = new SearchTopInfo();
			list.add(searchTopInfo);
		}
		return list;
	}
}
