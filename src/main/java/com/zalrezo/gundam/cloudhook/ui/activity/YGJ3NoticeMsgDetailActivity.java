/*
 * Shows one notice's page in a WebView. The notice arrives as a Parcelable intent extra under
 * "data" and is read in initDataBeforView. initData then loads its BulletinUrl if the notice is
 * present. Link clicks inside the page are intercepted. The back button and the back key both step
 * back through WebView history before closing the activity.
 */
package com.zalrezo.gundam.cloudhook.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.YGJ3NoticeInfo;
import com.zalrezo.gundam.fengwo.ui.widget.ObservableWebView;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;

import java.util.Map;

/**
 * 消息列表详情
 */
public class YGJ3NoticeMsgDetailActivity extends BaseLocalActionbarActivity implements View.OnClickListener
{

    private View backBtn;
    private TextView mTitleTV;
    private ObservableWebView mWebView;
    private YGJ3NoticeInfo mYGJ3NoticeInfo;
    private Map<String, String> hrefMap;

    public void initDataBeforView()
    {
        // This is null if the intent has no "data" extra, and initData checks for that before
        // loading.
        mYGJ3NoticeInfo = getIntent().getParcelableExtra("data");
    }

    @Override
    public void initActionBar()
    {

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ygj3_notice_msg_detail);
    }

    @Override
    public void initView()
    {
        this.backBtn = findViewById(R.id.btn_back);
        this.mTitleTV = (TextView) findViewById(R.id.texttitle);
        this.mWebView = (ObservableWebView) findViewById(R.id.noticeMsgWebView);
        this.mWebView.configure();
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setTextSize(WebSettings.TextSize.LARGEST);
        mWebView.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Returning true for every URL stops the WebView from following any link. Only a
                // "g:" link whose text contains "sl=1" does anything, and it closes the screen.
                if (url.startsWith("g:")){
                    if (url.contains(("sl=1"))){
                        try {
                            finish();
                        } catch (Exception e) {
                        }

                    }
                }
                return true;
            }
        });
    }

    @Override
    public void initData()
    {
        if (mYGJ3NoticeInfo != null)
        {
            mWebView.loadUrl(mYGJ3NoticeInfo.BulletinUrl);
        }

    }

    @Override
    public void initListener()
    {
        this.backBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_back:
                backEvent();
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key is consumed here so that it follows the history-first rule in backEvent
        // instead of closing the activity at once.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            backEvent();
            return true;
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void backEvent()
    {

        // mWebView is null only before initView has run, and in that case the activity simply
        // finishes.
        if (mWebView != null && mWebView.canGoBack())
        {
            mWebView.goBack();
        }
        else
        {
            finish();
        }
    }
}
