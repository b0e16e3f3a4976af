/*
 * Callbacks an activity exposes to its helpers: its context, intent, root layout and session id,
 * showing or hiding the instructions and error dialogs, and closing itself with an order id and
 * two codes.
 */
package com.zalrezo.gundam.fengwo.ui.inf;

import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;

public interface IYDLCloudVisualizationActivity {

    int SCRIPT_RUN = 273;
    int SCRIPT_NO_RUN = 274;

    Context getCurrentContext();

    boolean isShowVedio();

    void hideLoadingIv();

    RelativeLayout getRootLayout();

    void setScreenState();

    Intent getCurrentIntent();

    void showUseInstructionsDialog();

    void hideUseInstructionsDialog();

    void showErrorTipsDialog();

    void closeActivity(long orderId, int endCalousefor, int closeenum);

    String getXBYSessionId();
}
