/*
 * Shows a full-screen, transparent popup holding a three-column grid of filter labels taken from a
 * string array, and keeps at most one instance in a static field. show creates the popup only when
 * none exists, refreshes the adapter and places the popup below the anchor. Picking a label stores
 * its position in shared preferences under choose_filter_position and then dismisses. Every
 * dismissal goes through dismissPopup, which clears the static field, so the next show builds a
 * new popup with the listener passed to that call.
 */
package com.zalrezo.gundam.fengwo.appmarket.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.appmarket.adapter.ChooseFilterAdapter;
import com.zalrezo.gundam.fengwo.appmarket.view.ListPageView;
import com.zalrezo.gundam.inf.OnRecyclerViewItemClickListener;
import com.zalrezo.gundam.utils.SharepreferenceUtils;

import java.util.Arrays;

public class ChooseFilterPopupView extends PopupWindow implements View.OnClickListener {

    private LinearLayout filterLL;
    private ListPageView listPageView;

    private ChooseFilterAdapter mChooseFilterAdapter;

    /**
     * Single shared instance, reset to null by each dismiss.
     */
    private static ChooseFilterPopupView popupView;

    private ChooseFilterPopupView(Context context, OnDismissListener onDismissListener) {
        super(context);
        initView(context);
        setOnDismissListener(onDismissListener);
    }

    private void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_choose_fileter, null);
        listPageView = (ListPageView) contentView.findViewById(R.id.listPageView);
        filterLL = (LinearLayout) contentView.findViewById(R.id.filterLL);
        filterLL.setOnClickListener(this);

        listPageView.setGridLayoutManager(3);

        // The three-argument callback saves the clicked position, so ItemChooseFilterViewHolder
        // can mark that label checked the next time the list binds. The two-argument form does
        // nothing here.
        mChooseFilterAdapter = new ChooseFilterAdapter(context, new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, String s, int position) {
                //数据存起来
                SharepreferenceUtils.setSharePreferencesToInt("choose_filter_position", position);
                dismiss();
            }

            @Override
            public void onItemClick(View v, String s) {

            }
        });

        String[] stringArray = context.getResources().getStringArray(R.array.array_choose_filters);
        mChooseFilterAdapter.addData(Arrays.asList(stringArray));
        listPageView.setAdapter(mChooseFilterAdapter);


        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        //点击外部区域可关闭
        setOutsideTouchable(true);
        //设置透明背景
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        //刷新状态
        update();
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();

        if (vId == R.id.filterLL) {
            //什么都不用处理.只要点击了以后popupwindow消失就行了
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // super.dismiss runs first, so the window no longer reports showing. dismissPopup then
        // skips its own dismiss call and only clears the static instance, which keeps this
        // override from calling itself again.
        super.dismiss();
        dismissPopup();
    }

    public static void show(View anchor, OnDismissListener onDismissListener) {
        Context context = anchor.getContext();
        // A call made while the popup is showing returns without doing anything, and the listener
        // from that call is dropped.
        if (popupView == null || !popupView.isShowing()) {
            if (popupView == null) {
                popupView = new ChooseFilterPopupView(context, onDismissListener);
            }

            //初始化或者刷新数据
            popupView.updateState();

            // 判断sdk版本
            if (Build.VERSION.SDK_INT < 24) {
                popupView.showAsDropDown(anchor);
            } else {
                //API 24及以上按锚点在屏幕上的位置显示在其下方
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                // Example: an anchor whose top is at 200px on screen and which is 48px tall puts
                // the popup's top at y = 248, with x fixed at 0.
                int y = location[1] + anchor.getHeight();
                popupView.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, y);
            }
        }
    }

    /**
     * 刷新列表数据
     */
    private void updateState() {
        mChooseFilterAdapter.notifyDataSetChanged();
    }

    /**
     * 关闭下拉弹出框
     */
    public static void dismissPopup() {
        // With no instance this only leaves the field null, so code outside the popup can call it
        // to close whatever is open.
        if (popupView != null) {
            if (popupView.isShowing()) {
                popupView.dismiss();
            }
        }
        popupView = null;
    }

}
