/*
 * A footer that toggles a leveling-games list between opened and hidden. It flips its label and
 * icon and posts HideOrOpenLevelingGameEvent on the default EventBus. The current state lives only
 * in the label text, which initText sets and each click compares with the two string resources.
 */
package com.zalrezo.gundam.fengwo.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.event.IndexListViewEvent;
import com.zalrezo.gundam.wight.base.ui.BaseView;

import de.greenrobot.event.EventBus;

public class LevelingGamesFooterView extends BaseView {
    private TextView hideOrOpenTv;

    public LevelingGamesFooterView(Context context) {
        super(context);
    }

    /**
     * Must follow initView, which finds hideOrOpenTv; it sets the text only and leaves the icon as
     * the layout has it.
     */
    public void initText(boolean isMore) {
        if (isMore) {
            hideOrOpenTv.setText(getContext().getString(R.string.fw_tool_hot_open));
        } else {
            hideOrOpenTv.setText(getContext().getString(R.string.fw_tool_hot_hide));
        }
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.footer_levelinggames_layout, this);
        hideOrOpenTv = (TextView) findViewById(R.id.fcl_hide_or_open_tv);
        final String hideString = getContext().getString(R.string.fw_tool_hot_hide);
        final String openString = getContext().getString(R.string.fw_tool_hot_open);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text that matches neither string, such as the layout's own text before initText
                // runs, makes the click do nothing.
                String text = hideOrOpenTv.getText().toString().trim();
                if (text.equals(openString)) { // 展开
                    // The open label means the list is collapsed, so the click switches to the
                    // hide label and posts true; the reverse branch posts false.
                    setDrawableRight(hideOrOpenTv, hideString, R.drawable.fw_tool_hot_icon_hide);
                    EventBus.getDefault().post(new IndexListViewEvent.HideOrOpenLevelingGameEvent(true));
                } else if (text.equals(hideString)) { // 收起
                    setDrawableRight(hideOrOpenTv, openString, R.drawable.fw_tool_hot_icon_open);
                    EventBus.getDefault().post(new IndexListViewEvent.HideOrOpenLevelingGameEvent(false));
                }
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }


    private void setDrawableRight(TextView tv, String content, int drawableRightId) {
        tv.setText(content);
        Drawable drawable = getResources().getDrawable(drawableRightId);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // setCompoundDrawables uses the drawable's current bounds, which is why they are set on
        // the line before.
        tv.setCompoundDrawables(null, null, drawable, null);
    }
}
