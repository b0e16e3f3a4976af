/*
 * Shows a first-run guide as a titleless dialog, centered and as wide as the screen, which the
 * close image dismisses.
 */
package com.zalrezo.gundam.fengwo.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.wight.base.ui.dialog.floatview.BaseDialog;
import com.zalrezo.util.ScreenUtil;

public class HookPopGuide extends BaseDialog implements View.OnClickListener {
    private ImageView closeBtn;

    public HookPopGuide(Context context) {
        super(context, R.style.NoTitleDialog);
    }

    @Override
    public void initView() {
        setContentView(R.layout.hook_first_run_guide);
        closeBtn = (ImageView) findViewById(R.id.closePop);
        closeBtn.setOnClickListener(this);
    }

    @Override
    public void init() {
    }

    @Override
    public void initDataBeforView() {
        // Changes to lp only take effect once setAttributes pushes them back to the window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);
        // Width comes from ScreenUtil's current screen width, and subtracting 26dp from y lifts
        // the dialog that far above the exact center.
        lp.width = ScreenUtil.getCurrentScreenWidth1(getContext());
        lp.y -= ScreenUtil.dip2px(getContext(), 26.0F);
        getWindow().setAttributes(lp);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closePop:
                // The isShowing check skips dismissing a dialog that is already closed.
                if (isShowing()) {
                    dismiss();
                }
                break;
            default:
                break;
        }
    }
}
