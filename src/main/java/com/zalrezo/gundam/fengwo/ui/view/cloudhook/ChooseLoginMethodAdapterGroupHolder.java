/*
 * Holds a group row's text view in the login-method list and sets its label and a right-side
 * expand indicator.
 */
package com.zalrezo.gundam.fengwo.ui.view.cloudhook;

import android.view.View;
import android.widget.TextView;

import com.zalrezo.gundam.R;

public class ChooseLoginMethodAdapterGroupHolder {
    private TextView groupText;

    public ChooseLoginMethodAdapterGroupHolder(View view) {
        groupText = (TextView) view.findViewById(R.id.groupText);
    }

    public void setGroupText(String groupText,boolean b) {
        this.groupText.setText(groupText);
        // True shows the hide icon at the right edge and false the open icon; the other three
        // sides stay empty.
        this.groupText.setCompoundDrawablesWithIntrinsicBounds(0, 0, b?R.drawable.fw_ygj_icon_hide:R.drawable.fw_ygj_icon_open, 0);
    }
}
