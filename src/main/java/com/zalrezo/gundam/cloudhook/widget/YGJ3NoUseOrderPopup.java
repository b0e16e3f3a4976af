/*
 * Fills itself from the activity_ygj3_nouse_order layout and wires two buttons: toSearch opens the
 * main activity with IndexListView's class name, and toChooseGame opens the cloud hook add-game
 * activity. All three constructors call initView, so the buttons work whether the view is created
 * in code or inflated from XML.
 */
package com.zalrezo.gundam.cloudhook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.view.index.IndexListView;

public class YGJ3NoUseOrderPopup extends LinearLayout {

    private int index;
    private static YGJ3NoUseOrderPopup popupView;

    public YGJ3NoUseOrderPopup(Context context) {
        super(context);
        initView(context);
    }

    public YGJ3NoUseOrderPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public YGJ3NoUseOrderPopup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as parent attaches the layout's views to this LinearLayout, which is
        // why findViewById on this finds the buttons just below.
        LayoutInflater.from(context).inflate(R.layout.activity_ygj3_nouse_order, this);
        this.findViewById(R.id.toSearch).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.toGunDamMainActivity(v.getContext(), IndexListView.class.getName());
            }
        });
        this.findViewById(R.id.toChooseGame).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.toYDLCloudHookAddGameActivity(v.getContext());
            }
        });
    }

}
