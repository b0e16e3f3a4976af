package com.zalrezo.gundam.tools.sweepcode;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 二维码识别：在后台线程识别一帧预览（取扫描框对应的区域），结果回到主线程
 */
public class ZBarModel {

    private ExecutorService mExecutor;

    private QRCodeReader mReader;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 准备识别线程和解码器
     */
    public void create() {
        mExecutor = Executors.newSingleThreadExecutor();
        mReader = new QRCodeReader();
    }

    /**
     * 识别一帧；成功回调 zbarCallback，没有识别出二维码回调 error
     *
     * @param data   预览帧（NV21）
     * @param camera 预览所用相机
     * @param v      扫描框
     */
    public void execute(final byte[] data, Camera camera, View v, final IZbarCallback callback) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        final int[] rect = cropRect(v, width, height);
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String text = null;
                try {
                    PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
                            rect[0], rect[1], rect[2], rect[3], false);
                    Result result = mReader.decode(new BinaryBitmap(new HybridBinarizer(source)));
                    text = result.getText();
                } catch (Exception e) {
                    // 这一帧没有二维码
                } finally {
                    mReader.reset();
                }
                final String resultText = text;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (resultText != null) {
                            callback.zbarCallback(resultText);
                        } else {
                            callback.error();
                        }
                    }
                });
            }
        });
    }

    /**
     * 扫描框在预览帧中的区域 {left, top, width, height}。竖屏时预览帧旋转了90度：
     * 屏幕的纵向对应帧的横向。取不到扫描框时用整帧。
     */
    private int[] cropRect(View v, int previewWidth, int previewHeight) {
        View root = v == null ? null : v.getRootView();
        if (root == null || root.getWidth() == 0 || root.getHeight() == 0 || v.getWidth() == 0) {
            return new int[]{0, 0, previewWidth, previewHeight};
        }
        int[] location = new int[2];
        v.getLocationInWindow(location);
        float screenWidth = root.getWidth();
        float screenHeight = root.getHeight();
        int left, top, width, height;
        if (screenHeight > screenWidth) {
            left = (int) (location[1] * previewWidth / screenHeight);
            top = (int) ((screenWidth - location[0] - v.getWidth()) * previewHeight / screenWidth);
            width = (int) (v.getHeight() * previewWidth / screenHeight);
            height = (int) (v.getWidth() * previewHeight / screenWidth);
        } else {
            left = (int) (location[0] * previewWidth / screenWidth);
            top = (int) (location[1] * previewHeight / screenHeight);
            width = (int) (v.getWidth() * previewWidth / screenWidth);
            height = (int) (v.getHeight() * previewHeight / screenHeight);
        }
        left = Math.max(0, Math.min(left, previewWidth - 1));
        top = Math.max(0, Math.min(top, previewHeight - 1));
        width = Math.max(1, Math.min(width, previewWidth - left));
        height = Math.max(1, Math.min(height, previewHeight - top));
        return new int[]{left, top, width, height};
    }

    /**
     * 识别结果回调（主线程）
     */
    public interface IZbarCallback {

        void zbarCallback(String result);

        void error();
    }
}
