package com.zalrezo.gundam.fengwo.pxkj.script.manager;

import android.content.Context;

import com.zalrezo.gundam.fengwo.pxkj.script.ui.view.ScriptFuncDialog;
import com.zalrezo.gundam.fengwo.pxkj.script.ui.view.inf.IFloat;

import java.util.Stack;

/**
 * 十智脚本 悬浮窗管理
 */
public class SZFloatViewManager {

    private Stack<IFloat> mStack = new Stack<>();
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
     * A null float is ignored. Any open function dialog is dismissed before the new float is
     * pushed and shown; earlier floats stay on the stack.
     */
    public void addFloatView(IFloat baseFloat) {
        if (baseFloat == null || mStack == null)
            return;
        closeFloatView();
        mStack.push(baseFloat);
        baseFloat.addFloat();
    }

    /**
     * 关闭浮动窗
     */
    public void closeFloatView() {
        ScriptFuncDialog.dismissDialog();
    }

    /**
     * 清空浮动窗
     */
    public void clearFloatView() {
        // Removes floats last-added first until the stack is empty.
        closeFloatView();
        while (!mStack.isEmpty()) {
            IFloat pop = mStack.pop();
            pop.removeFloat();
        }
    }

    /**
     * Dismisses and re-shows an open dialog so it is rebuilt for the new configuration.
     */
    public void onConfigurationChanged(Context context) {
        if (ScriptFuncDialog.isShow()) {
            ScriptFuncDialog.dismissDialog();
            ScriptFuncDialog.showDialog(context);
        }
    }

}
