package com.zalrezo.gundam.vip.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.kaopu.core.basecontent.base.BaseActionbarActivity;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.presenter.MessageNoticePresenter;
import com.zalrezo.gundam.fengwo.ui.inf.IMessageNoticeView;
import com.zalrezo.gundam.view.ActionBarFactory;

/**
 * 消息内容页: 显示一条通知(extra "info", MessageNotificationInfo)的标题、时间和内容,
 * 带跳转配置的 APP 消息显示"立即查看"按钮
 */
public class MessageNoticeActivity extends BaseActionbarActivity implements IMessageNoticeView {

    private TextView mTitleTv;
    private TextView mTimeTv;
    private WebView mContentWv;
    private View mLookNowBtn;
    private MessageNoticePresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.l4b_activity_message_notice);
    }

    @Override
    public void initActionBar() {
        new ActionBarFactory().initActionbarForUnRight(this, getString(R.string.message), null);
    }

    @Override
    public void initView() {
        mTitleTv = (TextView) findViewById(R.id.l4b_msg_notice_title_tv);
        mTimeTv = (TextView) findViewById(R.id.l4b_msg_notice_time_tv);
        mContentWv = (WebView) findViewById(R.id.l4b_msg_notice_content_wv);
        mLookNowBtn = findViewById(R.id.l4b_msg_notice_look_now_btn);
    }

    @Override
    public void initListener() {
        mLookNowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.lookNow();
            }
        });
    }

    @Override
    public void initData() {
        mPresenter = new MessageNoticePresenter(this);
        mPresenter.initDataFromIntent(getIntent());
    }

    @Override
    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    @Override
    public void setTime(String time) {
        mTimeTv.setText(time);
    }

    @Override
    public void setWebViewLoadData(String content) {
        mContentWv.loadDataWithBaseURL(null, content == null ? "" : content, "text/html", "UTF-8", null);
    }

    @Override
    public void setLookNowBtn(boolean b) {
        mLookNowBtn.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
