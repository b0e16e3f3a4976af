/*
 * Holds the child row's text view in the login-method list and writes a label into it.
 */
package com.zalrezo.gundam.fengwo.ui.view.cloudhook;

import android.view.View;
import android.widget.TextView;

import com.zalrezo.gundam.R;

public class ChooseLoginMethodAdapterChildHolder {
    private TextView childText;

    public ChooseLoginMethodAdapterChildHolder(View view) {
        childText = (TextView) view.findViewById(R.id.childText);
    }

    /**
     * Does nothing when the inflated row has no childText view.
     */
    public void setChildText(String childText) {
        if (this.childText != null) {
            this.childText.setText(childText);
        }
    }
}
