package com.zalrezo.gundam.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 带水波纹点击效果的布局。松手后从按下的位置画一圈扩散的水波，水波画完再回调
 * OnRippleCompleteListener；普通的 OnClickListener 照常在松手时触发。
 */
public class RippleView extends RelativeLayout {

    /** 水波扩散时长 */
    private static final int RIPPLE_DURATION = 200;

    public interface OnRippleCompleteListener {
        void onComplete(RippleView rippleView);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRippleCompleteListener mCompleteListener;
    private ValueAnimator mAnimator;
    private float mTouchX;
    private float mTouchY;
    private float mRadius;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x33000000);
        setWillNotDraw(false);
        setClickable(true);
    }

    public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
        this.mCompleteListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled()) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mTouchX = event.getX();
                mTouchY = event.getY();
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                    && event.getX() >= 0 && event.getX() <= getWidth()
                    && event.getY() >= 0 && event.getY() <= getHeight()) {
                startRipple();
            }
        }
        return super.onTouchEvent(event);
    }

    private void startRipple() {
        if (mAnimator != null && mAnimator.isRunning()) {
            return;
        }
        // 扩散到能盖住整个控件的半径
        float maxX = Math.max(mTouchX, getWidth() - mTouchX);
        float maxY = Math.max(mTouchY, getHeight() - mTouchY);
        float maxRadius = (float) Math.sqrt(maxX * maxX + maxY * maxY);
        mAnimator = ValueAnimator.ofFloat(0f, maxRadius);
        mAnimator.setDuration(RIPPLE_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mRadius = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mRadius = 0;
                invalidate();
                if (mCompleteListener != null) {
                    mCompleteListener.onComplete(RippleView.this);
                }
            }
        });
        mAnimator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mRadius > 0) {
            canvas.drawCircle(mTouchX, mTouchY, mRadius, mPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            // 界面已经移除，水波不再回调
            mAnimator.removeAllListeners();
            mAnimator.cancel();
        }
    }
}
