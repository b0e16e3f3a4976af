/*
 * An ImageView that loads and plays the sweep_code_start animation each time it is attached to a
 * window and clears it on detach, so the animation runs only while the view is attached.
 */
package com.zalrezo.gundam.fengwo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.zalrezo.gundam.R;

public class SweepCodeView extends ImageView {
    /**
     * 线
     */
    private Animation animation;
    public SweepCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnima();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnima();
    }

    /**
     * 开始动画
     */
    private void startAnima() {
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.sweep_code_start);
        // Keeps the view on the animation's final frame after it ends instead of snapping back to
        // its start.
        animation.setFillAfter(true);
        this.startAnimation(animation);
    }

    /**
     * 停止动画
     */
    public void stopAnima() {
        if (this.getAnimation() != null) {
            this.clearAnimation();
        }
    }

}
