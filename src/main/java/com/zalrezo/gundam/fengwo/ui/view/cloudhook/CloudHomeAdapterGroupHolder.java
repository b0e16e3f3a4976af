/*
 * Holds a group row's text view in the cloud-home log list and sets its label; the boolean
 * argument is accepted but does not change what is shown.
 */
package com.zalrezo.gundam.fengwo.ui.view.cloudhook;

import android.view.View;
import android.widget.TextView;

import com.zalrezo.gundam.R;

public class CloudHomeAdapterGroupHolder {
    private TextView groupText;

    public CloudHomeAdapterGroupHolder(View view) {
        groupText = (TextView) view.findViewById(R.id.groupText);
    }

    public void setGroupText(String groupText, boolean b) {
        this.groupText.setText(groupText);
    }
}
