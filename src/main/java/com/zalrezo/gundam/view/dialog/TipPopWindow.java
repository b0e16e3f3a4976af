package com.zalrezo.gundam.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrezo.gundam.R;

/**
 * tip_pop_layout 的提示浮层：一段提示、确定和关闭按钮，宽度占满。点确定先关闭浮层再执行 onOk。
 */
public class TipPopWindow extends PopupWindow {

    public TipPopWindow(Context context, CharSequence msg, int okText, final Runnable onOk) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.tip_pop_layout, null);
        ((TextView) view.findViewById(R.id.tip_pop_msg_tv)).setText(msg);
        TextView okTv = (TextView) view.findViewById(R.id.tip_pop_ok_tv);
        okTv.setText(okText);
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onOk.run();
            }
        });
        view.findViewById(R.id.tip_pop_close_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
