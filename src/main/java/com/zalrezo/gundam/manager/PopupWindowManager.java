/*
 * Creates wait popups and remembers the most recent one so it can be closed later. getWaitPop only
 * builds the popup and leaves showing it to the caller, while getWaitPopForCenter also shows it
 * centred on the activity's decor view. dismiss closes the remembered popup if showing and forgets
 * it.
 */
package com.zalrezo.gundam.manager;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.PopupWindow;

import com.zalrezo.gundam.view.dialog.WaitPopView;

public class PopupWindowManager {
    private static PopupWindowManager manager;

    private PopupWindowManager() {

    }

    public static PopupWindowManager getInstance() {
        // Created on first call, with no locking.
        if (manager == null)
            manager = new PopupWindowManager();
        return manager;
    }

    private PopupWindow mPopupWindow;
    private PopupWindow mRootPop;

    /**
     * 获取等待loadingPop
     *
     * @param context 当前上下文
     * @param msg     提示语
     * @return
     */
    public PopupWindow getWaitPop(Context context, String msg, WaitPopView.IWaitPopCallBack mBack) {
        // Each call replaces the remembered popup, so dismiss only closes the latest one.
        mPopupWindow = new WaitPopView(context, msg, mBack);
        return mPopupWindow;
    }

    /**
     * 显示在屏幕中央
     *
     * @param context
     * @param msg
     * @param mBack
     * @return
     */
    public PopupWindow getWaitPopForCenter(Context context, String msg, WaitPopView.IWaitPopCallBack mBack) {
        mPopupWindow = new WaitPopView(context, msg, mBack);
        // The context must be an Activity, or this cast throws.
        Activity ac = (Activity) context;
        mPopupWindow.showAtLocation(ac.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        return mPopupWindow;
    }

    /**
     * 关闭mRootPop
     */
    public void dismissRootPop() {
        if (mRootPop != null && mRootPop.isShowing()) {
            mRootPop.dismiss();
        }
        mRootPop = null;
    }

    /**
     * 关闭mPopupWindow
     */
    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        mPopupWindow = null;
    }

}
