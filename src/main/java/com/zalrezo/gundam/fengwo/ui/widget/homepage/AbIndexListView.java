/*
 * Builds the home page title bar: an avatar with a red dot, a search box with a hint and a bubble,
 * a help icon and the rcodeIv icon. Taps on these lead to the help center, the login flow, search,
 * the VIP view or the left menu. Each constructor inflates the layout into this view, registers it
 * with the default EventBus, reads the search settings from PreparaLoadManager and sets the red
 * dot once. After that, EventBus drives the red dot and the bubble through the two
 * onEventMainThread handlers until the view is detached and unregistered. The host calls setTitle
 * and setTitleImage to load the avatar and choose the search box colours.
 */
package com.zalrezo.gundam.fengwo.ui.widget.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.event.IndexListViewEvent;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.tools.preparadata.PreparaLoadManager;
import com.zalrezo.gundam.tools.umeng.UMManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.view.vip.VipView;
import com.zalrezo.gundam.vip.event.VipEvent;

import de.greenrobot.event.EventBus;

public class AbIndexListView extends LinearLayout implements View.OnClickListener {
	/**
	 * Kept from the constructor. openSlidingMenu casts it to GunDamMainActivity, so this view must
	 * be created with that activity as its context.
	 */
	private Context mContext;
	
	/**
	 * rcodeIv and mImgHelp share one branch in onClick, so both lead to the same help center or
	 * login path.
	 */
	private ImageView homeAvatar,rcodeIv,mImgHelp;

	/**
	 * 控件所在为布局
	 */
	private RelativeLayout mSearchLayout,homeAvatarLayout,headSearchAllLayout;

	/**
	 * 标题 红点
	 */
	private ImageView homeTitleRedIv;
	/**
	 * Swapped between two drawables by setTitleImage, together with the search box background and
	 * the tip colour.
	 */
	private ImageView headSearchIconIv;
	
	/**
	 * 搜索框文字
	 */
	private TextView headSearchTipsTv,searchBubble;

	public AbIndexListView(Context context) {
		super(context);
		this.mContext = context;
		initView();
	}

	public AbIndexListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initView();
	}

	public AbIndexListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		initView();
	}

	/**
	 * Runs from every constructor, so EventBus registration happens once per instance, at
	 * creation. onDetachedFromWindow is the matching unregister, and onAttachedToWindow does not
	 * register again.
	 */
	private void initView() {
		LayoutInflater.from(this.mContext).inflate(
				R.layout.ab_index_list_layout, this);
		EventBus.getDefault().register(this);
		homeAvatar = (ImageView) this.findViewById(R.id.homeAvatar);
		homeTitleRedIv = (ImageView) this.findViewById(R.id.home_title_red_iv);
		rcodeIv = (ImageView) this.findViewById(R.id.home_title_rcode_iv);
		mImgHelp = (ImageView) this.findViewById(R.id.ad_index_list_layout_img_help);
		mSearchLayout = (RelativeLayout) this.findViewById(R.id.go_to_new_search);
		headSearchAllLayout = (RelativeLayout) this.findViewById(R.id.abill_search_layout);
		homeAvatarLayout = (RelativeLayout)this.findViewById(R.id.home_title_root_layout);
		headSearchIconIv = (ImageView) this.findViewById(R.id.abill_search_icon_iv);
		headSearchTipsTv = (TextView) this.findViewById(R.id.abill_search_tips_iv);
		searchBubble = (TextView) this.findViewById(R.id.searchBubble);
		// The hint text is read from PreparaLoadManager only here, at creation; nothing in this
		// class updates it later.
		headSearchTipsTv.setText(PreparaLoadManager.getInstance().getSearchHint());
		boolean isHide = PreparaLoadManager.getInstance().getSearchBarIsHide();
		// A hidden search bar keeps its space (INVISIBLE) while the bubble is removed (GONE). The
		// ShowBubble handler then leaves the bubble alone, so it stays gone.
		mSearchLayout.setVisibility(isHide ? View.INVISIBLE : View.VISIBLE);
		searchBubble.setVisibility(isHide ? View.GONE : View.VISIBLE);
		homeAvatarLayout.setOnClickListener(this);
		rcodeIv.setOnClickListener(this);
		mImgHelp.setOnClickListener(this);
		mSearchLayout.setOnClickListener(this);
		homeAvatar.setOnClickListener(this);

		// Calls the red dot handler directly with a new event, so the dot matches the version flag
		// and message count before any event arrives.
		onEventMainThread(new VipEvent.HomeTitleReceiveRedEvent());
	}

	/**
	 * 有新消息 显示头像Icon 为红点
	 */
	public void onEventMainThread(VipEvent.HomeTitleReceiveRedEvent event) {
		// Locks on the class object, so this check is serialized across all instances of this
		// view. When GunDamMainActivity.isNewVersion is set, the dot shows whatever the message
		// count. Otherwise the dot is hidden only when the count is exactly the string "0", so "3"
		// shows it and "0" hides it.
		synchronized (AbIndexListView.class) {
			if (GunDamMainActivity.isNewVersion) {
				homeTitleRedIv.setVisibility(View.VISIBLE);
			} else if (LoginManager.getInstance().getMsgNum().equals("0")) {
				homeTitleRedIv.setVisibility(View.GONE);
			} else {
				homeTitleRedIv.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Applies the event flag only while the search bar is shown, so a hidden bar never brings the
	 * bubble back.
	 */
	public void onEventMainThread(IndexListViewEvent.ShowBubble event) {
		boolean isHide = PreparaLoadManager.getInstance().getSearchBarIsHide();
		if (!isHide) {
			searchBubble.setVisibility(event.showBubble ? View.VISIBLE : View.GONE);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ad_index_list_layout_img_help:
		case R.id.home_title_rcode_iv:
			// A logged-in user is taken to the help center, and the tap is first recorded with
			// CollectDataManager and UMManager. Otherwise the login flow opens and nothing is
			// recorded.
			if (LoginManager.getInstance().isLogin()) {
				CollectDataManager.getInstance().onEvent(
						BaseApplication.getInstance(), "我的-【帮助中心】按钮点击",
						"我的-【帮助中心】按钮点击", "1127");
				UMManager.getInstance().onEvent(this.mContext,
						"MY010");
				IntentUtil.toHelpCenterActivity(mContext);
			} else {
				IntentUtil.hookToLoginChangeActivity(mContext);
			}
			break;
		case R.id.go_to_new_search:
			// The bubble is hidden before the search screen opens. It stays hidden until a
			// ShowBubble event with showBubble set turns it back on.
			searchBubble.setVisibility(View.GONE);
			UMManager.getInstance().onEvent(this.mContext, "SY004");
			IntentUtil.toSearchActivity(this.getContext(), "");
			break;
		case R.id.homeAvatar:
			// Passes the VipView class name so GunDamMainActivity is asked to show that view.
			String toViewName = VipView.class.getName();
			IntentUtil.toGunDamMainActivity(mContext, toViewName);
			break;
		// A tap on the title beside the avatar opens the left menu.
		case R.id.home_title_root_layout:
			openSlidingMenu();
			break;
		default:
			break;
		}
	}

	/**
	 * 设置标题 头像
	 */
	public void setTitle() {
		// The image comes from the stored head image path, and the fallback drawable follows the
		// login state. Nothing in this class calls this method, so the host must call it to show
		// the avatar.
		GlideManager.glide(
				mContext,
				homeAvatar,
				LoginManager.getInstance().getHeadImgPath(),
				LoginManager.getInstance().isLogin() ? R.drawable.fw_nav_left_login_img
						: R.drawable.fw_nav_left_nologin_img);
	}


	/**
	 * Records the tap, then asks the hosting GunDamMainActivity to open its left menu. The cast
	 * succeeds only when mContext is that activity.
	 */
	private void openSlidingMenu() {
		if (mContext != null)
			UMManager.getInstance().onEvent(mContext, "GRZX000");
		((GunDamMainActivity) mContext).openLeftMenu();
	}

	/**
	 * 设置标题 搜索
	 * 
	 * @param isWhiteSearch
	 */
	public void setTitleImage(boolean isWhiteSearch) {
		// true gives the fw_index_head_search background with the white code icon. false gives the
		// white search background with the plain code icon, and the tip colour changes to match in
		// each case.
		if (isWhiteSearch) {
			mSearchLayout.setBackgroundResource(R.drawable.fw_index_head_search_bg);
			headSearchTipsTv.setTextColor(getResources().getColor(R.color.head_search_tips_edit));
			headSearchIconIv.setImageResource(R.drawable.fw_index_head_search);
			rcodeIv.setImageResource(R.drawable.fw_index_head_code_white);
		} else {
			mSearchLayout.setBackgroundResource(R.drawable.fw_index_head_search_white_bg);
			headSearchIconIv.setImageResource(R.drawable.fw_index_head_search_white);
			headSearchTipsTv.setTextColor(getResources().getColor(R.color.head_search_tips_edit_white));
			rcodeIv.setImageResource(R.drawable.fw_index_head_code);
		}

	}

	public void setWhiteBackground() {
	}

	public void setBlackBackground() {
	}

	/**
	 * EventBus取消注册
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Pairs with the register call in initView so the bus no longer delivers events to this
		// view.
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	/**
	 * Returns the outer search container, not the clickable mSearchLayout inside it.
	 */
	public RelativeLayout getSearchLayout() {
		return headSearchAllLayout;
	}

}
