/*
 * Shows a full-screen, non-cancellable spinner while an order is being released, and gives up
 * after a fixed time. initData starts an endless rotation on the loading image and a countdown
 * that, if it runs out, toasts a timeout message and dismisses. Dismissing cancels the countdown
 * and detaching stops the animation. One static instance is kept and cleared by dismissDialog.
 */
package com.zalrezo.gundam.fengwo.ui.view.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.ui.dialog.CommonDialog;
import com.zalrezo.util.ToastUtil;

/**
 * 订单释放中弹框
 */

public class OrderStoppingDialog extends CommonDialog {


    /**
     * Shared instance; showDialog reuses it while it is set.
     */
    private static OrderStoppingDialog dialog;
    private ImageView loading_iv;

    /**
     * Timeout timer started in initData and cancelled in dismiss.
     */
    private CountDownTimer countDownTimer;

    public OrderStoppingDialog(Context context) {
        super(context, R.style.Dialog_Fullscreen);
    }

    /**
     * 显示弹框
     *
     * @param context
     */
    public static void showDialog(Context context) {

        if (dialog == null) {
            dialog = new OrderStoppingDialog(context);
        }
        dialog.show();
    }

    @Override
    public void initView() {
        this.setContentView(R.layout.cloud_home_layout_order_stop);
        loading_iv = (ImageView) this.findViewById(R.id.loading_iv);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void initData() {
        // Turns the image a full 360 degrees about its centre every 1500 ms, repeating until
        // cleared.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        rotateAnimation.setDuration(1500);//设置动画持续周期
        rotateAnimation.setRepeatCount(Animation.INFINITE);//设置重复次数
        rotateAnimation.setFillAfter(true);//动画执行完后是否停留在执行完的状态
        rotateAnimation.setStartOffset(10);//执行前的等待时间
        if (loading_iv != null) {
            loading_iv.setAnimation(rotateAnimation);
        }
        // 20 * 1000 = 20000 ms total with 1000 ms ticks; onTick does nothing, so only the finish
        // matters: after 20 seconds without a dismissal the timeout toast appears and the dialog
        // closes.
        countDownTimer = new CountDownTimer(20 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                ToastUtil.showToast(BaseApplication.getInstance(), "连接超时，请重试");
                dismissDialog();
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the endless rotation when the window goes away.
        if (loading_iv != null) {
            loading_iv.clearAnimation();
        }
    }

    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void dismiss() {
        super.dismiss();
        // Cancelling keeps a normal dismissal from being followed by a stray timeout toast.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void initListener() {

    }

}
