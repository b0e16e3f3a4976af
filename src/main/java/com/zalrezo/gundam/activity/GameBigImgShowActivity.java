package com.zalrezo.gundam.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.bangcle.andjni.JniLib;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GameBigImgShowActivity extends Activity {
    private List<String> mImgList;
    /**
     * 显示的图片类型 1=旋转90度显示 2=原样显示
     */
    private int mImgType;

    /**
     * Loads every URL synchronously and blocks the calling thread until all images are done. A
     * type other than 1 or 2 returns an empty list. An exception stops the loop and returns only
     * the drawables built so far.
     */
    private List<Drawable> getImgResoult(int type) {
        List<Drawable> drawables = new ArrayList<Drawable>();
        try {
            if (type == 1) {
                for (String url : mImgList) {
                    // A failed load leaves bitmap null. getWidth then throws, and the catch ends
                    // the whole loop.
                    Bitmap bitmap = ImageLoader.getInstance().loadImageSync(url);
                    Matrix matrix = new Matrix();
                    matrix.postScale(1, 1); //长和宽放大缩小的比例
                    matrix.postRotate(90);
                    // A 90 degree turn swaps the dimensions, so an 800x480 image becomes 480x800.
                    // The 1,1 scale above leaves the size unchanged.
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    Drawable drawable = new BitmapDrawable(bitmap);
                    drawables.add(drawable);
                }
            } else if (type == 2) {
                for (String url : mImgList) {
                    Bitmap bitmap = ImageLoader.getInstance().loadImageSync(url);
                    Drawable drawable = new BitmapDrawable(bitmap);
                    drawables.add(drawable);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawables;

    }


    public void exit() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        JniLib.cV(this, savedInstanceState, 46);
    }

}
