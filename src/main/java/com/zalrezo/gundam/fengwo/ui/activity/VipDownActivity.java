/*
 * Shows a VIP download button and a back image. initData reads the serialized "vipinfo" extra and
 * calls reinit on the VIPdownBtn only when the privilege type equals "vip" ignoring case. The back
 * image finishes the screen.
 */
package com.zalrezo.gundam.fengwo.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.model.VIPAdvancedPrivilege;
import com.zalrezo.gundam.tools.downloads.ui.VIPdownBtn;

public class VipDownActivity extends BaseLocalActionbarActivity implements View.OnClickListener {
	private VIPdownBtn viPdownBtn;
	private VIPAdvancedPrivilege vipinfo;
	private ImageView back;

	@Override
	public void initActionBar() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vip_down);
	}

	@Override
	public void initView() {
		viPdownBtn = (VIPdownBtn) findViewById(R.id.vip_down_load_game);
		back = (ImageView) findViewById(R.id.btn_back);
	}

	@Override
	public void initData() {
		vipinfo = (VIPAdvancedPrivilege) getIntent().getSerializableExtra("vipinfo");
		// toLowerCase is called on PrivilegeType, so it must be non-null whenever vipinfo is
		// present; "VIP" or "Vip" also match.
		if (vipinfo != null && TextUtils.equals(vipinfo.PrivilegeType.toLowerCase(), "vip")) {
			// 重新初始化页面
			viPdownBtn.reinit();
		}
	}

	@Override
	public void initListener() {
		back.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == back.getId()) {
			finish();
		}
	}
}
