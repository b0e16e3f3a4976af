/*
 * Shows a frame animation that starts once the view is attached and stops once it is detached.
 * Only the constructor taking attributes assigns the animated image. Each lifecycle callback posts
 * its work through a new Handler, so the drawable is read and started or stopped on a later pass
 * of the current thread's message queue, not inside the callback itself.
 */
package com.zalrezo.gundam.fengwo.pxkj.ui.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zalrezo.gundam.R;

public class PXKJLoadingSmallImageView extends ImageView {

    /**
     * Cached when attachment finds an AnimationDrawable so that detach can stop the same frames;
     * it stays null if the image was never an AnimationDrawable.
     */
    private AnimationDrawable mAnimationDrawable;

    public PXKJLoadingSmallImageView(Context context) {
        super(context);
    }

    public PXKJLoadingSmallImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.ani_fw_float_loading_content_img);
    }

    public PXKJLoadingSmallImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * clearAnimation cancels a view Animation only; the AnimationDrawable frames are stopped on
     * the detach path.
     */
    public void stopAnim() {
        this.clearAnimation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                Drawable drawable = PXKJLoadingSmallImageView.this.getDrawable();
                // instanceof is false for null, so a view with no image never starts anything.
                if (drawable instanceof AnimationDrawable) {
                    mAnimationDrawable = (AnimationDrawable) PXKJLoadingSmallImageView.this.getDrawable();
                    if (mAnimationDrawable != null) {
                        mAnimationDrawable.start();
                    }
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mAnimationDrawable != null) {
                    mAnimationDrawable.stop();
                }
                PXKJLoadingSmallImageView.this.clearAnimation();
            }
        });
    }
}
