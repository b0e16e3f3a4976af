package com.zalrezo.gundam.view.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.zalrezo.gundam.model.UserInfo;
import com.zalrezo.gundam.utils.IntentUtil;

/**
 * 菱形用户头像；setInfo 后点击进入该用户的动态列表。
 */
public class RhombusHeadImageView extends ImageView {

    private final Path mClipPath = new Path();
    private UserInfo mInfo;

    public RhombusHeadImageView(Context context) {
        super(context);
    }

    public RhombusHeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RhombusHeadImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setInfo(UserInfo info) {
        this.mInfo = info;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.toTwitterListActivity(getContext(), mInfo);
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mClipPath.reset();
        mClipPath.moveTo(w / 2f, 0);
        mClipPath.lineTo(w, h / 2f);
        mClipPath.lineTo(w / 2f, h);
        mClipPath.lineTo(0, h / 2f);
        mClipPath.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
