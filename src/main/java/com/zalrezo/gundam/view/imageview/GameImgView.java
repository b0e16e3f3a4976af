package com.zalrezo.gundam.view.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 游戏截图/视频封面。类型为视频(1)时在中间画一个播放按钮。
 */
public class GameImgView extends ImageView {

    /** 视频封面 */
    public static final int TYPE_VIDEO = 1;
    /** 截图 */
    public static final int TYPE_IMG = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPlayPath = new Path();
    private int mType = TYPE_IMG;

    public GameImgView(Context context) {
        super(context);
    }

    public GameImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameImgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setType(int type) {
        this.mType = type;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mType != TYPE_VIDEO) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(getWidth(), getHeight()) / 8f;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x80000000);
        canvas.drawCircle(cx, cy, r, mPaint);
        mPlayPath.reset();
        mPlayPath.moveTo(cx - r * 0.35f, cy - r * 0.5f);
        mPlayPath.lineTo(cx + r * 0.55f, cy);
        mPlayPath.lineTo(cx - r * 0.35f, cy + r * 0.5f);
        mPlayPath.close();
        mPaint.setColor(0xffffffff);
        canvas.drawPath(mPlayPath, mPaint);
    }
}
