package com.zalrezo.gundam.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 下载/更新用的横向进度条，在进度条中间显示百分比。
 */
public class UpdateProgress extends ProgressBar {

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mTextBounds = new Rect();

    public UpdateProgress(Context context) {
        this(context, null);
    }

    public UpdateProgress(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public UpdateProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(false);
        setMax(100);
        mTextPaint.setColor(0xffffffff);
        mTextPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = getProgress() * 100 / Math.max(1, getMax()) + "%";
        mTextPaint.getTextBounds(text, 0, text.length(), mTextBounds);
        float x = (getWidth() - mTextBounds.width()) / 2f;
        float y = (getHeight() + mTextBounds.height()) / 2f;
        canvas.drawText(text, x, y, mTextPaint);
    }
}
