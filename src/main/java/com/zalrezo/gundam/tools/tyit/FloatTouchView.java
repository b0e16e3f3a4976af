package com.zalrezo.gundam.tools.tyit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 跳一跳辅助线：盖在小程序页面上的透明层。
 * 先点棋子、再点目标，两点之间画线并显示距离（像素）；之后的按压交给游戏（清除辅助线）。
 */
public class FloatTouchView extends View {

    private final Activity mActivity;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * 已标记的点数：0 无，1 起点，2 起点和终点
     */
    private int mPointCount;

    private float mStartX, mStartY, mEndX, mEndY;

    public FloatTouchView(Context context, Activity activity) {
        super(context);
        mActivity = activity;
        float density = context.getResources().getDisplayMetrics().density;
        mLinePaint.setColor(Color.RED);
        mLinePaint.setStrokeWidth(2 * density);
        mTextPaint.setColor(Color.RED);
        mTextPaint.setTextSize(16 * density);
    }

    /**
     * 加到页面最上层
     */
    public void addFloat() {
        ViewGroup decorView = (ViewGroup) mActivity.getWindow().getDecorView();
        decorView.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void removeFloat() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (mPointCount == 2) {
            // 辅助线已显示：清除，这次按压交给游戏
            mPointCount = 0;
            invalidate();
            return false;
        }
        if (mPointCount == 0) {
            mStartX = event.getX();
            mStartY = event.getY();
        } else {
            mEndX = event.getX();
            mEndY = event.getY();
        }
        mPointCount++;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPointCount == 0) {
            return;
        }
        float radius = mLinePaint.getStrokeWidth() * 3;
        canvas.drawCircle(mStartX, mStartY, radius, mLinePaint);
        if (mPointCount == 2) {
            canvas.drawCircle(mEndX, mEndY, radius, mLinePaint);
            canvas.drawLine(mStartX, mStartY, mEndX, mEndY, mLinePaint);
            int distance = (int) Math.hypot(mEndX - mStartX, mEndY - mStartY);
            canvas.drawText(String.valueOf(distance), (mStartX + mEndX) / 2, (mStartY + mEndY) / 2, mTextPaint);
        }
    }
}
