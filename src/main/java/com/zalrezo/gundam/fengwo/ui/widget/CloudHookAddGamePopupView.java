/*
 * A full-screen popup for adding a game. It has a back button, a search icon and a
 * CloudHookAddGameView list, and only one instance is kept, in a static field. show works as a
 * toggle: when the popup is showing it closes it, and otherwise it creates the popup if needed and
 * shows it centred over the Activity's decor view. dismiss clears the static field, so the next
 * show builds a new popup with that call's listener and index.
 */
package com.zalrezo.gundam.fengwo.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.CloudHookAddGameView;
import com.zalrezo.gundam.utils.IntentUtil;

public class CloudHookAddGamePopupView  extends PopupWindow {

    /**
     * The one shared instance; it is null whenever no popup has been created or the last one was
     * dismissed.
     */
    private static CloudHookAddGamePopupView popupView;
    private CloudHookAddGameView.CloudHookAddItemClickInf mClickInf;
    private int index;

	public CloudHookAddGamePopupView(Context context, CloudHookAddGameView.CloudHookAddItemClickInf itemClickInf , int index) {
        mClickInf = itemClickInf;
        this.index = index;
		initView(context);
	}
	
	private void initView(final Context context) {
		final LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		
		final View conentView = inflater.inflate(
				R.layout.activity_cloud_hook_add_game_layout, null);
		conentView.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing goes through the static helper, which dismisses the current shared
                // instance.
                CloudHookAddGamePopupView.closePop();
            }
        });
		conentView.findViewById(R.id.achagl_img_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.toYDLSearchGameActivity(context);
                // After opening the game search screen the popup dismisses itself, which also
                // clears the shared instance.
                dismiss();
            }
        });
		LinearLayout linearLayout = (LinearLayout) conentView.findViewById(R.id.achagl_list_view);
		CloudHookAddGameView view = new CloudHookAddGameView(context ,mClickInf);
		linearLayout.addView(view);
		setContentView(conentView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setOutsideTouchable(true);

		// The background is fully transparent, so the activity behind shows through wherever the
		// content view does not cover it.
		ColorDrawable dw = new ColorDrawable(0x00000000);
		setBackgroundDrawable(dw);
		setAnimationStyle(R.style.mypopwindow_anim_style_right_to_left);
		update();
	}

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the reference here means every dismissal path, including the back button and
        // the search icon, lets the next show build a new popup.
        popupView = null;
    }
    public static void show(Context context, CloudHookAddGameView.CloudHookAddItemClickInf itemClick, int index) {
        // Calling show while the popup is visible closes it instead of showing it again.
        if (popupView != null && popupView.isShowing()) {
            closePop();
        }else{
            // An existing instance is reused as is, so the itemClick and index from this call are
            // then ignored.
            if (popupView == null) {
                popupView = new CloudHookAddGamePopupView(context, itemClick, index);
            }
            // context must be an Activity; any other Context makes this cast throw a
            // ClassCastException.
            popupView.showAtLocation(((Activity) context).getWindow().getDecorView(),
                    Gravity.CENTER, 0, 0);
        }
	}
	
	public static void closePop(){
		// When no popup exists, this does nothing.
		if(popupView != null) {
			popupView.dismiss();
		}
	}
}
