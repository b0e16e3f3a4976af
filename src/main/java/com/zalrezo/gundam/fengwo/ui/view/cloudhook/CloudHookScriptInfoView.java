/*
 * Shows script details in the cloud hook floating panel, loaded through
 * CloudHookScriptInfoPresenter. initView inflates a trimmed copy of the script info layout.
 * initData wraps its content area in loading and empty views driven by an HttpHelper. Every attach
 * to a window registers the presenter and starts a fresh load, and every detach unregisters it.
 * refreshScriptView replaces the whole content with a supplied view.
 */
package com.zalrezo.gundam.fengwo.ui.view.cloudhook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.CloudHookScriptRequestInfo;
import com.zalrezo.gundam.fengwo.presenter.cloud.CloudHookScriptInfoPresenter;
import com.zalrezo.gundam.fengwo.ui.inf.ICloudHookScriptView;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.zalrezo.gundam.fengwoscript.ui.local.FwScriptLocalLoadHelper;
import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.gundam.wight.base.ui.BaseView;
import com.kaopu.core.basecontent.loadstate.helper.HttpHelper;
import com.kaopu.core.basecontent.loadstate.inf.ILoadData;

public class CloudHookScriptInfoView extends BaseView implements View.OnClickListener, ICloudHookScriptView {

	private CloudHookScriptInfoPresenter mP;

	private HttpHelper mHttpHelper;

	public CloudHookScriptInfoView(Context context, SZScriptInfo scriptInfo, CloudHookScriptRequestInfo requestInfo) {
		super(context);
		// The presenter receives this view together with the script and request info it loads for.
		mP = new CloudHookScriptInfoPresenter(this, scriptInfo, requestInfo);
	}

	@Override
	public void initView() {
		// Inflated without a parent so the unwanted parts can be hidden before the tree is added
		// to this view.
		View v = LayoutInflater.from(getContext()).inflate(R.layout.cloud_hook_float_script_info, null);
		//隐藏脚本设置、保存、创建成功、评论按钮
		v.findViewById(R.id.bottomButtons).setVisibility(View.GONE);
		//隐藏会员及会员关闭设置显示
		v.findViewById(R.id.script_set_ly).findViewById(R.id.pop_tips_vip).setVisibility(GONE);
		//隐藏返回按钮、更多菜单、文字“预览”
		v.findViewById(R.id.script_top_view).setVisibility(GONE);
		((TextView) v.findViewById(R.id.empty_script_tv_hint)).setText("辅助无需设置");
		addView(v);
	}

	@Override
	public void initData() {
		// The load-state helper works inside conntent_ly. getLoadEmpty runs twice, so its two
		// empty-state slots get separate view instances, each built with this view as the
		// listener.
		FwScriptLocalLoadHelper localLoadHelper = new FwScriptLocalLoadHelper(this.getContext(), findViewById(R.id.conntent_ly), getLoading(), getLoadEmpty(), getLoadEmpty(), this);
		mHttpHelper = new HttpHelper(localLoadHelper, new ILoadData() {
			@Override
			public void loadData(int currentPage) {
				mP.load();
			}
		});
	}

	@Override
	public void initListener() {

	}

	@Override
	public void onLoadStart() {
		mHttpHelper.onLoadStart();
	}

	@Override
	public void onLoadFailed() {
		mHttpHelper.onLoadFailed();

	}

	@Override
	public void onLoadEmpty() {
		mHttpHelper.onLoadEmpty();
	}

	@Override
	public void onLoadSuccess() {
		mHttpHelper.onLoadSuccess();
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registration pairs with the unregister in onDetachedFromWindow. Because both steps run
		// on every attach, a view that is detached and attached again loads again. This relies on
		// initData having built mHttpHelper.
		mP.register();
		mHttpHelper.firstdata();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		mP.unregister();
	}

	@Override
	public void onClick(View v) {
		// Retry path: it loads through the presenter directly rather than through HttpHelper.
		mP.load();
	}


	private View getLoadEmpty() {
		return LoadstatueViewFactory.getLoadEmptyViewNewForScriptInfo(getContext(), findViewById(R.id.conntent_ly), this);
	}

	private View getLoading() {
		return LoadstatueViewFactory.getLoadingViewNewForScriptInfo(getContext(), findViewById(R.id.conntent_ly));
	}

	@Override
	public void refreshScriptView(View view) {
		// Removes every child, including the inflated script layout, so the load-state views
		// inside conntent_ly go with it.
		removeAllViews();
		addView(view);
	}

}
