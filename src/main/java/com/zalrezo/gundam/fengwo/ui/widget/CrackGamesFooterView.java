package com.zalrezo.gundam.fengwo.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;

/**
 * A footer whose label switches between the open and hide strings, each with a matching right-hand
 * icon, every time the footer itself is tapped. Only the label and icon change here.
 */
public class CrackGamesFooterView extends LinearLayout {
    private TextView hideOrOpenTv;

    public CrackGamesFooterView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        final String hideString = getContext().getString(R.string.fw_tool_hot_hide);
        final String openString = getContext().getString(R.string.fw_tool_hot_open);
        LayoutInflater.from(getContext()).inflate(R.layout.footer_crackgames_layout, this);
        hideOrOpenTv = (TextView) findViewById(R.id.fcl_hide_or_open_tv);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is trimmed before it is compared; if it matches neither string, for
                // example when the layout starts with some other text, taps change nothing.
                String text = hideOrOpenTv.getText().toString().trim();
                if (text.equals(openString)) {
                    // An open label becomes the hide label with the hide icon; the next tap turns
                    // it back.
                    setDrawableRight(hideOrOpenTv, hideString, R.drawable.fw_tool_hot_icon_hide);
                } else if (text.equals(hideString)) {
                    setDrawableRight(hideOrOpenTv, openString, R.drawable.fw_tool_hot_icon_open);
                }
            }
        });
    }

    /**
     * 设置textview右边图片
     *
     * @param tv
     * @param content
     * @param drawableRightId
     */
    private void setDrawableRight(TextView tv, String content, int drawableRightId) {
        tv.setText(content);
        Drawable drawable = getResources().getDrawable(drawableRightId);
        // setCompoundDrawables draws a drawable at its own bounds, so the bounds must be set
        // first, here to the drawable's minimum size, or the icon is not drawn at a visible size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(null, null, drawable, null);
    }
}
