/*
 * Gives a caller the list load view, the current context and the hook-mode request to send.
 */
package com.zalrezo.gundam.fengwo.ui.inf;

import android.content.Context;

import com.zalrezo.gundam.fengwo.bean.request.YDLHookModeRequestInfo;
import com.zalrezo.gundam.wight.base.ui.inf.IRecyclerLoadView;

public interface IYDLCloudWhereasMethodView {
    IRecyclerLoadView getIRecyclerLoadView();

    Context getCurrContext();

    YDLHookModeRequestInfo getRequestInfo();
}
