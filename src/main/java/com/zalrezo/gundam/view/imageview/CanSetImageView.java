package com.zalrezo.gundam.view.imageview;

import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;

import com.zalrezo.gundam.fengwo.ui.widget.RoundedImageView;

/**
 * 圆形头像，图片由外部设置（如 ImageLoader）。宽高不同时裁成以短边为直径的居中圆。
 */
public class CanSetImageView extends RoundedImageView {

    public CanSetImageView(Context context) {
        super(context);
    }

    public CanSetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CanSetImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void addClipShape(Path path, int w, int h) {
        path.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }
}
