/*
 * Shows a looping loading animation that starts when the view is attached and stops when it is
 * detached. Only the constructor taking attributes sets the loading drawable, so views made by the
 * other constructors animate only if an AnimationDrawable is set on them.
 */
package com.zalrezo.gundam.fengwo.pxkj.ui.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zalrezo.gundam.R;

public class PXKJLoadingImageView extends ImageView {

    private AnimationDrawable mAnimationDrawable;

    public PXKJLoadingImageView(Context context) {
        super(context);
    }

    public PXKJLoadingImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.ani_fw_default_loading);
    }

    public PXKJLoadingImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The start is posted to a Handler on the calling thread's looper, so it runs after
        // attaching finishes; a drawable that is not an AnimationDrawable is left alone.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                Drawable drawable = getDrawable();
                if (drawable instanceof AnimationDrawable) {
                    mAnimationDrawable = (AnimationDrawable) getDrawable();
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
        // Stops the animation saved at attach time; if none was saved, only clearAnimation runs.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (mAnimationDrawable != null) {
                    mAnimationDrawable.stop();
                }
                clearAnimation();
            }
        });
    }
}
