package com.zalrezo.gundam.fengwoscript.model.manager;

import android.content.Context;

import com.zalrezo.gundam.fengwoscript.ui.ScriptFuncDialog;
import com.zalrezo.gundam.fengwoscript.ui.inf.IFloat;

import java.util.Stack;

/**
 * 脚本悬浮窗管理: 按添加顺序保存当前显示的悬浮窗
 */
public class SZFloatViewManager {

    private final Stack<IFloat> mStack = new Stack<IFloat>();

    private static SZFloatViewManager floatViewManager;

    public static SZFloatViewManager getInstance() {
        if (floatViewManager == null) {
            synchronized (SZFloatViewManager.class) {
                if (floatViewManager == null) {
                    floatViewManager = new SZFloatViewManager();
                }
            }
        }
        return floatViewManager;
    }

    private SZFloatViewManager() {
    }

    /**
     * 显示一个悬浮窗; 先关掉打开着的脚本功能框, 之前的悬浮窗保留
     */
    public void addFloatView(IFloat baseFloat) {
        if (baseFloat == null) {
            return;
        }
        closeFloatView();
        mStack.push(baseFloat);
        baseFloat.addFloat();
    }

    /**
     * 关闭脚本功能框
     */
    public void closeFloatView() {
        ScriptFuncDialog.dismissDialog();
    }

    /**
     * 关闭脚本功能框并移除全部悬浮窗(后加的先移除)
     */
    public void clearFloatView() {
        closeFloatView();
        while (!mStack.isEmpty()) {
            mStack.pop().removeFloat();
        }
    }

    /**
     * 屏幕方向变化: 打开着的脚本功能框按新方向重建
     */
    public void onConfigurationChanged(Context context) {
        if (ScriptFuncDialog.isShow()) {
            ScriptFuncDialog.dismissDialog();
            ScriptFuncDialog.showDialog(context);
        }
    }
}
