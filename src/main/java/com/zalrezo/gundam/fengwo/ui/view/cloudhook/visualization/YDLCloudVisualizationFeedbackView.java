/*
 * Shows the cloud visualization feedback panel: it inflates its layout into itself, renders an
 * HTML tip string and points the embedded web view at a URL kept in shared preferences. The load
 * helper gets a callback that reruns the same URL load, so a retry takes the same path as the
 * first load. The close icon does not remove the view; it only posts a close event on the default
 * EventBus, and closing is left to its subscribers.
 */
package com.zalrezo.gundam.fengwo.ui.view.cloudhook.visualization;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.event.CloudHookEvent;
import com.zalrezo.gundam.fengwoscript.ui.local.FwScriptLocalLoadHelper;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.wight.webView.ui.DefualtWebView;

import de.greenrobot.event.EventBus;

/**
 * 云端可视化  反馈页面 view
 */
public class YDLCloudVisualizationFeedbackView extends RelativeLayout {

    /**
     * webView 加载文字脚本列表  {@link DefualtWebView}
     */
    private DefualtWebView mWebView;
    /**
     * 关闭 图标  {@link View}
     */
    private ImageView closeIv;
    /**
     * 提示文本框  {@link TextView}
     */
    private TextView tipsTv;
    private FwScriptLocalLoadHelper iLoadHelper;

    public YDLCloudVisualizationFeedbackView(Context context) {
        this(context, null);
    }

    public YDLCloudVisualizationFeedbackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YDLCloudVisualizationFeedbackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        // Must run after initView, because closeIv is only found once the layout has been
        // inflated.
        initListener();
    }

    private void initListener() {
        /**
         * 关闭 可视化反馈页面事件
         */
        closeIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new CloudHookEvent.CloudVisualizationFeedbackCloseEvent());
            }
        });
    }

    /**
     * 初始化 inflate XML
     */
    private void initView() {
        // Attaching to this (third argument true) makes the inflated children descendants of this
        // layout, so the findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_ydl_cloud_visualization_feedback_layout,
                this,
                true);

        /**
         * webView 加载文字脚本列表 初始化
         */
        mWebView = (DefualtWebView) findViewById(R.id.scriptWebView);
        closeIv = (ImageView) findViewById(R.id.iv_vycvfl_close);
        tipsTv = (TextView) findViewById(R.id.tv_vycvfl_tips);
        tipsTv.setText(Html.fromHtml(getContext().getString(R.string.notice_code_kaola)));

        // The helper is created before the first loadUrl call because every mWebView.init call
        // receives it.
        iLoadHelper = new FwScriptLocalLoadHelper(BaseApplication.getInstance(), mWebView,
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadUrl();
                    }
                });

        loadUrl();
    }

    private void loadUrl() {

        // The URL is read on every call, so a value saved after construction is used on the next
        // retry; if nothing is stored, an empty string is passed on.
        String urlString = SharepreferenceUtils.getSharedPreferencesToString("help_url_ydl_script_list", "");
        mWebView.init(urlString, "", iLoadHelper);
    }
}
