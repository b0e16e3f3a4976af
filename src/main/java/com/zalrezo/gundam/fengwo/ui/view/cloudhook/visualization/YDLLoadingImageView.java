/*
 * An ImageView that plays a loading animation only while attached to a window. The animation
 * resource is loaded again on every attach and cleared on detach, so it does not keep running once
 * the view leaves the screen.
 */
package com.zalrezo.gundam.fengwo.ui.view.cloudhook.visualization;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.zalrezo.gundam.R;

public class YDLLoadingImageView extends ImageView {

    private Animation circle_anim;

    public YDLLoadingImageView(Context context) {
        super(context);
    }


    public YDLLoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YDLLoadingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Loaded again on every attach, so a view that is detached and reattached starts with a
        // fresh animation object.
        circle_anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_visualization_loading);

        LinearInterpolator interpolator = new LinearInterpolator(); //设置匀速旋转
        circle_anim.setInterpolator(interpolator);
        if (circle_anim != null) {
            this.startAnimation(circle_anim);  //开始动画

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the running animation when the view leaves the window.
        clearAnimation();
    }
}
