package com.zalrezo.gundam.fengwoscript.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.kaopu.download.kernel.BaseDownloadInfo;
import com.zalrezo.gundam.fengwoscript.ui.inf.IScriptAdView;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.fengwoscript.model.manager.HeartAndPermManager;
import com.zalrezo.gundam.vip.bean.VipAdResultInfo;

import java.util.List;

/**
 * 脚本详情页的广告条: 显示一条广告图片, 点图片执行广告命令(收起悬浮框后打开目标), 右上角可关闭。
 * 也可以在条内显示网页, 或显示一个下载任务的进度。
 */
public class ScriptAdView extends FrameLayout implements IScriptAdView {

    private ImageView mImageIv;
    private ImageView mCloseIv;
    private TextView mDownTv;
    private WebView mWebView;

    private VipAdResultInfo.AdInfoEntity mInfo;

    public ScriptAdView(Context context) {
        super(context);
        init(context);
    }

    public ScriptAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mImageIv = new ImageView(context);
        mImageIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImageIv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDownTv = new TextView(context);
        mDownTv.setGravity(Gravity.CENTER);
        mDownTv.setVisibility(GONE);
        addView(mDownTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mCloseIv = new ImageView(context);
        mCloseIv.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        addView(mCloseIv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        mImageIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInfo != null) {
                    AdBaseInfo item = new AdBaseInfo();
                    item.Title = mInfo.Title;
                    item.Command = mInfo.Command;
                    item.CommandArgs = mInfo.CommandArgs;
                    new AdOnClick().popToNewAd(getContext(), item, 3);
                }
            }
        });
        mCloseIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        });
        setVisibility(GONE);
    }

    /**
     * 显示一条广告, null 时隐藏
     */
    @Override
    public void setInfo(VipAdResultInfo.AdInfoEntity info) {
        mInfo = info;
        if (info == null) {
            closeAd();
            return;
        }
        removeWebView();
        mDownTv.setVisibility(GONE);
        mImageIv.setVisibility(VISIBLE);
        GlideManager.glide(getContext(), mImageIv, info.ImgUrl);
        setVisibility(VISIBLE);
    }

    /**
     * 显示下载进度(百分比)
     */
    @Override
    public void showDown(BaseDownloadInfo info) {
        if (info == null) {
            mDownTv.setVisibility(GONE);
            return;
        }
        long total = info.getfSize();
        int percent = total <= 0 ? 0 : (int) (info.getdSize() * 100 / total);
        mDownTv.setText(percent + "%");
        mDownTv.setVisibility(VISIBLE);
    }

    @Override
    public Context myContext() {
        return getContext();
    }

    @Override
    public void closeAd() {
        removeWebView();
        setVisibility(GONE);
    }

    /**
     * 在广告条内显示网页
     */
    @Override
    public void showInside(String url) {
        removeWebView();
        mWebView = new WebView(getContext());
        mWebView.getSettings().setJavaScriptEnabled(true);
        addView(mWebView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mImageIv.setVisibility(GONE);
        mWebView.loadUrl(url);
        setVisibility(VISIBLE);
    }

    /**
     * 换成运行权限结果里第 pos 条广告
     */
    @Override
    public void updateAd(int pos) {
        VipAdResultInfo result = HeartAndPermManager.getInstance().getVipAdResultInfo();
        List<VipAdResultInfo.AdInfoEntity> ads = result == null ? null : result.AdInfo;
        if (ads == null || pos < 0 || pos >= ads.size()) {
            closeAd();
        } else {
            setInfo(ads.get(pos));
        }
    }

    private void removeWebView() {
        if (mWebView != null) {
            removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
    }
}
