package com.zalrezo.gundam.fengwo.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.zalrezo.gundam.fengwo.ui.inf.PlayVedioInf;

/**
 * 引导视频：铺满的视频和右上角的"跳过"按钮，按钮上显示剩余秒数。
 * 播完（或播放出错）回调playVedioEnd，点跳过停止播放并回调skipPlayVedio。
 */
public class BaseVideoView extends FrameLayout {

    private VideoView mVideoView;
    private TextView mSkipTv;
    private PlayVedioInf mPlayVedioInf;
    private boolean isFinished;

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        mSkipTv = new TextView(context);
        mSkipTv.setTextColor(Color.WHITE);
        mSkipTv.setBackgroundColor(0x66000000);
        mSkipTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int padding = dp(8);
        mSkipTv.setPadding(padding, padding / 2, padding, padding / 2);
        mSkipTv.setText("跳过");
        LayoutParams skipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.RIGHT);
        skipParams.setMargins(0, dp(16), dp(16), 0);
        addView(mSkipTv, skipParams);
        mSkipTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mVideoView.stopPlayback();
                finish(false);
            }
        });
    }

    /**
     * 开始播放path（文件路径或android.resource地址），并开始计时显示剩余秒数
     */
    public void statTime(String path, PlayVedioInf playVedioInf) {
        this.mPlayVedioInf = playVedioInf;
        this.isFinished = false;
        mVideoView.setOnCompletionListener(mp -> finish(true));
        mVideoView.setOnErrorListener((mp, what, extra) -> {
            finish(true);
            return true;
        });
        mVideoView.setVideoURI(Uri.parse(path));
        mVideoView.start();
        post(mTick);
    }

    /**
     * 每秒刷新一次跳过按钮上的剩余秒数
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (isFinished) {
                return;
            }
            int duration = mVideoView.getDuration();
            if (duration > 0) {
                int left = (duration - mVideoView.getCurrentPosition() + 999) / 1000;
                mSkipTv.setText("跳过 " + Math.max(left, 0) + "s");
            }
            postDelayed(this, 1000);
        }
    };

    private void finish(boolean end) {
        if (isFinished) {
            return;
        }
        isFinished = true;
        removeCallbacks(mTick);
        if (mPlayVedioInf != null) {
            if (end) {
                mPlayVedioInf.playVedioEnd();
            } else {
                mPlayVedioInf.skipPlayVedio();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mTick);
        mVideoView.stopPlayback();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
