/*
 * Hosts script views and, while attached, keeps a separate control panel window added through the
 * window manager of the VirtualCore context. Attach builds the panel and stores it in
 * mControlView. Detach removes it immediately and clears the field before the superclass detach
 * runs, so each added panel is paired with one removal.
 */
package com.zalrezo.gundam.fengwo.pxkj.ui.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.support.v4.view.GravityCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.zalrezo.gundam.fengwo.ui.view.cloudhook.visualization.YDLCloudVisualizationControlView1;
import com.lody.virtual.client.core.VirtualCore;

public class TouchCatchLayout extends RelativeLayout {
    private YDLCloudVisualizationControlView1 mControlView;
    /**
     * The orientation argument is not read, and the layout is built on the application context
     * rather than the one passed in.
     */
    public TouchCatchLayout(Context context, int orientation) {
        super(context.getApplicationContext());
    }

    public void addScriptView(View v, LayoutParams lp) {
        // A Z of zero keeps each added script view at base elevation within this layout.
        v.setZ(0f);
        addView(v, lp);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Every attach adds a control window to the window manager; detach removes it.
        YDLCloudVisualizationControlView1 yView = new YDLCloudVisualizationControlView1(VirtualCore.get().getContext(), false);
        WindowManager wm = (WindowManager) VirtualCore.get().getContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.gravity = Gravity.TOP | GravityCompat.START;
        // An application panel is a sub-window and borrows this layout's window token. That token
        // exists only once the layout is attached, which is why the panel is built here and not in
        // the constructor.
        params.token = getWindowToken();
        params.packageName = VirtualCore.get().getContext().getPackageName();

        params.flags = 1099170312;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        params.windowAnimations = 0;
        params.format = PixelFormat.TRANSLUCENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;

        wm.addView(yView, params);
        mControlView = yView;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The null check makes a detach with no stored panel do nothing.
        if (mControlView != null) {
            WindowManager wm = (WindowManager) VirtualCore.get().getContext().getSystemService(Context.WINDOW_SERVICE);
            // removeViewImmediate takes the panel out synchronously, while the host window and its
            // token still exist.
            wm.removeViewImmediate(mControlView);
            mControlView = null;
        }
        super.onDetachedFromWindow();
    }
}
