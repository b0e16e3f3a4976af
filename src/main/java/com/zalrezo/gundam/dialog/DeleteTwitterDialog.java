/*
 * Confirms deleting a post or a script. The title and body text depend on whether the item comes
 * from the release page. initInfo must be called before the dialog is first shown, because
 * onCreate reads the stored info and wires both buttons to the stored listener. The dialog never
 * closes itself; the listener decides what each button does.
 */
package com.zalrezo.gundam.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.model.WeiBoContentInfo;

/**
 * 删除微博的dialog
 */
public class DeleteTwitterDialog extends Dialog {

	private WeiBoContentInfo info;
	private BtnListener btnListener;

	public DeleteTwitterDialog(Context context) {
		super(context, R.style.NoTitleDialog);
		this.context = context;
	}

	private Context context;

	// 标题
	private TextView dialogName;
	// 内容
	private TextView dialogContext;
	// 取消
	private TextView cancleBtn;
	// 确定
	private TextView okBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.delete_twitter_dialog);
		initView();
		initListener();
	}

	private void initView() {
		dialogName = (TextView) findViewById(R.id.dialog_name);
		dialogContext = (TextView) findViewById(R.id.dialog_context);
		cancleBtn = (TextView) findViewById(R.id.cancle_btn);
		okBtn = (TextView) findViewById(R.id.ok_btn);
		/** 判断当前是否为发布页还是脚本广场 **/
		if (info.isReleasePage()) {
			dialogName.setText(BaseApplication.getInstance().getString(R.string.delete_content));
			dialogContext.setText(info.getTwitterContent());
		} else {
			dialogName.setText(BaseApplication.getInstance().getString(R.string.delete_tool));
			dialogContext.setText(info.getScriptName());
		}
	}

	/**
	 * Stores the item and the callbacks. Both are used as soon as onCreate runs, so this call
	 * comes before show.
	 */
	public void initInfo(WeiBoContentInfo info, BtnListener btnListener) {
		this.info = info;
		this.btnListener = btnListener;
	}

	private void initListener() {
		cancleBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cancel button only forwards to the listener and leaves dismissing to the
				// caller.
				btnListener.setCancleListener();
			}
		});

		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				btnListener.setOkListener();
			}
		});

	}

	public interface BtnListener {

		public void setOkListener();

		public void setCancleListener();
	}
}
