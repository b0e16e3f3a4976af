package com.zalrezo.gundam.fengwo.pxkj.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.fengwo.pxkj.script.ui.view.inf.IFloat;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 答题助手悬浮窗：贴在屏幕底部，显示当前题目的搜索结果。高度由题目所在位置决定（题目以下的部分）。
 */
public class FloatGrapTopicView extends LinearLayout implements IFloat {

    private static final String SEARCH_URL = "http://search.example/s?wd=";

    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mParams;
    private FloatGrapTopicWebView mWebView;
    private boolean isAdded;

    public FloatGrapTopicView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        TextView title = new TextView(context);
        title.setText("答题助手");
        title.setTextColor(Color.WHITE);
        title.setBackgroundColor(Color.parseColor("#0079ff"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        title.setPadding(padding * 2, padding, padding * 2, padding);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mWebView = new FloatGrapTopicWebView(context);
        WebViewHelper.defaultWebSetting(mWebView);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.addViewInto(this);

        mParams = new WindowManager.LayoutParams();
        mParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        mParams.format = PixelFormat.RGBA_8888;
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        mParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mParams.height = getResources().getDisplayMetrics().heightPixels / 3;
    }

    @Override
    public void addFloat() {
        if (!isAdded) {
            mWindowManager.addView(this, mParams);
            isAdded = true;
        }
    }

    @Override
    public void removeFloat() {
        if (isAdded) {
            mWindowManager.removeView(this);
            isAdded = false;
        }
        mWebView.destroy();
    }

    /**
     * 悬浮窗高度（px）
     */
    public void updateHeight(int height) {
        mParams.height = height;
        if (isAdded) {
            mWindowManager.updateViewLayout(this, mParams);
        }
    }

    /**
     * 搜索题目
     */
    public void searchAnswer(String question) {
        try {
            mWebView.loadUrl(SEARCH_URL + URLEncoder.encode(question.trim(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
