package com.zalrezo.gundam.tools.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * 图片加载统一入口（Glide 3）
 */
public class GlideManager {

    /**
     * 加载网络图片
     */
    public static void glide(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 加载网络图片，加载中和失败时显示默认图；defaultRes 为 0 时不设默认图
     */
    public static void glide(Context context, ImageView imageView, String url, int defaultRes) {
        if (defaultRes == 0) {
            glide(context, imageView, url);
            return;
        }
        Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes).into(imageView);
    }

    /**
     * 加载本地资源图片
     */
    public static void glide(Context context, ImageView imageView, int resId, int defaultRes) {
        Glide.with(context).load(resId).placeholder(defaultRes).error(defaultRes).into(imageView);
    }

    /**
     * 按指定宽高加载网络图片
     */
    public static void glide(Context context, ImageView imageView, String url, int width, int height, int defaultRes) {
        Glide.with(context).load(url).override(width, height).placeholder(defaultRes).error(defaultRes).into(imageView);
    }

    /**
     * 加载圆角图片，radius 为像素
     */
    public static void glideCorners(Context context, ImageView imageView, String url, int radius, int defaultRes) {
        Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes)
                .transform(new CenterCrop(context), new CornersTransformation(context, radius)).into(imageView);
    }

    /**
     * 播放本地GIF资源（加载动画）
     */
    public static void glideForLocalGif(Context context, ImageView imageView, int resId) {
        Glide.with(context).load(resId).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
    }

    /**
     * 按GIF加载网络图片
     */
    public static void glideIsGif(Context context, ImageView imageView, String url, int defaultRes) {
        Glide.with(context).load(url).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(defaultRes).error(defaultRes).into(imageView);
    }

    /**
     * 加载网络图片并旋转 degrees 度（横图竖放）
     */
    public static void glideRotate(Context context, ImageView imageView, String url, float degrees, int defaultRes) {
        Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes)
                .transform(new RotateTransformation(context, degrees)).into(imageView);
    }

    /**
     * 圆角
     */
    private static class CornersTransformation extends BitmapTransformation {
        private final float radius;

        CornersTransformation(Context context, int radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            return "GlideManager.Corners" + radius;
        }
    }

    /**
     * 旋转
     */
    private static class RotateTransformation extends BitmapTransformation {
        private final float degrees;

        RotateTransformation(Context context, float degrees) {
            super(context);
            this.degrees = degrees;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
        }

        @Override
        public String getId() {
            return "GlideManager.Rotate" + degrees;
        }
    }
}
