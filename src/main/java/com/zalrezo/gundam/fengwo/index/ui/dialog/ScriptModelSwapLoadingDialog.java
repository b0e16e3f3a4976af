/*
 * Loading dialog shown while the script mode switches; it passes its context and message unchanged
 * to BasicLoadingDialog.
 */
package com.zalrezo.gundam.fengwo.index.ui.dialog;

import android.content.Context;

import com.zalrezo.gundam.tools.common.view.BasicLoadingDialog;

public class ScriptModelSwapLoadingDialog extends BasicLoadingDialog {

    public ScriptModelSwapLoadingDialog(Context context, String msg) {
        super(context, msg);
    }

}
