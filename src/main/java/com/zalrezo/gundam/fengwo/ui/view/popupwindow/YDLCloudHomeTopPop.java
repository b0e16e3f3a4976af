/*
 * Builds a popup that hosts a YDLCloudOrderListView, fills the full screen width and 78% of the
 * current screen height, and has a half-transparent black backdrop and the cloud_home_top
 * animation style. The constructor stores the context and index, builds the content and then
 * attaches a dismiss listener whose callback is empty.
 */
package com.zalrezo.gundam.fengwo.ui.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.YDLCloudOrderListView;
import com.zalrezo.util.ScreenUtil;

public class YDLCloudHomeTopPop extends PopupWindow {

    private Context context;

    private int index;

    public YDLCloudHomeTopPop(Context mContetx, int index) {
        super(mContetx);
        this.context = mContetx;
        this.index = index;
        setPopContentView();
        this.setOnDismissListener(dismissListener);
    }

    private void setPopContentView() {
        try {
            YDLCloudOrderListView view = null;
            // The list view is given this popup as well as the context.
            view = new YDLCloudOrderListView(context, this);
            setContentView(view);
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // The height is derived from the current screen height, so a 2000 px tall screen gives
            // (int) (2000 * 0.78) = 1560 px.
            int height = (int) (ScreenUtil.getCurrentScreenHeight(BaseApplication.getInstance()) * 0.78);
            this.setHeight(height);
            this.setBackgroundDrawable(new ColorDrawable(0x7F000000));
            this.setTouchable(true);
            this.setOutsideTouchable(true);
            this.setAnimationStyle(R.style.cloud_home_top_anim_style);
            this.setFocusable(true);
            this.update();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {

        }
    };

}
