/*
 * Drives the script settings panel: the constructor builds click listeners, looks up the views and
 * wires them, and setInfo later fills labels, the run button's state and the trial time from a
 * VipAdResultInfo. Click handlers read topic id, script id and script info from the
 * CurrOpenAppManager singleton at click time, log an event through CollectDataManager and open a
 * screen through IntentUtil. The VIP button's handler chooses its target from the button's current
 * text, so its behaviour depends on what setInfo wrote.
 */
package com.zalrezo.gundam.fengwoscript.ui.help;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwoscript.model.manager.CurrOpenAppManager;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.vip.bean.VipAdResultInfo;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public class SzScriptInfoSetHelp {
	private LinearLayout mScrollEmptyView;
	public View mRootView;
	private ScrollView mScriptSetSv;
	// 购买/续费
	private TextView mTxtBuyedOrRenew;
	// 去开通vip
	private TextView mGoVipTv;
	// 运行脚本
	private LinearLayout mRunScriptTv;
	// YGJ入口
	private LinearLayout mGoToYGJTv;
	// 关闭YGJ入口
	private ImageView mClose;

	// 试用时长
	private TextView mTimeTv;
	// VIP按钮点击事件
	private View.OnClickListener mClick;
	// 点击事件标记-"已购买"
	private View.OnClickListener mBuyedClick;
	private View.OnClickListener myOnclick;

	private ActivityHttpHelper mActivityHttpHelper;

	/**
	 * 脚本信息的控制类
	 * 
	 * @param rootView
	 */
	public SzScriptInfoSetHelp(View rootView,
			View.OnClickListener onClickListener) {
		// Must run before the listener fields are passed to setOnClickListener below, or those
		// buttons would get null listeners; it can run before mRootView is assigned because the
		// listeners only read it when clicked.
		loadData();
		this.mRootView = rootView;

		mScrollEmptyView = (LinearLayout) rootView
				.findViewById(R.id.script_info_empty_ly);

		// 运行脚本
		mRunScriptTv = (LinearLayout) rootView
				.findViewById(R.id.go_run_script_ly);
		mTimeTv = (TextView) rootView.findViewById(R.id.script_try_time_tv);

		mGoVipTv = (TextView) rootView.findViewById(R.id.go_vip_tv);

		mGoToYGJTv = (LinearLayout) rootView.findViewById(R.id.go_run_ygj_btn);
		mClose = (ImageView) rootView.findViewById(R.id.close_ydl);

		mRunScriptTv.setOnClickListener(onClickListener);
		mGoToYGJTv.setOnClickListener(onClickListener);
		mClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mGoToYGJTv.setVisibility(View.GONE);
			}
		});
		boolean supportYGJ = (CurrOpenAppManager.getInstance().getSportYGJ()
				|| CurrOpenAppManager.getInstance().getSportXBY());
		CLog.e("com.zalrezo.gundam", "supportYGJ--" + supportYGJ);
		mGoToYGJTv.setVisibility(supportYGJ ? View.VISIBLE : View.GONE);
		mGoToYGJTv.setVisibility(View.GONE);

		// Hidden only when isVip() returns 1, shown for any other value.
		mGoVipTv.setVisibility(LoginManager.getInstance().isVip() == 1 ? View.GONE
				: View.VISIBLE);
		mGoVipTv.setOnClickListener(mClick);

		mTxtBuyedOrRenew = (TextView) mRootView
				.findViewById(R.id.float_script_info_view_txt_buyed_or_renew);
		mTxtBuyedOrRenew.setOnClickListener(mBuyedClick);
		
		mActivityHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
			
			@Override
			public void uiDataSuccess(Object object) {
				
			}
			
			@Override
			public void uiDataError(VolleyError error) {
				
			}
		});
	}

	/**
	 * 设置信息 
	 * 
	 */
	public void setInfo(final VipAdResultInfo info, View setView) {
		if (info.IsShowMsg) {
			// The VIP button text is replaced only when IsShowMsg is true; otherwise it keeps its
			// previous text, and that text decides the branch taken in mClick.
			mGoVipTv.setText(Util.changeBtnText(info.BtnType));
		}
		CLog.d(SzScriptInfoSetHelp.class.getSimpleName(), "info:IsShowMsg---"
				+ info.IsShowMsg + "\n" + "info.BtnType:" + info.BtnType + "\n"
				+ " info.RunPerm.Run:" + info.RunPerm.Run);
		
		if (info.ScriptInfo.IsPurchased) {
			mTxtBuyedOrRenew.setText(mRootView.getContext().getResources()
					.getString(R.string.renew));
		} else {
			mTxtBuyedOrRenew.setText(mRootView.getContext().getResources()
					.getString(R.string.taiwan_topic_btn_buy));
		}

		// A null setView shows the empty placeholder instead of settings content.
		if (setView != null) {
			mScrollEmptyView.setVisibility(View.GONE);
		} else {
			mScrollEmptyView.setVisibility(View.VISIBLE);
		}

		// Either full run permission or trial permission enables the run button; the grey
		// background goes with the disabled state.
		if (info.RunPerm.Run || info.RunPerm.Try) {
			mRunScriptTv.setEnabled(true);
			mRunScriptTv.setBackgroundResource(R.drawable.zs_c_m_btn);
		} else {
			mRunScriptTv.setBackgroundResource(R.drawable.zs_c_m_grey_btn);
			mRunScriptTv.setEnabled(false);
		}

		if (info.EachTryTime > 0) {
			mTimeTv.setVisibility(View.VISIBLE);
			// Integer division turns the trial time into whole minutes: 150 gives 2 and the label
			// "(试用2分钟）", while 59 gives 0 and the label still shows.
			int time = info.EachTryTime / 60;
			StringBuffer sb = new StringBuffer();
			sb.append("(试用").append(time).append("分钟）");
			mTimeTv.setText(sb.toString());
		} else {
			mTimeTv.setVisibility(View.GONE);
		}
	}

	private void loadData() {

		mClick = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TextView tv = (TextView) v;
				// Branches on a substring of the tapped button's text, checking the renew string
				// first; text containing neither string does nothing. Both branches call the same
				// pay screen method with the matched string and log an event carrying the topic
				// and script ids.
				if (tv.getText().toString()
						.contains(BaseApplication.getInstance()
								.getString(R.string.renew_vip))) {
					// 跳转到续费VIP界面
					IntentUtil.toVipHomeResultPayActivity(
							mRootView.getContext(),
							BaseApplication.getInstance().getString(
									R.string.renew_vip));

					CollectDataManager.getInstance().onEvent(
							mRootView.getContext(),
							String.valueOf(CurrOpenAppManager.getInstance()
									.getTopId()),
							String.valueOf(CurrOpenAppManager.getInstance()
									.getScriptId()), "1031");

				} else if (tv
						.getText()
						.toString()
						.contains(
								BaseApplication.getInstance().getString(
										R.string.pay_vip))) {
					// 跳转到购买VIP界面
					CollectDataManager.getInstance().onEvent(
							mRootView.getContext(),
							String.valueOf(CurrOpenAppManager.getInstance()
									.getTopId()),
							String.valueOf(CurrOpenAppManager.getInstance()
									.getScriptId()), "1026");
					IntentUtil.toVipHomeResultPayActivity(
							mRootView.getContext(),
							BaseApplication.getInstance().getString(
									R.string.pay_vip));
				}
			}
		};
		mBuyedClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String name = "脚本设置页-【购买/续费】按钮点击";
				CollectDataManager.getInstance().onEvent(
						BaseApplication.getInstance(), name, name, "8008");
				// Without current script info the purchase page is not opened, although the click
				// event above has already been logged.
				if (CurrOpenAppManager.getInstance().getScriptInfo() != null) {
					IntentUtil
							.toBuyedScriptWebActivity(mRootView.getContext(),
									CurrOpenAppManager.getInstance()
											.getScriptInfo().OnlyID);
				}
			}
		};
		myOnclick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		};
	}

}
