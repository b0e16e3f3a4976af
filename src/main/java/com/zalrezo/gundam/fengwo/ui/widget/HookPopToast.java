/*
 * Shows a first-run hint as a wrap-content popup with a transparent background. It is either
 * centered over the Activity's window or placed near an anchor view, and it closes when its
 * content is tapped. Both constructors call AddPopWindow, and its order matters: initBase inflates
 * the content view that initComponent searches, and initComponent finds the view that initListener
 * attaches to.
 */
package com.zalrezo.gundam.fengwo.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zalrezo.gundam.R;
import com.kaopu.core.utils.ScreenUtil;

public class HookPopToast extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private View mConentView;
    private LinearLayout toastLinear;
    private View.OnClickListener mOnClickListener;

    public HookPopToast(Context context) {
        mContext = context;
        AddPopWindow();
    }

    public HookPopToast(Context context, View.OnClickListener itemsOnClick) {
        mOnClickListener = itemsOnClick;
        mContext = context;
        AddPopWindow();
    }

    public void AddPopWindow() {
        initBase();
        initComponent();
        initListener();
    }

    /**
     * 初始化基本信息
     */
    private void initBase() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mConentView = inflater.inflate(R.layout.hook_first_run_toast, null);
        setContentView(mConentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable with a background set, so a touch outside or the back
        // key closes it; older Android versions only do this when a background drawable is
        // present.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // Fully transparent, so only the layout's own drawing shows.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
    }

    /**
     * 初始化界面控件
     */
    private void initComponent() {
        toastLinear = (LinearLayout) mConentView.findViewById(R.id.toastLinear);
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        toastLinear.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toastLinear:
                if (isShowing()) {
                    dismiss();
                }
                break;
        }
    }

    public void showPopup() {
        // The context must be an Activity, since it is cast for its window; a finishing Activity
        // is skipped so the popup is not added to a closing window.
        if (mContext != null && !((Activity) mContext).isFinishing()) {
            showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void showAsDropDown(View view) {
        // Not a real drop-down: the offsets are measured from the window's bottom-right corner.
        // With a 200px-wide anchor at density 2, x is 100 - 60 = 40px and y is the anchor height
        // plus 8px.
        super.showAtLocation(view, Gravity.BOTTOM | Gravity.RIGHT, view.getWidth() / 2 - ScreenUtil.dip2px(mContext, 30.0F),
                view.getHeight() + ScreenUtil.dip2px(mContext, 4.0F));
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
