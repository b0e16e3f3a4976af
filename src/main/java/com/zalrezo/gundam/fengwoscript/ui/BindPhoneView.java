/*
 * Form for binding a phone number with an SMS code, shown inside a floating panel. Clicks on the
 * two buttons read the text fields and pass them to BindPhonePresenter. The presenter then calls
 * back through IBindPhoneView to toggle loading spinners and the resend countdown. initView must
 * run before initData and initListener, because both use the views and helpers it creates.
 */
package com.zalrezo.gundam.fengwoscript.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwoscript.presenter.BindPhonePresenter;
import com.zalrezo.gundam.fengwoscript.ui.help.LoadingBtnHelp;
import com.zalrezo.gundam.fengwoscript.ui.help.ScriptTopRaqViewHelp;
import com.zalrezo.gundam.fengwoscript.ui.inf.IBindPhoneView;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.wight.base.ui.BaseView;

public class BindPhoneView extends BaseView implements View.OnClickListener, IBindPhoneView {

    private TextView mSubmitTv;
    private LinearLayout mMsgSubmitLy;
    private TextView mMsgSubmitTv;
    private LinearLayout mMsgTimeLy;
    private TextView mMsgTimeTv;
    private EditText mPhoneEt;
    private EditText mMsgEt;
    private ScriptTopRaqViewHelp mTopHelp;
    private LoadingBtnHelp mLoadBtnHelp;
    private ImageView mLoadMsgIv;
    private BindPhonePresenter mp;

    public BindPhoneView(Context context) {
        super(context);
    }

    public BindPhoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflates into this view itself, so the lookups below search the just-inflated layout.
     */
    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.float_bind_phone, this);
        mSubmitTv = (TextView) findViewById(R.id.submit_tv);
        mMsgSubmitLy = (LinearLayout) findViewById(R.id.submit_msg_ly);
        mMsgSubmitTv = (TextView) findViewById(R.id.submit_msg_tv);
        mMsgTimeLy = (LinearLayout) findViewById(R.id.submit_msg_time_ly);
        mMsgTimeTv = (TextView) findViewById(R.id.submit_msg_time_tv);
        mPhoneEt = (EditText) findViewById(R.id.phone_et);
        mMsgEt = (EditText) findViewById(R.id.msg_et);
        mLoadMsgIv = (ImageView) findViewById(R.id.loading_iv);
        // Both helpers wrap sub-layouts and drive them: the top bar shows the title, the loading
        // helper swaps the submit button for a spinner.
        mTopHelp = new ScriptTopRaqViewHelp(findViewById(R.id.script_top_view));
        mLoadBtnHelp = new LoadingBtnHelp(findViewById(R.id.submit_loading_ly));
    }

    @Override
    public void initData() {
        // The presenter receives this view and reports back through the show/hide methods below.
        mp = new BindPhonePresenter(this);
        mTopHelp.setData(BaseApplication.getInstance().getString(R.string.pop_newcard));
    }

    @Override
    public void initListener() {
        mSubmitTv.setOnClickListener(this);
        mMsgSubmitTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Read once for both buttons, since either request needs the phone number.
        String phone = mPhoneEt.getText().toString();
        // Buttons are told apart by id; a click from any other view does nothing.
        if (v.getId() == mSubmitTv.getId()) {
            String msg = mMsgEt.getText().toString();
            mp.submit(phone, msg);
        } else if (v.getId() == mMsgSubmitTv.getId()) {
            // Requests an SMS code using only the phone number; the code field is not read here.
            mp.submitMsg(phone);
        }
    }

    /**
     * Restores the resend button relabelled as "get again", and clears both its spinner and the
     * countdown.
     */
    @Override
    public void showSubmit() {
        mMsgSubmitLy.setVisibility(VISIBLE);
        mMsgSubmitTv.setText(getContext().getString(R.string.pop_code_get_again));
        hideMsgLoading();
        mMsgTimeLy.setVisibility(GONE);
    }

    /**
     * Swaps the resend button for the countdown area so a new code cannot be requested while it
     * runs.
     */
    @Override
    public void showSubmitTime() {
        mMsgTimeLy.setVisibility(VISIBLE);
        mMsgSubmitLy.setVisibility(GONE);
    }

    /**
     * Writes the remaining count as plain digits, e.g. 59 becomes "59".
     */
    @Override
    public void showTime(int time) {
        mMsgTimeTv.setText(String.valueOf(time));
    }

    /**
     * Hides the submit button while the request is pending; hideLoading reverses both changes.
     */
    @Override
    public void showLoading() {
        mLoadBtnHelp.show();
        mSubmitTv.setVisibility(GONE);
    }

    @Override
    public void hideLoading() {
        mLoadBtnHelp.hide();
        mSubmitTv.setVisibility(VISIBLE);
    }

    /**
     * Hides the resend button and plays the loading GIF in its place until hideMsgLoading or
     * showSubmit runs.
     */
    @Override
    public void showMsgLoading() {
        mLoadMsgIv.setVisibility(VISIBLE);
        mMsgSubmitTv.setVisibility(GONE);
        GlideManager.glideForLocalGif(getContext(), mLoadMsgIv, R.drawable.pop_loading_for_btn);
    }

    @Override
    public void hideMsgLoading() {
        mLoadMsgIv.setVisibility(GONE);
        mMsgSubmitTv.setVisibility(VISIBLE);
    }

}
