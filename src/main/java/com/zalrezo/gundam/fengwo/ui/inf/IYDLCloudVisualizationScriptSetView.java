/*
 * Load-state view for the script settings panel: a caller can show or hide it, swap in a new
 * script layout, read its container, handler text and touch listener, and switch among loading,
 * empty, start, stop, touch-tip and blank states.
 */
package com.zalrezo.gundam.fengwo.ui.inf;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kaopu.core.basecontent.loadstate.inf.IloadViewResult;

public interface IYDLCloudVisualizationScriptSetView extends IloadViewResult {

    void show();

    void hide();

    Context getCurrentContext();

    void refreshScriptView(LinearLayout scriptView);

    View getScriptContainerView();

    TextView getHandlerScriptTv();

    View.OnTouchListener getOnToucListener();

    void showLoadingView();

    void showEmptyView();

    void showStartScript();

    void showStopScript();

    void showScriptRunTouchTips();

    void showWhiteView();
}
