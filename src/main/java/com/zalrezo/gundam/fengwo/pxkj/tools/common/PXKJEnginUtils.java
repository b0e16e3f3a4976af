package com.zalrezo.gundam.fengwo.pxkj.tools.common;

import android.app.Instrumentation;

/**
 * 脚本引擎对当前游戏界面的操作：模拟按键、输入文字。
 * 在游戏所在进程里执行，通过Instrumentation把事件送到本进程当前有焦点的窗口；
 * Instrumentation的同步方法不能在主线程调用，所以放到子线程里执行。
 */
public class PXKJEnginUtils {

    /**
     * 按下并抬起一个按键（KeyEvent的键值），键值小于0时不处理
     */
    public static void performScriptCmd(final int keyCode) {
        if (keyCode < 0) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    new Instrumentation().sendKeyDownUpSync(keyCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 在当前输入框里输入一段文字，空文字不处理
     */
    public static void performScriptCmd(final String text) {
        if (text == null || text.length() == 0) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    new Instrumentation().sendStringSync(text);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
