package com.zalrezo.gundam.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;

/**
 * 图片处理
 */
public class ImageUtil {

	private static ImageUtil instance;

	public static synchronized ImageUtil getInstance() {
		if (instance == null) {
			instance = new ImageUtil();
		}
		return instance;
	}

	private ImageUtil() {
	}

	/**
	 * 在文字后面加一个图标，图标高度与文字一致；tag 为图标占位的文字
	 */
	public void addSpannable(Context context, TextView textView, int resId, String tag) {
		Drawable drawable = context.getResources().getDrawable(resId);
		int height = (int) textView.getTextSize();
		int width = drawable.getIntrinsicHeight() > 0
				? drawable.getIntrinsicWidth() * height / drawable.getIntrinsicHeight() : height;
		drawable.setBounds(0, 0, width, height);
		SpannableString spannable = new SpannableString(tag);
		spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.append(spannable);
	}

	/**
	 * 从中间截取正方形并缩放到 edgeLength
	 */
	public Bitmap centerSquareScaleBitmap(Bitmap bitmap, int edgeLength) {
		if (bitmap == null || edgeLength <= 0) {
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int shorter = Math.min(width, height);
		if (shorter <= 0) {
			return bitmap;
		}
		int scaledWidth = edgeLength * width / shorter;
		int scaledHeight = edgeLength * height / shorter;
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(scaledWidth, edgeLength), Math.max(scaledHeight, edgeLength), true);
		int x = (scaled.getWidth() - edgeLength) / 2;
		int y = (scaled.getHeight() - edgeLength) / 2;
		return Bitmap.createBitmap(scaled, x, y, edgeLength, edgeLength);
	}

	/**
	 * 按屏幕大小采样读取本地图片
	 */
	public Bitmap getSmallBitmap(String filePath, Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		int sample = 1;
		while (options.outWidth / (sample * 2) >= dm.widthPixels || options.outHeight / (sample * 2) >= dm.heightPixels) {
			sample *= 2;
		}
		options.inSampleSize = sample;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filePath, options);
	}

	/**
	 * 压缩成 WebP 后转成 Base64 字符串，用于上传
	 */
	public String convertIconToStringForWebP(Bitmap bitmap) {
		if (bitmap == null) {
			return "";
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.WEBP, 80, out);
		return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
	}
}
