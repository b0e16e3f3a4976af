/*
 * Shows an advertisement image dialog at a fixed size. The ad data comes from ADManager when data
 * is initialized and again on each AdUpdate event. The dialog registers on the EventBus when its
 * view is built and unregisters when detached. Tapping the image turns the ad into an AdBaseInfo
 * and hands it to AdOnClick. Either button closes the dialog.
 */
package com.zalrezo.gundam.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;
import com.zalrezo.gundam.fengwo.ui.dialog.CommonDialog;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.manager.ADManager;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.util.ScreenUtil;

import de.greenrobot.event.EventBus;

/**
 * 专属游戏广告弹窗
 */
public class CrackGamesAdView extends CommonDialog implements View.OnClickListener {

	private ImageView mBack;

	private Context mContext;

	private ImageView mBg;

	/**
	 * Holds the most recently loaded ad. The image click reads its command fields, so it must be
	 * set by initData or an update event first.
	 */
	private SearchTopInfo mAdInfo = null;

	public CrackGamesAdView(Context context) {
		super(context);
		this.mContext = context;
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Unregistering on detach pairs with the register in initView, so the event bus stops
		// delivering updates once the window is gone.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void initView() {
		EventBus.getDefault().register(this);
		setContentView(R.layout.carckgame_adview);
		this.mBack = (ImageView) findViewById(R.id.fw_vs_guide_close);
		this.mBg = (ImageView) findViewById(R.id.image_adbg);
		mBg.setOnClickListener(this);
		mBack.setOnClickListener(this);
	}

	@Override
	public void initData() {
		mAdInfo = ADManager.getInstance().getCrackGamesAd();
		GlideManager.glide(BaseApplication.getInstance(), mBg, mAdInfo.ImgUrl);
	}

	@Override
	public void initListener() {

	}

	/**
	 * Called on the main thread for each AdUpdate event. It reloads the ad and its image so the
	 * open dialog follows the new configuration.
	 */
	public void onEventMainThread(Event.AdUpdate event) {
		mAdInfo = ADManager.getInstance().getCrackGamesAd();
		GlideManager.glide(BaseApplication.getInstance(), mBg, mAdInfo.ImgUrl);
	}

	@Override
	public void initDataBeforView() {
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		getWindow().setGravity(Gravity.CENTER);
		getWindow().getDecorView().setPadding(0, 0, 0, 0);
		getWindow().getDecorView().setBackgroundColor(getContext().getResources().getColor(R.color.transparency));
		// The window is fixed at 290 by 440 dp, converted to pixels for the current screen
		// density.
		lp.width = ScreenUtil.dip2px(getContext(), 290);
		lp.height = ScreenUtil.dip2px(getContext(), 440);
		getWindow().setAttributes(lp);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The two ids are checked by separate ifs, not else-if, so each branch runs independently.
		if (id == mBack.getId()) {
			this.dismiss();
		}
		if (id == mBg.getId()) {
			AdBaseInfo item = new AdBaseInfo();
			item.Command = mAdInfo.ExecCommand;
			item.Title = mAdInfo.AdName;
			item.CommandArgs = mAdInfo.ExecArgs;
			// The From label tags where the ad click came from, and the ad's execution command and
			// args are copied across unchanged.
			item.From = "专属游戏_击挂机广告";
			new AdOnClick().adonClick(v.getContext(), item, 3);
			dismiss();
		}
	}

}
